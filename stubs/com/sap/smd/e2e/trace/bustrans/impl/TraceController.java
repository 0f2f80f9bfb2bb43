package com.sap.smd.e2e.trace.bustrans.impl;

import com.sap.smd.e2e.trace.bustrans.IRequest;
import com.sap.smd.e2e.trace.bustrans.IResponse;
import com.sap.smd.e2e.trace.passport.GuidGenerator;
import com.sap.smd.e2e.trace.passport.IGuid;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the end-to-end trace library (outside code, not the real one): records one business
 * transaction (its steps, each with its transaction id and request/response messages) and writes it
 * as an XML transaction document.
 */
public class TraceController {
	private static TraceController s_oInstance;

	private int m_iTraceFlag;
	private String m_sDeviceId;
	private String m_sName;
	private IGuid m_oRootContextId;
	private long m_lStart;
	private long m_lEnd;
	private final List<Step> m_oSteps = new ArrayList<Step>();

	private static class Step {
		final IRequest m_oRequest;
		String m_sTransactionId;
		final List<Message> m_oMessages = new ArrayList<Message>();

		Step(IRequest oRequest) {
			m_oRequest = oRequest;
		}
	}

	private static class Message {
		final Request m_oRequest;
		final Response m_oResponse;
		final long m_lFirstByteSent;
		final long m_lLastByteRcvd;

		Message(IRequest oRequest, IResponse oResponse, long lFirstByteSent, long lLastByteRcvd) {
			m_oRequest = (Request) oRequest;
			m_oResponse = (Response) oResponse;
			m_lFirstByteSent = lFirstByteSent;
			m_lLastByteRcvd = lLastByteRcvd;
		}
	}

	public static synchronized TraceController getInstance() {
		if (s_oInstance == null) {
			s_oInstance = new TraceController();
		}
		return s_oInstance;
	}

	public synchronized void setTraceFlag(int iFlag) {
		m_iTraceFlag = iFlag;
	}

	public synchronized void setDeviceId(String sDeviceId) {
		m_sDeviceId = sDeviceId;
	}

	/** Opens a new transaction with a new root context id; steps of an earlier one are dropped. */
	public synchronized void startTransactionResult(String sName) {
		m_sName = sName;
		m_oRootContextId = GuidGenerator.generateBusinessTransactionId();
		m_lStart = System.currentTimeMillis();
		m_lEnd = 0;
		m_oSteps.clear();
	}

	public synchronized void stopTransactionResult() {
		m_lEnd = System.currentTimeMillis();
	}

	public synchronized IGuid getRootContextId() {
		return m_oRootContextId;
	}

	public synchronized void createStep(IRequest oRequest) {
		m_oSteps.add(new Step(oRequest));
	}

	public synchronized void addTransactionId(IRequest oRequest, String sTransactionId) {
		step(oRequest).m_sTransactionId = sTransactionId;
	}

	public synchronized void addMessage(IRequest oRequest, IResponse oResponse, long lFirstByteSent, long lLastByteRcvd) {
		step(oRequest).m_oMessages.add(new Message(oRequest, oResponse, lFirstByteSent, lLastByteRcvd));
	}

	private Step step(IRequest oRequest) {
		for (Step oStep : m_oSteps) {
			if (oStep.m_oRequest == oRequest) {
				return oStep;
			}
		}
		Step oStep = new Step(oRequest);
		m_oSteps.add(oStep);
		return oStep;
	}

	/** The transaction document, UTF-8 XML. */
	public synchronized byte[] getTransactionXML() {
		StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
		sb.append("<BusinessTransaction name=\"").append(esc(m_sName))
				.append("\" rootContextId=\"").append(m_oRootContextId == null ? "" : m_oRootContextId.getHex())
				.append("\" deviceId=\"").append(esc(m_sDeviceId))
				.append("\" traceFlag=\"").append(m_iTraceFlag)
				.append("\" start=\"").append(m_lStart).append("\" end=\"").append(m_lEnd).append("\">\n");
		int iStep = 0;
		for (Step oStep : m_oSteps) {
			sb.append(" <Step no=\"").append(++iStep).append("\" transactionId=\"")
					.append(esc(oStep.m_sTransactionId)).append("\">\n");
			for (Message oMessage : oStep.m_oMessages) {
				Request oReq = oMessage.m_oRequest;
				Response oResp = oMessage.m_oResponse;
				sb.append("  <Message firstByteSent=\"").append(oMessage.m_lFirstByteSent).append("\" lastByteReceived=\"")
						.append(oMessage.m_lLastByteRcvd).append("\">\n");
				sb.append("   <Request sentBytes=\"").append(oReq.m_lSentBytes).append("\"><Headers>")
						.append(esc(oReq.m_sHeaders)).append("</Headers><Content>").append(esc(oReq.m_sContent))
						.append("</Content></Request>\n");
				sb.append("   <Response code=\"").append(oResp.m_iCode).append("\" receivedBytes=\"")
						.append(oResp.m_lReceivedBytes).append("\"><Headers>").append(esc(oResp.m_sHeaders))
						.append("</Headers><Content>").append(esc(oResp.m_sContent)).append("</Content></Response>\n");
				sb.append("  </Message>\n");
			}
			sb.append(" </Step>\n");
		}
		sb.append("</BusinessTransaction>\n");
		return sb.toString().getBytes(StandardCharsets.UTF_8);
	}

	private static String esc(String s) {
		if (s == null) {
			return "";
		}
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
