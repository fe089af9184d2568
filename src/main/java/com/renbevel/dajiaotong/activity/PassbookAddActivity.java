/*
 * Lists the frequent-flyer card kinds the current passbook user can still add, and opens the
 * detail entry screen for the one picked. onCreate sets up the title bar and list, then posts a
 * signed request for the user id. The response handler either fills the adapter or switches the
 * loading area to an error tip. Tapping a row passes its corp name and code-required flag to
 * PassbookAddDetail under ReqCodeAddCard. A RESULT_OK reply from that screen is passed on to this
 * activity's caller, and this activity then closes.
 */
package com.renbevel.dajiaotong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.renbevel.dajiaotong.R;
import com.renbevel.dajiaotong.adapter.OptionAdapter;
import com.renbevel.dajiaotong.app.MyApp;
import com.renbevel.dajiaotong.custom.view.TitleView;
import com.renbevel.dajiaotong.model.OptionInfo;
import com.renbevel.dajiaotong.model.PassCard2Corp;
import com.renbevel.dajiaotong.net.DJTApiConst;
import com.renbevel.dajiaotong.net.LoopJClient;
import com.renbevel.dajiaotong.utils.JsonNet;
import com.renbevel.dajiaotong.utils.Util;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 
 * 常旅客新增操作，
 * 
 * 包括从后台接口获取可添加的常旅客列表和添加动作引导到 具体的常旅客资料输入界面。
 * 
 */
public class PassbookAddActivity extends BaseFragActivity {

	/**
	 * onActivityResult matches this code to recognise the detail screen's reply.
	 */
	public final static int ReqCodeAddCard = 0x06;

	/**
	 * These are the states showContentByState switches between: only LoadOk hides the loading area
	 * and tip, and only LoadDoing shows the spinner.
	 */
	static final int LoadOk = 0; // 数据正常响应
	static final int LoadDoing = 1; // 数据获取中
	static final int LoadFail = 2; // 数据获取失败

	/**
	 * Filled by fillAdapter, and read back by position in the row click listener.
	 */
	OptionAdapter mAdapter;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_passbook_add);

		// initView must run before the request, so that mAdapter exists when the callback fills
		// it.
		initView();

		// 从网络获取常旅客的卡信息
		String userId = MyApp.getInstance().getPassbookUserId();
		getPassCards2Add(userId);

	}

	void initView() {
		// 设置标题栏返回事件
		TitleView title = (TitleView) findViewById(R.id.titleView);
		title.setOnBackListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});

		// 列表操作
		ListView listView = (ListView) findViewById(R.id.optionListView);
		mAdapter = new OptionAdapter(this);
		listView.setAdapter(mAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// arg2 is the clicked position; extra1 holds the corp code and extra2 the
				// code-required flag, as set in fillAdapter.
				OptionInfo info = mAdapter.getOption(arg2);
				// 进入详细界面
				if (DJTApiConst.matchCorpName(info.getExtra1()) == -1) {
					Util.showToast(PassbookAddActivity.this, "暂时不支持该航空公司");
					return;
				}

				Intent intent = new Intent(PassbookAddActivity.this,
						PassbookAddDetail.class);
				intent.putExtra(PassbookAddDetail.BundleKey_CorpName,
						info.getExtra1());
				intent.putExtra(PassbookAddDetail.BundleKey_NeedCode,
						info.isExtra2());
				PassbookAddActivity.this.startActivityForResult(intent,
						ReqCodeAddCard);
			}
		});

	}

	void showContentByState(int state, String tips) {
		View viewLoading = findViewById(R.id.loadingPart);
		View progressView = findViewById(R.id.progressView);
		TextView txtTip = (TextView) findViewById(R.id.tipView);

		// For example, LoadFail leaves the loading area and tip visible and hides the spinner.
		viewLoading.setVisibility(state == LoadOk ? View.GONE : View.VISIBLE);
		progressView.setVisibility(state == LoadDoing ? View.VISIBLE
				: View.GONE);
		txtTip.setVisibility(state == LoadOk ? View.GONE : View.VISIBLE);
		// A null tip keeps the earlier text, as the LoadOk path does.
		if (tips != null)
			txtTip.setText(tips);
	}

	/**
	 * Appends rather than replaces. Each PassCard2Corp becomes one option, and isYzm equal to 1
	 * marks it as needing a verification code.
	 */
	public void fillAdapter(List<PassCard2Corp> datas) {
		for (PassCard2Corp item : datas) {
			mAdapter.addOption(new OptionInfo(item.getwName(),
					item.getwLogo(), item.getAircorpCode(),
					item.getIsYzm() == 1));
		}
		mAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a successful add closes this screen and passes RESULT_OK upward; backing out of the
		// detail screen leaves the list open.
		if (requestCode == ReqCodeAddCard && resultCode == RESULT_OK) {
			setResult(RESULT_OK);
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 从后台获取可添加的常旅客卡类别
	 */
	void getPassCards2Add(String userid) {
		// 准备接口参数
		List<NameValuePair> paramPair = new ArrayList<NameValuePair>();
		paramPair.add(new BasicNameValuePair("userid", userid));
		paramPair.add(new BasicNameValuePair("apiid", "2"));
		paramPair.add(new BasicNameValuePair("type", "1"));
		paramPair.add(new BasicNameValuePair("widarr", "1,2,3,4"));
		// The signature pair is built from the pairs added before it, so those must already be in
		// the list.
		paramPair.add(JsonNet.getSignatureParam(paramPair));

		RequestParams params = LoopJClient.fromNameValuePair(paramPair);
		LoopJClient.postRaw("https://ffp.feeyo.com/ext_interface/ffpweblist.php", params,
				passcardCallbak);
	}

	/**
	 * On failure, shows the LoadFail tip and a toast with the error message; on success, branches
	 * on the JSON status field.
	 */
	AsyncHttpResponseHandler passcardCallbak = new AsyncHttpResponseHandler() {

		public void onFailure(Throwable error, String content) {
			super.onFailure(error, content);
			showContentByState(LoadFail, "获取数据失败");
			Util.showToast(PassbookAddActivity.this,
					"fail for " + error.getMessage());
			Debug("onFailure[" + error.getMessage() + "][" + content + "]");
		}

		@Override
		public void onSuccess(String content) {
			super.onSuccess(content);

			// 解析json对象
			JSONObject json = JSONObject.parseObject(content);
			String status = json.getString("status");
			// Only status "success" reads data as a PassCard2Corp array; an empty array gets a
			// "nothing to add" tip instead of an empty list.
			if ("success".equals(status)) {
				String dataInfo = json.getString("data");
				List<PassCard2Corp> datas = JSONObject.parseArray(dataInfo,
						PassCard2Corp.class);
				if (datas.size() == 0) {
					showContentByState(LoadFail, "暂时没有常旅客卡可添加!");
				} else {
					showContentByState(LoadOk, null);
					fillAdapter(datas);
				}
			} else {
				// Any other status puts error_code and error into the tip, giving
				// "操作失败[code]message".
				String errCode = json.getString("error_code");
				String errInfo = json.getString("error");
				showContentByState(LoadFail, "操作失败[" + errCode + "]" + errInfo);
			}
		}
	};


	/**
	 * Forwards to Util.Debug.
	 */
	void Debug(String info) {
		Util.Debug(info);
	}
}
