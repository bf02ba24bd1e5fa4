/*
 * Signs in through the real filter chain and checks the principal the application builds from
 * tb_csm_user. The tests cover the open login page and the redirect from other pages, a good login
 * and the session attributes it leaves, refused logins, and remember-me. Tests that put a context
 * into SecurityContextHolder rely on the @After hook to clear it, so the static accessors see no
 * user in later tests.
 */
package com.dalritix.system.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestBuilders.formLogin;
import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.csrf;
import static org.springframework.security.test.web.servlet.response.SecurityMockMvcResultMatchers.authenticated;
import static org.springframework.security.test.web.servlet.response.SecurityMockMvcResultMatchers.unauthenticated;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.forwardedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.request;

import com.dalritix.WebTestBase;
import com.dalritix.controller.SecurityController;
import com.dalritix.data.model.vo.UserDetailInfo;

import javax.servlet.http.Cookie;

import org.junit.After;
import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.security.authentication.RememberMeAuthenticationToken;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContext;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.test.web.servlet.MvcResult;

/** Sign-in through the application's filter chain against tb_csm_user. */
public class SecurityTest extends WebTestBase {

    /**
     * Checks the fields the login adds to Spring's User, namely the id, email, type and status
     * codes, besides the name.
     */
    private static void assertAlice(Authentication authentication) {
        UserDetailInfo user = (UserDetailInfo) authentication.getPrincipal();
        assertEquals("alice", user.getUsername());
        assertEquals("CSM001", user.getUserId());
        assertEquals("alice@example.com", user.getEmail());
        assertEquals("01", user.getUserTypeCd());
        assertEquals("A", user.getUserStatusCd());
    }

    @After
    public void signOut() {
        SecurityContextHolder.clearContext();
    }

    @Test
    public void loginPageIsOpenAndOtherPagesAreNot() throws Exception {
        mvc.perform(get("/login")).andExpect(forwardedUrl("/WEB-INF/views/login.jsp"));
        // Anonymous requests are redirected to the absolute login URL.
        mvc.perform(get("/")).andExpect(redirectedUrl("http://localhost/login"));
    }

    @Test
    public void goodLoginFillsThePrincipalAndTheSession() throws Exception {
        // formLogin posts the username and password with a CSRF token to /login; a success is
        // expected to redirect to the root.
        MvcResult login = mvc.perform(formLogin().user("alice").password("secret"))
                .andExpect(redirectedUrl("/"))
                .andExpect(authenticated().withAuthentication(SecurityTest::assertAlice))
                .andReturn();

        // Reusing the login's session carries the security context into this request, and the four
        // Current* attributes are expected to be set in it by the time the index view is chosen.
        MockHttpSession session = (MockHttpSession) login.getRequest().getSession(false);
        mvc.perform(get("/").session(session))
                .andExpect(forwardedUrl("/WEB-INF/views/index.jsp"))
                .andExpect(request().sessionAttribute("CurrentUserAccount", "alice"))
                .andExpect(request().sessionAttribute("CurrentUserId", "CSM001"))
                .andExpect(request().sessionAttribute("CurrentUserTypeCd", "01"))
                .andExpect(request().sessionAttribute("CurrentUserStatusCd", "A"));

        SecurityController controller = wac.getBean(SecurityController.class);
        // The context sits under Spring Security's default session key; putting it in the holder
        // lets the static accessors on this thread see the user.
        SecurityContext context = (SecurityContext) session.getAttribute("SPRING_SECURITY_CONTEXT");
        SecurityContextHolder.setContext(context);
        assertEquals("alice", controller.getCurrentUserAccount());
        assertEquals("CSM001", controller.getCurrentUserId());
        assertEquals("alice@example.com", UserInfoAccessor.getUserDetailInfo().getEmail());
        // With the holder cleared, both the controller and UserInfoAccessor return null rather
        // than throwing.
        SecurityContextHolder.clearContext();
        assertNull(controller.getCurrentUserAccount());
        assertNull(UserInfoAccessor.getCurrentUserId());
    }

    @Test
    public void wrongPasswordAndDisabledUserAreRefused() throws Exception {
        mvc.perform(formLogin().user("alice").password("wrong"))
                .andExpect(redirectedUrl("/login?error")).andExpect(unauthenticated());
        // A second account with the same password is refused the same way.
        mvc.perform(formLogin().user("bob").password("secret"))
                .andExpect(redirectedUrl("/login?error")).andExpect(unauthenticated());
    }

    @Test
    public void rememberMeCookieAloneSignsIn() throws Exception {
        // A plain POST lets the remember-me parameter be added; the response's remember-me cookie
        // is kept.
        Cookie cookie = mvc.perform(post("/login").with(csrf())
                        .param("username", "alice").param("password", "secret").param("remember-me", "on"))
                .andReturn().getResponse().getCookie("remember-me");

        // Only the cookie is sent, with no session, so the remember-me filter alone must sign the
        // user in, which gives a RememberMeAuthenticationToken with the same loaded fields.
        mvc.perform(get("/").cookie(cookie))
                .andExpect(redirectedUrl("/"))
                .andExpect(authenticated().withAuthentication(authentication -> {
                    assertTrue(authentication instanceof RememberMeAuthenticationToken);
                    assertAlice(authentication);
                }));
    }
}
