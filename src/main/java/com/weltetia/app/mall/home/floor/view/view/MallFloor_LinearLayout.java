package com.weltetia.app.mall.home.floor.view.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.home.floor.common.FloorImageLoader;
import com.weltetia.app.mall.home.floor.model.entity.LinearFloorEntity;
import com.weltetia.app.mall.home.floor.countdown.BaseFloorPresenter;
import com.weltetia.app.mall.home.floor.countdown.LinearFloorModel;
import com.weltetia.app.mall.home.floor.parser.DefaultFloorParser;
import com.weltetia.app.mall.home.floor.view.baseUI.MallFloorHeaderUI;
import com.weltetia.common.entity.HomeFloorNewElement;

import java.util.ArrayList;

/**
 * Floor whose items sit in a row, each placed right of the view whose id is passed in.
 */
public class MallFloor_LinearLayout extends MallUseBigBgFloor implements MallFloorHeaderUI {

    public MallFloor_LinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MallFloor_LinearLayout(Context context, AttributeSet attrs,
                                  int defStyle) {
        super(context, attrs, defStyle);
    }

    public MallFloor_LinearLayout(Context context, int rowCount,
                                  int itemCount) {
        // Uses offset -1 and no index list.
        this(context, rowCount, itemCount, -1, null);
    }

    public MallFloor_LinearLayout(Context context, int rowCount,
                                  int itemCount, int offset, ArrayList<Integer> indexList) {
        super(context);

        LinearFloorModel model = (LinearFloorModel) getFloorModel();
        model.setRowCount(rowCount);
        model.setOffset(offset);
        model.setItemCount(itemCount);
        model.setIndexList(indexList);
    }

    /**
     * The first item has no margin, and every later item gets the divider width as its left gap.
     * The item must already hold RelativeLayout params.
     */
    @Override
    protected final void setItemMargin(RelativeLayout item, int position) {
        if (position != 0) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) item.getLayoutParams();
            int border = ((LinearFloorModel) floorModel).getItemDividerWidth();
            layoutParams.setMargins(border, 0, 0, 0);
            item.setLayoutParams(layoutParams);
        }
    }

    @Override
    protected final BaseFloorPresenter createModel() {
        return new LinearFloorModel(LinearFloorEntity.class, DefaultFloorParser.class);
    }

    @Override
    public final Object bindElement(HomeFloorNewElement element, int row, int column,
                                    int spanCount, Object obj) {
        super.bindElement(element, row, column, spanCount, obj);

        boolean itemExist = false;
        if (getChildCount() > spanCount && ((LinearFloorModel) getFloorModel()).shouldReplaceItem(spanCount)) {
            removeViewAt(spanCount);
            clearItemInfo(spanCount);
            itemExist = true;
        }

        // Removal uses the raw index, while the view id and layout below use the index reduced by
        // one when a big background is used.
        if (((LinearFloorModel) getFloorModel()).isUseBigBg()) {
            spanCount -= 1;
        }

        SimpleDraweeView view = findItemView(spanCount, null, this);

        if (view == null) {
            view = createItemView(row, column);
        }

        // A null result means obj was not an Integer. In that case no image is bound and null is
        // passed back to the caller.
        Object o = addItemView(view, element, spanCount, itemExist, obj);

        if (o != null) {
            bindImage(view, element.getImg(), spanCount);
            FloorImageLoader.displayImageWithPlaceholder(view, element.getImg(), true);
        }

        return o;
    }

    @Override
    protected final Object addItemView(View view, HomeFloorNewElement element, int spanCount,
                                       boolean itemExist, Object obj) {
        Object o = null;
        // obj is the id of the view to sit right of. The returned spanCount + 1 is this view's id,
        // so it can anchor the next element.
        if (obj instanceof Integer) {
            int border = ((LinearFloorModel) getFloorModel()).getItemDividerWidth();
            boolean bool = (spanCount == 0);
            int indexId = ((Integer) obj).intValue();
            bindItemView(view, element);

            if (!bool) {
                // The view must already carry RelativeLayout params, because they are cast rather
                // than created.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                layoutParams.addRule(RelativeLayout.RIGHT_OF, indexId);

                // Two adjacent image views touch with no gap. Any other pairing gets the divider
                // width as its left margin.
                if (findViewById(indexId) instanceof SimpleDraweeView && view instanceof SimpleDraweeView) {
                    layoutParams.setMargins(0, 0, 0, 0);
                } else {
                    layoutParams.setMargins(border, 0, 0, 0);
                }
                view.setLayoutParams(layoutParams);
            }

            view.setId(spanCount + 1);

            if (view.getParent() == null) {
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
