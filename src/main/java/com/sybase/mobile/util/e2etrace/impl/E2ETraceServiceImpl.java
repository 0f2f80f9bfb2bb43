package com.sybase.mobile.util.e2etrace.impl;

import android.util.Log;

import com.sap.smd.e2e.trace.bustrans.IRequest;
import com.sap.smd.e2e.trace.bustrans.IResponse;
import com.sap.smd.e2e.trace.bustrans.impl.Request;
import com.sap.smd.e2e.trace.bustrans.impl.Response;
import com.sap.smd.e2e.trace.bustrans.impl.TraceController;
import com.sap.smd.e2e.trace.passport.GuidGenerator;
import com.sap.smd.e2e.trace.passport.IGuid;
import com.sap.smd.e2e.trace.passport.IPassport;
import com.sap.smd.e2e.trace.passport.PassportFactory;
import com.sybase.messaging.common.SharedUtils;
import com.sybase.mo.MessagingClientLib;
import com.sybase.mobile.util.e2etrace.E2ETraceLevel;
import com.sybase.mobile.util.e2etrace.E2ETraceService;
import com.sybase.mobile.util.e2etrace.E2ETraceUploadException;

/**
 * This class provides the concrete implementation for the E2ETraceService
 * interface.
 */
public class E2ETraceServiceImpl implements E2ETraceService {
	/**
	 * Created lazily by getInstance and shared by all callers.
	 */
	private static E2ETraceServiceImpl e2eTraceService;
	private E2ETraceLevel traceLevel;
	private IGuid rootContextId;
	public static String PASSPORT_HEADER_KEY = "SAP-PASSPORT";
	private BTXUploadHandler btxUploadHandler;

	private TraceController traceController;
	/**
	 * Static, so isTraceEnabled reports a single flag for the whole process.
	 */
	private static boolean traceStarted = false;

	private static String HTTP_STATUS_OK = "200 OK";

	private E2ETraceServiceImpl() {

	}

	/**
	 * Gets instance of E2ETraceServiceImpl.
	 * 
	 * @return the e2eTraceService
	 */
	public static E2ETraceServiceImpl getInstance() {
		if (e2eTraceService == null) {
			e2eTraceService = new E2ETraceServiceImpl();
		}
		return e2eTraceService;
	}

	/**
	 * Sets the trace level used when starting a trace and creating trace
	 * messages.
	 */
	@Override
	public void setTraceLevel(E2ETraceLevel traceLevel) {
		this.traceLevel = traceLevel;
	}

	/**
	 * Starts a new e2e trace recording.
	 * 
	 * @throws IllegalStateException
	 *             if a recording has already started
	 */
	@Override
	public void startTrace() throws IllegalStateException {
		// Only one recording at a time; a second startTrace without stopTrace throws.
		if (traceStarted) {
			throw new IllegalStateException(
					"E2E trracing has already started.");
		}
		traceController = TraceController.getInstance();
		// setTraceLevel must be called first; a null traceLevel throws NullPointerException here.
		traceController.setTraceFlag(traceLevel.getMappedPassportTraceLevel());
		traceController.setDeviceId(MessagingClientLib.getInstance()
				.getDeviceID());
		traceController.startTransactionResult(SharedUtils.getSupAppId());
		// createNewTraceMessage stamps this root context id onto every passport, so messages
		// should be created after startTrace.
		rootContextId = traceController.getRootContextId();
		// Set only once the recording has begun, so a failed start can be retried.
		traceStarted = true;
		Log.d(E2ETraceServiceImpl.class.getName(),
				"E2E Tracing has been started !!");

		Log.d(E2ETraceServiceImpl.class.getName(),
				"BTX Id & RootContextId for this device is : "
						+ rootContextId.getHex());
	}

	/**
	 * Stops the e2e trace recording. Marks end of existing e2e trace recording.
	 * A subsequent recording, if it happens, requires explicitly calling
	 * {@link #startTrace()} again.
	 */
	@Override
	public byte[] stopTrace() throws IllegalStateException {
		if (!traceStarted) {
			throw new IllegalStateException(
					"E2E trracing has not been started.");
		}
		traceStarted = false;
		traceController.stopTransactionResult();
		Log.d(E2ETraceServiceImpl.class.getName(),
				"E2E Tracing has been stopped !!");
		// These bytes are what uploadTrace expects.
		return traceController.getTransactionXML();
	}

	@Override
	public boolean isTraceEnabled() {
		return traceStarted;
	}

	public E2ETraceMessage createNewTraceMessage() {
		// Each message gets a fresh passport with a new transaction id, the shared root context id
		// and the current trace level flag.
		IPassport passport = PassportFactory.createPassport();
		IGuid transactionId = GuidGenerator.generateBusinessTransactionId();
		passport.setRootContextId(rootContextId);
		passport.setTransactionId(transactionId);
		passport.setTraceFlag(traceLevel.getMappedPassportTraceLevel());

		E2ETraceMessage msg = new E2ETraceMessage();
		msg.setPassport(passport);
		return msg;
	}

	/**
	 * Registers a single sub step of the e2e trace recording. The caller
	 * populated the <code>E2ETraceMessage</code> with passport and details of
	 * request/response and adds the step to the current e2e trace recording.
	 * 
	 * @param traceMessage
	 */
	public void addMessage(E2ETraceMessage traceMessage) {
		// Needs traceController, which is assigned only in startTrace.
		IRequest request = new Request();
		request.setHeaders(traceMessage.getRequestHeaders());
		request.setContent(traceMessage.getRequest());
		request.setSentBytes(traceMessage.getSentBytes());

		IResponse response = new Response();
		response.setHeaders(traceMessage.getResponseHeaders());
		response.setContent(traceMessage.getResponse());
		response.setResponseCode(traceMessage.getResponseCode());
		response.setReceivedBytes(traceMessage.getRecBytes());

		traceController.createStep(request);
		traceController.addTransactionId(request,
				traceMessage.getTransactionId());
		// The step spans firstByteSent to lastByteRcvd, the same interval that getDuration
		// returns.
		traceController.addMessage(request, response,
				traceMessage.getFirstByteSent(),
				traceMessage.getLastByteRcvd());

		Log.d(E2ETraceServiceImpl.class.getName(), "Added a new trace message");
	}

	@Override
	public boolean uploadTrace(byte[] btx) throws E2ETraceUploadException {
		String upaCredentials = null;
		// Credentials passed here are always null, and the handler keeps whatever its creation
		// received.
		btxUploadHandler = BTXUploadHandler.getInstance(upaCredentials);
		try {
			String response = btxUploadHandler.upload(btx);
			// Succeeds when the reply equals or contains "200 OK". An empty reply, which upload
			// returns when the command changed, counts as a failure.
			if (response == null
					|| (!response.equals(HTTP_STATUS_OK) && !response
							.contains(HTTP_STATUS_OK))) {
				throw new E2ETraceUploadException(response);
			} else {
				Log.d(E2ETraceServiceImpl.class.getName(),
						"BTX is uploaded suceessfully !!");
				return true;
			}
		} catch (Exception e) {
			Log.d(E2ETraceServiceImpl.class.getName(), "BTX upload failed.", e);
			throw new E2ETraceUploadException(e);
		}
	}
}
