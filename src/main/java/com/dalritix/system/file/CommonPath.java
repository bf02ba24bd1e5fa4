/*
 * Static path constants for stored uploads, fixed when the class loads: the base upload directory
 * read from the environment, and an images directory under it joined with the platform separator.
 */
package com.dalritix.system.file;

import com.dalritix.system.SystemEnvironment;

import java.nio.file.FileSystems;

public class CommonPath {
	public static final String UPLOAD_PATH = SystemEnvironment.env("file_uploaded_path");
	public static final String SEPARATOR = FileSystems.getDefault().getSeparator(); 
	public static final String IMAGE_CONTEXT_NAME = "images";
	public static final String DOWNLOAD_PATH = UPLOAD_PATH +SEPARATOR+IMAGE_CONTEXT_NAME;
}
