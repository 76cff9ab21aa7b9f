/*
 * Hosts the purchase list page. It sets up a title bar with a cart icon and a count badge, adds
 * the list fragment and the recommendation fragment to their containers, and gives one
 * ActivityPurchaseListener to both fragments. An OrderDataLoader started in onCreate returns
 * results through RefreshCallback, and refreshData starts another load. Each onResume syncs the
 * cart through ShoppingBaseController with a CartSyncCallback, and updateCartBadge draws a count
 * on the badge.
 */
package com.weltetia.app.mall.personel;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.weltetia.app.mall.R;
import com.weltetia.common.controller.ShoppingBaseController;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * 我的总购列表
 */
public class MyAlwaysPurchaseListActivity extends MyActivity {

    private String logTag = "MyAlwaysPurchaseListActivity";

    private ImageView rightIcon;
    PullToRefreshScrollView refreshView;

    MyAlwaysPurchasListFragment listFragment;
    MyAlwaysPurchaseRecommendFragment recommendFragment;

    TextView badgeText;
    /**
     * Counts above this limit show a fixed string resource instead of digits.
     */
    int maxBadgeCount=99;

    OrderDataLoader purchaseRefresher;

    String pageName;

    /**
     * Does nothing until onCreate has created the loader.
     */
    static void refreshData(MyAlwaysPurchaseListActivity activity) {
        if (activity.purchaseRefresher != null) {
            activity.purchaseRefresher.loadData();
        }
    }

    // shows the cart count badge; counts above maxBadgeCount use a fixed overflow text
    static void updateCartBadge(MyAlwaysPurchaseListActivity activity, int count, boolean animate) {
        // Zero or negative counts hide the badge. Positive counts set the right margin by digit
        // count: 1–9 uses 12dp, 10–99 uses 8dp, and above 99 uses 4dp with the fixed text. For
        // example, 7 shows "7" at 12dp and 150 shows the fixed text at 4dp.
        if (count > 0) {
            String text;
            if (count > activity.maxBadgeCount) {
                text = activity.getResources().getString(2131233360);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activity.badgeText.getLayoutParams();
                layoutParams.rightMargin = DPIUtil.dip2px(4.0F);
                activity.badgeText.setLayoutParams(layoutParams);
            } else {
                text = String.valueOf(count);
                if (count < 10) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activity.badgeText.getLayoutParams();
                    layoutParams.rightMargin = DPIUtil.dip2px(12.0F);
                    activity.badgeText.setLayoutParams(layoutParams);
                } else if (count >= 10 && count <= activity.maxBadgeCount) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activity.badgeText.getLayoutParams();
                    layoutParams.rightMargin = DPIUtil.dip2px(8.0F);
                    activity.badgeText.setLayoutParams(layoutParams);
                }
            }
            activity.badgeText.setVisibility(View.VISIBLE);
            activity.badgeText.setText(text);
            activity.badgeText.setTypeface(Typeface.DEFAULT_BOLD);
            // The slide-in animation runs only when the caller asks for it; the visibility and
            // text are set either way.
            if (animate) {
                activity.badgeText.startAnimation(AnimationUtils.loadAnimation(activity.getBaseContext(), R.anim.in_animation_bottom));
            }
        } else {
            activity.badgeText.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set view
        super.onCreate(savedInstanceState);
        setPageId("OrderCenter_MyPurchase");
        setContentView(R.layout.myalwayspurchase_list_activity);
        refreshView=(PullToRefreshScrollView)findViewById(R.id.alwayspurchase_list_refresh);
        TextView title = (TextView) findViewById(R.id.mywallet_top_title);
        title.setText(R.string.mine_always_purchase_all);
        rightIcon = (ImageView) findViewById(R.id.mywallet_rightIcon);
        rightIcon.setVisibility(View.VISIBLE);
        badgeText=(TextView)findViewById(R.id.cart_count_badge_text);
        ImageView back = (ImageView) findViewById(R.id.left_btn);
        setTitleBack(back);

        // commit() schedules the transactions instead of running them at once, so the listeners
        // set below are in place before either fragment attaches.
        listFragment=new MyAlwaysPurchasListFragment();
        recommendFragment=new MyAlwaysPurchaseRecommendFragment();

        FragmentManager fragmentManager=this.getSupportFragmentManager();

        fragmentManager.beginTransaction().add(R.id.list_container,listFragment).commit();
        fragmentManager.beginTransaction().add(R.id.recommend_container,recommendFragment).commit();

        // Pulling the scroll view calls back into this activity through RefreshListener.
        refreshView.setOnRefreshListener(new RefreshListener(this));

        ActivityPurchaseListener listener=new ActivityPurchaseListener(this);

        this.rightIcon.setOnClickListener(new CartClickListener(this));
        listFragment.setListener(listener);
        recommendFragment.setListener(listener);

        // Starts the first load right away. RefreshCallback receives the results for this
        // activity.
        purchaseRefresher = new OrderDataLoader(this.getCurrentMyActivity(), new RefreshCallback(this));
        purchaseRefresher.loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so the cart state is requested again each time the page returns to
        // the front.
        ShoppingBaseController.syncCartWithNoResponse(this,new CartSyncCallback(this));
    }

    @Override
    public void setPageId(String pageName) {
        super.setPageId(pageName);
    }
}
