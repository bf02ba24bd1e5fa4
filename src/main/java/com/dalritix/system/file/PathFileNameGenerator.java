/*
 * Builds a relative storage path from the separator, "images", the current date string, the
 * current user's account, and then either a UUID plus the original extension or the given name
 * unchanged. For example, random with "cat.png" gives separator, images, date, account, then the
 * UUID followed by ".png". With no authenticated user the account is null and StringBuffer appends
 * the text "null" as that segment.
 */
package com.dalritix.system.file;

import com.dalritix.system.security.UserInfoAccessor;
import com.dalritix.utils.DateUtil;
import com.dalritix.utils.UUIDUtil;

import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

@Component
@Qualifier("PathFileNameGenerator")
public class PathFileNameGenerator implements FileNameGenerator {

	@Override
	public String generateRandomFileName(String fileName,boolean random) {
		StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append(CommonPath.SEPARATOR);
		stringBuffer.append(CommonPath.IMAGE_CONTEXT_NAME);
		stringBuffer.append(CommonPath.SEPARATOR);
		stringBuffer.append(DateUtil.getCurrentDateStr());
		stringBuffer.append(CommonPath.SEPARATOR);
		stringBuffer.append(getCurrentUser());
		stringBuffer.append(CommonPath.SEPARATOR);
		
		// A UUID is generated even when random is false; it is then ignored.
		String tempPrefix = UUIDUtil.generateUUID();
		String suffix = "";
		
		if(fileName != null && !"".equals(fileName)){
			suffix = getSuffix(fileName);
		}
		String syntheticName = "";
		if(random){
			syntheticName = tempPrefix+suffix;
		}else{
			syntheticName = fileName;
		}
		stringBuffer.append(syntheticName);
		
		return stringBuffer.toString();
		
	}

	/**
	 * Keeps the dot: "a.tar.gz" gives ".gz", and a name without a dot gives "".
	 */
	private String getSuffix(String fileName) {
		int index = fileName.lastIndexOf(".");
		String suffix = "";
		if(index != -1){
			suffix = fileName.substring(index);
		}
		return suffix;
	}

	/**
	 * Returns the text up to and including the last dot, so "a.b.png" gives "a.b."; null when
	 * there is no dot.
	 */
	private String getPrefix(String fileName) {
		int index = fileName.lastIndexOf(".");
		String prefix = null;
		if(index != -1){
			prefix = fileName.substring(0,index+1);
		}
		return prefix;
	}

	private String getCurrentUser() {

		return UserInfoAccessor.getCurrentUserAccount();
	}

}
