/*
 * Drives a SeekBar while a background job runs. onPreExecute calls pre(). doInBackground starts a
 * Timer that pushes progress upward from current_progress toward first_progress, runs doing() on
 * the worker thread, then publishes max_progress. onProgressUpdate applies each value on the UI
 * thread, and onPostExecute passes doing()'s result to post(). Setting isOvered from outside makes
 * the timer jump to 100 and stop.
 */
package com.renbevel.dajiaotong.custom.view;

import android.os.AsyncTask;
import android.widget.SeekBar;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 异步 进度条加载
 * 
 * 
 */
public class HorizontalProgressAsyc extends AsyncTask<Void, Integer, Integer> {
	// SeekBar 最大值
	private static final int max_progress = 100;

	// 当前显示数据
	private int current_progress = 10;
	// 前半部分加载进度
	private int first_progress = 80;

	/**
	 * index is an int, so "index += step" casts back; with step 1.0 it goes 10, 11, 12 and so on.
	 */
	private int index = 0; // 进度
	private float step = 1.0f; // 步长
	private SeekBar mSeekBar;

	AsycProgressCallBack mCallBack;

	/**
	 * This is public and also reachable through setOvered; the timer thread reads it on every
	 * tick.
	 */
	public boolean isOvered = false; // 联网是否结束 默认false 请指定值

	public HorizontalProgressAsyc() {
	}

	public HorizontalProgressAsyc(SeekBar seekBar, AsycProgressCallBack callBack) {
		mSeekBar = seekBar;
		mCallBack = callBack;
	}

	public boolean isOvered() {
		return isOvered;
	}

	public void setOvered(boolean isOvered) {
		this.isOvered = isOvered;
	}

	/**
	 * The timer ticks every 40 ms starting at once. Going from 10 to 80 in steps of 1 takes 71
	 * ticks, about 2.8 s. Once index passes pro, ticks publish nothing until isOvered becomes
	 * true.
	 */
	private void sendProgress(final int pro) {
		try {
			// 初始化
			index = current_progress;

			Timer t = new Timer();
			TimerTask task = new TimerTask() {

				@Override
				public void run() {
					if (isOvered) {
						publishProgress(max_progress);
						t.cancel(); // 关闭Timer
					} else {
						if (index <= pro) {
							publishProgress(index);
							index += step;
						}
					}
				}
			};
			t.schedule(task, 0, 40); // 开启定时器
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("HorizontalProgress 控件异常");
		}

	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		mCallBack.pre();
	}

	@Override
	protected Integer doInBackground(Void... params) {
		sendProgress(first_progress); // 发送进度
		int ret = mCallBack.doing();
		// 100 is published as soon as doing() returns, whatever the timer has reached.
		publishProgress(max_progress);
		return ret;
	}

	@Override
	protected void onPostExecute(Integer result) {
		super.onPostExecute(result);
		mCallBack.post(result);
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		super.onProgressUpdate(values);
		// Zero is ignored. current_progress remembers the last shown value, and sendProgress
		// starts counting from it.
		if (values[0] != 0) {
			current_progress = values[0];
			mSeekBar.setProgress(values[0]);
		}
	}

	/**
	 * 
	 * CallBack 回调函数
	 */
	public interface AsycProgressCallBack {
		/**
		 * 联网前准备
		 */
		void pre();

		/**
		 * 后台接收动作
		 * 
		 * @return 状态信息
		 */
		int doing();

		/**
		 * 联网后更新处理
		 * 
		 * @param ret
		 *            状态信息
		 */
		void post(int ret);
	}
}
