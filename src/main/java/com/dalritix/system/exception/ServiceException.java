/*
 * Unchecked exception with no state of its own; ExceptionHandlerAdvice turns it into the
 * serviceNotAvailable view.
 */
package com.dalritix.system.exception;

public class ServiceException extends RuntimeException {

}
