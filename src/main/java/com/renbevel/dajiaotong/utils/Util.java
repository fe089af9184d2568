/*
 * Static helpers with no shared state: debug-only logging, toasts, tip dialogs built through
 * TipDialog.Builder, a waiting dialog the caller keeps and passes back for reuse, format checks,
 * simple-xml parsing, regex extraction from a result page, and writing text to a file. Parsing and
 * file failures are printed and swallowed, never thrown.
 */
package com.renbevel.dajiaotong.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

import com.renbevel.dajiaotong.BuildConfig;
import com.renbevel.dajiaotong.custom.view.MyAlertDialog;
import com.renbevel.dajiaotong.dialog.TipDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.simpleframework.xml.core.Persister;

public class Util {
	static final String TAG = "dajiaotong";

	public static boolean isDebugMode() {
		return BuildConfig.DEBUG;
	}

	/**
	 * 调试日志，只在调试模式下输出
	 */
	public static void Debug(String info) {
		// BuildConfig.DEBUG is fixed at build time, so release builds never reach Log.d.
		// String.valueOf turns a null info into the text "null".
		if (isDebugMode()) {
			Log.d(TAG, String.valueOf(info));
		}
	}

	public static void showToast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	public static void showToast(Context context, int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 只有确定按钮的提示框，listener可为null(点确定只关闭)
	 */
	public static void showTipDlg(Context context, int titleId, String msg,
			DialogInterface.OnClickListener posListener) {
		// titleId is a resource id while msg is plain text; only the positive button is switched
		// on.
		new TipDialog.Builder(context).setTitle(titleId).setMessage(msg)
				.setPosButton(true).setOnPosListener(posListener).show();
	}

	public static void showTipDlg(Context context, int titleId, int msgId,
			DialogInterface.OnClickListener posListener) {
		showTipDlg(context, titleId, context.getString(msgId), posListener);
	}

	/**
	 * 确定、取消两个按钮的提示框，listener可为null(点击只关闭)
	 */
	public static void showTipDlg(Context context, int titleId, String msg,
			DialogInterface.OnClickListener posListener,
			DialogInterface.OnClickListener negListener) {
		new TipDialog.Builder(context).setTitle(titleId).setMessage(msg)
				.setPosButton(true).setOnPosListener(posListener)
				.setNegButton(true).setOnNegListener(negListener).show();
	}

	/**
	 * 新建等待框(未显示)
	 */
	public static AlertDialog getCustProcDlg(String msg, Context context) {
		return new MyAlertDialog(context,
				android.R.style.Theme_Holo_Light_Dialog, msg);
	}

	/**
	 * 显示等待框：dlg为null时新建，否则换上新的提示文字；返回显示的等待框
	 */
	public static AlertDialog showCustProcDlg(AlertDialog dlg, String msg,
			Context context) {
		// A non-null dlg that is not a MyAlertDialog is shown again with its old text, because
		// only MyAlertDialog has setPrompMsg.
		if (dlg == null) {
			dlg = getCustProcDlg(msg, context);
		} else if (dlg instanceof MyAlertDialog) {
			((MyAlertDialog) dlg).setPrompMsg(msg);
		}
		dlg.show();
		return dlg;
	}

	public static AlertDialog showCustProcDlg(AlertDialog dlg, int msgId,
			Context context) {
		return showCustProcDlg(dlg, context.getString(msgId), context);
	}

	/**
	 * 手机号：1开头的11位数字
	 */
	public static boolean isMobileNo(String mobile) {
		// The second digit must be 3 to 9, so "13800000000" passes and "12000000000" fails. The ^
		// and $ anchors make any other length fail.
		return mobile != null && mobile.matches("^1[3-9]\\d{9}$");
	}

	public static boolean isValidMail(String mail) {
		// The domain needs at least one dot-separated part: "a.b+c@x-y.cn" passes and "a@b" fails.
		return mail != null
				&& mail.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
	}

	/**
	 * 用simple-xml把xml解析成cls对象，失败返回null
	 */
	public static <T> T parseData(Class<T> cls, String xml) {
		// Any exception from Persister, such as malformed XML or XML that does not fit cls, ends
		// in null, so a null result does not say which failure happened.
		try {
			return new Persister().read(cls, xml);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 在text中找regex，返回第一处的分组1，找不到返回null
	 */
	public static String matchToken(String regex, String text) {
		if (text == null) {
			return null;
		}
		// The pattern is compiled on every call. DOTALL lets . cross line breaks, so a match can
		// span lines of the page. regex must define capturing group 1, or group(1) throws
		// IndexOutOfBoundsException.
		Matcher matcher = Pattern.compile(regex, Pattern.DOTALL).matcher(text);
		if (matcher.find()) {
			return matcher.group(1);
		}
		return null;
	}

	/**
	 * The lazy .*? stops at the first double quote after the opening one, so group 1 is the text
	 * between the two quotes.
	 */
	static final String MatchResult = "var message = \"(.*?)\"";

	/**
	 * 取提交结果页面中 var message = "..." 的提示文字；页面为空或没有提示时返回"操作失败"
	 */
	public static String parsePostResult(String html) {
		String msg = matchToken(MatchResult, html);
		return msg == null ? "操作失败" : msg;
	}

	/**
	 * 覆盖写文件
	 */
	public static void write2File(String path, String content) {
		write2File(path, content, false);
	}

	/**
	 * 写一行文字到文件，append为true时追加到末尾
	 */
	public static void write2File(String path, String content, boolean append) {
		Writer writer = null;
		try {
			File file = new File(path);
			// A bare file name has no parent, so mkdirs is skipped. Otherwise any missing
			// directories are created, and the result of mkdirs is not checked.
			if (file.getParentFile() != null) {
				file.getParentFile().mkdirs();
			}
			writer = new OutputStreamWriter(new FileOutputStream(file, append), "UTF-8");
			writer.write(String.valueOf(content));
			// A newline follows every write, so repeated appends give one entry per line.
			writer.write("\n");
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (writer != null) {
				try {
					writer.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
