/*
 * Shows the mileage tables produced by PassbookSearchActivity. The city pair goes into the title
 * bar and the unit into both table captions. The route and position lists each fill one
 * TableLayout, with one inflated row per key/value pair. Each value read here comes from the
 * launching intent's extras under the keys declared below, so those keys must match the ones the
 * search screen writes.
 */
package com.renbevel.dajiaotong.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import com.renbevel.dajiaotong.R;
import com.renbevel.dajiaotong.custom.view.SearchTitleView;
import com.renbevel.dajiaotong.model.KeyValuePair;

import java.util.List;

public class PassbookSearchDetail extends Activity {

	public static final String BundleKeyDepCity = "pb_dep_city";
	public static final String BundleKeyArrCity = "pb_arr_city";
	public static final String BundleKeySumVoyage = "pb_sum_voyage";
	public static final String BundleKeyRouteUnit = "pb_roote_unit";
	public static final String BundleKeyRouteData = "pb_roote_data";
	public static final String BundleKeyPosData = "pb_position_data";

	private String unitRoute;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_passbook_search_detail);

		// getExtras is used without a null check, so this screen must be started with the extras
		// bundle set.
		Bundle datas = getIntent().getExtras();
		unitRoute = datas.getString(BundleKeyRouteUnit);
		datas.getInt(BundleKeySumVoyage);
		List<KeyValuePair> routeData = (List<KeyValuePair>) datas
				.getSerializable(BundleKeyRouteData);
		List<KeyValuePair> posData = (List<KeyValuePair>) datas
				.getSerializable(BundleKeyPosData);
		String dep = datas.getString(BundleKeyDepCity);
		String arr = datas.getString(BundleKeyArrCity);

		// init view here
		SearchTitleView titleView = (SearchTitleView) findViewById(R.id.searchTitle);
		titleView.setDateInfoVisiable(false);
		titleView.setDepCity(dep);
		titleView.setArrCity(arr);
		titleView.setOnBackListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		TextView tipRoute = (TextView) findViewById(R.id.tipRoute);
		TextView tipPos = (TextView) findViewById(R.id.tipPos);
		tipRoute.setText("兑换此航班机票所需里程(单位：" + unitRoute + ")");
		tipPos.setText("此航线升舱所需里程(单位：" + unitRoute + ")");

		TableLayout tableRoute = (TableLayout) findViewById(R.id.tableRoute);
		TableLayout tablePos = (TableLayout) findViewById(R.id.tablePos);

		composeTableLayout(tableRoute, routeData);
		composeTableLayout(tablePos, posData);
	}

	LayoutInflater flater;

	/**
	 * Appends one row per entry to table in list order, reusing a lazily fetched inflater.
	 */
	void composeTableLayout(TableLayout table, List<KeyValuePair> datas) {
		if (flater == null) {
			flater = getLayoutInflater();
		}
		for (int index = 0; index < datas.size(); index++) {
			KeyValuePair kv = datas.get(index);
			View row = flater.inflate(R.layout.item_table_row, null);
			TextView titleView = (TextView) row.findViewById(R.id.rowTitle);
			TextView valueView = (TextView) row.findViewById(R.id.rowValue);
			titleView.setText(kv.getKey());
			// A value that is empty or the literal text "null" is shown as "--".
			if (TextUtils.isEmpty(kv.getValue())
					|| kv.getValue().equals("null")) {
				valueView.setText("--");
			} else {
				valueView.setText(kv.getValue());
			}
			// The first row gets a top piece, the last a bottom piece and the rest a middle piece;
			// with three rows that is top, middle, bottom. A single row gets only the top piece,
			// because index 0 is tested first.
			if (index == 0) {
				row.setBackgroundResource(R.drawable.zebra_list_item_bg_top_normal);
			} else if (index == datas.size() - 1) {
				row.setBackgroundResource(R.drawable.zebra_list_item_bg_bottom_normal);
			} else {
				row.setBackgroundResource(R.drawable.zebra_list_item_bg_middle_normal);
			}
			table.addView(row);
		}
	}

}
