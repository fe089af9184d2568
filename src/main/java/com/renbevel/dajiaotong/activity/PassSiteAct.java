/*
 * Lists the stops of one train from two intent extras: a TrainTicket under
 * SearchLineAct.bundle_key_train and a List of TrainSchedule under BundleKeyStations. The title is
 * the ticket's getMRC value followed by "经停站". One inflated row per station is appended to
 * ll_history_site. Rows are numbered from 1 and have alternating backgrounds, and a station whose
 * getByk equals the ticket's getBYK or getVML gets an orange name. Both extras must be present,
 * since a missing one makes onCreate throw a NullPointerException.
 */
package com.renbevel.dajiaotong.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renbevel.dajiaotong.R;
import com.renbevel.dajiaotong.model.TrainSchedule;
import com.renbevel.dajiaotong.model.TrainTicket;

import java.util.List;

/**
 * 列车经停站：车次(SearchLineAct.bundle_key_train)和它的经停站(BundleKeyStations)
 */
public class PassSiteAct extends BaseActivity {

	/**
	 * Intent key under which the caller must put a Serializable List of TrainSchedule.
	 */
	public static final String BundleKeyStations = "key_stations";

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.pass_site_activity);

		TrainTicket trainTicket = (TrainTicket) getIntent().getSerializableExtra(SearchLineAct.bundle_key_train);
		List<TrainSchedule> stations = (List<TrainSchedule>) getIntent().getSerializableExtra(BundleKeyStations);

		((TextView) findViewById(R.id.title_text)).setText(trainTicket.getMRC() + "经停站");
		findViewById(R.id.backBtn).setOnClickListener(this);

		LayoutInflater inflater = LayoutInflater.from(this);
		LinearLayout ll_history_site = (LinearLayout) findViewById(R.id.ll_history_site);
		// Every row is inflated up front rather than recycled, so the cost grows with the number
		// of stations.
		for (int i = 0; i < stations.size(); i++) {
			TrainSchedule s = stations.get(i);
			View view = inflater.inflate(R.layout.pass_site_activity_item, null);
			((TextView) view.findViewById(R.id.tv_site_num)).setText(String.valueOf(i + 1));
			TextView tv_site_name = (TextView) view.findViewById(R.id.tv_site_name);
			tv_site_name.setText(s.getByk());
			((TextView) view.findViewById(R.id.tv_arrived_time)).setText(s.getAup());
			((TextView) view.findViewById(R.id.tv_start_time)).setText(s.getArk());
			((TextView) view.findViewById(R.id.tv_cost_time)).setText(s.getSwb());
			((TextView) view.findViewById(R.id.tv_cost_road)).setText(s.getKbv());
			// 高亮出发站和到达站
			if (s.getByk().equals(trainTicket.getBYK()) || s.getByk().equals(trainTicket.getVML())) {
				tv_site_name.setTextColor(Color.rgb(255, 156, 0));
			}
			// Even indexes are white, so the 1st, 3rd and 5th rows are white and the others gray.
			view.setBackgroundResource(i % 2 == 0 ? R.color.white : R.color.list_item_gray);
			ll_history_site.addView(view);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.backBtn) {
			finish();
		}
	}
}
