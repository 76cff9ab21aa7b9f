/*
 * Shows a floor's guide entries as a scaling ViewPager with a "1/N" text indicator, and collapses
 * to a strip one pixel high when no entry qualifies. update binds the first entity directly. Once
 * an adapter exists, update posts a GuideUpdateRunnable through mHandler instead, cancelling any
 * still pending so only the latest entity is bound. bindEntity runs fillGuideList, which filters
 * entries by styleId and, for two or more pages, pads guideList with wrap-around copies before the
 * adapter and pager are set. The visible flag, shared by update, bindEntity and onMeasure, decides
 * the measured height.
 */
package com.weltetia.common.babel.view.view.floor;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.model.entity.GuideEntity;
import com.weltetia.common.babel.presenter.contract.FloorView;
import com.weltetia.common.babel.view.adapter.BabelGuidePagerAdapter;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 横滑，导购
 *
 */
public class BabelHorizontalGuideView extends FrameLayout implements FloorView<FloorEntity> {
    final String TAG = BabelHorizontalGuideView.class.getSimpleName();
    ViewPager mViewPager;
    TextView pageIndicator;
    int totalPage;
    int currentPage;
    /**
     * Pages handed to the adapter. In carousel mode it holds the real pages plus three wrap-around
     * copies, so the first real page sits at index 1.
     */
    List<GuideEntity> guideList = new ArrayList<>();
    /**
     * True when at least two pages survive filtering; set in fillGuideList and read in bindEntity.
     */
    boolean isCarousel = false;
    private Context mContext;
    private FloorEntity mFloorEntity;
    private String styleId;
    private BabelGuidePagerAdapter pagerAdapter;

    private GuideUpdateRunnable pendingUpdate;
    /**
     * Uses the looper of the thread that constructs the view; update posts deferred binds here.
     */
    private Handler mHandler = new Handler();
    /**
     * Read by onMeasure: false collapses the view to one pixel in height.
     */
    private boolean visible = true;

    public BabelHorizontalGuideView(Context context) {
        super(context);
        init(context);
    }

