/*
 * Shows a floor's guide entries as a paged, wrapping carousel with a "current/total" text
 * indicator. While no adapter exists, update binds a floor at once. After that it posts each floor
 * to a Handler and drops the previous pending post, so only the newest floor gets bound. bindFloor
 * keeps qualifying entries for style "3" or "4" and pads the page list so swiping can wrap. It
 * hands that list to one reused adapter and sets the visible flag that onMeasure reads. initView
 * attaches the page-change listener.
 */
package com.weltetia.common.babel.view.view;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.babel.callback.FloorView;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.model.entity.GuideEntity;
import com.weltetia.common.babel.view.adapter.BabelGuidePagerAdapter;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.util.ArrayList;
import java.util.List;

public class BabelHorizontalGuideView extends FrameLayout implements FloorView {
    final String TAG = BabelHorizontalGuideView.class.getSimpleName();
    /**
     * Page list given to the adapter, emptied and refilled by each bindFloor; when looping it
     * holds the real pages plus three padding copies.
     */
    List<GuideEntity> pageItems = new ArrayList<>();
    ViewPager mViewPager;
    TextView pageIndicator;
    /**
     * totalPage counts real pages only; currentPage starts at 1 when looping because index 0 holds
     * the wrap copy of the last page.
     */
    int totalPage;
    int currentPage;
    boolean looping = false;
    private BabelGuidePagerAdapter pagerAdapter;
    private String styleId;
    /**
     * Latest posted rebind; update removes it before posting a new one, so floors arriving in a
     * burst collapse into a single bind of the newest.
     */
    private GuideUpdateTask pendingUpdate;
    private Handler mHandler = new Handler();
    /**
     * This flag is cleared when a floor has no usable entries, and onMeasure then collapses the
     * view to 1 px high. bindFloor sets it back to true once it keeps entries.
     */
    private boolean visible = true; // 当前是否可见
    Context mContext;

    // 上报当前楼层的点击事件
    static void sendClickMta(BabelHorizontalGuideView view, String eventId, String eventParam) {
        if (view.mFloorEntity != null) {
            JDMtaUtils.onClick(view.mContext, eventId, view.mFloorEntity.p_activityId, eventParam, view.mFloorEntity.p_pageId);
        }
    }

    private void init(Context context) {
        this.mContext = context;
        LayoutInflater.from(mContext).inflate(R.layout.babel_horizontal_daogou,this);
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        pageIndicator = (TextView) findViewById(com.weltetia.app.pay.R.id.tv);
    }

    public BabelHorizontalGuideView(Context context) {
        super(context);
        init(context);
    }

    public BabelHorizontalGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    FloorEntity mFloorEntity;
    @Override
    public void update(FloorEntity entity){
        // A null floor, null list or empty list only clears visible; pages already bound stay in
        // the adapter.
        if(entity!=null && entity.guideInfos!=null && entity.guideInfos.size()!=0){
            // Before the first successful bind there is no adapter, so the floor is bound
            // synchronously; afterwards the rebind waits for the Handler's queue.
            if (pagerAdapter == null) {
                bindFloor(entity);
            }else {
                if (pendingUpdate != null) {
                    mHandler.removeCallbacks(pendingUpdate);
                }
                pendingUpdate = new GuideUpdateTask(entity);
                mHandler.post(pendingUpdate);
            }
        }else{
            visible = false;
        }
    }

    /**
     * Rebinds with the floor captured when it was posted, not whatever mFloorEntity holds when it
     * runs.
     */
    final class GuideUpdateTask implements Runnable {

        FloorEntity floor;

        GuideUpdateTask(FloorEntity floor) {
            this.floor = floor;
        }

