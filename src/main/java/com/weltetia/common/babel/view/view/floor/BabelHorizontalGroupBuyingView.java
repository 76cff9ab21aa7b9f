/*
 * Shows a horizontally scrolling list of group-buying products for the selected tab of a floor.
 * initView must run before update, because it sets the horizontal layout manager, spacing
 * decoration, adapter and a footer view. update takes the product list from groupList at
 * p_checkedListPosition and resets the scroll when the floor/tab key changes. It shows the footer
 * only for long enough lists with showMore enabled, and reports exposure through the adapter. The
 * footer click and load-more listeners receive this view, and jumpToWaresList jumps using the
 * entity stored by the latest update.
 */
package com.weltetia.common.babel.view.view.floor;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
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
import com.weltetia.common.babel.model.entity.ProductEntity;
import com.weltetia.common.babel.model.entity.WaresEntity;
import com.weltetia.common.babel.presenter.contract.FloorView;
import com.weltetia.common.babel.view.adapter.BabelHorizontalGroupBuyingAdapter;
import com.weltetia.common.babel.view.view.BabelBackgroundUtils;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 横滑拼团
 */

public class BabelHorizontalGroupBuyingView extends HorizontalMoreRecyclerView implements FloorView<FloorEntity>{
    Context context;
    private BabelHorizontalGroupBuyingAdapter adapter;
    private FloorEntity entity;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Holds the key "floorNum_tabPosition" from the last update, e.g. "3_1", which is compared to
     * detect a floor or tab switch.
     */
    private String floorTabKey;

    public BabelHorizontalGroupBuyingView(Context context) {
        super(context);
        this.context = context;
        // Sets the inherited maxOverScroll to 20dp converted to pixels.
        maxOverScroll = DensityUtils.dip2px(20);
    }


    @Override
    public void initView(String p_eid) {
        setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        setLayoutManager(linearLayoutManager);
        // The spacing from LayoutUtils becomes the padding unit of SpacesItemDecoration.
        addItemDecoration(new SpacesItemDecoration(LayoutUtils.getSpacing(context)));
        adapter = new BabelHorizontalGroupBuyingAdapter();
        setAdapter(adapter);
        initFooterView();
    }

    private View footerView;

    /**
     * Built once in initView and attached to the adapter only when update decides the list
     * qualifies. The footer is 244dp tall, has a 5dp left margin and is drawn at 60% opacity.
     */
    protected void initFooterView() {
        footerView = ImageUtil.inflate(context, R.layout.home_shop_recycler_view_footer, null);
        footerView.setAlpha(0.6f);
        RecyclerView.LayoutParams lpFooterView = new LayoutParams(LayoutParams.WRAP_CONTENT, DensityUtils.dip2px(244));
        lpFooterView.leftMargin = DensityUtils.dip2px(5);
        footerView.setLayoutParams(lpFooterView);
        footerView.setOnClickListener(new FooterClickListener(this));
        setOnLoadMoreListener(new LoadMoreListener(this));
    }

    /**
     * Does nothing until update has stored an entity whose waresListConfig has a jump. It then
     * executes the jump and records a click with the activity id, the jump's srv and the page id.
     */
    final void jumpToWaresList() {
        if (null != entity && null != entity.waresListConfig && null != entity.waresListConfig.jump) {
            JumpUtil.execJump(context,entity.waresListConfig.jump, 6);
            JDMtaUtils.onClick(context,"Babel_PackagePd", entity.p_activityId, entity.waresListConfig.jump.getSrv(),entity.p_pageId);
        }
    }

    @Override
    public void update(@NonNull FloorEntity floorEntity) {
        entity = floorEntity;
        BabelBackgroundUtils.applyBackground(floorEntity.sameColor,this, BabelColorUtils.parseColor(floorEntity.backgroundColor,Color.TRANSPARENT));
        // On the first update the key is empty, so there is no scroll. Later, a different
        // floor/tab pair, e.g. "3_0" followed by "3_1", returns the list to its start.
        if (!TextUtils.isEmpty(floorTabKey) && !floorTabKey.equals(floorEntity.p_localFloorNum + "_" + floorEntity.p_checkedTabPosition)) {
            scrollToPosition(0);
        }
        floorTabKey = floorEntity.p_localFloorNum + "_" + floorEntity.p_checkedTabPosition;
        // groupList must be non-null here. An out-of-range position or a non-WaresEntity element
        // leaves the adapter untouched, including its list, footer and exposure data.
        if (floorEntity.p_checkedListPosition >= 0 && floorEntity.p_checkedListPosition < floorEntity.groupList.size()) {
            if (null != floorEntity.groupList.get(floorEntity.p_checkedListPosition) &&
                    floorEntity.groupList.get(floorEntity.p_checkedListPosition) instanceof WaresEntity) {
                List<ProductEntity> list = ((WaresEntity) floorEntity.groupList.get(floorEntity.p_checkedListPosition)).productInfoList;
                if (null != list && !list.isEmpty()) {
                    adapter.setList(list);
                    adapter.notifyDataSetChanged();
                    // waresListConfig must be non-null here. Footer and touch handling need
                    // showMore 1 and at least 3 products, so a list of 2 products never gets the
                    // footer.
                    if (floorEntity.waresListConfig.showMore == 1 && list.size() >= 3) {
                        adapter.setFooterView(footerView);
                        setTouchEnabled(true);
                    } else {
                        adapter.setFooterView(null);
                        setTouchEnabled(false);
                    }
                } else {
                    // A null or empty product list is replaced with a fresh empty list, so items
                    // from a previous tab are not shown.
                    adapter.setList(new ArrayList<ProductEntity>());
                    adapter.setFooterView(null);
                    setTouchEnabled(false);
                    adapter.notifyDataSetChanged();
                }
                // Exposure is set and reported on every update that reaches a WaresEntity,
                // including one with an empty list.
                adapter.setExpoInfo(floorEntity.p_babelId, floorEntity.waresListConfig.expoSrv);
                adapter.reportExpo();
            }
        }
    }


    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (null != adapter) {
            // Re-setting the same adapter makes RecyclerView drop its current item views and bind
            // them again, so items are laid out anew for the new configuration.
            setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Offsets are multiples of padding p, and every item gets 2p top and bottom. The first item
     * gets 2p left and p right, the last gets 0 left and 2p right, and the others get p right
     * only. With p = 8: first (16,16,8,16), middle (0,16,8,16), last (0,16,16,16). A single item
     * takes the first-item branch.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int padding = 0;

        public SpacesItemDecoration(int padding) {
            this.padding = padding;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int itemPosition = parent.getChildAdapterPosition(view);
            if (itemPosition == 0) {
                outRect.set(2 * padding, 2 * padding, padding, 2 * padding);
            } else if (itemPosition == parent.getAdapter().getItemCount() - 1) {
                outRect.set(0, 2 * padding, 2 * padding, 2 * padding);
            } else {
                outRect.set(0, 2 * padding, padding, 2 * padding);
            }
        }
    }
}
