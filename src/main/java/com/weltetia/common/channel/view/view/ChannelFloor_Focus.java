/*
 * Shows a floor that holds a single carousel banner. getLastFloorId creates the carousel on its
 * first call and rebinds the floor's pictures through CarouselBannerHelper on every call. It
 * returns the next view id to its caller.
 */
package com.weltetia.common.channel.view.view;

import android.view.ViewGroup;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.channel.model.entity.FloorEntity;
import com.weltetia.common.channel.view.view.a.CarouselBannerHelper;
import com.weltetia.jdsdk.utils.DPIUtil;

public class ChannelFloor_Focus extends ChannelBaseFloor {
    private BaseActivity activity;
    private ChannelCarouseFigureView carouselView;
    private CarouselBannerHelper carouselHelper;
    private ViewGroup parentView;

    public ChannelFloor_Focus(BaseActivity activity) {
        super(activity);
        this.activity = activity;
    }

    public void setParent(ViewGroup parent) {
        this.parentView = parent;
    }

    @Override
    protected int getMinItemCount() {
        return 1;
    }

    @Override
    protected int getLastFloorId(FloorEntity floorEntity, int lastId) {
        if (carouselView == null) {
            carouselView = new ChannelCarouseFigureView(activity);
            // The height keeps the floor's aspect ratio at screen width, using integer math; for
            // example, 1080 × 300 / 750 = 432.
            carouselView.init(activity, parentView, DPIUtil.getWidth() * floorEntity.height/ floorEntity.width);
            carouselView.setScrollTarget(false, this);
            carouselView.setId(lastId + 1);
            addView(carouselView);
        }
        if (carouselHelper == null) {
            carouselHelper = new CarouselBannerHelper();
        }
        carouselHelper.bindBanner(activity, carouselView, floorEntity.picList);
        // This is the id given to the carousel when it was created.
        return lastId +1;
    }

    @Override
    protected ChannelBaseFloor createFloor(String type, int lastId) {
        return null;
    }
}
