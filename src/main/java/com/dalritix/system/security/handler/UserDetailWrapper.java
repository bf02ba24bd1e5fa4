/*
 * Reloads the user by username through the dao and copies id, email, status code and type code
 * onto the principal object in place. Later readers of the same principal, such as
 * UserInfoAccessor, then see those fields.
 */
package com.dalritix.system.security.handler;

import com.dalritix.data.model.service.SecurityUserDetailService;
import com.dalritix.data.model.vo.UserDetailInfo;

import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.core.userdetails.jdbc.JdbcDaoImpl;

public class UserDetailWrapper {

	public void wrapUserDetail(JdbcDaoImpl dao, UserDetails user,
			String account) {
		// Reassigning the parameter does not change the caller's variable.
		account = user.getUsername();
		UserDetailInfo userDetailInfo = (UserDetailInfo)((SecurityUserDetailService)dao).loadUserDetailByAccount(account);
		// When the lookup finds nothing, the principal is left unchanged.
		if(userDetailInfo != null){
			UserDetailInfo sessionUser = (UserDetailInfo) user;
			sessionUser.setUserId(userDetailInfo.getUserId());
			sessionUser.setEmail(userDetailInfo.getEmail());
			sessionUser.setUserStatusCd(userDetailInfo.getUserStatusCd());
			sessionUser.setUserTypeCd(userDetailInfo.getUserTypeCd());
		}
	}
}
