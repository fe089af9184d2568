/*
 * Dialogs are assembled through the nested Builder, which collects a title, a message, an optional
 * custom view, cancelability, button visibility and listeners, and an int extra. Builder.show()
 * builds the dialog through the private create() and displays it. Without a custom view, create
 * inflates dialog_act and fills tv_tips, tv_message, btn_yes and btn_no. A button is shown when it
 * has a listener or was marked visible, and is GONE otherwise. Every shown button dismisses the
 * dialog after running its listener.
 */
package com.renbevel.dajiaotong.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.renbevel.dajiaotong.R;

public class TipDialog extends Dialog {

	public TipDialog(Context context) {
		super(context);
	}

	/**
	 * Written only by Builder.create from the builder's extra, so it is 0 unless setExtra was
	 * called before show.
	 */
	private int extra1 = 0;

	public void setExtra1(int Extra1) {
		this.extra1 = Extra1;
	}

	public int getExtra1() {
		return extra1;
	}

	public static class Builder {
		Context mContext;
		Resources mRes;
		/**
		 * The empty defaults mean that title and message views get an empty string, not null, when
		 * they were never set.
		 */
		String mStrTitle = "";
		String mStrMessage = "";
		boolean mIsCancelable = false;
		View mContentView;
		/**
		 * Resolves to DialogInterface.OnClickListener, inherited through Dialog, so listeners
		 * receive the dialog and a DialogInterface button constant.
		 */
		OnClickListener mPosListener;
		OnClickListener mNegListener;
		/**
		 * Defaults to false, so a button without a listener is hidden unless it is marked visible.
		 */
		boolean mIsPosVisiable;
		boolean mIsNegVisiable;
		private int extra = 0;

		public Builder(Context context) {
			mContext = context;
			mRes = context.getResources();
		}

		/**
		 * Resource ids are turned into strings right away through the context's Resources.
		 */
		public Builder setTitle(int resId) {
			mStrTitle = mRes.getString(resId);
			return this;
		}

		public Builder setTitle(String title) {
			mStrTitle = title;
			return this;
		}

		public Builder setMessage(int resId) {
			mStrMessage = mRes.getString(resId);
			return this;
		}

		public Builder setMessage(String message) {
			mStrMessage = message;
			return this;
		}

		public Builder setContentView(View view) {
			mContentView = view;
			return this;
		}

		public Builder setCancelble(boolean isCancelable) {
			mIsCancelable = isCancelable;
			return this;
		}

		public Builder setPosButton(boolean visiable) {
			mIsPosVisiable = visiable;
			return this;
		}

		public Builder setNegButton(boolean visiable) {
			mIsNegVisiable = visiable;
			return this;
		}

		public Builder setOnPosListener(OnClickListener listener) {
			mPosListener = listener;
			return this;
		}

		public Builder setOnNegListener(OnClickListener listener) {
			mNegListener = listener;
			return this;
		}

		/**
		 * Private, so show() is the only way to get a dialog from the builder.
		 */
		private TipDialog create() {
			final TipDialog dialog = new TipDialog(mContext);
			dialog.getWindow().setBackgroundDrawableResource(
					android.R.color.transparent); // 将大背景设为透明
			// Has to be called before either setContentView call below, which is why it runs here.
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setCancelable(mIsCancelable);
			dialog.setExtra1(this.extra);
			// With a custom view, title, message, button flags and listeners are all ignored.
			if (mContentView != null) {
				dialog.setContentView(mContentView);
			} else {
				View view = LayoutInflater.from(mContext).inflate(
						R.layout.dialog_act, null);
				dialog.setContentView(view);

				TextView title = (TextView) view.findViewById(R.id.tv_tips);
				title.setText(mStrTitle);
				TextView message = (TextView) view
						.findViewById(R.id.tv_message);
				message.setText(mStrMessage); // 确定按钮
				Button btnOk = (Button) view.findViewById(R.id.btn_yes);
				Button btnCancel = (Button) view.findViewById(R.id.btn_no);
				// Example: setPosButton(true) with no listener shows the button, and a click only
				// dismisses the dialog.
				if (mPosListener != null || mIsPosVisiable) {
					btnOk.setOnClickListener(new android.view.View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (mPosListener != null) {
								// Passing the dialog lets a listener read getExtra1 back after
								// casting it to TipDialog.
								mPosListener.onClick(dialog,
										DialogInterface.BUTTON_POSITIVE);
							}
							dialog.dismiss();
						}
					});
				} else {
					btnOk.setVisibility(View.GONE);
				}

				if (mNegListener != null || mIsNegVisiable) {
					btnCancel
							.setOnClickListener(new android.view.View.OnClickListener() {
								@Override
								public void onClick(View v) {
									if (mNegListener != null) {
										mNegListener.onClick(dialog,
												DialogInterface.BUTTON_NEGATIVE);
									}
									dialog.dismiss();
								}
							});
				} else {
					btnCancel.setVisibility(View.GONE);
				}
			}
			return dialog;
		}

		public TipDialog show() {
			final TipDialog dialog = create();
			dialog.show();
			return dialog;
		}

		/**
		 * Has to be set before show(), since create copies it into the dialog only once.
		 */
		public TipDialog.Builder setExtra(int extra) {
			this.extra = extra;
			return this;
		}

		public int getExtra() {
			return extra;
		}
	}
}
