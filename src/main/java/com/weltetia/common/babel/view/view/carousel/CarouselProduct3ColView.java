/*
 * A three-column product carousel floor. initView sizes the pager and a CursorLayout indicator and
 * sets a 1000 ms page-scroll animation. update installs a CarouselProduct3ColPagerAdapter when the
 * floor's first group holds wares. After a configuration change the pager height is recomputed
 * from the screen width.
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
import com.weltetia.common.babel.view.adapter.CarouselProduct3ColPagerAdapter;
import com.weltetia.common.babel.view.view.carousel.cursor.CursorLayout;

/**
 * 三列商品楼层
 */
public class CarouselProduct3ColView extends CarouselProductView implements FloorView<FloorEntity> {

    public CarouselProduct3ColView(Context context) {
        super(context);
        setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public void initView(String title) {
        CursorLayout cursor = new CursorLayout(getContext());
        // The height is a fixed 73 dp plus a third of the screen width minus 30 dp; e.g. if 73 dp
        // is 219 px, 30 dp is 90 px and the screen is 1080 px, it is 219 + (1080 - 90) / 3 = 549
        // px.
        int pagerHeight = DensityUtils.dip2px(73.0f)+(DensityUtils.getScreenWidth()-DensityUtils.dip2px(30.0f))/3;
        init(getContext(),null,pagerHeight, DensityUtils.dip2px(31.0f), cursor,1000);
    }

    @Override
    public boolean isLegal(FloorEntity e) {
        return false;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void update(FloorEntity entity) {
        if (entity != null && entity.groupList != null && entity.groupList.size() > 0) {
        	id = entity.p_babelId;
            IBabelGroupEntity group = entity.groupList.get(0);
            if (group instanceof WaresEntity) {
                setAdapter(new CarouselProduct3ColPagerAdapter(getContext(), entity, this));
            }
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (pager!=null && pager.getLayoutParams()!= null) {
            // Same formula as in initView, so the height follows the new screen width.
            pager.getLayoutParams().height = DensityUtils.dip2px(73.0f)+(DensityUtils.getScreenWidth()-DensityUtils.dip2px(30.0f))/3;
        }
    }



}
