package com.renbevel.dajiaotong.activity;

import android.os.Bundle;

import com.renbevel.dajiaotong.R;

public class PassSiteAct extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.pass_site_activity);

	}
}
