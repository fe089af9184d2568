/*
 * Holds a View together with an int animation type; the view starts null and the type starts at -1
 * until a setter runs.
 */
package ctrip.model;

import android.view.View;

public class ChildViewModel {
	private View view = null;
	private int animationType = -1;

	public View getView() {
		return view;
	}

	public void setView(View view) {
		this.view = view;
	}

	public int getAnimationType() {
		return animationType;
	}

	public void setAnimationType(int animationType) {
		this.animationType = animationType;
	}
}
