/*
 * Maps the /login request to the view named login, adding no model data.
 */
package com.dalritix.controller;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
public class SecurityController extends BaseController {

    @RequestMapping("/login")
    public String login(){
        return "login";
    }

}
