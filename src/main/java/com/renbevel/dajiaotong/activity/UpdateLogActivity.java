/*
 * Shows the update-log images in a swipeable ViewPager, reusing the navigation_act layout with its
 * title bar hidden. The pages come from the drawable ids in resIds, which are passed to
 * NaviPagerAdapter together with the support FragmentManager.
 */
package com.renbevel.dajiaotong.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.renbevel.dajiaotong.R;
import com.renbevel.dajiaotong.adapter.NaviPagerAdapter;

public class UpdateLogActivity extends BaseFragActivity {
	int[] resIds = {
		R.drawable.update_log_1,
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.navigation_act);
		this.findViewById(R.id.ll_title_bar).setVisibility(View.GONE);

		ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);

		NaviPagerAdapter adapter = new NaviPagerAdapter(
				getSupportFragmentManager(), resIds, false);
		viewPager.setAdapter(adapter);
	}
}
