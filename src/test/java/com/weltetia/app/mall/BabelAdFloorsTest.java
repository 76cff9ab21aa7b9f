package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;
import android.view.View;
import android.view.ViewGroup;

import com.jd.framework.json.JDJSON;
import com.weltetia.common.babel.model.entity.ConfigEntity;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.model.entity.PicEntity;
import com.weltetia.common.babel.model.entity.TplCfgEntity;
import com.weltetia.common.babel.model.entity.personal.ProductData;
import com.weltetia.common.babel.view.view.floor.BabelAdProductLayout;
import com.weltetia.common.babel.view.view.floor.BabelNewsRightsView;
import com.weltetia.common.babel.view.view.floor.BabelSingleFlipperView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.MallServer;

/** The product ad floor (advertProduct_theme_2/3; page 9002 shows one, whose picture opens its jump; nothing of this version hands it its products, so a test hosts it with them: its row shows them and its one-key button adds its cart products) and the rights floor (no template of this version's page names it, so the test hosts it on the activity page: it flips to its next ad, and an ad opens its jump). */
@RunWith(RobolectricTestRunner.class)
public class BabelAdFloorsTest {

    @After
    public void clearStart() {
        new BabelActivityTest().clearStart();
    }

    @Test
    public void theRowShowsItsProductsAndTheButtonAddsItsCartProductsToTheCart() {
        Activity page = BabelActivityTest.start("");
        MallServer.data().cart().clear();
        PicEntity ad = new PicEntity();
        ad.tplCfg = new TplCfgEntity();
        ad.tplCfg.showGoodsFlag = 1;
        ad.tplCfg.shoppingCartFlag = 1;
        ad.asynProductDataList = JDJSON.parseArray("[{skuId:'3001',name:'智能手机 X1 64G 黑色',pPrice:'1999'},"
                + "{skuId:'3002',name:'B',pPrice:'2'},{skuId:'3003',name:'C',pPrice:'3'}]", ProductData.class);
        ad.asynHideCartProductDataList = ad.asynProductDataList.subList(0, 1);
        BabelAdProductLayout floor = new BabelAdProductLayout(page);
        floor.initView("advertProduct_theme_2");
        floor.update(ad);
        ((ViewGroup) page.findViewById(android.R.id.content)).addView(floor);
        BabelMultiFloorTest.waitFor(floor, "智能手机 X1 64G 黑色", 1);

        floor.findViewById(R.id.keyPurchased).performClick();
        for (int i = 0; i < 100 && MallServer.data().cart().isEmpty(); i++) {
            StartApp.idle();
        }
        assertEquals("3001", MallServer.data().cart().getJSONObject(0).getString("skuId"));
    }

    @Test
    @Config(qualifiers = "h16000dp") // the floor is near the end of page 9002
    public void aProductAdsPictureOnThePageOpensItsJump() {
        // activity 9002's advertProduct_theme_2: a row each of the carousel's pictures, the first the first product's
        Activity page = BabelActivityTest.start("9002", "");
        List<View> views = new ArrayList<>();
        StartApp.collect(page.getWindow().getDecorView(), views);
        for (View view : views) {
            if (view instanceof BabelAdProductLayout) {
                view.performClick();
                break;
            }
        }
        StartApp.idle();
        Activity shown = StartApp.launch(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("绿茶 250g", shown.getIntent().getStringExtra("keyWord"));
    }

    @Test
    public void theRightsFloorFlipsToItsNextAdAndAnAdOpensItsJump() {
        Activity page = BabelActivityTest.start("");
        FloorEntity rights = new FloorEntity();
        rights.p_babelId = "9001";
        rights.configEntity = new ConfigEntity();
        rights.adsList = JDJSON.parseArray("[{type:'0',title:'白条'},{type:'1',title:'绑卡',jump:{des:'productList',params:\"{keyWord:'耳机'}\"}},"
                + "{type:'2',title:'PLUS'}]", PicEntity.class);
        BabelNewsRightsView floor = new BabelNewsRightsView(page);
        floor.initView("");
        floor.update(rights);
        ((ViewGroup) page.findViewById(android.R.id.content)).addView(floor);
        BabelSingleFlipperView flipper = (BabelSingleFlipperView) floor.getChildAt(0);
        assertEquals("白条", ((TextView) flipper.getViews().get(0).findViewById(R.id.ad_tv)).getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals("绑卡", ((TextView) flipper.getViews().get(0).findViewById(R.id.ad_tv)).getText().toString());
        assertEquals("the one that left waits with the ad before", "白条",
                ((TextView) flipper.getViews().get(1).findViewById(R.id.ad_tv)).getText().toString());
        flipper.getViews().get(0).performClick();
        StartApp.idle();
        Activity shown = StartApp.launch(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("耳机", shown.getIntent().getStringExtra("keyWord"));
    }
}
