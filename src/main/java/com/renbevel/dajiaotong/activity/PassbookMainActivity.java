/*
 * Loads and shows the frequent-flyer cards for the user id read from the app singleton, but only
 * after the terms are accepted. Acceptance is stored as a flag in the "djtconfig" preferences, so
 * every later onCreate skips the terms layout. The card list comes from a signed POST answered by
 * one shared handler, which rebuilds the card column on each load. Each card view is wired with
 * its own listeners that flip it, refresh its back side or open the search and handbook screens.
 * The back side is filled by a second signed POST for that card. Returning from the add-card
 * screen with RESULT_OK reloads the whole list.
 */
package com.renbevel.dajiaotong.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.renbevel.dajiaotong.R;
import com.renbevel.dajiaotong.app.MyApp;
import com.renbevel.dajiaotong.custom.view.DisplayNextView;
import com.renbevel.dajiaotong.custom.view.TitleView;
import com.renbevel.dajiaotong.model.PassCardDetailInfo;
import com.renbevel.dajiaotong.model.PassCardInfo;
import com.renbevel.dajiaotong.net.LoopJClient;
import com.renbevel.dajiaotong.utils.JsonNet;
import com.renbevel.dajiaotong.utils.Util;
import com.renbevel.dajiaotong.utiltools.Rotate3dAnimation;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 常旅客卡包
 * 
 * 首次进入先同意服务条款；之后列出用户已添加的常旅客卡，卡片正面是卡号和等级，翻到背面查看里程，
 * 并可进入添加常旅客卡、里程兑换查询和会员手册。
 */
public class PassbookMainActivity extends BaseFragActivity {

	/**
	 * Request code for the add-card screen; onActivityResult reloads only when this code comes
	 * back with RESULT_OK, so a cancelled add leaves the list untouched.
	 */
	static final int ReqCodeAddCard = 0x07;
	/**
	 * Preference key in "djtconfig"; an absent key reads as false, so a fresh install sees the
	 * terms first.
	 */
	static final String KeyAgreeTerm = "pbAgreeTerm";

	/**
	 * Read once in onCreate and sent as "userid" by both the list request and every detail
	 * request.
	 */
	String mUserId;
	LinearLayout mCardsPart;
	/**
	 * Looked up in showCardList; the list handler and showTip use them, so no list load may run
	 * before that layout is set.
	 */
	View mProgressView;
	TextView mTipView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mUserId = MyApp.getInstance().getPassbookUserId();

