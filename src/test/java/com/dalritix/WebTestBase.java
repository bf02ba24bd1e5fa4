/*
 * Base for the web tests: one Spring setup in which the application's root context is the parent
 * of the MVC context, with the database settings swapped for in-memory H2 and the upload root
 * placed under the build directory. A static block loads the settings before any context starts.
 * Each test gets a fresh MockMvc that runs through the security filter chain, and helpers build a
 * signed-in principal.
 */
package com.dalritix;

import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.user;
import static org.springframework.security.test.web.servlet.setup.SecurityMockMvcConfigurers.springSecurity;

import com.dalritix.data.model.vo.UserDetailInfo;
import com.dalritix.system.SystemEnvironment;

import java.io.ByteArrayInputStream;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.authority.AuthorityUtils;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.ContextHierarchy;
import org.springframework.test.context.TestPropertySource;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.RequestPostProcessor;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.WebApplicationContext;

/**
 * Starts the application's own XML configuration (root and MVC contexts) on an in-memory H2
 * database, with uploads under target/test-uploads.
 */
@RunWith(SpringRunner.class)
@WebAppConfiguration("src/main/webapp")
@ContextHierarchy({
        // The first entry is the parent context and spring-mvc.xml its child, so controllers see
        // the root beans; the property source below replaces the jdbc placeholders, and
        // DB_CLOSE_DELAY=-1 keeps the in-memory database alive between connections.
        @ContextConfiguration(locations = {"file:src/main/webapp/WEB-INF/conf/applicationContext.xml",
                "file:src/main/webapp/WEB-INF/conf/security.xml", "classpath:test-database.xml"}),
        @ContextConfiguration(locations = "file:src/main/webapp/WEB-INF/conf/spring-mvc.xml")})
@TestPropertySource(properties = {"jdbc.driverClassName=org.h2.Driver",
        "jdbc.url=jdbc:h2:mem:test;DB_CLOSE_DELAY=-1", "jdbc.username=sa", "jdbc.password="})
public abstract class WebTestBase {
    // Made absolute once; tests compare it with the loaded setting and resolve saved file names
    // against it.
    protected static final Path UPLOAD_ROOT = Paths.get("target", "test-uploads").toAbsolutePath();

    static {
        // As AppSystemListener does at start-up, before CommonPath reads the upload root.
        try {
            SystemEnvironment.load(new ByteArrayInputStream(("file_uploaded_path=" + UPLOAD_ROOT).getBytes()));
        } catch (Exception e) {
            // Static initializers can't throw checked exceptions, so a failed load is wrapped and
            // the class fails to initialize.
            throw new ExceptionInInitializerError(e);
        }
    }

    @Autowired
    protected WebApplicationContext wac;
    protected MockMvc mvc;

    @Before
    public void setUpMvc() {
        // springSecurity() puts the application's filter chain in front of the controllers, so
        // POSTs need csrf() and pages need a signed-in user.
        mvc = MockMvcBuilders.webAppContextSetup(wac).apply(springSecurity()).build();
    }

    /** A signed-in alice, as the success handlers leave the principal. */
    protected static UserDetailInfo alice() {
        // Empty password and no email: only the name, id, type, status and ROLE_USER are set.
        UserDetailInfo info = new UserDetailInfo("alice", "", true, "CSM001", true, true, true,
                AuthorityUtils.createAuthorityList("ROLE_USER"));
        info.setUserTypeCd("01");
        info.setUserStatusCd("A");
        return info;
    }

    protected static RequestPostProcessor signedIn() {
        return user(alice());
    }
}
