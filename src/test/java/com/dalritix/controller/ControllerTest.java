/*
 * Drives TestController through MockMvc to check which views the application's exception handling
 * picks, how an oversized upload is answered, and how JSON is written.
 */
package com.dalritix.controller;

import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.csrf;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.forwardedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.dalritix.WebTestBase;

import org.junit.Test;

/** Error pages, JSON responses and messages of the application's controllers. */
public class ControllerTest extends WebTestBase {

    @Test
    public void exceptionsLeadToTheirErrorViews() throws Exception {
        // A ServiceException is expected to land on the service-unavailable page, and any other
        // exception on the general error page.
        mvc.perform(get("/test/unavailable").with(signedIn()))
                .andExpect(forwardedUrl("/WEB-INF/views/serviceNotAvailable.jsp"));
        mvc.perform(get("/test/failure").with(signedIn()))
                .andExpect(forwardedUrl("/WEB-INF/views/error.jsp"));
    }

    @Test
    public void tooLargeUploadGoesToItsOwnHandler() throws Exception {
        // The POST needs csrf() because the security chain is active; the oversized body is
        // expected to get 200 with no forward, so it never reaches the failure view.
        mvc.perform(post("/test/failure").with(signedIn()).with(csrf())
                        .contentType("multipart/form-data; boundary=xyz").content(new byte[10485761]))
                .andExpect(status().isOk()).andExpect(forwardedUrl(null));
    }

    @Test
    public void writesJsonWithABundleText() throws Exception {
        // login.title is read from the message bundle and written as the only field.
        mvc.perform(get("/test/json").with(signedIn()))
                .andExpect(status().isOk())
                .andExpect(content().contentType("application/json"))
                .andExpect(content().string("{\"title\":\"Sign in\"}"));
    }
}
