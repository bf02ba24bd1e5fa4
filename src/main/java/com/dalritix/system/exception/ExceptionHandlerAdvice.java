/*
 * Maps exceptions thrown from controllers to view names. A ServiceException renders
 * "serviceNotAvailable" without logging. A MaxUploadSizeExceededException is logged and returns
 * null. Any other Exception is logged, prints the request URL and renders "error". Spring picks
 * the handler whose declared exception type is the closest match, so an upload-size failure never
 * reaches the generic handler.
 */
package com.dalritix.system.exception;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.multipart.MaxUploadSizeExceededException;

@ControllerAdvice
public class ExceptionHandlerAdvice {
	protected final Logger logger = Logger.getLogger(super.getClass());
	
	@ExceptionHandler(ServiceException.class)
    public String handle(ServiceException ex) {
		
        return "serviceNotAvailable";
    }

    /**
     * With no types given on the annotation, Spring takes the handled exception type from the
     * method's exception parameter, so this catches every Exception not matched more closely.
     */
    @ExceptionHandler
    public String handleDefault(HttpServletRequest request, Exception e) {
        logger.error(null, e);
        System.out.println(request.getRequestURL().toString());
        return "error";
    }
    
    @ExceptionHandler
    public String handleDefault(HttpServletRequest request, MaxUploadSizeExceededException e) {
        logger.error(null, e);
    	System.out.println("maxupload size EXCPEITON ***************************************8");
    	return null;
    }

}
