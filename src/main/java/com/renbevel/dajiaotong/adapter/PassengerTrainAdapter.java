/*
 * Backs a passenger list made of checkbox rows. The items live in datas, and getView binds each
 * item to a recycled row. Each row's checkbox and edit button carry their position as a tag, so
 * the listeners shared by all rows can find the item. Ticking a box writes the selection straight
 * into the item, and tapping edit goes to the registered OnPassengerListAction. The add, delete,
 * set and clear methods change the list without refreshing, so the list does not redraw until
 * notifyDataSetChanged is called; selectPassenger is the only one that refreshes itself.
 */
package com.renbevel.dajiaotong.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.TextView;

import com.renbevel.dajiaotong.R;
import com.renbevel.dajiaotong.model.TrainPassengerItem;

import java.util.ArrayList;
import java.util.List;

public class PassengerTrainAdapter extends MyBaseAdapter {

	OnPassengerListAction mPassengerListener;

	public void setOnPassengerListAction(OnPassengerListAction listener) {
		mPassengerListener = listener;
	}

	public PassengerTrainAdapter(Context context) {
		super(context);
	}

	/**
	 * Every row's checkbox shares this listener. The position comes from the tag set in getView,
	 * and a tag outside the list's range is ignored.
	 */
	CompoundButton.OnCheckedChangeListener selectChangedListener = new CompoundButton.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			int position = (int) buttonView.getTag();
			if (position >= 0 && position < datas.size()) {
				TrainPassengerItem item = datas.get(position);
				item.setSelected(isChecked);
			}
		}
	};

	/**
	 * Only the edit button's id is handled, and the click is passed on only when a listener has
	 * been set.
	 */
	View.OnClickListener actionListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			int position = -1;
			switch (v.getId()) {
			case R.id.editPassenger:
				position = (int) v.getTag();
				if (mPassengerListener != null) {
					mPassengerListener.onModifyItem(position);
				}
				break;
			default:
				break;
			}
		}
	};

	List<TrainPassengerItem> datas = new ArrayList<TrainPassengerItem>();

	/**
	 * Read only when a row is first inflated, so changing it affects newly inflated rows but not
	 * rows already being recycled.
	 */
	boolean mIsModifyMode = true;

	public void setModifyType(boolean isModifyMode) {
		mIsModifyMode = isModifyMode;
	}

	public void addPassenger(TrainPassengerItem item) {
		datas.add(item);
	}

	/**
	 * Returns false and leaves the list untouched when position is outside 0..size-1;
	 * setPassenger, selectPassenger and getPassenger use the same range check.
	 */
	public boolean delPassenger(int position) {
		boolean ret = false;
		if (position >= 0 && position < datas.size()) {
			datas.remove(position);
			ret = true;
		}
		return ret;
	}

	public boolean setPassenger(TrainPassengerItem item, int position) {
		boolean ret = false;
		if (position >= 0 && position < datas.size()) {
			datas.set(position, item);
			ret = true;
		}
		return ret;
	}

	public boolean selectPassenger(int position) {
		boolean ret = false;
		if (position >= 0 && position < datas.size()) {
			TrainPassengerItem item = datas.get(position);
			item.setSelected(!item.isSelected());
			ret = true;
			notifyDataSetChanged();
		}
		return ret;
	}

	public TrainPassengerItem getPassenger(int position) {
		TrainPassengerItem ret = null;
		if (position >= 0 && position < datas.size()) {
			ret = datas.get(position);
		}
		return ret;
	}

	public void clearData() {
		datas.clear();
	}

	public List<TrainPassengerItem> getPassengerInfos() {
		return datas;
	}

	/**
	 * Adopts the given list itself without copying it, so later changes on either side are shared;
	 * getPassengerInfos likewise hands out the live list.
	 */
	public void setPassengers(List<TrainPassengerItem> passengers) {
		datas = passengers;
	}

	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public TrainPassengerItem getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.select_passenger_item, null);
			holder = new ViewHolder();
			holder.selected = (CheckBox) convertView
					.findViewById(R.id.checkState);
			holder.selected.setOnCheckedChangeListener(selectChangedListener);
			holder.passengerName = (TextView) convertView
					.findViewById(R.id.passengerName);
			holder.mobileNum = (TextView) convertView
					.findViewById(R.id.mobileInfo);

			holder.idCard = (TextView) convertView.findViewById(R.id.cardInfo);
			holder.modify = (ImageButton) convertView
					.findViewById(R.id.editPassenger);
			if (!mIsModifyMode) {
				holder.selected.setVisibility(View.GONE);
				holder.modify.setVisibility(View.GONE);
			}
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The tag must be set before setChecked below, because setChecked can fire
		// selectChangedListener, which uses this tag to pick the item. A stale tag left from a
		// recycled row would update the wrong passenger.
		holder.selected.setTag(position);
		TrainPassengerItem info = datas.get(position);
		holder.selected.setChecked(info.isSelected());
		holder.passengerName.setText(info.getPassenger_name());
		String mobile = info.getMobile_no();
		// A null or empty number becomes blank text, which also clears whatever a recycled row
		// held; any other number is shown in parentheses, such as (123).
		if (mobile != null && mobile.length() != 0) {
			holder.mobileNum.setText("(" + mobile + ")");
		} else {
			holder.mobileNum.setText("");
		}
		holder.idCard.setText(info.getPassenger_id_no());
		holder.modify.setTag(position);
		holder.modify.setOnClickListener(actionListener);

		return convertView;
	}

	class ViewHolder {
		CheckBox selected;
		TextView passengerName;
		TextView mobileNum;
		TextView idCard;
		ImageButton modify;
	}

	public static interface OnPassengerListAction {
		void onModifyItem(int position);
	}
}
