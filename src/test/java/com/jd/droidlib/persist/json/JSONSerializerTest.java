/*
 * Checks that PayUrlInfo.parseModel reads url and payId from a JSONObject and throws when payId is
 * missing.
 */
package com.jd.droidlib.persist.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.jd.lottery.lib.engine.jdlop.model.PayUrlInfo;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;

public class JSONSerializerTest {

    @Test
    public void payUrlIsReadFromItsKeysAndAMissingKeyFailsTheParse() throws Exception {
        PayUrlInfo info = PayUrlInfo.parseModel(new JSONObject("{\"url\":\"https://pay/1\",\"payId\":42}"));
        assertEquals("https://pay/1", info.url);
        // payId arrives as the number 42 but is read back as the string "42".
        assertEquals("42", info.payId);

        try {
            PayUrlInfo.parseModel(new JSONObject("{\"url\":\"https://pay/1\"}"));
            fail("a pay url without its payId was accepted");
        } catch (JSONException expected) {
            // The exception message must name the missing key, and it is passed as the assertion
            // message so a failure shows it.
            assertTrue(expected.getMessage(), expected.getMessage().contains("payId"));
        }
    }
}
