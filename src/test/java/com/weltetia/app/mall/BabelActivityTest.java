package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weltetia.app.mall.productdetail.ProductDetailActivity;
import com.weltetia.app.mall.searchRefactor.view.Activity.ProductListActivity;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.weltetia.common.babel.model.entity.BabelPriceEntity;
import com.weltetia.common.babel.model.entity.FlexibleStyleEntity;
import com.weltetia.common.babel.model.entity.ProductEntity;
import com.weltetia.common.babel.model.entity.WaresConfigEntity;
import com.weltetia.common.babel.view.view.ProductPuTongBigImageView;
import com.weltetia.common.babel.view.view.ProductPuTongReducePriceView;
import com.weltetia.common.login.LoginUserBase;
import android.widget.Toast;
import com.weltetia.common.babel.view.activity.BabelActivity;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.view.view.BabelFooterView;
import com.weltetia.common.babel.view.view.BabelGoodStuffItemView;
import com.weltetia.common.babel.view.view.BabelPriceView;
import com.weltetia.common.babel.view.view.BabelTrialView;
import com.weltetia.common.babel.view.view.CountDownView;
import com.weltetia.common.babel.view.view.CountDownViewPro;
import com.weltetia.common.babel.view.view.flexible.FlexibleCartButton;
import com.weltetia.common.babel.view.view.flexible.FlexibleShopLabelView;
import com.weltetia.common.babel.view.view.flexible.FlexibleViewGroup;
import com.weltetia.common.babel.view.view.floor.BabelAdView;
import com.weltetia.common.babel.view.view.floor.BabelAdvertWordsView;
import com.weltetia.common.babel.view.view.floor.BabelAnnouncementView;
import com.weltetia.common.babel.view.view.floor.BabelHotZoneView;
import com.weltetia.common.babel.view.view.floor.BabelSecondTab;
import com.weltetia.common.babel.view.view.floor.BabelTonglanView;
import com.weltetia.common.babel.view.view.lottery.LotteryWheelView;
import com.weltetia.common.babel.view.view.BabelGuagualeView;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.model.entity.GuagualeEntity;
import com.weltetia.common.babel.view.view.floor.BabelChoujiangGuaguale;
import android.os.Looper;
import java.time.Duration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.MallServer;

/** The activity page shows its floors: a product opens its product page, a carousel page, a quick entry or a composed ad's cell, a hot zone, an advert words row, an announcement line, a good stuff item, a trial or a banner its jump, a countdown counts to its clock's start, then to its end, one of style 4 opens its jump, a spin of the lottery wheel shows the prize won, a touch of the scratch card draws the prize under it, a right code in the load-input floor gives its flow, a list row adds to the cart, a flexible product row reused for a product without its data keeps nothing of the one before, a coupon is taken after sign-in, the endless product floor shows a tab's or second tab's products and loads its next page at the end. */
@RunWith(RobolectricTestRunner.class)
public class BabelActivityTest {

    @After
    public void clearStart() {
        System.clearProperty("start.activity");
        System.clearProperty("start.extras");
        System.clearProperty("start.click");
    }

    static Activity start(String clicks) {
        return start("9001", clicks);
    }

    static Activity start(String activityId, String clicks) {
        MallServer.start();
        System.setProperty("start.activity", "com.weltetia.common.babel.view.activity.BabelActivity");
        System.setProperty("start.extras", "activityId=" + activityId);
        System.setProperty("start.click", clicks);
        new StartApp().start();
        return StartApp.SHOWN.peek().get();
    }

    @Test
    @Config(qualifiers = "h2400dp") // the second product sits below the carousel and the quick entries
    public void aProductOfTheFloorOpensItsProductPage() {
        Activity shown = start("text:智能手机 X1 128G 白色");
        assertEquals(ProductDetailActivity.class, shown.getClass());
        Bundle extras = shown.getIntent().getExtras();
        assertEquals("1002", extras.getString("id"));
    }

    @Test
    public void aCarouselPageOpensItsJump() {
        // the looping carousel's page before the first shows the last picture: the third product's
        Activity shown = start("id:0x0");
        assertEquals(ProductListActivity.class, shown.getClass());
        assertEquals("蓝牙耳机 B2", shown.getIntent().getStringExtra("keyWord"));
    }

