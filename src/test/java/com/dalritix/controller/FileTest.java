/*
 * Tests BaseVO's upload checks and storage, and serving the stored file back. Each test puts
 * alice() straight into SecurityContextHolder, because saveFile runs outside MockMvc and the saved
 * path includes the user name. The context is cleared afterwards so it cannot leak into other
 * tests.
 */
package com.dalritix.controller;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.dalritix.WebTestBase;
import com.dalritix.data.model.vo.BaseVO;
import com.dalritix.utils.DateUtil;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.context.SecurityContextHolder;

/** Uploads through BaseVO and FileManager, and their download through ImageController. */
public class FileTest extends WebTestBase {
    private final BaseVO vo = new BaseVO();
    /**
     * Fixed sample content; only its round trip through saving and serving is compared.
     */
    private final byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};

    @Before
    public void signIn() {
        SecurityContextHolder.getContext().setAuthentication(new UsernamePasswordAuthenticationToken(alice(), null));
    }

    @After
    public void signOut() {
        SecurityContextHolder.clearContext();
    }

    @Test
    public void checksTypesByExtensionAndContentType() {
        // Both the extension, matched regardless of case, and the declared content type must pass;
        // a null file is refused.
        assertTrue(vo.validateImageFile(new MockMultipartFile("f", "Photo.PNG", "image/png", bytes)));
        assertFalse(vo.validateImageFile(new MockMultipartFile("f", "photo.exe", "image/png", bytes)));
        assertFalse(vo.validateImageFile(new MockMultipartFile("f", "photo.png", "text/html", bytes)));
        assertFalse(vo.validateImageFile(null));

        assertTrue(vo.validateFileType(new MockMultipartFile("f", "report.pdf", "application/pdf", bytes)));
        assertFalse(vo.validateFileType(new MockMultipartFile("f", "report.exe", "application/pdf", bytes)));
        assertFalse(vo.validateFileType(new MockMultipartFile("f", "report.pdf", "application/x-msdownload", bytes)));
    }

    @Test
    public void savedImageIsServedBack() throws Exception {
        String name = vo.saveFile(new MockMultipartFile("f", "photo.png", "image/png", bytes));
        // Expected shape: /images/<today>/<user name>/<36-char UUID>.png, with the extension kept
        // from the original name.
        assertTrue(name.matches("/images/" + DateUtil.getCurrentDateStr() + "/alice/[0-9a-f-]{36}\\.png"));
        // The returned name is a URL path; dropping the leading slash makes it relative to the
        // upload root on disk.
        assertArrayEquals(bytes, Files.readAllBytes(UPLOAD_ROOT.resolve(name.substring(1))));

        mvc.perform(get(name).with(signedIn())).andExpect(status().isOk()).andExpect(content().bytes(bytes));
    }

    @Test
    public void pathsOutsideTheUploadRootAreRefused() throws Exception {
        try {
            // The second argument gives the stored name; one that climbs out of the upload root
            // must throw IOException.
            vo.saveFile(new MockMultipartFile("f", "photo.png", "image/png", bytes), "../../../../escaped.png");
            fail("a name that climbs out of the upload root was saved");
        } catch (IOException expected) {
        }

        Path secret = UPLOAD_ROOT.resolve("secret.txt");
        Files.createDirectories(UPLOAD_ROOT);
        Files.write(secret, bytes);
        // secret.txt really exists in the upload root, so null here comes from refusing the dot
        // segments and not from a missing file.
        assertNull(new ImageController().imageResponse("..", ".", "secret.txt", null, null));
    }
}
