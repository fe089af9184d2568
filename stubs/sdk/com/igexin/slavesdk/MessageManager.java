// Stand-in for the push service SDK (com.igexin). No push server can be reached here, so
// initialize() only records the application context; no messages ever arrive.
package com.igexin.slavesdk;

import android.content.Context;

public class MessageManager {
	private static final MessageManager instance = new MessageManager();
	private Context context;

	public static MessageManager getInstance() {
		return instance;
	}

	public void initialize(Context context) {
		this.context = context.getApplicationContext();
	}
}