    /**
     * 自己定义的布局（layout）时，一般由该构造函数进行初始化实例
     */
    public BabelHorizontalGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        LayoutInflater.from(mContext).inflate(R.layout.babel_horizontal_daogou, this);
        mViewPager = ((ViewPager) findViewById(com.weltetia.common.R.id.viewPager));
        pageIndicator = (TextView) findViewById(com.weltetia.common.R.id.tv);
    }

    @Override
    public void initView(String template) {
        mViewPager.setOnPageChangeListener(new GuidePageChangeListener(this));
    }

    @Override
    public void update(@NonNull FloorEntity entity) {
        // Missing or empty guide data only clears visible; the current pages and adapter are left
        // as they are.
        if (entity == null || entity.guideInfos == null || entity.guideInfos.size() == 0) {
            visible = false;
        } else {
            // The first bind runs inline. Later ones are deferred and coalesced, so rapid updates
            // bind only the last entity.
            if (pagerAdapter == null) {
                bindEntity(entity);
            } else {
                if (pendingUpdate != null) {
                    mHandler.removeCallbacks(pendingUpdate);
                }
                pendingUpdate = new GuideUpdateRunnable(entity);
                mHandler.post(pendingUpdate);
            }
        }
    }

    private void fillGuideList(List<GuideEntity> infos) {
        guideList.clear();
        List<GuideEntity> filterList = new ArrayList<>();
        GuideEntity firstGuide = new GuideEntity();
        GuideEntity secondGuide = new GuideEntity();
        isCarousel = false;

        if (null != infos) {
            // Only the first six entries (indices 0 to 5) are considered. A styleId other than "3"
            // or "4" keeps none, which later hides the view.
            for (int i = 0; i < infos.size() && i <= 5; i++) {
                if ("3".equals(styleId)) {//三品
                    if (infos.get(i) != null && infos.get(i).waresList != null && infos.get(i).waresList.size() >= 3) {
                        filterList.add(infos.get(i));
                    }
                } else if ("4".equals(styleId)) {//四品
                    if (infos.get(i) != null && infos.get(i).waresList != null && infos.get(i).waresList.size() >= 4) {
                        filterList.add(infos.get(i));
                    }
                }
            }

            totalPage = filterList.size();
            // The indicator restarts at the first page here, e.g. "1/4" for four kept entries, or
            // "1/0" when none are kept.
            pageIndicator.setText("1" + "/" + totalPage);
            if (totalPage >= 2) {
                isCarousel = true;
            }
            // Builds the carousel order: kept pages A, B, C become [C, A, B, C, A, B], with the
            // last page prepended and the first two appended afterwards.
            for (int i = 0; i < totalPage; i++) {
                GuideEntity guideInfos = filterList.get(i);
                if (guideInfos != null) {
                    guideList.add(guideInfos);
                    if (i == 0) {
                        secondGuide = guideInfos;
                        firstGuide = guideInfos;
                    }
                    if (1 == i) {
                        secondGuide = guideInfos;
                    }

                    if (i == totalPage - 1) {
                        if (isCarousel)
                            guideList.add(0, guideInfos);
                    }
                }
            }
            if (isCarousel) {
                guideList.add(firstGuide);
                guideList.add(secondGuide);
            }
        }
    }

    /**
     * Reports a click with the bound floor's activity and page ids; nothing is sent before the
     * first bind.
     */
    final void onClickMta(String eventId, String label) {
        if (mFloorEntity != null) {
            JDMtaUtils.onClick(mContext, eventId, mFloorEntity.p_activityId, label, mFloorEntity.p_pageId);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (visible) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            // Keeps the parent's width but reports a height of one pixel, so a hidden floor takes
            // almost no space while staying in the layout.
            int widthSize = MeasureSpec.getSize(widthMeasureSpec);
            setMeasuredDimension(widthSize, 1);
        }
    }

    private void bindEntity(FloorEntity entity) {
        this.mFloorEntity = entity;
        styleId = entity.styleId;
        fillGuideList(entity.guideInfos);
        if (guideList.size() == 0) {
            visible = false;
        } else {
            visible = true;
            mViewPager.setPageTransformer(true, new ScalePageTransformer2());
            // The adapter and its click listener are created once. Later binds swap the data and
            // set the adapter again so the pager rebuilds its pages.
            if (pagerAdapter == null) {
                pagerAdapter = new BabelGuidePagerAdapter(mContext, guideList, styleId, mFloorEntity.p_babelId);
                mViewPager.setAdapter(pagerAdapter);
                pagerAdapter.setListener(new GuideItemClickListener(this));
            } else {
                pagerAdapter.setData(guideList, styleId);
                mViewPager.setAdapter(pagerAdapter);
            }
            if (isCarousel) {
                // Keeps every item except two alive off screen; e.g. three real pages give six
                // items and a limit of four. With at most six real pages, the list holds at most
                // nine items and never reaches 13.
                if (guideList.size() < 13) {
                    mViewPager.setOffscreenPageLimit(guideList.size() - 2);
                }
                // Index 1 is the first real page, since index 0 holds the copy of the last one.
                mViewPager.setCurrentItem(1);
            }
        }
    }

    /**
     * Shrinks pages vertically with distance from the centre: scale 1 within ±0.5 of the current
     * page, 0.9 beyond ±1 and linear in between. For example, position 0.75 gives 1 - 0.25/5 =
     * 0.95, and -0.75 gives 0.9 + 0.25/5 = 0.95.
     */
    static class ScalePageTransformer2 implements ViewPager.PageTransformer {

        @Override
        public void transformPage(View page, float position) {
            if (position < -1) {    //[-Infinity,-1)
                //页卡在-1位置的空间，滑出左侧之外
                page.setScaleY(0.90f);
            } else if (position >= -1 && position < -0.5) {
                //页卡在-1到-0.5位置的空间，往左滑
                //缩放从0.9渐变到1
                page.setScaleY(0.90f + (position + 1) / 5);
            } else if (position >= -0.5 && position <= 0.5) {
                //[-0.5,0.5]：当前页卡，不缩放
                page.setScaleY(1);
            } else if (position >= 0.5 && position < 1) {
                //缩放从1渐变到0.9
                page.setScaleY(1 - (position - 0.5f) / 5);
            } else if (position >= 1) {
                page.setScaleY(0.90f);
            }
        }
    }

    /**
     * Carries the entity to bind later; update removes any pending instance before posting a new
     * one.
     */
    class GuideUpdateRunnable implements Runnable {
        FloorEntity entity;

        GuideUpdateRunnable(FloorEntity entity) {
            this.entity = entity;
        }

        @Override
        public void run() {
            bindEntity(entity);
        }
    }
}
