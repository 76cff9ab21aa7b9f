/*
 * Shows one product group of a floor as a horizontal list with an optional "more" footer. initView
 * has to run before update, because it creates the layout manager, the adapter and the footer that
 * update uses. update picks the WaresEntity at p_checkedListPosition in groupList, gives its
 * productInfoList to the adapter, decides whether the footer is shown and sends exposure. A tap on
 * the footer calls onMoreClicked, which runs the configured jump and reports a click event;
 * load-more gestures go to a PresaleBookingMoreListener.
 */
package com.weltetia.common.babel.view.view.floor;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.weltetia.app.mall.R;
import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.common.utils.LayoutUtils;
import com.weltetia.common.babel.common.utils.view.HorizontalMoreRecyclerView;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.model.entity.ProductEntity;
import com.weltetia.common.babel.model.entity.WaresEntity;
import com.weltetia.common.babel.presenter.contract.FloorView;
import com.weltetia.common.babel.view.adapter.BabelHorizontalPresaleBookingAdapter;
import com.weltetia.common.babel.view.view.BabelBackgroundUtils;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.util.ArrayList;
import java.util.List;

public class BabelHorizontalPresaleBookingView extends HorizontalMoreRecyclerView implements FloorView<FloorEntity> {

    private BabelHorizontalPresaleBookingAdapter adapter;
    // footer
    private View footerView;
    Context context;
    private FloorEntity entity;
    /**
     * Key in the form "<floorNum>_<checkedTab>" from the previous update; it is null before the
     * first update, so the first update never resets the scroll.
     */
    private String lastFloorKey = null;

    public BabelHorizontalPresaleBookingView(Context context) {
        super(context);
        this.context = context;
        maxOverScroll = DensityUtils.dip2px(20.0F);
    }

    @Override
    public void initView(String template) {
        // The row is 220dp high, the same height the footer is given.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(220.0F));
        LayoutUtils.adjustLayout(this);
        this.setLayoutParams(params);
        LinearLayoutManager llm = new LinearLayoutManager(context);
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.setLayoutManager(llm);

        adapter = new BabelHorizontalPresaleBookingAdapter(context);
        this.setAdapter(adapter);

        initFooter();
    }

    protected void initFooter() {
        // Inflated without a parent, so its layout params are set explicitly below.
        footerView = ImageUtil.inflate(context, R.layout.home_shop_recycler_view_footer, null);
        footerView.setAlpha(0.6f);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, DensityUtils.dip2px(220.0F));
        footerView.setLayoutParams(params);
        footerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onMoreClicked();
            }
        });

        // The load-more listener is given this view.
        setOnLoadMoreListener(new PresaleBookingMoreListener(this));
    }

    /**
     * Does nothing unless a jump is configured. The reported id is "Babel_BookingMore" only when
     * p_templateAndStyleId is exactly "bookingProduct_1"; any other value, including null, gives
     * "Babel_PresaleMore".
     */
    final void onMoreClicked(){
        if(entity != null && entity.waresListConfig != null && entity.waresListConfig.jump != null){
            String mtaId = entity.p_templateAndStyleId != null && entity.p_templateAndStyleId.equals("bookingProduct_1") ?
                    "Babel_BookingMore" : "Babel_PresaleMore";
            JumpUtil.execJump(context, entity.waresListConfig.jump, 6);
            JDMtaUtils.onClick(getContext(), mtaId, entity.p_activityId, entity.waresListConfig.jump.getSrv(), entity.p_pageId);
        }
    }

    @Override
    public void update(@NonNull FloorEntity data) {
        this.entity = data;
        BabelBackgroundUtils.applyBackground(data.sameColor, this, BabelColorUtils.parseColor(data.backgroundColor, Color.TRANSPARENT));

        // Scrolls back to the first item only when the floor or the checked tab differs from the
        // previous update, for example "3_0" then "3_1"; the same key again keeps the user's
        // scroll position.
        if (!TextUtils.isEmpty(lastFloorKey) && !lastFloorKey.equals(data.p_localFloorNum + "_" + data.p_checkedTabPosition)) {
            scrollToPosition(0);
        }
        lastFloorKey = data.p_localFloorNum + "_" + data.p_checkedTabPosition;

        // Only a WaresEntity within groupList's bounds is shown; otherwise the adapter keeps its
        // previous data and no exposure is sent.
        if(data.p_checkedListPosition >= 0 && data.groupList!= null && data.p_checkedListPosition < data.groupList.size()
                && data.groupList.get(data.p_checkedListPosition) != null && data.groupList.get(data.p_checkedListPosition) instanceof WaresEntity){
            List<ProductEntity> wares = ((WaresEntity) data.groupList.get(data.p_checkedListPosition)).productInfoList;
            if (wares != null && !wares.isEmpty()) {
                // 16 is passed to the adapter as the maximum number of products.
                adapter.setDatasWithMax(wares, 16);
                adapter.notifyDataSetChanged();
                // 后台配置显示更多且商品不少于4个时展示更多入口
                if(data.waresListConfig.showMore == 1 && wares.size() >= 4){
                    // Reached when showMore is 1 and there are at least 4 products; with 3
                    // products the else branch hides the footer and turns touch handling off.
                    adapter.setFooterView(footerView);
                    setTouchEnabled(true);
                }else{
                    adapter.setFooterView(null);
                    setTouchEnabled(false);
                }
            } else {
                // An empty product list clears the rows, the footer and touch handling, but
                // exposure is still set and sent below.
                adapter.setDatasWithMax(new ArrayList(), 0);
                adapter.setFooterView(null);
                setTouchEnabled(false);
                adapter.notifyDataSetChanged();
            }
            // Runs in both the filled and the empty case.
            adapter.setExposure(data.p_babelId, data.waresListConfig.expoSrv);
            adapter.sendExposure();
        }
    }
}
