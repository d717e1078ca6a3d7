package com.evvitix.soeasytrade.web;

import org.ksoap2.transport.HttpTransportSE;

/**
 * SOAP transport with a connect and read timeout in milliseconds.
 */
public class MyAndroidHttpTransport extends HttpTransportSE {

	public MyAndroidHttpTransport(String url, int timeout) {
		super(url, timeout);
	}
}
