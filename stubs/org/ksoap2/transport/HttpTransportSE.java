/*
 * Stand-in for the ksoap2 SOAP client library (no registry here serves it): posts the envelope's
 * bodyOut as a SOAP 1.2 request and parses the reply's body element into bodyIn. Plain Java
 * (java.net and javax.xml only), so it runs on the device and in a plain JVM.
 */
package org.ksoap2.transport;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

public class HttpTransportSE {
	private final String url;

	public HttpTransportSE(String url) {
		this.url = url;
	}

	/**
	 * Sends the request and sets envelope.bodyIn to the reply's body element.
	 * @throws IOException on any transport or reply failure; a network failure is its cause
	 */
	public void call(String soapAction, SoapEnvelope envelope) throws IOException {
		byte[] request = write((SoapObject) envelope.bodyOut).getBytes("UTF-8");
		HttpURLConnection conn;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(30000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			String type = "application/soap+xml;charset=utf-8";
			if (soapAction != null && soapAction.length() > 0) {
				type += ";action=\"" + soapAction + "\"";
			}
			conn.setRequestProperty("Content-Type", type);
			OutputStream out = conn.getOutputStream();
			out.write(request);
			out.close();
			conn.getResponseCode();
		} catch (IOException e) {
			throw new IOException("SOAP call to " + url + " failed: " + e, e);
		}
		InputStream in = conn.getErrorStream() != null ? conn.getErrorStream() : conn.getInputStream();
		try {
			envelope.bodyIn = read(in);
		} finally {
			in.close();
		}
	}

	private static String write(SoapObject body) {
		StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		sb.append("<v:Envelope xmlns:v=\"").append(SoapEnvelope.ENV12).append("\"><v:Body>");
		sb.append("<n0:").append(body.getName()).append(" xmlns:n0=\"").append(escape(body.getNamespace())).append("\">");
		for (Map.Entry<String, Object> p : body.getProperties().entrySet()) {
			// A null value is written as the text null, unlike ksoap2, which marks the element
			// nil.
			sb.append('<').append(p.getKey()).append('>').append(escape(String.valueOf(p.getValue())))
					.append("</").append(p.getKey()).append('>');
		}
		sb.append("</n0:").append(body.getName()).append("></v:Body></v:Envelope>");
		return sb.toString();
	}

	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	private static SoapObject read(InputStream in) throws IOException {
		Element body;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			Document doc = factory.newDocumentBuilder().parse(in);
			body = firstElement(doc.getElementsByTagNameNS(SoapEnvelope.ENV12, "Body").item(0));
		} catch (Exception e) {
			throw new IOException("unreadable SOAP reply: " + e, e);
		}
		if (body == null) {
			throw new IOException("SOAP reply has an empty body");
		}
		// A fault reply makes call throw IOException, unlike ksoap2, where call returns and bodyIn
		// holds a SoapFault.
		if ("Fault".equals(body.getLocalName())) {
			throw new IOException("SOAP fault: " + body.getTextContent().trim());
		}
		SoapObject result = new SoapObject(body.getNamespaceURI(), body.getLocalName());
		for (Node n = body.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				// Each child's value is its text as a String, with any nested elements flattened,
				// unlike ksoap2, which gives a SoapPrimitive or a nested SoapObject.
				result.addProperty(n.getLocalName(), n.getTextContent());
			}
		}
		return result;
	}

	private static Element firstElement(Node parent) {
		for (Node n = parent == null ? null : parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				return (Element) n;
			}
		}
		return null;
	}
}
