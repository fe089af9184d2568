// Stand-in for the PunchBox recommendation wall view. With no ad network, loadAd shows the (empty)
// wall and reports it received and presented, or fails when PunchBox was not initialised.
package com.punchbox.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.punchbox.PunchBox;
import com.punchbox.exception.PBException;
import com.punchbox.listener.AdListener;
import com.punchbox.request.RecommendedRequest;

public class RecommendedView extends FrameLayout {
	private AdListener listener;

	public RecommendedView(Context context) {
		super(context);
	}

	public RecommendedView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(RecommendedRequest request) {
		if (!PunchBox.getInstance().isInitialized()) {
			if (listener != null) {
				listener.onFailedToReceiveAd(new PBException("PunchBox not initialized"));
			}
			return;
		}
		setVisibility(VISIBLE);
		if (listener != null) {
			listener.onReceiveAd();
			listener.onPresentScreen();
		}
	}
}
