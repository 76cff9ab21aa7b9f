/*
 * Builds a home-page floor that lines image items up side by side in a RelativeLayout, with item
 * count, sizes and divider width held by a LinearFloorPresenter. initFloorViewItemOnMainThread
 * adds one item per call: it drops any preloaded separation view at that slot, reuses a cached
 * image view or makes a new one, and hands it to setItemPosAndAddItem. That method reads obj as
 * the id of the view to sit right of, gives the new view id spanCount + 1 and returns that id. The
 * image is cached and loaded only when a non-null id comes back.
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.home.floor.binder.LinearFloorBinder;
import com.weltetia.app.mall.home.floor.common.FloorImageLoader;
import com.weltetia.app.mall.home.floor.model.entity.LinearFloorEntity;
import com.weltetia.app.mall.home.floor.presenter.LinearFloorPresenter;
import com.weltetia.app.mall.home.floor.view.baseUI.IMallLinearFloorUI;
import com.weltetia.common.entity.HomeFloorNewElement;

import java.util.ArrayList;

public class MallFloor_LinearLayout extends MallUseBigBgFloor<LinearFloorPresenter> implements IMallLinearFloorUI {

    public MallFloor_LinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MallFloor_LinearLayout(Context context, AttributeSet attrs,
                                  int defStyle) {
        super(context, attrs, defStyle);
    }

    public MallFloor_LinearLayout(Context context, int itemCount,
                                  int layoutHeight) {
        // Uses layout width -1 (the screen's) and no item widths.
        this(context, itemCount, layoutHeight, -1, null);
    }

    public MallFloor_LinearLayout(Context context, int itemCount,
                                  int layoutHeight, int layoutWidth, ArrayList<Integer> itemsWidth) {
        super(context);

        LinearFloorPresenter presenter = getPresenter();
        presenter.setItemCount(itemCount);
        presenter.setLayoutHeightDesign(layoutHeight);
        // A non-positive width, such as the -1 from the shorter constructor, is not passed to the
        // presenter.
        if (layoutWidth > 0) {
            presenter.setLayoutWidthDesign(layoutWidth);
        }
        presenter.setItemsWidth(itemsWidth);
    }

    @Override
    protected final void doOtherWithSeparationItemLayout(RelativeLayout item, int position) {
        // The first item gets no left margin; every later item is pushed right by the divider
        // width.
        if (position != 0) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) item.getLayoutParams();
            int border = getPresenter().getItemDividerWidth();
            layoutParams.setMargins(border, 0, 0, 0);
            item.setLayoutParams(layoutParams);
        }
    }

    @Override
    protected final LinearFloorPresenter createPresenter() {
        return new LinearFloorPresenter(LinearFloorEntity.class, LinearFloorBinder.class);
    }

    @Override
    public final Object initFloorViewItemOnMainThread(HomeFloorNewElement element, int width, int height,
                                    int spanCount, Object obj) {
        super.initFloorViewItemOnMainThread(element, width, height, spanCount, obj);

        boolean itemExist = false;
        // When a preloaded separation view sits at this index, it and its cached image are
        // removed, and itemExist makes the new view go back in at the same index rather than at
        // the end.
        if (getChildCount() > spanCount && getPresenter().isSeparationPreloaded(spanCount)) {
            removeViewAt(spanCount);
            removeImgViewFromCache(spanCount);
            itemExist = true;
        }

        if (getPresenter().isUseBigBg()) {
            // With a big background the slot index moves down by one, so spanCount 3 becomes 2.
            spanCount -= 1;
        }

        SimpleDraweeView view = addViewByCache(spanCount, element, this);

        if (view == null) {
            view = generatorImageView(width, height);
        }

        Object o = setItemPosAndAddItem(view, element, spanCount, itemExist, width, obj);

        // A null result means obj was not an Integer and no view was placed, so nothing is cached
        // or loaded.
        if (o != null) {
            addImageViewToCache(view, element.getImg(), spanCount);
            FloorImageLoader.displayImageWithPlaceholder(view, element.getImg(), true);
        }

        return o;
    }

    @Override
    protected final Object setItemPosAndAddItem(View view, HomeFloorNewElement element, int spanCount,
                                       boolean itemExist, int width, Object obj) {
        Object o = null;
        // Any other kind of obj leaves the view untouched and returns null.
        if (obj instanceof Integer) {
            int border = getPresenter().getItemDividerWidth();
            boolean bool = (spanCount == 0);
            int indexId = ((Integer) obj).intValue();
            setOnClickListener(view, element);

            if (!bool) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                layoutParams.addRule(RelativeLayout.RIGHT_OF, indexId);

                // Two adjacent image views touch with no gap; any other neighbour pair keeps the
                // divider margin.
                if (findViewById(indexId) instanceof SimpleDraweeView && view instanceof SimpleDraweeView) {
                    layoutParams.setMargins(0, 0, 0, 0);
                } else {
                    layoutParams.setMargins(border, 0, 0, 0);
                }
                view.setLayoutParams(layoutParams);
            }

            // Slot 0 gets id 1 and slot 2 gets id 3; this same id is returned below.
            view.setId(spanCount + 1);

            if (view.getParent() == null) {
                // Reinserting at spanCount keeps the replaced view's place in child order;
                // otherwise the view is appended.
                if (itemExist && getChildCount() > spanCount) {
                    addView(view, spanCount);
                } else {
                    addView(view);
                }
            }
            o = Integer.valueOf(spanCount + 1);
        }

        return o;
    }

}
