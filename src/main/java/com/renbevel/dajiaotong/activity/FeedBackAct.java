/*
 * Sends a feedback text plus the email and phone fields as query parameters of a GET request run
 * on an AsyncTask. Empty input, or a repeat of the last text that was sent successfully, is
 * stopped with a toast before any request is made. temp_content is only updated after a send
 * succeeds, which is what makes the duplicate check work.
 */
package com.renbevel.dajiaotong.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.renbevel.dajiaotong.R;
import com.renbevel.dajiaotong.utils.JsonNet;
import com.renbevel.dajiaotong.utiltools.DeviceUtil;

import java.util.HashMap;
import java.util.Map;

public class FeedBackAct extends BaseActivity {

	private TextView title_text;
	private ImageView backBtn;
	EditText et_feed_content;
	EditText et_feed_email;
	EditText et_feed_tel;
	Button btn_commit;
	String[] requestResult = new String[2];
	/**
	 * Holds the last successfully sent text. Empty input is rejected before this comparison, so
	 * the initial empty value never blocks a send.
	 */
	String temp_content="";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feed_back_activity);
		setupView();
	}

	private void setupView() {
		title_text = (TextView) findViewById(R.id.title_text);
		title_text.setText("意见反馈");
		backBtn = (ImageView) findViewById(R.id.backBtn);
		backBtn.setVisibility(View.VISIBLE);
		// The activity itself is the click listener, and onClick below dispatches by view id.
		backBtn.setOnClickListener(this);
		et_feed_content = (EditText) findViewById(R.id.et_feed_content);
		et_feed_email = (EditText) findViewById(R.id.et_feed_email);
		et_feed_tel = (EditText) findViewById(R.id.et_feed_tel);
		btn_commit = (Button) findViewById(R.id.btn_commit);
		btn_commit.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_commit:
			commit();
			break;
		case R.id.backBtn:
			finish();
			break;
		}
	}

	private void commit() {
		final String str_feed_content = et_feed_content.getText().toString().trim();
		// After the trim, input made only of whitespace counts as empty.
		if (str_feed_content == null || "".equals(str_feed_content)) {
			Toast.makeText(this, "请输入反馈意见", Toast.LENGTH_SHORT).show();
		} else if (str_feed_content.equals(temp_content)) {
			Toast.makeText(this, "反馈信息重复", Toast.LENGTH_SHORT).show();
		} else {
			new AsyncTask<Void, Void, Boolean>() {
				@Override
				protected void onPreExecute() {
					pd.show();
					super.onPreExecute();
				}

				@Override
				protected Boolean doInBackground(Void... params) {
					try {
						String semail = et_feed_email.getText().toString();
						String stel = et_feed_tel.getText().toString();
						String mac = DeviceUtil.getMacAddress(FeedBackAct.this);
						Map<String, String> map_params = new HashMap<String, String>();
						map_params.put("sremark", str_feed_content);
						map_params.put("semail", semail);
						map_params.put("stel", stel);
						map_params.put("mac", mac);
						// Only a null response or an exception counts as failure; any non-null
						// body, even an empty one, is treated as success.
						if (JsonNet.doGet("http://www.travelinfo.example/webhbdr/services/airlineSuggest/default.asp", map_params) == null) {
							return false;
						}

					} catch (Exception e) {
						e.printStackTrace();
						return false;
					}

					return true;
				}

				@Override
				protected void onPostExecute(Boolean result) {
					pd.cancel();
					super.onPostExecute(result);
					if (!result) {
						Toast.makeText(FeedBackAct.this, "提交失败，请重试", Toast.LENGTH_SHORT).show();
						return;
					}
					Toast.makeText(FeedBackAct.this, "感谢您的宝贵意见", Toast.LENGTH_SHORT).show();
					// The box is read again when the request finishes, so text edited while the
					// request ran is what gets recorded for the duplicate check.
					temp_content = et_feed_content.getText().toString().trim();
				}
			}.execute();
		}
	}
}
