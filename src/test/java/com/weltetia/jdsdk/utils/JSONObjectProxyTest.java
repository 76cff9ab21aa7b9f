/*
 * Tests the org.json proxies in JUnit. A nested object or array fetched from a JSONObjectProxy
 * comes back as the same proxy instance on every fetch. An edit made deep in the tree shows up in
 * the root's text. The OrNull getters convert a value where they can and return null where they
 * can't.
 */
package com.weltetia.jdsdk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.json.JSONObject;
import org.junit.Test;

/**
 * The proxies over org.json: nested values come back as proxies that write through to their parent,
 * and the "OrNull" getters give null (or 0) instead of throwing.
 */
public class JSONObjectProxyTest {

    private static JSONObjectProxy parse(String text) throws Exception {
        return new JSONObjectProxy(new JSONObject(text));
    }

    @Test
    public void nestedValuesAreProxiesThatWriteThrough() throws Exception {
        JSONObjectProxy reply = parse("{\"cartInfo\":{\"vendors\":[{\"items\":[{\"id\":\"1001\"}]}]}}");

        JSONObjectProxy cartInfo = reply.getJSONObject("cartInfo");
        JSONArrayPoxy vendors = cartInfo.getJSONArray("vendors");
        // This chain mixes the plain getter and the OrNull getter, so both must return proxies
        // that belong to the same tree.
        JSONObjectProxy item = vendors.getJSONObject(0).getJSONArrayOrNull("items").getJSONObject(0);
        item.put("num", 2);

        // assertSame, not assertEquals: a second fetch has to return the existing proxy, or
        // earlier edits held by it would be cut off from the parent.
        assertSame(cartInfo, reply.getJSONObject("cartInfo"));
        assertSame(vendors, reply.getJSONObjectOrNull("cartInfo").getJSONArray("vendors"));
        // Parsing reply.toString() again shows that the put on the deepest item reached the root's
        // JSON, four levels up.
        assertEquals(2, new JSONObject(reply.toString()).getJSONObject("cartInfo").getJSONArray("vendors")
                .getJSONObject(0).getJSONArray("items").getJSONObject(0).getInt("num"));
    }

    @Test
    public void orNullGettersGiveNullForMissingNullOrWrongValues() throws Exception {
        JSONObjectProxy json = parse("{\"n\":\"12\",\"s\":5,\"nil\":null,\"word\":\"x\",\"list\":[null,\"a\"]}");

        // "12" is a string here, so getIntOrNull converts it, and "s" holds the number 5, which
        // getStringOrNull gives back as "5".
        assertEquals(Integer.valueOf(12), json.getIntOrNull("n"));
        assertEquals("5", json.getStringOrNull("s"));
        assertNull(json.getStringOrNull("nil"));
        assertNull(json.getIntOrNull("word"));
        // For the same unconvertible value, getIntegerValue returns 0 where getIntOrNull returns
        // null.
        assertEquals(0, json.getIntegerValue("word"));
        assertNull(json.getJSONObjectOrNull("word"));
        JSONArrayPoxy list = json.getJSONArray("list");
        // A JSON null in an array gives null, and so does the string "a" asked for as an object.
        assertNull(list.getStringOrNull(0));
        assertNull(list.getJSONObjectOrNull(1));
    }
}
