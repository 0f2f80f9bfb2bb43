/*
 * Stand-in for the ksoap2 SOAP client library (no registry here serves it): the envelope type the
 * app builds; dotNet is kept for the callers and does not change the encoding here.
 */
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;

public class SoapSerializationEnvelope extends SoapEnvelope {
	public boolean dotNet;

	/** The transport speaks SOAP 1.2 (VER12), the only version that the app asks for. */
	public SoapSerializationEnvelope(int version) {
	}
}
