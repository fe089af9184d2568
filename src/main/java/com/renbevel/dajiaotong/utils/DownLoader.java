/*
 * Downloads one URL to one file on the caller's thread, reporting start, progress, finish or error
 * through an optional callback. downloadFile opens the connection, requires status 200, creates
 * parent folders and copies in 4 KB chunks. It reports progress only when the percentage changes.
 * Any IOException deletes the partial file and reports an error.
 */
package com.renbevel.dajiaotong.utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 把url下载到文件，在调用downloadFile的线程里同步下载并回调进度
 */
public class DownLoader {

	static final int TypeStart = 0;
	static final int TypeProgress = 1;
	static final int TypeFinish = 2;
	static final int TypeError = 3;

	/**
	 * downloadType：0开始，1进度(progressValue为0~100)，2完成，3出错
	 */
	public interface DownLoadCallback {
		void downLoadProcess(int downloadType, int progressValue);
	}

	String mUrl;
	File mFile;
	DownLoadCallback mCallback;

	public DownLoader(String url, File file) {
		mUrl = url;
		mFile = file;
	}

	/**
	 * Returns this so the listener can be set in the same expression that builds the downloader.
	 */
	public DownLoader setDownLoadListener(DownLoadCallback callback) {
		mCallback = callback;
		return this;
	}

	public void downloadFile() {
		notifyProcess(TypeStart, 0);
		HttpURLConnection conn = null;
		InputStream in = null;
		OutputStream out = null;
		try {
			conn = (HttpURLConnection) new URL(mUrl).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("http " + conn.getResponseCode());
			}
			// -1 when the server sends no length; then no progress events are sent, only start and
			// finish.
			long length = conn.getContentLength();
			in = new BufferedInputStream(conn.getInputStream());
			if (mFile.getParentFile() != null) {
				mFile.getParentFile().mkdirs();
			}
			out = new BufferedOutputStream(new FileOutputStream(mFile));
			byte[] buf = new byte[4096];
			long count = 0;
			int lastProgress = -1;
			int len;
			while ((len = in.read(buf)) != -1) {
				out.write(buf, 0, len);
				count += len;
				if (length > 0) {
					// Multiplies before dividing, so 51,200 of 204,800 bytes gives 25. The change
					// check caps events at 101 (0 to 100).
					int progress = (int) (count * 100 / length);
					if (progress != lastProgress) {
						lastProgress = progress;
						notifyProcess(TypeProgress, progress);
					}
				}
			}
			// Closed inside the try so a failed flush counts as an error, then set to null so
			// finally does not close it again.
			out.close();
			out = null;
			notifyProcess(TypeFinish, 100);
		} catch (IOException e) {
			e.printStackTrace();
			Util.Debug("DownLoader " + mUrl + " " + e.getMessage());
			// Output is closed before delete so the file handle is released first.
			closeQuietly(out);
			out = null;
			mFile.delete();
			notifyProcess(TypeError, 0);
		} finally {
			closeQuietly(in);
			// out is null on both paths that reach here, so only the input stream and connection
			// are still open.
			closeQuietly(out);
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	void notifyProcess(int type, int progress) {
		if (mCallback != null) {
			mCallback.downLoadProcess(type, progress);
		}
	}

	static void closeQuietly(java.io.Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
