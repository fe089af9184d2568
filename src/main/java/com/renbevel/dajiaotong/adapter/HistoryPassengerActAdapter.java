/*
 * Shows saved passengers with name, card type and number. Editing starts AddPassengerAct for a
 * result through the hosting activity; deleting removes the passenger from the adapter's list and
 * passes that same list to the callback.
 */
package com.renbevel.dajiaotong.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renbevel.dajiaotong.R;
import com.renbevel.dajiaotong.activity.AddPassengerAct;
import com.renbevel.dajiaotong.activity.HistoryPassengerAct;
import com.renbevel.dajiaotong.model.CardType;
import com.renbevel.dajiaotong.model.PlanePassengerModel;

import java.util.List;

/**
 * 常用乘机人列表：每行可勾选，可修改（打开AddPassengerAct），可删除（交给CallBack保存）
 */
public class HistoryPassengerActAdapter extends MyBaseAdapter {

	private List<PlanePassengerModel> dataList;
	private HistoryPassengerAct.CallBack callBack;

	public HistoryPassengerActAdapter(Context context, List<PlanePassengerModel> dataList,
			HistoryPassengerAct.CallBack callBack) {
		super(context);
		this.dataList = dataList;
		this.callBack = callBack;
	}

	/**
	 * The list is only replaced; the caller must notify the adapter.
	 */
	public void resetData(List<PlanePassengerModel> dataList) {
		this.dataList = dataList;
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_history_passenger, null);
		}
		// final so the click listeners below capture this row's passenger, not its position, which
		// another passenger takes when rows are recycled.
		final PlanePassengerModel passenger = dataList.get(position);
		((TextView) convertView.findViewById(R.id.tv_passenger_name)).setText(passenger.getPassengerName());
		((TextView) convertView.findViewById(R.id.tv_passenger_card_number))
				.setText(CardType.getNameById(passenger.getPassportTypeID()) + " " + passenger.getPassportNo());

		//修改
		convertView.findViewById(R.id.tv_edit_passenger).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// mContext must be an Activity, since the result is requested through it with the
				// edit request code; the passenger travels as a serializable extra.
				Intent intent = new Intent(mContext, AddPassengerAct.class);
				intent.putExtra("flag", AddPassengerAct.flag_edit);
				Bundle bundle = new Bundle();
				bundle.putSerializable(AddPassengerAct.key_passenger_bundle, passenger);
				intent.putExtras(bundle);
				((Activity) mContext).startActivityForResult(intent, HistoryPassengerAct.result_code_edit_passenger);
			}
		});

		//删除
		convertView.findViewById(R.id.tv_del_passenger).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Removal is by equals on the shared list itself; this adapter does not notify
				// itself, and callBack.del receives the shortened list.
				dataList.remove(passenger);
				callBack.del(dataList);
			}
		});
		return convertView;
	}
}
