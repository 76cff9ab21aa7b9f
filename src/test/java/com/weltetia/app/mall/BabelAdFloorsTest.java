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

/** The product ad floor (advertProduct_theme_2/3; page 9002 shows one: its row shows the products that its advertFuncId gives, its one-key button adds those with a cart, and its picture opens its jump; one without a template config or products shows no product row) and the rights floor (no template of this version's page names it, so the test hosts it on the activity page: it flips to its next ad, and an ad opens its jump). */
@RunWith(RobolectricTestRunner.class)
public class BabelAdFloorsTest {

    @After
    public void clearStart() {
        new BabelActivityTest().clearStart();
    }

    @Test
    @Config(qualifiers = "h16000dp") // the floor is near the end of page 9002
    public void theRowShowsItsProductsAndTheButtonAddsItsCartProductsToTheCart() {
        // activity 9002's advertProduct_theme_2 asks its advertFuncId for its ads' products: the floor's skuIds, 1004 out of stock
        Activity page = BabelActivityTest.start("9002", "");
        MallServer.data().cart().clear();
        List<View> views = new ArrayList<>();
        for (int i = 0; i < 100 && views.isEmpty(); i++) {
            StartApp.idle();
            List<View> all = new ArrayList<>();
            StartApp.collect(page.getWindow().getDecorView(), all);
            for (View view : all) {
                if (view instanceof BabelAdProductLayout && view.findViewById(R.id.keyPurchased).getVisibility() == View.VISIBLE) {
                    views.add(view);
                }
            }
        }
        View floor = views.get(0);
        BabelMultiFloorTest.waitFor(floor, "苏打饼干 400g", 1);

        floor.findViewById(R.id.keyPurchased).performClick();
        for (int i = 0; i < 100 && MallServer.data().cart().size() < 3; i++) {
            StartApp.idle();
        }
        List<String> skus = new ArrayList<>();
        for (int i = 0; i < MallServer.data().cart().size(); i++) {
            skus.add(MallServer.data().cart().getJSONObject(i).getString("skuId"));
        }
        assertEquals("[3001, 3002, 3003]", skus.toString());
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

    @Test
    public void aThemeTwoFloorWithoutTemplateConfigOrProductsShowsNoProductRow() {
        Activity page = BabelActivityTest.start("");
        BabelAdProductLayout floor = new BabelAdProductLayout(page);
        floor.initView("advertProduct_theme_2");
        PicEntity ad = new PicEntity();
        ad.asynProductDataList = JDJSON.parseArray("[{skuId:'3001'},{skuId:'3002'},{skuId:'3003'}]", ProductData.class);
        floor.update(ad);
        assertEquals(View.GONE, floor.findViewById(R.id.rcvProductList).getVisibility());

        ad.tplCfg = JDJSON.parseObject("{showGoodsFlag:1}", TplCfgEntity.class);
        floor.update(ad);
        assertEquals(View.VISIBLE, floor.findViewById(R.id.rcvProductList).getVisibility());
        PicEntity withoutProducts = new PicEntity();
        withoutProducts.tplCfg = ad.tplCfg;
        floor.update(withoutProducts);
        assertEquals(View.GONE, floor.findViewById(R.id.rcvProductList).getVisibility());
    }
}
