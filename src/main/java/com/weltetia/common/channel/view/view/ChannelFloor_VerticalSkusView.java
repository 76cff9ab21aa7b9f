/*
 * Builds a product-list floor from a FloorEntity and returns the id of the last view it added, so
 * the next floor can be placed below it. getLastFloorId may first show an empty-list login prompt
 * when sortType is 2. It then picks an item type from the style and drives one
 * CategoryProductRecyclerAdapter through a grid or linear layout manager. It also attaches a
 * footer with a "more" link. The adapter, the list view and the empty view are kept in fields and
 * reused across calls, so repeated binds update existing views instead of adding new ones.
 */
package com.weltetia.common.channel.view.view;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.channel.common.helper.ChannelStyleHelper;
import com.weltetia.common.channel.common.utils.DrawableDecoration;
import com.weltetia.common.channel.common.utils.MarginDecoration;
import com.weltetia.common.channel.model.entity.AggregateProductEntity;
import com.weltetia.common.channel.model.entity.FloorBottomEntity;
import com.weltetia.common.channel.model.entity.FloorEntity;
import com.weltetia.common.channel.model.entity.StyleEntity;
import com.weltetia.common.channel.view.adapter.CategoryProductRecyclerAdapter;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.List;

public class ChannelFloor_VerticalSkusView extends ChannelBaseFloor {

    /**
     * Fixed footer height, used both for the footer container and for its text view so the text
     * fills the strip vertically.
     */
    public static final int footerHeight = DPIUtil.getWidthByDesignValue720(82);
    private MarginDecoration marginDecoration;
    private DrawableDecoration drawableDecoration;

    protected int spacing = DPIUtil.getWidthByDesignValue720(2);

    private LinearLayout emptyView = null;
    BaseActivity activity;

    public ChannelFloor_VerticalSkusView(BaseActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected int getMinItemCount() {
        return 1;
    }

    @Override
    protected ChannelBaseFloor createFloor(String style, int anchorId) {
        return null;
    }

    /**
     * Each early return hands back the anchor id of the last view actually placed. For example,
     * with anchorId 10, an unsupported style returns 10, a shown empty view returns 11 and a built
     * list returns 11.
     */
    @Override
    protected int getLastFloorId(FloorEntity entity, int anchorId) {
        Drawable drawableDecorationDrawable;
        // Both decorations are rebuilt on every bind, but updateDecoration only runs when the list
        // view is first created.
        marginDecoration = new MarginDecoration(2, DPIUtil.dip2px(5), DPIUtil.dip2px(10), DPIUtil.dip2px(5));
        drawableDecorationDrawable = getContext().getResources().getDrawable(R.drawable.channel_product_divider_volume);
        drawableDecoration = new DrawableDecoration(drawableDecorationDrawable, 1);

        list = entity.specialSkuList;
        // Only sortType 2 gets the empty-list prompt; other sort types with an empty list fall
        // through to the item-count check below.
        if (2 == entity.sortType) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.BELOW, anchorId);
            if (list == null || list.size() == 0) {
                // The empty view is inflated once and kept; later empty binds only refresh its
                // text and button.
                if (emptyView == null) {
                    emptyView = (LinearLayout) ImageUtil.inflate(R.layout.channel_often_buy_empty_list_view, this, false);
                    emptyView.setLayoutParams(params);
                    emptyView.setId(anchorId + 1);
                    addView(emptyView);
                }
                Button loginBt = (Button) emptyView.findViewById(R.id.id_channel_often_but_empty_list_login);
                TextView emptyTv = (TextView) emptyView.findViewById(R.id.id_channel_often_but_empty_list_tv);
                // Logged-out users see a login message with a visible button; logged-in users see
                // a different message, and the button is made invisible and its listener cleared.
                if (!LoginUserBase.hasLogin()) {
                    emptyTv.setText(getResources().getString(R.string.channel_frequent_login_mesage));
                    loginBt.setVisibility(View.VISIBLE);
                    loginBt.setOnClickListener(new VerticalSkusLoginClickListener(this));
                } else {
                    emptyTv.setText(getResources().getString(R.string.channel_frequent_buy_mesage));
                    loginBt.setVisibility(View.INVISIBLE);
                    loginBt.setOnClickListener(null);
                }
                return anchorId + 1;
            }

            // A non-empty list removes an earlier empty view so it does not stay stacked above the
            // product list.
            if (emptyView != null) {
                this.removeView(emptyView);
                emptyView = null;
            }
        }
        int itemCount = list == null ? 0 : list.size();
        mStyle = entity.style;

