/*
 * Types ten digits one at a time into an EditText watched by CardNumberFormatWatcher. It checks
 * that the digits are grouped by four with three spaces between groups and that the cursor ends up
 * after the last character.
 */
package com.weltetia.common.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.EditText;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CardNumberFormatWatcherTest {

    @Test
    public void typedCardNumberIsGroupedByFour() {
        EditText editText = new EditText(RuntimeEnvironment.getApplication());
        int[] formatted = {0};
        editText.addTextChangedListener(new CardNumberFormatWatcher(editText, () -> formatted[0]++));
        for (char c : "1234567890".toCharArray()) {
            editText.append(String.valueOf(c));
        }
        // Ten digits split 4 + 4 + 2. With two gaps of three spaces, that makes 16 characters in
        // all.
        assertEquals("1234   5678   90", editText.getText().toString());
        // The selection end equals the length: the inserted spaces do not leave the cursor behind
        // the last digit.
        assertEquals(editText.length(), editText.getSelectionEnd());
    }
}
