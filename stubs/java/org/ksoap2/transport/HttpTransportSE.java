/*
 * Stand-in for the kSOAP2 library (org.ksoap2), written for this project from the app's calls:
 * only the members the app uses, for SOAP 1.1 over HTTP.
 */
package org.ksoap2.transport;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.ksoap2.SoapEnvelope;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Posts an envelope to a service URL and reads the answer into it.
 */
public class HttpTransportSE {

	protected String url;
	/** Connect and read timeout in milliseconds. */
	protected int timeout;

	public HttpTransportSE(String url, int timeout) {
		this.url = url;
		this.timeout = timeout;
	}

	/**
	 * Sends envelope.bodyOut with the given SOAPAction and reads the result into envelope. An
	 * answer other than 200 or a SOAP Fault raises IOException.
	 */
	public void call(String soapAction, SoapEnvelope envelope) throws IOException,
			XmlPullParserException {
		byte[] request = envelope.createRequestData();
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setConnectTimeout(timeout);
			conn.setReadTimeout(timeout);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
			conn.setRequestProperty("SOAPAction", soapAction);
			conn.setFixedLengthStreamingMode(request.length);
			OutputStream os = conn.getOutputStream();
			try {
				os.write(request);
			} finally {
				os.close();
			}
			int code = conn.getResponseCode();
			if (code != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + code + " " + conn.getResponseMessage() + ": " + url);
			}
			InputStream is = conn.getInputStream();
			try {
				envelope.parseResponse(is);
			} finally {
				is.close();
			}
		} finally {
			conn.disconnect();
		}
	}
}