    @Test
    public void aQuickEntryOpensTheSearchForItsCategory() {
        Activity shown = start("text:耳机");
        assertEquals(ProductListActivity.class, shown.getClass());
        assertEquals("耳机", shown.getIntent().getStringExtra("keyWord"));
    }

    @Test
    public void aListRowShowsItsPricesAndAddsItsProductToTheCart() {
        MallServer.start();
        MallServer.data().cart().clear();
        // activity 9002 lists its products a row each (style 4), the floor showing JD's price beside the sale price
        Activity shown = start("9002", "text:加入购物车");
        List<View> views = new ArrayList<>();
        StartApp.collect(shown.getWindow().getDecorView(), views);
        BabelPriceView price = null;
        for (View view : views) {
            if (price == null && view instanceof BabelPriceView) {
                price = (BabelPriceView) view;
            }
        }
        assertEquals("45.00", price.primaryDrawer.getPriceEntities().get(1).getText());
        assertTrue(price.isSecondaryShown());
        BabelPriceEntity compare = price.secondaryDrawer.getPriceEntities().get(1);
        assertEquals("60.00", compare.getText());
        assertTrue(compare.isStrikeThruText());
        assertEquals("3001", MallServer.data().cart().getJSONObject(0).getString("skuId"));
        // the floor asks for the comments line (showGoodCount 1): the server's count and good rate show
        assertTrue(shown.findViewById(R.id.tv_babel_product_normal_comments_count).isShown());
    }

