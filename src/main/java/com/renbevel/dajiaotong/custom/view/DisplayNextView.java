/*
 * Finishes a two-stage flip: as the listener of a first rotation, it waits for that rotation to
 * end, then swaps which of two child views is shown and starts a second rotation on the container.
 * The side to show comes from is_front, fixed at construction. The second stage always runs from
 * 90 to either 180 (back) or 0 (front).
 */
package com.renbevel.dajiaotong.custom.view;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;

import com.renbevel.dajiaotong.utiltools.Rotate3dAnimation;

/**
 * 旋转动画
 * 
 * 
 */
public class DisplayNextView implements Animation.AnimationListener {

	/**
	 * false means the back view is revealed; true means the front view is revealed.
	 */
	boolean is_front;
	View view_Container, view_front, view_back;

	public DisplayNextView(View view_Container, View view_front,
			View view_back, boolean is_front) {
		this.view_Container = view_Container;
		this.view_front = view_front;
		this.view_back = view_back;
		this.is_front = is_front;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {

		// Posting moves the view swap and the new animation onto the container's message queue, so
		// they run after this end callback returns.
		view_Container.post(new Runnable() {
			@Override
			public void run() {
				// The pivot is the container's centre; for example, a width of 300 gives a centerX
				// of 150.
				final float centerX = view_Container.getWidth() / 2.0f;
				final float centerY = view_Container.getHeight() / 2.0f;
				Rotate3dAnimation rotation;
				if (!is_front) {
					view_front.setVisibility(View.GONE);
					view_back.setVisibility(View.VISIBLE);
					view_back.requestFocus();

					rotation = new Rotate3dAnimation(90, 180, centerX, centerY,
							310.0f, false);
				} else {
					view_back.setVisibility(View.GONE);
					view_front.setVisibility(View.VISIBLE);
					view_front.requestFocus();

					rotation = new Rotate3dAnimation(90, 0, centerX, centerY,
							310.0f, false);
				}

				// setFillAfter keeps the final rotation applied after the 500 ms run ends, instead
				// of snapping back.
				rotation.setDuration(500);
				rotation.setFillAfter(true);
				rotation.setInterpolator(new DecelerateInterpolator());

				view_Container.startAnimation(rotation);
			}
		});
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
	
	

}
