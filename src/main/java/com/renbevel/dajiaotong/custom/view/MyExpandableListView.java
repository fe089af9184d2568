/*
 * An ExpandableListView that takes over a touch stream only when its default interception and a
 * gesture detector both agree. The detector approves scrolls that are at least as vertical as
 * horizontal. canScroll latches to false on the first mostly horizontal scroll and is reset when
 * the finger lifts.
 */
package com.renbevel.dajiaotong.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;

/**
 * 判断手势，能否滑动
 * 
 */
public class MyExpandableListView extends ExpandableListView {

	private GestureDetector mGestureDetector = new GestureDetector(
			new YScrollDetector());
	private boolean canScroll = true;

	public MyExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	View.OnTouchListener mGestureListener;

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_UP) {
			canScroll = true;
		}
		// Because of &&, the detector only sees an event when the list's own interception already
		// returned true.
		return super.onInterceptTouchEvent(ev)
				&& mGestureDetector.onTouchEvent(ev);
	}

	class YScrollDetector extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2,
				float distanceX, float distanceY) {
			if (canScroll) {
				// For example, distanceY 5 with distanceX 12 sets canScroll to false, and it stays
				// false until ACTION_UP.
				if (Math.abs(distanceY) >= Math.abs(distanceX)) {
					canScroll = true;
				} else {
					canScroll = false;
				}
			}
			return canScroll;
		}
	}

}
