/*
 * Checks that MySimpleAdapter fills text1 from the "name" key for three kinds of row item: a map
 * entry, a public getter and a private field. The activity is NextPageLoaderTest.PageActivity,
 * reused for its IMyActivity implementation.
 */
package com.weltetia.common.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MySimpleAdapterTest {

    /**
     * A public class whose getName returns "getter", so the second row can only show the getter's
     * value.
     */
    public static class Ware {
        public String getName() {
            return "getter";
        }
    }

    /**
     * A package-private class with only a private field, so the third row's text must come from
     * reading that field.
     */
    static class Shop {
        private final String name = "field";
    }

    @Test
    public void rowsBindMapKeysGettersAndFields() {
        NextPageLoaderTest.PageActivity activity = Robolectric.buildActivity(NextPageLoaderTest.PageActivity.class).setup().get();
        ListView listView = new ListView(activity);
        MySimpleAdapter adapter = new MySimpleAdapter(activity,
                Arrays.asList(Collections.singletonMap("name", "map"), new Ware(), new Shop()),
                android.R.layout.simple_list_item_1, new String[]{"name"}, new int[]{android.R.id.text1});
        for (int i = 0; i < 3; i++) {
            TextView row = (TextView) adapter.getView(i, null, listView);
            // Row i must show the i-th expected text, in the order map, getter, field.
            assertEquals(new String[]{"map", "getter", "field"}[i], row.getText().toString());
        }
    }
}
