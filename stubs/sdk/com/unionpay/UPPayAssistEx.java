// Stand-in for the UnionPay payment plug-in launcher: opens the stand-in uppay.PayActivity for a
// result with the transaction number ("tn") and mode. The result comes back to the caller's
// onActivityResult with extra "pay_result".
package com.unionpay;

import android.app.Activity;
import android.content.Intent;

public class UPPayAssistEx {
	public static final int REQUEST_CODE = 10;

	public static void startPayByJAR(Activity activity, Class<?> payActivity, String spId,
			String sysProvide, String tn, String mode) {
		Intent it = new Intent(activity, payActivity);
		it.putExtra("tn", tn);
		it.putExtra("mode", mode);
		activity.startActivityForResult(it, REQUEST_CODE);
	}
}
