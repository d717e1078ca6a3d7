/*
 * Stand-in for the kSOAP2 library (org.ksoap2), written for this project from the app's calls:
 * only the members the app uses.
 */
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

/**
 * A method call: its namespace, name and parameters in order.
 */
public class SoapObject {

	final String namespace;
	final String name;
	final List<String> propertyNames = new ArrayList<String>();
	final List<Object> propertyValues = new ArrayList<Object>();

	public SoapObject(String namespace, String name) {
		this.namespace = namespace;
		this.name = name;
	}

	/** Adds a parameter; it is sent as text (String.valueOf). */
	public SoapObject addProperty(String name, Object value) {
		propertyNames.add(name);
		propertyValues.add(value);
		return this;
	}
}
