/*
 * Shows a floor's ad pictures in a paging carousel inherited from CarouselFigureView, and rebinds
 * it whenever the floor data changes. update resizes the pager at once, then posts an UpdateTask
 * on the main looper and cancels any task that has not run yet, so only the newest entity is
 * applied. The task fills the list field, refreshes the adapter and cursor, and picks the starting
 * page. initView must be called before any task runs, because it creates that list. EventBus pause
 * and resume events whose message equals this floor's id pause and resume the carousel.
 */
package com.weltetia.common.babel.view.view.floor;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.weltetia.app.mall.utils.ui.view.CarouseFigureImagePagerAdapter;
import com.weltetia.app.mall.utils.ui.view.CarouselFigureView;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.model.entity.PicEntity;
import com.weltetia.common.babel.presenter.contract.FloorView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class  BabelCarouselFigureView extends CarouselFigureView implements FloorView<FloorEntity> {

    /**
     * Last pager height applied, in pixels. It is 0 until the first sizing, so the layout params
     * are replaced only when the computed height actually changes.
     */
    private int height;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Local floor number of the last entity applied by an UpdateTask; -1 means nothing has been
     * applied yet.
     */
    private int floorNum = -1;
    private Context context;

    private UpdateTask updateTask;
    List<PicEntity> list;
    String activityId;
    String pageId;

    public BabelCarouselFigureView(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void initView(String styleId) {
        list = new ArrayList<>();
        // The context given to the constructor must be a BaseActivity, or this cast throws
        // ClassCastException.
        init((BaseActivity) context, null, 0);
        initListener();
    }

    @Override
    public void update(@NonNull FloorEntity floorEntity) {
        if (updateTask != null) {
            mHandler.removeCallbacks(updateTask);
        }
        if (pager != null && floorEntity.width > 0 && floorEntity.height > 0) {
            // Height is scaled from the entity's width and height, less 20dp when externalBorder
            // is 1. This whole step is skipped when either dimension is zero or negative.
            int tmpHeight = DensityUtils.getScaledHeight(floorEntity.height, floorEntity.width)
                    - (floorEntity.externalBorder == 1 ? DensityUtils.dip2px(20) : 0);
            if (tmpHeight != height) {
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, tmpHeight);
                layoutParams.setMargins(0, 0, 0, 0);
                pager.setLayoutParams(layoutParams);
                height = tmpHeight;
            }
        }
        updateTask = new UpdateTask(floorEntity);
        mHandler.post(updateTask);
    }

    public class UpdateTask implements Runnable {
        FloorEntity entity;

        public UpdateTask(FloorEntity entity) {
            this.entity = entity;
            // The id and the tracking fields are set when the task is created, not when it runs,
            // so they change even if a newer update cancels this task first.
            if (entity != null) {
                setId(entity.p_babelId);
                activityId = entity.p_activityId;
                pageId = entity.p_pageId;
            }
        }

        @Override
        public void run() {
            if (pager != null && entity != null && entity.adsList != null) {
                list.clear();
                list.addAll(entity.adsList);
                if (pager.getAdapter() != null) {
                    if (pager.getAdapter() instanceof CarouseFigureImagePagerAdapter) {
                        // The adapter is marked as changed only when a different floor is shown,
                        // so rebinding the same floor does not flag a change.
                        if (floorNum != entity.p_localFloorNum) {
                            ((CarouseFigureImagePagerAdapter)pager.getAdapter()).markDataChanged(true);
                        }
                    }
                    pager.getAdapter().notifyDataSetChanged();
                    createCursor(pager.getRealCount());
                    if (list.size() > 1) {
                        // The first bind with more than one picture jumps without animation to
                        // index 1; later binds go through toFirstItem instead.
                        if (floorNum == -1) {
                            pager.setCurrentItem(1, false);
                        } else {
                            toFirstItem();
                        }
                    } else {
                        pager.setCurrentItem(0, false);
                    }
                    // This is recorded only when the pager has an adapter, so a bind without one
                    // is treated as a first bind again later.
                    floorNum = entity.p_localFloorNum;
                }
            } else {
                // With no pager or no ads, the list is emptied and the cursor is rebuilt with zero
                // entries, so stale pictures disappear.
                list.clear();
                if (pager != null && pager.getAdapter() != null) {
                    pager.getAdapter().notifyDataSetChanged();
                    createCursor(0);
                }
            }
        }
    }

    private void initListener() {
        setCarouseFigureImageAdapterListener(new CarouselAdapterListener(this));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(BaseEvent event) {
        // Only events whose message equals this view's id act; while id is empty or unset, every
        // event is ignored.
        if (event.getMessage() != null && !TextUtils.isEmpty(id) && id.equals(event.getMessage())) {
            switch (event.getType()) {
                case "babel_module_onpause":// 页面不可见了
                    onPause();
                    break;
                case "babel_module_onresume":// 页面又可见了
                    onResume();
                    break;
                default:
                    break;
            }
        }
    }
}
