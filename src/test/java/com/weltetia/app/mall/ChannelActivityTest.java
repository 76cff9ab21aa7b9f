/*
 * Checks the generic channel page opened from an openApp link through AggregateActivityTest.open.
 * Floors arrive from the stub server after the page opens. The tests therefore idle up to 30
 * rounds until a text appears or disappears, and then assert it, so a timeout fails with a message
 * instead of hanging. The last test builds floor views directly from hand-made entities to check
 * that floors with nothing to show hide themselves.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.weltetia.common.channel.model.entity.FloorEntity;
import com.weltetia.common.channel.model.entity.NByNEntity;
import com.weltetia.common.channel.model.entity.PicEntity;
import com.weltetia.common.channel.view.activity.ChannelActivity;
import com.weltetia.common.channel.view.view.ChannelFloor_VerticalSkusView;
import com.weltetia.common.channel.view.view.ChannelFloor_nByn;
import com.weltetia.common.channel.view.view.LittleFoodChannelFloor_Float;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * The openApp link with des genericChannel opens the channel page of its bid: the head's title, the tab bar and
 * its module page with the channel's floors from the server's first answer. Another tab
 * shows its channel's page, whose category floor lists the first category's products and a category tab its own
 * (a category title longer than five characters gets no tab).
 * An unknown channel's page, pulled to refresh, shows the load error.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelActivityTest {

    @Test
    public void linkShowsTheChannelsFloors() {
        // Channel ch01 is one the stub server answers with a head, tabs and floors.
        ChannelActivity page = AggregateActivityTest.open(ChannelActivity.class, "{\"des\":\"genericChannel\",\"bid\":\"ch01\"}");
        View root = page.getWindow().getDecorView();
        StartApp.idle();
        assertTrue("the head's title", NewFillOrderActivityTest.hasText(root, "手机数码"));
        // 耳机 is an entry of the category floor, which comes later than the head.
        for (int i = 0; i < 30 && !NewFillOrderActivityTest.hasText(root, "耳机"); i++) {
            StartApp.idle();
        }
        assertTrue("the category floor's entry", NewFillOrderActivityTest.hasText(root, "耳机"));
    }

    @Test
    public void anotherTabShowsItsCategoryFloor() {
        ChannelActivity page = AggregateActivityTest.open(ChannelActivity.class, "{\"des\":\"genericChannel\",\"bid\":\"ch01\"}");
        View root = page.getWindow().getDecorView();
        View tabs = page.findViewById(R.id.channel_bottom);
        // The tabs carry plain numeric ids rather than resource ids, so the search is confined to
        // the channel_bottom bar.
        tabs.findViewById(1).performClick();
        // The loop runs until both product names show; the trailing spaces are part of the names
        // as displayed.
        for (int i = 0; i < 30 && !(NewFillOrderActivityTest.hasText(root, "Java 编程入门 ")
                && NewFillOrderActivityTest.hasText(root, "智能手机 X1 64G 黑色 ")); i++) {
            StartApp.idle();
        }
        assertTrue("the channel's own products", NewFillOrderActivityTest.hasText(root, "Java 编程入门 "));
        assertTrue("the first category's products", NewFillOrderActivityTest.hasText(root, "智能手机 X1 64G 黑色 "));
        // Category tabs are found by numeric id as well; 23 would belong to the category whose
        // title is over five characters, which gets no tab.
        assertNull("a category title longer than five characters has no tab", root.findViewById(23));
        root.findViewById(22).performClick();
        // This time the loop waits for the first category's product to go away after tab 22 is
        // tapped.
        for (int i = 0; i < 30 && NewFillOrderActivityTest.hasText(root, "智能手机 X1 64G 黑色 "); i++) {
            StartApp.idle();
        }
        assertFalse("the first category's products are gone", NewFillOrderActivityTest.hasText(root, "智能手机 X1 64G 黑色 "));
    }

    @Test
    public void unknownChannelShowsTheLoadError() {
        // ch99 is a channel the server does not know; setRefreshing starts a pull refresh, whose
        // failed load shows 加载失败.
        ChannelActivity page = AggregateActivityTest.open(ChannelActivity.class, "{\"des\":\"genericChannel\",\"bid\":\"ch99\"}");
        View root = page.getWindow().getDecorView();
        StartApp.idle();
        ((PullToRefreshScrollView) page.findViewById(R.id.module_fragment_sv)).setRefreshing();
        for (int i = 0; i < 30 && !NewFillOrderActivityTest.hasText(root, "加载失败"); i++) {
            StartApp.idle();
        }
        assertTrue("the load error", NewFillOrderActivityTest.hasText(root, "加载失败"));
    }

    @Test
    public void floorsWithNothingToShowStayHidden() {
        ChannelActivity page = AggregateActivityTest.open(ChannelActivity.class, "{\"des\":\"genericChannel\",\"bid\":\"ch01\"}");
        ChannelFloor_VerticalSkusView skus = new ChannelFloor_VerticalSkusView(page);
        // A FloorEntity with no product list hides the products floor.
        skus.bindFloor(null, new FloorEntity(), "");
        assertEquals("a products floor without its list", View.GONE, skus.getVisibility());
        PicEntity pic = new PicEntity();
        // The title is six characters, one over the five-character limit, so the bar has no usable
        // entry and hides.
        pic.title = "六个字的标题";
        FloorEntity entries = new FloorEntity();
        entries.picList = Arrays.asList(pic);
        LittleFoodChannelFloor_Float bar = new LittleFoodChannelFloor_Float(null, page);
        bar.showFloors(entries);
        assertEquals("a bar whose titles are all too long", View.GONE, bar.getVisibility());
        NByNEntity twoPictures = new NByNEntity();
        twoPictures.imgList = new String[] {"a.jpg", "b.jpg"};
        FloorEntity noStyle = new FloorEntity();
        noStyle.nBynList = Arrays.asList(twoPictures);
        ChannelFloor_nByn pages = new ChannelFloor_nByn(page);
        ((ViewGroup) page.findViewById(android.R.id.content)).addView(pages);
        pages.bindFloor(null, noStyle, "");
        StartApp.idle();
        // Two pictures, fewer than four, and no style, so the floor is hidden.
        assertEquals("pages of fewer than four pictures without a style", View.GONE, pages.getVisibility());
    }
}
