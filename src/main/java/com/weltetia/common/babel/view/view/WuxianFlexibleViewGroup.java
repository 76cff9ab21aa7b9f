/*
 * Lays out a product card from a flexible style, turning each configured element into a child view
 * placed at an absolute position scaled from design units to screen pixels. update rebuilds the
 * children only when the style fingerprint changes, then pushes the product into every child on
 * each call. Children, their BabelView2 handles and their target rectangles are kept in three
 * parallel orders, and onLayout pairs child i with rectangle i. initView must run before the first
 * update, since it creates the lists that layoutItems clears and fills.
 */
package com.weltetia.common.babel.view.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.model.entity.ProductEntity;
import com.weltetia.common.babel.model.entity.WaresConfigEntity;
import com.weltetia.common.babel.model.entity.WuxianFlexibleEntity;
import com.weltetia.common.babel.presenter.contract.BabelView2;
import com.weltetia.common.babel.presenter.contract.FloorView;
import com.weltetia.common.babel.view.view.wuxianflexible.WuxianFlexibleCart;
import com.weltetia.common.babel.view.view.wuxianflexible.WuxianFlexibleCornerLabel;
import com.weltetia.common.babel.view.view.wuxianflexible.WuxianFlexibleImageView;
import com.weltetia.common.babel.view.view.wuxianflexible.WuxianFlexibleLabel;
import com.weltetia.common.babel.view.view.wuxianflexible.WuxianFlexiblePriceView;
import com.weltetia.common.babel.view.view.wuxianflexible.WuxianFlexibleTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * @see 父view
 */
public class WuxianFlexibleViewGroup extends ViewGroup implements FloorView<ProductEntity> {

    /**
     * Fingerprint of the last style built; it is null until the first update, so the first call
     * always builds the children.
     */
    private String styleMd5;
    private String mStyle;
    /**
     * Kept in the same order as the children, so each update reaches every element view.
     */
    private List<BabelView2> viewList;
    /**
     * Target rectangle for each child, index-aligned with the children for onLayout.
     */
    private List<Rect> datas;
    /**
     * Card height in pixels, computed in update; it is 0 before the first build, which gives a
     * zero-height measure.
     */
    private int height;
    private Context context;

    public WuxianFlexibleViewGroup(Context context) {
        super(context);
        this.context = context;
    }

    public WuxianFlexibleViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Width is taken from the parent spec whatever its mode, while height always comes from
        // the style's aspect ratio rather than from the children.
        setMeasuredDimension(width, height);

