/*
 * Hides or shows a view with a 300 ms animation. The hide methods animate first and set GONE from
 * GoneListener when the animation ends. The show method sets VISIBLE first and then slides the
 * view in.
 */
package com.renbevel.dajiaotong.utils;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class AnimationUtil {
	static final long DURATION = 300;

	/**
	 * 淡出后隐藏
	 */
	public static void alphaAnimGone(View view) {
		// A view that is not VISIBLE is left alone, so calling this on a gone or invisible view
		// does nothing.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		Animation anim = new AlphaAnimation(1.0f, 0.0f);
		anim.setDuration(DURATION);
		anim.setAnimationListener(new GoneListener(view));
		view.startAnimation(anim);
	}

	/**
	 * 向下滑出后隐藏
	 */
	public static void translateAnimGone(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Moves from its own place down by one full height of itself (y from 0 to 1.0 relative to
		// self).
		Animation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 1.0f);
		anim.setDuration(DURATION);
		anim.setAnimationListener(new GoneListener(view));
		view.startAnimation(anim);
	}

	/**
	 * 从下方滑入显示
	 */
	public static void translateAnimDisplay(View view) {
		if (view.getVisibility() == View.VISIBLE) {
			return;
		}
		// Made visible before starting, since a hidden view would not show the animation; it
		// starts one height below and slides up to 0.
		view.setVisibility(View.VISIBLE);
		Animation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1.0f,
				Animation.RELATIVE_TO_SELF, 0);
		anim.setDuration(DURATION);
		view.startAnimation(anim);
	}

	static class GoneListener implements Animation.AnimationListener {
		final View view;

		GoneListener(View view) {
			this.view = view;
		}

		@Override
		public void onAnimationStart(Animation animation) {
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			// Visibility changes only here, so the view stays VISIBLE while animating and a second
			// hide call during that time restarts the animation.
			view.setVisibility(View.GONE);
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}
	}
}
