/*
 * On login success, copies id, email, status and type onto a username/password or remember-me
 * principal via UserDetailWrapper. It then falls through to the standard URL-based redirect of
 * SimpleUrlAuthenticationSuccessHandler. Other authentication types skip the enrichment but are
 * still redirected.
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
import org.springframework.security.web.authentication.SimpleUrlAuthenticationSuccessHandler;

public class RememberMeAuthenticationSuccessHandler extends SimpleUrlAuthenticationSuccessHandler{

	/**
	 * Must be set before login and must also be a SecurityUserDetailService, since the wrapper
	 * casts it.
	 */
	JdbcDaoImpl dao;
	
	UserDetailWrapper userDetailWrapper = new UserDetailWrapper();

	@Override
	public void onAuthenticationSuccess(HttpServletRequest request,
			HttpServletResponse response, Authentication authentication)
			throws IOException, ServletException {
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
		// Called last, so the principal is already filled in when the redirect happens.
		super.onAuthenticationSuccess(request, response, authentication);
	}

	public JdbcDaoImpl getDao() {
		return dao;
	}

	public void setDao(JdbcDaoImpl dao) {
		this.dao = dao;
	}
}