        // A spec of 0 is UNSPECIFIED with size 0, so children with a pixel size in their layout
        // params are measured at exactly that size, and WRAP_CONTENT children take their own
        // content size.
        measureChildren(0, 0);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        if (count > 0) {
            // Positions are applied only when every child has a rectangle; otherwise the children
            // keep whatever layout they had.
            if (datas != null && count == datas.size()) {
                for (int i = 0; i < count; i++) {
                    Rect rect = datas.get(i);
                    View view = getChildAt(i);

                    // Only the rectangle's left and top are used, and the size comes from
                    // measurement, which lets a wrap-content child keep its natural width.
                    view.layout(rect.left, rect.top, rect.left + view.getMeasuredWidth(), rect.top + view.getMeasuredHeight());
                }
            }
        }
    }

    @Override
    public void initView(String style) {
        viewList = new ArrayList<>();
        datas = new ArrayList<>();
        mStyle = style;
    }

    @Override
    public void update(@NonNull ProductEntity productEntity) {

        WaresConfigEntity configEntity = productEntity.p_waresConfigEntity;

        // A new style triggers a rebuild; the same style reuses the existing children, and only
        // their data is refreshed below.
        if (styleMd5 == null || !styleMd5.equals(configEntity.p_flexibleStyleMd5)) {
            removeAllViews();
            styleMd5 = configEntity.p_flexibleStyleMd5;

            final int leftBorder = configEntity.p_lrBorderPx;
            final int topBorder = configEntity.p_udBorderPx;
            // Example: a 1080px screen with a 30px side border gives w = 1020.
            float w = DensityUtils.getScreenWidth() - leftBorder * 2;
            if("shangpin_wuxianxiala_flexible_0".equals(mStyle)){
                // For this style, w is half of the screen width after subtracting two 10dp margins
                // and a 5dp gap.
                w = (DensityUtils.getScreenWidth() - DensityUtils.dip2px(10f)*2 - DensityUtils.dip2px(5f))/2.0f;
            }
            // Example: w = 1020 with a 340 x 200 design gives a height of 600 and a multiple of
            // 3.0, so an element at left 10 lands at 30px.
            height = (int) (w * configEntity.p_height / configEntity.p_width);
            float multiple = w / configEntity.p_width;
            layoutItems(configEntity.wp_elementList, multiple);
        }

        // Runs on every update, whether or not the children were just rebuilt.
        if (viewList != null && viewList.size() > 0) {
            final int count = viewList.size();
            for (int i = 0; i < count; i++) {
                BabelView2 view = viewList.get(i);
                view.update(productEntity);
            }
        }
    }

    //加载每个元素
    private void layoutItems(List<WuxianFlexibleEntity> elementList, float mutiple) {
        // A null element list is treated as empty.
        int count = elementList == null ? 0 : elementList.size();
        viewList.clear();
        datas.clear();

        if(count == 0){
            removeAllViews();
        }

        for (int i = 0; i < count; i++) {
                WuxianFlexibleEntity element = elementList.get(i);
                BabelView2 view = null;
                if ("1".equals(element.mainType)) {
                    if ("1".equals(element.subType)) {//图片
                        view = new WuxianFlexibleImageView(context);
                    } else {//角标
                        view = new WuxianFlexibleCornerLabel(context);
                    }
                } else if ("3".equals(element.mainType)) {//价格
                    // The price view is the only element that receives the floor style before its
                    // element.
                    view = new WuxianFlexiblePriceView(getContext());
                    view.initView(mStyle);
                } else if ("2".equals(element.mainType)) {//文字
                    view = new WuxianFlexibleTextView(context);
                } else if ("4".equals(element.mainType)) {
                    if ("1".equals(element.subType)) {//标签
                        view = new WuxianFlexibleLabel(context);
                    } else {//热区
                        view = new WuxianFlexibleImageView(context);
                    }
                } else if ("5".equals(element.mainType)) {
                    if ("1".equals(element.subType)) {//购物车
                        view = new WuxianFlexibleCart(context);
                    } else if ("2".equals(element.subType)) {//免费领取
                        view = new WuxianFlexibleImageView(context);
                    }
                } else if ("7".equals(element.mainType)) {//热区
                    view = new WuxianFlexibleImageView(context);
                }
                // Stored on every element, including the ones skipped below.
                element.p_multiple = mutiple;
                // Unknown type pairs, such as type 5 with a subtype other than 1 or 2, leave view
                // null and get no child, handle or rectangle.
                if (view == null || !(view instanceof View)) {
                    continue;
                }
                view.initView(element);
                int left = (int) (element.left * mutiple);
                int top = (int) (element.top * mutiple);
                int width = (int) (element.width * mutiple);
                int height = (int) (element.height * mutiple);
                // For type 4 with subtype "2", only the height is fixed and the width wraps its
                // content, though the stored rectangle still uses the scaled design width.
                if ("4".equals(element.mainType)) {
                    if ("2".equals(element.subType)){
                        ((View) view).setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height));
                    } else {
                        ((View) view).setLayoutParams(new ViewGroup.LayoutParams(width, height));
                    }
                } else {
                    ((View) view).setLayoutParams(new ViewGroup.LayoutParams(width, height));
                }

                //iamgeview放置于最底层
                if ("1".equals(elementList.get(i).mainType) && "1".equals(elementList.get(i).subType) && getChildCount() > 0) {
                    // The image goes to index 0 only when a child already exists, and its handle
                    // and rectangle are inserted at 0 too, so all three lists stay aligned.
                    addView(((View) view), 0);
                    viewList.add(0, view);
                    datas.add(0, new Rect(left, top, left + width, top + height));
                } else {
                    // Every other element is appended, so later elements draw over earlier ones.
                    addView(((View) view));
                    viewList.add(view);
                    datas.add(new Rect(left, top, left + width, top + height));
                }
            }
     }
}
