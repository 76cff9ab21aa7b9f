/*
 * Checks that toString writes each pair as key=value, with the value percent-encoded in the map's
 * charset (UTF-8 when none is given) and a null value written as nothing.
 */
package com.weltetia.jdsdk.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class URLParamMapTest {

    @Test
    public void toStringEncodesPairsInItsCharset() {
        URLParamMap map = new URLParamMap();
        map.put("to", "http://m.example/p?a=1&b=二");
        assertEquals("to=http%3A%2F%2Fm.example%2Fp%3Fa%3D1%26b%3D%E4%BA%8C", map.toString());

        // 二 becomes three bytes in UTF-8 but two in GBK, which shows the constructor's charset is
        // the one used.
        URLParamMap gbk = new URLParamMap("GBK");
        gbk.put("k", "二");
        assertEquals("k=%B6%FE", gbk.toString());

        URLParamMap empty = new URLParamMap();
        empty.put("a", null);
        assertEquals("a=", empty.toString());
    }
}
