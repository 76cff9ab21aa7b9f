/*
 * Sets the request host through a system property and checks that the story list and search tip
 * requests build their URLs from it.
 */
package com.jd.lib.story.util;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The story requests leave the hosts written in the code for the host setting. */
@RunWith(RobolectricTestRunner.class)
public class ServiceProtocolTest {
    /**
     * Read when the test instance is built, before the test changes it, so the after-method can
     * restore it or remove a property that was never set.
     */
    private final String savedHost = System.getProperty("jd.host");

    @After
    public void restoreHost() {
        if (savedHost == null) {
            System.clearProperty("jd.host");
        } else {
            System.setProperty("jd.host", savedHost);
        }
    }

    @Test
    public void storyAndSearchRequestsGoToTheHostSetting() {
        System.setProperty("jd.host", "127.0.0.1:18823");
        assertEquals("http://127.0.0.1:18823/client.action", ServiceProtocol.getStoryListFirst("10", "0", "1", "0").getUrl());
        assertEquals("http://127.0.0.1:18823/client.action", ServiceProtocol.getSearchTipHttpSetting("耳机").getUrl());
    }
}
