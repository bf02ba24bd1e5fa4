/*
 * Validates and stores uploaded files. Image uploads are checked against fixed content-type and
 * extension lists. General uploads are checked against a properties file, loaded once, whose keys
 * are extensions and whose values are comma-separated content types. saveFile asks the generator
 * for a relative name, rejects names that resolve outside the upload directory, then writes the
 * bytes.
 */
package com.dalritix.system.file;

import com.dalritix.data.model.vo.BaseVO;

import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import org.apache.commons.io.FileUtils;
import org.springframework.web.multipart.MultipartFile;

public class FileManager {

	static FileNameGenerator fileNameGenerator = new PathFileNameGenerator();

	private static Properties properties = new Properties();
	static {
		try {
			// A load failure is only printed, which leaves the properties empty, so
			// validateFileType then rejects every non-empty file.
			properties.load(BaseVO.class
					.getClassLoader()
					.getResourceAsStream(
							"alloweduploadfiletype.properties"));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the lowercased text after the last dot, so "photo.JPG" gives "jpg"; with no dot,
	 * lastIndexOf is -1 and the whole name is lowercased.
	 */
	public static String getExt(String fileName) {
		return fileName.substring(fileName.lastIndexOf('.') + 1).toLowerCase();
	}

	/***
	 * validate image file type, used for upload
	 * 
	 * @param uploadFileName
	 * @param uploadContentType
	 * @param size
	 */
	public static boolean validateImageFileType(String uploadFileName,
			String uploadContentType, long size) {
		// Empty or negative sizes are rejected here.
		if (size > 0) {
			List<String> allowedType = Arrays.asList(new String[] {
					"image/bmp","image/png", "image/gif", "image/jpeg", "image/pjpeg" });
			List<String> allowedExtension = Arrays.asList(new String[] { "gif",
					"jpg", "jpeg", "bmp", "png" });

			String ext = getExt(uploadFileName);

			// Content type (case-insensitive) and extension are checked independently, so an
			// image/png upload named ".jpg" still passes.
			if (allowedType.contains(uploadContentType.toLowerCase())
					&& allowedExtension.contains(ext)) {
				return true;
			} else {
				return false;
			}
		}
		return false;
	}
	
	/***
	 * validate file type against the allowed upload file types, used for upload
	 * 
	 * @param uploadFileName
	 * @param uploadContentType
	 * @param size
	 */
	public static boolean validateFileType(String uploadFileName,
			String uploadContentType, long size) {
		// Unlike the image check, a file of size zero or less returns true.
		if (size > 0) {
			String ext = uploadFileName.substring(uploadFileName.lastIndexOf('.') + 1).toLowerCase();
			List<String> allowedType = new ArrayList<String>();
			// Content types from every key are pooled into one list, so a type listed for one
			// extension is accepted together with any other listed extension.
			for(Object key:properties.keySet()){
				String value = (String) properties.get(key);
				String[] values = value.split(",");
				for(String v: values){
					allowedType.add(v.trim());
				}
			}
			
			if (allowedType.contains(uploadContentType.toLowerCase())
					&& properties.keySet().contains(ext)) {
				return true;
			} else {
				return false;
			}
		}
		return true;
	}

	public static String saveFile(MultipartFile file) throws IOException{
		return saveFile(file,null);
	}
	public static String saveFile(MultipartFile file,String fileName) throws IOException {
		String finalFileName = null;

		if (file != null && file.getSize() > 0) {
			String originalFileName = file.getOriginalFilename();
            boolean random = true;
            // A non-empty explicit name is kept as given (random false); otherwise a random name
            // is built from the original name's extension.
            if(fileName != null && !"".equals(fileName)){
            	originalFileName= fileName;
            	random = false;	
            }
            finalFileName = fileNameGenerator.generateRandomFileName(originalFileName,random);
			Path path = Paths.get(CommonPath.UPLOAD_PATH+CommonPath.SEPARATOR+finalFileName);
			// Both paths are made absolute and normalized, so a name whose ".." segments climb
			// above the upload directory throws before anything is written.
			Path basePath = Paths.get(CommonPath.UPLOAD_PATH+CommonPath.SEPARATOR).toAbsolutePath().normalize();
			if (!path.toAbsolutePath().normalize().startsWith(basePath)) {
				throw new IOException("File name resolves outside of the upload directory: " + originalFileName);
			}
			File newFile = path.toFile();
			byte[] bytes = file.getBytes();
			FileUtils.writeByteArrayToFile(newFile, bytes);
		} 
		// Stays null when the file is null or empty.
		return finalFileName;
	}
	
}
