/*
 * Stand-in for the ksoap2 SOAP client library (no registry here serves it): the envelope that
 * carries the request body out and the reply body in. Plain Java, no Android classes.
 */
package org.ksoap2;

public class SoapEnvelope {
	public static final int VER12 = 120;

	/** SOAP 1.2 envelope namespace */
	public static final String ENV12 = "http://www.w3.org/2003/05/soap-envelope";

	public Object bodyOut;
	public Object bodyIn;
}
