/*
 * Hosts a tab indicator bound to a ViewPager and a category popup listing the same banner titles,
 * and keeps them in step on selection and red dots. Callers set the banner list with setBanners
 * before setViewPager, selectTabFromIntent, applyFollowTabIntent or onStop, because those index
 * into banners without a null check. The arrow area and the all button both go through
 * toggleExpand, which turns the arrow and shows or hides the popup; the popup reports back through
 * onTabSelected and onPopupDismissed. currentIndex is updated by the page change listener and read
 * when the popup opens, when the page is restored and when exposure is sent on stop.
 */
package com.weltetia.app.mall.faxianV2.view.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxianV2.core.task.TaskRunner;
import com.weltetia.app.mall.faxianV2.common.cache.CommentDraftCache;
import com.weltetia.app.mall.faxianV2.common.utils.ArrowAnimator;
import com.weltetia.app.mall.faxianV2.model.entity.FaxianEntity;
import com.weltetia.app.mall.faxianV2.view.fragment.FaxianMainFragment;
import com.weltetia.app.mall.navigationbar.NavigationBarHelper;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.mta.MtaManager;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现页导航条，包含导航栏Indicator和分类列表Popup
 */
public class FxPagerSlidingTabStrip extends RelativeLayout implements
        CategoryPopup.TabPopupListener {
    /**
     * 分类列表
     */
    List<FaxianEntity.Banner> banners;
    /**
     * 当前选中的tab位置
     */
    int currentIndex;
    private DiscoveryPagerSlidingTabStrip tabStrip;// indicator

    private View arrowView;// 箭头
    /**
     * Cumulative angle in degrees: a non-reset toggle adds 180 and a reset sets it back to 0, so
     * the arrow alternates direction while the value keeps growing (0, 180, 360, ...).
     */
    private float arrowRotation = 0;// 箭头旋转角度

    private View arrowLayout;// 箭头点击区域
    private View allButton;// 全部按钮，弹窗展开时显示
    private ArrayList<String> tabTitles = new ArrayList<String>();// 分类名称
    protected ViewPager mViewPager;// 控制的viewpager

    /**
     * 首次进入发现页，没有tabid，需要从导航栏找一个tabid
     */
    private boolean firstLoad = true;
    /**
     * 分类列表
     */
    private CategoryPopup tabPopup;

    /**
     * 更新频道数据
     * 
     * @param tabs
     */
    public void setBanners(List<FaxianEntity.Banner> tabs) {
        // Only the reference is stored; tab titles and popup titles are rebuilt from it in
        // layoutTabs when setViewPager runs, so calling this alone does not refresh them.
        banners = tabs;
    }

    /**
     * 发送indicator和popup的曝光埋点
     * 
     * @param tabName
     */
    final void sendTabExposure(String tabName) {
        // Picks the exposure event by tab title: the list and live titles each send one click
        // event with their own page id, the follow title sends two events, the video title sends
        // nothing, and every other title sends the generic article exposure with the title plus an
        // underscore.
        if ("清单".equals(tabName)) {
            // 清单的埋点pageid和非清单不同
            MtaManager.getInstance().onClickWithPageId(getContext(),
                    "Discover_ListCardExpo",
                    "com.weltetia.app.mall.inventory.view.activity.InventoryActivity", "DiscoverList");
        } else if ("直播".equals(tabName)) {
            MtaManager.getInstance().onClickWithPageId(getContext(),
                    "Live_DiscoverListLiveExpo",
                    "SHVPFinderListViewController", "Live_DiscoverList");
        } else if ("关注".equals(tabName)) {
            // Both follow events pass the stored navigation red point count, defaulting to 0, as a
            // string; only the second carries the tab name followed by '#'.
            MtaManager
                    .getInstance()
                    .sendExposureData(
                            getContext(),
                            "DiscoverFollow_TopicWallExpo",
                            "com.jd.lib.follow.view.fragment.FollowFragment.topic",
                            SharedPreferencesUtil
                                    .getInt(
                                            "NavigationBar_Discover_RedPoint", 0)
                                    + "",
                            "DiscoverFollow",
                            "");
            MtaManager
                    .getInstance()
                    .sendExposureData(
                            getContext(),
                            "DiscoverFollow_ArticleExpo",
                            "com.jd.lib.follow.view.fragment.FollowFragment",
                            SharedPreferencesUtil
                                    .getInt(
                                            "NavigationBar_Discover_RedPoint", 0)
                                    + "", "DiscoverFollow",
                            String.format("%s#", tabName));
            
        } else if (!"视频".equals(tabName)) {
            // 文章曝光
            MtaManager
                    .getInstance()
                    .sendExposureData(
                            getContext(),
                            "Discover_ArticleExpo",
                            FaxianMainFragment.class.getSimpleName(),
                            SharedPreferencesUtil.getString(
                                    "faxian_kuaibao_source", "3"),
                            "DiscoverMain",
                            String.format("%s_", tabName));
        }
    }

    public DiscoveryPagerSlidingTabStrip getTabStrip() {
        return tabStrip;
    }

    public FxPagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public FxPagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflation must come first, since every findViewById below looks into fx_smart_tablayout;
        // the popup is created with this strip as its listener.
        inflate(context, R.layout.fx_smart_tablayout, this);
        tabPopup = new CategoryPopup(context, this);
        tabStrip = (DiscoveryPagerSlidingTabStrip) this
                .findViewById(R.id.tablayout);
        // Provisional 13dp text; layoutTabs sets 15dp once a pager is attached.
        tabStrip.setTextSize(DPIUtil.dip2px(13));
        tabStrip.setTextColor(Color.parseColor("#727272"));
        arrowView = this.findViewById(R.id.arrow);
        allButton = this.findViewById(R.id.quanbu);
        allButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                FxPagerSlidingTabStrip.this.toggleExpand(true);
            }
        });
        arrowLayout = this.findViewById(R.id.arrow_layout);
        arrowLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                toggleExpand(false);
            }
        });
        tabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
                // Covers a pager that settles on a page other than the tracked one, e.g.
                // currentIndex 2 while idle on page 3, by clearing that page's dot; currentIndex
                // itself changes only in onPageSelected.
                if (state == ViewPager.SCROLL_STATE_IDLE && mViewPager != null
                        && mViewPager.getCurrentItem() != currentIndex) {
                    hideRedDot(mViewPager.getCurrentItem());
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The dot is cleared only on a real change; recording the position afterwards lets
                // the popup open on it and onStop report it.
                if (position != currentIndex) {
                    hideRedDot(position);
                }
                currentIndex = position;
            }
        });
    }

    /**
     * 将分类弹窗视图添加到指定的根布局中
     * 
     * @param root
     */
    public void attachPopup(RelativeLayout root) {
        if (root == null || tabPopup == null || tabPopup.getView() == null) {
            return;
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // A view can have only one parent and addView throws if it already has one, so the popup
        // view is detached from any earlier root first.
        if (tabPopup.getView().getParent() instanceof ViewGroup) {
            ((ViewGroup) tabPopup.getView().getParent()).removeView(tabPopup
                    .getView());
        }
        root.addView(tabPopup.getView(), params);

    }

    public void applyFollowTabIntent(Intent intent) {
        // The shared flag is set even when the intent carries no target; onDestroyView clears it.
        TaskRunner.followTabActive = true;
        String followTab = null;
        if (null != intent) {
            followTab = intent.getStringExtra("FollowAppointTabID");
            if (!TextUtils.isEmpty(followTab)) {
                // The extra is removed before selecting, so the same intent does not force the
                // follow tab again.
                intent.removeExtra("FollowAppointTabID");
                selectTabById(followTab);
            }
        }
    }

    /**
     * Linear search of banners by id; when nothing matches, index stays 0 and the first tab is
     * selected. Also ends the first-load fallback used by selectTabFromIntent.
     */
    private int selectTabById(String id) {
        int index = 0;
        for (int i = 0; i < banners.size(); i++) {
            if (TextUtils.equals(id, banners.get(i).id)) {
                index = i;
                break;
            }
        }
        if (null != mViewPager && index > -1) {
            mViewPager.setCurrentItem(index);
        }
        firstLoad = false;
        return index;
    }

    /**
     * 根据intent中的id或默认tab id选定tab
     */
    public synchronized void selectTabFromIntent(Intent intent) {
        // Fallback order: the intent's id extra, then CommentDraftCache.defaultTabId, then, only
        // on first load, the navigation bar's tab id for position 2. The extra is removed so a
        // reused intent does not reselect the tab.
        String id = null;
        if (null != intent) {
            id = intent.getStringExtra("id");
        }
        if (intent != null) {
            intent.removeExtra("id");
        }
        // 若没有指定的id，则使用默认tab id
        if (TextUtils.isEmpty(id)) {
            id = CommentDraftCache.defaultTabId;
        }
        // 首次进入且仍没有id时，从导航栏取tab id
        if (firstLoad && TextUtils.isEmpty(id)) {
            // firstLoad is cleared even when the navigation bar returns nothing, so this lookup
            // runs at most once.
            id = NavigationBarHelper.getInstance().getTabId(2);
            firstLoad = false;
        }
        if (!TextUtils.isEmpty(id)) {
            int index = selectTabById(id);
            // selectTabById returns 0 or a found position, so this check mainly skips the exposure
            // when banners is empty (0 > 0 is false).
            if (null != mViewPager && banners.size() > index) {
                FaxianEntity.Banner banner = banners.get(index);
                if (null != banner) {
                    JDMtaUtils
                            .sendExposureDataOverLoad(
                                    getContext(),
                                    "Discover_TabExpo",
                                    banner.id,
                                    "",
                                    "DiscoverFollow",
                                    FaxianMainFragment.class.getSimpleName());
                }
            }
        } else {
            // With no id from any source, the pager is moved back to the tracked currentIndex if
            // they differ.
            if (null != mViewPager) {
                if (mViewPager.getCurrentItem() != currentIndex) {
                    mViewPager.setCurrentItem(currentIndex);
                }
            }
        }
    }

    /**
     * 重置箭头并收起分类弹窗
     */
    public void onDestroyView() {
        // Clears the flag set by applyFollowTabIntent and takes the reset path of toggleExpand,
        // which zeroes the arrow and dismisses the popup whatever its state.
        TaskRunner.followTabActive = false;
        toggleExpand(true);
    }

    /**
     * 发送当前tab的曝光埋点
     */
    public void onStop() {
        // Nothing is sent when currentIndex is not below the banner count, including an empty
        // list.
        if (banners.size() > currentIndex) {
            sendTabExposure(banners.get(currentIndex).title);
        }
    }

    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        if (tabStrip != null) {
            layoutTabs();
            tabStrip.setViewPager(mViewPager);
        }
    }

    /**
     * 根据数据量调节tab样式，若tab总宽度超出屏幕，改为靠左排列并缩小间距
     */
    private void layoutTabs() {
        if (tabStrip == null || mViewPager == null) {
            return;
        }
        // length counts the adapter's pages, not banners; if banners has fewer titles, get(i) in
        // the width loop throws and that tab is charged defaultWidth.
        int length = mViewPager.getAdapter().getCount();
        tabTitles.clear();
        for (FaxianEntity.Banner banner : banners) {
            tabTitles.add(banner.title);
        }
        tabPopup.setTitles(tabTitles, null);
        // Starts from centered, unpadded tabs with the arrow hidden; only the overflow branch at
        // the end changes this.
        arrowLayout.setVisibility(View.GONE);
        tabStrip.setPadding(0, 0, 0, 0);
        tabStrip.getTabsContainer().setGravity(Gravity.CENTER);
        // Fewer tabs get more horizontal padding so a short row still spreads across the width:
        // none for one tab, down to 12dp for five or more.
        switch (length) {
        case 1:
            tabStrip.setTabPaddingLeftRight(0);
            break;
        case 2:
            tabStrip.setTabPaddingLeftRight(DPIUtil.dip2px(40));
            break;
        case 3:
            tabStrip.setTabPaddingLeftRight(DPIUtil.dip2px(22));
            break;
        case 4:
            tabStrip.setTabPaddingLeftRight(DPIUtil.dip2px(16));
            break;
        default:
            tabStrip.setTabPaddingLeftRight(DPIUtil.dip2px(12));
            break;
        }
        tabStrip.setTextSize(DPIUtil.dip2px(15));
        // Each tab is estimated as its title width at 15dp text plus 24dp, matching the text size
        // set above; defaultWidth, a two-character sample plus the same margin, stands in for a
        // title that cannot be measured.
        int margin = DPIUtil.dip2px(24);
        TextPaint textPaint = new TextPaint();// 用于计算文字的宽度以调节位置
        textPaint.setTextSize(DPIUtil.getDensity() * 15);
        final int defaultWidth = (int) (textPaint
                .measureText("默认") + margin);
        int totalTabWidth = 0;// 标签总宽度，判断是否超出屏幕宽度
        for (int i = 0; i < length; i++) {
            try {
                totalTabWidth += (int) (textPaint.measureText(tabTitles.get(i)) + margin);
            } catch (Exception e) {
                totalTabWidth += defaultWidth;
            }
        }
        // Example at density 3 on a 1080px screen: four-character titles measure about 180px +
        // 72px = 252px each, so five tabs total about 1260px and the row switches to start
        // alignment with vertical centering and 10dp padding.
        if (totalTabWidth > DPIUtil.getWidth()) {
            arrowLayout.setVisibility(View.GONE);
            tabStrip.setTextSize(DPIUtil.dip2px(15));
            tabStrip.getTabsContainer().setGravity(Gravity.CENTER_VERTICAL);
            tabStrip.setTabPaddingLeftRight(DPIUtil.dip2px(10));
        }
    }

    public void refreshRedDot() {
        // Red dot work is delegated to a RedDotTask holding this strip, posted through TaskRunner.
        TaskRunner.post(1, new RedDotTask(this));
    }

    /**
     * 在指定位置的TAB上显示红点
     * 
     * @param index
     */
    public void showRedDot(int index) {
        // The popup is updated first, so it gets the dot even when the strip has no tab container.
        if (tabPopup != null) {
            tabPopup.setRedDot(index, true);
        }
        if (tabStrip == null || tabStrip.getTabsContainer() == null) {
            return;
        }
        // Each child of the tab container is taken as a LinearLayout tab; every non-empty TextView
        // in it gets the dot as its right drawable, and an empty TextView ends the method.
        LinearLayout tabStripView = (LinearLayout) tabStrip.getTabsContainer()
                .getChildAt(index);
        for (int j = 0; j < tabStripView.getChildCount(); j++) {
            View view = tabStripView.getChildAt(j);
            if (view instanceof TextView) {
                TextView centerTextView = (TextView) view;
                if (centerTextView == null
                        || TextUtils.isEmpty(centerTextView.getText())) {
                    return;
                }
                Drawable drawable = getResources().getDrawable(
                        R.drawable.fx_scrolltab_reddot);
                // setCompoundDrawables uses the drawable's own bounds, so they are set here, two
                // pixels wider than its minimum width.
                drawable.setBounds(0, 0, drawable.getMinimumWidth() + 2,
                        drawable.getMinimumHeight());
                centerTextView.setCompoundDrawables(null, null, drawable, null);
            }
        }
    }

    /**
     * 隐藏指定tab的红点
     * 
     * @param position
     */
    final void hideRedDot(int position) {
        // Mirror of showRedDot, but it removes every compound drawable from the tab's TextViews,
        // then clears the popup's dot at the same position.
        if (tabStrip != null && tabStrip.getTabsContainer() != null) {
            LinearLayout tabStripView = (LinearLayout) tabStrip
                    .getTabsContainer().getChildAt(position);
            for (int j = 0; j < tabStripView.getChildCount(); j++) {
                View view = tabStripView.getChildAt(j);
                if (view instanceof TextView) {
                    TextView centerTextView = (TextView) view;
                    if (centerTextView == null) {
                        return;
                    }
                    centerTextView
                            .setCompoundDrawables(null, null, null, null);
                }
            }
        }
        if (tabPopup != null) {
            tabPopup.setRedDot(position, false);
        }
    }

    public void toggleExpand(boolean reset) {
        // reset true always reaches the dismiss branch with the arrow at 0; reset false opens the
        // popup when it is closed and closes it when it is open, turning the arrow 180 degrees
        // further each time.
        if (reset) {
            arrowRotation = 0;
        } else {
            arrowRotation += 180;
        }
        // Any NullPointerException from the views or the popup is caught and ignored here.
        try {
            ArrowAnimator.rotate(arrowView, arrowRotation);
            if (!tabPopup.isShowing() && !reset) {
                allButton.setVisibility(View.VISIBLE);
                // The popup opens on currentIndex, and the all button is visible only while it is
                // open.
                tabPopup.show(currentIndex);
                JDMtaUtils.onClickWithPageId(getContext(),
                        "Discover_ArticleClassExpand",
                        FaxianMainFragment.class.getSimpleName(), "",
                        SharedPreferencesUtil.getString("faxian_kuaibao_source", "3"),
                        "DiscoverMain");
            } else {
                allButton.setVisibility(View.GONE);
                tabPopup.dismiss();
            }
        } catch (NullPointerException npe) {
        }
    }

    @Override
    public void onTabSelected(int position) {
        // Clears the chosen tab's dot, moves the pager, then calls toggleExpand(false), which
        // dismisses the popup if it still reports showing and turns the arrow 180 degrees.
        hideRedDot(position);
        if (mViewPager != null) {
            mViewPager.setCurrentItem(position);
        }
        toggleExpand(false);
    }

    @Override
    public void onPopupDismissed() {
        // Routes the popup's own dismissal through toggleExpand(false), which turns the arrow and
        // chooses show or dismiss from tabPopup.isShowing().
        toggleExpand(false);
    }

}
