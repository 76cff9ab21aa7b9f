/*
 * Two tests cover liked products and follow replies. One signs in through a like on a detail, goes
 * back and opens the like page, then expects the liked product listed. The other signs in on the
 * like page, binds an author card holder to one entity and taps follow. It rebinds the holder to
 * another entity before the reply is handled and checks the reply lands on the tapped one.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;

import com.weltetia.app.mall.worthbuy.model.entity.AuthorCardEntity;
import com.weltetia.app.mall.worthbuy.view.activity.WorthbuyLikeActivity;
import com.weltetia.app.mall.worthbuy.view.viewholder.AuthorCardViewHolder;
import com.weltetia.common.BaseActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Worth buying: a product liked on its detail is listed on the like page, which the list page's title opens
 * (jdDiscoveryUserZanList in its goods tab).
 */
@RunWith(RobolectricTestRunner.class)
public class WorthbuyLikeActivityTest {

    /**
     * The properties are JVM-wide, so they are cleared after each test.
     */
    @After
    public void clearClicks() {
        System.clearProperty("start.activity");
        System.clearProperty("start.click");
    }

    @Test
    public void likedProductIsListed() {
        System.setProperty("start.activity", ".worthbuy.view.activity.WorthbuyListActivity");
        // The like asks for sign-in; after it, title_back leaves the detail and title_like on the
        // list opens the like page.
        System.setProperty("start.click", "text:蓝牙耳机 B2,id:like_button,id:login_input_name=jd_test,"
                + "id:login_input_password=test123,id:login_comfirm_button,id:title_back,id:title_like");
        new StartApp().start();
        Activity page = StartApp.SHOWN.peek().get();
        assertEquals(WorthbuyLikeActivity.class, page.getClass());
        assertTrue("liked product", NewFillOrderActivityTest.hasText(page.getWindow().getDecorView(), "蓝牙耳机 B2"));
    }

    @Test
    public void followReplyGoesToTheTappedAuthorAfterARebind() {
        System.setProperty("start.activity", ".worthbuy.view.activity.WorthbuyListActivity");
        System.setProperty("start.click", "id:title_like,id:login_input_name=jd_test,"
                + "id:login_input_password=test123,id:login_comfirm_button");
        new StartApp().start();
        // The holder's constructor takes a BaseActivity, hence the cast of the top shown activity.
        BaseActivity page = (BaseActivity) StartApp.SHOWN.peek().get();
        AuthorCardViewHolder holder = new AuthorCardViewHolder(page,
                LayoutInflater.from(page).inflate(R.layout.worthbuy_author_card, null));
        // The second entity has no author id and is unfollowed, so any change to it would come
        // from a reply meant for the first.
        AuthorCardEntity tapped = new AuthorCardEntity(null);
        tapped.authorId = "数码小编";
        tapped.hasFollowed = false;
        AuthorCardEntity next = new AuthorCardEntity(null);
        next.hasFollowed = false;
        // Rebinding comes after the click but before idle, so the follow reply is handled while
        // the holder already shows next; the first entity must be followed and the second
        // untouched.
        holder.bind(tapped);
        holder.itemView.findViewById(R.id.iv_zdm_wac_follow_icon).performClick();
        holder.bind(next);
        StartApp.idle();
        assertTrue("tapped author followed", tapped.hasFollowed);
        assertFalse("rebound author untouched", next.hasFollowed);
    }
}
