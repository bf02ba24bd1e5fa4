package com.dalritix.system.message;

import org.springframework.context.support.ResourceBundleMessageSource;

/**
 * Message source of the application, answering from the messages bundle set as its basename.
 */
public class BaseMessageSource extends ResourceBundleMessageSource {

}
