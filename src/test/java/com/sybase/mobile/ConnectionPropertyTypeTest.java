/*
 * Checks that getConnectionPropertyType maps each listed type's integer id back to that same
 * constant, and that ids it does not map give null.
 */
package com.sybase.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class ConnectionPropertyTypeTest {

	@Test
	public void looksUpEachTypeByItsId() {
		ConnectionPropertyType[] types = {ConnectionPropertyType.ServerName, ConnectionPropertyType.PortNumber,
				ConnectionPropertyType.FarmID, ConnectionPropertyType.UserName, ConnectionPropertyType.ActivationCode,
				ConnectionPropertyType.URLPrefix, ConnectionPropertyType.DomainName,
				ConnectionPropertyType.Sync_ServerName, ConnectionPropertyType.Sync_PortNumber,
				ConnectionPropertyType.Sync_URLSuffix, ConnectionPropertyType.Sync_NetworkProtocol,
				ConnectionPropertyType.Custom1, ConnectionPropertyType.Custom2, ConnectionPropertyType.Custom3,
				ConnectionPropertyType.Custom4, ConnectionPropertyType.Sync_E2EEncryptionType,
				ConnectionPropertyType.Sync_NetworkStreamParams, ConnectionPropertyType.Sync_E2EEncryptionEnable,
				ConnectionPropertyType.Sync_E2EEncryptionKey, ConnectionPropertyType.Sync_TrustedCertificates,
				ConnectionPropertyType.DeviceId, ConnectionPropertyType.Use_HTTPS,
				ConnectionPropertyType.PwdPolicy_Enabled, ConnectionPropertyType.PwdPolicy_Default_Password_Allowed,
				ConnectionPropertyType.PwdPolicy_Length, ConnectionPropertyType.PwdPolicy_Has_Digits,
				ConnectionPropertyType.PwdPolicy_Has_Upper, ConnectionPropertyType.PwdPolicy_Has_Lower,
				ConnectionPropertyType.PwdPolicy_Has_Special, ConnectionPropertyType.PwdPolicy_Expires_In_N_Days,
				ConnectionPropertyType.PwdPolicy_Min_Unique_Chars, ConnectionPropertyType.PwdPolicy_Lock_Timeout,
				ConnectionPropertyType.PwdPolicy_Retry_Limit};
		for (ConnectionPropertyType type : types) {
			// assertSame demands the very constant instance back, not an equal copy; the type's
			// name serves as the failure message.
			assertSame(type.toString(), type, ConnectionPropertyType.getConnectionPropertyType(type.intValue()));
		}
		// Id 7 gives the type whose text is Domain, the constant named DomainName in the list
		// above.
		assertEquals("Domain", ConnectionPropertyType.getConnectionPropertyType(7).toString());
		// DeviceId's id is negative, so lookups also cover ids below zero.
		assertEquals(-9003, ConnectionPropertyType.DeviceId.intValue());
		// SavedDeviceId has an id of its own, yet lookup by that id returns null, and 4 maps to no
		// type at all.
		assertNull(ConnectionPropertyType.getConnectionPropertyType(ConnectionPropertyType.SavedDeviceId.intValue()));
		assertNull(ConnectionPropertyType.getConnectionPropertyType(4));
	}
}
