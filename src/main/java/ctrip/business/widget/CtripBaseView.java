/*
 * A FrameLayout base that treats its children as a stack of screens and overlays: addChildView
 * pushes a child on top, and goBack and removeView take them off again while pulling focus back to
 * this view. Layouts and images are read from the app's assets at runtime. A progress overlay, a
 * one-button error box and a two-button prompt are each built on first use and re-added on top
 * whenever shown. Callers drive the view by sending Message codes to uiHandler, which handles the
 * built-in flags itself and passes any other code to a registered listener first and to
 * handleOtherMessage second.
 */
package ctrip.business.widget;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import ctrip.business.CtripBaseActivity;
import ctrip.business.util.LogUtil;
import ctrip.business.util.Tag;

import java.io.IOException;
import java.io.InputStream;

/**
 * 封装了出现进度条，错误提示框的方法
 */
public class CtripBaseView extends FrameLayout {

	/**
	 * 出现进度条
	 */
	public static final int FLAG_SHOW_PROGRESS = 1;

	/**
	 * 去除进度条
	 */
	public static final int FLAG_DISMISS_PROGRESS = 2;

	/**
	 * 出现错误提示
	 */
	public static final int FLAG_SHOW_ERROR_INFO = 3;

	/**
	 * 返回到前一个View
	 */
	public static final int FLAG_REMOVE_ONESELF = 4;
	
	/**
	 * 网络服务调用成功
	 */
	public static final int FLAG_SERVICE_SUCCEED = 5;

	/**
	 * 进度条view
	 */
	private View progressView;

	/**
	 * 错误信息view
	 */
	private View errorInfoView;

	/**
	 * 仅有两个按钮的view
	 */
	private View promptView;

	/**
	 * 错误信息view的管理者
	 */
	private PromptViewHolder errorViewHolder;

	private PromptViewHolder promptHolder;

	/**
	 * 消息处理监听者
	 */
	private MessageHandlerListener messageHandlerListener;

