/*
 * A small-card product carousel floor with no cursor. initView builds a pager whose height and
 * side padding come from DensityUtils.scaleSize, with 2000 ms page scrolls, a
 * ProductSmallPageTransformer and five offscreen pages. onConfigurationChanged reapplies the same
 * scaled sizes.
 */
package com.weltetia.common.babel.view.view.carousel;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.support.annotation.NonNull;

import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.model.entity.IBabelGroupEntity;
import com.weltetia.common.babel.model.entity.WaresEntity;
import com.weltetia.common.babel.presenter.contract.FloorView;
import com.weltetia.common.babel.view.adapter.CarouselProductSmallPagerAdapter;

public class CarouselProductSmallView extends CarouselProductView implements FloorView<FloorEntity> {
    private ProductSmallPageTransformer transformer;

    public CarouselProductSmallView(Context context) {
        super(context);
        setBackgroundColor(Color.TRANSPARENT);
        // Both flags must be true before initView calls init, which reads them to decide whether
        // to add the top and bottom spacer views.
        enableTopPadding = true;
        enableBottomPadding = true;
    }

    @Override
    public void initView(String title) {
        int pagerHeight = DensityUtils.scaleSize(160.0f);
        // A null cursor means init adds no indicator view, so the cursor height of 0 has no
        // effect.
        init(getContext(),null,pagerHeight, 0, null,2000);
        setPagerOffset(DensityUtils.scaleSize(285.0f), DensityUtils.scaleSize(8.0f));
        transformer = new ProductSmallPageTransformer();
        setPageTransformer(true, transformer);
        // Five pages on each side stay built, so the neighbouring cards drawn in the wide side
        // padding are kept rather than recreated.
        setOffscreenPageLimit(5);
    }

    @Override
    public boolean isLegal(@NonNull FloorEntity e) {
        return false;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void update(@NonNull FloorEntity entity) {
        if (entity != null && entity.groupList != null && entity.groupList.size() > 0) {
            this.id = entity.p_babelId;
            IBabelGroupEntity group = entity.groupList.get(0);
            if (group instanceof WaresEntity) {
                setAdapter(new CarouselProductSmallPagerAdapter(getContext(), entity, this));
            }
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // transformer is null until initView has run, so a floor that was never initialised is
        // left alone.
        if (transformer!=null) {
            resetSizeForConfigChange(DensityUtils.scaleSize(160.0f), 0);
            setPagerOffset(DensityUtils.scaleSize(285.0f), DensityUtils.scaleSize(8.0f));
            transformer.verticalOffset = DensityUtils.scaleSize(8.0f);
            requestLayout();
        }
    }

}
