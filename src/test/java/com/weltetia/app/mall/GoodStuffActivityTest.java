/*
 * Builds each activity directly with Robolectric instead of going through StartApp. An openapp
 * link with URI-encoded JSON params goes to InterfaceActivity; the intent it starts next is
 * checked and then used to build GoodStuffActivity. The feed's contents may arrive after setup, so
 * the tests idle the looper up to 30 times until the expected text appears. A product is clicked
 * through the ancestor of its name that is tagged with a ProductItem, and the click starts
 * SingleProductDetailActivity with that item as an extra. The second test hosts
 * GoodStuffContentFragment for channel id 1 inside another activity.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.weltetia.app.mall.goodstuff.model.entity.ProductItem;
import com.weltetia.app.mall.goodstuff.model.entity.TypedItem;
import com.weltetia.app.mall.goodstuff.view.activity.GoodStuffActivity;
import com.weltetia.app.mall.goodstuff.view.activity.GoodStuffLikeListActivity;
import com.weltetia.app.mall.goodstuff.view.activity.SingleProductDetailActivity;
import com.weltetia.app.mall.goodstuff.view.fragment.GoodStuffContentFragment;
import com.weltetia.app.mall.open.InterfaceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.MallServer;

/**
 * The openApp link with des goodstuff opens the good-stuff feed, which shows the server's products and subjects;
 * a product opens its single-product page.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodStuffActivityTest {

    @Test
    public void feedFromItsLinkOpensAProduct() {
        MallServer.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent link = new Intent(Intent.ACTION_VIEW,
                Uri.parse("openapp.jdmobile://virtual?params=" + Uri.encode("{\"des\":\"goodstuff\"}")));
        Activity entry = Robolectric.buildActivity(InterfaceActivity.class, link).setup().get();
        Intent feedIntent = shadowOf(entry).getNextStartedActivity();
        assertEquals(GoodStuffActivity.class.getName(), feedIntent.getComponent().getClassName());
        Activity feed = Robolectric.buildActivity(GoodStuffActivity.class, feedIntent).setup().get();
        View root = feed.getWindow().getDecorView();
        // The bound of 30 idles makes a product that never arrives fail the assertion instead of
        // hanging the test.
        for (int i = 0; i < 30 && !NewFillOrderActivityTest.hasText(root, "蓝牙耳机 B2"); i++) {
            StartApp.idle();
        }
        assertTrue("a product", NewFillOrderActivityTest.hasText(root, "蓝牙耳机 B2"));
        assertTrue("a subject", NewFillOrderActivityTest.hasText(root, "读书季"));
        View product = StartApp.find(root, "text:蓝牙耳机 B2");
        // Climbs from the name's text view to the ancestor whose tag is a ProductItem; if none has
        // one, the walk reaches the decor view, whose parent is not a View, and the cast throws
        // ClassCastException.
        while (!(product.getTag() instanceof ProductItem)) {
            product = (View) product.getParent();
        }
        product.performClick();
        Intent next = shadowOf(feed).getNextStartedActivity();
        assertEquals(SingleProductDetailActivity.class.getName(), next.getComponent().getClassName());
        // The item passed under SingleProductEntity is the clicked product: 蓝牙耳机 B2 has sku 1003
        // in the server's data.
        assertEquals("1003", ((ProductItem) next.getSerializableExtra("SingleProductEntity")).sku);
    }

    @Test
    public void channelTabListsItsItems() {
        MallServer.start();
        GoodStuffLikeListActivity host = Robolectric.buildActivity(GoodStuffLikeListActivity.class).setup().get();
        TypedItem channel = new TypedItem();
        channel.id = "1";
        Bundle args = new Bundle();
        // Only the channel id is set, and the channel goes in under its class's simple name,
        // "TypedItem".
        args.putSerializable(TypedItem.class.getSimpleName(), channel);
        GoodStuffContentFragment tab = new GoodStuffContentFragment();
        tab.setArguments(args);
        // commitNow attaches the fragment synchronously, so tab.getView() is already non-null for
        // the polling loop.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        for (int i = 0; i < 30 && !NewFillOrderActivityTest.hasText(tab.getView(), "读书季"); i++) {
            StartApp.idle();
        }
        assertTrue("the channel's subject", NewFillOrderActivityTest.hasText(tab.getView(), "读书季"));
    }
}
