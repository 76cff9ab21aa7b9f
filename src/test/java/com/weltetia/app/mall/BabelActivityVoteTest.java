package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.weltetia.common.babel.view.view.freely.elements.FreelyStatus;
import com.weltetia.common.login.LoginUserBase;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.MallServer;

/** The activity page's vote floor: a vote for an option comes back counted, takes the one vote left, and the server's rules refuse another; a free-style product card's button adds its product to the cart. */
@RunWith(RobolectricTestRunner.class)
public class BabelActivityVoteTest {

    @After
    public void signOut() {
        LoginUserBase.setUserStateOff(false);
    }

    @Test
    @Config(qualifiers = "h9600dp") // the vote floor sits below the products and the ad floors
    public void aVoteComesBackCountedAndTheRulesRefuseMore() throws Exception {
        // activity 9002's vote floor (vote_2, vote V9002): 红茶礼盒 12 votes, 绿茶礼盒 8, one vote left
        LoginUserBase.setUserInfo(new org.json.JSONObject("{pin:'jd_test'}"));
        LoginUserBase.setUserState(1);
        Activity page = BabelActivityTest.start("9002", "");
        List<FreelyStatus> buttons = voteButtons(page);
        assertEquals("投票", buttons.get(0).getText().toString());

        vote(buttons.get(0));
        assertEquals("投票成功", lastToast());
        assertEquals("当前票数：13", textAfter(page, "红茶礼盒"));
        assertEquals("已投票", buttons.get(0).getText().toString());
        assertEquals("votes left", "0", textAfter(page, "剩余投票次数:"));

        vote(buttons.get(0));
        assertEquals("您已为该选项投过票", lastToast());
        vote(buttons.get(1));
        assertEquals("投票次数已用完", lastToast());
        assertEquals("当前票数：8", textAfter(page, "绿茶礼盒"));
    }

    @Test
    @Config(qualifiers = "h9600dp") // the free-style product cards sit below the ad floors
    public void aFreeStyleProductCardsButtonAddsItsProductToTheCart() {
        MallServer.start();
        MallServer.data().cart().clear();
        // activity 9002's custom_product_flexible floor: a card a product, its name, price and button from the product's flexibleData
        Activity page = BabelActivityTest.start("9002", "text:加购");
        List<View> views = new ArrayList<>();
        StartApp.collect(page.getWindow().getDecorView(), views);
        String name = null;
        for (View view : views) {
            if (name == null && view instanceof com.weltetia.common.babel.view.view.freely.elements.FreelyText) {
                name = ((TextView) view).getText().toString();
            }
        }
        assertEquals(name, MallServer.data().product(MallServer.data().cart().getJSONObject(0).getString("skuId")).getString("wname"));
    }

    static List<FreelyStatus> voteButtons(Activity page) {
        List<View> views = new ArrayList<>();
        StartApp.collect(page.getWindow().getDecorView(), views);
        List<FreelyStatus> buttons = new ArrayList<>();
        for (View view : views) {
            if (view instanceof FreelyStatus) {
                buttons.add((FreelyStatus) view);
            }
        }
        return buttons;
    }

    static void vote(View button) throws InterruptedException {
        button.performClick();
        for (int i = 0; i < 50; i++) { // the answer comes from the stand-in server's thread
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
    }

    static String lastToast() {
        List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        List<View> views = new ArrayList<>();
        StartApp.collect(toasts.get(toasts.size() - 1).getView(), views);
        for (View view : views) {
            if (view instanceof TextView) {
                return ((TextView) view).getText().toString();
            }
        }
        return null;
    }

    /** The text of the view after the one that shows the given text, in the same group. */
    static String textAfter(Activity page, String label) {
        List<View> views = new ArrayList<>();
        StartApp.collect(page.getWindow().getDecorView(), views);
        for (View view : views) {
            if (view instanceof TextView && label.equals(((TextView) view).getText().toString().trim())) {
                android.view.ViewGroup group = (android.view.ViewGroup) view.getParent();
                return ((TextView) group.getChildAt(group.indexOfChild(view) + 1)).getText().toString();
            }
        }
        return null;
    }
}
