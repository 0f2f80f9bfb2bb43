package com.sybase.mobile.framework;

import java.util.HashMap;

/**
 * The <code>ServiceRegistry</code> provides managed services for the
 * application.<br/>
 * 
 */
public class ServiceRegistry {
	// Hold a single instance of service registry.
	// Provides default services and is used for obtaining managed services
	private static ServiceRegistry instance = new ServiceRegistry();

	// Holds mapping of managed services.
	private HashMap<Class, Object> managedServices = new HashMap<Class, Object>();

	static {
		//populates the default services
		registerDefaultServices();
	}

	/**
	 * Retrieves an instance of <code>ServiceRegistry</code>
	 * 
	 * @return instance of <code>ServiceRegistry</code>
	 */
	public static ServiceRegistry getInstance() {
		return instance;
	}

	// No default services are registered at present
	private static void registerDefaultServices() {
		// Runs from the static block, which follows the instance field, so instance is already set
		// here; placing the static block above that field would make this lock throw
		// NullPointerException.
		synchronized (instance) {
			return;
		}
	}

	private ServiceRegistry() {
	}

	/**
	 * Retrieves the service for the specified class.
	 * 
	 * @param clazz
	 *            -- the class of the service to retrieve. Never null.
	 * @return the correctly cast service instance or null if not found
	 */
	public <T> T getService(Class<T> clazz) {
		// Every read and write of managedServices locks the shared instance, because HashMap
		// itself does no locking.
		synchronized (instance) {
			// A class with no registered service yields null, since Class.cast passes null
			// through.
			return clazz.cast(managedServices.get(clazz));
		}
	}

	/**
	 * Registers the specified service for the class.<br/>
	 * Overwrites existing service, if any.
	 * 
	 * @param clazz
	 *            -- the class of the service to register. Never null.
	 * @param service
	 *            -- the service to register. Never null.
	 * @return the previous service if there was any. Null otherwise
	 */
	public <T> T registerService(Class<T> clazz, T service) {
		T previousService;
		synchronized (instance) {
			// HashMap.put returns the replaced service, or null when the class had none.
			previousService = clazz.cast(managedServices.put(clazz, service));
		}
		return previousService;
	}

	/**
	 * Unregisters a service for the specified class
	 * 
	 * @param clazz
	 *            -- the class of the service to unregister. Never null.
	 * @return the unregistered service or null if there wasn't any
	 */
	public <T> T unregisterService(Class<T> clazz) {

		T previousService;
		synchronized (instance) {
			previousService = clazz.cast(managedServices.remove(clazz));
		}
		return previousService;
	}

	/**
	 * Uses the service registry to obtain the exception message service
	 * implementation
	 * 
	 * @return exception message service implementation
	 */
	public ExceptionMessageService getExceptionMessageService() {
		// Returns null until some caller registers an ExceptionMessageService, as no default
		// services are registered.
		return getService(ExceptionMessageService.class);
	}
}
