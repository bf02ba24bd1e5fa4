/*
 * Extends Spring Security's JDBC user lookup so that it builds UserDetailInfo objects instead of
 * plain users. In the base class flow, loadUsersByUsername runs the configured users query,
 * authorities are loaded, and createUserDetails combines them into the final object.
 * loadUserDetailByAccount is a separate lookup against tb_csm_user that fills id, email, type and
 * status codes but leaves the password empty and the enabled flag false.
 */
package com.dalritix.data.model.service;

import com.dalritix.data.model.vo.UserDetailInfo;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import org.springframework.jdbc.core.RowMapper;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.authority.AuthorityUtils;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.core.userdetails.jdbc.JdbcDaoImpl;

public class SecurityUserDetailService extends JdbcDaoImpl{

    /**
     * Expects the users query to return the username, password and enabled flag as its first three
     * columns, in that order; authorities are added later by the base class.
     */
    protected List<UserDetails> loadUsersByUsername(String username) {
        return getJdbcTemplate().query(getUsersByUsernameQuery(),
                new String[] { username }, new RowMapper<UserDetails>() {
                    public UserDetails mapRow(ResultSet rs, int rowNum)
                            throws SQLException {
                        String username = rs.getString(1);
                        String password = rs.getString(2);
                        boolean enabled = rs.getBoolean(3);
                        return new UserDetailInfo(username, password, enabled, null, true, true,
                                true, AuthorityUtils.NO_AUTHORITIES);
                    }

                });
    }
    
    
    public UserDetails loadUserDetailByAccount(String account){
        String sql = "select user_id, account, email,user_type_cd,user_status_cd from tb_csm_user where account = ?";
        UserDetails userDetails = null;
        
        // The account is bound as the single parameter, and the columns are read by position in
        // the order of the select list above.
        List<UserDetails> list = getJdbcTemplate().query(sql, new String[]{account},new RowMapper<UserDetails>(){
            @Override
            public UserDetails mapRow(ResultSet rs, int rowNum) throws SQLException {
                String userId = rs.getString(1);
                String account = rs.getString(2);
                String email = rs.getString(3);
                UserDetailInfo userDetail = new UserDetailInfo(account, "",false, null, true, true,
                        true, AuthorityUtils.NO_AUTHORITIES);
                userDetail.setUserId(userId);
                userDetail.setEmail(email);
                userDetail.setUserTypeCd(rs.getString(4));
                userDetail.setUserStatusCd(rs.getString(5));
                return userDetail;
            }
            
        });
        // Returns null when no row matches; if several rows share the account, only the first is
        // used.
        if(list != null && list.size()>0){
            userDetails = list.get(0);
        }
        
        return userDetails;
    }

    protected UserDetails createUserDetails(String username,
            UserDetails userFromUserQuery,
            List<GrantedAuthority> combinedAuthorities) {
        String returnUsername = userFromUserQuery.getUsername();

        // When the username is not the primary key, the name the caller passed is kept instead of
        // the one read from the database.
        if (!isUsernameBasedPrimaryKey()) {
            returnUsername = username;
        }
        return new UserDetailInfo(returnUsername, userFromUserQuery.getPassword(),
                userFromUserQuery.isEnabled(), true, true, true, combinedAuthorities);
    }

}
