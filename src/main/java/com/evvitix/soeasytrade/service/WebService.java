package com.evvitix.soeasytrade.service;

import com.evvitix.soeasytrade.AutoInitData;
import com.evvitix.soeasytrade.util.ConstData;
import com.evvitix.soeasytrade.web.AnalyzeJSON;
import com.evvitix.soeasytrade.web.WebParameterModel;

import java.io.IOException;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Base of the web service classes: the server root and the SOAP call.
 */
public class WebService {

	/**
	 * The server root, taken once when the class loads. AutoInitData fills it first when nothing
	 * has yet.
	 */
	public static final String URL_MARKET;

	static {
		if (ConstData.WEBSERVECE_ROOT == null || ConstData.WEBSERVECE_ROOT.equals("")) {
			new AutoInitData();
		}
		URL_MARKET = ConstData.WEBSERVECE_ROOT;
	}

	/**
	 * Calls method on the service at url and returns its result text (JSON).
	 */
	public static String getJsonData(String method, String url, List<WebParameterModel> params)
			throws IOException, XmlPullParserException {
		return AnalyzeJSON.getStrData(ConstData.NAMESPACE, method, url, params);
	}
}
