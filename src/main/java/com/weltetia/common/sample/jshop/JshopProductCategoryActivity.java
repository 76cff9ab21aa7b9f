/*
 * Shows a shop's product categories in an expandable list. onCreate inflates the layout and finds
 * the list in initView, then builds the category list from the JshopCateParam passed as the "item"
 * extra. It attaches a JshopCategoryAdapter over that list, gives it the parameter and installs a
 * group click handler. When the parameter is present, the first entry is an all-products category
 * for the shop, followed by any categories parsed from the parameter's filter JSON. Closing the
 * activity plays a left-in, right-out transition.
 */
package com.weltetia.common.sample.jshop;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.sample.jshop.Entity.JshopCateParam;
import com.weltetia.common.sample.jshop.Entity.JshopCategory;
import com.weltetia.common.sample.jshop.adapter.JshopCategoryAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class JshopProductCategoryActivity extends MyActivity {
    private ExpandableListView categoryListView;
    JshopCategoryAdapter categoryAdapter;
    JshopCateParam cateParam;
    List<JshopCategory> categories = new ArrayList<JshopCategory>();
    public String pageTitle;
    public String categoryShopId;
    String cateExtra;
    private boolean expandOnLoad = true;
    private String json= "[{\"id\":1046363,\"open\":false,\"title\":\"白酒\",\"shopId\":12961},{\"id\":997435,\"open\":true,\"title\":\"红酒\",\"subCategories\":[{\"id\":997437,\"open\":false,\"title\":\"法国\",\"shopId\":12961},{\"id\":997438,\"open\":false,\"title\":\"西班牙\",\"shopId\":12961},{\"id\":997439,\"open\":false,\"title\":\"意大利\",\"shopId\":12961},{\"id\":997440,\"open\":false,\"title\":\"智利\",\"shopId\":12961},{\"id\":1670399,\"open\":false,\"title\":\"德国\",\"shopId\":12961},{\"id\":1943648,\"open\":false,\"title\":\"预调酒\",\"shopId\":12961}],\"shopId\":12961},{\"id\":161205,\"open\":false,\"title\":\"用途分类\",\"shopId\":12961},{\"id\":911331,\"open\":false,\"title\":\"香型分类\",\"shopId\":12961},{\"id\":3036792,\"open\":false,\"title\":\"酒精度\",\"shopId\":12961},{\"id\":3036793,\"open\":false,\"title\":\"价格区间\",\"shopId\":12961}]";
    public String mPageId = "Shop_ShopMain";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jshop_cate_menu_layout);
        initView();
        // The adapter created next needs both the list view found by initView and the categories
        // filled here.
        parseIntent(getIntent());

        if (this.categoryAdapter == null) {
            this.categoryAdapter = new JshopCategoryAdapter(this, categories, categoryListView);
            this.categoryListView.setAdapter(categoryAdapter);
        } else {
            this.categoryAdapter.notifyDataSetChanged();
        }
        // cateParam is still null when the intent carried no "item" extra, and the adapter then
        // gets null.
        categoryAdapter.setCateParam(cateParam);
        categoryListView.setOnGroupClickListener(new CategoryGroupClickListener(this));
    }

    public void initView() {
        categoryListView = (ExpandableListView) findViewById(R.id.jshop_mm_elist);
        ImageView backImg = (ImageView) findViewById(com.weltetia.app.pay.R.id.title_back);
        setTitleBack(backImg);
        TextView titleText = (TextView) findViewById(com.weltetia.app.pay.R.id.titleText);
        titleText.setText("商品分类");
    }

    public void parseIntent(Intent intent) {
        if (intent == null || intent.getExtras() == null) return;

        // The extra must be a JshopCateParam, or the cast throws.
        cateParam = (JshopCateParam) intent.getExtras().get("item");
        if (cateParam == null) return;
        String subCategories = cateParam.filter;
        // The shop id used for every built entry comes from the parameter's category field.
        categoryShopId = cateParam.category;
        pageTitle = cateParam.mShopName;
        JshopCategory jshopCategory = new JshopCategory();
        jshopCategory.open = false;
        // The all-products entry carries an empty id, the shop id and a localized title, and is
        // added before any parsed category.
        jshopCategory.id = "";
        jshopCategory.shopId = categoryShopId;
        jshopCategory.title = getString(R.string.jshop_all_product);
        categories.add(jshopCategory);

        // Without filter JSON only the all-products entry is listed.
        if (TextUtils.isEmpty(subCategories)) return;

        try {
            JSONArray cateArray = new JSONArray(subCategories);
            for (int i = 0; i < cateArray.length(); i++) {
                // optJSONObject yields null for entries that are not objects, and that null goes
                // to the JshopCategory constructor unchanged.
                JSONObject cateJson = cateArray.optJSONObject(i);
                categories.add(new JshopCategory(cateJson));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The transition is set right after super.finish() so it replaces the default close
        // animation.
        this.overridePendingTransition(com.weltetia.app.pay.R.anim.activity_left_in,
                com.weltetia.app.pay.R.anim.activity_right_out);
    }


}
