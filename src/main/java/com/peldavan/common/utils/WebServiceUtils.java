/*
 * Sends one SOAP request. It wraps the given SoapObject in a SOAP 1.2 envelope, posts it over HTTP
 * to endPoint with the given action, and returns the same envelope, whose bodyIn then holds the
 * server's reply.
 */
package com.peldavan.common.utils;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class WebServiceUtils {
	/**
	 * @param endPoint
	 * @param soapAction
	 * @param rpc
	 * @throws Exception
	 */
	public static SoapSerializationEnvelope getServiceInfo(String endPoint, String soapAction, SoapObject rpc) throws Exception {
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER12);
		envelope.bodyOut = rpc;
		// With dotNet false, the envelope uses ksoap2's standard encoding instead of its .NET
		// variant.
		envelope.dotNet = false;
		HttpTransportSE transport = new HttpTransportSE(endPoint);
		transport.call(soapAction, envelope);
		return envelope;
	}
	public static void main(String[] args) {
	}

}
