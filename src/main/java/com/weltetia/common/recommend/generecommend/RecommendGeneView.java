/*
 * Shows a tab strip above a ViewPager of two-column recommendation grids: one grid per gene tag,
 * or a single fallback grid when no tags arrive. bindData rebuilds the pager content and wires
 * scroll, page and tab listeners that call recommendUtil.manager to load more items, fill a tab on
 * its first visit, or report tab events. notfiyGeneView, the layout toggles and the getters all
 * act on currentView and currentViewIndex, which page selection keeps in step. dispatchTouchEvent
 * records in isTouchView whether a gesture belongs to the list rather than the tab strip. A guide
 * image appears when the server timestamp differs from the stored one and hides after five
 * seconds.
 */
package com.weltetia.common.recommend.generecommend;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.R;
import com.weltetia.common.recommend.RecommendMtaUtils;
import com.weltetia.common.recommend.entity.RecommendGene;
import com.weltetia.common.recommend.entity.RecommendGuide;
import com.weltetia.common.recommend.entity.RecommendItem;
import com.weltetia.common.recommend.entity.RecommendOtherData;
import com.weltetia.common.ui.JDProgressBar;
import com.weltetia.common.utils.CommonUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.sdk.oklog.OKLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 基因推荐tab  每个tab下面都是一个列表数据
 */
public class RecommendGeneView extends LinearLayout {

    private static final String TAG = "RecommendGeneView";
    /**
     * Bound to viewPager in bindData; the page-change and reselect listeners are attached to the
     * strip, not to the pager.
     */
    PagerSlidingTabStrip tabs;
    private RelativeLayout content;
    /**
     * Grid of the selected page; null before bindData and after reset(), in which case the getters
     * fall back to empty results.
     */
    RecommendGeneRecyclerView currentView;

    int currentViewIndex;
    private View tabLayout;
    private View errorLayout;
    private View nodataLayout;

    private RecomGenePagerAdapter pager;
    ViewPager viewPager;
    JDProgressBar bar;
    /**
     * Zero until the first ACTION_DOWN, because the tab layout has no height before layout; after
     * that it is cached and never re-measured.
     */
    private int tabHeight = 0;
    private int topY = 0;
    /**
     * Set on ACTION_DOWN when the list should own the gesture, cleared on UP, CANCEL or
     * forceTouchCancel.
     */
    private boolean isTouchView = false;
    /**
     * Compared with getTop() in dispatchTouchEvent; stays 0 until setHomeTitleStatusHeight is
     * called.
     */
    private int homeTitleStatusHeight;

    /**
     * One entry per tab, indexed like the pages; the fallback branch of bindData does not assign
     * it, so it keeps any previous bind's list, or null.
     */
    List<RecommendGene> recommendGene;
    RecommendGeneUtil recommendUtil;
    /**
     * Shared by every grid's scroll listener: written on each onScrolled, read when scrolling
     * settles.
     */
    boolean isCanLoadMore;
    SimpleDraweeView guidView;

    public RecommendGeneView(Context context) {
        super(context);
        initView(context);
    }

