/*
 * Checks PlugContentProvider's URI split and its answer for a plug-in that is not installed.
 * splitPlugUri drops the host authority and the plug segment, and a query for an unknown plug
 * gives null.
 */
package com.weltetia.app.mall.plug.framework.dynamicloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.net.Uri;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The plug-in provider forwards content://PACKAGE/plug/NAME/... to NAME's own provider. */
@RunWith(RobolectricTestRunner.class)
public class PlugContentProviderTest {

    @Test
    public void plugUrisAreSplitAndUninstalledPlugsAnswerNothing() {
        PlugContentProvider provider = new PlugContentProvider();
        assertEquals(Uri.parse("content://cart/items/3"),
                provider.splitPlugUri(Uri.parse("content://com.weltetia.app.mall/plug/cart/items/3")).realUri);
        // A path whose first segment is not plug gives null instead of a split.
        assertNull(provider.splitPlugUri(Uri.parse("content://com.weltetia.app.mall/other/cart")));
        // The query goes through the app's content resolver, and no plug named cart is installed,
        // so the answer is null.
        assertNull(RuntimeEnvironment.getApplication().getContentResolver()
                .query(Uri.parse("content://com.weltetia.app.mall/plug/cart/items"), null, null, null, null));
    }
}
