/*
 * Backs a passenger list in which each row shows a contact's name and mobile number plus a type
 * button. Rows live in a list that the caller supplies or that addContactor creates on first use,
 * and the mobile number is the key for duplicates and lookups. Row views are recycled through a
 * ViewHolder. Each button carries its row position as a tag, so one shared click listener can tell
 * the registered OnPassengerTypeClick which row was tapped. A label given at construction replaces
 * every row's own passenger type, and a non-editable adapter disables the button.
 */
package com.renbevel.dajiaotong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.renbevel.dajiaotong.R;
import com.renbevel.dajiaotong.model.ContactorInfo;

import java.util.ArrayList;
import java.util.List;

public class SelectPassengerAdapter extends BaseAdapter {
    
    public static interface OnPassengerTypeClick{
        void onPassengerTypeClick(int position);
    }

	LayoutInflater mFlater;
	List<ContactorInfo> mInfos;
	boolean mIsEditable = true;
	
	/**
	 * When non-null, this text is shown on every row's button instead of the contact's passenger
	 * type.
	 */
	String mExState = null;
	
	OnPassengerTypeClick mOnTypeListener;
	
	public void setOnPassengerTypeClick(OnPassengerTypeClick arg){
	    mOnTypeListener = arg;
	}
	
	/**
	 * One listener serves all rows. The tapped button's tag is the row position set in getView,
	 * and the Integer cast relies on that tag being set before any click.
	 */
	View.OnClickListener selectTypeListener = new View.OnClickListener() {
        
        @Override
        public void onClick(View v) {
            if (mOnTypeListener != null) {
                int position = (Integer) v.getTag();
                mOnTypeListener.onPassengerTypeClick(position);
            }
        }
    };

	/**
	 * mInfos stays null until setContactor or addContactor runs, so getCount returns 0 until then.
	 */
	public SelectPassengerAdapter(Context context) {
		mFlater = LayoutInflater.from(context);
	}
	
	public SelectPassengerAdapter(Context context, boolean isEditable){
	    this(context);
	    mIsEditable = isEditable;
	}
	
	public SelectPassengerAdapter(Context context, boolean isEditable, String exState){
	    this(context, isEditable);
	    mExState = exState;
	}

	public List<ContactorInfo> getContactor() {
		return mInfos;
	}

	public void setContactor(List<ContactorInfo> infos) {
		mInfos = infos;
	}
	
	/**
	 * Needs a list to have been set or created already, and does not call notifyDataSetChanged.
	 */
	public void clearData(){
	    mInfos.clear();
	}
	
	//错误码 1,参数错误   2, 该乘客已存在
	public int addContactor(ContactorInfo item){
	    // Both the name and the mobile are required, because the mobile is the key used for
	    // duplicate checks.
	    if(item == null || item.getName() == null || item.getMobile() == null){
	        return 1;
	    }
		if (mInfos == null) {
			mInfos = new ArrayList<ContactorInfo>();
		}
		// Linear scan using item's mobile, which is known to be non-null here. Adding a second
		// contact with the same mobile but a different name returns 2 and leaves the list
		// unchanged. Success does not notify the view.
		for (ContactorInfo mem : mInfos) {
		    if (item.getMobile().equals(mem.getMobile())) {
			    return 2;
			}
		}
		mInfos.add(item);
		return 0;
	}
	
	/**
	 * Out-of-range positions are ignored silently. An in-range change triggers a redraw so the
	 * button shows the new type.
	 */
	public void setContactType(int position, String type){
	    if (position < 0 || position >= mInfos.size()) {
	        return;
        }
	    mInfos.get(position).setTypePassenger(type);
	    notifyDataSetChanged();
	}
	
	public String getContactType(int position) {
	    return (position < 0 || position >= mInfos.size()) ? null : mInfos.get(position).getTypePassenger();
    }
	
	/**
	 * Returns the first contact whose mobile equals the argument, or null if there is none.
	 */
	public ContactorInfo getContactor(String mobile){
	    for (ContactorInfo member : mInfos) {
            if (member.getMobile().equals(mobile)) {
                return member;
            }
        }
	    return null;
	}
	
	public ContactorInfo getContactor(int position){
	    return (position < 0 || position >= mInfos.size())? null : mInfos.get(position);
	}
	
	public void removeContactor(int position){
	    if (position < 0 || position >= mInfos.size()) {
            return;
        }
	    mInfos.remove(position);
	    notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return mInfos == null ? 0 : mInfos.size();
	}

	@Override
	public Object getItem(int position) {
		return (mInfos == null) ? null : mInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		ViewHolder holder;
		// The listener or the disabled style is applied only when a row is inflated. mIsEditable
		// never changes after construction, so recycled rows keep the right setup.
		if (view == null) {
			view = mFlater.inflate(R.layout.contact_member_item, null);
			holder = new ViewHolder();
			holder.passenger = (TextView) view.findViewById(R.id.memberName);
			holder.mobile = (TextView) view.findViewById(R.id.memberMobile);
			holder.btnSelectType = (Button) view.findViewById(R.id.btnSelectType);
			
			if(mIsEditable){
			    holder.btnSelectType.setOnClickListener(selectTypeListener);
			}else{
			    holder.btnSelectType.setBackgroundResource(R.drawable.long_button_orange);
			    holder.btnSelectType.setClickable(false);
			}
			view.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ContactorInfo info = mInfos.get(position);
		holder.passenger.setText(info.getName());
		holder.mobile.setText("手机号 " + info.getMobile());
		// Refreshed on every bind, because a recycled view may have shown another position before.
		holder.btnSelectType.setTag(position);
		
		if (mExState != null) {
		    holder.btnSelectType.setText(mExState);
		}else{
		    holder.btnSelectType.setText(info.getTypePassenger());
		}
		return view;
	}

	class ViewHolder {
		TextView passenger;
		TextView mobile;
		Button btnSelectType;
	}
	
	
}
