/*
 * Shows the first product group of a floor as a horizontal list with an optional "more" footer.
 * The constructor sets the horizontal layout manager and the scroll listener; initView then has to
 * run before update, because it creates the footer and the adapter. update stores the entity,
 * resets the scroll when the floor number changes and posts a WaresUpdateTask to the main looper,
 * cancelling an earlier pending task so only the latest data is applied. The task fills the
 * adapter from the first entry of groupList when it is a WaresEntity, and shows the footer only
 * when showMore is 1 and the jump has a non-empty des.
 */
package com.weltetia.common.babel.view.view.floor;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.weltetia.app.mall.R;
import com.weltetia.common.babel.callback.BabelExposureCallback;
import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.common.utils.LayoutUtils;
import com.weltetia.common.babel.common.utils.view.HorizontalMoreRecyclerView;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.model.entity.WaresEntity;
import com.weltetia.common.babel.presenter.contract.FloorView;
import com.weltetia.common.babel.view.adapter.BabelHorizontalRecyclerAdapter;
import com.weltetia.common.babel.view.view.BabelBackgroundUtils;
import com.weltetia.common.utils.ImageUtil;

import java.util.ArrayList;

public class BabelHorizontalRecyclerView extends HorizontalMoreRecyclerView implements FloorView<FloorEntity> {

    private BabelHorizontalRecyclerAdapter adapter;
    private View footerView;

    Context context;
    FloorEntity entity;
    /**
     * Service manager taken from the floor's babelEngine; when new data has no engine, the one
     * from an earlier update is kept, and it is passed to the adapter together with the products.
     */
    private BabelExposureCallback engine;
    /**
     * The last posted task, which may not have run yet; it is kept so that a newer update, or an
     * empty group list, can remove it from the handler.
     */
    private WaresUpdateTask pendingUpdate;
    @Override
    public void initView(String template) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(195.0F));
        setLayoutParams(params);
        LayoutUtils.adjustLayout(this);

        initFooter();

        adapter = new BabelHorizontalRecyclerAdapter(context);
        setAdapter(adapter);
    }

    /**
     * Main-looper handler, so each task runs on the UI thread in a later message, not inside
     * update.
     */
    private Handler mHandler =  new Handler(Looper.getMainLooper());

    /**
     * Holds the entity given to one update; run() reads this reference, not the view's entity
     * field.
     */
    public class WaresUpdateTask implements Runnable {
        FloorEntity entity;


        public WaresUpdateTask(FloorEntity entity) {
            this.entity = entity;
        }

        @Override
        public void run() {
            // groupList is checked again at run time, and an empty list makes the task do nothing.
            if(adapter != null && entity.groupList!= null && entity.groupList.size() > 0){
                //目前只支持一个商品组
                if(entity.groupList.get(0) instanceof WaresEntity)
                    adapter.updateDatas(((WaresEntity) entity.groupList.get(0)).productInfoList, engine);

                // The footer needs all four conditions: the config is present, showMore is 1, a
                // jump is set and jump.des is non-empty; if any one fails, the footer is hidden.
                if( (((FloorEntity) entity).waresListConfig != null) && (((FloorEntity) entity).waresListConfig.showMore == 1) && (((FloorEntity) entity).waresListConfig.jump != null) && !TextUtils.isEmpty(((FloorEntity) entity).waresListConfig.jump.des)){
                    adapter.setFooterView(footerView);
                    setTouchEnabled(true);
                    // Exposure is set and sent only when the footer is shown.
                    adapter.setExposure(entity.p_babelId, ((FloorEntity) entity).waresListConfig.expoSrv);
                    adapter.sendExposure();
                } else {
                    adapter.setFooterView(null);
                    setTouchEnabled(false);
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * -1 until the first update, so the first update does not reset the scroll.
     */
    private int lastFloorNum = -1;
    @Override
    public void update(@NonNull FloorEntity data) {
        this.entity = data;
        if(data.babelEngine != null)
            engine = data.babelEngine.getServiceManager();

        // Example: floor 4 followed by floor 7 scrolls back to item 0, while floor 4 twice keeps
        // the scroll position.
        if(lastFloorNum >= 0 && lastFloorNum != data.p_localFloorNum){
            scrollToPosition(0);
        }
        lastFloorNum = data.p_localFloorNum;
        BabelBackgroundUtils.applyBackground(data.sameColor, this, BabelColorUtils.parseColor(data.backgroundColor, Color.TRANSPARENT));

        if(data.groupList!= null && !data.groupList.isEmpty()){
            if (pendingUpdate != null) {
                // Removes a task that has not run yet, so older data cannot overwrite this update.
                mHandler.removeCallbacks(pendingUpdate);
            }
            pendingUpdate = new WaresUpdateTask(data);
            mHandler.post(pendingUpdate);
        } else {
            // Cancelled here too, so a pending task for earlier data does not fill the list again
            // after it is cleared.
            if (pendingUpdate != null) {
                mHandler.removeCallbacks(pendingUpdate);
            }
            // Clears the list at once, unlike the non-empty path, which is posted.
            adapter.updateDatas(new ArrayList(), null);
            adapter.setFooterView(null);
            setTouchEnabled(false);
            adapter.notifyDataSetChanged();
        }
    }

    protected void initFooter() {
        footerView = ImageUtil.inflate(context, R.layout.home_shop_recycler_view_footer, null);
        footerView.setAlpha(0.6f);
        // 195dp, the same height initView gives the row.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, DensityUtils.dip2px(195.0F));
        footerView.setLayoutParams(params);
        // Taps go to RecyclerMoreClickListener and load-more gestures to
        // HorizontalRecyclerMoreListener, and both are given this view.
        footerView.setOnClickListener(new RecyclerMoreClickListener(this));

        setOnLoadMoreListener(new HorizontalRecyclerMoreListener(this));
    }

    /**
     * The layout manager is set here at construction, not in initView.
     */
    public BabelHorizontalRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public void init(Context context) {
        this.context = context;
        this.setOnScrollListener(scrollListener);
        LinearLayoutManager llm = new LinearLayoutManager(context);
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.setLayoutManager(llm);
    }

    /**
     * Field initialisers run before the constructor body, so this listener already exists when
     * init registers it.
     */
    private RecyclerView.OnScrollListener scrollListener = new HorizontalRecyclerScrollListener(this);

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            if (this == null || this.getLayoutManager() == null) return super.onTouchEvent(ev);
        }
        return super.onTouchEvent(ev);
    }
}
