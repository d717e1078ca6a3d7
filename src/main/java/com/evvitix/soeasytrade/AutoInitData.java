package com.evvitix.soeasytrade;

import android.os.Environment;

import com.evvitix.soeasytrade.util.ConstData;

/**
 * The app's build configuration: fills ConstData with this app's id, name, server and folders.
 * The server root is the system property "soeasytrade.server" when it is set.
 */
public class AutoInitData {

	public AutoInitData() {
		ConstData.APP_ID = 1001;
		ConstData.APP_NAME = "Trade Shanghai";
		// 服务器根地址，如 "http://host:8091/"
		ConstData.WEBSERVECE_ROOT = System.getProperty("soeasytrade.server",
				ConstData.ipItems[0] + ":8091/");
		// 资讯页面的根地址
		ConstData.ShareUrl = ConstData.WEBSERVECE_ROOT;
		// 应用包名，检查更新时按它取版本号
		ConstData.SERVER_ROOT = "com.evvitix.tradeshanghai";
		// 更新apk保存的路径
		ConstData.SAVEPATH = Environment.getExternalStorageDirectory() + "/tradeshanghai/update/";
	}
}
