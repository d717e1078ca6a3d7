/*
 * Stand-in for the kSOAP2 library (org.ksoap2), written for this project from the app's calls:
 * only the members the app uses, for SOAP 1.1.
 */
package org.ksoap2.serialization;

import java.io.IOException;
import java.io.InputStream;

import org.ksoap2.SoapEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Writes a SoapObject as the body and reads the text of the method's result element.
 */
public class SoapSerializationEnvelope extends SoapEnvelope {

	/**
	 * true for .NET services: the parameters are written in the method's namespace (a default
	 * namespace) rather than unqualified.
	 */
	public boolean dotNet;

	public SoapSerializationEnvelope(int version) {
		super(version);
	}

	/** The text of the answer's result element (the first child of the response element). */
	public Object getResponse() {
		return bodyIn;
	}

	@Override
	public byte[] createRequestData() throws IOException {
		SoapObject call = (SoapObject) bodyOut;
		StringBuilder sb = new StringBuilder();
		sb.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		sb.append("<soap:Envelope xmlns:soap=\"").append(ENV).append("\"><soap:Body>");
		String tag = dotNet ? call.name : "n0:" + call.name;
		sb.append('<').append(tag).append(dotNet ? " xmlns=\"" : " xmlns:n0=\"")
				.append(escape(call.namespace)).append("\">");
		for (int i = 0; i < call.propertyNames.size(); i++) {
			String name = call.propertyNames.get(i);
			Object value = call.propertyValues.get(i);
			sb.append('<').append(name).append('>');
			if (value != null) {
				sb.append(escape(String.valueOf(value)));
			}
			sb.append("</").append(name).append('>');
		}
		sb.append("</").append(tag).append('>');
		sb.append("</soap:Body></soap:Envelope>");
		return sb.toString().getBytes("UTF-8");
	}

	@Override
	public void parseResponse(InputStream in) throws IOException, XmlPullParserException {
		XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
		factory.setNamespaceAware(true);
		XmlPullParser parser = factory.newPullParser();
		parser.setInput(in, null);
		bodyIn = null;
		int bodyDepth = -1;
		boolean fault = false;
		for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
			if (event != XmlPullParser.START_TAG) {
				continue;
			}
			int depth = parser.getDepth();
			if (bodyDepth < 0) {
				if ("Body".equals(parser.getName()) && ENV.equals(parser.getNamespace())) {
					bodyDepth = depth;
				}
			} else if (depth == bodyDepth + 1) {
				// the response element, or a Fault
				fault = "Fault".equals(parser.getName());
			} else if (depth == bodyDepth + 2) {
				if (!fault) {
					bodyIn = parser.nextText();
					return;
				}
				if ("faultstring".equals(parser.getName())) {
					throw new IOException("SOAP Fault: " + parser.nextText());
				}
			}
		}
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("\"", "&quot;");
	}
}
