/*
 * Pins down how BaseException and its subclasses pick their message text: from a registered
 * ExceptionMessageService, from the default bundle, or from the constructor text. Arguments are
 * inserted once. The default locale is set to English and any registered service is removed around
 * each test, because both are process-wide and the expected bundle texts are English.
 */
package com.sybase.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.sybase.mobile.framework.ExceptionMessageService;
import com.sybase.mobile.framework.ServiceRegistry;
import com.sybase.persistence.PersistenceException;

/** The default texts come from the shipped bundle SUPErrorMessage.properties. */
public class BaseExceptionTest {

	/** Knows one code, in English and French. */
	static class FrenchService implements ExceptionMessageService {
		@Override
		public String getMessage(int errorCode) {
			// A null answer means this service has no text for the code, which lets the tests
			// reach the fallbacks.
			return errorCode == ApplicationError.APPLICATION_CONNECT_TIMEOUT ? "No connection within {0} s" : null;
		}

		@Override
		public String getMessage(int errorCode, String localeName) {
			// Only fr gets its own text, so any other locale name shows the fallback to
			// getMessage.
			return errorCode == ApplicationError.APPLICATION_CONNECT_TIMEOUT && "fr".equals(localeName)
					? "Pas de connexion en {0} s" : null;
		}
	}

	private Locale locale;

	@Before
	public void english() {
		locale = Locale.getDefault();
		Locale.setDefault(Locale.ENGLISH);
	}

	@After
	public void restore() {
		ServiceRegistry.getInstance().unregisterService(ExceptionMessageService.class);
		Locale.setDefault(locale);
	}

	@Test
	public void messageComesFromTheConstructorUntilAServiceIsRegistered() {
		BaseException e = new ApplicationTimeoutException(ApplicationError.APPLICATION_CONNECT_TIMEOUT,
				"Connect timed out after {0} s, can't wait", new Object[] {30});
		assertNull(ServiceRegistry.getInstance().getExceptionMessageService());
		// With no service registered, the constructor text wins over the bundle, with {0} filled
		// from the arguments and the apostrophe kept.
		assertEquals("Connect timed out after 30 s, can't wait", e.getMessage());
		// Without a service there is no locale text either, so the localized message is the same.
		assertEquals("Connect timed out after 30 s, can't wait", e.getLocalizedMessage("fr"));
		assertEquals("Settings?", new ApplicationRuntimeException(
				ApplicationError.APPLICATION_SETTINGS_UNAVAILABLE, "Settings?").getMessage());
	}

	@Test
	public void withoutServiceOrOwnTextTheBundleAnswersAndArgumentsGoInOnce() {
		assertEquals("Application settings are not available",
				new BaseException(ApplicationError.APPLICATION_SETTINGS_UNAVAILABLE).getMessage());
		// A null constructor text lets the bundle answer, still formatted with 30.
		assertEquals("Unable to connect to server within 30 seconds.", new ApplicationTimeoutException(
				ApplicationError.APPLICATION_CONNECT_TIMEOUT, null, new Object[] {30}).getMessage());
		// no text for the locale: the message of getMessage, its argument inserted once
		BaseException e = new ApplicationRuntimeException(ApplicationError.PROPERTY_NOT_INTEGER,
				"The property {0} is not Integer type.", new Object[] {"{port}"});
		// The argument looks like a placeholder but is inserted as written, not expanded again.
		assertEquals("The property {port} is not Integer type.", e.getLocalizedMessage("fr"));
	}

	@Test
	public void registeredServiceAnswersInPlaceOfTheDefault() {
		ExceptionMessageService service = new FrenchService();
		assertNull(ServiceRegistry.getInstance().registerService(ExceptionMessageService.class, service));
		assertSame(service, ServiceRegistry.getInstance().getExceptionMessageService());

		BaseException e = new ApplicationTimeoutException(ApplicationError.APPLICATION_CONNECT_TIMEOUT,
				"Connect timed out", new Object[] {30});
		// Once registered, the service's text replaces the constructor text for the same code.
		assertEquals("No connection within 30 s", e.getMessage());
		assertEquals("Pas de connexion en 30 s", e.getLocalizedMessage("fr"));
		assertEquals("No connection within 30 s", e.getLocalizedMessage("de"));

		// the service knows no text for this code: the default service's bundle answers
		BaseException unavailable = new ApplicationRuntimeException(
				ApplicationError.APPLICATION_SETTINGS_UNAVAILABLE, "Settings?");
		// With a service present, a code it returns null for goes to the bundle. Without a
		// service, the constructor text would have won.
		assertEquals("Application settings are not available", unavailable.getMessage());
		// and a code that neither knows keeps its own text
		assertEquals("Other", new BaseException(1, "Other").getMessage());

		// with a service present, EXCEPTION_CAUSE reports the cause's text
		PersistenceException wrapped = new PersistenceException(PersistenceException.EXCEPTION_CAUSE,
				"wrapper", new IllegalStateException("disk full"));
		assertEquals("disk full", wrapped.getMessage());
		assertEquals("disk full", wrapped.getLocalizedMessage("fr"));

		assertSame(service, ServiceRegistry.getInstance().unregisterService(ExceptionMessageService.class));
		assertEquals("Connect timed out", new ApplicationTimeoutException(
				ApplicationError.APPLICATION_CONNECT_TIMEOUT, "Connect timed out", null).getMessage());
		// After unregistering, the same wrapper reports its own text again, so the cause rule
		// needs a registered service.
		assertEquals("wrapper", wrapped.getMessage());
	}
}
