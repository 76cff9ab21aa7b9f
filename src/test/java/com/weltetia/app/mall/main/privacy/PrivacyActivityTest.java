package com.weltetia.app.mall.main.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.WebActivity;
import com.weltetia.app.mall.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The privacy page: its tip links to the policy, Back stays, "I know" records the consent and closes it. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyActivityTest {

    @Test
    public void policyLinkThenAgreeClosesThePage() {
        PrivacyActivity page = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        TextView tip = page.findViewById(R.id.privacy_agree_tip);
        // The clickable policy links are PrivacySpan spans inside the tip's text, found over its
        // whole length.
        PrivacySpan[] links = ((Spanned) tip.getText()).getSpans(0, tip.length(), PrivacySpan.class);
        // Clicks the first link directly, since Robolectric does not route touches to spans.
        links[0].onClick(tip);
        Intent policy = shadowOf(page).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), policy.getComponent().getClassName());

        // Back is overridden so the user cannot leave before agreeing.
        page.onBackPressed();
        assertFalse("Back does not leave the page", page.isFinishing());

        page.findViewById(R.id.privacy_btn_know).performClick();
        // Runs work the click posted to the main looper, so the finish and the stored consent have
        // happened before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
        assertTrue(MainActivity.privacyAgreed);
        assertTrue(page.getSharedPreferences("privacy", Activity.MODE_PRIVATE).getBoolean("privacy_has_show", false));
    }
}
