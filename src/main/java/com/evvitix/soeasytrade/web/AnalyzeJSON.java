/*
 * Calls a SOAP 1.1 web service method and returns its response as a string. Each WebParameterModel
 * becomes a request property in list order. The request goes through MyAndroidHttpTransport with
 * the OUT_TIME timeout of 10000 ms.
 */
package com.evvitix.soeasytrade.web;

import android.util.Log;

import java.io.IOException;
import java.util.List;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.xmlpull.v1.XmlPullParserException;

public class AnalyzeJSON {

	// 是否打印log
	public static final boolean ISDEBUG = true;
	// 网络连接时间超时 毫秒
	protected static int OUT_TIME = 10000;
	private static final String TAG = "AnalyzeJSON";

	public static String getStrData(String nameSpace, String MethodName, String URL,
			List<WebParameterModel> params) throws IOException,
			XmlPullParserException {

		SoapObject doWorkAction = new SoapObject(nameSpace, MethodName);
		Log.v(TAG, MethodName);

		// A null list sends the call with no properties.
		if (null != params) {
			for (int i = 0; i < params.size(); i++) {
				WebParameterModel param = params.get(i);
				doWorkAction.addProperty(param.getPkey(), param.getPvalue());
			}
		}
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		MyAndroidHttpTransport ht = new MyAndroidHttpTransport(URL, OUT_TIME);
		envelope.bodyOut = doWorkAction;
		// Formats the envelope for .NET services.
		envelope.dotNet = true;
		envelope.setOutputSoapObject(doWorkAction);
		// The SOAPAction is the namespace joined directly to the method name.
		ht.call(nameSpace + MethodName, envelope);

		// ksoap2 throws SoapFault, an IOException, if the server returned a fault.
		String result = envelope.getResponse().toString();
		Log.v(TAG, result);
		return result;
	}


	
}
