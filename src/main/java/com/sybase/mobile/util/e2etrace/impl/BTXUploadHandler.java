package com.sybase.mobile.util.e2etrace.impl;

import com.sybase.mo.MessagingClientMoObject;
import com.sybase.mo.MoException;
import com.sybase.mo.MoParam;
import com.sybase.mo.MoRequestOptions;

import java.util.UUID;

/**
 * This class will perform the upload functionality by communicating to MO
 * servers using MO apis.
 * 
 * 
 */
public class BTXUploadHandler extends MessagingClientMoObject {

	/**
	 * The clsid used in MO to identify the class to handle the upload
	 * request.
	 */
	private static final String DLL_AND_CLASS_NAME = "monet:SUPBridge.dll:SupMessageChannel";

	/**
	 * The method to be invoked on the handler class instance.This would be used
	 * while calling the MO execute api.
	 */
	private static final String METHOD_IN_CLASS = "Execute";

	private String upaCredentials = null;

	/**
	 * Built by getInstance and reused until an upload ends, which disposes it and clears this field.
	 */
	private static BTXUploadHandler instance = null;

	private static final String handlerID = "BTXUpload";

	/**
	 * Private constructor. Hence clients are allowed to instantiate only using
	 * instance.
	 * 
	 * @param upaCredentials
	 *            The credentials passed to MO with the upload request.
	 */
	private BTXUploadHandler(String upaCredentials) {
		this.upaCredentials = upaCredentials;

	}

	/**
	 * Singleton pattern implemented here, so that one upload handler at a time
	 * is being used by the E2E trace for uploading the content
	 * 
	 * @param upaCredentials
	 *            The credentials passed to MO with the upload request. Only
	 *            used when the instance is created.
	 * @return The instance of the upload handler.
	 */
	static BTXUploadHandler getInstance(String upaCredentials) {
		// Only the creating caller's credentials are kept; arguments on later calls are ignored
		// until an upload has disposed the instance.
		if (instance == null) {
			instance = new BTXUploadHandler(upaCredentials);
		}
		return instance;
	}

	/**
	 * This method will perform the upload functionality to the MO server using
	 * monet services.
	 * 
	 * @param btxContent
	 *            the BTX content to upload; null uploads empty content
	 * @return the response returned by the server
	 * @throws MoException
	 *             when the upload fails
	 */
	String upload(byte[] btxContent) throws MoException {
		String sResponse = "";
		try {
			// Clears parameters left by any earlier call on this shared instance before building
			// the new request.
			clearParams();

			byte[] bytes = btxContent;

			if (bytes == null) {
				// A null payload becomes a zero-length array, so baData is always sent.
				bytes = "".getBytes();
			}

			// String parameters (type 0)
			createParam("sHandlerId", 0, false, handlerID);
			createParam("sUpa", 0, false, upaCredentials);

			// Binary parameters (type 6)
			createParam("baHeaders", 6, false, "".getBytes());
			// After execute, the response is read back from this same baData parameter.
			createParam("baData", 6, true, bytes);

			MoRequestOptions requestOptions = new MoRequestOptions();
			requestOptions.setClientTimeout(60);
			// Each upload gets a new random request id.
			requestOptions.setSupRequestId(UUID.randomUUID().toString());
			requestOptions.setNoAuthRequest(false);
			requestOptions.setCommand(101);

			// Call MO service to upload the BTX content
			execute(requestOptions, DLL_AND_CLASS_NAME, METHOD_IN_CLASS);
			// The response is read only if the command is still 101 after execute; otherwise an
			// empty string is returned.
			if (requestOptions.getCommand() == 101) {
				MoParam dataParam = m_oParamList.getParamByName("baData");
				// Decodes the returned bytes with the platform default charset.
				sResponse = new String(dataParam.getBinary().getBytes());
			}

		} finally {
			// Runs on success and when execute throws MoException alike.
			clearParams();
			dispose();
			// A disposed handler is not handed out again; the next getInstance builds a new one.
			instance = null;
		}
		return sResponse;
	}
}
