/*
 * Builds ProductListShopAtyView in code rather than from a layout and fills it from a
 * ProductListEntity and a ShopInfo parsed from JSON. It then checks that the seckill icon of the
 * three-line row is visible.
 */
package com.weltetia.app.mall.searchRefactor.view.baseview;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.searchRefactor.model.entity.ShopInfo;
import com.weltetia.app.mall.searchRefactor.model.entity.productlist.ProductListEntity;
import com.weltetia.app.mall.searchRefactor.presenter.productlist.ProductListPresenter;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The search list's recommended shop row: a self-run shop with a seckill shows its seckill icon. */
@RunWith(RobolectricTestRunner.class)
public class ProductListShopAtyViewTest {

    @Test
    public void selfRunShopWithASeckillShowsItsIcon() throws Exception {
        // An activity set up through Robolectric serves as the view's context.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ProductListShopAtyView view = new ProductListShopAtyView(activity);
        // The view is constructed directly, not inflated, so onFinishInflate is called by hand
        // before initData uses its children.
        view.onFinishInflate();
        ProductListEntity entity = new ProductListEntity();
        // false makes the shop the self-run kind this row is tested for.
        entity.isPopStore = false;
        // mobileShopInfo holds a JSON string inside the JSON object, not a nested object; that
        // string carries the shop name and hasSeckill true.
        ShopInfo shop = new ShopInfo(new JSONObjectProxy(new JSONObject().put("mobileShopInfo", "{\"shopName\":\"自营店\",\"hasSeckill\":true}")));
        // The presenter takes a null argument and the last two arguments are null; the icon must
        // still show with only the entity and the shop given.
        view.initData(entity, shop, new ProductListPresenter(null), null, null);
        assertEquals(View.VISIBLE, view.findViewById(R.id.jshop_list_item_seckill_three_lines).getVisibility());
    }
}
