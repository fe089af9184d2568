/*
 * FrameLayout that hosts a narrower ViewPager as its first child and lets the neighbouring pages
 * show outside it. Touches anywhere on the container are shifted toward the container's centre and
 * dispatched to the pager. The container also takes the pager's page callbacks, redraws itself
 * while the pager is scrolling, and then forwards each callback to the listener set on it.
 */
package com.renbevel.dajiaotong.custom.view;

import android.content.Context;
import android.graphics.Point;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * 包含一个ViewPager的容器，ViewPager比容器窄，左右两边露出相邻页，
 * 在两边露出的部分滑动也能翻页
 * 
 */
public class PagerContainer extends FrameLayout implements
		ViewPager.OnPageChangeListener {

	ViewPager mPager;
	ViewPager.OnPageChangeListener mListener;
	boolean mNeedsRedraw = false;
	/**
	 * Container centre, kept up to date by onSizeChanged; touch events are moved toward this
	 * point.
	 */
	Point mCenter = new Point();
	Point mInitialTouch = new Point();

	public PagerContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 相邻页画在ViewPager之外
		setClipChildren(false);
	}

	public PagerContainer(Context context) {
		this(context, null);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// 布局中第一个子控件为ViewPager
		mPager = (ViewPager) getChildAt(0);
		// The container fills the pager's single listener slot, so callers must register through
		// this class's setOnPageChangeListener instead of the pager's.
		mPager.setOnPageChangeListener(this);
	}

	public ViewPager getViewPager() {
		return mPager;
	}

	/**
	 * 翻页监听，容器先处理重绘再转给listener
	 */
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		mListener = listener;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		mCenter.x = w / 2;
		mCenter.y = h / 2;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// 把两边的触摸平移到ViewPager中心交给它处理
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// No break follows, so the down event is recorded and then falls through to be shifted
			// like every later event.
			mInitialTouch.x = (int) ev.getX();
			mInitialTouch.y = (int) ev.getY();
		default:
			// Every event in a gesture gets the same offset, taken from its down point: a swipe
			// starting at x=50 in a 400 px container is replayed starting at x=200 and keeps its
			// relative motion.
			ev.offsetLocation(mCenter.x - mInitialTouch.x, mCenter.y
					- mInitialTouch.y);
			break;
		}
		return mPager.dispatchTouchEvent(ev);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		// 滑动中重绘两边露出的页
		if (mNeedsRedraw)
			invalidate();
		if (mListener != null)
			mListener.onPageScrolled(position, positionOffset,
					positionOffsetPixels);
	}

	@Override
	public void onPageSelected(int position) {
		if (mListener != null)
			mListener.onPageSelected(position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// A redraw is needed only while the pager is being dragged or is settling.
		mNeedsRedraw = (state != ViewPager.SCROLL_STATE_IDLE);
		if (mListener != null)
			mListener.onPageScrollStateChanged(state);
	}
}
