/*
 * Shows a PagerSlidingTabStrip bound to a ViewPager, plus an arrow and a label that open a
 * CategoryPopup listing every tab and a DraggableRecyclerView fed by a CustomTabAdapter. The host
 * calls attachTo to put the popup and the list into a root layout, setTabTitles so tab widths can
 * be measured, setTabModel so tab ids and titles can be looked up, and then setViewPager.
 * handleIntent chooses the starting page from an intent extra or a default navigation tab.
 * toggleTabList keeps the arrow angle, the popup and the list in step, red dots are mirrored on
 * strip tabs and popup rows, and analytics events are keyed on tab titles.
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
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxianV2.common.utils.ArrowAnimator;
import com.weltetia.app.mall.faxianV2.mvp.presenter.ExpressNewsPresenter;
import com.weltetia.app.mall.faxianV2.core.task.TaskRunner;
import com.weltetia.app.mall.faxianV2.view.adapter.CustomTabAdapter;
import com.weltetia.app.mall.faxianV2.view.fragment.FaxianMainFragment;
import com.weltetia.app.mall.navigationbar.NavigationBarHelper;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.mta.MtaManager;
import com.weltetia.jdsdk.utils.FontsUtil;
import com.weltetia.jdsdk.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class ExpressNewsPagerSlidingTabStrip extends RelativeLayout implements View.OnClickListener, CategoryPopup.TabPopupListener {
    ImageView finishButton;
    /**
     * Page index that handleIntent restores when no tab id applies, that onStop reports and that
     * toggleTabList passes to the popup; it is package-visible.
     */
    int currentIndex;
    /**
     * Arrow angle in degrees; toggleTabList and setExpanded only ever leave it at 0 or 180.
     */
    private float arrowRotation = 0;

    private PagerSlidingTabStrip tabStrip;
    private View arrowView;
    private TextView allTabsText;
    private View arrowLayout;

    protected ViewPager mViewPager;
    /**
     * Allows handleIntent to fall back to the default navigation tab once; it is cleared as soon
     * as an intent is handled with a tab model present.
     */
    private boolean useDefaultTab = true;

    ExpressNewsPresenter.BannerListProvider tabModel;

    private View listHeader;
    private CategoryPopup tabListPopup;
    private DraggableRecyclerView draggableList;
    private CustomTabAdapter tabAdapter;
    private CategoryPopup.PopupFinishListener finishListener;
    ViewPager.OnPageChangeListener tabSwitchListener;

    /**
     * Titles used only to measure tab widths in adjustTabLayout; null until setTabTitles is
     * called.
     */
    private ArrayList<String> tabTitles;

    public ExpressNewsPagerSlidingTabStrip(Context context) {
        super(context);
    }

    public ExpressNewsPagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflation has to come first, because every findViewById below reads from this inflated
        // layout.
        inflate(context, R.layout.expressnews_smart_tablayout, this);
        tabListPopup=new CategoryPopup(context, this);
        tabListPopup.setExpressNewsStyle(true);
        

        // The list and its header are built here but only join the view tree through attachTo.
        initDraggableList(context);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tablayout);
        tabStrip.setTextSize(DPIUtil.dip2px(13));
        tabStrip.setTextColor(Color.parseColor("#727272"));


        arrowView = findViewById(R.id.arrow);

        allTabsText = (TextView) findViewById(R.id.quanbu);
        allTabsText.setText("");
        allTabsText.setOnClickListener(this);

        arrowLayout = findViewById(R.id.arrow_layout);
        arrowLayout.setOnClickListener(this);

        // Page changes go to PageChangeHandler, which holds a reference to this view.
        tabStrip.setOnPageChangeListener(new PageChangeHandler(this));
    }

    public void setTabSwitchListener(ViewPager.OnPageChangeListener listener) {
        tabSwitchListener = listener;
    }

    public void setTabModel(ExpressNewsPresenter.BannerListProvider tabModel) {
        this.tabModel = tabModel;
    }

    public CustomTabAdapter getTabAdapter() {
        return tabAdapter;
    }

    /**
     * Sends at most one analytics event for a tab title: the list, live and follow titles each
     * have their own event id, the video title sends nothing, and any other title is reported as a
     * Discover article exposure with the stored source preference, default "3".
     */
    final void trackTabClick(String tabTitle) {
        if ("清单".equals(tabTitle)) {
            MtaManager.getInstance().onClickWithPageId(getContext(), "Discover_ListCardExpo", "com.weltetia.app.mall.inventory.view.activity.InventoryActivity", "DiscoverList");
        } else if("直播".equals(tabTitle)) {
            MtaManager.getInstance().onClickWithPageId(getContext(), "Live_DiscoverListLiveExpo", "SHVPFinderListViewController","Live_DiscoverList");
        } else if ("关注".equals(tabTitle)) {
            // The follow event also reports the stored navigation red point count, default 0, as a
            // string.
            MtaManager.getInstance().sendExposureData(getContext(),"DiscoverFollow_ArticleExpo","com.jd.lib.follow.view.fragment.FollowFragment",
                    SharedPreferencesUtil.getInt("NavigationBar_Discover_RedPoint",0)+"","DiscoverFollow",String.format("%s#", tabTitle));
        } else if("视频".equals(tabTitle)) {
            // no exposure data for the video tab
        } else {
            MtaManager.getInstance().sendExposureData(getContext(), "Discover_ArticleExpo", FaxianMainFragment.class.getSimpleName()+"_"+tabTitle, SharedPreferencesUtil.getString("faxian_kuaibao_source", "3"), "DiscoverMain", String.format("%s_", tabTitle));
        }
    }

    /**
     * Builds the draggable list with its header at index 0 at full width, and creates the adapter,
     * so getTabAdapter and bindTabModel have one after the two-argument constructor.
     */
    private void initDraggableList(Context context) {
        draggableList = new DraggableRecyclerView(context);
        listHeader = LayoutInflater.from(context).inflate(R.layout.layout_draggable_recyclerview, null);

        draggableList.addView(listHeader, 0, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        FontsUtil.changeTextFont((TextView) listHeader.findViewById(R.id.tv_title), 4097);


        finishButton = (ImageView) listHeader.findViewById(R.id.iv_finish_btn);
        finishButton.setOnClickListener(this);

        tabAdapter = new CustomTabAdapter(context);
    }

    @Override
    public void onClick(View v) {
        // The arrow area and the label both toggle the list; the finish button notifies its
        // listener before toggling.
        switch (v.getId()) {
            case R.id.arrow_layout:
            case R.id.quanbu:
                toggleTabList(false);
                break;

            case R.id.iv_finish_btn:
                if (finishListener != null) finishListener.onFinish();
                toggleTabList(false);
                break;
        }
    }

    /**
     * A model with at most one banner hides the list, while a larger one leaves its visibility as
     * it was; the adapter gets a fresh click callback and is reattached on every call.
     */
    public void bindTabModel(ExpressNewsPresenter.BannerListProvider model) {
        if (model != null && model.getBannerList() != null && model.getBannerList().size() > 1) {

        } else {
            draggableList.setVisibility(GONE);
        }
        if (tabAdapter != null) {
            tabAdapter.setBannerSource(model);
            tabAdapter.setItemClickListener(new TabAdapterCallback(this));
            draggableList.setAdapter(tabAdapter);
        }
    }

    /**
     * Shows or hides the label and the list together, resets the adapter's index, hides the finish
     * button and turns the arrow to 180 when expanded or to 0 when not.
     */
    public void setExpanded(boolean expanded) {
        if (draggableList != null) {
            allTabsText.setVisibility(expanded ? VISIBLE : GONE);
            draggableList.setVisibility(expanded ? VISIBLE : GONE);
            tabAdapter.resetIndex();
            finishButton.setVisibility(GONE);
            tabAdapter.notifyDataSetChanged();
        }
        arrowRotation = expanded ? 180 : 0;
        ArrowAnimator.rotate(arrowView, arrowRotation);
    }

    public void setFinishListener(CategoryPopup.PopupFinishListener listener) {
        finishListener = listener;
        if (tabListPopup != null) tabListPopup.setFinishListener(listener);
    }

    /**
     * Both views fill the root; the popup view is added before the list, so the list is drawn
     * above it. A null root leaves everything unattached, and setExpanded is not applied.
     */
    public void attachTo(RelativeLayout rootView, boolean expanded) {
        if (rootView != null) {
            RelativeLayout.LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            if (tabListPopup != null && tabListPopup.getView() != null)
                rootView.addView(tabListPopup.getView(), lp);
            if (draggableList != null) {
                rootView.addView(draggableList, lp);
                int horizontalPadding = DPIUtil.dip2px(rootView.getContext(), 15);
                int bottomHeight = DPIUtil.dip2px(rootView.getContext(), 10);
                draggableList.setPadding(horizontalPadding, 0, horizontalPadding, bottomHeight);
                draggableList.setBackgroundColor(Color.WHITE);
                setExpanded(expanded);
            }
        }
    }

    /**
     * For example, an extra "id" of "b" with tab ids [a, b] moves the pager to page 1, and the
     * extra is then removed so that the same intent does not apply it again. An unknown id gives
     * indexOf -1 and the page stays as it is. With no id, the first call uses the navigation
     * helper's default tab and later calls restore currentIndex.
     */
    public synchronized void handleIntent(Intent intent) {
        String tabId = intent != null ? intent.getStringExtra("id") : null;
        if (tabModel != null && useDefaultTab && TextUtils.isEmpty(tabId)) {
            tabId = NavigationBarHelper.getInstance().getTabId(2);//默认页面
            useDefaultTab = false;
        }
        if (tabModel != null && !TextUtils.isEmpty(tabId)) {
            int lastTabIndex = tabModel.getTabIds().indexOf(tabId);
            if (mViewPager != null && lastTabIndex > -1) {
                mViewPager.setCurrentItem(lastTabIndex);
            }
            if (intent != null) {
                intent.removeExtra("id");
            }
            useDefaultTab = false;
        } else if (mViewPager != null && (mViewPager.getCurrentItem() != currentIndex))
            mViewPager.setCurrentItem(currentIndex);
    }

    /**
     * The size check stops an index past the last title from sending an event.
     */
    public void onStop() {
        if (tabModel != null && tabModel.getTabTitles().size() > currentIndex) {
            trackTabClick(tabModel.getTabTitles().get(currentIndex));
        }
    }

    /**
     * The pager must already have an adapter, because adjustTabLayout reads its count. The layout
     * is adjusted before the strip binds the pager, so padding and text size are set before the
     * tabs are built.
     */
    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        if (tabStrip != null) {
            adjustTabLayout();
            tabStrip.setViewPager(viewPager);
        }
    }

    public void addTabScrollListener(PagerSlidingTabStrip.TabScrollListener listener) {
        if (tabStrip != null && listener != null) {
            tabStrip.addScrollListener(listener);
        }
    }

    /**
     * Tabs are centred, with side padding that narrows as the count grows: 0 for one tab, 40 dp
     * for two, 22 for three, 16 for four and 12 beyond that. The arrow stays hidden unless the
     * count is above four and the measured titles overflow the screen.
     */
    private void adjustTabLayout()
    {
        if (tabStrip != null && mViewPager != null) {
            int tabCount = mViewPager.getAdapter().getCount();
            arrowLayout.setVisibility(GONE);
            tabStrip.setPadding(0, 0, 0, 0);
            tabStrip.getTabsContainer().setGravity(Gravity.CENTER);
            switch (tabCount) {
                case 1: //如果只有一个，就设置居中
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
            // Each tab counts as its title measured at 15 times the density plus 24 dp. For
            // example, at density 3 with 24 dp as 72 px, seven titles of 120 px each total 7 × 192
            // = 1344 px, which is more than a 1080 px screen, so the arrow layout is used.
            if (tabCount > 4) {
            	 int tabsTotalWidth = 0;
            	 int padding = DPIUtil.dip2px(24);
                 TextPaint tbp = new TextPaint();
                 tbp.setTextSize(DPIUtil.getDensity() * 15);
                 for (int i = 0; i < tabCount; i++) {
                	 try {
						// A missing list or index falls back to measuring a two-character
						// placeholder.
						tabsTotalWidth += (int) (tbp.measureText(tabTitles.get(i)) + padding);
					} catch (Exception e) {
						// 先按照两个字的长度算
						tabsTotalWidth += (int) (tbp.measureText("默认") + padding);
					}
                 }
                 if(tabsTotalWidth > DPIUtil.getWidth()){
                	 // The 40 dp right padding keeps room for the arrow, which is now visible, and
                	 // the tabs switch from centred to start-aligned.
                	 tabStrip.setPadding(0, 0, DPIUtil.dip2px(40), 0);
	                 arrowLayout.setVisibility(VISIBLE);
					 tabStrip.setTextSize(DPIUtil.dip2px(15));
	                 tabStrip.getTabsContainer().setGravity(Gravity.CENTER_VERTICAL);
	                 tabStrip.setTabPaddingLeftRight(DPIUtil.dip2px(10));
                 }

            }
        }
    }

    /**
     * The popup gets both title lists, and the strip keeps the first list for measuring.
     */
    public void setTabTitles(ArrayList<String> titles, ArrayList<String> btlTitles) {
        if (tabListPopup != null) {
            tabListPopup.setTitles(titles, btlTitles);
        }
        this.tabTitles = titles;
    }

    public void updateTabCounts(HashMap<String, Integer> counters) {
        // The counters are applied on the main thread through RedDotCallback.
        TaskRunner.post(TaskRunner.MAIN, new RedDotCallback(this, counters));
    }

    /**
     * The popup row is always marked. The strip tab gets the dot only if a child exists at that
     * index and has text, and it is assumed to be a TextView.
     */
    public void showRedDot(int index) {
        if (tabListPopup != null) {
            tabListPopup.setRedDot(index, true);
        }
        if (tabStrip != null && tabStrip.getTabsContainer() != null) {
            TextView tabView = (TextView) tabStrip.getTabsContainer().getChildAt(index);
            if (tabView != null && !TextUtils.isEmpty(tabView.getText())) {
                Drawable leftDrawable = getResources().getDrawable(R.drawable.fx_scrolltab_reddot);
                // Bounds are set from the drawable's minimum size because setCompoundDrawables
                // draws with the bounds it is given; the dot goes in the right-hand slot.
                leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
                tabView.setCompoundDrawables(null, null, leftDrawable, null);
            }
        }
    }

    /**
     * If the strip has no child at that index, the method returns before clearing the popup row's
     * dot.
     */
    final void hideRedDot(int index) {
        if (tabStrip != null && tabStrip.getTabsContainer() != null) {
            TextView tabView = (TextView) tabStrip.getTabsContainer().getChildAt(index);
            if (tabView == null) return;
            tabView.setCompoundDrawables(null, null, null, null);
        }
        if (tabListPopup != null) tabListPopup.setRedDot(index, false);
    }

    /**
     * forceHide sets the arrow to 0 and always takes the closing branch. Otherwise the arrow turns
     * by 180 degrees, and the popup opens only when it is not showing and the list is not visible.
     */
    public void toggleTabList(boolean forceHide) {
        if (forceHide) {
            arrowRotation = 0;
        } else {
            arrowRotation += 180;
            arrowRotation %= 360;
        }
        try {
            ArrowAnimator.rotate(arrowView, arrowRotation);
            if (!tabListPopup.isShowing() && !forceHide && draggableList.getVisibility() != VISIBLE) {
                // The list header is shown only when the model has more than one banner.
                if (tabModel != null && tabModel.getBannerList() != null && tabModel.getBannerList().size() > 1) {
                    listHeader.setVisibility(VISIBLE);
                } else {
                    listHeader.setVisibility(GONE);
                }
                tabListPopup.show(currentIndex);
                allTabsText.setVisibility(VISIBLE);

                JDMtaUtils.onClickWithPageId(getContext(), "Discover_ArticleClassExpand", FaxianMainFragment.class.getSimpleName(), "",
                        SharedPreferencesUtil.getString("faxian_kuaibao_source", "3"), "DiscoverMain");
            } else {
                // Closing also hides the label and the list, whichever of them was open.
                tabListPopup.dismiss();
                allTabsText.setVisibility(GONE);
                draggableList.setVisibility(GONE);
            }
        } catch (NullPointerException e) {}
    }

    /**
     * Clears the tab's red dot and moves the pager, then toggles again, which closes the list
     * while the popup is still showing.
     */
    @Override
    public void onTabSelected(int position) {
        hideRedDot(position);
        if (mViewPager != null) {
            mViewPager.setCurrentItem(position);
        }
        toggleTabList(false);
    }

    @Override
    public void onPopupDismissed() {
        // Forcing the hide brings the arrow back to 0 however many toggles came before.
        toggleTabList(true);
    }

}
