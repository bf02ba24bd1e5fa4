/*
 * Extends Spring Security's User so the principal carries account fields beyond name, password,
 * flags and authorities. The constructors pass the security flags up to User and set only userId.
 * Email, type and status codes are filled through the setters afterwards, so they stay null until
 * the code that builds the principal sets them.
 */
package com.dalritix.data.model.vo;

import java.util.Collection;

import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.userdetails.User;

/**
 * The signed-in user: Spring Security's User with the account's id, email, type and status codes.
 */
public class UserDetailInfo extends User {
	/**
	 * User is serializable through UserDetails, so this principal can be kept in the HTTP session
	 * along with its extra fields.
	 */
	private static final long serialVersionUID = 1L;

	private String userId;
	private String email;
	private String userTypeCd;
	private String userStatusCd;

	/**
	 * Mind the order: userId sits between enabled and the three account flags, unlike in User's
	 * own constructor, so positional arguments are easy to shift.
	 */
	public UserDetailInfo(String username, String password, boolean enabled, String userId,
			boolean accountNonExpired, boolean credentialsNonExpired, boolean accountNonLocked,
			Collection<? extends GrantedAuthority> authorities) {
		super(username, password, enabled, accountNonExpired, credentialsNonExpired, accountNonLocked, authorities);
		this.userId = userId;
	}

	public UserDetailInfo(String username, String password, boolean enabled,
			boolean accountNonExpired, boolean credentialsNonExpired, boolean accountNonLocked,
			Collection<? extends GrantedAuthority> authorities) {
		this(username, password, enabled, null, accountNonExpired, credentialsNonExpired, accountNonLocked, authorities);
	}

	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getUserTypeCd() {
		return userTypeCd;
	}
	public void setUserTypeCd(String userTypeCd) {
		this.userTypeCd = userTypeCd;
	}
	public String getUserStatusCd() {
		return userStatusCd;
	}
	public void setUserStatusCd(String userStatusCd) {
		this.userStatusCd = userStatusCd;
	}
}
