/*
 * Displays one flight as a two-sided card: the front is filled from the Flight's FlightInfo, and
 * the back lists push messages fetched on the first flip. The pager creates it through getInstance
 * and later pushes fresh data through updateFragInfo. showInfo redraws the front, reads the local
 * focused-flight table and starts a preceding-flight request. Three AsyncTasks send requests
 * signed by getSignedParam, and each result is dropped if the fragment is no longer added.
 * Focusing or unfocusing writes the local table only after the server answers "1", then notifies
 * the listener.
 */
package com.renbevel.dajiaotong.activity.frag;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.renbevel.dajiaotong.R;
import com.renbevel.dajiaotong.custom.view.DisplayNextView;
import com.renbevel.dajiaotong.custom.view.DotsIndicator;
import com.renbevel.dajiaotong.db.dao.FlightDbDao;
import com.renbevel.dajiaotong.engine.FlightNumDetailEngine;
import com.renbevel.dajiaotong.model.Flight;
import com.renbevel.dajiaotong.model.FlightInfo;
import com.renbevel.dajiaotong.model.PreFlightItem;
import com.renbevel.dajiaotong.model.PreFlightRoot;
import com.renbevel.dajiaotong.model.PushMsgRoot;
import com.renbevel.dajiaotong.model.PushRecordInfo;
import com.renbevel.dajiaotong.utils.NetUrl;
import com.renbevel.dajiaotong.utils.Util;
import com.renbevel.dajiaotong.utiltools.DeviceUtil;
import com.renbevel.dajiaotong.utiltools.MD5;
import com.renbevel.dajiaotong.utiltools.Rotate3dAnimation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 单个航班的动态页：正面是航班详情，翻到背面是该航班的推送消息；可关注、取消关注该航班
 * 
 */
public class FlightStatus2Fragment extends Fragment implements View.OnClickListener {

	/**
	 * 关注、取消关注成功后回调
	 */
	public interface OnFlightInterestListener {
		/**
		 * isFocusAction is true after a flight was focused and false after it was unfocused; v is
		 * the focus button that was clicked.
		 */
		void onFlightInterest(View v, boolean isFocusAction);
	}

	private static final String BundleKeyIndex = "flight_index";
	private static final String BundleKeyFlight = "flight_item";
	private static final String BundleKeyLoaded = "flight_loaded";
	private static final String BundleKeyCount = "flight_count";

	int mIndex; // 在翻页中的位置
	int mCount; // 总页数
	Flight mFlight;
	boolean mIsLoaded; // false时显示加载中
	/**
	 * Set only after a successful message fetch, so a failed fetch is retried on the next flip to
	 * the back.
	 */
	boolean mIsMsgLoaded = false;
	OnFlightInterestListener mListener;
	FlightDbDao mFlightDao;

	View mRootView, mCard, mFace, mBack, mDetailLoading, mMsgLoading, mEmptyMsg;
	TextView mTitleNo, mTitleInc, mDepCode, mArrCode, mFlightState, mDepName, mArrName, mDepTime, mArrTime,
			mDepPort, mArrPort, mDepWeather, mArrWeather, mPreFlight, mTitle1, mTime1, mTitle2, mTime2;
	Button mBtnFocus;
	ListView mMsgList;

