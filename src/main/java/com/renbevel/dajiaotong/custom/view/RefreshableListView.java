/*
 * ListView with a pull-down header added as its first header row and hidden by a negative top
 * padding equal to its measured height. onTouchEvent turns downward drags at the top of the list
 * into header padding and moves between the state constants through setState, which updates the
 * arrow, progress bar and text. Lifting the finger in the release state calls the listener, and
 * the header stays open until completeRefreshing is called.
 */
package com.renbevel.dajiaotong.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renbevel.dajiaotong.R;

/**
 * 下拉刷新列表：第0行为刷新头，在列表顶部下拉超过头部高度后松开即开始刷新，
 * 刷新完成后调用completeRefreshing收起头部
 * 
 */
public class RefreshableListView extends ListView {

	static final int STATE_NORMAL = 0; // 头部收起
	static final int STATE_PULL = 1; // 下拉中，距离不够
	static final int STATE_RELEASE = 2; // 松开即刷新
	static final int STATE_REFRESHING = 3; // 刷新中

	View mHeader;
	ImageView mArrow;
	ProgressBar mProgress;
	TextView mText;
	Animation mFlipAnim; // 箭头翻转动画

	int mHeaderHeight;
	int mState = STATE_NORMAL;
	int mPull = 0; // 头部已拉出的高度
	/**
	 * -1 means no down point was recorded; the first move then uses its own y, which gives dy 0.
	 */
	float mLastY = -1;
	OnRefreshListener mOnRefreshListener;

	/**
	 * 刷新监听
	 */
	public interface OnRefreshListener {
		void onRefresh();
	}

	public RefreshableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public RefreshableListView(Context context) {
		this(context, null);
	}

	void init(Context context) {
		mHeader = LayoutInflater.from(context).inflate(
				R.layout.refreshable_list_header, this, false);
		mArrow = (ImageView) mHeader.findViewById(R.id.refreshable_list_arrow);
		mProgress = (ProgressBar) mHeader
				.findViewById(R.id.refreshable_list_progress);
		mText = (TextView) mHeader.findViewById(R.id.refreshable_list_text);
		mFlipAnim = AnimationUtils.loadAnimation(context,
				R.anim.refreshable_list_rotate);
		mText.setText("下拉刷新");

		// Measured with unspecified specs before any layout, so the hiding offset is known at
		// construction.
		mHeader.measure(0, 0);
		mHeaderHeight = mHeader.getMeasuredHeight();
		setHeaderPadding(-mHeaderHeight);
		// Added as not selectable, so the header row can't be picked like a data row.
		addHeaderView(mHeader, null, false);
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		mOnRefreshListener = listener;
	}

	/**
	 * 刷新完成，收起头部
	 */
	public void completeRefreshing() {
		mPull = 0;
		setState(STATE_NORMAL);
		setHeaderPadding(-mHeaderHeight);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			if (mLastY < 0)
				mLastY = ev.getY();
			float dy = ev.getY() - mLastY;
			mLastY = ev.getY();
			// Pulling happens only when not refreshing and the first row is visible, and only
			// while the header is already out or the finger is moving down; moving back up shrinks
			// the pull.
			if (mState != STATE_REFRESHING && getFirstVisiblePosition() == 0
					&& (mPull > 0 || dy > 0)) {
				// 手指移动距离的一半作为头部拉出的高度
				mPull = Math.max(0, mPull + (int) (dy / 2));
				// Padding runs from -mHeaderHeight (hidden) through 0 (fully shown) and beyond:
				// with an 80 px header, a 100 px drag gives a pull of 50 and padding -30.
				setHeaderPadding(mPull - mHeaderHeight);
				if (mPull >= mHeaderHeight)
					setState(STATE_RELEASE);
				else
					setState(mPull > 0 ? STATE_PULL : STATE_NORMAL);
				// Consuming the move while the header is out stops the list from scrolling under
				// the finger, and setSelection(0) keeps the header row at the top.
				if (mPull > 0) {
					setSelection(0);
					return true;
				}
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mLastY = -1;
			// Letting go short of the header height snaps it back. In the refreshing state nothing
			// changes here until completeRefreshing is called.
			if (mState == STATE_RELEASE) {
				setState(STATE_REFRESHING);
				setHeaderPadding(0);
				if (mOnRefreshListener != null)
					mOnRefreshListener.onRefresh();
			} else if (mState == STATE_PULL) {
				mPull = 0;
				setState(STATE_NORMAL);
				setHeaderPadding(-mHeaderHeight);
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	void setHeaderPadding(int top) {
		mHeader.setPadding(mHeader.getPaddingLeft(), top,
				mHeader.getPaddingRight(), mHeader.getPaddingBottom());
	}

	void setState(int state) {
		// Calls with the current state are ignored, so the flip animation starts only once each
		// time the pull crosses into release.
		if (state == mState)
			return;
		switch (state) {
		case STATE_NORMAL:
		case STATE_PULL:
			mArrow.clearAnimation();
			mArrow.setVisibility(View.VISIBLE);
			mProgress.setVisibility(View.GONE);
			mText.setText("下拉刷新");
			break;
		case STATE_RELEASE:
			mArrow.startAnimation(mFlipAnim);
			mText.setText("松开刷新");
			break;
		case STATE_REFRESHING:
			mArrow.clearAnimation();
			mArrow.setVisibility(View.GONE);
			mProgress.setVisibility(View.VISIBLE);
			mText.setText("正在刷新…");
			break;
		}
		mState = state;
	}
}
