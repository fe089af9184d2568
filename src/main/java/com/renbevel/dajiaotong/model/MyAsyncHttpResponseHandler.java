/*
 * Wraps an asynchronous HTTP call with a progress dialog, a check of the JSON envelope, and toast
 * messages. The dialog is shown when the request starts and cancelled when it finishes. A
 * transport failure shows a fixed busy message. A received body is parsed into AppResponseModel:
 * on success its data string goes to the caller's SuccessCallBack, otherwise its error code is
 * looked up in ErrorCodeList and the message is shown as an error toast.
 */
package com.renbevel.dajiaotong.model;

import android.app.AlertDialog;
import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.renbevel.dajiaotong.custom.view.MyAlertDialog;
import com.renbevel.dajiaotong.custom.view.MyToast;
import com.renbevel.dajiaotong.utils.Util;
import com.loopj.android.http.AsyncHttpResponseHandler;

public class MyAsyncHttpResponseHandler extends AsyncHttpResponseHandler {

		private MyAlertDialog pd;
		private Context mContext;
		private SuccessCallBack mCallBack;
		public MyAsyncHttpResponseHandler(AlertDialog pd , Context context ,SuccessCallBack mCallBack) {
			// Because of this cast, any non-null dialog passed in must be a MyAlertDialog, or the
			// constructor throws ClassCastException. A null dialog is allowed; showing and
			// cancelling are then skipped.
			this.pd = (MyAlertDialog) pd;
			this.mContext = context;
			this.mCallBack = mCallBack;
		}
		@Override
		public void onStart() {
			super.onStart();
			if(pd != null){pd.show();}
		}
		@Override
		public void onFinish() {
			super.onFinish();
			if(pd != null){pd.cancel();}
		}

		@Override
		public void onFailure(Throwable error, String content) {
			super.onFailure(error, content);
			showToast("服务器正在忙，稍后重试",mContext,MyToast.MyToastType.warn);
		}

		@Override
		public void onSuccess(int statusCode, String content) {
			super.onSuccess(statusCode, content);
			AppResponseModel resObject = JSONObject.parseObject(content, AppResponseModel.class);
			Util.Debug("AppResponseModel=="+content);
			if(resObject.isSuccess()){
				// The callback is called without a null check, so a response that reports success
				// needs a non-null SuccessCallBack.
				mCallBack.onSuccess(resObject.getData());
			}else{
				String error_code = resObject.getError_code();
				String errorMsgByErrorCode = ErrorCodeList.getErrorMsgByErrorCode(error_code);
				showToast(errorMsgByErrorCode,mContext,MyToast.MyToastType.error);
			}
		}
		
		public interface SuccessCallBack{
			void onSuccess(String data);
		}
		
		
		
		/**
		 * Every message in this handler goes through this protected method, so a subclass can
		 * change how messages are shown by overriding it.
		 */
		protected void showToast(String strV , Context mContext ,MyToast.MyToastType type) {
			MyToast.Show(mContext,strV,type);
		}
		
}
