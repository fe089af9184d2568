/*
 * Account page of the train booking flow: it shows the user name held by MyApp and routes each
 * button to another screen, with every click going through onClick.
 */
package com.renbevel.dajiaotong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.renbevel.dajiaotong.R;
import com.renbevel.dajiaotong.app.MyApp;
import com.renbevel.dajiaotong.custom.view.TopTitle;

public class TrainAccountAct extends BaseActivity {

	TextView tv_user_name;//用户名

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.train_account_activity);
		initCtrlView();
	}

	private void initCtrlView() {
		TopTitle topTitle = (TopTitle) findViewById(R.id.topTitle);
		topTitle.setOnBackListener(this);
		tv_user_name = (TextView)findViewById(R.id.tv_user_name);
		tv_user_name.setText(MyApp.getInstance().getUserName());

		findViewById(R.id.orderComplete).setOnClickListener(this);
		findViewById(R.id.orderUncomplete).setOnClickListener(this);
		findViewById(R.id.exitLogin).setOnClickListener(this);
		findViewById(R.id.cancelBookTicket).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// BaseActivity handles the click first; the switch then acts on this screen's own ids,
		// including the back button of TopTitle.
		super.onClick(v);
		
		Intent intent=null;
		switch (v.getId()) {
		case R.id.btnBack:
			finish();
			break;
		case R.id.orderUncomplete:
			intent = new Intent(this, TrainOrderCompleteAct.class);
			// Both order buttons open the same screen; is_complete_type is false here and true for
			// orderComplete.
			intent.putExtra("is_complete_type", false);
			startActivity(intent);
			break;
		case R.id.orderComplete:
			intent = new Intent(this, TrainOrderCompleteAct.class);
			intent.putExtra("is_complete_type", true);
			startActivity(intent);
			break;
		case R.id.exitLogin:
			// Clears the stored user name, then opens BookTrainTicketFrontAct with rollToFrontType
			// 1. cancelBookTicket opens the same screen with 0 and keeps the name.
			MyApp.getInstance().setUserName(null);
			intent = new Intent(this, BookTrainTicketFrontAct.class);
			intent.putExtra("rollToFrontType", 1);
			startActivity(intent);
			break;
		case R.id.cancelBookTicket:
			intent = new Intent(this, BookTrainTicketFrontAct.class);
			intent.putExtra("rollToFrontType", 0);
			startActivity(intent);
			break;

		default:
			break;
		}
	}
}
