/*
 * Stand-in for the kSOAP2 library (org.ksoap2), written for this project from the app's calls:
 * only the members the app uses, for SOAP 1.1.
 */
package org.ksoap2;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParserException;

/**
 * A SOAP envelope: the body to send and the body received.
 */
public abstract class SoapEnvelope {

	public static final int VER11 = 110;

	/** Namespace of the SOAP 1.1 envelope. */
	public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

	public int version;

	/** The object sent in the body. */
	public Object bodyOut;

	/** The result read from the answer's body. */
	public Object bodyIn;

	public SoapEnvelope(int version) {
		this.version = version;
	}

	public void setOutputSoapObject(Object soapObject) {
		bodyOut = soapObject;
	}

	/** The request document, UTF-8 encoded. */
	public abstract byte[] createRequestData() throws IOException;

	/** Reads the answer into bodyIn; a SOAP Fault raises IOException. */
	public abstract void parseResponse(InputStream in) throws IOException,
			XmlPullParserException;
}