	/**
	 * The listener is kept in a field rather than in the arguments; onAttach falls back to the
	 * hosting activity when it is null. count sizes the dot indicator and index picks which dot
	 * gets focus.
	 */
	public static FlightStatus2Fragment getInstance(int index, Flight flight, boolean isLoaded,
			OnFlightInterestListener listener, int count) {
		FlightStatus2Fragment f = new FlightStatus2Fragment();
		Bundle args = new Bundle();
		args.putInt(BundleKeyIndex, index);
		args.putSerializable(BundleKeyFlight, flight);
		args.putBoolean(BundleKeyLoaded, isLoaded);
		args.putInt(BundleKeyCount, count);
		f.setArguments(args);
		f.mListener = listener;
		return f;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		if (mListener == null && activity instanceof OnFlightInterestListener)
			mListener = (OnFlightInterestListener) activity;
		// The dao is used on the UI thread by isFocused and on a worker thread by FocusAsync.
		mFlightDao = new FlightDbDao(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		mIndex = args.getInt(BundleKeyIndex);
		mCount = args.getInt(BundleKeyCount);
		// Arguments are read only while mFlight is null, so a repeated onCreate on the same
		// instance keeps a flight and load state already changed through updateFragInfo.
		if (mFlight == null) {
			mFlight = (Flight) args.getSerializable(BundleKeyFlight);
			mIsLoaded = args.getBoolean(BundleKeyLoaded);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mRootView = inflater.inflate(R.layout.frag_flight_status2, container, false);
		mTitleNo = (TextView) mRootView.findViewById(R.id.titleFlightNo);
		mTitleInc = (TextView) mRootView.findViewById(R.id.titleFlightInc);
		mBtnFocus = (Button) mRootView.findViewById(R.id.btnAddFocus);
		mBtnFocus.setOnClickListener(this);
		mCard = mRootView.findViewById(R.id.statusCard);
		mFace = mRootView.findViewById(R.id.statusFace);
		mBack = mRootView.findViewById(R.id.statusBack);
		// 正面
		mDepCode = (TextView) mRootView.findViewById(R.id.depCode);
		mArrCode = (TextView) mRootView.findViewById(R.id.arrCode);
		mFlightState = (TextView) mRootView.findViewById(R.id.flightState);
		mDepName = (TextView) mRootView.findViewById(R.id.depName);
		mArrName = (TextView) mRootView.findViewById(R.id.arrName);
		mDepTime = (TextView) mRootView.findViewById(R.id.depTime);
		mArrTime = (TextView) mRootView.findViewById(R.id.arrTime);
		mDepPort = (TextView) mRootView.findViewById(R.id.depPort);
		mArrPort = (TextView) mRootView.findViewById(R.id.arrPort);
		mDepWeather = (TextView) mRootView.findViewById(R.id.depWeather);
		mArrWeather = (TextView) mRootView.findViewById(R.id.arrWeather);
		mPreFlight = (TextView) mRootView.findViewById(R.id.preFlightStatus);
		mTitle1 = (TextView) mRootView.findViewById(R.id.curFlightTitle1);
		mTime1 = (TextView) mRootView.findViewById(R.id.curFlightTime1);
		mTitle2 = (TextView) mRootView.findViewById(R.id.curFlightTitle2);
		mTime2 = (TextView) mRootView.findViewById(R.id.curFlightTime2);
		mDetailLoading = mRootView.findViewById(R.id.detailLoading);
		mRootView.findViewById(R.id.btn2Message).setOnClickListener(this);
		DotsIndicator dots = (DotsIndicator) mRootView.findViewById(R.id.dotIndicator);
		// A single page shows no dots; with three flights and index 1 the middle dot gets focus.
		if (mCount > 1) {
			dots.setupDots(mCount);
			dots.setFocuseByIndex(mIndex);
		} else {
			dots.setVisibility(View.GONE);
		}
		// 背面
		mMsgList = (ListView) mRootView.findViewById(R.id.flightStatusList);
		mEmptyMsg = mRootView.findViewById(R.id.emptyPushMsg);
		mMsgLoading = mRootView.findViewById(R.id.msgLoading);
		mRootView.findViewById(R.id.btn2Detail).setOnClickListener(this);

		// Both run after every view is bound because they write into those views; this is also
		// where state set before the view existed gets drawn.
		showInfo();
		showLoadState();
		return mRootView;
	}

	/**
	 * 更新航班信息
	 * 
	 * @param isLoaded
	 *            false 进入加载状态，true 加载结束
	 * @param info
	 *            新的航班信息，null时保持原有信息
	 */
	public void updateFragInfo(boolean isLoaded, FlightInfo info) {
		mIsLoaded = isLoaded;
		// info is written into mFlight, so this must not be called before onCreate has read the
		// arguments.
		if (info != null)
			mFlight.setFlightInfo(info);
		// Before the view exists the state is only stored, and onCreateView draws it later.
		if (mRootView != null) {
			showLoadState();
			if (info != null)
				showInfo();
		}
	}

	void showLoadState() {
		mDetailLoading.setVisibility(mIsLoaded ? View.GONE : View.VISIBLE);
	}

	void showInfo() {
		// Each call also queries the database and starts a new PreFlightAsync, so every refresh
		// with new info refetches the preceding flight.
		FlightInfo info = mFlight.getFlightInfo();
		mTitleNo.setText(info.getFlightNum());
		mTitleInc.setText(info.getAirline());
		mDepCode.setText(info.getDepCode());
		mArrCode.setText(info.getArrCode());
		mFlightState.setText(info.getFlightStatus());
		mDepName.setText(info.getDepCity());
		mArrName.setText(info.getArrCity());
		mDepTime.setText("计划" + info.getDplan());
		mArrTime.setText("计划" + info.getAplan());
		mDepPort.setText(info.getDepTerminal());
		mArrPort.setText(info.getArrTerminal());
		mDepWeather.setText(info.getDepWeatherImg() + " " + info.getDepTemperature());
		mArrWeather.setText(info.getArrWeatherImg() + " " + info.getArrTemperature());
		// 有实际时间显示实际时间，否则显示预计时间
		boolean depActual = hasTime(info.getDactual());
		mTitle1.setText(depActual ? "实际起飞" : "预计起飞");
		mTime1.setText(depActual ? info.getDactual() : info.getDexpected());
		boolean arrActual = hasTime(info.getAactual());
		mTitle2.setText(arrActual ? "实际到达" : "预计到达");
		mTime2.setText(arrActual ? info.getAactual() : info.getAexpected());
		showFocusState();
		new PreFlightAsync(info).execute();
	}

	/**
	 * A time counts as present only if it contains a colon, so "14:05" is shown as actual, while
	 * null or any text without a colon falls back to the expected time.
	 */
	static boolean hasTime(String time) {
		return time != null && time.contains(":");
	}

	boolean isFocused() {
		FlightInfo info = mFlight.getFlightInfo();
		// Focus state is only whether the local table holds a row for this flight number and date;
		// the server is not asked.
		return mFlightDao.selectFlightByNum(info.getFlightNum(), info.getFlightDate()) != null;
	}

	void showFocusState() {
		boolean focused = isFocused();
		mBtnFocus.setText(focused ? R.string.cancel_flight_focus : R.string.add_flight_focus);
		mBtnFocus.setBackgroundResource(focused ? R.drawable.cancel_flight_focus : R.drawable.add_flight_focus);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnAddFocus:
			// The action is the opposite of the local state as read at click time.
			new FocusAsync(v, !isFocused()).execute();
			break;
		case R.id.btn2Message:
			applyRotation(true);
			// Messages are fetched until one fetch succeeds; later flips reuse the list already
			// set on mMsgList.
			if (!mIsMsgLoaded)
				new PushMsgAsync().execute();
			break;
		case R.id.btn2Detail:
			applyRotation(false);
			break;
		}
	}

	/**
	 * 翻转到背面(推送消息)或正面(航班详情)，前半圈转到90度，后半圈由DisplayNextView换面
	 */
	void applyRotation(boolean toBack) {
		// The pivot is the card's current centre, so the card must already be laid out; the turn
		// goes from 0 to 90 degrees toward the back, or from 180 to 90 toward the front.
		float centerX = mCard.getWidth() / 2.0f;
		float centerY = mCard.getHeight() / 2.0f;
		Rotate3dAnimation rotation = toBack ? new Rotate3dAnimation(0, 90, centerX, centerY, 310.0f, true)
				: new Rotate3dAnimation(180, 90, centerX, centerY, 310.0f, true);
		rotation.setDuration(500);
		// fillAfter holds the card at the end angle instead of reverting when the animation ends.
		rotation.setFillAfter(true);
		rotation.setInterpolator(new AccelerateInterpolator());
		rotation.setAnimationListener(new DisplayNextView(mCard, mFace, mBack, !toBack));
		mCard.startAnimation(rotation);
	}

	/**
	 * 航班接口的参数：mobileid、macid、flightnum、flightdate，再加签名code
	 */
	public static String getFlightParam(Context context, FlightInfo info) {
		// Keys and values are paired by index, and this order is the order that gets signed, so
		// reordering them changes the code.
		String[] key = { "mobileid", "macid", "flightnum", "flightdate" };
		String[] value = { DeviceUtil.getPhoneId(context), DeviceUtil.getMacAddress(context), info.getFlightNum(),
				info.getFlightDate() };
		return getSignedParam(key, value);
	}

	/**
	 * 拼成 k=v&k=v&code=xxx，code为参数串拼上签名密钥后两次MD5
	 */
	public static String getSignedParam(String[] key, String[] value) {
		StringBuffer sb = new StringBuffer();
		// The loop runs over value.length, so key needs at least as many entries. With key
		// {"a","b"} and value {"1","2"} the body is "a=1&b=2", code is the MD5 of the MD5 of that
		// body followed by NetUrl.flight_status_code, and the result is "a=1&b=2&code=" plus that
		// hash.
		for (int i = 0; i < value.length; i++) {
			if (i > 0)
				sb.append("&");
			sb.append(key[i]).append("=").append(value[i]);
		}
		// Values are appended as given, so the signed text is exactly the prefix of the returned
		// string before "&code=".
		String code = MD5.encode(MD5.encode(sb.toString() + NetUrl.flight_status_code));
		return sb.append("&code=").append(code).toString();
	}

	/**
	 * 关注(SendCare)或取消关注(DelFlight)，服务器返回1后再存入或删出本地的关注航班
	 */
	private class FocusAsync extends AsyncTask<Void, Void, Boolean> {
		View mView;
		boolean mIsFocus;
		/**
		 * These initializers run when the task is constructed on the UI thread, so the flight info
		 * and signed parameters are captured before the background work starts.
		 */
		FlightInfo mInfo = mFlight.getFlightInfo();
		String mParam = getFlightParam(getActivity(), mInfo);

		FocusAsync(View v, boolean isFocus) {
			mView = v;
			mIsFocus = isFocus;
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			String ret = mIsFocus ? FlightNumDetailEngine.addInteset(mParam) : FlightNumDetailEngine.delInteset(mParam);
			// Any reply other than "1" after trimming, including null, counts as failure and
			// leaves the local table untouched.
			if (ret == null || !"1".equals(ret.trim()))
				return false;
			if (mIsFocus) {
				// A fresh Flight wrapping only the info is saved, not mFlight itself.
				Flight flight = new Flight();
				flight.setFlightInfo(mInfo);
				mFlightDao.updaeOrInsertFlightInfo(flight);
			} else {
				mFlightDao.delFlight(mInfo.getFlightNum(), mInfo.getFlightDate());
			}
			return true;
		}

		@Override
		protected void onPostExecute(Boolean ok) {
			// The fragment may have been detached while the request ran; without this check
			// getActivity could be null for the toast.
			if (!isAdded())
				return;
			if (ok) {
				// The button is redrawn from the database, which the background step has just
				// changed.
				showFocusState();
				Util.showToast(getActivity(), mIsFocus ? R.string.focus_flight_ok : R.string.unfocus_flight_ok);
				if (mListener != null)
					mListener.onFlightInterest(mView, mIsFocus);
			} else {
				Util.showToast(getActivity(), R.string.focus_flight_fail);
			}
		}
	}

	/**
	 * 该航班的推送消息(NewsRecord)
	 */
	private class PushMsgAsync extends AsyncTask<Void, Void, List<PushRecordInfo>> {
		String mParam = getFlightParam(getActivity(), mFlight.getFlightInfo());

		@Override
		protected void onPreExecute() {
			mMsgLoading.setVisibility(View.VISIBLE);
			mEmptyMsg.setVisibility(View.GONE);
		}

		@Override
		protected List<PushRecordInfo> doInBackground(Void... params) {
			PushMsgRoot root = Util.parseData(PushMsgRoot.class, FlightNumDetailEngine.getPushInfo(mParam));
			// A missing root or record list gives null, which onPostExecute treats as a failed
			// load; an empty list is a successful load with no messages.
			return root != null && root.recordList != null ? root.recordList.infos : null;
		}

		@Override
		protected void onPostExecute(List<PushRecordInfo> infos) {
			if (!isAdded())
				return;
			mMsgLoading.setVisibility(View.GONE);
			List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
			// For a null result the rows stay empty, so the empty view shows and mIsMsgLoaded
			// stays false.
			if (infos != null) {
				mIsMsgLoaded = true;
				for (PushRecordInfo info : infos) {
					Map<String, String> row = new HashMap<String, String>();
					row.put("time", info.time);
					row.put("msg", info.msg);
					rows.add(row);
				}
			}
			mEmptyMsg.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
			// The map keys "time" and "msg" are bound in that order to tv_time and mainMsg.
			mMsgList.setAdapter(new SimpleAdapter(getActivity(), rows, R.layout.item_push_msg,
					new String[] { "time", "msg" }, new int[] { R.id.tv_time, R.id.mainMsg }));
		}
	}

	/**
	 * 前序航班(同一架飞机上一段航班)的状态(PreFlight)
	 */
	private class PreFlightAsync extends AsyncTask<Void, Void, PreFlightItem> {
		String mParam;

		PreFlightAsync(FlightInfo info) {
			// The signed parameters are built on the UI thread from the info that showInfo passed
			// in.
			mParam = getFlightParam(getActivity(), info);
		}

		@Override
		protected PreFlightItem doInBackground(Void... params) {
			PreFlightRoot root = Util.parseData(PreFlightRoot.class, FlightNumDetailEngine.getPreFlight(mParam));
			if (root == null || root.PreFlights == null || root.PreFlights.preFlightArray == null
					|| root.PreFlights.preFlightArray.isEmpty())
				return null;
			// Only the first preceding flight is used; an empty or missing array yields null.
			return root.PreFlights.preFlightArray.get(0);
		}

		@Override
		protected void onPostExecute(PreFlightItem item) {
			if (!isAdded())
				return;
			// null, whether from a failed request or from no data, shows the no-information text.
			if (item == null)
				mPreFlight.setText(R.string.no_preflight_info);
			else
				mPreFlight.setText(getString(R.string.pre_flight_info, item.FlightNo, item.DepCity, item.ArrCity,
						item.FlightStatus));
		}
	}
}
