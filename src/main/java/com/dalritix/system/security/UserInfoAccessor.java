/*
 * Static reads of the current user from SecurityContextHolder. Only username/password and
 * remember-me tokens count as a user; any other authentication, or none, makes every getter return
 * null.
 */
package com.dalritix.system.security;

import com.dalritix.data.model.vo.UserDetailInfo;

import org.springframework.security.authentication.RememberMeAuthenticationToken;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.core.userdetails.UserDetails;

public class UserInfoAccessor {

	public static String getCurrentUserAccount(){
		UserDetails user = getSessionUser();
		
		String userAccount = null;
		
		if(user!=null){
			// The principal must be a UserDetailInfo, otherwise this cast throws.
			userAccount = ((UserDetailInfo)user).getUsername();
		}
		
		return userAccount;
	}
	
	public static String getCurrentUserId(){
		UserDetails user = getSessionUser();
		
		String userId = null;
		
		if(user!=null){
			userId = ((UserDetailInfo)user).getUserId();
		}
		
		return userId;
	}
	
	private static UserDetails getSessionUser(){
		Authentication authentication = SecurityContextHolder.getContext().getAuthentication();
		UserDetails user = null;
		
		if(authentication != null){
			if(authentication instanceof UsernamePasswordAuthenticationToken ||
						authentication instanceof RememberMeAuthenticationToken){
				// Casts to UserDetails, so a principal of another type, such as a plain string,
				// throws ClassCastException.
				user = (UserDetails) authentication.getPrincipal();
			}
		}
		
		return user;
	}
	
	public static UserDetailInfo getUserDetailInfo(){
		// Null when no recognized user is authenticated.
		return (UserDetailInfo)getSessionUser();
	}
}