	/**
	 * Making the view focusable, also in touch mode, lets the requestFocus calls made throughout
	 * this class take effect, so key events are dispatched to this view.
	 */
	public CtripBaseView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFocusable(true);
		setFocusableInTouchMode(true);
	}

	@Override
	protected android.widget.FrameLayout.LayoutParams generateDefaultLayoutParams() {
		return super.generateDefaultLayoutParams();
	}

	/**
	 * 根据xml 文件的名称获取view
	 * 
	 * @param fileName
	 *            文件名
	 * @param root
	 *            此 xml 被添加到这个root 中
	 * @return 文件名对应的文件转换成的view
	 */
	protected View inflaterView(String fileName, ViewGroup root) {
		// The path is opened inside the APK as a compiled XML file, so the layout must be packaged
		// under assets/layout; a missing or unreadable file is rethrown unchecked. With a null
		// root the inflated view comes back unattached, while a non-null root receives it as a
		// child and the root itself is returned.
		String filePath = "assets/layout/" + fileName;
		try {
			XmlResourceParser parser = getContext().getAssets()
					.openXmlResourceParser(filePath);
			LayoutInflater inflater = (LayoutInflater) getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			return inflater.inflate(parser, root);
		} catch (IOException e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}

	}

	public void createLayerListDrawable() {

	}

	/**
	 * 将assets/drawable 下的文件转换成图片
	 * 
	 * @param fileName
	 *            文件名
	 * @return 包括图片信息的Drawable
	 */
	public Drawable inflaterBitmap(String fileName) {
		// Returns null when the asset cannot be opened. Setting the TypedValue density to the
		// screen's densityDpi marks the image as already matching the display, so the decoder does
		// not rescale it.
		String filePath = "drawable/" + fileName;
		Drawable drawable = null;
		try {
			AssetManager assets=getContext().getAssets();
			assets.getLocales();
			InputStream inputStream=getContext().getAssets().open(filePath);
			TypedValue typedValue=new TypedValue();
			DisplayMetrics dm=getContext().getApplicationContext().getResources().getDisplayMetrics();
			typedValue.density=dm.densityDpi;
			drawable =Drawable.createFromResourceStream(getResources(), typedValue, inputStream, fileName);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return drawable;
	}

	/**
	 * 将 assets/drawable 下的 以相对路径指向xml 文件 得到的图片
	 * 
	 * @param fileName
	 *            文件名
	 * @return 包括图片信息的Drawable
	 */
	public Drawable inflaterBitmapByXML(String fileName) {
		// Parses a compiled XML drawable such as a shape; any exception, including a missing file,
		// is printed and yields null.
		String filePath = "assets/drawable/" + fileName;
		Drawable drawable = null;
		try {
			XmlResourceParser parser = getContext().getAssets()
					.openXmlResourceParser(filePath);
			drawable=Drawable.createFromXml(getResources(), parser);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return drawable;
	}

	/**
	 * 创建带有状态的StateListDrawable
	 * 
	 * @param selectFielName
	 *            选中状态的文件名
	 * @param normalFileName
	 *            普通状态的文件名
	 * @return 带有状态的StateListDrawable
	 */
	public StateListDrawable createStateListDrawable(String selectFielName,
			String normalFileName, boolean isXmlBitmap, boolean isCheckable) {
		StateListDrawable stalistDrawable = new StateListDrawable();
		int pressed = android.R.attr.state_pressed;
		int checked = android.R.attr.state_checked;
		Drawable selectDrawable = null;
		Drawable normalDrawable = null;
		if (isXmlBitmap) {
			selectDrawable = inflaterBitmapByXML(selectFielName);
			normalDrawable = inflaterBitmapByXML(normalFileName);
		} else {
			selectDrawable = inflaterBitmap(selectFielName);
			normalDrawable = inflaterBitmap(normalFileName);
		}

		// With isCheckable the selected image follows the checked state, as for tabs or check
		// boxes; otherwise it follows the pressed state, as for buttons.
		if (isCheckable) {
			stalistDrawable.addState(new int[] { checked }, selectDrawable);
		} else {
			stalistDrawable.addState(new int[] { pressed }, selectDrawable);
		}
		// StateListDrawable picks the first entry whose state set matches, and the empty set
		// matches every state, so the normal image has to be added last. For example, a pressed
		// button matches {pressed} and gets the selected image, and an idle one falls through to
		// the empty set.
		stalistDrawable.addState(new int[] {}, normalDrawable);
		return stalistDrawable;

	}

	/**
	 * 添加子对象view
	 * 
	 * @param child
	 *            子对象view
	 * @param params
	 *            子对象view的布局
	 */
	public void addChildView(View child, ViewGroup.LayoutParams params, int anim) {
		// The keyboard is hidden before each new child is pushed, and index -1 appends the child
		// last, so it draws over earlier children.
		InputMethodManager imm = (InputMethodManager) getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getWindowToken(), 0); // 强制隐藏键盘
		super.addView(child, -1, params);
	}

	/**
	 * 添加子对象view
	 * 
	 * @param child
	 *            子对象view
	 * @param params
	 *            子对象view的布局
	 */
	public void addChildView(View child, ViewGroup.LayoutParams params) {
		addChildView(child, params, 0);
	}

	/**
	 * 判断该view 是否有多于一个子view
	 * 
	 * @return 如果有一个以上的子view 返回true ,否则返回false
	 */
	public boolean hasMultiChild() {
		return getChildCount() > 1;
	}

	/**
	 * 移除除第一个以外的所有子view
	 */
	public void removeAllChild() {
		// Removes from the top down until one child remains, so the base child at index 0 is kept;
		// with three children it removes index 2 and then index 1, and with zero or one it does
		// nothing. Each removal goes through the overridden removeView and so also requests focus.
		while (getChildCount() > 1) {
			removeView(getChildAt(getChildCount() - 1));
		}
	}

	/**
	 * 返回方法，可以覆盖此方法，在返回时做些事情
	 */
	public void goBack() {
		InputMethodManager imm = (InputMethodManager) getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getWindowToken(), 0); // 强制隐藏键盘

		// With several children, a top child that is itself a CtripBaseView handles the back step
		// recursively; any other top child is removed, except the progress overlay, which stays,
		// so back does nothing while it is showing.
		if (getChildCount() > 1) {
			if (getChildAt(getChildCount() - 1) instanceof CtripBaseView) {
				CtripBaseView baseHotelView = (CtripBaseView) getChildAt(getChildCount() - 1);
				baseHotelView.goBack();
			} else if (progressView == null
					|| getChildAt(getChildCount() - 1) != progressView) {
				removeView(getChildAt(getChildCount() - 1));
				 requestFocus();
			}
		} else {
			// With only the base child left, this whole view removes itself from its parent and
			// focus goes to the parent's new top child; if the parent is left empty, getChildAt
			// returns null and nothing is focused.
			if (getParent() instanceof ViewGroup) {
				ViewGroup parent = (ViewGroup) getParent();
				parent.removeView(this);
				View nextChild = parent.getChildAt(parent.getChildCount() - 1);
				if (nextChild != null) {
					nextChild.requestFocus();
					nextChild.requestFocus();
				}
			}
		}
	}

	@Override
	public void removeView(View view) {
		// Every removal, including those from goBack, removeAllChild, dismissProgress and the
		// dialog buttons, pulls focus back to this view so it keeps receiving key events.
		super.removeView(view);
		requestFocus();
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean flag = false;
		// Key-down events are offered to this view's onKeyDown before the children, so a subclass
		// that overrides onKeyDown and returns true consumes the key and the children never see
		// it. Key-up and other actions go straight to the normal dispatch.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			if (onKeyDown(event.getKeyCode(), event)) {
				LogUtil.d("getFocusedChild -dispatchKeyEvent --==" + getFocusedChild());
				flag = true;
			} else { 
				flag = super.dispatchKeyEvent(event);
			}
		} else {
			flag = super.dispatchKeyEvent(event);

		}

		return flag;
	}

	/**
	 * 显示一个带进度条的窗口，这个用自定义view 实现，所以这个窗口的显示和隐藏都可以传递到自己里面
	 */
	public void showProgress() {

		if (progressView == null) {
			progressView = inflaterView("progress.xml", null);
		}
		// The overlay is inflated once and reused; if it is already attached it is detached first,
		// so a repeated show leaves a single copy on top of whatever is currently stacked.
		if (progressView.getParent() != null) {
			dismissProgress();
		}
		addChildView(progressView, new FrameLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
	}

	/**
	 * 隐藏进度条的窗口
	 */
	public void dismissProgress() {
		if (progressView != null && progressView.getParent() != null) {
			removeView(progressView);
		}
	}

	/**
	 * 默认消息处理方法，如果子类需要新的消息机制，只需要重写此方法
	 * 
	 * @param msg
	 *            上层框架传递下来的消息
	 */
	protected void handleOtherMessage(Message msg) {
	}

	/**
	 * 默认的消息处理方法，这个方法会处理进度条出现，隐藏错误提示框出现显示在屏上一些消息
	 */
	protected Handler uiHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Codes 1 to 4 are handled here and never reach the listener. Every other code,
			// FLAG_SERVICE_SUCCEED included, goes to messageHandlerListener first and reaches
			// handleOtherMessage only when there is no listener or it returns false. The
			// no-argument Handler binds to the looper of the thread that constructs the view.
			if (msg.what == FLAG_SHOW_PROGRESS) {
				showProgress();
			} else if (msg.what == FLAG_DISMISS_PROGRESS) {
				dismissProgress();
			} else if (msg.what == FLAG_SHOW_ERROR_INFO) {
				dismissProgress();
				// msg.obj must be a String or null; null is shown as empty text, and the error box
				// gets no button callback.
				String errorInfo = (String) msg.obj;
				showErrorInfo(errorInfo, null);
			} else if (msg.what == FLAG_REMOVE_ONESELF) {
				dismissProgress();
				if (getParent() != null && getParent() instanceof ViewGroup) {
					ViewGroup parent = (ViewGroup) getParent();
					parent.removeView(CtripBaseView.this);
					parent.requestFocus();
				}
			}
			else {
				if (messageHandlerListener != null) {
					if (!messageHandlerListener.handlerMessage(msg)) {
						handleOtherMessage(msg);
					}
				} else {
					handleOtherMessage(msg);
				}
			}
		}
	};

	/**
	 * 显示两个按钮界面 此按钮表示单独有只需要显示两个按钮界面的时候再使用
	 * 
	 * @param promptInfo
	 *            要显示的信息
	 * @param okBtnListener
	 *            确定按钮点击事件的管理对象
	 * 
	 */
	public void showOKAndCancel(String promptInfo, OnClickListener okBtnListener) {
		// The prompt uses its own inflation of the same layout as the error box, so both can be on
		// screen with separate button listeners. Its views are found by tag once and cached in
		// promptHolder.
		if (promptView == null) {
			promptView = inflaterView("view_error_info.xml", null);// 将界面通过xml布局文件生成安卓视图布局文件
			promptHolder = new PromptViewHolder();
			Drawable bgDraw_1 = inflaterBitmap("bg_popupwindow.9.png");
			Drawable bgDraw_2 = inflaterBitmap("popupwindow_btn.9.png");
			promptView.findViewWithTag(Tag.v601_group_bg_1)
					.setBackgroundDrawable(bgDraw_1);
			promptView.findViewWithTag(Tag.v602_group_bg_2)
					.setBackgroundDrawable(bgDraw_2);
			promptHolder.content = (TextView) promptView
					.findViewWithTag(Tag.v603_text_content);
			promptHolder.leftBtn = (TextView) promptView
					.findViewWithTag(Tag.v604_btn_left);
			promptHolder.rightBtn = (TextView) promptView
					.findViewWithTag(Tag.v605_btn_right);
		}

		if (promptView.getParent() != null) {
			((ViewGroup) promptView.getParent()).removeView(promptView);
		}
		if (promptInfo == null) {
			promptInfo = "";
		}
		promptHolder.content.setText(promptInfo);
		// The left button runs only the caller's listener and does not close the prompt. The right
		// button closes the prompt, but only while it is still a child of this view.
		promptHolder.leftBtn.setOnClickListener(okBtnListener);
		promptHolder.rightBtn.setVisibility(View.VISIBLE);
		promptHolder.rightBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (promptView != null
						&& promptView.getParent() == CtripBaseView.this) {
					removeView(promptView);
				}
			}
		});
		addChildView(promptView, new FrameLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
	}

	/**
	 * 显示错误信息的方法 在网络出现错误时这个方法就会出现一个错误提示框，这个错误提示框是自定义view 同时有事件监听
	 * 
	 * @param errorInfo
	 *            要显示的信息
	 * @param okBtnListener
	 *            确定按钮点击事件的管理对象
	 */
	public void showErrorInfo(String errorInfo, OnClickListener okBtnListener) {
		// Built once, like the prompt, but from a separate inflation, so hiding the right button
		// here never affects the prompt.
		if (errorInfoView == null) {
			errorInfoView = inflaterView("view_error_info.xml", null);// 将界面通过xml布局文件生成安卓视图布局文件
			Drawable bgDraw_1 = inflaterBitmap("bg_popupwindow.9.png");
			Drawable bgDraw_2 = inflaterBitmap("popupwindow_btn.9.png");
			errorInfoView.findViewWithTag(Tag.v601_group_bg_1)
					.setBackgroundDrawable(bgDraw_1);
			errorInfoView.findViewWithTag(Tag.v602_group_bg_2)
					.setBackgroundDrawable(bgDraw_2);
			errorViewHolder = new PromptViewHolder();
			errorViewHolder.content = (TextView) errorInfoView
					.findViewWithTag(Tag.v603_text_content);
			errorViewHolder.leftBtn = (TextView) errorInfoView
					.findViewWithTag(Tag.v604_btn_left);
			errorViewHolder.rightBtn = (TextView) errorInfoView
					.findViewWithTag(Tag.v605_btn_right);

		}

		if (errorInfoView.getParent() != null) {
			((ViewGroup) errorInfoView.getParent()).removeView(errorInfoView);
		}
		if (errorInfo == null) {
			errorInfo = "";
		}
		errorViewHolder.content.setText(errorInfo);
		// The error box shows a single button, which removes the box from this view and then runs
		// the caller's listener, if any.
		errorViewHolder.rightBtn.setVisibility(View.GONE);
		errorViewHolder.leftBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The parent check skips the removal when the box has already been taken off, but
				// the caller's listener still runs on every tap.
				if (errorInfoView != null
						&& errorInfoView.getParent() == CtripBaseView.this) {
					removeView(errorInfoView);
				}
				if (okBtnListener != null) {
					okBtnListener.onClick(v);
				}
			}
		});
		addChildView(errorInfoView, new FrameLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
	}

	/**
	 * 将自己附属在Activity上，如果需要activty 支持，可以调用此方法
	 * 
	 * @param targetActivity
	 *            需要附属到的Activity
	 */
	public void attachToActivity(CtripBaseActivity targetActivity) {
		// The activity's content view is cast to FrameLayout, and this view is added over the
		// existing content at full size, then takes focus so keys reach dispatchKeyEvent. The
		// root's key listener only logs and returns false, so it never consumes a key.
		FrameLayout rootView = (FrameLayout) targetActivity
				.findViewById(android.R.id.content);
		rootView.addView(this, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));
		rootView.setClickable(true);

		requestFocus();
		rootView.setOnKeyListener(new OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				LogUtil.d("getFocusedChild == rootView.setOnKeyListener =="
						+ getFocusedChild());
				return false;
			}
		});

	}

	/**
	 * Does nothing when the view has no parent.
	 */
	public void detacheFromActivity() {
		if (getParent() != null && getParent() instanceof ViewGroup) {
			ViewGroup parent = (ViewGroup) getParent();
			parent.removeView(this);
		}
	}

	/**
	 * 消息处理监听者，此类为了本框架做各种消息处理的一个拓展功能，
	 * 在此处如果不期望在此添加更多的监听时，那么我们可以用messageHandlerListener.handlerMessage(msg)
	 * 在其中进行消息的处理
	 */
	public interface MessageHandlerListener {
		/**
		 * Returning true marks the message as handled and keeps handleOtherMessage from running
		 * for it.
		 */
		boolean handlerMessage(Message msg);
	}

	/**
	 * 添加消息处理监听者
	 * 
	 * @param messageHandlerListener
	 *            消息处理监听者
	 */
	public void setMessageHandlerListener(
			MessageHandlerListener messageHandlerListener) {
		this.messageHandlerListener = messageHandlerListener;
	}

	/**
	 * 错误信息对象的缓存对象
	 */
	class PromptViewHolder {
		/**
		 * Holds the TextViews found by tag in an inflated dialog, so later shows do not search the
		 * view tree again.
		 */
		TextView titleView;
		TextView content;
		TextView leftBtn;
		TextView rightBtn;
	}

	/**
	 * Lets other code send the FLAG_ messages and any custom codes to this view's handler.
	 */
	public Handler getUiHandler() {
		return uiHandler;
	}

}
