/*
 * Runs one request on a background thread and reports the outcome to an Android Handler by message
 * code. sender stores the request and handler, posts empty message 1, then starts the thread. run
 * then posts 3 with the error info, or 5 with the business ID and the response.
 */
package ctrip.business.service;

import android.os.Handler;

import ctrip.business.bean.CtripErrorResponse;
import ctrip.business.bean.CtripResponseBean;
import ctrip.business.util.LogUtil;

public class ServiceSender<T extends CtripResponseBean> extends Thread {
	private CtripRequestBean requestBean;
	private Handler handdler;

	@Override
	public void run() {
		T responseBean = requestBean.excuteRequest();
		LogUtil.e("CtripRequestBean ==" + requestBean.getClass().getName());
		// An error response and any state other than "0" both lead to code 3; only state "0"
		// reaches the success branch.
		if (responseBean instanceof CtripErrorResponse) {
			if (handdler != null) {
				handdler.sendMessage(handdler.obtainMessage(
						3,
						responseBean.getErrorInfo()));
			}
		} else if (!"0".equals(responseBean.getResponseState())) {
			if (handdler != null) {
				String errorInfo = responseBean.getErrorInfo();
				handdler.sendMessage(handdler.obtainMessage(
						3, errorInfo));
			}
		} else {
			if (handdler != null) {
				handdler.sendMessage(handdler.obtainMessage(
						5, responseBean.getBusinessID(),
						0, responseBean));
			}
		}

	}

	/**
	 * The fields are set before start so that run sees them; a second call on the same instance
	 * fails, since a Thread can start only once.
	 */
	public void sender(CtripRequestBean requestBean, Handler handdler) {
		this.requestBean = requestBean;
		this.handdler = handdler;
		if (handdler != null)
			handdler.sendEmptyMessage(1);
		this.start();
	}
}
