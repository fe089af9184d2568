/*
 * Sends a flight's departure and arrival updates by SMS to chosen contacts. The user can give each
 * contact its own receive type, and choosing the last type in the list unsubscribes an existing
 * contact. Contacts come from the phone book, from the locally stored recent list, or from a
 * manual dialog, and all go through addContact into mContactAdapter. The share button hands a copy
 * of that list to SmsShareAsync. The task sends one subscribe request and one cancel request, then
 * rewrites the local rows for this flight and date. mSharing counts running tasks so the database
 * is closed only after the last one finishes, whether that is in onDestroy or when a task
 * completes.
 */
package com.renbevel.dajiaotong.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.renbevel.dajiaotong.R;
import com.renbevel.dajiaotong.activity.frag.FlightStatus2Fragment;
import com.renbevel.dajiaotong.adapter.SelectPassengerAdapter;
import com.renbevel.dajiaotong.custom.view.TitleView;
import com.renbevel.dajiaotong.db.dao.ContactorDBManager;
import com.renbevel.dajiaotong.engine.FlightNumDetailEngine;
import com.renbevel.dajiaotong.model.ContactorInfo;
import com.renbevel.dajiaotong.model.FlightInfo;
import com.renbevel.dajiaotong.utils.Util;
import com.renbevel.dajiaotong.utiltools.CursorUtil;
import com.renbevel.dajiaotong.utiltools.DeviceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 短信分享：航班起飞、到达时把动态以短信发给选中的联系人(Order)，每人可选接收类型；
 * 已订过的联系人改为“不接收”即退订(DelOrder)。订过的联系人存在本地，下次可从最近联系人里选
 */
public class SMSShareActivity extends BaseActivity implements SelectPassengerAdapter.OnPassengerTypeClick {

	public static final String BundleKeyFlightInfo = "sms_flight_info";
	static final int ReqCodeRecvType = 1;
	static final int ReqCodeContact = 2;

