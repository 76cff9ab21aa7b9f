/*
 * Horizontal list of pre-sale or booking products with a "more" footer, built on
 * MallFloor_PanicRecyclerView like the other horizontal floors. update binds preSaleList
 * synchronously and picks the footer by item count. It then posts a PresaleBindTask on the
 * activity's handler, cancelling the earlier one. If waresList is non-empty when that task runs,
 * it rebinds from waresList at the checked tab and decides the footer again by the jump text.
 * onFooterClick jumps to the configured target and reports the click.
 */
package com.weltetia.common.babel.view.view;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_PanicRecyclerView;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.babel.callback.FloorView;
import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.view.adapter.BabelHorizontalPresaleBookingAdapter;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;

public class BabelHorizontalPresaleBookingView extends MallFloor_PanicRecyclerView
        implements FloorView {
    BaseActivity activity;
    private BabelHorizontalPresaleBookingAdapter adapter;
    private PresaleBindTask bindTask;
    private View footerView;
    FloorEntity floorEntity;

    private String floorKey;

    // 点击“更多”：跳转并上报点击事件
    static void onFooterClick(BabelHorizontalPresaleBookingView view) {
        // Does nothing unless the floor has a waresListConfig with a jump.
        if (view.floorEntity != null && view.floorEntity.waresListConfig != null && view.floorEntity.waresListConfig.jump != null) {
            // The null check runs before equals, so a null templateAndStyleId gives
            // "Babel_PresaleMore", as does any value other than "bookingProduct_1".
            String eventId = view.floorEntity.templateAndStyleId != null && view.floorEntity.templateAndStyleId.equals("bookingProduct_1")
                    ? "Babel_BookingMore" : "Babel_PresaleMore";
            JumpUtil.execJump(view.activity, view.floorEntity.waresListConfig.jump, 6);
            // Sends the jump's srv value as the event parameter, along with the floor's activity
            // and page ids.
            JDMtaUtils.onClick(view.getContext(), eventId, view.floorEntity.p_activityId, view.floorEntity.waresListConfig.jump.getSrv(),
                    view.floorEntity.p_pageId);
        }
    }

    public BabelHorizontalPresaleBookingView(BaseActivity activity) {
        super(activity);
        this.activity = activity;
        // Same 20 dp footer offset as the other horizontal floors, stored in an inherited field.
        footerOffset = DPIUtil.dip2px(20);
    }

    @Override
    public void initView(String cacheKey) {
        setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, DPIUtil.dip2px(210.0F)));
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        setLayoutManager(layoutManager);
        adapter = new BabelHorizontalPresaleBookingAdapter(activity);
        setAdapter(adapter);
        footerView = ImageUtil.inflate(activity, R.layout.home_shop_recycler_view_footer, null);
        footerView.setAlpha(0.6F);
        RecyclerView.LayoutParams VHParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DPIUtil.dip2px(210.0F));
        footerView.setLayoutParams(VHParams);
        footerView.setOnClickListener(new HorizontalPresaleBookingClickListener(this));
        setFooterListener(new HorizontalPresaleBookingPanicListener(this));
    }

    @Override
    public void update(FloorEntity floorEntity) {
        if (floorEntity == null) {
            return;
        }
        this.floorEntity = floorEntity;

        if (floorEntity.sameColor == 1) {
            setBackgroundColor(BabelColorUtils.parseColor(floorEntity.backgroundColor, Color.TRANSPARENT));
        } else {
            setBackgroundDrawable(null);
        }
        // Key example: floor "3" on tab 0 gives "30"; no reset happens while floorKey is still
        // empty.
        if (!TextUtils.isEmpty(floorKey) && !floorKey.equals(floorEntity.floorNum + floorEntity.p_checkedTabPosition)) {
            scrollToPosition(0);
        }
        floorKey = floorEntity.floorNum + floorEntity.p_checkedTabPosition;
        // With no pre-sale items the list is emptied and the footer removed at once.
        if (floorEntity.preSaleList == null || floorEntity.preSaleList.isEmpty()) {
            adapter.setData(new ArrayList<>(), 0);
            adapter.setFooter(null);
            setFooterVisible(false);
            adapter.notifyDataSetChanged();
            return;
        }
        // Set before the refresh below, so the adapter holds the current template id when it
        // rebinds its rows.
        adapter.templateAndStyleId = floorEntity.templateAndStyleId;
        adapter.setData(floorEntity.preSaleList, 16);
        adapter.notifyDataSetChanged();
        // Here the footer depends on item count: with showMore 1, three items give no footer and
        // four or more show it; the jump is not consulted.
        if (floorEntity.waresListConfig != null && floorEntity.waresListConfig.showMore == 1 && floorEntity.preSaleList.size() >= 4) {
            adapter.setFooter(footerView);
            setFooterVisible(true);
        } else {
            adapter.setFooter(null);
            setFooterVisible(false);
        }
        // The task is posted even when waresList is empty; it then changes nothing and the
        // pre-sale data bound above stays.
        if (bindTask != null) {
            activity.getHandler().removeCallbacks(bindTask);
        }
        bindTask = new PresaleBindTask(floorEntity);
        activity.getHandler().post(bindTask);
    }

    public final class PresaleBindTask implements Runnable {

        FloorEntity floorEntity;

        public PresaleBindTask(FloorEntity floorEntity) {
            this.floorEntity = floorEntity;
        }

        @Override
        public final void run() {
            // Acts only on a non-empty waresList, and then needs p_checkedTabPosition to index
            // both waresList and a non-null tabList.
            if (adapter != null && floorEntity.waresList != null && floorEntity.waresList.size() > 0) {
                int checkedTabPosition = floorEntity.p_checkedTabPosition;
                adapter.setData(floorEntity.waresList.get(checkedTabPosition).productInfoList, floorEntity.tabList.get(checkedTabPosition).stageStatus);
                // The footer rule here is showMore 1 plus a non-empty jump des, whatever the item
                // count.
                if (floorEntity.waresListConfig != null && floorEntity.waresListConfig.showMore == 1 && floorEntity.waresListConfig.jump != null && !TextUtils.isEmpty(floorEntity.waresListConfig.jump.getDes())) {
                    adapter.setFooter(footerView);
                    setFooterVisible(true);
                } else {
                    adapter.setFooter(null);
                    setFooterVisible(false);
                }
                adapter.notifyDataSetChanged();
            }
        }
    }
}
