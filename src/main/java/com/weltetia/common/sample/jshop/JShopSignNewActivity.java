/*
 * Builds its screen in code: a row of three equal-width tab labels above a frame container, where
 * each tab tap swaps in a new fragment. The shop and vendor ids are read from the launch intent
 * once in onCreate. Every fragment receives them as arguments, together with the intent's
 * isFollowed flag. The container id is saved across recreation.
 */
package com.weltetia.common.sample.jshop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.sample.jshop.fragment.JShopMyAwardFragment;
import com.weltetia.common.sample.jshop.fragment.JShopRuleFragment;
import com.weltetia.common.sample.jshop.fragment.JShopSignFragment;

/**
 * 店铺签到的奖品与规则页：“我的奖品”“活动规则”“签到”三个标签，各是一个 fragment，拿到本店的 shopId、venderId。
 * extras：shopId、venderId、isFollowed，tab（0 我的奖品，1 活动规则，2 签到）。
 */
public class JShopSignNewActivity extends MyActivity {

    public String shopId;
    public String venderId;
    /** 奖品类型的请求有了回答就清掉 */
    public boolean isRequesting = false;

    /**
     * The index here matches the fragment that showTab picks: 0 award list, 1 rules, 2 sign-in.
     */
    private final TextView[] tabs = new TextView[3];
    private int containerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        shopId = intent.getStringExtra("shopId");
        venderId = intent.getStringExtra("venderId");

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout tabBar = new LinearLayout(this);
        String[] names = {"我的奖品", "活动规则", "签到"};
        for (int i = 0; i < tabs.length; i++) {
            // A final copy, so each listener keeps its own index rather than the loop variable.
            final int index = i;
            tabs[i] = new TextView(this);
            tabs[i].setText(names[i]);
            tabs[i].setGravity(Gravity.CENTER);
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTab(index);
                }
            });
            // Width 0 with weight 1 makes the three labels share the bar equally.
            tabBar.addView(tabs[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(tabBar);
        FrameLayout container = new FrameLayout(this);
        // A fresh id is generated only on first creation. After a restore the saved id is reused,
        // because the fragment manager re-attaches restored fragments to their container by id,
        // and a new id would leave them without a view.
        containerId = savedInstanceState != null ? savedInstanceState.getInt("containerId") : View.generateViewId();
        container.setId(containerId);
        root.addView(container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        // The tab extra defaults to 0. A value other than 1 or 2 also shows the award fragment;
        // for example, 5 shows awards but marks no label as selected.
        showTab(intent.getIntExtra("tab", 0));
    }

    final void showTab(int index) {
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
        }
        // Each call creates a new fragment, so returning to a tab starts that tab afresh.
        Fragment fragment = index == 2 ? new JShopSignFragment() : index == 1 ? new JShopRuleFragment() : new JShopMyAwardFragment();
        Bundle args = new Bundle();
        args.putString("shopId", shopId);
        args.putBoolean("isFollowed", getIntent().getBooleanExtra("isFollowed", false));
        args.putString("venderId", venderId);
        fragment.setArguments(args);
        // commitAllowingStateLoss lets the swap go through even after state was saved. If the
        // activity is then recreated, that swap is lost.
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("containerId", containerId);
    }
}
