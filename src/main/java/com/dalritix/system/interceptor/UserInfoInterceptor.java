/*
 * After each handler runs, copies the authenticated user's id, type code, status code and account
 * name into session attributes. The values are read from the Spring Security context. Only
 * username/password and remember-me tokens are used, and their principal is cast to
 * UserDetailInfo. postHandle runs after the controller but before the view renders, so the view of
 * the same request sees the updated attributes.
 */
package com.dalritix.system.interceptor;

import com.dalritix.data.model.vo.UserDetailInfo;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.security.authentication.RememberMeAuthenticationToken;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;

public class UserInfoInterceptor extends HandlerInterceptorAdapter {

	public void postHandle(HttpServletRequest request,
			HttpServletResponse response, Object object,
			ModelAndView modelAndView) throws Exception {
		Authentication authentication = SecurityContextHolder.getContext().getAuthentication();
		  
		UserDetailInfo userDetailInfo = null;
		
		if(authentication != null){
			// Throws ClassCastException if the principal is not a UserDetailInfo.
			if(authentication instanceof UsernamePasswordAuthenticationToken){
				userDetailInfo = (UserDetailInfo) authentication.getPrincipal();
			}
			else if(authentication instanceof RememberMeAuthenticationToken){
				userDetailInfo = (UserDetailInfo) authentication.getPrincipal();
			}
		}
		// Without a recognized user the existing session attributes are left as they were;
		// otherwise all four are overwritten on every request.
		if(userDetailInfo != null){
			// getSession() creates a session if the request has none. Values can be null when the
			// principal was never filled in by UserDetailWrapper.
			request.getSession().setAttribute("CurrentUserId", userDetailInfo.getUserId());
			request.getSession().setAttribute("CurrentUserTypeCd", userDetailInfo.getUserTypeCd());
			request.getSession().setAttribute("CurrentUserStatusCd", userDetailInfo.getUserStatusCd());
			request.getSession().setAttribute("CurrentUserAccount", userDetailInfo.getUsername());
		}
	}

}
