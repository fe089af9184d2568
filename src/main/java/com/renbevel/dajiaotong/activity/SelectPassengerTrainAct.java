/*
 * Lets the user pick train passengers from their contacts on the server, then returns the picked
 * ones to the caller on confirm. Loading starts from the base fetchData hook. Contacts whose ID
 * number matches the list passed in are pre-marked as selected. Add and edit open
 * TrainPassengerActivity, and its result is merged into the adapter. Every request goes through
 * AsyncHttp with this class as the callback, and onDataRecv dispatches on ReqType. A long-press
 * delete first fetches and caches a form token, then posts the delete; the row position travels in
 * the request extra across both round trips.
 */
package com.renbevel.dajiaotong.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.renbevel.dajiaotong.R;
import com.renbevel.dajiaotong.adapter.PassengerTrainAdapter;
import com.renbevel.dajiaotong.model.TrainPassengerInfo;
import com.renbevel.dajiaotong.model.TrainPassengerItem;
import com.renbevel.dajiaotong.model.TrainPassengerSet;
import com.renbevel.dajiaotong.net.AsyncHttp;
import com.renbevel.dajiaotong.net.CallbackHttp;
import com.renbevel.dajiaotong.net.ReqHttp;
import com.renbevel.dajiaotong.net.ReqHttp.ReqType;
import com.renbevel.dajiaotong.net.RespHttp;
import com.renbevel.dajiaotong.utils.Util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 选择乘车人
 * */

