// Stand-in for the WeChat open SDK. sendReq leaves the app the way a share does: it starts an
// ACTION_SEND intent for package com.tencent.mm carrying the text (EXTRA_TEXT), the scene
// ("scene": 0 chat, 1 moments) and the transaction; false when no WeChat app takes it.
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

public class WXAPIFactory {
	public static IWXAPI createWXAPI(final Context context, final String appId) {
		return new IWXAPI() {
			private String registered;

			public boolean registerApp(String id) {
				registered = id;
				return true;
			}

			public boolean sendReq(SendMessageToWX.Req req) {
				if (registered == null || req.message == null) {
					return false;
				}
				// Media other than WXTextObject is reduced to the description here; the WeChat SDK
				// hands the media object itself to WeChat.
				String text = req.message.mediaObject instanceof WXTextObject
						? ((WXTextObject) req.message.mediaObject).text : req.message.description;
				Intent it = new Intent(Intent.ACTION_SEND);
				it.setPackage("com.tencent.mm");
				it.setType("text/plain");
				it.putExtra(Intent.EXTRA_TEXT, text);
				it.putExtra("scene", req.scene);
				it.putExtra("transaction", req.transaction);
				if (!(context instanceof Activity)) {
					it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				}
				try {
					context.startActivity(it);
					return true;
				} catch (ActivityNotFoundException e) {
					return false;
				}
			}
		};
	}
}
