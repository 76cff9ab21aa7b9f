/*
 * Horizontal product list floor with a "more" footer, built on MallFloor_PanicRecyclerView. The
 * constructor installs the scroll listener and a horizontal layout manager. initView builds the
 * footer and adapter and must run before update, whose empty branch uses the adapter directly.
 * update resets scroll on a floor change and applies the background. It then either empties the
 * list at once or posts a RecyclerBindTask on the activity's handler, cancelling the pending one.
 */
package com.weltetia.common.babel.view.view;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_PanicRecyclerView;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.babel.callback.FloorView;
import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.view.adapter.BabelHorizontalRecyclerAdapter;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;

public class BabelHorizontalRecyclerView extends MallFloor_PanicRecyclerView implements FloorView {
    private BabelHorizontalRecyclerAdapter adapter;
    /**
     * Created by the field initializer, before the constructor body registers it.
     */
    private RecyclerView.OnScrollListener scrollListener=new  HorizontalRecyclerScrollListener(this);
    FloorEntity floorEntity;
    private RecyclerBindTask bindTask;
    BaseActivity activity;
    /**
     * Last floor number seen; the tab position is not part of this key, so switching tabs alone
     * does not reset the scroll.
     */
    private String floorNum;
    private View footerView;

    public BabelHorizontalRecyclerView(BaseActivity activity) {
        super(activity);
        this.activity = activity;
        setOnScrollListener(scrollListener);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        setLayoutManager(linearLayoutManager);
    }

    @Override
    public void initView(String cacheKey) {
        setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, DPIUtil.dip2px(175.0F)));
        footerView = ImageUtil.inflate(activity, R.layout.home_shop_recycler_view_footer, null);
        footerView.setAlpha(0.6F);
        RecyclerView.LayoutParams VHParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DPIUtil.dip2px(190.0F));
        footerView.setLayoutParams(VHParams);
        footerView.setOnClickListener(new HorizontalRecyclerClickListener(this));
        setFooterListener(new HorizontalRecyclerPanicListener(this));
        adapter = new BabelHorizontalRecyclerAdapter(activity);
        setAdapter(adapter);
    }

    @Override
    public void update(FloorEntity floorEntity) {
        if(floorEntity ==null){
            return;
        }
        this.floorEntity = floorEntity;
        // Null on the first update, so the first floor never triggers a scroll reset.
        if(!TextUtils.isEmpty(floorNum) && !floorNum.equals(floorEntity.floorNum)){
            scrollToPosition(0);
        }
        floorNum = floorEntity.floorNum;

        if (floorEntity.sameColor == 1){
            setBackgroundColor(BabelColorUtils.parseColor(floorEntity.backgroundColor, Color.TRANSPARENT));
        }else {
            setBackgroundDrawable(null);
        }
        // With no wares, the data is replaced by an empty list at once, and the footer is
        // removed.
        if(floorEntity.waresList==null||floorEntity.waresList.isEmpty()){
            if (bindTask != null) {
                activity.getHandler().removeCallbacks(bindTask);
            }
            // The adapter's list is replaced by assignment, and notifyDataSetChanged below is what
            // makes the view redraw with it.
            adapter.mDatas = new ArrayList<>();
            adapter.setFooterView(null);
            setFooterVisible(false);
            adapter.notifyDataSetChanged();
            return;
        }
        if (bindTask != null) {
            activity.getHandler().removeCallbacks(bindTask);
        }
        // Deferred bind; a later update that arrives before it runs cancels it.
        bindTask = new RecyclerBindTask(floorEntity);
        activity.getHandler().post(bindTask);
    }

    public final class RecyclerBindTask implements Runnable {

        FloorEntity floorEntity;

        public RecyclerBindTask(FloorEntity floorEntity) {
            this.floorEntity = floorEntity;
        }

        @Override
        public final void run() {
            if (adapter != null && floorEntity.waresList != null && floorEntity.waresList.size() > 0) {
                // Always the first waresList entry, whatever tab is checked; the adapter holds the
                // entity's own list object.
                adapter.mDatas=floorEntity.waresList.get(0).productInfoList;
                // The footer shows only for showMore 1 and a non-empty jump des.
                if (floorEntity.waresListConfig != null && floorEntity.waresListConfig.showMore == 1 && floorEntity.waresListConfig.jump != null && !TextUtils.isEmpty(floorEntity.waresListConfig.jump.getDes())){
                    adapter.setFooterView(footerView);
                    setFooterVisible(true);
                }else {
                    adapter.setFooterView(null);
                    setFooterVisible(false);
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if(ev.getAction() == MotionEvent.ACTION_UP){
            if (this != null) {
                this.getLayoutManager();
            }
        }
        // The returned value and all touch handling come from RecyclerView's implementation
        // through super.
        return super.onTouchEvent(ev);
    }
}
