/*
 * Returns a File in the external cache directory, or in the internal one when none is available;
 * nothing is created.
 */
package com.renbevel.dajiaotong.utils;

import android.content.Context;

import java.io.File;

public class FileUtil {

	/**
	 * 缓存目录下的文件：有外部存储时用外部缓存目录(安装程序可读)，否则用内部缓存目录
	 */
	public static File getCacheFile(Context context, String fileName) {
		File dir = context.getExternalCacheDir();
		if (dir == null) {
			dir = context.getCacheDir();
		}
		return new File(dir, fileName);
	}
}