        int itemType;
        // An unsupported style ends the bind with the anchor unchanged, before any adapter or view
        // work.
        if (ChannelStyleHelper.isSupportedStyle(mStyle)) {
            itemType = ChannelStyleHelper.getItemType(mStyle);
        } else {
            return anchorId;
        }
        styleEntity = new StyleEntity(mStyle, entity.styleParam);
        // A list below the minimum of one item (getMinItemCount) ends the bind here.
        if (!isItemCountValid(list)) {
            return anchorId;
        }
        // The adapter is created once and reused, so its products, style and footer carry over
        // between binds unless they are replaced below.
        if (productAdapter == null) {
            productAdapter = new CategoryProductRecyclerAdapter(null, activity, 2);
        }
        productAdapter.setEventParams(null, this.getPageId());
        if (TextUtils.isEmpty(mStyle)) {
            return anchorId;
        }
        // From here, anchorId is the id reserved for the list view, and anchorId - 1 is the view
        // it sits below.
        anchorId = anchorId + 1;
        FloorBottomEntity fbottom = entity.fbottom;
        LinearLayoutManager layoutManager;
        // item type 0 is the two-column grid
        if (itemType == 0) {
            // A grid needs at least two items; with one item it returns the original anchor, and
            // no list view is added.
            if (itemCount < 2) {
                return anchorId - 1;
            }
            // The span-size lookup gets the layout manager it belongs to, so it can query that
            // manager's span count.
            layoutManager = new SpecialProductsGridLayoutManager(activity, 2, list.size(), fbottom);
            ((SpecialProductsGridLayoutManager) layoutManager).setSpanSizeLookup(new VerticalSkusSpanSizeLookup(this, layoutManager));
            productAdapter.updateProducts(list, true, true);
        } else {
            layoutManager = new SpecialProductsLinearLayoutManager(activity, list.size(), fbottom);
            productAdapter.updateProducts(list, true, false);
        }
        if (styleEntity != null) {
            productAdapter.setStyleEntity(styleEntity);
        }
        productAdapter.setItemType(itemType);
        // The list view is added only once, below the original anchor; later binds swap in the new
        // layout manager and refresh the data.
        if (categoryListView == null) {
            categoryListView = new CategoryListView(activity);
            RelativeLayout.LayoutParams fproductListViewParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            fproductListViewParams.addRule(RelativeLayout.BELOW, anchorId - 1);
            categoryListView.setLayoutParams(fproductListViewParams);
            categoryListView.setLayoutManager(layoutManager);
            categoryListView.setAdapter(productAdapter);
            categoryListView.setId(anchorId);
            updateDecoration(itemType);
            this.addView(categoryListView);
        } else {
            categoryListView.setLayoutManager(layoutManager);
            productAdapter.notifyDataSetChanged();
        }
        // Grid floors get 5dp of top padding; linear floors keep whatever padding they already
        // had.
        if (itemType == 0) {
            categoryListView.setPadding(0, DPIUtil.dip2px(5), 0, 0);
        }

        categoryListView.setNestedScrollingEnabled(false);
        TextView bottomTV = new TextView(activity);
        LinearLayout.LayoutParams ftvParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, footerHeight);

        bottomTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        Drawable arrow = getResources().getDrawable(R.drawable.channel_special_goods_more_arrow);
        arrow.setBounds(0, 0, arrowWidth, arrowHeight);
        bottomTV.setCompoundDrawables(null, null, arrow, null);
        bottomTV.setCompoundDrawablePadding(getRightCornerArrowLeftPadding());
        // With no fbottom, the footer is still attached, but it shows only the arrow, with no text
        // and no jump.
        if (null != fbottom) {
            // An fbottom with an empty title returns before a new footer is set, so the adapter
            // keeps any footer it already had.
            if (TextUtils.isEmpty(fbottom.title)) {
                return anchorId;
            }
            bottomTV.setText(fbottom.title);
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
            // titleColor must be a valid color string such as "#RRGGBB".
            if (!TextUtils.isEmpty(fbottom.titleColor)) {
                bottomTV.setTextColor(Color.parseColor(fbottom.titleColor));
            }
            bindJump(bottomTV, fbottom.jump, "GeneralChannel_SpecialProd_More");
        }

        bottomTV.setLayoutParams(ftvParams);

        bottomTV.setGravity(Gravity.CENTER);
        LinearLayout footerView = new LinearLayout(activity);
        footerView.setBackgroundColor(Color.WHITE);
        footerView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, footerHeight));
        footerView.setGravity(Gravity.CENTER);
        footerView.addView(bottomTV);
        // The footer is handed to the adapter rather than added to this layout, so it scrolls as
        // part of the list.
        productAdapter.setFooterView(footerView);
        return anchorId;
    }

    /**
     * Both decorations are removed before one is added, so repeated calls never stack two copies
     * on the list.
     */
    private void updateDecoration(int itemType) {
        switch (itemType) {
            // Item types 768, 769 and 770 get the drawable divider; every other type gets the
            // margin decoration.
            case 768:
            case 769:
            case 770:
                if (categoryListView != null) {
                    categoryListView.removeItemDecoration(marginDecoration);
                    categoryListView.removeItemDecoration(drawableDecoration);
                    categoryListView.addItemDecoration(drawableDecoration);
                    break;
                }
                break;
            default:
                categoryListView.removeItemDecoration(marginDecoration);
                categoryListView.removeItemDecoration(drawableDecoration);
                categoryListView.addItemDecoration(marginDecoration);
                break;
        }
    }

    CategoryProductRecyclerAdapter productAdapter;
    private CategoryListView categoryListView;
    private String mStyle;
    private List<AggregateProductEntity> list;
    private StyleEntity styleEntity;
}
