/*
 * Feeds a floor's pictures into a carousel and sizes its pager. update does not touch the views
 * directly. Instead it posts a FloorUpdateTask to the activity's handler, first removing any task
 * still pending, so only the latest entity is applied. The task's run resizes the pager from the
 * design ratio, refills the picture list, refreshes the adapter and indicator, then picks the page
 * to show. Resume and pause events are passed to the carousel's own onResume and onPause.
 */
package com.weltetia.common.babel.view.view;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.weltetia.app.mall.utils.ui.view.CarouseFigureImagePagerAdapter;
import com.weltetia.app.mall.utils.ui.view.CarouselFigureView;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.model.entity.PicEntity;
import com.weltetia.common.babel.callback.FloorView;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.List;

public class BabelCarouselFigureView extends CarouselFigureView implements FloorView {
    List<PicEntity> list;
    String activityId;
    String pageId;
    private FloorUpdateTask updateTask;
    /**
     * floorNum of the last entity applied while the pager had an adapter. It stays empty until
     * then, which marks the first showing.
     */
    private String floorNum;
    /**
     * Pager height last set, in pixels; layout params are replaced only when a new value differs.
     */
    private int height;
    private BaseActivity activity;

    public BabelCarouselFigureView(BaseActivity context) {
        super(context);
        activity = context;
    }

    @Override
    public void initView(String style) {
        // The list is created here, so initView must run before any update task.
        list = new ArrayList<>();
        initCarousel(activity, null, 0);
        setAdapterListener(new CarouselAdapterListener(this));
    }

    @Override
    public void update(FloorEntity entity) {
        if(updateTask != null){
            activity.getHandler().removeCallbacks(updateTask);
        }
        updateTask = new FloorUpdateTask(entity);
        activity.getHandler().post(updateTask);
    }

    @Override
    public void onEventMainThread(BaseEvent event) {
        super.onEventMainThread(event);
        switch (event.getType()) {
            case "babel_module_onresume":
                onResume();
                break;
            case "babel_module_onpause":
                onPause();
                break;
        }
    }


    public final class FloorUpdateTask implements Runnable {
        FloorEntity floorEntity;

        public FloorUpdateTask(FloorEntity floorEntity) {
            this.floorEntity = floorEntity;
            // These assignments happen when update is called, before the posted run executes.
            if (floorEntity != null) {
                setId(floorEntity.babelId);
                activityId = floorEntity.activityId;
                pageId = floorEntity.pageId;
            }
        }

        @Override
        public final void run() {
            // A missing pager or missing data empties the list. When an adapter exists, it is
            // refreshed with no indicator dots.
            if (viewPager == null || floorEntity == null || floorEntity.adsList == null) {
                list.clear();
                if (viewPager != null && viewPager.getAdapter() != null) {
                    viewPager.getAdapter().notifyDataSetChanged();
                    setIndicatorCount(0);
                }
                return;
            } else if (floorEntity.width > 0 && floorEntity.height > 0) {
                // The design-ratio height loses 20dp when externalBorder is 1.
                int tempHeight = DPIUtil.getWidthByDesignValue(floorEntity.height, floorEntity.width) -
                        (floorEntity.externalBorder == 1 ? DPIUtil.dip2px(20) : 0);
                if (tempHeight != height) {
                    FrameLayout.LayoutParams temp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            tempHeight);
                    temp.setMargins(0, 0, 0, 0);
                    viewPager.setLayoutParams(temp);
                    height = tempHeight;
                }
            }
            list.clear();
            list.addAll(floorEntity.adsList);
            if (viewPager.getAdapter() != null) {
                if (viewPager.getAdapter() instanceof CarouseFigureImagePagerAdapter) {
                    // Data is marked changed only when a floor was shown before and its floorNum
                    // differs from this one.
                    if (!TextUtils.isEmpty(floorNum) && !floorNum.equals(floorEntity.floorNum)) {
                        ((CarouseFigureImagePagerAdapter) viewPager.getAdapter()).markDataChanged(true);
                    }
                }
                viewPager.getAdapter().notifyDataSetChanged();
                setIndicatorCount(viewPager.getRealCount());
                // With two or more pictures, the first showing jumps to item 1 and later ones
                // restore the saved item; one or no picture shows item 0.
                if (list.size() > 1) {
                    if (TextUtils.isEmpty(floorNum)) {
                        viewPager.setCurrentItem(1, false);
                    } else {
                        restoreCurrentItem();
                    }
                } else {
                    viewPager.setCurrentItem(0, false);
                }
                floorNum = floorEntity.floorNum;
            }
        }
    }
}
