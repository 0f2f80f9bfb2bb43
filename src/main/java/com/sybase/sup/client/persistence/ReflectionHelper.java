/*
 * Finds a method on an entity object by the name in operation metadata and calls it reflectively,
 * turning reflection failures into persistence exceptions.
 */
package com.sybase.sup.client.persistence;

import com.sybase.persistence.AbstractStructure;
import com.sybase.persistence.PersistenceException;
import com.sybase.reflection.NoSuchOperationException;
import com.sybase.reflection.OperationMetaData;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Calls the methods that operation metadata describe.
 */
public class ReflectionHelper {
    /**
     * Calls the public method of the instance's class that has the operation's name and takes as
     * many arguments as given (null for none), and returns its result. NoSuchOperationException
     * when the class has no such method. An unchecked exception of the method reaches the caller
     * as it is; a checked one comes wrapped in a PersistenceException.
     */
    public static Object invokeOperation(final AbstractStructure instance, final OperationMetaData operation,
                                         final Object[] args) {
        // A null array becomes empty, so only methods with no parameters match.
        Object[] arguments = args == null ? new Object[0] : args;
        // getMethods includes inherited public methods, Object's among them, in no fixed order.
        // Matching is by name and count only, so between two overloads of one arity the first met
        // is called. Arguments of the wrong types make invoke throw IllegalArgumentException,
        // which is not caught here.
        for (Method method : instance.getClass().getMethods()) {
            if (method.getName().equals(operation.getName())
                && method.getParameterTypes().length == arguments.length) {
                try {
                    return method.invoke(instance, arguments);
                } catch (InvocationTargetException e) {
                    if (e.getCause() instanceof RuntimeException) {
                        throw (RuntimeException) e.getCause();
                    }
                    throw new PersistenceException(PersistenceException.EXCEPTION_CAUSE, e.getCause());
                } catch (IllegalAccessException e) {
                    throw new PersistenceException(PersistenceException.EXCEPTION_CAUSE, e);
                }
            }
        }
        throw new NoSuchOperationException(NoSuchOperationException.NO_SUCH_OPERATION)
            .initName(operation.getName()).finishInit();
    }
}
