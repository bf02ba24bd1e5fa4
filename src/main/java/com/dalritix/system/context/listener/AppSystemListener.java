/*
 * At servlet context startup, reads the sys-config.properties resource of the web application into
 * SystemEnvironment so that env lookups work in later code; shutdown does nothing.
 */
package com.dalritix.system.context.listener;

import com.dalritix.system.SystemEnvironment;

import java.io.InputStream;

import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

public class AppSystemListener implements ServletContextListener {

    public void contextDestroyed(ServletContextEvent sce) {
        
    }

    /**
     * Loads sys-config.properties into SystemEnvironment at startup. If the file is absent or
     * unreadable, the application fails to start.
     */
    public void contextInitialized(ServletContextEvent sce) {
        ServletContext servletContext = sce.getServletContext();
        try{
            String configFile = "/WEB-INF/conf/sys-config.properties";
            // getResourceAsStream returns null for a missing resource; the resulting
            // NullPointerException is caught below.
            InputStream inputStream = servletContext.getResourceAsStream(configFile);
            // This has to run before any code calls SystemEnvironment.env, which returns null
            // until the properties are loaded.
            SystemEnvironment.load(inputStream);
            inputStream.close();
        }catch(Exception e){
            throw new IllegalStateException("Cannot load the system configuration", e);
        }

    }

}
