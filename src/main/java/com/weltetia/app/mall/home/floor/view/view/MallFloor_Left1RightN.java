/*
 * Builds a floor with one left image and a column of right images in a RelativeLayout. For each
 * element, initFloorViewItemOnMainThread removes a preloaded separation child when the presenter
 * asks, shifts the index down by one under a big background, and reuses a cached image view or
 * builds a bordered one. It then passes the view to setItemPosAndAddItem. That method places item
 * 1 right of the left item and each later item below the one before it, using the presenter's
 * divider width as the gap. It then gives the view id index + 1 and adds it. Sizes, borders and
 * separation settings are stored in the presenter through the setters here.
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
import com.weltetia.app.mall.home.floor.countdown.Left1RightNModel;
import com.weltetia.app.mall.home.floor.model.entity.Left1RightNFloorEntity;
import com.weltetia.app.mall.home.floor.view.baseUI.IMallLeft1RightNFloorUI;
import com.weltetia.app.mall.home.floor.view.baseUI.ISeparationFloor;
import com.weltetia.common.entity.HomeFloorNewElement;

public class MallFloor_Left1RightN extends MallUseBigBgFloor<Left1RightNModel> implements IMallLeft1RightNFloorUI, ISeparationFloor {

    public MallFloor_Left1RightN(Context context) {
        super(context);
    }

    public MallFloor_Left1RightN(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MallFloor_Left1RightN(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MallFloor_Left1RightN(Context context, int rightItemCount, int layoutHeight) {
        this(context, rightItemCount, layoutHeight, -1);
    }

    /**
     * The three-argument constructor passes -1 here as the divider width.
     */
    public MallFloor_Left1RightN(Context context, int rightItemCount, int layoutHeight, int itemDividerWidth) {
        super(context);
        Left1RightNModel presenter = getPresenter();
        presenter.setRightItemCount2(rightItemCount);
        presenter.setLayoutHeightDesign(layoutHeight);
        presenter.setItemDividerWidth(itemDividerWidth);
    }

    @Override
    protected Left1RightNModel createPresenter() {
        return new Left1RightNModel(Left1RightNFloorEntity.class, FloorBinder.class);
    }

    @Override
    public Object initFloorViewItemOnMainThread(HomeFloorNewElement element, int floorw, int floorh, int index, Object cacheObj) {
        super.initFloorViewItemOnMainThread(element, floorw, floorh, index, cacheObj);
        boolean recreate = false;
        // Removal uses the index as passed in, before the big-background shift; recreate makes the
        // new view go back in at that same position.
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

        SimpleDraweeView iv = addViewByCache(index, element, this);
        if (iv == null) {
            iv = generatorImageView(floorw, floorh);
        }

        // cacheObj is passed as null because this floor reads its gap from the presenter instead.
        setItemPosAndAddItem(iv, element, index, recreate, floorw, null);
        addImageViewToCache(iv, element.getImg(), index);
        FloorImageLoader.displayImageWithPlaceholder(iv, element.getImg(), true);

        return null;
    }

    @Override
    public Object setItemPosAndAddItem(View view, HomeFloorNewElement element, int index, boolean recreate,
                                       int floorw, Object cacheObj) {
        setOnClickListener(view, element);
        // Index 0, the left item, keeps its layout params untouched and gets no rules.
        if (index != 0) {
            RelativeLayout.LayoutParams rllp = null;
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (layoutParams instanceof RelativeLayout.LayoutParams) {
                rllp = (RelativeLayout.LayoutParams) layoutParams;
            } else {
                rllp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }

            rllp.addRule(RelativeLayout.RIGHT_OF, 1);
            int margin = getPresenter().getItemDividerWidth();
            // From index 2 on, BELOW points at id index, the item just before: index 3 sits below
            // id 3, which is item 2, with the gap above it and to its left.
            if (index > 1) {
                rllp.addRule(RelativeLayout.BELOW, index);
                rllp.setMargins(margin, margin, 0, 0);
            } else {
                rllp.setMargins(margin, 0, 0, 0);
            }
            view.setLayoutParams(rllp);
            // Before this view takes id index + 1, both its anchors (id 1 and id index) drop any
            // rule already aimed at that id, so the new rules cannot close a cycle.
            checkCircularDependencies(findViewById(1), index + 1);
            checkCircularDependencies(findViewById(index), index + 1);
        }

        // id从1开始，供其他item的布局规则引用
        view.setId(index + 1);

        // A view that already has a parent is left where it is.
        if (view.getParent() == null) {
            if (recreate && getChildCount() > index) {
                addView(view, index);
            } else {
                addView(view);
            }
        }
        return new Object();
    }

    @Override
    protected SimpleDraweeView generatorImageView(int width, int height) {
        SimpleDraweeView iv = super.generatorImageView(width, height);
        Left1RightNModel presenter = getPresenter();
        int imageBorder = presenter.getImageBorderWidth();
        // Padding by the border width lets the background colour show as a frame around the image;
        // a width of 0 or less leaves the view plain.
        if (imageBorder > 0) { // 设置图片边框样式
            iv.setPadding(imageBorder, imageBorder, imageBorder, imageBorder);
            iv.setBackgroundColor(presenter.getImageBorderColor());
        }

        return iv;
    }

    public void setLeftItemWidthBy750Design(int by750Design) {
        getPresenter().setLeftItemWidthBy720Design(by750Design);
    }

    public void setLayoutPaddingBy750Design(int by750Design) {
        getPresenter().setLayoutPaddingBy720Design(by750Design);
    }

    public void setImageBorderBy750Design(int width) {
        getPresenter().setImageBorderBy720Design(width);
    }

    public void setImageBorder(int width) {
        getPresenter().setImageBorder(width);
    }

    @Override
    public void setSeparationImgPos(FloorHelper.ImagePos separationImgPosEnum) {
        getPresenter().setSeparationImgPos(separationImgPosEnum);
    }

    @Override
    public void setSeparationLabelTextSizeDp(float separationLabelTextSizeDp) {
        getPresenter().setSeparationLabelTextSizeDp(separationLabelTextSizeDp);
    }


    /**
     * RelativeLayout throws on a circular dependency: an anchor that already refers to the id an
     * item is about to take drops that rule.
     */
    private void checkCircularDependencies(View anchor, int id) {
        if (anchor == null || !(anchor.getLayoutParams() instanceof RelativeLayout.LayoutParams)) {
            return;
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) anchor.getLayoutParams();
        int[] rules = params.getRules();
        // getRules is indexed by verb, so every verb that targets the id is cleared, not only the
        // first one found.
        for (int verb = 0; verb < rules.length; verb++) {
            if (rules[verb] == id) {
                params.removeRule(verb);
            }
        }
    }
}
