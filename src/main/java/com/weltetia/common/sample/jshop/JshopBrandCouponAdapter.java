/*
 * Adapts a JSON array of shops into list rows, building every row anew in code without reusing
 * convertView. Each row shows the shop name, its ware names joined by slashes, a follow button, a
 * coupon button when the shop has coupons, and a hidden menu with a shield entry. The adapter
 * tracks the one open menu, so opening another menu closes it first. Button taps call back into
 * the activity with the row position.
 */
package com.weltetia.common.sample.jshop;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.jdsdk.utils.DPIUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The brand list's shops: name, wares, a follow button, a coupon button for a shop with coupons
 * (opens the coupon panel) and a menu ("···") whose shield entry hides the shop. One menu is open
 * at a time.
 */
class JshopBrandCouponAdapter extends android.widget.BaseAdapter {

    final JshopBrandListActivity activity;
    JSONArray shops;
    /**
     * The last menu opened through this adapter, or null. The row listeners and the two accessors
     * read and replace it.
     */
    private LinearLayout openedMenu;

    JshopBrandCouponAdapter(JshopBrandListActivity activity, JSONArray shops) {
        this.activity = activity;
        this.shops = shops;
    }

    LinearLayout getOpenedMenu() {
        return openedMenu;
    }

    void setOpenedMenu(LinearLayout menu) {
        openedMenu = menu;
    }

    /**
     * Sets the applicability of coupon number couponCount (from 1) of the shop at shopIndex, once
     * taken, and returns the shops.
     */
    JSONArray updateCoupon(int shopIndex, int couponCount, boolean applicability) {
        JSONArray coupons = shops.optJSONObject(shopIndex).optJSONArray("coupons");
        try {
            // couponCount counts from 1; for example, couponCount 2 updates element 1. A missing
            // array or an out-of-range index lands in the catch, which returns the shops without a
            // redraw.
            coupons.getJSONObject(couponCount - 1).put("applicability", applicability);
        } catch (Exception e) {
            return shops;
        }
        // Only a successful update redraws the list.
        notifyDataSetChanged();
        return shops;
    }

    @Override
    public int getCount() {
        return shops.length();
    }

    @Override
    public JSONObject getItem(int position) {
        return shops.optJSONObject(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever shops move in the array.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final JSONObject shop = getItem(position);
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setPadding(DPIUtil.dip2px(10), DPIUtil.dip2px(10), DPIUtil.dip2px(10), DPIUtil.dip2px(10));
        TextView name = new TextView(activity);
        name.setText(shop.optString("shopName"));
        row.addView(name);
        StringBuilder wares = new StringBuilder();
        JSONArray wareList = shop.optJSONArray("wareList");
        // The null check sits in the loop condition, so a shop without wareList gets an empty
        // line. Wares A and B give "A / B".
        for (int i = 0; wareList != null && i < wareList.length(); i++) {
            wares.append(i > 0 ? " / " : "").append(wareList.optJSONObject(i).optString("wareName"));
        }
        TextView wareView = new TextView(activity);
        wareView.setText(wares);
        row.addView(wareView);
        LinearLayout buttons = new LinearLayout(activity);
        row.addView(buttons);
        // Captured when the row is built. A followed shop's button is disabled, so only a shop not
        // yet followed reaches followShop.
        final boolean followed = shop.optBoolean("followed");
        Button follow = new Button(activity);
        follow.setText(followed ? "已关注" : "关注");
        follow.setEnabled(!followed);
        follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.followShop(position, LoginUserBase.getUserPin(), followed);
            }
        });
        buttons.addView(follow);
        JSONArray coupons = shop.optJSONArray("coupons");
        // An empty coupon array shows no coupon button, just like a missing one.
        if (coupons != null && coupons.length() > 0) {
            Button coupon = new Button(activity);
            coupon.setText("领券");
            coupon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.showCouponPanel(position);
                }
            });
            buttons.addView(coupon);
        }
        final LinearLayout menu = new LinearLayout(activity);
        // Rows are rebuilt on every getView, so after a redraw every menu starts hidden again.
        menu.setVisibility(View.GONE);
        TextView shield = new TextView(activity);
        shield.setId(R.id.jshop_brandlist_detail_shied);
        shield.setText("屏蔽");
        shield.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menu.setVisibility(View.GONE);
                // This menu is now closed, so the open-menu record is cleared before the activity
                // handles the shield.
                openedMenu = null;
                activity.shieldShop(position);
            }
        });
        menu.addView(shield);
        Button more = new Button(activity);
        more.setText("···");
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the previously opened menu, possibly in another row, so that at most one
                // menu is visible.
                if (openedMenu != null) {
                    openedMenu.setVisibility(View.GONE);
                }
                menu.setVisibility(View.VISIBLE);
                openedMenu = menu;
            }
        });
        buttons.addView(more);
        buttons.addView(menu);
        return row;
    }
}