	FlightInfo mFlightInfo;
	ContactorDBManager mDbManager;
	/**
	 * Preloaded with contacts already stored for this flight number and date, so earlier
	 * subscriptions can be changed or cancelled.
	 */
	SelectPassengerAdapter mContactAdapter; // 本次分享的联系人
	/**
	 * Must stay in the same order as the rows given to the recent list's adapter, because the
	 * click handler looks contacts up here by position.
	 */
	List<ContactorInfo> mRecentContacts = new ArrayList<ContactorInfo>();
	ListView mLvRecent;
	/**
	 * The order of the resource array matters: index 0 is the default type for new contacts, the
	 * last entry means no receive, and a type's index is what the server is sent.
	 */
	String[] mRecvTypes;
	/**
	 * Remembers which row opened the type picker, so the picked value is applied to that row in
	 * onActivityResult.
	 */
	int mTypePosition;
	/**
	 * Counts background tasks that still use mDbManager. The database may only be closed when this
	 * count is zero.
	 */
	int mSharing; // 进行中的分享任务数

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sms_share_act);
		mFlightInfo = (FlightInfo) getIntent().getSerializableExtra(BundleKeyFlightInfo);
		mRecvTypes = getResources().getStringArray(R.array.sms_recv_type);
		mDbManager = new ContactorDBManager(this);

		TitleView titleView = (TitleView) findViewById(R.id.titleView);
		titleView.setOnBackListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		titleView.setSubTitle(mFlightInfo.getFlightNum() + " " + mFlightInfo.getDepCity() + "-" + mFlightInfo.getArrCity());

		findViewById(R.id.byContact).setOnClickListener(this);
		findViewById(R.id.byRecently).setOnClickListener(this);
		findViewById(R.id.byAddMember).setOnClickListener(this);
		findViewById(R.id.btnSmsShare).setOnClickListener(this);

		// 已订过该航班短信的联系人
		mContactAdapter = new SelectPassengerAdapter(this);
		mContactAdapter.setContactor(mDbManager.queryByFlightNDate(mFlightInfo.getFlightNum(), mFlightInfo.getFlightDate()));
		mContactAdapter.setOnPassengerTypeClick(this);
		((ListView) findViewById(R.id.lvNewContactor)).setAdapter(mContactAdapter);

		mLvRecent = (ListView) findViewById(R.id.lvHistoryContactor);
		mLvRecent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ContactorInfo recent = mRecentContacts.get(position);
				addContact(recent.getName(), recent.getMobile());
			}
		});
	}

	@Override
	protected void onDestroy() {
		// If a share is still running the database stays open, and that task's onPostExecute
		// closes it instead.
		if (mSharing == 0)
			mDbManager.closeDB();
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.byContact:
			startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), ReqCodeContact);
			break;
		case R.id.byRecently:
			showRecentContacts();
			break;
		case R.id.byAddMember:
			showAddDialog();
			break;
		case R.id.btnSmsShare:
			if (mContactAdapter.getCount() == 0)
				Util.showToast(this, R.string.no_contact_tip);
			else
				new SmsShareAsync(new ArrayList<ContactorInfo>(mContactAdapter.getContactor())).execute();
			break;
		}
	}

	@Override
	public void onPassengerTypeClick(int position) {
		mTypePosition = position;
		Intent intent = new Intent(this, SimpleSelectAct.class);
		intent.putExtra(SimpleSelectAct.BundleKeySelectType, SimpleSelectAct.TypeSmsRecv);
		intent.putExtra(SimpleSelectAct.BundleKeyInitSelect, mContactAdapter.getContactType(position));
		startActivityForResult(intent, ReqCodeRecvType);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != Activity.RESULT_OK || data == null)
			return;
		if (requestCode == ReqCodeRecvType) {
			mContactAdapter.setContactType(mTypePosition, data.getStringExtra(SimpleSelectAct.BundleKeyRetValue));
		} else if (requestCode == ReqCodeContact) {
			Cursor cursor = managedQuery(data.getData(), null, null, null, null);
			// Only the first row of the picked contact is read; a contact whose phone slot is null
			// is ignored.
			if (cursor != null && cursor.moveToFirst()) {
				String[] contact = CursorUtil.getContactPhone(cursor, this);
				// Every non-digit is removed before validation, so a number written with spaces or
				// dashes, such as 555-0100, becomes 5550100.
				if (contact[1] != null)
					addContact(contact[0], contact[1].replaceAll("\\D", ""));
			}
		}
	}

	/**
	 * 加入分享的联系人，默认接收起飞和到达
	 */
	void addContact(String name, String mobile) {
		// Invalid numbers are rejected with a toast before a contact object is built.
		if (!Util.isMobileNo(mobile)) {
			Util.showToast(this, R.string.contactor_err_format);
			return;
		}
		ContactorInfo contact = new ContactorInfo(name, mobile, mRecvTypes[0], mFlightInfo.getFlightNum(),
				mFlightInfo.getFlightDate(), mFlightInfo.getFlightDate());
		// A return of 2 is reported as a repeated contact, and the list is left unchanged; any
		// other result redraws the list.
		if (mContactAdapter.addContactor(contact) == 2)
			Util.showToast(this, R.string.contactor_err_repeate);
		else
			mContactAdapter.notifyDataSetChanged();
	}

	void showAddDialog() {
		final View view = getLayoutInflater().inflate(R.layout.dlg_add_contactor, null);
		final AlertDialog dlg = new AlertDialog.Builder(this).setTitle(R.string.title_add_contact).setView(view).create();
		view.findViewById(R.id.addSmsOk).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String name = ((EditText) view.findViewById(R.id.etMemberName)).getText().toString().trim();
				String mobile = ((EditText) view.findViewById(R.id.etMobileNum)).getText().toString().trim();
				addContact(name, mobile);
				// The dialog only closes for a valid number, so after a format error the typed
				// text stays for correction. A duplicate is still valid, so it closes with the
				// duplicate toast.
				if (Util.isMobileNo(mobile))
					dlg.dismiss();
			}
		});
		view.findViewById(R.id.addSmsCancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dlg.dismiss();
			}
		});
		dlg.show();
	}

	/**
	 * 最近联系人：本地存过的联系人，每个手机号一条
	 */
	void showRecentContacts() {
		// Keying by mobile number keeps one entry for each number. The map keeps the position
		// where a number first appears, but a later row with the same number replaces the stored
		// contact and name.
		Map<String, ContactorInfo> byMobile = new LinkedHashMap<String, ContactorInfo>();
		for (ContactorInfo contact : mDbManager.query(null, null))
			byMobile.put(contact.getMobile(), contact);
		mRecentContacts = new ArrayList<ContactorInfo>(byMobile.values());
		if (mRecentContacts.isEmpty()) {
			Util.showToast(this, R.string.no_contact_tip);
			return;
		}
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (ContactorInfo contact : mRecentContacts) {
			Map<String, String> row = new HashMap<String, String>();
			row.put("name", contact.getName());
			row.put("mobile", contact.getMobile());
			rows.add(row);
		}
		mLvRecent.setAdapter(new SimpleAdapter(this, rows, R.layout.recently_contact, new String[] { "name", "mobile" },
				new int[] { R.id.memberName, R.id.memberMobile }));
		mLvRecent.setVisibility(View.VISIBLE);
	}

	/**
	 * 订阅(Order)或退订(DelOrder)后，按结果更新本地存的联系人
	 */
	private class SmsShareAsync extends AsyncTask<Void, Void, Boolean> {
		List<ContactorInfo> mContacts;

		SmsShareAsync(List<ContactorInfo> contacts) {
			mContacts = contacts;
		}

		@Override
		protected void onPreExecute() {
			mSharing++;
			pd.show();
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			// The last receive type means unsubscribe; such contacts are collected for the cancel
			// request instead of the subscribe request.
			String noRecv = mRecvTypes[mRecvTypes.length - 1];
			StringBuffer order = new StringBuffer(), cancel = new StringBuffer();
			for (ContactorInfo contact : mContacts) {
				if (noRecv.equals(contact.getTypePassenger())) {
					cancel.append(cancel.length() > 0 ? "," : "").append(contact.getMobile());
				} else {
					int kind = 0;
					// The loop finds the index of the contact's type. If no type matches, the
					// index ends at mRecvTypes.length.
					while (kind < mRecvTypes.length && !mRecvTypes[kind].equals(contact.getTypePassenger()))
						kind++;
					// Builds a comma-separated list of mobile:typeIndex. For example, two contacts
					// with types 0 and 2 give A:0,B:2.
					order.append(order.length() > 0 ? "," : "").append(contact.getMobile()).append(":").append(kind);
				}
			}
			// The server replies with 1 on success. Any other reply stops the task before the
			// cancel request is sent and before local rows change.
			if (order.length() > 0 && !"1".equals(FlightNumDetailEngine.smsShare(getParam(order.toString())).trim()))
				return false;
			if (cancel.length() > 0 && !"1".equals(FlightNumDetailEngine.smsCancel(getParam(cancel.toString())).trim()))
				return false;
			// 本地只留下订着的联系人
			String flightNo = mFlightInfo.getFlightNum(), date = mFlightInfo.getFlightDate();
			for (ContactorInfo contact : mContacts) {
				// The stored rows are queried again for each contact, so rows deleted for an
				// earlier contact are not seen again. Every stored row with this mobile number for
				// the flight and date is removed, whatever its type.
				for (ContactorInfo old : mDbManager.queryByFlightNDate(flightNo, date)) {
					if (old.getMobile().equals(contact.getMobile()))
						mDbManager.deleteContactor(old.getMobile(), flightNo, date, old.getTypePassenger());
				}
				// Only subscribed contacts are written back, so an unsubscribed contact disappears
				// from local storage for this flight.
				if (!noRecv.equals(contact.getTypePassenger()))
					mDbManager.addContactor(contact);
			}
			return true;
		}

		String getParam(String contacts) {
			String[] key = { "mobileid", "flightnum", "flightdate", "contacts" };
			String[] value = { DeviceUtil.getPhoneId(SMSShareActivity.this), mFlightInfo.getFlightNum(),
					mFlightInfo.getFlightDate(), contacts };
			// The parameter values line up with the keys by index, so both arrays must keep the
			// same order and length.
			return FlightStatus2Fragment.getSignedParam(key, value);
		}

		@Override
		protected void onPostExecute(Boolean ok) {
			// The counter is decremented before the close check. When the screen is already closed
			// and this is the last task, the database is closed here instead of in onDestroy.
			mSharing--;
			if (isClosed && mSharing == 0)
				mDbManager.closeDB();
			pd.hide();
			// Once the screen is closed, no toast or finish is attempted.
			if (isClosed)
				return;
			if (ok) {
				Util.showToast(SMSShareActivity.this, R.string.sms_share_ok);
				// After a successful share the screen finishes, so reopening it reloads contacts
				// from the updated local rows.
				finish();
			} else {
				Util.showToast(SMSShareActivity.this, R.string.sms_share_fail);
			}
		}
	}
}
