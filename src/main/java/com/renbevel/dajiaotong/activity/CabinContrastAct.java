/*
 * Shows two lists on one screen under a title bar whose back action closes the activity. MAdapter
 * fills both lists from the aboutActItems string array. The upper and lower adapters differ only
 * in the is_bottom flag. That flag changes how each row splits its width between the name and
 * value views.
 */
package com.renbevel.dajiaotong.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.renbevel.dajiaotong.R;
import com.renbevel.dajiaotong.custom.view.SearchTitleView;

public class CabinContrastAct extends BaseActivity {
    private LayoutInflater inflater;
    private boolean isRequesting=false;
    private ProgressDialog pd;
    
    Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
				
			}
		}
    }; 
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cabin_contrast_activity);
		initCtrlView();
	}
	
	private void initCtrlView(){
		// getView reads this inflater when inflating rows, so it must be assigned before either
		// adapter is attached.
		inflater=LayoutInflater.from(CabinContrastAct.this);

		pd=new ProgressDialog(this);
		
		SearchTitleView titleView = (SearchTitleView) findViewById(R.id.searchTitle);
    	titleView.setOnBackListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
    	
    	ListView lv_top = (ListView) findViewById(R.id.lv_top);
    	MAdapter mAdapter = new MAdapter();
    	lv_top.setAdapter(mAdapter);
    	
    	ListView lv_bottom = (ListView) findViewById(R.id.lv_bottom);
    	MAdapter mAdapter2 = new MAdapter();
    	// Set before any row is drawn, so every row of the lower list gets the 7:3 split.
    	mAdapter2.setFlag(true);
    	lv_bottom.setAdapter(mAdapter2);
		
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		int id = v.getId();
		switch (id) {
		
		}
	}
	
	/**
	 * Inner class, so it uses the activity's resources and inflater directly. getCount is the
	 * array length, so an empty array gives an empty list, and getItemId is simply the position.
	 */
	class MAdapter extends BaseAdapter{
		private boolean is_bottom = false;
		
    	private String[] about_items;
    	
    	public MAdapter() {
    		about_items = getResources().getStringArray(R.array.aboutActItems);
    	}
    	
    	private void setFlag(boolean flag) {
    		this.is_bottom = flag;
    	}
    	
		@Override
		public int getCount() {
			return about_items.length;
		}
		@Override
		public Object getItem(int position) {
			return about_items[position];
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			String item = (String)getItem(position);
			
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.cabin_contrast_act_item, null);
			}
			
			// The background is reassigned on every call because a recycled row may still carry
			// another position's background. With a single item, the first test wins, so that row
			// gets the top background rather than the bottom one.
			if (position == 0) {
				convertView.setBackgroundResource(R.drawable.main_more_list_top_bg);
			}else if (position == getCount() - 1){
				convertView.setBackgroundResource(R.drawable.main_more_list_bottom_bg);
			}else {
				convertView.setBackgroundResource(R.drawable.main_more_list_middle_bg);
			}
			
			TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			TextView tv_value = (TextView) convertView.findViewById(R.id.tv_value);
			if (is_bottom) {
				// With WRAP_CONTENT widths and weights 7 and 3, the free row width is shared 7:3
				// between name and value.
				tv_name.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 7));
				tv_value.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 3));
			}
			// Setting a background resource can apply the drawable's own padding, so padding is
			// forced back to zero afterwards.
			convertView.setPadding(0, 0, 0, 0);
			
			return convertView;
		}
	}
	
}
