/*
 * On startup, gets the codeLoader bean from Spring's root web application context and stores its
 * code map as the CODES servlet context attribute, making the code tables available to the whole
 * application.
 */
package com.dalritix.system.context.listener;

import com.dalritix.system.dictionary.CodeLoader;

import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

public class ResourceLoaderListener implements ServletContextListener {

    public void contextDestroyed(ServletContextEvent sce) {
        
    }

    public void contextInitialized(ServletContextEvent sce) {
        ServletContext servletContext = sce.getServletContext();
        // Returns null if Spring's root context is not loaded yet, so this listener must be
        // registered after Spring's context loader; otherwise getBean fails outside the try block.
        WebApplicationContext webApplication = WebApplicationContextUtils.getWebApplicationContext(servletContext);
        CodeLoader codeLoader = (CodeLoader)webApplication.getBean("codeLoader");
        
        try{
            // The first call to getCodesMap queries the database; any failure becomes an
            // IllegalStateException that stops startup.
            servletContext.setAttribute("CODES", codeLoader.getCodesMap());
        }catch(Exception e){
            throw new IllegalStateException("Cannot load the code tables", e);
        }
    }

}
