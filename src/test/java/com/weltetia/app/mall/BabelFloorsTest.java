/*
 * Checks activity 9002's horizontal floors and the floor parser. item() starts the page, finds the
 * first view of the given floor class, scrolls that RecyclerView to an index and returns the item
 * view there. next() launches the activity the app last started, so tests click an item and check
 * the target class and extras. Other tests rebind a list with an empty FloorEntity and expect no
 * items, or bind a hidden-price presale product into an existing holder and into an inflated row.
 * One test parses a JSON floor array with lists or configs missing through
 * ThemeChangeListener.parseFloorList.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.jd.framework.json.JDJSON;
import com.weltetia.app.mall.productdetail.ProductDetailActivity;
import com.weltetia.app.mall.searchRefactor.view.Activity.ProductListActivity;
import com.weltetia.common.babel.model.entity.BabelPageInfo;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.model.entity.ProductEntity;
import com.weltetia.common.babel.model.entity.WaresConfigEntity;
import com.weltetia.common.babel.presenter.impl.ThemeChangeListener;
import com.weltetia.common.babel.view.view.floor.BabelHorizontalMiaoShaView;
import com.weltetia.common.babel.view.view.floor.BabelHorizontalGroupBuyingView;
import com.weltetia.common.babel.view.view.floor.BabelHorizontalPresaleBookingView;
import com.weltetia.common.babel.view.view.floor.BabelHorizontalRecyclerView;
import com.weltetia.common.babel.view.viewholder.ProductPreSaleViewHolder;
import com.weltetia.common.babel.view.viewholder.presale.HorizontalViewHolder;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.MallServer;

/** The activity page's horizontal floors: a flash sale's product opens its product page and its cart button adds it to the cart. */
@RunWith(RobolectricTestRunner.class)
public class BabelFloorsTest {

    @After
    public void clearStart() {
        // The start.* system properties outlive a test in the same process, so they are cleared so
        // that no start command carries over.
        System.clearProperty("start.activity");
        System.clearProperty("start.extras");
        System.clearProperty("start.click");
    }

    /** The item at index of activity 9002's floor of the given class (a horizontal list), the page shown. */
    static View item(Class<?> floor, int index) {
        Activity page = BabelActivityTest.start("9002", "");
        List<View> views = new ArrayList<>();
        StartApp.collect(page.getWindow().getDecorView(), views);
        for (View view : views) {
            // isInstance also matches subclasses, and the first match in collect's order wins.
            if (floor.isInstance(view)) {
                // The floor class must itself be a RecyclerView, or this cast throws.
                RecyclerView list = (RecyclerView) view;
                list.scrollToPosition(index);
                StartApp.idle();
                // findViewByPosition gives null when the item is not laid out after the scroll, so
                // callers then fail on that null.
                return list.getLayoutManager().findViewByPosition(index);
            }
        }
        // If the page has no floor of that class, the test fails with the class's simple name.
        throw new AssertionError("no floor " + floor.getSimpleName());
    }

