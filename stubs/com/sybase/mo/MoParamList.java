package com.sybase.mo;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the messaging client library (outside code, not the real one): the parameters of an
 * MO request or MOCA call.
 */
public class MoParamList {
	final List<MoParam> m_oParams = new ArrayList<MoParam>();

	public MoParam getParamByName(String sName) {
		for (MoParam oParam : m_oParams) {
			if (oParam.m_sName.equals(sName)) {
				return oParam;
			}
		}
		return null;
	}
}
