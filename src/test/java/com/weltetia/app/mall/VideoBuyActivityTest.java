/*
 * Each page test starts VideoBuyActivity through StartApp with an id extra and an optional click
 * script, then reads the activity on top. Id 503 is an article with a video and products, and id
 * 502 is one without a video. The last test builds the adapter directly with the two footer entity
 * types and creates a row for each.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.weltetia.app.mall.faxianV2.model.entity.videobuy.BaseVideoBuyEntity;
import com.weltetia.app.mall.faxianV2.model.entity.videobuy.VBEmptyFooterEntity;
import com.weltetia.app.mall.faxianV2.model.entity.videobuy.VBFooterEntity;
import com.weltetia.app.mall.faxianV2.view.adapter.AdapterForVideoBuy;
import com.weltetia.app.mall.productdetail.ProductDetailActivity;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The video-buy page shows its video's products, a product opens the product page, a like raises the count; an article without a video fails; a footer row is an empty row. */
@RunWith(RobolectricTestRunner.class)
public class VideoBuyActivityTest {

    @After
    public void clearStart() {
        System.clearProperty("start.activity");
        System.clearProperty("start.extras");
        System.clearProperty("start.click");
    }

    /**
     * A null clicks argument leaves start.click unset, so the page is only opened. clearStart
     * removes all three properties after each test.
     */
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
        // Tapping the product's title must leave the product page on top.
        Activity shown = start("503", "text:长篇小说 山河");
        assertEquals(ProductDetailActivity.class, shown.getClass());
    }

    @Test
    public void likeRaisesTheCount() {
        Activity page = start("503", "id:layout_article_fond");
        // After one tap on the like area, the count in the page body and the one in the bottom bar
        // are both checked, so the two must stay in step.
        assertEquals("8", ((TextView) page.findViewById(R.id.zan_count)).getText().toString());
        assertEquals(Boolean.TRUE, page.findViewById(R.id.iv_article_fond).getTag());
        assertEquals("the bottom bar's count", "8", ((TextView) page.findViewById(R.id.tv_article_fond_num)).getText().toString());
    }

    @Test
    public void articleWithoutVideoShowsTheFailure() {
        Activity page = start("502", null);
        // On failure the content is INVISIBLE rather than GONE, while the failure view is shown.
        assertEquals(View.VISIBLE, page.findViewById(R.id.video_buy_fail).getVisibility());
        assertEquals(View.INVISIBLE, page.findViewById(R.id.video_buy_content).getVisibility());
    }

    @Test
    public void footerRowsAreNoRelatedVideosRows() {
        ArrayList<BaseVideoBuyEntity> floors = new ArrayList<>();
        floors.add(new VBEmptyFooterEntity());
        floors.add(new VBFooterEntity());
        RecyclerView.Adapter adapter = new AdapterForVideoBuy(floors, null);
        for (int i = 0; i < floors.size(); i++) {
            // Each row is created inside a fresh FrameLayout parent with the view type the adapter
            // reports for its position. Neither footer type may contain the related-videos header.
            RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), adapter.getItemViewType(i));
            assertNull(row.itemView.findViewById(R.id.about_video_head));
        }
    }
}
