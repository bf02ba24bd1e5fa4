/*
 * Holds one process-wide Properties set that is loaded once from a stream. Later calls to load are
 * ignored, and env returns null for missing keys or before any load.
 */
package com.dalritix.system;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class SystemEnvironment {
	private static Properties properties;
	
	public static void load(InputStream in) throws IOException{
		if(properties == null)
		synchronized(SystemEnvironment.class){
			if(properties == null){
				properties = new Properties();
				properties.load(in);
			}
		}
	}
	
	public static String env(String key){
		String prop = null;
		if(properties != null)
			prop = properties.getProperty(key);
		return prop;
	}
}
