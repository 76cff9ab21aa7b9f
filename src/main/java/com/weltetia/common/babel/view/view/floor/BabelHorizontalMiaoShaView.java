/*
 * Lists the products of the selected flash-sale or auction stage in a horizontal RecyclerView 202
 * dp high, with an optional "more" footer. update applies the background and scrolls back to the
 * start when the floor or checked tab changes. For an empty groupList it clears the list at once;
 * otherwise it posts a WaresUpdateRunnable on the main thread, replacing any still pending. The
 * runnable picks the product list and stage status by p_checkedListPosition and decides whether
 * the footer, touch and exposure reporting are on. Tapping the footer and the load-more trigger
 * both lead to jumpToMore.
 */
package com.weltetia.common.babel.view.view.floor;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.weltetia.app.mall.R;
import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.common.utils.LayoutUtils;
import com.weltetia.common.babel.common.utils.view.HorizontalMoreRecyclerView;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.model.entity.WaresEntity;
import com.weltetia.common.babel.presenter.contract.FloorView;
import com.weltetia.common.babel.view.adapter.BabelHorizontalMiaoShaAdapter;
import com.weltetia.common.babel.view.view.BabelBackgroundUtils;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.util.ArrayList;

/**
 * Babel拍卖、秒杀 - 商品列表控件
 *
 */
public class BabelHorizontalMiaoShaView extends HorizontalMoreRecyclerView implements FloorView<FloorEntity> {

    Context context;

    private BabelHorizontalMiaoShaAdapter adapter;
    private FloorEntity entity;

    /**
     * Bound to the main looper, so posted binds touch the adapter on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private WaresUpdateRunnable pendingUpdate;

    private View footerView;
    /**
     * Floor number and checked tab of the last update, e.g. "3_1"; a change between updates resets
     * the scroll.
     */
    private String stateKey;

    public BabelHorizontalMiaoShaView(Context context) {
        super(context);
        this.context = context;
        maxOverScroll = DensityUtils.dip2px(20.0F);
    }

    @Override
    public void initView(String template) {
        setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(202.0F)));
        LayoutUtils.adjustLayout(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        setLayoutManager(layoutManager);
        adapter = new BabelHorizontalMiaoShaAdapter(context);
        setAdapter(adapter);
        // Built here so later binds attach or detach the same footer instance.
        addFooter();
    }

    protected void addFooter() {
        footerView = ImageUtil.inflate(context, R.layout.home_shop_recycler_view_footer, null);
        footerView.setAlpha(0.6f);
        footerView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, DensityUtils.dip2px(202.0F)));
        footerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToMore();
            }
        });
        // Pulling past the end fires the same jump as tapping the footer.
        setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onTriggered() {
                jumpToMore();
            }
        });
    }

    final void jumpToMore() {
        // Does nothing unless the list config carries a jump; the click is logged with the jump's
        // srv value after the jump starts.
        if (entity != null && entity.waresListConfig != null && entity.waresListConfig.jump != null) {
            JumpUtil.execJump(context, entity.waresListConfig.jump, 6);
            JDMtaUtils.onClick(getContext(), "Babel_RushMore", entity.p_activityId, entity.waresListConfig.jump.getSrv(), entity.p_pageId);
        }
    }

    @Override
    public void update(@NonNull FloorEntity entity) {
        this.entity = entity;
        BabelBackgroundUtils.apply(entity.sameColor, this, BabelColorUtils.parseColor(entity.backgroundColor, Color.TRANSPARENT));
        // reset if changed
        if (!TextUtils.isEmpty(stateKey) && !stateKey.equals(entity.p_localFloorNum + "_" + entity.p_checkedTabPosition))
            scrollToPosition(0);
        stateKey = entity.p_localFloorNum + "_" + entity.p_checkedTabPosition;

        // An empty list is applied immediately, with footer removed and touch off. Any pending
        // bind is cancelled first, so stale products cannot reappear after it.
        if (entity.groupList == null || entity.groupList.isEmpty()) {
            // empty
            if (pendingUpdate != null)
                mHandler.removeCallbacks(pendingUpdate);
            adapter.setData(new ArrayList<>(), 0);
            adapter.setFooterView(null);
            setTouchEnabled(false);
            adapter.notifyDataSetChanged();
        } else {
            if (pendingUpdate != null)
                mHandler.removeCallbacks(pendingUpdate);
            pendingUpdate = new WaresUpdateRunnable(entity);
            mHandler.post(pendingUpdate);
        }
    }

    public class WaresUpdateRunnable implements Runnable {

        FloorEntity entity;

        public WaresUpdateRunnable(FloorEntity entity) {
            this.entity = entity;
        }

        @Override
        public void run() {
            if (adapter == null || entity.groupList == null || entity.groupList.size() <= 0)
                return;
            // Indexes groupList and tabList with p_checkedListPosition, not p_checkedTabPosition;
            // a non-negative value is assumed to be valid for both lists.
            int checkedTabPosition = entity.p_checkedListPosition;
            // A negative position, or a group that is not a WaresEntity, shows an empty list with
            // stage status 0.
            if (checkedTabPosition < 0 || !(entity.groupList.get(checkedTabPosition) instanceof WaresEntity)) {
                adapter.setData(new ArrayList<>(), 0);
            } else {
                adapter.setData(((WaresEntity) entity.groupList.get(checkedTabPosition)).productInfoList, entity.tabList.get(checkedTabPosition).stageStatus);
            }
            // The footer appears only when showMore is 1 and the jump has a non-empty des;
            // exposure is reported only in that case.
            if (entity.waresListConfig != null
                    && entity.waresListConfig.showMore == 1
                    && entity.waresListConfig.jump != null
                    && !TextUtils.isEmpty(entity.waresListConfig.jump.des)) {
                adapter.setFooterView(footerView);
                setTouchEnabled(true);
                adapter.setExpoInfo(entity.p_babelId, entity.waresListConfig.expoSrv);
                adapter.reportExpo();
            } else {
                adapter.setFooterView(null);
                setTouchEnabled(false);
            }
            adapter.notifyDataSetChanged();
        }

    }

}
