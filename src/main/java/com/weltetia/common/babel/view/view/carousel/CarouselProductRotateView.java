/*
 * A rotating product carousel floor with a numeric cursor. initView builds a 305 dp pager with
 * 1500 ms page scrolls and pads it so a 260 dp page sits centered with its neighbours at the
 * edges. It then attaches a ProductRotatePageTransformer that is given the pager's left padding.
 * onConfigurationChanged recomputes that padding and passes it to the transformer again.
 */
package com.weltetia.common.babel.view.view.carousel;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;

import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.model.entity.IBabelGroupEntity;
import com.weltetia.common.babel.model.entity.WaresEntity;
import com.weltetia.common.babel.presenter.contract.FloorView;
import com.weltetia.common.babel.view.adapter.CarouselProductRotatePagerAdapter;
import com.weltetia.common.babel.view.view.carousel.cursor.NumberCursorLayout;

public class CarouselProductRotateView extends CarouselProductView implements FloorView<FloorEntity> {
    private ProductRotatePageTransformer transformer;

    public CarouselProductRotateView(Context context) {
        super(context);
        setBackgroundColor(Color.TRANSPARENT);
        // This is set before initView, because init only adds the 10 dp top spacer when the flag
        // is already true.
        enableTopPadding = true;
    }

    @Override
    public void initView(String title) {
        NumberCursorLayout cursor = new NumberCursorLayout(getContext());
        // Side padding that centers a 260 dp page; e.g. on a 1080 px screen where 260 dp is 780
        // px, each side gets (1080 - 780) / 2 = 150 px.
        int widthMargin = (DensityUtils.getScreenWidth()-DensityUtils.dip2px(260.0f))/2;
        init(getContext(),null,DensityUtils.dip2px(305.0f), DensityUtils.dip2px(25.0f), cursor,1500);
        setPagerOffset(widthMargin, -DensityUtils.dip2px(2.0f));
        transformer = new ProductRotatePageTransformer(pager.getPaddingLeft());
        setPageTransformer(true, transformer);
    }

    @Override
    public boolean isLegal(FloorEntity e) {
        return false;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void update(FloorEntity entity) {
        if (entity != null && entity.groupList != null && entity.groupList.size() > 0) {
            this.id = entity.p_babelId;
            IBabelGroupEntity group = entity.groupList.get(0);
            if (group instanceof WaresEntity) {
                setAdapter(new CarouselProductRotatePagerAdapter(getContext(), entity, this));
            }
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (pager!=null && transformer!=null) {
            int widthMargin = (DensityUtils.getScreenWidth()-DensityUtils.dip2px(260.0f))/2;
            setPagerOffset(widthMargin, -DensityUtils.dip2px(2.0f));
            // The transformer keeps its own copy of the left padding, so it is refreshed after
            // setPagerOffset changes the padding.
            transformer.setPaddingLeft(pager.getPaddingLeft());
            requestLayout();
        }
    }
}
