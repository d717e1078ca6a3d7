package com.evvitix.soeasytrade.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Files under one root folder (the app's data folder, with a trailing slash). Paths given to the
 * static methods are relative to it.
 */
public class FileUtil {

	private static final int TIME_OUT = 10000;

	private static String rootPath;

	public FileUtil(String root) {
		rootPath = root;
	}

	public static String getRootPath() {
		return rootPath;
	}

	public static boolean isExists(String fileName) {
		return new File(rootPath + fileName).exists();
	}

	public static boolean deleteFile(String fileName) {
		return new File(rootPath + fileName).delete();
	}

	/**
	 * Downloads url and saves it under the root as fileName with its extension replaced by ".+",
	 * e.g. "images/a.jpg" is saved as "images/a.+".
	 * 
	 * @return true when the whole file was saved
	 */
	public static boolean downImgByFullPath(String url, String fileName) {
		String saveName = fileName;
		if (fileName.contains(".")) {
			saveName = fileName.substring(0, fileName.lastIndexOf(".")) + ".+";
		}
		File file = new File(rootPath + saveName);
		HttpURLConnection conn = null;
		InputStream is = null;
		OutputStream os = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(TIME_OUT);
			conn.setReadTimeout(TIME_OUT);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return false;
			}
			is = conn.getInputStream();
			file.getParentFile().mkdirs();
			os = new FileOutputStream(file);
			byte[] buf = new byte[8192];
			int len;
			while ((len = is.read(buf)) > 0) {
				os.write(buf, 0, len);
			}
			os.close();
			os = null;
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			if (os != null) {
				// 不留下写了一半的文件
				file.delete();
			}
			return false;
		} finally {
			try {
				if (os != null) {
					os.close();
				}
				if (is != null) {
					is.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
