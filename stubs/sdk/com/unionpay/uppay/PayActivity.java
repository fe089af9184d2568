// Stand-in for the UnionPay payment screen. Nothing can be paid here: it answers
// pay_result "cancel" (or "fail" without a transaction number), and "success" only after a
// test's own call to setPaid(true).
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

public class PayActivity extends Activity {
	private static boolean paid = false;

	/** For tests only. */
	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String result;
		if (TextUtils.isEmpty(getIntent().getStringExtra("tn"))) {
			result = "fail";
		} else {
			result = paid ? "success" : "cancel";
		}
		setResult("success".equals(result) ? RESULT_OK : RESULT_CANCELED,
				new Intent().putExtra("pay_result", result));
		finish();
	}
}
