/*
 * Shows a transparent, untitled list of sort options that slides in from the bottom, and hands the
 * chosen option back to the caller. MAdapter's constructor fills the two shared collections,
 * data_source for the labels in display order and key_value for label-to-number, so a tapped
 * position maps to a label and then to its number. A tap returns that number as the string extra
 * "key" with result code 21 and finishes. The cancel button finishes without setting any result.
 */
package com.renbevel.dajiaotong.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.renbevel.dajiaotong.R;
import com.renbevel.dajiaotong.adapter.MyBaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderAct extends BaseActivity {

	/**
	 * Returned in place of RESULT_OK, so the caller must compare resultCode against 21 to know a
	 * choice was made.
	 */
	public static final int result_code_order_activity = 21;
	
	private ListView mListView;
	private Button btn_bottom_bar_cancel;
	
	
	/**
	 * Labels in display order; a ListView position indexes this list directly.
	 */
	private List<String> data_source = new ArrayList<String>();
	
	/**
	 * Looked up by label text, so labels must be unique, because a duplicate label would overwrite
	 * the earlier number.
	 */
	private Map<String, Integer> key_value = new HashMap<String, Integer>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		// requestWindowFeature must run before setContentView, otherwise Android throws when the
		// feature is requested.
		requestWindowFeature(Window.FEATURE_NO_TITLE);//无标题
		setContentView(R.layout.order_activity);
		overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out);
		
		initCtrlView();
	}

	private void initCtrlView(){
		btn_bottom_bar_cancel = (Button) findViewById(R.id.btn_bottom_bar_cancel);
		btn_bottom_bar_cancel.setOnClickListener(this);
		
		// Creating the adapter is what fills data_source and key_value, so it has to happen before
		// the list can be clicked.
		MAdapter mAdapter = new MAdapter(this); 
		mListView = (ListView) findViewById(R.id.mListView);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Example: tapping the third row gives "出发时间由早到晚", which maps to 2, so the extra
				// "key" is "2".
				String key = data_source.get(position);
				Integer int_key = key_value.get(key);
				
				Intent intent = new Intent();
				// The Integer is turned into text by concatenation, so a label missing from
				// key_value would be sent as "null".
				intent.putExtra("key", ""+int_key);
				setResult(result_code_order_activity, intent);
				finish();
			}
		});
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		
		switch (v.getId()) {
		case R.id.btn_bottom_bar_cancel:
			finish();
			break;

		default:
			break;
		}
	}
	
	private class MAdapter extends MyBaseAdapter{

		public MAdapter(Context mContext) {
			super(mContext);
			
			// Each label is added to both collections in the same order, so each label's number
			// equals its position, from 0 to 6.
			data_source.add("价格由低到高");
			key_value.put("价格由低到高", 0);
			
			data_source.add("价格由高到低");
			key_value.put("价格由高到低", 1);
			
			data_source.add("出发时间由早到晚");
			key_value.put("出发时间由早到晚", 2);
			
			data_source.add("出发时间由晚到早");
			key_value.put("出发时间由晚到早", 3);
			
			data_source.add("行程时间由短至长");
			key_value.put("行程时间由短至长", 4);
			
			data_source.add("准点率由高到低");
			key_value.put("准点率由高到低", 5);
			
			data_source.add("机龄由低到高");
			key_value.put("机龄由低到高", 6);
		}

		@Override
		public int getCount() {
			return data_source.size();
		}

		@Override
		public Object getItem(int position) {
			return data_source.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			String content = (String) getItem(position);
			
			// A recycled row is reused as is; only its text is replaced below.
			if (convertView == null) {
				convertView = super.inflater.inflate(R.layout.order_act_item,
						null);
			}
			TextView tv_order_content = (TextView) convertView.findViewById(R.id.tv_order_content);
			tv_order_content.setText(content);
			return convertView;
		}
	}
}