    @Test
    @Config(qualifiers = "h2400dp") // the composed ad sits below the products
    public void aComposedAdsCellOpensItsJump() {
        // activity 9002's composed ad (style 0): three cells, the first the first product's picture
        Activity page = start("9002", "");
        List<View> views = new ArrayList<>();
        StartApp.collect(page.getWindow().getDecorView(), views);
        for (View view : views) {
            if (view instanceof BabelAdView) {
                ((ViewGroup) ((ViewGroup) view).getChildAt(0)).getChildAt(0).performClick();
            }
        }
        StartApp.idle();
        Activity shown = StartApp.launch(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(ProductListActivity.class, shown.getClass());
        assertEquals("绿茶 250g", shown.getIntent().getStringExtra("keyWord"));
    }

    @Test
    @Config(qualifiers = "h2400dp") // the hot zone sits below the composed ad
    public void aHotZoneOpensTheJumpOfTheZoneTouched() {
        // activity 9002's hot zone: the first product's picture, a column each product's jump
        Activity page = start("9002", "");
        List<View> views = new ArrayList<>();
        StartApp.collect(page.getWindow().getDecorView(), views);
        for (View view : views) {
            if (view instanceof BabelHotZoneView) {
                long now = SystemClock.uptimeMillis();
                float x = view.getWidth() * 3 / 4f;
                view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10, 0));
                view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 10, 0));
            }
        }
        StartApp.idle();
        Activity shown = StartApp.launch(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(ProductListActivity.class, shown.getClass());
        assertEquals("红茶 200g", shown.getIntent().getStringExtra("keyWord"));
    }

    @Test
    @Config(qualifiers = "h2400dp") // the advert words sit below the hot zone
    public void anAdvertWordsRowOpensItsJump() {
        // activity 9002's advert words: a row each picture with its name, the second the second product's
        Activity page = start("9002", "");
        List<View> rows = new ArrayList<>();
        List<View> views = new ArrayList<>();
        StartApp.collect(page.getWindow().getDecorView(), views);
        for (View view : views) {
            if (view instanceof BabelAdvertWordsView) {
                rows.add(view);
            }
        }
        rows.get(1).performClick();
        StartApp.idle();
        Activity shown = StartApp.launch(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(ProductListActivity.class, shown.getClass());
        assertEquals("红茶 200g", shown.getIntent().getStringExtra("keyWord"));
    }

    @Test
    @Config(qualifiers = "h2400dp") // the announcement sits below the advert words
    public void anAnnouncementLineOpensItsJump() {
        // activity 9002's announcement: a line each product's name, flipping from the first
        Activity page = start("9002", "");
        List<View> views = new ArrayList<>();
        StartApp.collect(page.getWindow().getDecorView(), views);
        for (View view : views) {
            if (view instanceof BabelAnnouncementView) {
                StartApp.find(view, "text:绿茶 250g").performClick();
            }
        }
        StartApp.idle();
        Activity shown = StartApp.launch(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(ProductListActivity.class, shown.getClass());
        assertEquals("绿茶 250g", shown.getIntent().getStringExtra("keyWord"));
    }

    @Test
    @Config(qualifiers = "h3600dp") // the good stuff sits below the announcement
    public void aGoodStuffItemOpensItsJump() {
        // activity 9002's good stuff (style 1): two items a row, each picture with its name, the second the second product's
        Activity page = start("9002", "");
        List<View> items = new ArrayList<>();
        List<View> views = new ArrayList<>();
        StartApp.collect(page.getWindow().getDecorView(), views);
        for (View view : views) {
            if (view instanceof BabelGoodStuffItemView) {
                items.add(view);
            }
        }
        assertTrue(StartApp.find(items.get(1), "text:红茶 200g") != null);
        items.get(1).performClick();
        StartApp.idle();
        Activity shown = StartApp.launch(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(ProductListActivity.class, shown.getClass());
        assertEquals("红茶 200g", shown.getIntent().getStringExtra("keyWord"));
    }

    @Test
    @Config(qualifiers = "h4800dp") // the trial floor sits below the good stuff
    public void aTrialOpensItsJump() {
        // activity 9002's trials (style 0): a row each product with its trial price, the second the second product's
        Activity page = start("9002", "");
        List<View> trials = new ArrayList<>();
        List<View> views = new ArrayList<>();
        StartApp.collect(page.getWindow().getDecorView(), views);
        for (View view : views) {
            if (view instanceof BabelTrialView) {
                trials.add(view);
            }
        }
        assertTrue(StartApp.find(trials.get(1), "text:红茶 200g") != null);
        trials.get(1).performClick();
        StartApp.idle();
        Activity shown = StartApp.launch(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(ProductListActivity.class, shown.getClass());
        assertEquals("红茶 200g", shown.getIntent().getStringExtra("keyWord"));
    }

    @Test
    @Config(qualifiers = "h2400dp") // the banner sits below the products
    public void aBannerOpensItsJump() {
        // activity 9001's banner (guanggao_tonglan): the carousel's first picture with its jump
        Activity page = start("");
        List<View> views = new ArrayList<>();
        StartApp.collect(page.getWindow().getDecorView(), views);
        for (View view : views) {
            if (view instanceof BabelTonglanView) {
                ((ViewGroup) ((ViewGroup) view).getChildAt(0)).getChildAt(0).performClick();
            }
        }
        StartApp.idle();
        Activity shown = StartApp.launch(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(ProductListActivity.class, shown.getClass());
        assertEquals("智能手机 X1 64G 黑色", shown.getIntent().getStringExtra("keyWord"));
    }

    @Test
    @Config(qualifiers = "h4800dp") // the countdown sits below the trials
    public void aCountdownOfStyleFourShowsItsClockAndOpensItsJump() {
        // activity 9002's countdown (countDown_4): its clock over the carousel's first picture, whose jump it opens
        Activity page = start("9002", "");
        List<View> views = new ArrayList<>();
        StartApp.collect(page.getWindow().getDecorView(), views);
        for (View view : views) {
            if (view instanceof CountDownViewPro) {
                assertEquals(View.VISIBLE, view.getVisibility());
                ((View) view.getParent()).performClick();
            }
        }
        StartApp.idle();
        Activity shown = StartApp.launch(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(ProductListActivity.class, shown.getClass());
        assertEquals("绿茶 250g", shown.getIntent().getStringExtra("keyWord"));
    }

    @Test
    @Config(qualifiers = "h2400dp") // the countdown sits below the banner
    public void aCountdownCountsToItsClocksStartThenToItsEndThenHides() {
        // activity 9001's countdown (countDown): its daily clock, 20:00 to 22:00, counts to the start, then to the end
        Activity page = start("");
        List<View> views = new ArrayList<>();
        StartApp.collect(page.getWindow().getDecorView(), views);
        View clock = null;
        for (View view : views) {
            if (view instanceof CountDownView) {
                clock = view;
            }
        }
        assertEquals(View.VISIBLE, clock.getVisibility());
        assertTrue(((View) clock.getParent()).getHeight() > 1);
        for (int hours = 0; hours < 50 && clock.getVisibility() == View.VISIBLE; hours++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));
        }
        assertEquals("both counts ticked to their ends", View.GONE, clock.getVisibility());
    }

    @Test
    @Config(qualifiers = "h4800dp") // the wheel sits below the banner
    public void aSpinOfTheLotteryWheelShowsThePrizeWon() throws Exception {
        // activity 9001's wheel (choujiang_wheel, lottery L9001): its first draw stops on the earphones
        LoginUserBase.setUserInfo(new org.json.JSONObject("{pin:'jd_test'}"));
        LoginUserBase.setUserState(1);
        try {
            Activity page = start("");
            List<View> views = new ArrayList<>();
            StartApp.collect(page.getWindow().getDecorView(), views);
            for (View view : views) {
                if (view instanceof LotteryWheelView) {
                    ((ViewGroup) view).getChildAt(3).performClick(); // the centre button over the wheel
                }
            }
            for (int i = 0; i < 400; i++) { // the draw's answer comes while the wheel turns, which slows down after 2 s and stops
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
        } finally {
            LoginUserBase.setUserStateOff(false);
        }
        assertTrue(StartApp.find(StartApp.shownDialog().getWindow().getDecorView(), "text:恭喜您抽中蓝牙耳机 B2") != null);
    }

    @Test
    @Config(qualifiers = "h4800dp") // the scratch card sits below the wheel
    public void aTouchOfTheScratchCardDrawsThePrizeUnderIt() throws Exception {
        // activity 9001's scratch card (choujiang_guaguale, lottery L9001S): its first draw wins the beans
        LoginUserBase.setUserInfo(new org.json.JSONObject("{pin:'jd_test'}"));
        LoginUserBase.setUserState(1);
        Activity page;
        try {
            page = start("");
            List<View> views = new ArrayList<>();
            StartApp.collect(page.getWindow().getDecorView(), views);
            for (View view : views) {
                if (view instanceof BabelGuagualeView) {
                    long now = SystemClock.uptimeMillis();
                    view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
                    view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
                }
            }
            StartApp.idle();
            StartApp.idle();
        } finally {
            LoginUserBase.setUserStateOff(false);
        }
        assertTrue(StartApp.find(page.getWindow().getDecorView(), "text:babel guaguale award success 恭喜您抽中50京豆") != null);
    }

    @Test
    public void aScratchCardFloorBoundAfterOneWithoutLotteryShows() {
        Activity page = start("");
        BabelChoujiangGuaguale card = new BabelChoujiangGuaguale(page);
        card.initView("");
        card.update(new FloorEntity());
        assertEquals(View.GONE, card.getVisibility());
        FloorEntity floor = new FloorEntity();
        floor.lotteryEntity = new GuagualeEntity();
        card.update(floor);
        assertEquals(View.VISIBLE, card.getVisibility());
    }

    @Test
    @Config(qualifiers = "h4800dp") // the load-input floor sits below the scratch card
    public void aRightCodeInTheLoadInputFloorGivesItsFlow() throws Exception {
        // activity 9001's load-input floor (extend_loadInput, activity 7001): its code FLOW2026 gives 2550, shown as 25M
        LoginUserBase.setUserInfo(new org.json.JSONObject("{pin:'jd_test'}"));
        LoginUserBase.setUserState(1);
        Activity page;
        try {
            page = start("id:edit_text=FLOW2026,id:action_btn");
            StartApp.idle();
        } finally {
            LoginUserBase.setUserStateOff(false);
        }
        assertEquals("口令正确，流量已到账：25M", ((TextView) page.findViewById(R.id.tv_message)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.layout_after_verified).getVisibility());
    }

    @Test
    @Config(qualifiers = "h3200dp") // the coupon floor sits below the products, the anchor bar and the auctions
    public void aCouponIsTakenAfterSignIn() {
        MallServer.start();
        // the activity's one-tap coupon floor (coupon_yijianlingqu): the centre's batch 8001, for its earphones, not held yet
        MallServer.data().coupons().removeIf(c -> "8001".equals(((JSONObject) c).getString("batchId")));
        Activity shown = start("text:满199可用,id:login_input_name=jd_test,id:login_input_password=test123,"
                + "id:login_comfirm_button,text:满199可用");
        assertEquals(BabelActivity.class, shown.getClass());
        boolean held = false;
        for (Object c : MallServer.data().coupons()) {
            held |= "8001".equals(((JSONObject) c).getString("batchId"));
        }
        assertTrue(held);
        List<View> views = new ArrayList<>();
        StartApp.collect(shown.getWindow().getDecorView(), views);
        View cell = null;
        for (View view : views) {
            if (view instanceof TextView && "满199可用".equals(((TextView) view).getText().toString())) {
                cell = (View) view.getParent().getParent();
            }
        }
        assertFalse("the taken coupon takes no more taps", cell.isClickable());
    }

    @Test
    @Config(qualifiers = "h3200dp") // the endless floor's tab row sits below the coupon floor
    public void aTabOfTheEndlessProductFloorShowsItsCategorysProducts() {
        Activity shown = start("text:图书");
        assertTrue(StartApp.find(shown.getWindow().getDecorView(), "text:长篇小说 山河") != null);
    }

    @Test
    @Config(qualifiers = "h4800dp") // its second tab row sits below the multi-module floor
    public void aSecondTabOfTheEndlessProductFloorShowsItsCategorysProducts() {
        Activity shown = start("");
        assertEquals(null, StartApp.find(shown.getWindow().getDecorView(), "text:有线耳机 C1"));
        List<View> views = new ArrayList<>();
        StartApp.collect(shown.getWindow().getDecorView(), views);
        for (View view : views) {
            if (view instanceof BabelSecondTab) {
                // its names are the quick entries' too: the click is looked up in the second tab row
                StartApp.find(view, "text:耳机").performClick();
            }
        }
        StartApp.idle();
        assertTrue(StartApp.find(shown.getWindow().getDecorView(), "text:有线耳机 C1") != null);
    }

    @Test
    public void theEndlessProductFloorLoadsItsNextPageAtTheEnd() {
        // its first tab's first page holds the two phones; the earphones come on the second page
        Activity shown = start("");
        assertEquals(null, StartApp.find(shown.getWindow().getDecorView(), "text:有线耳机 C1"));
        List<View> views = new ArrayList<>();
        StartApp.collect(shown.getWindow().getDecorView(), views);
        // the user scrolls to the end, the next page comes, and the user scrolls on to it
        for (int i = 0; i < 3; i++) {
            for (View view : views) {
                if (view instanceof RecyclerView) {
                    ((RecyclerView) view).scrollBy(0, 2000);
                }
            }
            StartApp.idle();
        }
        assertTrue(StartApp.find(shown.getWindow().getDecorView(), "text:有线耳机 C1") != null);
    }

    @Test
    public void theFooterTakesTheHeightOfItsNewState() {
        // the end of the list shows the 50dp footer with its end text; a failed first page turns it to the whole-page error
        Activity shown = start("");
        List<View> views = new ArrayList<>();
        StartApp.collect(shown.getWindow().getDecorView(), views);
        for (int i = 0; i < 3; i++) {
            for (View view : views) {
                if (view instanceof RecyclerView) {
                    ((RecyclerView) view).scrollBy(0, 2000);
                }
            }
            StartApp.idle();
        }
        views.clear();
        StartApp.collect(shown.getWindow().getDecorView(), views);
        BabelFooterView footer = null;
        for (View view : views) {
            if (view instanceof BabelFooterView) {
                footer = (BabelFooterView) view;
            }
        }
        assertEquals(DensityUtils.dip2px(50), footer.getHeight());
        assertTrue("the end text is on screen", footer.findViewById(com.weltetia.app.pay.R.id.channel_loading_tv)
                .getGlobalVisibleRect(new android.graphics.Rect()));
        footer.setFooterState(4);
        StartApp.idle();
        assertTrue(footer.getHeight() > DensityUtils.dip2px(50));
        assertEquals(footer.getHeight(), footer.getChildAt(footer.getChildCount() - 1).getBottom());
    }

    @Test
    public void aBigImageProductCardShowsItsProductAndOpensItsProductPage() {
        // no template of this version's page names the big image card: it is hosted on the activity page
        Activity page = start("");
        ProductPuTongBigImageView card = new ProductPuTongBigImageView(page);
        card.initView("shangpin_putong_0");
        ProductEntity product = new ProductEntity();
        product.p_waresConfigEntity = new WaresConfigEntity();
        product.name = "智能手机 X1 128G 白色";
        product.pPrice = "1999.00";
        product.skuId = "1002";
        card.update(product);
        assertEquals("智能手机 X1 128G 白色", ((TextView) card.findViewById(R.id.tv_babel_product_normal_name)).getText().toString());
        card.performClick();
        StartApp.idle();
        Activity shown = StartApp.launch(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(ProductDetailActivity.class, shown.getClass());
        assertEquals("1002", shown.getIntent().getExtras().getString("id"));
    }

    @Test
    public void aReducePriceCardsButtonSetsAPriceNoticeAfterSignIn() throws Exception {
        // no template names the reduce-price card either: hosted on the activity page
        Activity page = start("");
        ProductPuTongReducePriceView card = new ProductPuTongReducePriceView(page);
        card.initView("");
        ProductEntity product = new ProductEntity();
        product.p_waresConfigEntity = new WaresConfigEntity();
        product.skuId = "1002";
        product.pPrice = "1999.00";
        product.ptType = "1";
        card.update(product);
        View button = card.findViewById(R.id.iv_babel_product_normal_cart);
        List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        int shown = toasts.size();
        LoginUserBase.setUserStateOff(false);
        button.performClick();
        StartApp.idle();
        assertEquals("signed out, no notice is asked for", shown, toasts.size());
        LoginUserBase.setUserInfo(new org.json.JSONObject("{pin:'jd_test'}"));
        LoginUserBase.setUserState(1);
        try {
            button.performClick();
            StartApp.idle();
        } finally {
            LoginUserBase.setUserStateOff(false);
        }
        StringBuilder toast = new StringBuilder();
        StartApp.tree(toasts.get(toasts.size() - 1).getView(), "", toast);
        assertTrue(toast.toString(), toast.toString().contains("降价通知设置成功"));
    }

    @Test
    public void aFlexibleProductRowReusedForAProductWithoutItsDataKeepsNothingOfTheOneBefore() {
        // no template of this version's page names the flexible product row: it is hosted on the activity page
        Activity page = start("");
        WaresConfigEntity config = new WaresConfigEntity();
        config.p_flexibleStyleMd5 = "row";
        config.p_width = 375;
        config.p_height = 120;
        config.p_elementList = Arrays.asList(element("3", "", 1, "country"), element("4", "", 0, "cart"),
                element("5", "3", 0, "shop"));
        FlexibleViewGroup row = new FlexibleViewGroup(page);
        row.initView("basement_0");
        ProductEntity first = new ProductEntity();
        first.p_waresConfigEntity = config;
        first.skuId = "1002";
        first.flexibleData = new HashMap<>();
        first.flexibleData.put("country", "{name:'日本'}");
        first.flexibleData.put("shop", "['自营']");
        row.update(first);
        FlexibleCartButton cart = (FlexibleCartButton) row.getChildAt(1);
        FlexibleShopLabelView shop = (FlexibleShopLabelView) row.getChildAt(2);
        assertEquals(View.VISIBLE, shop.getVisibility());

        ProductEntity withoutData = new ProductEntity();
        withoutData.p_waresConfigEntity = config;
        withoutData.skuId = "1003";
        row.update(withoutData);
        assertFalse("the first product is not added to the cart", cart.performClick());
        assertEquals(View.GONE, shop.getVisibility());
        ProductEntity withoutCountry = new ProductEntity();
        withoutCountry.p_waresConfigEntity = config;
        withoutCountry.flexibleData = new HashMap<>();
        row.update(withoutCountry);
        assertEquals(View.GONE, shop.getVisibility());
    }

    static FlexibleStyleEntity element(String type, String source, int style, String key) {
        FlexibleStyleEntity element = new FlexibleStyleEntity();
        element.type = type;
        element.source = source;
        element.style = style;
        element.key = key;
        element.w = 100;
        element.h = 20;
        element.promotionNum = 1;
        return element;
    }
}
