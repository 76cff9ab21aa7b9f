/*
 * Container that builds a product card from a list of positioned element configs and lays each
 * child out at absolute coordinates scaled to the screen. initView(String) must be called before
 * update, because it creates the view and rect lists that layoutChildren clears and fills. update
 * rebuilds the children only when the style hash differs from the cached one, and on every call it
 * pushes the product into each child. viewList, rects and the child list share the same index
 * order, which is how onLayout pairs a child with its rectangle. A configuration change clears the
 * cached hash, so the next update builds the layout again.
 */
package com.weltetia.common.babel.view.view.flexible;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.model.entity.FlexibleStyleEntity;
import com.weltetia.common.babel.model.entity.ProductEntity;
import com.weltetia.common.babel.model.entity.WaresConfigEntity;
import com.weltetia.common.babel.presenter.contract.FlexibleStyleView;
import com.weltetia.common.babel.presenter.contract.FloorView;

import java.util.ArrayList;
import java.util.List;

/**
 * 基础模板界面实现容器
 */

public class FlexibleViewGroup extends ViewGroup implements FloorView<ProductEntity> {

    /**
     * Children in the order they were added, kept so update can pass data to each one.
     */
    private List<FlexibleStyleView> viewList;
    /**
     * Hash of the style the current children were built for; null forces a rebuild.
     */
    private String styleMd5;
    private Context context;
    private String mStyle;
    /**
     * Scaled rectangle for each child, at the same index as the child.
     */
    private List<Rect> rects;
    /**
     * Container height computed in update from the design aspect ratio; onMeasure returns it as
     * the measured height.
     */
    private int height;