    public RecommendGeneView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);

    }

    public RecommendGeneView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * initView runs before the util is stored, so views exist even while recommendUtil is still
     * null.
     */
    public RecommendGeneView(Context context, RecommendGeneUtil util) {
        super(context);
        initView(context);
        this.recommendUtil = util;
    }


    public RecommendGeneUtil getRecommendUtil() {
        return recommendUtil;
    }

    public void setRecommendUtil(RecommendGeneUtil recommendUtil) {
        this.recommendUtil = recommendUtil;
    }

    /**
     * Builds the tab header and the content area and adds them in that order, tab strip first;
     * unselected tab text is 12dp, tab text size 15dp.
     */
    private void initView(Context context) {
        if (OKLog.D) {
            OKLog.e(TAG, "initView");
        }
        // Inflated with a null parent, so layout params from the XML root are not applied.
        tabLayout = LayoutInflater.from(context).inflate(R.layout.lib_recommend_genetab, null);
        tabs = (PagerSlidingTabStrip) tabLayout.findViewById(R.id.recommend_tabs);
        tabs.setmTabunSelectTextSize(DPIUtil.dip2px(12));
        tabs.setTextSize(DPIUtil.dip2px(15));
        tabs.setmSelectColor(Color.parseColor("#2E2D2D"));

        content = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.lib_recommend_gene_content, null);
        viewPager = (ViewPager) content.findViewById(R.id.viewPager);
        errorLayout = content.findViewById(R.id.loading_error_tips_layout);
        nodataLayout = content.findViewById(R.id.nodata_tips_layout);
        guidView = (SimpleDraweeView) content.findViewById(R.id.guideView);
        bar = (JDProgressBar) content.findViewById(R.id.bar);

        addView(tabLayout);
        addView(content);
    }


    /**
     * Does nothing until recommendUtil is set; each call discards the previous pages and rebuilds
     * the pager and listeners from scratch.
     */
    public void bindData(final Context context, ArrayList<RecommendItem> datas, RecommendOtherData recommendOtherData) {
        if (recommendUtil == null) {
            return;
        }
        if (content != null) {
            // Content is always attached after initView, so every bind inflates a fresh copy and
            // re-fetches viewPager, bar and the tip views; the new copy is re-added after
            // tabLayout.
            if (content.getParent() != null) {
                //从父布局移除，并重新加载
                removeView(content);
                content = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.lib_recommend_gene_content, null);
                viewPager = (ViewPager) content.findViewById(R.id.viewPager);
                errorLayout = content.findViewById(R.id.loading_error_tips_layout);
                nodataLayout = content.findViewById(R.id.nodata_tips_layout);
                guidView = (SimpleDraweeView) content.findViewById(R.id.guideView);
                bar = (JDProgressBar) content.findViewById(R.id.bar);
                addView(content);
            }
        }

        // Captured by onPageSelected, so its index must match the pager position.
        final ArrayList<RecommendGeneRecyclerView> list = new ArrayList<>();
        if (recommendOtherData != null && recommendOtherData.getRecommendGene() != null) {
            tabLayout.setVisibility(View.VISIBLE);
            recommendGene = recommendOtherData.getRecommendGene();
            StringBuilder sb=new StringBuilder();
            for (int i = 0; i < recommendGene.size(); i++) {
                //每个tab都有一个推荐列表
                RecommendGeneRecyclerView geneRecommend = new RecommendGeneRecyclerView(context);
                geneRecommend.setPadding(DPIUtil.dip2px(9), 0, DPIUtil.dip2px(9), 0);
                geneRecommend.setLayoutManager(new GridLayoutManager(context, 2));
                RcomGeneAdapter adapter = null;
                // Only the first tab gets datas and the load-more scroll listener; the others
                // start with no data and are filled through loadGeneData when their page is
                // selected and the adapter reports no items.
                if (i == 0) {
                    //第一行，就是推荐列表数据，所以直接用首页数据源
                    currentView = geneRecommend;
                    currentViewIndex = 0;

                    geneRecommend.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                            super.onScrollStateChanged(recyclerView, newState);
                            // Loading is asked for only once scrolling stops and the last
                            // onScrolled judged the list near its end.
                            if (newState == RecyclerView.SCROLL_STATE_IDLE && isCanLoadMore) {
                                if (recommendUtil != null) {
                                    recommendUtil.manager.loadRecommendData();
                                }
                            }
                        }

                        @Override
                        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                            super.onScrolled(recyclerView, dx, dy);
                            GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                            int visibleItemCount = layoutManager.findFirstVisibleItemPosition();
                            int lastPosition = layoutManager.findLastVisibleItemPosition();
                            //当滑到剩余显示item的2倍时，可以加载更多数据了
                            if (layoutManager.getItemCount() - visibleItemCount <= (lastPosition - visibleItemCount) * 2) {
                                isCanLoadMore = true;
                            } else {
                                isCanLoadMore = false;
                            }
                        }
                    });
                    adapter = new RcomGeneAdapter(datas, recommendUtil, i);
                } else {
                    //第一个以后的基因标签数据源是新创建的
                    adapter = new RcomGeneAdapter(null, recommendUtil, i);
                }
                geneRecommend.setAdapter(adapter);
                list.add(geneRecommend);
                // Builds the exposure string as wareId#tabNumber_ with 1-based tab numbers and
                // -100 for a null gene; wareIds 11 and 22 give "11#1_22#2_".
                sb.append(recommendGene.get(i) != null ? recommendGene.get(i).wareId : -100).append("#").append(i + 1).append("_");
            }
            // Drops the trailing underscore, giving "11#1_22#2"; the guard covers an empty gene
            // list, where nothing was appended.
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
            JDMtaUtils.onClickWithPageId(context, "MyJD_GeneTagExpo", "JDPersonalFragment", sb.toString() , "MyJD_Main");
            JDMtaUtils.sendExposureData(context, "JDPersonalFragment", "MyJD_Main", "", "MyJD_GeneTagExpo", sb.toString(),"","","");
        } else {//没有推荐数据，就只有一个
            RecommendGeneRecyclerView geneRecommend = new RecommendGeneRecyclerView(context);
            geneRecommend.setPadding(DPIUtil.dip2px(9), 0, DPIUtil.dip2px(9), 0);
            geneRecommend.setLayoutManager(new GridLayoutManager(context, 2));
            geneRecommend.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && isCanLoadMore) {
                        if (recommendUtil != null) {
                            recommendUtil.manager.loadRecommendData();
                        }
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                    int visibleItemCount = layoutManager.findFirstVisibleItemPosition();
                    int lastPosition = layoutManager.findLastVisibleItemPosition();
                    //当滑到剩余显示item的2倍时，可以加载更多数据了
                    if (layoutManager.getItemCount() - visibleItemCount <= (lastPosition - visibleItemCount) * 2) {
                        isCanLoadMore = true;
                    } else {
                        isCanLoadMore = false;
                    }
                }
            });
            geneRecommend.setAdapter(new RcomGeneAdapter(datas, recommendUtil, 0));
            list.add(geneRecommend);
            currentView = geneRecommend;
            currentViewIndex = 0;
            tabLayout.setVisibility(View.GONE);
        }


        pager = new RecomGenePagerAdapter(list, recommendGene);
        viewPager.setAdapter(pager);
        tabs.setViewPager(viewPager);
        tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(final int position) {
                // Clears the previous page's error, empty and progress views before the new page
                // decides what to show.
                resetLayout();
                RecommendGeneRecyclerView geneRecommend = list.get(position);
                currentView = geneRecommend;
                currentViewIndex = position;
                if (recommendUtil != null) {
                    recommendUtil.manager.onGeneTabChang(position, 0);
                }
                // A page with no items shows the progress bar, except page 0, and requests that
                // tag's data; a non-empty page 0 instead asks for more recommendations.
                if (geneRecommend.getAdapter().getItemCount() <= 0) {
                    if (OKLog.D) {
                        OKLog.e(TAG, "ItemCount--000" + position);
                    }
                    if (position != 0) {
                        bar.setVisibility(View.VISIBLE);
                    }

                    if (recommendUtil != null) {
                        recommendUtil.manager.loadGeneData(position, recommendGene.get(position));
                    }
                } else {
                    if (position == 0) {
                        //滑到第一页了，加载更多推荐数据
                        if (recommendUtil != null) {
                            recommendUtil.manager.loadRecommendMore();
                        }
                    }
                }
                // Slide event uses the 0-based position, while the exposure string above uses
                // 1-based tab numbers.
                JDMtaUtils.onClickWithPageId(context, "MyJD_GeneTagSlide", "JDPersonalFragment", (recommendGene.get(position) != null ? recommendGene.get(position).wareId : -100) + "_" + position, "MyJD_Main");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        tabs.setOnTabReselectedListener(new PagerSlidingTabStrip.OnTabReselectedListener() {
            @Override
            public void onTabReselected(int position) {
                if (OKLog.D) {
                    OKLog.e(TAG, "onClick--" + position);
                }
            }

            @Override
            public void onTabSelected(int position) {
                // Casts context to BaseActivity, so tab taps require bindData to have received
                // one.
                RecommendMtaUtils.GeneTabClickMta((BaseActivity) context, (recommendGene.get(position) != null ? recommendGene.get(position).wareId : -100) + "_" + position);
            }
        });

        // Returns false so the tab strip still handles the touch; ACTION_UP only reports a scroll
        // event.
        tabs.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP: {
                        if (recommendUtil != null && recommendUtil.getClickedListener() != null) {
                            recommendUtil.getClickedListener().onGeneTabScorllMta();
                        }
                        break;
                    }
                }
                return false;
            }
        });
        // Runs after the pager is set up, using guidView from the freshly inflated content.
        showGuide(recommendOtherData);
    }

    /**
     * Feeds only the current grid, so results land in whichever tab is selected when they arrive;
     * when currentView is null the progress bar is left as it is.
     */
    public void notfiyGeneView(ArrayList<RecommendItem> datas) {
        if (currentView == null) {
            return;
        }
        RcomGeneAdapter adapter = (RcomGeneAdapter) currentView.getAdapter();
        if (adapter != null) {
            adapter.setList(datas, false);
        }
        bar.setVisibility(View.GONE);
    }

    public void notfiyGeneView() {
        if (currentView == null) {
            return;
        }
        RcomGeneAdapter adapter = (RcomGeneAdapter) currentView.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        bar.setVisibility(View.GONE);
    }

    /**
     * Only shows the tip; resetLayout, called on every page change, hides it again.
     */
    public void setEmptyLayout() {
        nodataLayout.setVisibility(View.VISIBLE);
    }

    public void setErrorLayot() {
        errorLayout.setVisibility(View.VISIBLE);
    }

    public void resetLayout() {
        errorLayout.setVisibility(View.GONE);
        nodataLayout.setVisibility(View.GONE);
        bar.setVisibility(View.GONE);
    }

    /**
     * Touches no views or adapters; afterwards the getters return an empty list, scroll-to-top
     * true and index 0 until a page is selected or bindData runs again.
     */
    public void reset() {
        currentView = null;
        currentViewIndex = 0;
        isCanLoadMore = false;
    }

    /**
     * Shows the guide only when the stored timestamp exists and differs from the server one:
     * stored 3 and server 4 stores 4 and shows; the next bind finds 4 and skips; nothing stored
     * (-1) stores the value without showing.
     */
    private void showGuide(RecommendOtherData recommendOtherData) {
        if (recommendOtherData == null) {
            return;
        }
        RecommendGuide recommendGuide = recommendOtherData.getRecommendGuide();

        if (recommendGuide == null) {
            return;
        }
        String imgUrl = recommendGuide.imgUrl;

        boolean isShow = false;
        int timestamp = recommendGuide.timestamp;
        SharedPreferences sharedPreferences = CommonUtil.getJdSharedPreferences();
        int spTime = sharedPreferences.getInt("Recommend_ShowTime", -1);
        if (spTime != timestamp) {
            //时间戳时间不同，引导页就需要显示
            CommonUtil.getJdSharedPreferences().edit().putInt("Recommend_ShowTime", timestamp).apply();
            if (spTime != -1) {//第一版本出现也不需要显示
                isShow = true;
            }
        }

        if (isShow) {
            JDImageUtils.displayImage(imgUrl, guidView, new JDImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                @Override
                public void onLoadingFailed(String imageUri, View view, JDFailReason failReason) {

                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    // The five-second countdown starts only after a successful load; failures
                    // leave the view as it is.
                    startDownTime(guidView);
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {

                }
            });
        }
    }

    //5秒后隐藏引导图
    final void startDownTime(final ImageView view) {
        // 5000 ms total; ticks every 1000 ms do nothing, only onFinish hides the view.
        new CountDownTimer(5000, 1000) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
            }
        }.start();
    }

    public int getCurrentViewIndex() {
        return currentViewIndex;
    }

    /**
     * Returns a new empty list when there is no current grid or adapter.
     */
    public ArrayList<RecommendItem> getCurrentItemList() {
        if (currentView == null) {
            return new ArrayList<>();
        }
        RcomGeneAdapter adapter = (RcomGeneAdapter) currentView.getAdapter();
        if (adapter != null) {
            return adapter.getRecommendList();
        } else {
            return new ArrayList<>();
        }
    }

    public RecommendGeneRecyclerView getCurrentView() {
        return currentView;
    }

    /**
     * With no current grid the view counts as scrolled to the top.
     */
    public boolean isScrollToTop(){
        if(currentView == null){
            return true;
        }else{
            return  currentView.isScrollToHead();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean processed = false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                if (isTouchView) {
                    isTouchView = false;
                }
                break;
            }
            case MotionEvent.ACTION_DOWN: {
                // Height read here rather than in initView because layout has happened by the time
                // a touch arrives.
                if (tabHeight == 0) {
                    if (tabLayout != null) {
                        tabHeight = tabLayout.getHeight();
                    }
                }
                topY = getTop();
                // A press in the tab band is left unclaimed when there is no list, the list is at
                // its head, or the view's top is below homeTitleStatusHeight; any other press is
                // claimed for the list.
                if ((int) ev.getY() <= tabHeight
                        && (currentView == null || currentView.isScrollToHead() || homeTitleStatusHeight < topY)) {
                    //落在tab上且列表无需接管时不进行处理
                    break;
                }
                isTouchView = true;
                break;
            }
        }
        // Every event still reaches the children whatever isTouchView became.
        processed = super.dispatchTouchEvent(ev);
        return processed;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns true so this view keeps receiving MOVE and UP for the gesture even when no child
        // consumed ACTION_DOWN.
        super.onTouchEvent(event);
        return true;
    }

    public boolean isTouchView() {
        return isTouchView;
    }
    /**
     * Lets a caller drop the list's claim mid-gesture without waiting for UP or CANCEL.
     */
    public void forceTouchCancel(){
        isTouchView = false;
    }
    public void scrollToTop(){
        if(currentView != null){
            currentView.scrollToTop();
        }
    }

    public void setHomeTitleStatusHeight(int homeTitleStatusHeight) {
        this.homeTitleStatusHeight = homeTitleStatusHeight;
    }
}
