/*
 * Implements press-back-twice-to-exit for activities hosted inside TabMainActivity, keeping the
 * press count on that parent so all tabs share it.
 */
package com.renbevel.dajiaotong.activity;

import android.view.KeyEvent;

import com.renbevel.dajiaotong.R;
import com.renbevel.dajiaotong.utils.Util;

import java.util.Timer;
import java.util.TimerTask;

public class SubTabBaseActivity  extends BaseActivity {

	@Override 
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			((TabMainActivity) getParent()).countExitCounter();
			// On the first press the tip is shown, a Timer thread resets the count after 3000 ms,
			// and the key is consumed. A second press before the reset passes through to
			// BaseActivity.
			if (((TabMainActivity) getParent()).getExitCounter() == 1) {
				Util.showToast(this,R.string.tip_exit_app);
				new Timer().schedule(new TimerTask() {
							public void run() {
								((TabMainActivity) SubTabBaseActivity.this.getParent())
										.setExitCounter(0);
							}
						}, 3000);
				return true;// 不关闭应用，提示继续按一次退出。
			}
		}
		return super.onKeyDown(keyCode, event);
	}
}
