// Stand-in for the PunchBox ad SDK. No ad network can be reached; init() only records the app's ids.
package com.punchbox;

import android.content.Context;

public class PunchBox {
	private static final PunchBox instance = new PunchBox();
	private String appId;

	public static PunchBox getInstance() {
		return instance;
	}

	public void init(Context context, String appId, String adMobiId, String version) {
		this.appId = appId;
	}

	public boolean isInitialized() {
		return appId != null;
	}
}
