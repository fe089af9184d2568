/*
 * Shows a full-screen list of cabin options passed in through the launching Intent, flags the row
 * that is currently chosen, and returns the tapped row's index as the activity result. initParam
 * must run before initCtrlView, because MAdapter reads cabins_grade_item and selectedIndex as soon
 * as it is attached. mPosition and mAdapterIndex are never used for display. They are sent back
 * unchanged next to the new selection, so the caller can match the answer to the row it came from.
 */
package com.renbevel.dajiaotong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.renbevel.dajiaotong.R;
import com.renbevel.dajiaotong.model.CabinInfo;

import java.util.List;

/**
 * 对应于需要选择cabin等级的所有航班
 * */
public class SelectOtherCabin extends BaseActivity {

	ListView mListView;

	/**
	 * Read from the Intent extras in initParam, and must be set before MAdapter is attached, since
	 * getCount and getView read it directly.
	 */
	List<CabinInfo> cabins_grade_item;

	/**
	 * selectedIndex decides which row shows tv_flag. mPosition and mAdapterIndex are only carried
	 * through to the result.
	 */
	int selectedIndex, mPosition, mAdapterIndex;

	public static final String input_param_cabin = "input_param_cabin";

	public static final String bundle_key_selected = "bundle_key_selected";

	public static final String bundle_key_position = "bundle_key_position";

	public static final String bundle_key_adapter_index = "adapter_index";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		// Window features must be requested before setContentView, or Android throws; the order
		// here keeps that rule.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.select_other_cabin);
		this.overridePendingTransition(R.anim.slide_bottom_in,
				R.anim.slide_bottom_out);
		// Resizes the window after the layout is set, so that it covers the screen in both
		// directions.
		fullWindowScreen();
		// Must precede initCtrlView, because the adapter dereferences the list this fills in.
		initParam();
		initCtrlView();
	}

	/**
	 * 让窗口铺满屏幕
	 * */
	private void fullWindowScreen() {
		LayoutParams lp = getWindow().getAttributes();
		lp.height = LayoutParams.FILL_PARENT;
		lp.width = LayoutParams.FILL_PARENT;
		getWindow().setAttributes(lp);
	}

	@SuppressWarnings("unchecked")
	private void initParam() {
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		cabins_grade_item = (List<CabinInfo>) bundle
				.getSerializable(input_param_cabin);
		selectedIndex = bundle.getInt(bundle_key_selected);
		mPosition = bundle.getInt(bundle_key_position);
		// Bundle.getInt returns 0 for a missing key, so all three values default to 0; the
		// explicit default here changes nothing.
		mAdapterIndex = bundle.getInt(bundle_key_adapter_index, 0);
	}

	private void initCtrlView() {
		mListView = (ListView) findViewById(R.id.mListView);
		final MAdapter mAdapter = new MAdapter();
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent resIntent = new Intent();
				Bundle data = new Bundle();
				// The result reuses the input keys, but bundle_key_selected now holds the tapped
				// row instead of the old selection.
				data.putInt(bundle_key_position, mPosition);
				data.putInt(bundle_key_selected, position);
				data.putInt(bundle_key_adapter_index, mAdapterIndex);
				resIntent.putExtras(data);
				SelectOtherCabin.this.setResult(RESULT_OK, resIntent);
				SelectOtherCabin.this.finish();
			}
		});
	}

	class MAdapter extends BaseAdapter {

		LayoutInflater inflater;

		public MAdapter() {
			inflater = LayoutInflater.from(SelectOtherCabin.this);
		}

		@Override
		public int getCount() {
			return cabins_grade_item.size();
		}

		@Override
		public Object getItem(int position) {
			return cabins_grade_item.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Row ids are just positions, so an id and a list index are interchangeable.
			return position;
		}

		@Override
		public View getView(int position, View v, ViewGroup parent) {
			// Inflates only when no recycled view is offered; otherwise the old row is refilled.
			if (v == null) {
				v = inflater.inflate(R.layout.select_other_cabin_item, null);
			}

			// Even rows are white and odd rows gray, so row 3 is gray. The background is reset on
			// every call because a recycled view keeps the colour of the row it last showed.
			if (position % 2 == 0) {
				v.setBackgroundResource(R.color.white);
			} else {
				v.setBackgroundResource(R.color.list_item_gray);
			}

			CabinInfo cabinInfo = cabins_grade_item.get(position);
			TextView tv_cabin_name = (TextView) v
					.findViewById(R.id.tv_cabin_name);
			TextView tv_cabin_price = (TextView) v
					.findViewById(R.id.tv_cabin_price);
			TextView tv_flag = (TextView) v.findViewById(R.id.tv_flag);

			// The name is the cabin code with 舱 appended, and the price is prefixed with ￥.
			tv_cabin_name.setText(cabinInfo.getCcd() + "舱");
			tv_cabin_price.setText("￥" + cabinInfo.getCpc());
			// INVISIBLE, unlike GONE, keeps the flag's space, so unflagged rows keep the same
			// layout.
			if (position == selectedIndex) {
				tv_flag.setVisibility(View.VISIBLE);
			} else {
				tv_flag.setVisibility(View.INVISIBLE);
			}
			return v;
		}
	}
}