		SharedPreferences sp = getSharedPreferences("djtconfig",
				Context.MODE_PRIVATE);
		// Picks the first screen from the stored flag; each branch calls setContentView itself.
		if (sp.getBoolean(KeyAgreeTerm, false))
			showCardList();
		else
			showTerms();
	}

	/**
	 * Each setContentView brings a new title view, so this is called again after every layout swap
	 * to hook back to finish.
	 */
	void initTitle() {
		TitleView title = (TitleView) findViewById(R.id.titleView);
		title.setOnBackListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * 服务条款，同意后进入卡包
	 */
	void showTerms() {
		setContentView(R.layout.activity_passbook_agreen_wb);
		initTitle();
		TextView content = (TextView) findViewById(R.id.partContent);
		content.setText(getString(R.string.passbook_term1) + "\n\n"
				+ getString(R.string.passbook_term2) + "\n\n"
				+ getString(R.string.passbook_term3));
		findViewById(R.id.btnAgree).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// commit writes synchronously, so the flag is stored before the list layout
				// replaces the terms.
				getSharedPreferences("djtconfig", Context.MODE_PRIVATE).edit()
						.putBoolean(KeyAgreeTerm, true).commit();
				showCardList();
			}
		});
	}

	void showCardList() {
		setContentView(R.layout.passbook_list_activity);
		initTitle();
		TitleView title = (TitleView) findViewById(R.id.titleView);
		title.setOnRightListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(PassbookMainActivity.this,
						PassbookAddActivity.class);
				// The result returns through onActivityResult under ReqCodeAddCard.
				startActivityForResult(intent, ReqCodeAddCard);
			}
		});
		mCardsPart = (LinearLayout) findViewById(R.id.wholeCard);
		mProgressView = findViewById(R.id.progressView);
		mTipView = (TextView) findViewById(R.id.tipView);

		// Called only after the three views above are found, because the list handler touches them
		// from onStart on.
		getPassCards();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == ReqCodeAddCard && resultCode == RESULT_OK)
			getPassCards();
	}

	/**
	 * 从后台获取用户已添加的常旅客卡
	 */
	void getPassCards() {
		List<NameValuePair> paramPair = new ArrayList<NameValuePair>();
		paramPair.add(new BasicNameValuePair("userid", mUserId));
		paramPair.add(new BasicNameValuePair("apiid", "2"));
		// The signature is computed from the pairs already in the list, so it is appended last.
		paramPair.add(JsonNet.getSignatureParam(paramPair));

		RequestParams params = LoopJClient.fromNameValuePair(paramPair);
		LoopJClient.postRaw("https://ffp.feeyo.com/ext_interface/userlist.php",
				params, cardsCallback);
	}

	/**
	 * One handler for every list load; onStart shows the spinner and hides any earlier tip, so
	 * each reload starts from the same state.
	 */
	AsyncHttpResponseHandler cardsCallback = new AsyncHttpResponseHandler() {

		@Override
		public void onStart() {
			super.onStart();
			mProgressView.setVisibility(View.VISIBLE);
			mTipView.setVisibility(View.GONE);
		}

		@Override
		public void onFailure(Throwable error, String content) {
			super.onFailure(error, content);
			showTip("获取常旅客卡失败");
			Util.Debug("onFailure[" + error.getMessage() + "][" + content + "]");
		}

		@Override
		public void onSuccess(String content) {
			super.onSuccess(content);
			// A status other than "success" puts error_code and error into the tip instead of
			// touching the list.
			JSONObject json = JSONObject.parseObject(content);
			if ("success".equals(json.getString("status"))) {
				List<PassCardInfo> cards = JSONObject.parseArray(
						json.getString("data"), PassCardInfo.class);
				// Old card views are removed first, so a reload after adding a card does not list
				// the earlier cards twice.
				mCardsPart.removeAllViews();
				for (PassCardInfo card : cards) {
					addCardView(card);
				}
				// An empty list ends in a tip pointing to the title's right button; otherwise only
				// the spinner is hidden, and the tip stays hidden from onStart.
				if (cards.size() == 0)
					showTip("您还没有添加常旅客卡，点击右上角添加");
				else
					mProgressView.setVisibility(View.GONE);
			} else {
				showTip("获取常旅客卡失败[" + json.getString("error_code")
						+ "]" + json.getString("error"));
			}
		}
	};

	/**
	 * Shared end state for failure, error status and empty list: spinner off, tip on with the
	 * given text.
	 */
	void showTip(String tip) {
		mProgressView.setVisibility(View.GONE);
		mTipView.setVisibility(View.VISIBLE);
		mTipView.setText(tip);
	}

	/**
	 * 一张卡：正面卡号和等级，背面里程；正背面通过翻转切换
	 */
	void addCardView(final PassCardInfo card) {
		// Inflated against mCardsPart without attaching, so it gets that parent's layout params;
		// it is added by addView at the end.
		View body = getLayoutInflater().inflate(R.layout.card_body, mCardsPart,
				false);
		final View container = body.findViewById(R.id.wholeCard2);
		final View face = body.findViewById(R.id.front);
		final View back = body.findViewById(R.id.back);

		face.setBackgroundResource(cardFaceRes(card.getAircorpCode()));
		((TextView) face.findViewById(R.id.cardType)).setText(card.getwName()
				+ "  " + card.getUiLevel());
		((TextView) face.findViewById(R.id.cardNo)).setText(card
				.getUiCardnumber() + "  " + card.getUiName());

		face.findViewById(R.id.toBack).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						// Each flip to the back starts a fresh detail request for this card, and
						// its reply fills this same back view.
						flipCard(container, face, back, false);
						getCardDetail(card, back);
					}
				});
		back.findViewById(R.id.toFace).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						flipCard(container, face, back, true);
					}
				});
		// Refresh repeats the detail request without flipping.
		back.findViewById(R.id.btnRefresh).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						getCardDetail(card, back);
					}
				});
		back.findViewById(R.id.btnSearch).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						Intent intent = new Intent(PassbookMainActivity.this,
								PassbookSearchActivity.class);
						intent.putExtra(PassbookSearchActivity.BundleKey_PBAirCode,
								card.getAircorpCode());
						startActivity(intent);
					}
				});
		back.findViewById(R.id.btnHandbook).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						Intent intent = new Intent(PassbookMainActivity.this,
								HandbookActivity.class);
						intent.putExtra(HandbookActivity.BundleKeyCorpCode,
								card.getAircorpCode());
						startActivity(intent);
					}
				});

		mCardsPart.addView(body);
	}

	/**
	 * Maps the four handled codes to their card faces; any other code, null included, gets
	 * card_back, since equals on a literal never throws.
	 */
	int cardFaceRes(String corpCode) {
		if ("CA".equals(corpCode))
			return R.drawable.card_ca_m;
		if ("CZ".equals(corpCode))
			return R.drawable.card_cz_m;
		if ("MU".equals(corpCode))
			return R.drawable.card_mu_m;
		if ("HU".equals(corpCode))
			return R.drawable.card_hu_m;
		return R.drawable.card_back;
	}

	/**
	 * 前半程转到90度，之后由DisplayNextView换面并转完后半程
	 */
	void flipCard(View container, View face, View back, boolean toFront) {
		// Pivot at the container's centre, e.g. a 600×360 px card turns around (300, 180); a card
		// not yet laid out has size 0 and turns around its corner.
		float centerX = container.getWidth() / 2.0f;
		float centerY = container.getHeight() / 2.0f;
		// From the face this turns 0 to 90 degrees, back to the face 180 to 90, so the card always
		// ends edge-on for the swap.
		Rotate3dAnimation rotation = new Rotate3dAnimation(toFront ? 180 : 0,
				90, centerX, centerY, 310.0f, true);
		rotation.setDuration(500);
		// Fill-after holds the card at 90 degrees until DisplayNextView takes over when this
		// animation ends.
		rotation.setFillAfter(true);
		rotation.setInterpolator(new AccelerateInterpolator());
		rotation.setAnimationListener(new DisplayNextView(container, face,
				back, toFront));
		container.startAnimation(rotation);
	}

	/**
	 * 从后台获取一张卡的里程和升级信息，显示在卡片背面
	 */
	void getCardDetail(PassCardInfo card, final View back) {
		List<NameValuePair> paramPair = new ArrayList<NameValuePair>();
		paramPair.add(new BasicNameValuePair("userid", mUserId));
		paramPair.add(new BasicNameValuePair("apiid", "2"));
		// wuid picks the card, and the signature is again appended after all three pairs.
		paramPair.add(new BasicNameValuePair("wuid", String.valueOf(card
				.getWuid())));
		paramPair.add(JsonNet.getSignatureParam(paramPair));

		// Looked up per request; the handler writes only into the back view it was given, so
		// replies for different cards never mix.
		final View progress = back.findViewById(R.id.progressBar);
		final TextView stamp = (TextView) back.findViewById(R.id.freshStamp);
		RequestParams params = LoopJClient.fromNameValuePair(paramPair);
		LoopJClient.postRaw("https://ffp.feeyo.com/ext_interface/userinfo.php",
				params, new AsyncHttpResponseHandler() {

					@Override
					public void onStart() {
						super.onStart();
						progress.setVisibility(View.VISIBLE);
					}

					@Override
					public void onFailure(Throwable error, String content) {
						super.onFailure(error, content);
						progress.setVisibility(View.GONE);
						stamp.setText("获取里程失败");
					}

					@Override
					public void onSuccess(String content) {
						super.onSuccess(content);
						// The progress bar is hidden before parsing, so it goes away on both the
						// success and the error status.
						progress.setVisibility(View.GONE);
						JSONObject json = JSONObject.parseObject(content);
						if ("success".equals(json.getString("status"))) {
							showCardDetail(back, JSONObject.parseObject(
									json.getString("data"),
									PassCardDetailInfo.class));
							// The stamp gets the local month, day, hour and minute only when the
							// detail parsed; an error status writes the server's error text
							// instead.
							stamp.setText("更新于 "
									+ new SimpleDateFormat("MM-dd HH:mm")
											.format(new Date()));
						} else {
							stamp.setText("获取里程失败[" + json.getString("error")
									+ "]");
						}
					}
				});
	}

	/**
	 * Fills the three rows of a card's back from the parsed detail, appending unit after each
	 * distance.
	 */
	void showCardDetail(View back, PassCardDetailInfo info) {
		TextView totalMarch = (TextView) back.findViewById(R.id.totalMarch);
		TextView upgradeMiles = (TextView) back.findViewById(R.id.upgradeMiles);
		TextView updateSegments = (TextView) back
				.findViewById(R.id.updateSegments);

		totalMarch.setText("累计里程 " + info.uiFiySum + info.unit + "，可用 "
				+ info.uiFlyOver + info.unit);
		// A null or empty next level marks the top tier; the upgrade arrays are then not read and
		// the segment row is cleared.
		if (TextUtils.isEmpty(info.uiLevel_next)) {
			upgradeMiles.setText(info.uiLevel + "，已是最高等级");
			updateSegments.setText("");
		} else {
			// Both arrays are read at 0 and 1 and need at least two entries; e.g.
			// uiUpgradeTheMileage {18000, 40000} with unit "km" shows "定级里程 18000/40000km".
			upgradeMiles.setText("升级" + info.uiLevel_next + "：定级里程 "
					+ info.uiUpgradeTheMileage[0] + "/"
					+ info.uiUpgradeTheMileage[1] + info.unit);
			updateSegments.setText("或定级航段 " + info.uiUpgradeTheSegment[0]
					+ "/" + info.uiUpgradeTheSegment[1]);
		}
	}
}
