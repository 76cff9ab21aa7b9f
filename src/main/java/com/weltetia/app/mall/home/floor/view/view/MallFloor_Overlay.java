/*
 * Shows an overlay floor in which each element becomes a SimpleDraweeView that is taken from a
 * cache by its order or newly built, then attached to this floor. Only the element with order 1
 * gets inner padding from the presenter and a RelativeLayout position rule. Each element also gets
 * its click listener bound. Its view is stored in the cache again and its image is loaded with a
 * placeholder.
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.home.floor.common.utils.ColorUtil;
import com.weltetia.app.mall.home.floor.common.FloorImageLoader;
import com.weltetia.app.mall.home.floor.binder.FloorBinder;
import com.weltetia.app.mall.home.floor.presenter.OverlayFloorPresenter;
import com.weltetia.app.mall.home.floor.model.entity.OverlayFloorEntity;
import com.weltetia.app.mall.home.floor.view.baseUI.MallBaseFloor;
import com.weltetia.common.entity.HomeFloorNewElement;

/**
 * 楼层功能: 图片重叠|按位置放置重叠图片
 */
public class MallFloor_Overlay extends MallBaseFloor<OverlayFloorPresenter> {

    public MallFloor_Overlay(Context context) {
        super(context);
    }

    public MallFloor_Overlay(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MallFloor_Overlay(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Nullable
    @Override
    protected OverlayFloorPresenter createPresenter() {
        return new OverlayFloorPresenter(OverlayFloorEntity.class,
                                         FloorBinder.class);
    }

    @Override
    public Object initFloorViewItemOnMainThread(final HomeFloorNewElement tmpEntity, final int cellWidth, final int cellHeight, final int order, final Object iconGravityObj) {
        SimpleDraweeView picView = addViewByCache(order, tmpEntity, this);
        // A null or non-OverlayPos gravity object falls back to CENTER.
        final ColorUtil.OverlayPos iconGravity = (iconGravityObj instanceof ColorUtil.OverlayPos)
                                                  ? (ColorUtil.OverlayPos) iconGravityObj
                                                  : ColorUtil.OverlayPos.CENTER;

        // 初始化ImageView的宽高, 负值按MATCH_PARENT处理
        int width = cellWidth >= 0 ? cellWidth : ViewGroup.LayoutParams.MATCH_PARENT;
        int height = cellHeight >= 0 ? cellHeight : ViewGroup.LayoutParams.MATCH_PARENT;
        // The computed width and height are used only when a new view is built; a view from the
        // cache keeps the size it already had.
        if (picView == null) {
            picView = generatorImageView(width, height);
        }
        OverlayFloorPresenter presenter = getPresenter();
        // Only order 1 is padded and positioned: left padding from getInerPaddingLeft, top and
        // bottom from getInerPadding, right zero. Views of other orders keep the layout params
        // they already have.
        if (order == 1) {
            picView.setPadding(presenter.getInerPaddingLeft(), presenter.getInerPadding(), 0, presenter.getInerPadding());
            setViewOverlayPos(picView, iconGravity);
        }
        setOnClickListener(picView, tmpEntity);

        // A cached view may already be attached, and adding a view that has a parent throws
        // IllegalStateException, so it is added only when detached.
        if (picView.getParent() == null) {
            addView(picView);
        }
        addImageViewToCache(picView, tmpEntity.getImg(), order);
        FloorImageLoader.displayImageWithPlaceholder(picView, tmpEntity.getImg(), true);
        // Always returns null.
        return null;

    }

    /**
     * 根据传入, 按照重叠规则修改当前图片在重叠层的位置
     */
    private void setViewOverlayPos(SimpleDraweeView view, ColorUtil.OverlayPos overlayPos) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        RelativeLayout.LayoutParams params;
        // A view with no layout params ends up WRAP_CONTENT in both directions.
        if (lp == null) {
            params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else if (lp instanceof RelativeLayout.LayoutParams) {
            params = (RelativeLayout.LayoutParams) lp;
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
            params.addRule(RelativeLayout.CENTER_IN_PARENT, 0);
        } else {
            // Other params types keep only their width and height, plus margins when they carry
            // them.
            params = new RelativeLayout.LayoutParams(lp.width, lp.height);
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) lp;
                params.setMargins(marginLayoutParams.leftMargin, marginLayoutParams.topMargin, marginLayoutParams.rightMargin, marginLayoutParams.bottomMargin);
            }
        }
        // A position without a case gets no alignment rule and so stays at the parent's default
        // top-left corner.
        switch (overlayPos) {
            case RIGHT_TOP:
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                break;
            case LEFT_BOTTOM:
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                break;
            case RIGHT_BOTTOM:
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                break;
            case CENTER:
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                break;
            default:
                break;
        }
        view.setLayoutParams(params);
    }
}
