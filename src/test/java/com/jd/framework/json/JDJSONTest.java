/*
 * Exercises JDJSON after initialising it the way the app does. The tests cover binding to
 * annotated bean keys, fields kept out of both parsing and output, lists read through TypeToken
 * and parseArray, and the tree types with the fallbacks of their opt readers.
 */
package com.jd.framework.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.weltetia.app.mall.coo.comment.entity.InstallText;
import com.weltetia.app.mall.searchRefactor.model.entity.Search.HotwordList;
import com.weltetia.common.babel.model.entity.GuagualeEntity;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

public class JDJSONTest {

    @BeforeClass
    public static void initAsTheAppDoes() {
        // Runs once for the class, before any parse.
        JDJSON.init(false); // BaseApplication.onCreate
    }

    @Test
    public void hotWordsParseIntoBeansUnderTheirAnnotatedKeys() {
        HotwordList list = JDJSON.parseObject(
                "{\"code\":\"0\",\"hotwords\":[{\"hotWord\":\"phone\",\"num\":2},{\"hotWord\":\"tv\",\"num\":5}]}",
                HotwordList.class);
        // The keys hotwords, hotWord and num fill wordList, value and position, so the bean's
        // field names differ from the JSON keys.
        assertEquals("0", list.code);
        assertEquals(2, list.wordList.size());
        assertEquals("tv", list.wordList.get(1).value);
        assertEquals(Integer.valueOf(5), list.wordList.get(1).position);
    }

    @Test
    public void fieldsMarkedNotToSerializeStayOutOfBothDirections() {
        GuagualeEntity entity = JDJSON.parseObject("{\"ratio\":30,\"p_chances\":7}", GuagualeEntity.class);
        assertEquals(30, entity.ratio);
        // The input's 7 is ignored and the field keeps -1.
        assertEquals(-1, entity.p_chances);

        // Set to a value other than -1, so leaving it out of the output cannot be explained by a
        // default being skipped.
        entity.p_chances = 3;
        String text = JDJSON.toJSONString(entity);
        assertTrue(text, text.contains("\"ratio\":30"));
        assertFalse(text, text.contains("p_chances"));
    }

    @Test
    public void typeTokenAndParseArrayGiveListsOfBeans() {
        String text = "[{\"key\":\"a\",\"value\":\"1\"},{\"key\":\"b\",\"value\":\"2\"}]";
        // The anonymous TypeToken subclass captures the full generic type ArrayList<InstallText>.
        ArrayList<InstallText> viaToken = JDJSON.parseObject(text, new TypeToken<ArrayList<InstallText>>() {}.getType());
        List<InstallText> viaClass = JDJSON.parseArray(text, InstallText.class);
        assertEquals("b", viaToken.get(1).key);
        assertEquals("2", viaClass.get(1).value);
    }

    @Test
    public void parsedTreesHandOutJDTypesAndOptReadersFallBack() {
        JDJSONObject root = JDJSON.parseObject("{\"data\":{\"floors\":[{\"id\":\"7\",\"tags\":[1]}]},\"n\":\"x\"}");
        JDJSONObject floor = root.getJSONObject("data").getJSONArray("floors").getJSONObject(0);
        // The string "7" is read as the int 7.
        assertEquals(7, floor.optInt("id"));
        assertEquals(1, floor.getJSONArray("tags").length());
        // A top-level array parses to a JDJSONArray.
        assertTrue(JDJSON.parse("[{\"a\":{}}]") instanceof JDJSONArray);

        // "x" is not a number, so the given default of -1 is returned.
        assertEquals(-1, root.optInt("n", -1));
        // A missing key yields "" rather than null.
        assertEquals("", root.optString("missing"));
        // A string value asked for as an object yields null.
        assertNull(root.optJSONObject("n"));
        // Index 3 is past the end of the one-element array, so the result is null.
        assertNull(floor.getJSONArray("tags").optJSONArray(3));
    }
}
