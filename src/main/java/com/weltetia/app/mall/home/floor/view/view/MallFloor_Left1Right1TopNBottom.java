/*
 * Lays out one image per floor element in a RelativeLayout. The element at layout index 0 gets no
 * new rules. Index 1 sits to its right, and each later one sits to its right below index 1,
 * chained right of the item before it. initFloorViewItemOnMainThread runs once per element: it
 * drops a preloaded separation child when the presenter asks, shifts the index down by one under a
 * big background, takes a cached image view or builds one, lets setItemPosAndAddItem set rules and
 * insert it, then caches it and starts the image load. The sized constructors store counts and
 * sizes in the presenter.
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.home.floor.config.FloorHelper;
import com.weltetia.app.mall.home.floor.common.FloorImageLoader;
import com.weltetia.app.mall.home.floor.binder.FloorBinder;
import com.weltetia.app.mall.home.floor.presenter.Left1Right1TopNBottomFloorPresenter;
import com.weltetia.app.mall.home.floor.model.entity.Left1Right1TopNBottomFloorEntity;
import com.weltetia.app.mall.home.floor.view.baseUI.IMallLeft1Right1TopNBottomFloorUI;
import com.weltetia.app.mall.home.floor.view.baseUI.ISeparationFloor;
import com.weltetia.common.entity.HomeFloorNewElement;

public class MallFloor_Left1Right1TopNBottom extends MallUseBigBgFloor<Left1Right1TopNBottomFloorPresenter> implements IMallLeft1Right1TopNBottomFloorUI,
        ISeparationFloor {

    public MallFloor_Left1Right1TopNBottom(Context context) {
        super(context);
    }

    public MallFloor_Left1Right1TopNBottom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MallFloor_Left1Right1TopNBottom(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MallFloor_Left1Right1TopNBottom(Context context, int rightBottomItemCount, int layoutHeight) {
        this(context, rightBottomItemCount, layoutHeight, -1);
    }

    /**
     * The three-argument constructor passes -1 here as the divider width.
     */
    public MallFloor_Left1Right1TopNBottom(Context context, int rightBottomItemCount, int layoutHeight, int itemDividerWidth) {
        super(context);
        Left1Right1TopNBottomFloorPresenter presenter = getPresenter();
        presenter.setRightBottomItemCount2(rightBottomItemCount);
        presenter.setLayoutHeightDesign(layoutHeight);
        presenter.setItemDividerWidth(itemDividerWidth);
    }

    @Override
    protected Left1Right1TopNBottomFloorPresenter createPresenter() {
        // 绑定楼层entity
        return new Left1Right1TopNBottomFloorPresenter(Left1Right1TopNBottomFloorEntity.class, FloorBinder.class);
    }

    @Override
    protected Object initFloorViewItemOnMainThread(HomeFloorNewElement element, int floorw, int floorh, int index, Object cacheObj) {

        super.initFloorViewItemOnMainThread(element, floorw, floorh, index, cacheObj);
        // 1. 初始化组件、设置位置，适配屏幕
        boolean recreate = false;
        // The check and removal use the index as passed in, before the big-background shift below;
        // recreate then makes setItemPosAndAddItem insert the new view back at that position
        // instead of appending it.
        if (getChildCount() > index) {
            if (getPresenter().isSeparationPreloaded(index)) {
                recreate = true;
                removeViewAt(index);
                removeImgViewFromCache(index);
            }
        }

        if (getPresenter().isUseBigBg()) {
            // 有big背景，ViewImgPos也要相应的减少
            index -= 1;
        }

        // Reuses the cached image view for this index when there is one; otherwise a new one is
        // built at the floor size.
        SimpleDraweeView iv = addViewByCache(index, element, this);
        if (iv == null) {
            iv = generatorImageView(floorw, floorh);
        }
        // cacheObj is forwarded as is; when it is an Integer it becomes the gap between items.
        setItemPosAndAddItem(iv, element, index, recreate, floorw, cacheObj);
        addImageViewToCache(iv, element.getImg(), index);
        FloorImageLoader.displayImageWithPlaceholder(iv, element.getImg(), true);

        return null;
    }

    @Override
    public Object setItemPosAndAddItem(View view, HomeFloorNewElement element, int index, boolean recreate,
                                       int floorw, Object cacheObj) {
        // Only an Integer cacheObj sets the gap; null or any other type leaves it at 0.
        int margin = 0;
        if (cacheObj != null && cacheObj instanceof Integer) {
            margin = (Integer) cacheObj;
        }
        setOnClickListener(view, element);
        RelativeLayout.LayoutParams rllp = null;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Existing RelativeLayout params are reused and their rules added to; any other params are
        // replaced with wrap-content ones.
        if (layoutParams != null && layoutParams instanceof RelativeLayout.LayoutParams) {
            rllp = (RelativeLayout.LayoutParams) layoutParams;
        } else {
            rllp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // Item 1 gets the gap on its left and bottom, and later items only on the left.
        if (index == 1) {
            // leftrighttop和leftbottom有一个空隙
            rllp.setMargins(margin, 0, 0, margin);
        } else if (index > 1) {
            rllp.setMargins(margin, 0, 0, 0);
        }

        // Index 0 gets no rules and no new params, so it keeps whatever params it already has.
        if (index != 0) {
            rllp.addRule(RelativeLayout.RIGHT_OF, 1);
            if (index > 1) {
                rllp.addRule(RelativeLayout.BELOW, 2);
            }
            // From index 3 on, RIGHT_OF is overwritten to point at id index, the item before:
            // index 3 ends up right of id 3 (item 2) and below id 2 (item 1).
            if (index > 2) {
                rllp.addRule(RelativeLayout.RIGHT_OF, index);
            }

            view.setLayoutParams(rllp);
        }

        // id从1开始，供其他item的布局规则引用
        view.setId(index + 1);

        // A view that already has a parent, such as a reused one, is not added a second time.
        if (view.getParent() == null) {
            if (recreate && getChildCount() > index) {
                addView(view, index);
            } else {
                addView(view);
            }
        }

        return new Object();
    }

    public void setLeftItemWidthBy750Design(int by750Design) {
        getPresenter().setLeftItemWidthBy720Design(by750Design);
    }

    public void setRightTopItemHeightBy750Design(int by750Design) {
        getPresenter().setRightTopItemHeightBy720Design(by750Design);
    }

    public void setItemDividerWidth(int by750Design) {
        getPresenter().setItemDividerWidth(by750Design);
    }

    @Override
    public void setSeparationImgPos(FloorHelper.ImagePos separationImgPosEnum) {
    }

    @Override
    public void setSeparationLabelTextSizeDp(float separationLabelTextSizeDp) {
    }

}
