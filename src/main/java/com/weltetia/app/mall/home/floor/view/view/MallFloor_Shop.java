/*
 * Builds a shop floor inside the base floor layout: a title text, a right-aligned "view more" text
 * in the same row, and a horizontal recycler placed below the title. The children are created only
 * on the first refresh after construction or after cleanUIOnMainThread, while every refresh
 * rebinds the title text and a fresh adapter from the presenter's current title and list.
 * cleanUIOnMainThread drops both view references, so the next refresh creates and adds the
 * children again.
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.home.floor.binder.ShopFloorParser;
import com.weltetia.app.mall.home.floor.model.entity.ShopFloorEntity;
import com.weltetia.app.mall.home.floor.presenter.MallShopFloorModel;
import com.weltetia.app.mall.home.floor.view.adapter.MallShopFloorRecyclerAdapter;
import com.weltetia.app.mall.home.floor.view.baseUI.IMallListItemFloorUI;
import com.weltetia.app.mall.home.floor.view.baseUI.MallBaseFloor;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * 好店楼层：标题（点了逛精选街）和“更多”，下方各店横排（拉到最后进好店列表）。
 */
public class MallFloor_Shop extends MallBaseFloor<MallShopFloorModel> implements IMallListItemFloorUI {
    Context mContext;
    private TextView titleView;
    private MallFloor_ShopRecyclerView recyclerView;

    public MallFloor_Shop(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected MallShopFloorModel createPresenter() {
        return new MallShopFloorModel(ShopFloorEntity.class, ShopFloorParser.class);
    }

    @Override
    protected void onRefreshViewOnMainThread() {
        super.onRefreshViewOnMainThread();
        // A null recyclerView means the children are not built yet; titleView and recyclerView are
        // set together here and cleared together below, so titleView is non-null when its text is
        // set afterwards.
        if (recyclerView == null) {
            // The title and the "more" text share this height, so both sit in one row above the
            // list.
            int titleHeight = DPIUtil.getWidthByDesignValue720(70);
            titleView = new TextView(mContext);
            // The recycler's BELOW rule refers to this id; without it the list would be laid over
            // the title.
            titleView.setId(R.id.mallfloor_floor_title);
            titleView.setGravity(Gravity.CENTER_VERTICAL);
            titleView.setOnClickListener(new ShopStreetClickListener(this));
            addView(titleView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, titleHeight));

            TextView moreView = new TextView(mContext);
            moreView.setText(R.string.fav_view_more);
            moreView.setGravity(Gravity.CENTER_VERTICAL);
            // The presenter is captured once here, when the children are built, not on each
            // refresh.
            moreView.setOnClickListener(new ShopMoreClickListener(this, getPresenter()));
            RelativeLayout.LayoutParams moreParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, titleHeight);
            moreParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            addView(moreView, moreParams);

            recyclerView = new MallFloor_ShopRecyclerView(mContext);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.BELOW, R.id.mallfloor_floor_title);
            addView(recyclerView, params);
        }
        titleView.setText(getPresenter().getTitleText());
        // A new adapter is made on every refresh, so a changed presenter list takes effect by
        // replacing the adapter rather than notifying the old one.
        MallShopFloorRecyclerAdapter adapter = new MallShopFloorRecyclerAdapter(mContext, getPresenter().getList());
        adapter.setFloorData(getPresenter());
        // The recycler is passed as the parent only so the footer gets matching layout params; it
        // is not attached, and the adapter decides where it shows.
        adapter.setFooterView(LayoutInflater.from(mContext).inflate(R.layout.home_shop_recycler_view_footer, recyclerView, false));
        adapter.setOnItemClickListener(new ShopItemClickListener(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void cleanUIOnMainThread() {
        super.cleanUIOnMainThread();
        // Clearing both references together keeps the null check above consistent for the next
        // refresh.
        titleView = null;
        recyclerView = null;
    }
}
