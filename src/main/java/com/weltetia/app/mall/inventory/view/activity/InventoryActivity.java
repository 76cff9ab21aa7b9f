/*
 * Hosts an InventoryFragment in the page's content container, passing it this activity's intent
 * extras plus an isFromActivity flag. It also wires the title bar's back and share buttons to
 * listeners that hold this activity. When the activity stops, it sends one card-exposure click
 * event for this page.
 */
package com.weltetia.app.mall.inventory.view.activity;

import android.os.Bundle;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.inventory.view.fragemnt.InventoryFragment;
import com.weltetia.common.BaseActivity;
import com.weltetia.jdsdk.mta.MtaManager;

/**
 * @description 清单activity
 */

public class InventoryActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUseBasePV(false);
        setContentView(R.layout.activity_inventory);
        findViewById(R.id.title_back).setOnClickListener(new BackClickListener(this));
        findViewById(R.id.bn_inventory_share).setOnClickListener(new ShareClickListener(this));
        // Extras may be absent, in which case an empty Bundle is used. The flag is written into
        // the Bundle returned from the intent, and that Bundle becomes the fragment's arguments.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putBoolean("isFromActivity", true);
        InventoryFragment inventoryFragment = new InventoryFragment();
        inventoryFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.inventory_fragment_content, inventoryFragment).commit();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The list cards seen on this page go out as one exposure, as the discovery tab strip sends them for the tab.
        MtaManager.getInstance().onClickWithPageId(getThisActivity(), "Discover_ListCardExpo", InventoryActivity.class.getName(), "DiscoverList");
    }

}
