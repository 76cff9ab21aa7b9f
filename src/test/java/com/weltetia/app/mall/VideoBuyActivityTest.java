package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.weltetia.app.mall.productdetail.ProductDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The video-buy page shows its video's products, a product opens the product page, a like raises the count; an article without a video fails. */
@RunWith(RobolectricTestRunner.class)
public class VideoBuyActivityTest {

    @After
    public void clearStart() {
        System.clearProperty("start.activity");
        System.clearProperty("start.extras");
        System.clearProperty("start.click");
    }

    private static Activity start(String id, String clicks) {
        System.setProperty("start.activity", ".faxianV2.view.activity.VideoBuyActivity");
        System.setProperty("start.extras", "id=" + id);
        if (clicks != null) {
            System.setProperty("start.click", clicks);
        }
        new StartApp().start();
        return StartApp.SHOWN.peek().get();
    }

    @Test
    public void productOpensTheProductPage() {
        Activity shown = start("503", "text:长篇小说 山河");
        assertEquals(ProductDetailActivity.class, shown.getClass());
    }

    @Test
    public void likeRaisesTheCount() {
        Activity page = start("503", "id:layout_article_fond");
        assertEquals("8", ((TextView) page.findViewById(R.id.zan_count)).getText().toString());
        assertEquals(Boolean.TRUE, page.findViewById(R.id.iv_article_fond).getTag());
        assertEquals("the bottom bar's count", "8", ((TextView) page.findViewById(R.id.tv_article_fond_num)).getText().toString());
    }

    @Test
    public void articleWithoutVideoShowsTheFailure() {
        Activity page = start("502", null);
        assertEquals(View.VISIBLE, page.findViewById(R.id.video_buy_fail).getVisibility());
        assertEquals(View.INVISIBLE, page.findViewById(R.id.video_buy_content).getVisibility());
    }
}
