/*
 * Keeps a list of previous passengers in a serialized file in the app's files directory and lets
 * the user pick some of them to hand back to the calling Activity. initDate reads the file into
 * passengerList, and the adapter is then built on that list, so initDate must run before
 * initCtrlView. Tapping a row toggles its checkbox and keeps passengerSelectedSet in step with it.
 * The bottom button returns the selected set as a RESULT_OK extra and saves the list. A passenger
 * added through AddPassengerAct is appended, selected and returned straight away. Deletions come
 * back through CallBack, are saved, and then trigger a reload from the file through the Handler.
 */
package com.renbevel.dajiaotong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.renbevel.dajiaotong.R;
import com.renbevel.dajiaotong.adapter.HistoryPassengerActAdapter;
import com.renbevel.dajiaotong.app.MyApp;
import com.renbevel.dajiaotong.custom.view.TitleView;
import com.renbevel.dajiaotong.model.PlanePassengerModel;

import ctrip.business.service.BusinessController;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class HistoryPassengerAct extends BaseActivity {

	private TextView tv_add_new_passenger;
	private ListView lv_history_passenger;
	private HistoryPassengerActAdapter mAdapter;
	private TextView tv_bottom_add;
	
	public static final String key_passenger_history_bundle="key_passenger_history_bundle";

	/**
	 * This field is replaced rather than changed in place by initDate and the delete callback, so
	 * the adapter is kept in step through resetData.
	 */
	private List<PlanePassengerModel> passengerList = new ArrayList<PlanePassengerModel>();
	private Set<PlanePassengerModel> passengerSelectedSet = new HashSet<PlanePassengerModel>();
	/**
	 * Both values are compared with resultCode in onActivityResult, and 5 also serves as the
	 * request code when AddPassengerAct is started.
	 */
	public static final int result_code_add_new_passenger = 5;
	public static final int result_code_edit_passenger = 6;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.history_passenger_activity);
		initCtripSdk();
		initDate();
		initCtrlView();
	}
	private void initCtripSdk() {
		BusinessController.registCtripSDKApiKey(getApplication(), MyApp.CTrip_SourceID,
				MyApp.CTrip_UID);

	}

	@SuppressWarnings("unchecked")
	private void initDate() {
		// If the file is missing, the list stays as it was, which is empty on first launch. Any
		// read or cast failure is only printed and also leaves the list unchanged.
		File passenger_file = new File(getFilesDir(), "passenger.db");
		try {
			if (passenger_file.exists()) {
				ObjectInputStream ois = new ObjectInputStream(
						new FileInputStream(passenger_file));
				// The unchecked cast relies on the file holding exactly what storeDate wrote.
				passengerList = (List<PlanePassengerModel>) ois.readObject();
				ois.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	private void storeDate() {
		// The whole list is rewritten on every call, so the file matches passengerList as of the
		// last save.
		File passenger_file = new File(getFilesDir(), "passenger.db");
		try {
			if (!passenger_file.exists()) {
				passenger_file.createNewFile();
			}
			ObjectOutputStream oos = new ObjectOutputStream(
					new FileOutputStream(passenger_file));
			oos.writeObject(passengerList);
			oos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initCtrlView() {
		TitleView title = (TitleView) findViewById(R.id.titleView);
		title.setTitleColor(getResources().getColor(R.color.black));
		title.setTitleText("添加乘机人");
		title.setOnBackListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The list is saved before closing, but no result is set, so the caller gets no
				// selection.
				storeDate();
				finish();
			}
		});
		
		tv_add_new_passenger = (TextView) findViewById(R.id.tv_add_new_passenger);
		tv_add_new_passenger.setOnClickListener(this);

		tv_bottom_add = (TextView) findViewById(R.id.tv_bottom_add);
		tv_bottom_add.setOnClickListener(this);

		mAdapter = new HistoryPassengerActAdapter(this, passengerList,new CallBack() {
			
			@Override
			public boolean del(List<PlanePassengerModel> list) {
				// The adapter's list is adopted and saved first, so that the Handler's reload from
				// the file reads the list without the deleted passenger.
				passengerList=list;
				storeDate();
				
				handler.sendEmptyMessage(0);
				return true;
			}
		});

		lv_history_passenger = (ListView) findViewById(R.id.lv_history_passenger);
		lv_history_passenger.setAdapter(mAdapter);

		lv_history_passenger.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				PlanePassengerModel passengerModel = passengerList
						.get(position);
				CheckBox cb_check_passenger = (CheckBox) view
						.findViewById(R.id.cb_check_passenger);
				// The checkbox is toggled in code and the set follows its new state, so a second
				// tap on the same row removes the passenger again.
				cb_check_passenger.setChecked(!cb_check_passenger.isChecked());
				if (cb_check_passenger.isChecked()) {
					passengerSelectedSet.add(passengerModel);
				} else {
					passengerSelectedSet.remove(passengerModel);
				}
			}

		});
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tv_add_new_passenger:
			Intent AddNewPassengerIntent=new Intent(this, AddPassengerAct.class);
			startActivityForResult(AddNewPassengerIntent, result_code_add_new_passenger);
			break;
		case R.id.tv_bottom_add:
			takePassenger2AddPassengerAct();
			break;

		default:
			break;
		}

	}

	private void takePassenger2AddPassengerAct() {
		Intent callBackIntent=new Intent();
		Bundle passenger_bundle=new Bundle();
		// The HashSet is cast to Serializable to fit putSerializable, and the caller reads it back
		// under "key_passenger_bundle".
		passenger_bundle.putSerializable("key_passenger_bundle", (Serializable) passengerSelectedSet);
		callBackIntent.putExtras(passenger_bundle);
		setResult(RESULT_OK, callBackIntent);
		storeDate();
		finish();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The new passenger joins any earlier selections, and the screen then closes at once with
		// all of them as the result.
		if(resultCode==result_code_add_new_passenger){
			// This assumes the returned Intent is non-null and carries extras, or it throws a
			// NullPointerException.
			PlanePassengerModel passenger = (PlanePassengerModel) data.getExtras().getSerializable(key_passenger_history_bundle);
			passengerList.add(passenger);
			passengerSelectedSet.add(passenger);
			takePassenger2AddPassengerAct();
		}else if(resultCode==result_code_edit_passenger){
			handler.sendEmptyMessage(0);
		}
	} 
	
	public interface CallBack {
		boolean del(List<PlanePassengerModel> list);
	}
	
	/**
	 * Each message rereads the file, so any in-memory changes not yet saved are replaced by what
	 * is stored before the list is redrawn.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			initDate();
			mAdapter.resetData(passengerList);
			mAdapter.notifyDataSetChanged();
		}
	};
}
