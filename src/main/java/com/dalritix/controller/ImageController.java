/*
 * Serves stored files over GET. The user hash, the date segment and the trailing path from the URL
 * are joined under the download root, and the result is normalized and checked against that root.
 * The whole file is then read into memory and returned as the response body.
 */
package com.dalritix.controller;

import com.dalritix.system.file.CommonPath;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.IOUtils;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping(value = "images")
public class ImageController {

    /**
     * The .* pattern lets the last segment keep dots, such as a file extension.
     */
    @ResponseBody
    @RequestMapping(value = "/{userHash}/{dateStr}/{path:.*}", method = RequestMethod.GET, produces = "*/*")
    public byte[] imageResponse(@PathVariable(value = "userHash") String userHash, @PathVariable(value = "dateStr") String dateStr, @PathVariable(value = "path") String path, HttpServletRequest req, HttpServletResponse resp) throws IOException {
        // For example, hash u1, segment d1 and path a.png give DOWNLOAD_PATH, u1, d1 and a.png
        // joined by SEPARATOR.
        String fullPath = CommonPath.DOWNLOAD_PATH + CommonPath.SEPARATOR + userHash
                + CommonPath.SEPARATOR + dateStr + CommonPath.SEPARATOR + path;
        byte[] fileContents = null;
        try {
            // Normalizing first collapses .. segments, so the prefix test compares the resolved
            // path.
            Path file = Paths.get(fullPath).normalize();
            // only serve files inside the download directory
            if (!file.startsWith(Paths.get(CommonPath.DOWNLOAD_PATH).normalize())) {
                return null;
            }
            try (InputStream in = Files.newInputStream(file)) {
                fileContents = IOUtils.toByteArray(in);
            }
        } catch (Exception e) {
            // a missing or unreadable file yields an empty body
        }
        return fileContents;
    }
}