    public FlexibleViewGroup(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is taken from the parent spec and height from the cached value, so the container
        // ignores its children's sizes.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
        // Passing 0 gives each child an unspecified parent spec, so fixed-size params measure
        // exactly and wrap-content children take their natural size.
        measureChildren(0, 0);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        int count = getChildCount();
        // Children are positioned only when their count matches the rect count; otherwise none are
        // laid out.
        if(count > 0 && rects != null && count == rects.size()){
            for (int i = 0; i < count; i++) {
                Rect rect = rects.get(i);
                View child = getChildAt(i);
                // Only the rect's top-left corner is used; the size comes from the child's
                // measurement, so wrap-content children are anchored there at their natural size.
                child.layout(rect.left, rect.top, rect.left + child.getMeasuredWidth(), rect.top + child.getMeasuredHeight());

            }
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Clearing the hash makes the next update rebuild with the new screen width.
        styleMd5 = null;
    }

    @Override
    public void initView(String style) {
        viewList = new ArrayList<>();
        rects = new ArrayList<>();
        mStyle = style;
    }

    @Override
    public void update(@NonNull ProductEntity entity) {

        WaresConfigEntity waresConfigEntity = entity.p_waresConfigEntity;
        // When the hash matches, the existing children are kept and only the data loop below runs.
        if ((styleMd5 == null || !styleMd5.equals(waresConfigEntity.p_flexibleStyleMd5))) {
            removeAllViews();
            styleMd5 = waresConfigEntity.p_flexibleStyleMd5;
            int lrBorderPx = waresConfigEntity.p_lrBorderPx;
            int udBorderPx = waresConfigEntity.p_udBorderPx;
            // The default width is the full screen minus both side borders, which basement_0
            // keeps.
            float w = DensityUtils.getScreenWidth() - lrBorderPx * 2;
            if("basement_0".equals(mStyle)){
                w = DensityUtils.getScreenWidth() - lrBorderPx * 2  ;
            } else if("basement_1".equals(mStyle)){
                // Two columns share the space left after the side borders and one gap. With a
                // 1080px screen, 20px borders and a 10px gap, w = (1080 - 40 - 10) / 2 = 515.
                w = (DensityUtils.getScreenWidth() - lrBorderPx * 2- udBorderPx) / 2.0f;
            } else if("basement_2".equals(mStyle)){
                w = (DensityUtils.getScreenWidth() - lrBorderPx * 2- udBorderPx * 2) / 3.0f;
            } else if("basement_3".equals(mStyle)){
                // Here the design width is scaled against a 375 reference width and split into
                // three.
                w = DensityUtils.getScreenWidth() * waresConfigEntity.p_width / 375 / 3;
            } else if ("ttt_basement_1".equals(mStyle)){
                w = BabelColorUtils.BabelListHeightHelper.getWidth();
            } else if ("ttt_basement_4".equals(mStyle)){
                w = BabelColorUtils.BabelListHeightHelper.getListWidth();
            }
            // Height keeps the design aspect ratio. With w = 515, p_width 375 and p_height 500,
            // the height is (int) 686.67 = 686.
            height = (int)(w * waresConfigEntity.p_height / waresConfigEntity.p_width);
            // Design-to-pixel factor shared by all elements; in the example it is 515 / 375, about
            // 1.373.
            float multiple = w / waresConfigEntity.p_width;
            layoutChildren(waresConfigEntity.p_elementList, multiple);
        }

        if (viewList != null && viewList.size() > 0) {
            for (int i = 0, size = viewList.size(); i < size; i++) {
                FlexibleStyleView v = viewList.get(i);
                v.update(entity);
            }
        }
    }

    /**
     * Creates one child per element config, chosen by its type and source, and records its scaled
     * rectangle. A combination with no match leaves view null, and that element is skipped.
     */
    private void layoutChildren(List<FlexibleStyleEntity> flexibleStyleList, float multiple) {
        int count = flexibleStyleList == null ? 0 : flexibleStyleList.size();
        viewList.clear();
        rects.clear();
        if(count == 0){
            removeAllViews();
        }
        for (int i = 0; i < count; i++) {
            FlexibleStyleEntity flexibleStyleEntity = flexibleStyleList.get(i);
            // The factor is stored on the entity before initView, so child views can read it while
            // styling.
            flexibleStyleEntity.p_multiple = multiple;
            FlexibleStyleView view = null;
            if ("1".equals(flexibleStyleEntity.type)) {
                if("2".equals(flexibleStyleEntity.source)){//角标
                    view = new FlexibleCornerLabel(context);
                }else{
                    view = new FlexibleImageView(context);
                }
            } else if ("2".equals(flexibleStyleEntity.type)) {
                view = new FlexiblePriceView(getContext());
                // Price views also receive the container style string, before the initView(entity)
                // call below.
                view.initView(mStyle);
            } else if ("3".equals(flexibleStyleEntity.type)) {
                view = new FlexibleTextView(context);
            } else if ("4".equals(flexibleStyleEntity.type)) {
                view = new FlexibleCartButton(context);
            } else if ("5".equals(flexibleStyleEntity.type)) {
                if ("0".equals(flexibleStyleEntity.source)) {
                    view = new FlexibleLabel(context);
                } else if ("1".equals(flexibleStyleEntity.source)) {
                    view = new FlexibleCouponView(context,multiple);
                } else if ("2".equals(flexibleStyleEntity.source)) {
                    view = new FlexiblePPTxView(context);
                } else if ("3".equals(flexibleStyleEntity.source)) {
                    view = new FlexibleShopLabelView(context);
                } else if ("4".equals(flexibleStyleEntity.source) || "5".equals(flexibleStyleEntity.source)) {
                    view = new FlexibleImageFlagView(context);
                }
            } else if ("6".equals(flexibleStyleEntity.type)) {
                view = new FlexibleProductView(context);
            } else if ("7".equals(flexibleStyleEntity.type)) {
                if ("0".equals(flexibleStyleEntity.source)) {
                    view = new FlexibleSaleNumView(context);
                }else if ("1".equals(flexibleStyleEntity.source)) {
                    view = new FlexibleProgressBar(context);
                }
            } else if ("8".equals(flexibleStyleEntity.type)) {
                view = new FlexibleImageView(context);
            }

            // Only objects that are Android Views get added, since each one is cast to View for
            // params and addView.
            if (view != null && view instanceof View) {
                view.initView(flexibleStyleEntity);
                // Each coordinate is multiplied by the factor and then truncated. With x = 10 and
                // a factor of about 1.373, left = (int) 13.73 = 13.
                int left = (int) (flexibleStyleEntity.x * multiple);
                int top = (int) (flexibleStyleEntity.y * multiple);
                int w = (int) (flexibleStyleEntity.w * multiple);
                int h = (int) (flexibleStyleEntity.h * multiple);
                // Type 5 source 0 wraps its width at the scaled height, source 1 wraps both, and
                // other sources use the full scaled box; type 6 source 2 also wraps both.
                if ("5".equals(flexibleStyleEntity.type)) {
                    if("0".equals(flexibleStyleEntity.source)){
                        ((View) view).setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,h));
                    }else if("1".equals(flexibleStyleEntity.source)){
                        ((View) view).setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
                    }else{
                        ((View) view).setLayoutParams(new LayoutParams(w,h));
                    }
                } else if ("6".equals(flexibleStyleEntity.type)
                        && "2".equals(flexibleStyleEntity.source)){
                    ((View) view).setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
                } else {
                    ((View) view).setLayoutParams(new LayoutParams(w, h));
                }
                addView((View)view);
                viewList.add(view);
                // Added right after the child so that index i in rects, viewList and the child
                // list always refers to the same element.
                rects.add(new Rect(left, top, left + w, top + h));

            }

        }

    }

}
