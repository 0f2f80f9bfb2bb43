/*
 * Runs the SOAP login call from the command line. It builds a login request whose one argument,
 * arg0, is a JSON string of the pass port and the MD5Util hash of the password. It sends the
 * request through WebServiceUtils.getServiceInfo and reads the code field from the reply's
 * returnHint object. The endpoint comes from the attendance.endpoint system property. Any failure
 * is printed and not rethrown.
 */
package com.peldavan.common.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class Test {
	public static void main(String[] args) {
		executeWebService();
	}
	
	public static void executeWebService(){
		String nameSpace = "http://service.business.wspservices.wsp.example/";
		String methodName = "login";
		// From the setting attendance.endpoint; by default the server on this machine (README.md)
		String endPoint = System.getProperty("attendance.endpoint",
				"http://127.0.0.1:18080/wspservices/services/AttendacneService?wsdl");
		// The empty SOAP action is passed unchanged to the transport call.
		String soapAction = "";
		
		SoapObject rpc = new SoapObject(nameSpace,methodName);
		
		HashMap<String,String> loginMap = new HashMap<String,String>();
		loginMap.put("passPort", "13800000000");
		loginMap.put("password", MD5Util.MD5("YOUR_PASSWORD"));
		
		rpc.addProperty("arg0", FastJsonUtils.createJsonString(loginMap));
		
		try {
			SoapSerializationEnvelope webInfo = WebServiceUtils.getServiceInfo(endPoint, soapAction, rpc);
			SoapObject result = (SoapObject)webInfo.bodyIn;
			
			// The reply's "return" property holds JSON text.
			String soapresult = result.getProperty("return").toString();
			
			JSONObject json = JSON.parseObject(soapresult);
			JSONObject returnHint = json.getJSONObject("returnHint");
			
			String code = returnHint.getString("code");
			// If returnHint or code is missing, or code is not numeric, an exception is thrown
			// here or above and the catch prints it.
			Integer.parseInt(code);
				
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