    static Activity next() {
        // Idles first so that a start the click posted has run, then takes the next intent
        // recorded on the application.
        StartApp.idle();
        return StartApp.launch(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    @Config(qualifiers = "h4800dp") // the flash sale sits below the ads
    public void aFlashSalesProductOpensItsProductPage() {
        // activity 9002's horizontal flash sale (shangpin_miaosha_12) lists its products
        item(BabelHorizontalMiaoShaView.class, 0).performClick();
        Activity shown = next();
        assertEquals(ProductDetailActivity.class, shown.getClass());
        assertEquals("3001", shown.getIntent().getExtras().getString("id"));
    }

    @Test
    @Config(qualifiers = "h4800dp")
    public void aFlashSalesCartButtonAddsItsProductToTheCart() {
        MallServer.start();
        // The stub server is started and its cart emptied so that the count below is exactly the
        // one added item.
        MallServer.data().cart().clear();
        item(BabelHorizontalMiaoShaView.class, 0).findViewById(R.id.babel_horizontal_product_item_btn).performClick();
        StartApp.idle();
        // One click adds one product, so the cart holds exactly 1.
        assertEquals(1, MallServer.data().cart().size());
    }

    @Test
    @Config(qualifiers = "h4800dp")
    public void aFlashSaleEmptiedBeforeItsPostedUpdateRunsStaysEmpty() {
        // The list is taken as the parent of its first item view.
        BabelHorizontalMiaoShaView list = (BabelHorizontalMiaoShaView) item(BabelHorizontalMiaoShaView.class, 0).getParent();
        // The parsed floor has one tab with stageStatus 1 and one wares group holding sku 3009;
        // the null second argument is passed as it stands.
        FloorEntity sale = ThemeChangeListener.parseFloorList(JDJSON.parseArray("[{template:'shangpin_miaosha',styleId:'12',"
                + "tabList:[{stageStatus:1}],waresList:[{groupInfoList:[{skuId:'3009',name:'团购茶'}]}]}]"), null, new BabelPageInfo()).get(0);
        list.update(sale);
        // Two updates are made before any idle: the empty FloorEntity bound last must win even if
        // work posted by the first update runs afterwards, leaving 0 items.
        list.update(new FloorEntity());
        StartApp.idle();
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    @Config(qualifiers = "h4800dp")
    public void aHorizontalListsProductOpensItsProductPage() {
        // activity 9002's horizontal product list (shangpin_putong_3), its second product
        item(BabelHorizontalRecyclerView.class, 1).performClick();
        Activity shown = next();
        assertEquals(ProductDetailActivity.class, shown.getClass());
        assertEquals("3002", shown.getIntent().getExtras().getString("id"));
    }

    @Test
    @Config(qualifiers = "h4800dp")
    public void aHorizontalListsFooterOpensItsMorePage() {
        // the footer follows the two products
        item(BabelHorizontalRecyclerView.class, 2).performClick();
        // Index 2 is the footer after the list's two products; it opens the product list searched
        // for the keyword 茶.
        Activity shown = next();
        assertEquals(ProductListActivity.class, shown.getClass());
        assertEquals("茶", shown.getIntent().getStringExtra("keyWord"));
    }

    @Test
    @Config(qualifiers = "h4800dp")
    public void aHorizontalListBoundAgainWithoutGroupsDropsItsFooter() {
        BabelHorizontalRecyclerView list = (BabelHorizontalRecyclerView) item(BabelHorizontalRecyclerView.class, 2).getParent();
        // Rebinding with an empty FloorEntity must remove every item, the footer included, so the
        // adapter counts 0.
        list.update(new FloorEntity());
        StartApp.idle();
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    @Config(qualifiers = "h4800dp")
    public void aPresaleCardShowsItsDepositAndOpensItsProductPage() {
        // activity 9002's presale list (preSaleProduct_1): its products in presale, a deposit of 10.00 and 36 bookings
        View card = item(BabelHorizontalPresaleBookingView.class, 0);
        Context context = card.getContext();
        assertEquals("¥45.00", ((TextView) card.findViewById(R.id.babel_horizontal_presale_booking_price)).getText().toString());
        // Expected texts come from the app's string resources formatted with the deposit and the
        // booking count, so they follow whatever those resources read.
        assertEquals(context.getString(R.string.babel_product_min_price_to_book, "10.00"),
                ((TextView) card.findViewById(R.id.babel_horizontal_presale_booking_button)).getText().toString());
        assertEquals(context.getString(R.string.babel_product_book_num_s, "36"),
                ((TextView) card.findViewById(R.id.babel_horizontal_presale_booked_goods_number)).getText().toString());
        card.performClick();
        Activity shown = next();
        assertEquals(ProductDetailActivity.class, shown.getClass());
        assertEquals("3001", shown.getIntent().getExtras().getString("id"));
    }

    @Test
    @Config(qualifiers = "h4800dp")
    public void aPresaleProductWithAHiddenPriceBindsWithoutAStruckPrice() {
        // a presale product whose price is hidden (no pPrice) beside a launch price, bound to the page's presale card
        // and to a presale list row
        ProductEntity product = new ProductEntity();
        // Hand-built presale product: status 1, real stock Y, hidePsP 1 and a pcpPrice of 99.00,
        // with no pPrice set.
        product.p_templateAndStyleId = "preSaleProduct_1";
        product.p_waresConfigEntity = new WaresConfigEntity();
        product.presaleStatus = "1";
        product.realStock = "Y";
        product.hidePsP = "1";
        product.pcpPrice = "99.00";
        View card = item(BabelHorizontalPresaleBookingView.class, 0);
        ((HorizontalViewHolder) ((RecyclerView) card.getParent()).getChildViewHolder(card)).bindProduct(product);
        assertEquals(View.GONE, card.findViewById(R.id.babel_horizontal_presale_pcpPrice).getVisibility());

        // The row is inflated without a parent, so its root layout params are not applied, and it
        // is never attached; only its visibility is read.
        View row = LayoutInflater.from(card.getContext()).inflate(R.layout.babel_product_normal_pre, null);
        new ProductPreSaleViewHolder(card.getContext(), row).update(product);
        assertEquals(View.GONE, row.findViewById(R.id.babel_pre_list_booking_pcpPrice).getVisibility());
    }

    @Test
    @Config(qualifiers = "h4800dp")
    public void aGroupBuyingCardShowsItsGroupPriceAndOpensItsProductPage() {
        // activity 9002's group-buying list (group_buying_2): its products at the group price 39.90
        View card = item(BabelHorizontalGroupBuyingView.class, 1);
        List<View> views = new ArrayList<>();
        StartApp.collect(card, views);
        boolean priced = false;
        // Scans every view in the card for a TextView that reads ¥39.90 instead of reading one id;
        // |= keeps the flag true once a match is found.
        for (View view : views) {
            priced |= view instanceof TextView && "¥39.90".equals(((TextView) view).getText().toString());
        }
        assertTrue(priced);
        card.performClick();
        Activity shown = next();
        assertEquals(ProductDetailActivity.class, shown.getClass());
        assertEquals("3002", shown.getIntent().getExtras().getString("id"));
    }

    /** Floors parse from the page's data when a list or a config is missing; a good-stuff floor pairs its ads, two a row,
     * and a floor in the page's own colour is not painted. */
    @Test
    public void floorsParseFromThePagesData() {
        BabelPageInfo pageInfo = new BabelPageInfo();
        pageInfo.pageBgColor = "#f5f5f5";
        // Four floors, each missing something: a flash sale with an empty tabList, a live floor
        // with no lists, a product ad with one empty ad, and a good-stuff floor with four empty
        // ads in the page's colour.
        List<FloorEntity> floors = ThemeChangeListener.parseFloorList(JDJSON.parseArray("[{template:'shangpin_miaosha',styleId:'12',tabList:[]},"
                + "{template:'live',styleId:'0'},{template:'advertProduct_theme',styleId:'2',adsList:[{}]},"
                + "{template:'goodStuff',styleId:'1',backgroundColor:'#f5f5f5',adsList:[{},{},{},{}]}]"), null, pageInfo);
        assertEquals(4, floors.size());
        // The good-stuff floor's four ads give a p_size of 2.
        assertEquals(2, floors.get(3).p_size);
        // Its backgroundColor equals pageBgColor (#f5f5f5), so drawColor comes out false.
        assertFalse(floors.get(3).drawColor);
    }
}
