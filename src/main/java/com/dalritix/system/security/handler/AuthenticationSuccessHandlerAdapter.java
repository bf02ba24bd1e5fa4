/*
 * Wraps another AuthenticationSuccessHandler. On login success, for username/password or
 * remember-me tokens, it copies id, email, status and type onto the principal via
 * UserDetailWrapper, then hands off to the wrapped handler. The wrapped handler is called whatever
 * the authentication. Both dao and the wrapped handler must be set through the setters before use.
 */
package com.dalritix.system.security.handler;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.security.authentication.RememberMeAuthenticationToken;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.core.userdetails.jdbc.JdbcDaoImpl;
import org.springframework.security.web.authentication.AuthenticationSuccessHandler;

public class AuthenticationSuccessHandlerAdapter implements AuthenticationSuccessHandler{
	/**
	 * Delegate that produces the actual response.
	 */
	AuthenticationSuccessHandler authenticationSuccessHandler;
	
	UserDetailWrapper userDetailWrapper = new UserDetailWrapper();
	
	/**
	 * Must also be a SecurityUserDetailService, because UserDetailWrapper casts it to one.
	 */
	JdbcDaoImpl dao ;
	
	@Override
	public void onAuthenticationSuccess(HttpServletRequest request,
			HttpServletResponse response, Authentication authentication)
			throws IOException, ServletException {

		// Passed to the wrapper but never updated here: the wrapper reassigns only its own
		// parameter copy.
		String account = null;
		
		if(authentication != null){
			if(authentication instanceof UsernamePasswordAuthenticationToken ||
					authentication instanceof RememberMeAuthenticationToken){
				UserDetails user = (UserDetails) authentication.getPrincipal();
				if(user !=null){
					userDetailWrapper.wrapUserDetail(dao, user, account);
				}
			}
		}
		
		
		// Runs after the principal has been enriched, so the delegate already sees the filled
		// fields.
		authenticationSuccessHandler.onAuthenticationSuccess(request, response, authentication);
	}

	public JdbcDaoImpl getDao() {
		return dao;
	}

	public void setDao(JdbcDaoImpl dao) {
		this.dao = dao;
	}

	public AuthenticationSuccessHandler getAuthenticationSuccessHandler() {
		return authenticationSuccessHandler;
	}

	public void setAuthenticationSuccessHandler(
			AuthenticationSuccessHandler authenticationSuccessHandler) {
		this.authenticationSuccessHandler = authenticationSuccessHandler;
	}


}
