/*
 * Checks the state set up at start: settings loaded by WebTestBase's static block, and the code
 * tables that ResourceLoaderListener publishes in the servlet context.
 */
package com.dalritix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.dalritix.system.SystemEnvironment;
import com.dalritix.system.context.listener.ResourceLoaderListener;
import com.dalritix.system.dictionary.CodeEntry;
import com.dalritix.system.dictionary.CodeLoader;
import com.dalritix.system.file.CommonPath;

import java.util.List;
import java.util.Map;

import javax.servlet.ServletContextEvent;

import org.junit.Test;

public class StartupTest extends WebTestBase {

    @Test
    public void settingsAreReadByKey() {
        assertEquals(UPLOAD_ROOT.toString(), SystemEnvironment.env("file_uploaded_path"));
        // DOWNLOAD_PATH is derived from the setting, so it only matches because the settings were
        // loaded before CommonPath was first used.
        assertEquals(UPLOAD_ROOT + "/images", CommonPath.DOWNLOAD_PATH);
        assertNull(SystemEnvironment.env("no_such_key"));
    }

    @Test
    public void codeTablesAreLoadedIntoTheApplicationScope() {
        // The listener is run by hand on the test servlet context; it is expected to publish the
        // loader's own map, the same instance, under CODES.
        new ResourceLoaderListener().contextInitialized(new ServletContextEvent(wac.getServletContext()));
        Map codes = (Map) wac.getServletContext().getAttribute("CODES");
        CodeLoader codeLoader = wac.getBean("codeLoader", CodeLoader.class);
        assertSame(codeLoader.getCodesMap(), codes);
        assertEquals(2, codes.size());

        List<CodeEntry> types = codeLoader.getCodeEntries("USER_TYPE");
        assertEquals("01", types.get(0).getCodeValue());
        assertEquals("Staff", types.get(1).getCodeName());
        assertNull(codeLoader.getCodeEntries("NO_TYPE"));

        assertEquals("Active", CodeLoader.getCodesName("USER_STATUS", "A"));
        // Unknown values and unknown types both give an empty name rather than null, unlike
        // getCodeEntries, which returns null for an unknown type.
        assertEquals("", CodeLoader.getCodesName("USER_STATUS", "X"));
        assertEquals("", CodeLoader.getCodesName("NO_TYPE", "A"));
    }
}
