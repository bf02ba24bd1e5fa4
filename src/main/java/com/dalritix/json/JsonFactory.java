/*
 * Converts maps and lists of maps into javax.json values. Each map becomes a JSON object whose
 * keys and values are turned into strings with toString. An array of maps becomes a JSON array of
 * such objects, and createJson wraps that array under one named property. Null or empty input
 * yields null rather than an empty JSON value, so callers must check the result.
 */
package com.dalritix.json;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.json.Json;
import javax.json.JsonArray;
import javax.json.JsonArrayBuilder;
import javax.json.JsonObject;
import javax.json.JsonObjectBuilder;

public class JsonFactory {

    /**
     * Property name used when the caller passes a null or empty name.
     */
    private static final String jsonDefaultName = "result";

    /**
     * Returns null for a null map. Every value becomes a string, so an Integer 5 is written as
     * "5"; a null value throws NullPointerException from toString.
     */
    private static final JsonObjectBuilder createJsonBuilder(Map map) {
        JsonObjectBuilder jsonObjectBuilder = null;
        if (map != null) {
            jsonObjectBuilder = Json.createObjectBuilder();

            Set keySet = map.keySet();
            for (Object key : keySet) {
                jsonObjectBuilder.add(key.toString(), map.get(key).toString());
            }

            return jsonObjectBuilder;
        } else {
            return jsonObjectBuilder;
        }
    }

    private static final JsonObjectBuilder addJson(String result,
            JsonArrayBuilder jsonArrayBuilder) {
        JsonObjectBuilder jsonObjectBuilder = Json.createObjectBuilder();
        // For example, createJson(null, list) yields {"result":[{...},{...}]}.
        if (result == null || "".equals(result)) {
            result = jsonDefaultName;
        }
        jsonObjectBuilder.add(result, jsonArrayBuilder);
        return jsonObjectBuilder;
    }

    /**
     * Delegates with a null name, so the array is wrapped under the default "result" property.
     */
    public static final JsonObject createJson(Map[] array) throws IOException {
        return createJson(null, array);
    }

    public static final JsonObject createJson(List<Map> list) throws IOException {
        JsonObject jsonObject = null;
        // An empty list returns null here rather than {"result":[]}.
        if (list != null && list.size() > 0) {
            Map[] array = list.toArray(new Map[0]);
            jsonObject = createJson(array);
        }
        return jsonObject;
    }

    public static final JsonObject createJson(String result, List<Map> list)
            throws IOException {
        JsonObject jsonObject = null;
        if (list != null && list.size() > 0) {
            Map[] array = list.toArray(new Map[0]);
            jsonObject = createJson(result, array);
        }
        return jsonObject;

    }

    public static final JsonObject createJson(String result, Map[] array)
            throws IOException {
        JsonObjectBuilder jsonObjectBuilder = null;
        JsonObject jsonObject = null;
        JsonArrayBuilder jsonArrayBuilder = createJsonArrayBuilder(array);

        if (jsonArrayBuilder != null) {
            jsonObjectBuilder = addJson(result, jsonArrayBuilder);
            jsonObject = jsonObjectBuilder.build();
        }
        return jsonObject;
    }

    /**
     * Returns null for a null or empty array; every non-empty array produces one object per map,
     * in array order.
     */
    private static final JsonArrayBuilder createJsonArrayBuilder(Map[] array) {
        JsonObjectBuilder jsonObjectBuilder = null;
        JsonArrayBuilder jsonArrayBuilder = null;
        if (array != null && array.length > 0) {
            jsonArrayBuilder = Json.createArrayBuilder();
            for (Map map : array) {
                jsonObjectBuilder = createJsonBuilder(map);
                // A null map element yields a null builder, and adding that to the array builder
                // throws NullPointerException.
                jsonArrayBuilder.add(jsonObjectBuilder);
            }
            return jsonArrayBuilder;
        } else {
            return jsonArrayBuilder;
        }
    }

    public static final JsonArray createJsonArray(List<Map> list)
            throws IOException {
        JsonArray jsonArray = null;
        // An empty list passes this check but still returns null, because createJsonArrayBuilder
        // rejects empty arrays.
        if (list != null) {
            Map[] array = list.toArray(new Map[0]);
            jsonArray = createJsonArray(array);
        }
        return jsonArray;
    }

    public static final JsonArray createJsonArray(Map[] array)
            throws IOException {
        JsonArray jsonArray = null;
        JsonArrayBuilder jsonArrayBuilder = createJsonArrayBuilder(array);
        if (jsonArrayBuilder != null) {
            jsonArray = jsonArrayBuilder.build();
        }
        return jsonArray;
    }

    /**
     * Builds a single object without any wrapping property; a null map gives null.
     */
    public static final JsonObject createJson(Map map) throws IOException {
        JsonObjectBuilder jsonObjectBuilder = createJsonBuilder(map);
        JsonObject jsonObject = null;
        if (jsonObjectBuilder != null) {
            jsonObject = jsonObjectBuilder.build();
        }
        return jsonObject;
    }
}
