/*
 * Shows one tab cell with a selected image and an unselected image stacked under a single-line
 * gradient title. Until its group reports that all tabs' images are loaded, the cell shows the
 * title with a background and gradient taken from the entity. After that it hides the title and
 * shows only the image that matches its selection state. Load state is kept as a boolean view tag
 * on each image view; bind resets the tag to false, and isImagesLoaded reads it.
 */
package com.weltetia.app.mall.home.floor.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.home.floor.common.utils.FloorSizeUtil;
import com.weltetia.app.mall.home.floor.model.entity.MultiTabItemEntity;
import com.weltetia.app.mall.home.floor.view.view.GradientTextView;
import com.weltetia.common.utils.JDImageUtils;

import org.jetbrains.annotations.NotNull;

public class MultiTabItem extends RelativeLayout {
    private boolean isSelect;
    private SimpleDraweeView selectImageView;
    private SimpleDraweeView unselectImageView;
    private GradientTextView titleView;
    private int mIndex;
    private MultiTabItemEntity tabInfo;

    /**
     * Set on each bind, and read by refreshState to ask whether all images in the row have loaded.
     */
    MultiTabGroup group;

    public MultiTabItem(Context context, int index) {
        super(context);
        selectImageView = new SimpleDraweeView(getContext());
        unselectImageView = new SimpleDraweeView(getContext());
        mIndex = index;
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        selectImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        selectImageView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        addView(selectImageView, lp);

        unselectImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        unselectImageView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        addView(unselectImageView, lp);

        titleView = new GradientTextView(context);
        titleView.setMaxLines(1);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.getPaint().setFakeBoldText(true);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, FloorSizeUtil.toScreenPx(28));
        // Added without explicit params, so it takes the match-parent defaults from
        // generateDefaultLayoutParams.
        addView(titleView);
    }

    /**
     * The padding keeps the title text centred within the width that remains.
     */
    public void bind(MultiTabGroup tabGroup, MultiTabItemEntity tabItem, int _padding) {
        group = tabGroup;
        // Views are reused across binds, so old drawables and completion tags are cleared before
        // the new load.
        resetImages();
        int padding = _padding;
        titleView.setPadding(padding, 0, padding, 0);
        titleView.setVisibility(VISIBLE);
        // Keeps the title above both images while they load.
        titleView.bringToFront();
        // With a null entity, the previous tabInfo is kept and no images are loaded.
        if (tabItem != null) {
            this.tabInfo = tabItem;
            titleView.setText(tabInfo.tabName);
            selectImageView.setVisibility(View.VISIBLE);
            unselectImageView.setVisibility(View.VISIBLE);
            loadImage(selectImageView, tabItem.selectImg);
            loadImage(unselectImageView, tabItem.unSelectImg);
        }
    }

    private void resetImages() {
        selectImageView.setImageDrawable(null);
        selectImageView.setTag(R.id.mallfloor_tab_img_complete, false);
        unselectImageView.setImageDrawable(null);
        unselectImageView.setTag(R.id.mallfloor_tab_img_complete, false);
    }


    /**
     * True only when both images' tags are true.
     */
    public boolean isImagesLoaded() {
        return (Boolean) selectImageView.getTag(R.id.mallfloor_tab_img_complete) &&
                (Boolean) unselectImageView.getTag(R.id.mallfloor_tab_img_complete);
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
        refreshState();
    }

    /**
     * 图片加载完成后，需要调用回来刷新状态
     */
    public void refreshState() {
        if (tabInfo != null) {
            // Writes the selection back to the entity, so a later initTab with the same entities
            // restores this selection.
            tabInfo.isSelect = isSelect;
            titleView.setBackgroundDrawable(tabInfo.getTabBgDrawable(isSelect));
            titleView.setTextGradient(GradientTextView.GradientType.LeftToRight, tabInfo.getTextGradientColors(isSelect));
            // Image mode shows only the image matching the selection state; otherwise the title
            // stays on top and visible.
            if (group != null && group.allImgLoadComplete()) {
                selectImageView.bringToFront();
                unselectImageView.bringToFront();
                titleView.setVisibility(View.GONE);
                selectImageView.setVisibility(isSelect ? View.VISIBLE : View.GONE);
                unselectImageView.setVisibility(isSelect ? View.GONE : View.VISIBLE);
            } else {
                titleView.bringToFront();
                titleView.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Returns an empty string when the tab has not been bound.
     */
    public String getSrv() {
        return tabInfo == null ? "" : tabInfo.getSrv();
    }

    public MultiTabItemEntity getTabInfo() {
        return tabInfo;
    }

    private void loadImage(SimpleDraweeView imgView, @NotNull String url) {
        // The callback gets both this item and the specific image view, so it can tell which of
        // the two loads finished.
        JDImageUtils.displayImage(url, imgView, null, false, new TabImageLoadCallback(this, imgView), null);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }
}
