/*
 * Shows a horizontal ranking list, or hides the whole floor when the presenter has fewer items
 * than its minimum. Each refresh drops any existing children and builds a new RecyclerView with a
 * horizontal LinearLayoutManager and a MallRankFloorAdapter reading straight from the presenter.
 * The list's footer click and this floor's footerJump both lead to the same ranking-list jump.
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.weltetia.app.mall.home.floor.common.utils.FloorJumpHelper;
import com.weltetia.app.mall.home.floor.model.entity.RankFloorEntity;
import com.weltetia.app.mall.home.floor.presenter.impl.RankFloorPresenter;
import com.weltetia.app.mall.home.floor.presenter.engine.RankFloorEngine;
import com.weltetia.app.mall.home.floor.view.adapter.MallRankFloorAdapter;
import com.weltetia.app.mall.home.floor.view.baseUI.IMallRankUI;
import com.weltetia.app.mall.home.floor.view.baseUI.MallBaseFloor;
import com.weltetia.app.mall.home.floor.view.widget.MallFloor_Rank_RecyclerView;
import com.weltetia.common.entity.JumpEntity;
import android.view.View;

public class MallFloor_Rank extends MallBaseFloor<RankFloorPresenter> implements IMallRankUI{

    /**
     * One white drawable, created with the floor and reused on every visible refresh.
     */
    private ColorDrawable mBg = new ColorDrawable(Color.WHITE);
    
    public MallFloor_Rank(Context context) {
        super(context);
    }

    @Override
    protected RankFloorPresenter createPresenter() {
        return new RankFloorPresenter(RankFloorEntity.class, RankFloorEngine.class);
    }

    @Override
    protected void onRefreshViewOnMainThread() {
        // Old children are removed so that each refresh shows exactly one freshly built list.
        if(getChildCount() > 0){
            removeAllViews();
        }
        // Below the minimum item count the floor is GONE and takes no space.
        if(presenter.getItemCount() < presenter.getMinItemCount()){
            setVisibility(View.GONE);
        }else {
            setVisibility(View.VISIBLE);
            setBackgroundDrawable(mBg);
            MallFloor_Rank_RecyclerView recyclerView = new MallFloor_Rank_RecyclerView(getContext());
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            // Auto-measure lets the layout manager size the list from its items.
            layoutManager.setAutoMeasureEnabled(true);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            // The pull past the end opens the list page only when there is at least one item.
            recyclerView.setGoRedirect(presenter.getItemCount() > 0);
            // The adapter is given the presenter itself rather than a copy of its items.
            MallRankFloorAdapter adapter = new MallRankFloorAdapter(getContext(), presenter);
            recyclerView.setAdapter(adapter);
            // The footer routes through footerJump, so both entry points share the same blocked
            // and null checks.
            recyclerView.setFooterClickListener(new MallFloor_Rank_RecyclerView.FooterClickListener() {
                @Override
                public void onFooterClick() {
                    footerJump();
                }
            });
            addView(recyclerView);
        }
    }

    @Override
    public void footerJump() {
        JumpEntity rcJump = presenter.getRcJump();
        // The jump is skipped while FloorJumpHelper reports jumps as blocked or when no
        // ranking-list jump is configured. Otherwise srv and the whole jump entity are passed on
        // with the fixed source tag.
        if(!FloorJumpHelper.isJumpBlocked() && rcJump != null){
            FloorJumpHelper.jump(getContext(), this, rcJump.getSrv(), "", "", "Home_RankinglistSlideIn", rcJump);
        }
    }
}
