/*
 * A test screen for several widgets. Two title tabs slide a half-width cursor under the tapped one
 * over 200 ms and swap their text colors. A button loads an image by URL into a SmartImageView.
 * Other helpers try a seek bar thumb, a timed progress run, a register call through LoopJClient
 * and a tip dialog.
 */
package com.renbevel.dajiaotong.activity;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.renbevel.dajiaotong.R;
import com.renbevel.dajiaotong.model.AppUserInfo;
import com.renbevel.dajiaotong.net.DJTApiConst;
import com.renbevel.dajiaotong.net.LoopJClient;
import com.renbevel.dajiaotong.utils.SPUtil;
import com.renbevel.dajiaotong.utils.Util;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.image.SmartImageView;

public class TestActivity extends FragmentActivity implements
		android.view.View.OnClickListener {

	SeekBar mSeekBar;
	ProgressBar progressBar1;

	ImageView testImg;

	// flight info by time
	ViewFlipper timeFlipper;

	SmartImageView imgFlightIcon;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.test);
		
		this.imgFlightIcon = (SmartImageView)findViewById(R.id.flightIcon);
		

		this.findViewById(R.id.btnTest).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						loadImg();
					}
				});

		// initView sets the title colors and listeners; InitImageView then sizes the cursor once
		// its parent has been measured.
		initView();
		InitImageView();

	}

	void initView() {
		flightNumBtn = (TextView) findViewById(R.id.ivFlightNum);
		flightNumBtn.setOnClickListener(this);
		flightCityBtn = (TextView) findViewById(R.id.ivFlightCity);
		flightCityBtn.setOnClickListener(this);
		
		// White marks the selected title and orange the other one; the flight number title starts
		// selected.
		flightNumBtn.setTextColor(Color.rgb(255, 255, 255));
		flightCityBtn.setTextColor(Color.rgb(255, 150, 0));
	}

	private ImageView iv_way_type_cursor;

	private TextView flightNumBtn, flightCityBtn;

	/**
	 * Never assigned, so it stays 0 and one cursor step equals bmpW.
	 */
	private int offset = 0;

	private int bmpW; // 动画图片宽度

	private Animation animation = null;

	private void InitImageView() {

		iv_way_type_cursor = (ImageView) findViewById(R.id.iv_way_type_cursor);

		final View rl_cursor_parent = findViewById(R.id.rl_cursor_parent);

		ViewTreeObserver vto = rl_cursor_parent.getViewTreeObserver();
		// Runs before every draw, so the cursor is resized to half the parent's measured width
		// whenever the layout changes. Returning true lets the frame draw.
		vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			@Override
			public boolean onPreDraw() {
				final int screenW = rl_cursor_parent.getMeasuredWidth();
				bmpW = screenW / 2;
				FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(bmpW, FrameLayout.LayoutParams.FILL_PARENT);
				iv_way_type_cursor.setLayoutParams(lp);
				return true;
			}
		});

		Matrix matrix = new Matrix();
		// A zero translation, so the cursor starts at the left, under the flight number title.
		matrix.postTranslate(0, 0);

		iv_way_type_cursor.setImageMatrix(matrix);
	}

	private void setAnimWay(boolean isOneWay) {
		// Cursor step in pixels: with a 720-pixel parent, bmpW is 360 and one is 360 + 0 * 2 =
		// 360. One-way slides from 360 back to 0, and round-way slides from 0 to 360.
		int one = bmpW + offset * 2;
		if (isOneWay) {
			animation = new TranslateAnimation(one, 0, 0, 0);
		} else {
			animation = new TranslateAnimation(0, one, 0,	0);
		}
		// Keeps the cursor at its end position after the slide instead of snapping back.
		animation.setFillAfter(true);
		animation.setDuration(200);
		iv_way_type_cursor.startAnimation(animation);
	}

	// 设置标题颜色
	private void oneWayOnClick() {
		setAnimWay(true);
		flightNumBtn.setTextColor(Color.rgb(255, 255, 255));
		flightCityBtn.setTextColor(Color.rgb(255, 150, 0));
	}

	// 设置标题颜色
	private void roundWayOnClick() {
		setAnimWay(false);
		flightNumBtn.setTextColor(Color.rgb(255, 150, 0));
		flightCityBtn.setTextColor(Color.rgb(255, 255, 255));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ivFlightNum:

			oneWayOnClick();
			break;
		case R.id.ivFlightCity:
			roundWayOnClick();
			break;
		default:
			break;
		}
	}

	void loadImg() {
		final String imgUrl = "http://cdn.feeyo.com/fimg/ticket/img/air_new/small/MU.png";
		// SmartImageView fetches the image from the URL itself and shows it once loaded.
		imgFlightIcon.setImageUrl(imgUrl);
	}

	void testSeekBar() {

		progressBar1 = (ProgressBar) findViewById(R.id.progressBar);
		mSeekBar = (SeekBar) findViewById(R.id.seekbar);

		// Bounds match the drawable's own size, so the thumb draws at its intrinsic dimensions.
		Drawable drawable = getResources().getDrawable(R.drawable.seekbar_slider);
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
				drawable.getIntrinsicHeight());

		mSeekBar.setThumb(drawable);

	}

	/**
	 * progressBar1 and mSeekBar are looked up only in testSeekBar, so that method must run before
	 * this task posts progress.
	 */
	void startTry2() {
		new AsyncTask<Void, Integer, Void>() {

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected Void doInBackground(Void... params) {
				// Publishes 0, then 10 through 100 every 500 ms: eleven updates over about five
				// seconds.
				int i = 0;
				publishProgress(i);
				while (i < 100) {
					try {
						Thread.sleep(500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					i += 10;
					publishProgress(i);
				}
				return null;
			}

			protected void onPostExecute(Void result) {
				super.onPostExecute(result);
			}

			// Runs on the UI thread and moves both bars to the published value.
			protected void onProgressUpdate(Integer... values) {
				super.onProgressUpdate(values);
				Util.Debug("progress " + values[0]);
				progressBar1.setProgress(values[0]);
				mSeekBar.setProgress(values[0]);
			};

		}.execute();
	}

	AppUserInfo getAppUserInfo() {
		return SPUtil.getAppUserInfo(this);

	}

	void djtReg() {
		String url = DJTApiConst.getAbsoluteUrl("api/member/register");
		RequestParams params = new RequestParams();
		// Sends a fixed uname form field to the register path built by DJTApiConst.
		params.put("uname", "13800000000");
		LoopJClient.post(this, url, params, callback);
	}

	/**
	 * Shared response handler that only logs start, finish, the response body on success and the
	 * error message on failure.
	 */
	AsyncHttpResponseHandler callback = new AsyncHttpResponseHandler() {

		@Override
		public void onStart() {
			super.onStart();
			Util.Debug("start ");
		}

		@Override
		public void onFinish() {
			super.onFinish();
			Util.Debug("finish");
		}

		@Override
		public void onSuccess(int statusCode, String content) {
			super.onSuccess(statusCode, content);
			Util.Debug("success [" + content + "]");
		}

		@Override
		public void onFailure(Throwable error, String content) {
			super.onFailure(error, content);
			Util.Debug("failure [" + error.getMessage());
		}

	};
	
	void testDlg(){
		// Shows a tip dialog with the booking-success text; its button shows a toast.
		Util.showTipDlg(this, R.string.oper_tips, R.string.book_ticket_ok, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Util.showToast(TestActivity.this, "click ok");
				
			}
		}
		);
	}

}
