/*
 * Gives the tests three endpoints: two that throw, one a ServiceException and one another
 * exception, so the error views can be checked, and one that writes JSON through BaseController's
 * helpers.
 */
package com.dalritix.controller;

import com.dalritix.system.exception.ServiceException;

import java.io.IOException;
import java.util.Collections;

import javax.servlet.http.HttpServletResponse;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

/** An application controller of the tests, found by the MVC context's component scan. */
@Controller
@RequestMapping("/test")
public class TestController extends BaseController {

    @RequestMapping("/unavailable")
    public String unavailable() {
        throw new ServiceException();
    }

    @RequestMapping("/failure")
    public String failure() {
        throw new IllegalStateException("failure");
    }

    @RequestMapping("/json")
    public void json(HttpServletResponse response) throws IOException {
        // getMessage resolves the key in the message bundle, and writeJson writes the map as the
        // response body.
        writeJson(Collections.singletonMap("title", getMessage("login.title")), response);
    }
}
