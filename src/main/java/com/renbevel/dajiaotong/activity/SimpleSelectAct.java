/*
 * Shows a full-screen, title-less list of strings picked by an int type from the launching Intent,
 * marks the caller's initial choice through CustSelectAdapter, and returns the tapped string under
 * BundleKeyRetValue with RESULT_OK. A tap outside the list closes it with no result, so the caller
 * gets RESULT_CANCELED. The static getValueByName and getNameByValue map between displayed names
 * and a parallel value array.
 */
package com.renbevel.dajiaotong.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.renbevel.dajiaotong.R;
import com.renbevel.dajiaotong.adapter.CustSelectAdapter;

/*
 * 用于简单的选项卡变化
 * 
 * 短信接收类型
 * 火车卡类型
 * 乘坐人类型
 */
public class SimpleSelectAct extends Activity {

	public final static String BundleKeySelectType = "simple_select_type";
	public final static String BundleKeyInitSelect = "simple_init_select";//初始的选项
	public final static String BundleKeyRetValue = "simple_selected_ret_value";
	
	public final static int TypeSmsRecv = 0;	//接收短信类型
	public final static int TypeTrainTicktCard = 1;//火车证件卡类型
	public final static int TypeTrainPasseneger = 2;//火车乘坐人类型

	int mResesType;		//选择的类型
	String mInitCustType;	//初始化的值
	String[] mCustReses;	//资源
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);	//背景增加透明度 
		// Must run before setContentView, because Android rejects window features requested after
		// the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE); 				//去掉title  
		setContentView(R.layout.simple_select_act);
		overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out); //设置Activity的打开方式
		
		// initIntentData has to run before initCtrlView, which builds the adapter from mCustReses
		// and mInitCustType.
		initIntentData();
		fullWindowScreen();
		initCtrlView();
		
		//点击空白区域
		getWindow().getDecorView().findViewById(android.R.id.content).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Finishes without setResult, so the caller gets RESULT_CANCELED and no value.
				finish();
				overridePendingTransition(R.anim.slide_bottom_out, R.anim.slide_bottom_in);
			}
		});
	}
	
	/**
	 * Stretches the window to fill the screen both ways, so taps beside the list reach the content
	 * view's click listener.
	 */
	private void fullWindowScreen() {
		WindowManager.LayoutParams params = getWindow().getAttributes();
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
	}
	
	/**
	 * Finds name in arrNameRes and returns the entry at the same index of arrValueRes, because the
	 * two arrays are paired by position. A name with no match, including null, gives resValue[0].
	 */
	public static String getValueByName(Context context, String name, int arrNameRes, int arrValueRes) {
		String[] resName = context.getResources().getStringArray(arrNameRes);
		String[] resValue = context.getResources().getStringArray(arrValueRes);
		for(int i = 0; i < resName.length; i++) {
			if (resName[i].equals(name)) {
				return resValue[i];
			}
		}
		return resValue[0];
	}
	
	/**
	 * Reverse of getValueByName: finds value in the value array and returns the name at that
	 * index, or the first name when nothing matches.
	 */
	public static String getNameByValue(Context context, String value, int arrNameRes, int arrValueRes) {
		String[] resName = context.getResources().getStringArray(arrNameRes);
		String[] resValue = context.getResources().getStringArray(arrValueRes);
		for(int i = 0; i < resValue.length; i++) {
			if (resValue[i].equals(value)) {
				return resName[i];
			}
		}
		return resName[0];
	}
	
	void initIntentData() {
		Bundle bundle = getIntent().getExtras();
		// A missing type key reads as 0, which is TypeSmsRecv, and any other unknown number also
		// falls back to the SMS list through the default branch.
		mResesType =  bundle.getInt(BundleKeySelectType);
		switch(mResesType) {
		case TypeSmsRecv:
			mCustReses = getResources().getStringArray(R.array.sms_recv_type);
			break;
		case TypeTrainTicktCard:
			mCustReses = getResources().getStringArray(R.array.cardTypeName);
			break;
		case TypeTrainPasseneger:
			mCustReses = getResources().getStringArray(R.array.passengerType);
			break;
		default:
			mCustReses = getResources().getStringArray(R.array.sms_recv_type);
		}
		// May be null when the caller gives no initial choice; it is passed to the adapter as is.
		mInitCustType = bundle.getString(BundleKeyInitSelect);
	}
	
	
	void initCtrlView() {
		
		ListView listView = (ListView)findViewById(R.id.listView);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent resIntent = new Intent();
				// Returns the displayed string itself, not a value code; callers can convert it
				// with getValueByName.
				resIntent.putExtra(BundleKeyRetValue, mCustReses[position]);
				setResult(Activity.RESULT_OK, resIntent);
				finish();
				overridePendingTransition(R.anim.slide_bottom_out, R.anim.slide_bottom_in);
			}
		});
		
		CustSelectAdapter adapter = new CustSelectAdapter(this, mCustReses, mInitCustType);
		listView.setAdapter(adapter);
		
	}
}
