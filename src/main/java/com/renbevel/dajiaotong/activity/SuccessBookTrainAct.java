/*
 * Shows the fixed layout confirming a train ticket booking; it reads no extras and handles no
 * input.
 */
package com.renbevel.dajiaotong.activity;

import android.os.Bundle;

import com.renbevel.dajiaotong.R;

/*
 * 预定火车票成功
 */
public class SuccessBookTrainAct extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.success_book_train_activity);
	}

}
