/*
 * Lays out a horizontal floor row of exactly three equal-width cells, building each cell from the
 * template-and-style id of the matching item in composeList. initView fixes the row's orientation,
 * its height (a fixed fraction of screen width) and its padding. update must be called after it:
 * update checks the entity, then rebuilds every child from scratch. Each child is sized so that
 * the three cells plus the padding and gaps fill the screen width.
 */
package com.weltetia.common.babel.view.view.floor;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.LinearLayout;

import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.model.entity.ProductEntity;
import com.weltetia.common.babel.model.entity.floor.ComposeFloorEntity;
import com.weltetia.common.babel.presenter.contract.FloorView;

/**
 * 楼层组件
 * 图三
 */
public class BabelThreePitView extends LinearLayout implements FloorView<ComposeFloorEntity> {

    /** 高宽比 */
    private static final float HW_SCALE = 0.578f;

    /** 当前信息 */
    @Nullable private ComposeFloorEntity mComposeFloorEntity;

    public BabelThreePitView(@NonNull Context context) {
        super(context);
    }

    @Override
    public void initView(String ownerTag) {
        setOrientation(HORIZONTAL);

        // The height is screen width times HW_SCALE, so a 1080 px wide screen gives (int)(1080 ×
        // 0.578) = 624 px.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (DensityUtils.getScreenWidth() * HW_SCALE));
        setLayoutParams(layoutParams);

        setPadding(DensityUtils.dip2px(9), DensityUtils.dip2px(10), DensityUtils.dip2px(9), DensityUtils.dip2px(10));
    }

    @Override
    public void update(@NonNull ComposeFloorEntity entity) {
        // isLegal demands exactly three items. The identity comparison skips a rebuild only when
        // the very same entity instance is passed again.
        if (!isLegal(entity) || mComposeFloorEntity == entity) {
            return;
        }

        mComposeFloorEntity = entity;

        removeAllViews();

        for (int i = 0; i < entity.composeList.size(); i++) {
            // 36 dp is the 9 dp left and right padding plus two 9 dp gaps. At density 3 on a 1080
            // px screen, each cell is (1080 − 108) / 3 = 324 px wide.
            LayoutParams childParams = new LayoutParams((DensityUtils.getScreenWidth() - DensityUtils.dip2px(36))/3, LayoutParams.MATCH_PARENT);
            // Only the second and third cells get the 9 dp gap on their left, so the first cell
            // sits flush against the padding.
            if (i == 1 || i == 2) {
                childParams.leftMargin = DensityUtils.dip2px(9);
            } else {
                childParams.leftMargin = 0;
            }

            // An item whose id matches neither case adds no child, which leaves its slot empty and
            // the row shorter than three cells.
            switch (entity.composeList.get(i).p_templateAndStyleId){
                case "ttt_basement_4":
                    BabelFlexibleView childView = new BabelFlexibleView(getContext());
                    childView.initView("ttt_basement_4");
                    if (entity.composeList.get(i) instanceof ProductEntity) {
                        childView.update((ProductEntity) entity.composeList.get(i));
                    }
                    addView(childView, childParams);
                    break;
                case "ttt_compose_ad":
                    BabelAdViewDecorator childView1 = new BabelAdViewDecorator(getContext());
                    childView1.initView("ttt_compose_ad");
                    if (entity.composeList.get(i) instanceof FloorEntity) {
                        childView1.update((FloorEntity)entity.composeList.get(i));
                    }
                    addView(childView1, childParams);
                    break;
            }
        }
    }

    @Override
    public boolean isLegal(@NonNull ComposeFloorEntity entity) {
        // Any count other than three fails here, so update returns before touching the current
        // children.
        return null != entity
                && null != entity.composeList
                && entity.composeList.size() == 3;
    }

}