public class SelectPassengerTrainAct extends SelectPassengerBaseAct implements
		CallbackHttp, View.OnClickListener,
		PassengerTrainAdapter.OnPassengerListAction {

	/**
	 * Used for both add and modify; onActivityResult tells them apart with the is_add_mode extra.
	 */
	public static final int ReqCodePassenger = 0x30; // 添加或修改乘车人
	public static final String SelectPassengerInfo = "selected_passenger"; // 被选中的乘车人
	public static final String BundleKeySelectedItems = "selected_items"; // 已经选中的乘车人

	PassengerTrainAdapter mPassengerAdapter;
	List<TrainPassengerItem> mContacts; // 从服务器上获取到的TrainPassengerItem列表
	/**
	 * Items chosen earlier, matched against fresh server data by ID number only.
	 */
	List<TrainPassengerItem> mSelectedPassengers; // 被选中的乘车人

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mTopTitle.setTitle(R.string.book_train_ticket);
		mBtnConfirm.setOnClickListener(this);
		mAddNewPassenger.setOnClickListener(this);
		mPassengerAdapter = new PassengerTrainAdapter(this);
		mPassengerAdapter.setOnPassengerListAction(this);
		mListPassenger.setAdapter(mPassengerAdapter);
		mListPassenger.setOnItemClickListener(passenegerItemListener);
		mListPassenger.setOnItemLongClickListener(deleteListener);
	}

	@SuppressWarnings("unchecked")
	@Override
	void fetchData() {
		// May be null when the caller passes nothing; onDataRecv checks for that before matching.
		mSelectedPassengers = (List<TrainPassengerItem>) this.getIntent()
				.getSerializableExtra(BundleKeySelectedItems);
		// Shows the progress panel until the contacts response arrives in onDataRecv.
		toggleShowContent(false);
		fetchTrainContacts();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnAddNewPassenger:
			Intent intentPassenger = new Intent(this, TrainPassengerActivity.class);
			intentPassenger.putExtra("is_add_type", true);
			startActivityForResult(intentPassenger, ReqCodePassenger);
			break;
		case R.id.btnConfirm:
			Intent intent = new Intent();
			// Keeps only adapter items whose selected flag is set; with 5 contacts and 2 ticked,
			// the result holds 2. The cast works because ArrayList is Serializable.
			List<TrainPassengerItem> infos = new ArrayList<TrainPassengerItem>();
			List<TrainPassengerItem> passengers = mPassengerAdapter
					.getPassengerInfos();
			for (TrainPassengerItem item : passengers) {
				if (item.isSelected()) {
					infos.add(item);
				}
			}
			Bundle data = new Bundle();
			data.putSerializable(SelectPassengerInfo,
					(Serializable) infos);
			intent.putExtras(data);
			setResult(RESULT_OK, intent);
			SelectPassengerTrainAct.this.finish();
			break;
		}
	}

	AdapterView.OnItemClickListener passenegerItemListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			mPassengerAdapter.selectPassenger(position);
		}
	};

	AdapterView.OnItemLongClickListener deleteListener = new AdapterView.OnItemLongClickListener() {

		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view,
				int position, long id) {
			// Remembers the row for the confirm dialog's positive button, which reads it later.
			mDelPos = position;
			Util.showTipDlg(SelectPassengerTrainAct.this, R.string.oper_tips,
					"是否删除该乘车人？", posListener, null);
			return false;
		}
	};

	/**
	 * -1 means no row is pending deletion.
	 */
	int mDelPos = -1;

	DialogInterface.OnClickListener posListener = new DialogInterface.OnClickListener() {

		@Override
		public void onClick(DialogInterface dialog, int which) {
			if (mDelPos != -1) {

				fetchToken(mDelPos);
			}
		}
	};

	void fetchTrainContacts() {
		String url = "https://dynamic.12306.cn/otsweb/order/confirmPassengerAction.do?method=getpassengerJson";
		String referer = "https://dynamic.12306.cn/otsweb/order/confirmPassengerAction.do?method=init";
		ReqHttp req = new ReqHttp(url, referer, ReqType.TrainN6, 1);
		new AsyncHttp(this, req, this).execute();
	}

	/**
	 * Null until the first token page is parsed; after that it is reused for every later delete.
	 */
	String token = null;
	/**
	 * Group 1 captures the token's value attribute from the page HTML.
	 */
	final String MatchString = "name=\"org.apache.struts.taglib.html.TOKEN\" value=\"(.*?)\"";

	/**
	 * 获取TOKEN（若尚未获取）后删除联系人
	 * */
	void fetchToken(int position) {
		showProcDlg(R.string.commit_and_wait);
		// The first delete costs two requests (token page, then delete); later deletes go straight
		// to the delete post.
		if (token == null) {
			String url = "https://dynamic.12306.cn/otsweb/passengerAction.do?method=initUsualPassenger12306";
			ReqHttp req = new ReqHttp(url, url, ReqType.TrainP1Token, 1);
			// The position rides on the request so the TrainP1Token branch knows which row to
			// delete.
			req.setExtra(position);
			new AsyncHttp(this, req, this).execute();
		} else {
			TrainPassengerItem mItem = mPassengerAdapter.getItem(position);
			deletePassenger(position, mItem.getPassenger_name(),
					mItem.getPassenger_id_type_code(),
					mItem.getPassenger_id_no(), mItem.getPassenger_type());
		}
	}

	/**
	 * 删除网络端的联系人
	 * */
	void deletePassenger(int position, String name, String passenger_id_type,
			String id, String type) {
		ReqHttp req = new ReqHttp(
				"https://dynamic.12306.cn/otsweb/passengerAction.do",
				"https://dynamic.12306.cn/otsweb/passengerAction.do?method=modifyPassenger",
				ReqType.TrainP4Delete, 4);
		req.setExtra(position);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("method", "deletePassenger"));
		params.add(new BasicNameValuePair(
				"org.apache.struts.taglib.html.TOKEN", token));
		params.add(new BasicNameValuePair("name", name));
		params.add(new BasicNameValuePair("card_type", passenger_id_type));
		params.add(new BasicNameValuePair("card_no", id));
		params.add(new BasicNameValuePair("passenger_type", type));
		// The form's search field is sent with its prompt text as the value.
		params.add(new BasicNameValuePair("search", "请输入汉字或拼音首字母"));
		req.setParamNamePair(params);
		new AsyncHttp(this, req, this).execute();
	}

	@Override
	public void onDataRecv(RespHttp response) {
		TrainPassengerSet contacts;
		// A null body counts as failure for every request type: the content is restored, the
		// dialog hidden and an error toast shown.
		if (response.getContent() == null) {
			toggleShowContent(true);
			hideProcDlg();
			Util.showToast(this, R.string.load_data_error);
			return;
		}
		switch (response.getReqType()) {
		case TrainN6:
			toggleShowContent(true);
			contacts = JSON.parseObject(response.getContent(),
					TrainPassengerSet.class);
			// For each earlier selection, the first contact with the same ID number is flagged;
			// for example, selected [A(id X)] and contacts [B, A] flags only A. Unmatched
			// selections are dropped.
			mContacts = contacts.getPassengerJson();
			if (mContacts != null) {
				if (mSelectedPassengers != null) {
					for (TrainPassengerItem selected : mSelectedPassengers) {
						for (TrainPassengerItem item : mContacts) {
							if (item.getPassenger_id_no().equals(
									selected.getPassenger_id_no())) {
								item.setSelected(true);
								break;
							}
						}
					}
				}
				mPassengerAdapter.setPassengers(mContacts);
				mPassengerAdapter.notifyDataSetChanged();
			}
			break;
		case TrainP1Token:
			// Caches the token, then continues the delete with the position saved in the token
			// request.
			this.token = Util.matchToken(MatchString, response.getContent());
			int position = response.getExtra();
			TrainPassengerItem mItem = mPassengerAdapter.getItem(position);
			deletePassenger(position, mItem.getPassenger_name(),
					mItem.getPassenger_id_type_code(),
					mItem.getPassenger_id_no(), mItem.getPassenger_type());
			break;
		case TrainP4Delete:// 删除联系人返回
			hideProcDlg();
			String content = Util.parsePostResult(response.getContent());
			Util.showToast(this, content);
			// Success is judged by the parsed reply containing 成功. The list refreshes only if the
			// adapter also reports that it removed the row.
			if (content.contains("成功")
					&& mPassengerAdapter.delPassenger(response.getExtra())) {
				// 删除成功，删本地删除联系人
				mPassengerAdapter.notifyDataSetChanged();
			}
			break;
		}
	}

	@Override
	public void onModifyItem(int position) {
		// Builds the editor's input from the list item; gender is always M and email empty,
		// because the item carries neither.
		TrainPassengerItem item = mPassengerAdapter.getPassenger(position);
		Intent intent = new Intent(this, TrainPassengerActivity.class);
		intent.putExtra("is_add_type", false);
		// Sent so the result can replace the same row.
		intent.putExtra("position", position);
		// 姓名 性别 证件类型 证件号码 乘客类型 手机号码 Email地址
		TrainPassengerInfo mPassenger = new TrainPassengerInfo(
				item.getPassenger_name(), "M", item.getPassenger_id_type_code(),
				item.getPassenger_id_no(), item.getPassenger_type(),
				item.getMobile_no(), "");
		intent.putExtra("passenger_info", mPassenger);
		startActivityForResult(intent, ReqCodePassenger);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case ReqCodePassenger:
				// The editor returns is_add_mode, passengerInfo and, when editing, position; the
				// item is rebuilt from passengerInfo through translate.
				boolean isAddMode = data.getBooleanExtra("is_add_mode", false);
				TrainPassengerInfo info = (TrainPassengerInfo) data
						.getSerializableExtra("passengerInfo");
				TrainPassengerItem item = new TrainPassengerItem();
				item.translate(info);
				if (isAddMode) {
					mPassengerAdapter.addPassenger(item);
					mPassengerAdapter.notifyDataSetChanged();
				} else {
					// -1 means no position came back, and the edit is ignored.
					int position = data.getIntExtra("position", -1);
					if (position != -1) {
						mPassengerAdapter.setPassenger(item, position);
						mPassengerAdapter.notifyDataSetChanged();
					}
				}
				break;
			}
		}
	}

}
