/*
 * Checks the lottery library's rules, which need no screen. It covers bet counts for picks, rule
 * checks that refuse incomplete or overfull picks, random ball drawing, and unwrapping a reply
 * whose base64 data must match its MD5 digest. Picks are lists of lists of numbers, one inner list
 * per position or group, built with the list helper.
 */
package com.jd.lottery.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.jd.lottery.lib.constants.Constants;
import com.jd.lottery.lib.constants.LotteryType;
import com.jd.lottery.lib.engine.jdlop.model.EncryptEntity;
import com.jd.lottery.lib.tools.exception.ErrorCodeException;
import com.jd.lottery.lib.tools.utils.Util;
import com.jd.lottery.lib.ui.lotteryhall.shuzicai.formatter.Formatter;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

/** The bet counts and rules that the picking panels and the bet list rest on, and the replies' error paths. */
@RunWith(RobolectricTestRunner.class)
public class LotteryRulesTest {

    @Test
    public void countsTheBetsOfAPick() {
        // 3D group six of 4 digits: every 3 of them
        assertEquals(4, Formatter.getFormatter(LotteryType.Fucai3D, 20).calculate(list(list(1, 2, 3, 4))));
        // group three of 3 digits: each pair, with either digit doubled
        assertEquals(6, Formatter.getFormatter(LotteryType.Fucai3D, 11).calculate(list(list(1, 2, 3))));
        // Three digits give three pairs, each with either digit doubled, 3 × 2 = 6 bets; for
        // digits 2 and 1 the first bet comes back ordered as 1, 1, 2.
        assertEquals(6, Util.fushi_z3(list(list(3, 1, 2))).size());
        assertEquals(Arrays.asList(1, 1, 2), Util.fushi_z3(list(list(2, 1))).get(0));
        // These counts fit five of six front balls with two of three back ones, 6 × 3 = 18, and
        // six of seven red with one blue, 7 × 1 = 7.
        assertEquals(18, Util.DLT_count(6, 3));
        assertEquals(7, Util.SSQ_count(7, 1));
        // fixed and dragged red balls: 2 fixed, 5 dragged fill the six in C(5,4) ways
        assertEquals(5 * 2, Util.SSQ_count(2, 5, 2));
        // With no fixed red ball the three-argument count is zero.
        assertEquals(0, Util.SSQ_count(0, 7, 1));
    }

    @Test
    public void rulesRefuseAnIncompletePick() {
        Formatter direct = Formatter.getFormatter(LotteryType.Fucai3D, 0);
        // An empty middle position fails with FC3_Z_1; the same pick with all three positions
        // filled passes as OK.
        assertEquals(Formatter.Rule.FC3_Z_1, direct.checkRule(list(list(1), list(), list(3))));
        assertEquals(Formatter.Rule.OK, direct.checkRule(list(list(1), list(2), list(3))));
        // double colour with fixed red balls: six of them are one too many
        assertEquals(Formatter.Rule.SSQ_RD5, Formatter.getFormatter(LotteryType.DoubleColor, 2)
                .checkRule(list(list(1, 2, 3, 4, 5, 6), list(7, 8), list(1))));
        // Six of 1 to 33 without repeats; the checks look only at the ends and the first pair, so
        // they prove the range only if the list comes back ascending.
        List<Integer> red = Util.rand(33, 6, false);
        assertEquals(6, red.size());
        assertTrue(red.get(0) >= 1 && red.get(5) <= 33 && red.get(0) < red.get(1));
    }

    @Test
    public void refusedRepliesBecomeErrors() throws Exception {
        // An unknown code number maps to UNDEFINED instead of throwing.
        assertEquals(Constants.API_ERROR.UNDEFINED, Constants.API_ERROR.valueOf(99));
        // The payload sits as a JSON string under result; parseModel is expected to unpack it down
        // to the results object.
        JSONObject reply = new JSONObject().put("resultCode", 0)
                .put("result", new JSONObject().put("results", new JSONObject().put("fullname", "张三")).toString());
        byte[] json = reply.toString().getBytes(StandardCharsets.UTF_8);
        // The digest is lower-case hex MD5, two digits per byte, of the same UTF-8 bytes that are
        // base64 encoded into data.
        StringBuilder md5 = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(json)) {
            md5.append(String.format("%02x", b & 0xff));
        }
        JSONObject wrapped = new JSONObject().put("data", Base64.getEncoder().encodeToString(json)).put("digest", md5);
        assertEquals("张三", EncryptEntity.parseModel(wrapped).getString("fullname"));
        // A digest that no longer matches makes parseModel throw ErrorCodeException carrying
        // UNDEFINED.
        wrapped.put("digest", "0");
        try {
            EncryptEntity.parseModel(wrapped);
            fail("a reply whose digest does not match is refused");
        } catch (ErrorCodeException e) {
            assertEquals(Constants.API_ERROR.UNDEFINED, e.getError());
        }
    }

    /**
     * Wraps the arguments in a fixed-size list; SafeVarargs silences the generic-varargs warning
     * for calls such as list(list(1), list()).
     */
    @SafeVarargs
    static <T> List<T> list(T... items) {
        return Arrays.asList(items);
    }
}
