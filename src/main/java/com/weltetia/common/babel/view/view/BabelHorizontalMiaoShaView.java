/*
 * Horizontal product list floor with an optional "more" footer, built on
 * MallFloor_PanicRecyclerView. initView creates the layout manager, adapter and footer, so it must
 * precede update. update applies the background and scroll reset at once and empties the list
 * right away when there are no wares. Otherwise it posts the binding as a Runnable on the
 * activity's handler, cancelling any earlier one so only the newest floor is bound. Products and
 * stage status come from the entries at the floor's checked tab position.
 */
package com.weltetia.common.babel.view.view;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_PanicRecyclerView;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.babel.callback.FloorView;
import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.view.adapter.BabelHorizontalMiaoShaAdapter;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;

public class BabelHorizontalMiaoShaView extends MallFloor_PanicRecyclerView implements FloorView {

    FloorEntity floorEntity;
    private BabelHorizontalMiaoShaAdapter adapter;
    private MiaoShaBindTask bindTask;
    private View footerView;
    /**
     * Floor number joined with the checked tab position, e.g. floor "7" on tab 2 gives "72"; a
     * change means a different floor or tab.
     */
    private String floorKey;
    BaseActivity activity;

    public BabelHorizontalMiaoShaView(BaseActivity activity) {
        super(activity);
        this.activity=activity;
        // 20 dp in pixels, stored in a field inherited from the parent class.
        footerOffset = DPIUtil.dip2px(20);
    }

    @Override
    public void initView(String cacheKey) {
        setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, DPIUtil.dip2px(182.0F)));
        LinearLayoutManager layoutManager=new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        setLayoutManager(layoutManager);
        adapter=new BabelHorizontalMiaoShaAdapter(activity);
        setAdapter(adapter);
        footerView= ImageUtil.inflate(activity,R.layout.home_shop_recycler_view_footer,null);
        footerView.setAlpha(0.6F);
        RecyclerView.LayoutParams VHParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DPIUtil.dip2px(182.0F));
        footerView.setLayoutParams(VHParams);
        footerView.setOnClickListener(new HorizontalMiaoShaClickListener(this));
        setFooterListener(new HorizontalMiaoShaPanicListener(this));
    }

    @Override
    public void update(FloorEntity floorEntity) {
        if(floorEntity ==null){
            return;
        }
        this.floorEntity = floorEntity;

        // Only sameColor 1 paints the floor's own color, with transparent as the parser's
        // fallback; any other value removes the background.
        if (floorEntity.sameColor == 1){
            setBackgroundColor(BabelColorUtils.parseColor(floorEntity.backgroundColor,Color.TRANSPARENT));
        }else {
            setBackgroundDrawable(null);
        }

        // Skipped on the first update while floorKey is still null, so the list jumps back to the
        // start only when floor or tab changes.
        if (!TextUtils.isEmpty(floorKey) && !floorKey.equals(floorEntity.floorNum + floorEntity.p_checkedTabPosition)) {
            scrollToPosition(0);
        }
        floorKey = floorEntity.floorNum + floorEntity.p_checkedTabPosition;
        if(floorEntity.waresList==null||floorEntity.waresList.isEmpty()){
            // The pending bind is cancelled so it cannot refill the list after it is emptied here.
            if (bindTask != null) {
                activity.getHandler().removeCallbacks(bindTask);
            }
            adapter.setData(new ArrayList<>(), 0);
            adapter.setFooterView(null);
            setFooterVisible(false);
            adapter.notifyDataSetChanged();
            return;
        }
        if (bindTask != null) {
            activity.getHandler().removeCallbacks(bindTask);
        }
        // Posting defers the adapter change to a later pass of the handler's queue.
        bindTask = new MiaoShaBindTask(floorEntity);
        activity.getHandler().post(bindTask);
    }

    public final class MiaoShaBindTask implements Runnable {

        FloorEntity floorEntity;

        public MiaoShaBindTask(FloorEntity floorEntity) {
            this.floorEntity = floorEntity;
        }

        @Override
        public final void run() {
            // Relies on p_checkedTabPosition being a valid index into both waresList and a
            // non-null tabList.
            if (adapter != null && floorEntity.waresList != null && floorEntity.waresList.size() > 0) {
                int checkedTabPosition = floorEntity.p_checkedTabPosition;
                adapter.setData(floorEntity.waresList.get(checkedTabPosition).productInfoList, floorEntity.tabList.get(checkedTabPosition).stageStatus);
                // The footer needs showMore equal to 1 and a jump whose des text is non-empty;
                // otherwise it is removed and hidden.
                if (floorEntity.waresListConfig != null && floorEntity.waresListConfig.showMore == 1 && floorEntity.waresListConfig.jump != null && !TextUtils.isEmpty(floorEntity.waresListConfig.jump.getDes())){
                    adapter.setFooterView(footerView);
                    setFooterVisible(true);
                }else {
                    adapter.setFooterView(null);
                    setFooterVisible(false);
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

}
