/*
 * Strategy that turns a file name into the relative path used to store it.
 */
package com.dalritix.system.file;

public interface FileNameGenerator {

	public String generateRandomFileName(String fileName,boolean random);
}
