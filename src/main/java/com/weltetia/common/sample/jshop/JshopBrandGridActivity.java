/*
 * Shows a shop's brands in a grid, built from a JSON array string passed in the launching intent.
 * onCreate reads the source entity and an optional brand title, inflates the layout, sets the
 * header title and gives the grid an empty view. initView then fills the adapter and a one-line
 * summary from the "brands" and "shopName" extras.
 */
package com.weltetia.common.sample.jshop;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.sample.jshop.ui.JshopTitle;
import com.weltetia.corelib.utils.Log;

import org.json.JSONArray;
import org.json.JSONException;

public class JshopBrandGridActivity extends MyActivity {
    /**
     * Stays null when the "brands" extra is empty or is not valid JSON; the summary count then
     * reads 0.
     */
    private BrandListAdapter brandAdapter;
    private GridView brandGridView;
    private String shopName;
    public SourceEntity sourceEntity;
    private JshopTitle titleView;
    private String brandTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            SourceEntity entity = (SourceEntity) getIntent().getSerializableExtra("source");
            if (entity != null) {
                sourceEntity = entity;
                if (Log.D) {
                    System.out.println(sourceEntity);
                }
            } else {
                if(Log.D){
                    System.err.println("JshopBrandGridActivity SourceEntity = null");
                }
            }
            brandTitle = getIntent().getStringExtra("brandTitle");
        }
        setContentView(R.layout.jshop_brandgrid_layout);
        brandGridView = (GridView) findViewById(R.id.jshop_brand_grid);
        titleView = (JshopTitle) findViewById(R.id.brandgrid_title);
        // With a brand title the header uses the prefix format string with that title filled in;
        // otherwise it uses a fixed string resource.
        if (!TextUtils.isEmpty(brandTitle)) {
            titleView.setTitleText(String.format(getResources().getString(R.string.jshop_brand_grid_title_pre) , brandTitle));
        } else {
            titleView.setTitleText(R.string.jshop_brand_grid_title);
        }
        titleView.setRightVisibility(View.GONE);
        titleView.setRightIconVisibility(View.GONE);
        titleView.setOnTitleClickListener(new BrandGridTitleListener(this));
        TextView emptyView = (TextView) findViewById(R.id.empty);
        // An adapter with no items, or no adapter at all, leaves the empty text view showing.
        brandGridView.setEmptyView(emptyView);
        initView();
    }

    private void initView() {
        String brands = getIntent().getStringExtra("brands");
        shopName = getIntent().getStringExtra("shopName");
        // When no brands came in, nothing is written to the summary view, so it keeps its layout
        // text.
        if (!TextUtils.isEmpty(brands)) {
            try {
                brandAdapter = new BrandListAdapter(this, new JSONArray(brands));
                if (brandAdapter != null) {
                    brandGridView.setAdapter(brandAdapter);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The default title is only filled in here, after the header was set, so the header
            // keeps its fixed title while the summary gets the default word.
            if (TextUtils.isEmpty(brandTitle)) {
                brandTitle = getString(R.string.jshop_shop_detail_brand);
            }
            // Format arguments are shop name, brand count and title; for example, 12 parsed brands
            // give "12" and a parse failure gives "0".
            String brandText = String.format(getResources().getString(R.string.jshop_grid_text), shopName, String.valueOf(brandAdapter == null ? 0 : brandAdapter.getCount()), brandTitle);
            ((TextView)findViewById(R.id.jshop_brand_text)).setText(brandText);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
