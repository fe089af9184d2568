/*
 * Overrides tab switching so the newly shown tab content slides in horizontally from the side of
 * the tab that was picked, over ANIM_DURATION milliseconds.
 */
package com.renbevel.dajiaotong.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TabHost;

/**
 * 切换时带滑动动画的TabHost：切到右边的Tab时新页面从右滑入，切到左边的从左滑入
 * 
 */
public class AnimationTabHost extends TabHost {

	static final int ANIM_DURATION = 250; // 动画时长(毫秒)

	public AnimationTabHost(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AnimationTabHost(Context context) {
		super(context);
	}

	@Override
	public void setCurrentTab(int index) {
		// Read before super.setCurrentTab changes it, so the slide direction can be worked out
		// from the old and new index.
		int oldIndex = getCurrentTab();
		super.setCurrentTab(index);
		View current = getCurrentView();
		// 首次显示(oldIndex为-1)和重复点击当前Tab不做动画
		if (oldIndex < 0 || oldIndex == index || current == null)
			return;
		// Start offset in view widths: going from tab 1 to tab 3 gives 1.0, one full width to the
		// right, sliding in to 0; going back gives -1.0.
		float from = index > oldIndex ? 1.0f : -1.0f;
		Animation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
				from, Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
		anim.setDuration(ANIM_DURATION);
		current.startAnimation(anim);
	}
}
