/*
 * Checks how JsonFactory turns maps into JSON: values are written as strings, a list is wrapped
 * under a given key, and null or empty input returns null rather than an empty object.
 */
package com.dalritix.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class JsonFactoryTest {

    @Test
    public void buildsObjectsAndArraysOfTextValues() throws Exception {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("id", 7);
        map.put("name", "alice");
        // The int 7 comes out as the string "7"; the LinkedHashMap keeps keys in insertion order,
        // so the text compare is stable.
        assertEquals("{\"id\":\"7\",\"name\":\"alice\"}", JsonFactory.createJson(map).toString());

        List<Map> list = Arrays.asList(map, Collections.singletonMap("id", "8"));
        assertEquals("{\"users\":[{\"id\":\"7\",\"name\":\"alice\"},{\"id\":\"8\"}]}",
                JsonFactory.createJson("users", list).toString());
        // An array with no key is wrapped under result, while createJsonArray returns the bare
        // array.
        assertEquals("{\"result\":[{\"id\":\"8\"}]}",
                JsonFactory.createJson(new Map[]{Collections.singletonMap("id", "8")}).toString());
        assertEquals("[{\"id\":\"8\"}]", JsonFactory.createJsonArray(list.subList(1, 2)).toString());
    }

    @Test
    public void nullOrEmptyInputGivesNull() throws Exception {
        assertNull(JsonFactory.createJson((Map) null));
        assertNull(JsonFactory.createJson(Collections.<Map>emptyList()));
        assertNull(JsonFactory.createJson("users", new Map[0]));
        assertNull(JsonFactory.createJsonArray(Collections.<Map>emptyList()));
    }
}