        @Override
        public final void run() {
            bindFloor(floor);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (visible) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            // Width is taken from the spec's size whatever its mode.
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), 1);
        }
    }

    private void bindFloor(FloorEntity entity){
        mFloorEntity = entity;

        styleId = mFloorEntity.styleId;
        List<GuideEntity> entList = mFloorEntity.guideInfos;
        pageItems.clear();

        List<GuideEntity> entList2 = new ArrayList<GuideEntity>();
        // Reset first so a floor with fewer than two pages does not keep looping from the previous
        // bind.
        looping = false;
        if (entList != null) {
            final int len = entList.size();
            GuideEntity firstEntity = new GuideEntity();
            GuideEntity lastEntity = new GuideEntity();
            // Only indices 0 through 5 are examined, so at most six entries become pages; for any
            // styleId other than "3" or "4" nothing is kept and the floor collapses.
            for (int i = 0; i < len && i <= 5; i++) {
                //如果是三个商品的模板取数据时跳过商品数不足3个的
                if ("3".equals(styleId)){
                    if (entList.get(i)==null||entList.get(i).waresList ==null||entList.get(i).waresList.size()<3){
                        continue;
                    }
                    entList2.add(entList.get(i));
                }
                //如果是四个商品的模板取数据时跳过商品数不足4个的
                else if ("4".equals(styleId)){
                    if (entList.get(i)==null||entList.get(i).waresList ==null||entList.get(i).waresList.size()<4){
                        continue;
                    }
                    entList2.add(entList.get(i));
                }
            }

            // The indicator always starts at "1/N"; with nothing kept it reads "1/0" before the
            // early return below.
            totalPage = entList2.size();
            pageIndicator.setText("1/" + totalPage);
            if(totalPage >= 2) {
                looping = true;
                currentPage = 1;
            } else {
                currentPage = 0;
            }
            // For pages e0, e1, e2 this loop yields [e2, e0, e1, e2], and the block after it
            // appends e0 and e1, giving [e2, e0, e1, e2, e0, e1]; each end carries a copy of its
            // neighbour across the wrap.
            for (int i = 0; i < totalPage; i++) {
                GuideEntity entity = entList2.get(i);
                if (entity != null) {
                    pageItems.add(entity);
                    if(i == 0){
                        firstEntity = entity;
                        // firstEntity and lastEntity end up as the first and second kept pages,
                        // the copies appended after the last real page.
                        lastEntity = entity;
                    }
                    if(1 == i) {
                        lastEntity = entity;
                    }
                    if(i==totalPage-1 && looping){
                        pageItems.add(0,entity);
                    }
                }
            }
            if(looping){
                pageItems.add(firstEntity);
                pageItems.add(lastEntity);
            }
        }
        // An empty list leaves the adapter and pager untouched and only flags the view for
        // collapsing.
        if(pageItems.size() == 0){
            visible = false;
            return;
        }
        visible = true;

        mViewPager.setPageTransformer(true, new ScalePageTransformer());

        // The adapter and its click listener are created once; later binds push new data and set
        // the adapter on the pager again so it rebuilds its pages.
        if (pagerAdapter == null) {
            pagerAdapter = new BabelGuidePagerAdapter(mContext, pageItems, styleId);
            mViewPager.setAdapter(pagerAdapter);
            pagerAdapter.setGuideClickListener(new GuidePagerListener(this));
        }else {
            pagerAdapter.setData(pageItems,styleId);
            mViewPager.setAdapter(pagerAdapter);
        }


        if(looping) {
            // With six items the pager keeps four pages off-screen on each side; from 13 items up
            // the earlier limit stays in place.
            if (pageItems.size()<13)
            mViewPager.setOffscreenPageLimit(pageItems.size() - 2);
            // Opens on index 1, the first real page, with the wrap copy at index 0 to its left.
            mViewPager.setCurrentItem(1);
        }

    }

    @Override
    public void initView(String cacheKey) {
        mViewPager.setOnPageChangeListener(new HorizontalGuidePageListener(this));
    }

    /**
     * Shrinks pages vertically as they leave the centre: full height within half a page of it, 0.9
     * from a full page away, and a linear ramp between.
     */
    static final class ScalePageTransformer implements ViewPager.PageTransformer {
        @Override
        public final void transformPage(View view, float position) {
            if (position < -1) { // [-Infinity,-1)
                // This page is way off-screen to the left.
                view.setScaleY(0.9f);
            } else if (position >= -1 && position < -0.5) { // [-1,-0.5)
                // At position -0.75 this gives 0.25 / 5 + 0.9 = 0.95; it meets 0.9 at -1 and 1.0
                // at -0.5, so the scale never jumps.
                view.setScaleY((position + 1f) / 5 + 0.9f);
            } else if (position >= -0.5 && position <= 0.5) { // [-0.5,0.5]
                view.setScaleY(1f);
            } else if (position >= 0.5 && position < 1) { // [0.5,1)
                // Mirror of the left side: position 0.75 gives 1 - 0.25 / 5 = 0.95.
                view.setScaleY(1f - (position - 0.5f) / 5);
            } else if (position >= 1) { // [1,+Infinity)
                // This page is way off-screen to the right.
                view.setScaleY(0.9f);
            }
        }
    }
}
