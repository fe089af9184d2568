/*
 * Lets the user pick a departure and arrival airport for a given airline code, then posts the
 * three codes to a remote mileage-exchange service and opens PassbookSearchDetail with the parsed
 * result. The chosen codes and city names are kept in the "djtconfig" shared preferences. They are
 * restored on start, with Beijing/Shanghai defaults, and rewritten whenever a city is picked or
 * the pair is swapped. City picking goes through SelectCityAct with request code 4, and only
 * result code 7 updates the codes, labels and stored values. The HTTP callback shows a progress
 * dialog while the request runs and hands the response body to parseExchangeInfo.
 */
package com.renbevel.dajiaotong.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.renbevel.dajiaotong.R;
import com.renbevel.dajiaotong.custom.view.TitleView;
import com.renbevel.dajiaotong.model.KeyValuePair;
import com.renbevel.dajiaotong.net.LoopJClient;
import com.renbevel.dajiaotong.utils.JsonNet;
import com.renbevel.dajiaotong.utils.Util;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class PassbookSearchActivity extends Activity implements
		View.OnClickListener {

	/**
	 * Intent extra naming the airline code; onCreate throws IllegalArgumentException when it is
	 * absent, so every caller must supply it.
	 */
	public static final String BundleKey_PBAirCode = "pb_aircode";

	private static final String KeyDepCode = "pbSearchDepCode";
	private static final String KeyArrCode = "pbSearchArrCode";
	private static final String KeyDepSite = "pbSearchDepSite";
	private static final String KeyArrSite = "pbSearchArrSite";
	private static final String DefDepCode = "PEK";
	private static final String DefArrCode = "SHA";
	private static final String DefDepSite = "北京首都";
	private static final String DefArrSite = "上海虹桥";

	/**
	 * Static, so the current departure and arrival codes are shared by all instances of this
	 * activity and outlive any one of them; displayLastCity overwrites them from preferences on
	 * each onCreate.
	 */
	private static String mDepCode;
	private static String mArrCode;
	private String mAirCode;

	private View btnExchange;

	private TextView tvDepartCode;
	private TextView tvArriveCode;

	private TextView departcity;
	private TextView arrivecity;

	private View rldepartLayout;
	private View rlarriveLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_passbook_search);
		mAirCode = getIntent().getStringExtra(BundleKey_PBAirCode);
		if (mAirCode == null) {
			throw new IllegalArgumentException("air code is needed!");
		}
		// Views must be bound before displayLastCity writes into them.
		initView();

		// 显示上次输入下的查询条件
		displayLastCity();
	}

	void initView() {
		TitleView title = (TitleView) findViewById(R.id.titleView);
		title.setOnBackListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		btnExchange = findViewById(R.id.btnExchange);
		btnExchange.setOnClickListener(this);

		rldepartLayout = findViewById(R.id.rlDepartBtn);
		rldepartLayout.setOnClickListener(this);

		tvDepartCode = (TextView) findViewById(R.id.tvDepCode);
		departcity = (TextView) findViewById(R.id.tvDepartCityValues);

		rlarriveLayout = findViewById(R.id.rlArriveBtn);
		rlarriveLayout.setOnClickListener(this);

		tvArriveCode = (TextView) findViewById(R.id.tvArrCode);
		arrivecity = (TextView) findViewById(R.id.tvArriveCityValues);

		findViewById(R.id.btnSearch).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnExchange:// 城市对调
			onExchangeClick();
			break;
		case R.id.rlDepartBtn:// 点击出发
			departToOnClick();
			break;
		case R.id.rlArriveBtn:// 点击到达
			arriveToOnClick();
			break;
		case R.id.btnSearch:
			// Sends the current codes directly, without the fallback to the displayed code text
			// that onClickSearch applies.
			getExchangeTicketInfo(mDepCode, mArrCode);
			break;
		case R.id.ivSearchFlightWay:// 查询按钮
			onClickSearch();
			break;
		default:
			break;
		}
	}

	/**
	 * 出发城市 方法
	 */
	private void departToOnClick() {
		String departvalues = departcity.getText().toString().trim();
		String arrivevalues = arrivecity.getText().toString().trim();
		Intent mIntent = new Intent();
		mIntent.setClass(this, SelectCityAct.class);
		mIntent.putExtra("depart_name", departvalues);
		mIntent.putExtra("arrive_name", arrivevalues);
		mIntent.putExtra("is_add_flight", true);
		// Request code 4 is the one onActivityResult handles; both current city names go along
		// with the request.
		startActivityForResult(mIntent, 4);
	}

	/**
	 * 到达城市 方法
	 */
	private void arriveToOnClick() {
		String departvalues = departcity.getText().toString().trim();
		String arrivevalues = arrivecity.getText().toString().trim();
		Intent mIntent = new Intent();
		mIntent.setClass(getApplicationContext(), SelectCityAct.class);
		mIntent.putExtra("depart_name", departvalues);
		mIntent.putExtra("arrive_name", arrivevalues);
		// arrive_flag is the only extra that differs from departToOnClick, so it is what marks the
		// arrival end as being picked.
		mIntent.putExtra("arrive_flag", true);
		mIntent.putExtra("is_add_flight", true);
		startActivityForResult(mIntent, 4);
	}

	/**
	 * 处理选择城市的结果
	 */
	private void getDepartAndArriveCityRes(Intent data) {
		// Both ends are read back whichever one was picked, so the result must carry cityName_1/2
		// and source_1/2 for both.
		String cityName_1 = data.getStringExtra("cityName_1");
		// 出发地代码
		mDepCode = data.getStringExtra("source_1");
		String cityName_2 = data.getStringExtra("cityName_2");
		// 到达地代码
		mArrCode = data.getStringExtra("source_2");
		showDep2ArrPrompt(cityName_1, cityName_2);

		// Stored after display so the next launch restores this pair.
		saveLastCity(mDepCode, mArrCode, cityName_1, cityName_2);
	}

	/**
	 * Preferences are written first with the ends already reversed: for PEK to SHA the stored pair
	 * becomes SHA as departure and PEK as arrival, matching what the screen shows after the swap.
	 */
	private void onExchangeClick() {
		// 换之前存
		saveLastCity(mArrCode, mDepCode, arrivecity.getText().toString()
				.trim(), departcity.getText().toString().trim());

		// 旋转
		Animation anim = AnimationUtils.loadAnimation(this,
				R.anim.refreshable_list_rotate);
		btnExchange.startAnimation(anim);

		// 换
		String temp = mArrCode;
		mArrCode = mDepCode;
		mDepCode = temp;

		// Both names are read before either label is overwritten; reading after setting departcity
		// would lose the original departure name.
		String departvalues = arrivecity.getText().toString().trim();
		String arrivevalues = departcity.getText().toString().trim();

		departcity.setText(departvalues);
		arrivecity.setText(arrivevalues);
		tvDepartCode.setText(mDepCode);
		tvArriveCode.setText(mArrCode);
	}

	/**
	 * Codes are always written, even when null, while a name replaces the label only when
	 * non-empty, so an empty name keeps the label's previous text.
	 */
	void showDep2ArrPrompt(String depSite, String arrSite) {
		tvDepartCode.setText(mDepCode);
		tvArriveCode.setText(mArrCode);
		if (!TextUtils.isEmpty(depSite)) {
			departcity.setText(depSite);
		}
		if (!TextUtils.isEmpty(arrSite)) {
			arrivecity.setText(arrSite);
		}
	}

	private void saveLastCity(String dCode, String aCode, String depSite,
			String arrSite) {
		SharedPreferences sp = getSharedPreferences("djtconfig",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		edit.putString(KeyDepCode, dCode);
		edit.putString(KeyArrCode, aCode);
		edit.putString(KeyDepSite, depSite);
		edit.putString(KeyArrSite, arrSite);
		// commit writes synchronously, so the values are stored before the method returns.
		edit.commit();
	}

	private void displayLastCity() {
		SharedPreferences sp = getSharedPreferences("djtconfig",
				Context.MODE_PRIVATE);
		// The defaults apply only when a key has never been saved, i.e. on first use.
		mDepCode = sp.getString(KeyDepCode, DefDepCode);
		mArrCode = sp.getString(KeyArrCode, DefArrCode);
		String depSite = sp.getString(KeyDepSite, DefDepSite);
		String arrSite = sp.getString(KeyArrSite, DefArrSite);
		showDep2ArrPrompt(depSite, arrSite);
	}

	/**
	 * 点击查询 方法
	 */
	private void onClickSearch() {
		// Falls back to the code labels only when a static code is null; a non-null code is sent
		// as is.
		if (mDepCode == null || mArrCode == null) {
			mDepCode = tvDepartCode.getText().toString();
			mArrCode = tvArriveCode.getText().toString();
		}

		// 发查询请求
		getExchangeTicketInfo(mDepCode, mArrCode);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 4:
			// Only result code 7 counts as a selection; any other result leaves the current pair
			// unchanged.
			if (resultCode == 7) {
				getDepartAndArriveCityRes(data);
			}
			break;

		default:
			break;
		}
	}

	void getExchangeTicketInfo(String depCode, String arrCode) {
		List<NameValuePair> paramPair = new ArrayList<NameValuePair>();
		paramPair.add(new BasicNameValuePair("depcode", depCode));
		paramPair.add(new BasicNameValuePair("arrcode", arrCode));
		paramPair.add(new BasicNameValuePair("aircode", mAirCode));
		// JsonNet.getSignatureParam receives only the three pairs added above, so a parameter
		// added after this line is not passed to it.
		paramPair.add(JsonNet.getSignatureParam(paramPair));

		RequestParams params = LoopJClient.fromNameValuePair(paramPair);

		// The response is handled asynchronously by exchangeCallbak.
		LoopJClient.postRaw("http://ffp.feeyo.com/ext_interface/change_ticket.php", params, exchangeCallbak);
	}

	/**
	 * Callback for the exchange request: onStart shows the shared progress dialog and both
	 * outcomes dismiss it before reporting.
	 */
	AsyncHttpResponseHandler exchangeCallbak = new AsyncHttpResponseHandler() {

		@Override
		public void onStart() {
			super.onStart();
			// Created lazily and cleared in onFailure and onSuccess, so each request after a
			// finished one builds a new dialog.
			if (procDlg == null) {
				procDlg = new ProgressDialog(PassbookSearchActivity.this);
			}
			procDlg.setMessage("正在查询");
			procDlg.show();
		}

		@Override
		public void onFailure(Throwable arg0, String arg1) {
			super.onFailure(arg0, arg1);
			Util.Debug("exchange fail[" + arg0.getMessage() + "]");

			if (procDlg != null) {
				procDlg.dismiss();
				// Nulling the field makes the next onStart create a fresh dialog instead of
				// reusing this dismissed one.
				procDlg = null;
			}
			Util.showToast(PassbookSearchActivity.this, "搜索异常");
		}

		@Override
		public void onSuccess(int arg0, String arg1) {
			super.onSuccess(arg0, arg1);

			if (procDlg != null) {
				procDlg.dismiss();
				procDlg = null;
			}

			// Parsing runs after the dialog is dismissed, so the toast or the next activity is not
			// shown behind it.
			parseExchangeInfo(arg1);
		}
	};

	ProgressDialog procDlg;

	/**
	 * Only a "status" of "success" leads to the detail screen; any other status shows a no-data
	 * toast.
	 */
	void parseExchangeInfo(String src) {
		JSONObject result = JSONObject.parseObject(src);
		String state = result.getString("status");
		if ("success".equals(state)) {
			StringBuffer buffer = new StringBuffer();
			JSONObject dataInfo = result.getJSONObject("data");
			String depCode = dataInfo.getString("depcode");
			String arrCode = dataInfo.getString("arrcode");
			String airCode = dataInfo.getString("aircode");
			int distance = dataInfo.getIntValue("distance");
			String unit = dataInfo.getString("unit");
			buffer.append(depCode + "-" + arrCode + "-" + airCode + "-"
					+ distance + "-" + unit);

			// 路线信息
			JSONArray airRoute = dataInfo.getJSONArray("airroute");

			List<KeyValuePair> airRouteData = new ArrayList<KeyValuePair>();
			List<KeyValuePair> posData = new ArrayList<KeyValuePair>();
			// Each airroute entry is itself a two-element array, read as [key, value] in that
			// order into a KeyValuePair.
			for (int index = 0; index < airRoute.size(); index++) {
				JSONArray item = airRoute.getJSONArray(index);
				airRouteData.add(new KeyValuePair(item.getString(0), item
						.getString(1)));
			}
			JSONArray position = dataInfo.getJSONArray("position");
			// position entries have the same [key, value] layout as airroute.
			for (int index = 0; index < position.size(); index++) {
				JSONArray item = position.getJSONArray(index);
				posData.add(new KeyValuePair(item.getString(0), item
						.getString(1)));
			}

			Intent intent = new Intent(this, PassbookSearchDetail.class);
			Bundle datas = new Bundle();
			// City names come from the labels, not the response, so the detail title shows the
			// names as displayed here.
			datas.putString(PassbookSearchDetail.BundleKeyDepCity, departcity
					.getText().toString());
			datas.putString(PassbookSearchDetail.BundleKeyArrCity, arrivecity
					.getText().toString());
			datas.putInt(PassbookSearchDetail.BundleKeySumVoyage, distance);
			datas.putString(PassbookSearchDetail.BundleKeyRouteUnit, unit);
			// The cast holds because the list is an ArrayList, which is Serializable.
			datas.putSerializable(PassbookSearchDetail.BundleKeyRouteData,
					(Serializable) airRouteData);
			datas.putSerializable(PassbookSearchDetail.BundleKeyPosData,
					(Serializable) posData);

			intent.putExtras(datas);

			startActivity(intent);
		} else {
			Util.showToast(this, "您搜索的路线没有数据");
		}
	}

}
