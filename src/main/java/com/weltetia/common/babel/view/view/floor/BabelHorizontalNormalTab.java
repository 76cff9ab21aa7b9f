/*
 * Renders a floor's tab list as a horizontally scrolling row of radio-style tabs and reports tab
 * selections. update() builds a BabelRadioGroup once per local floor number, colours it from
 * tabConfig and restores the checked tab from p_checkedTabPosition. Selecting a tab goes through
 * onTabSelected, which posts an EventBus ExpoEvent asking the page to scroll to this floor and
 * reports an event id chosen by resolveEventId or by the tab's own srvId. A change of screen width
 * or configuration calls resetLayout, which clears the floorNum guard, recomputes the sizes and
 * rebuilds the tabs.
 */
package com.weltetia.common.babel.view.view.floor;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.common.helper.ExpoEvent;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.common.utils.FloatHoldonTop.FloatHoldonTopView;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.presenter.contract.FloorPositionable;
import com.weltetia.common.babel.presenter.contract.FloorView;
import com.weltetia.common.babel.view.view.tab.BabelImgTextTabGroup;
import com.weltetia.common.babel.view.view.tab.BabelRadioGroup;
import com.weltetia.common.babel.view.view.tab.BabelTextTabGroup;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import de.greenrobot.event.EventBus;

public class BabelHorizontalNormalTab extends HorizontalScrollView implements FloorPositionable, FloorView<FloorEntity> {

    protected int position;
	/**
	 * Local floor number the tabs were last built for; -1 means nothing is built yet, so the next
	 * update always rebuilds, and resetLayout sets it back to -1 to force a rebuild.
	 */
	private int floorNum = -1;// 由于执行了removeAllViews，所以需要判定上次是否生成过了

    /**
     * These sizes are computed once here and computed again in resetLayout after a width or
     * configuration change.
     */
    private int tabHeight = DensityUtils.scaleDp(96.0F);
    private int textSize = DensityUtils.scaleDp(32.0F); //tab字体大小
    private int padding = DensityUtils.scaleDp(25.0F); //tab的padding
    /**
     * Screen width at the last check; onAttachedToWindow compares against it to catch a width
     * change that happened while detached.
     */
    private int lastScreenWidth = DensityUtils.getScreenWidth();
    /**
     * Set by resolveEventId on each rebuild and reported in onTabSelected when the selected tab
     * has no srvId.
     */
    private String eventId;

    public BabelHorizontalNormalTab(Context context) {
        this(context, null);
    }
	/**
	 * Latest floor data, kept even when update returns early, so getFloorNum, onTabSelected and
	 * resetLayout always see the newest entity.
	 */
	public FloorEntity floorEntity;

    public BabelHorizontalNormalTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setDrawingCacheEnabled(false);
        setAnimationCacheEnabled(false);
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Current tab group, replaced on every rebuild; it stays null until the first update with a
     * non-null tabList.
     */
    public BabelRadioGroup radioGroup;

    @Override
	public int getFloorNum() {
		// Returns -1 before any data has been bound.
		return floorEntity != null ? floorEntity.p_localFloorNum : -1;
	}

	@Override
    public void initView(String template) {
        // resetLayout later rewrites the height on these same params when tabHeight is recomputed.
        setLayoutParams(new LinearLayout.LayoutParams(  ViewGroup.LayoutParams.MATCH_PARENT, tabHeight));
    }

	@Override
	public void update(@NonNull FloorEntity data) {
		// Stored before the guards, so the entity is current even when no rebuild happens.
		this.floorEntity = data;

        if (floorEntity.tabList == null) {
            return;
        }

        // 如果没有变过，不需要重新生成
		if(floorNum == floorEntity.p_localFloorNum)
			return;
		// Example: two updates with p_localFloorNum 5 build the tabs once; the second returns
		// above and keeps the existing tabs and their checked state.
		floorNum = floorEntity.p_localFloorNum;

		// HorizontalScrollView accepts only one direct child, so the old group must go before the
		// new one is added.
		removeAllViews();

        //埋点相关eventId
        resolveEventId(data.template);

		// When a colour string does not parse, the fallbacks are a white background, black
		// unselected text and red selected text.
		int bgColor = BabelColorUtils.parseColor(floorEntity.tabConfig.tabBgColor, Color.WHITE);
        int unSelectColor = BabelColorUtils.parseColor(floorEntity.tabConfig.unSelectColor, 0xFF000000);
        int selectColor = BabelColorUtils.parseColor(floorEntity.tabConfig.color, 0xFFF02B2B);

		// tabStyle "2" builds a BabelImgTextTabGroup, which also receives p_checkedTabPosition;
		// any other value, including null, builds a BabelTextTabGroup, which also takes padding.
		if("2".equals(data.tabStyle)){
            radioGroup = new BabelImgTextTabGroup(getContext(), tabHeight);
            ((BabelImgTextTabGroup)radioGroup).addTab(data.tabList, data.p_checkedTabPosition, textSize, unSelectColor, selectColor);
		}else{
			radioGroup = new BabelTextTabGroup(getContext(), tabHeight, textSize, padding);
			((BabelTextTabGroup)radioGroup).addTab(data.tabList, unSelectColor, selectColor);
		}

		radioGroup.setBackgroundColor(bgColor);
        addView(radioGroup);
		// The listener is removed before clearCheck and check, so restoring the saved selection
		// does not call onTabSelected, which would scroll the page and report a click.
		radioGroup.setOnCheckedChangeListener(null);
		radioGroup.clearCheck();
		// The saved position is used as the view id to check, and onTabSelected uses checkedId as
		// a tabList index, so tab ids are expected to equal their indices.
		radioGroup.check(data.p_checkedTabPosition);
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				onTabSelected(group, checkedId);
			}
		});

        // Re-click handling is turned on only for the three templates compared in this chain; for
        // any other template the final equals returns false.
        if ("staggered_waterfall_flow".equals(floorEntity.template)) {
			setClickScrollToTab(floorEntity.template.equals("staggered_waterfall_flow"));
        } else if ("shangpin_wuxianxiala".equals(floorEntity.template)) {
			setClickScrollToTab(floorEntity.template.equals("shangpin_wuxianxiala"));
		} else {
			setClickScrollToTab(floorEntity.template.equals("shangpin_wuxianxiala_flexible"));
        }
    }

    protected void onTabSelected(RadioGroup group, int checkedId) {
        // Ignores the selection when no data is bound or checkedId is past the end of the list,
        // for example checkedId 3 with two tabs.
        if(floorEntity == null || floorEntity.tabList == null || checkedId >= floorEntity.tabList.size()) return;
        scrollToTop();
        // The "check_tab" event carries the babel id, the tab's group id, its index and the module
        // id.
        EventBus.getDefault().post(new ExpoEvent("check_tab", floorEntity.p_babelId, floorEntity.tabList.get(checkedId).getGroupId(), checkedId, floorEntity.moduleId));
        // A non-empty srvId on the tab replaces the template event id chosen by resolveEventId.
        JDMtaUtils.onClick(getContext(), TextUtils.isEmpty(floorEntity.tabList.get(checkedId).srvId) ? eventId : floorEntity.tabList.get(checkedId).srvId, floorEntity.p_activityId, floorEntity.tabList.get(checkedId).getSrv(), floorEntity.p_pageId);
	}

    /**
     * Scrolls so the tab with the given view id sits near the screen centre, and only when the
     * group is wider than the screen. Example: screen 1080, tab 200 wide at left 1500, scrollX 0,
     * group 3000 wide: the target offset is (1080-200)>>1 = 440, distance = 1500-440-0 = 1060, the
     * scroll limit is 3000-1080 = 1920, and since 1060 < 1920 it scrolls by 1060.
     */
    public void keepSelectedTabInCenter(int selectRadioId){
        if(radioGroup != null) {
            RadioButton tab = (RadioButton) radioGroup.findViewById(selectRadioId);
            if(tab != null && radioGroup.getWidth() > DensityUtils.getScreenWidth()) {
                int screenCenter =  (DensityUtils.getScreenWidth() - tab.getWidth()) >> 1;
                if (tab.getLeft() > screenCenter) {
                    int distance = tab.getLeft() - screenCenter - getScrollX();
                    if (getScrollX() + distance < radioGroup.getWidth() - DensityUtils.getScreenWidth())
                        smoothScrollBy(distance, 0);
                    else {
                        // Clamps the scroll so it ends at the group's right edge, with scrollX
                        // equal to group width minus screen width.
                        smoothScrollBy(radioGroup.getWidth() - getScrollX() - DensityUtils.getScreenWidth(), 0);
                    }
                } else if(getScrollX() != 0){
                    // A tab left of the centre offset brings the row back to its start.
                    smoothScrollBy(-getScrollX(), 0);
                }
            }
        }
    }

    // 是否支持tab二次点击
    private void setClickScrollToTab(boolean isEnabled) {
        // The re-click flag and its listener are set together, and passing null leaves the group
        // with no re-click listener.
        radioGroup.enableReClickEvent(isEnabled);
        radioGroup.setOnReClickListener(isEnabled ? new NormalTabReClickListener(this) : null);
    }
	/**
	 * Asks the page to scroll to this floor, except when the tab currently sits inside a
	 * FloatHoldonTopView; in that case no event is posted.
	 */
	public void scrollToTop() {
        boolean isNeedToScroll = true;
        try{
            if (getParent() != null && getParent() instanceof FloatHoldonTopView) {
                isNeedToScroll = false;
            }
        } catch (Exception e){

        }
        // 滚动高度为第几楼层
		if(isNeedToScroll) {
			// position is the value last passed to setPosition, or 0 if it was never set.
			EventBus.getDefault().post(new ExpoEvent("scroll_to_position", floorEntity.p_babelId, position));
		}
	}

    /**
     * 各种不同楼层的埋点eventId
     * @param template
     */
    private void resolveEventId(String template) {
        // This default covers every template not listed below; a null template also gets it,
        // because each comparison calls equals on the literal.
        eventId = "Babel_CommonTab";
        if("shangpin_wuxianxiala".equals(template)){
            eventId = "Babel_InfiniteTab1";
        }else if("shangpin_cuxiao".equals(template)){
            eventId = "Babel_PromoPdTab";
        }else if("basement".equals(template)
                || "custom_product_flexible".equals(template)){
            eventId = "Babel_AgilityTab";
        }else if("advert_try".equals(template)){
            eventId = "Babel_TryTab";
        }else if("group_buying".equals(template)){
            eventId = "Babel_PackageTab";
        }else if("preSaleProduct".equals(template)){
            eventId = "Babel_PreSaleTab";
        }else if("bookingProduct".equals(template)){
            eventId = "Babel_BookingTab";
        }else if("staggered_waterfall_flow".equals(template)){
            eventId = "Babel_FallsTab1";
        }else if("product_auction".equals(template)){
            eventId = "Babel_AuctionTab";
        }
    }

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The width can change while the view is detached; it is compared again on reattach and
		// the tabs are rebuilt only if it differs.
		if(lastScreenWidth != DensityUtils.getScreenWidth()){
	        lastScreenWidth = DensityUtils.getScreenWidth();
			resetLayout();
		}
	}

	@Override
	protected void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Rebuilds on every configuration change, not only on width changes.
		resetLayout();
	}
	
	/**
	 * Order matters: the sizes and the floorNum guard are reset before update, so the rebuild is
	 * not skipped and uses the new dimensions; after that the height of a FloatHoldonTopView
	 * parent is matched and layout is requested.
	 */
	protected void resetLayout(){
		//重置数值，触发一次tab的重新构造
		floorNum = -1;
    	tabHeight = DensityUtils.scaleDp(96.0F);
    	textSize = DensityUtils.scaleDp(32.0F); //tab字体大小
    	padding = DensityUtils.scaleDp(25.0F); //tab的padding
    	// Layout params can be null before the view has been given any, so the height is set only
    	// when they exist.
    	if(getLayoutParams() != null) getLayoutParams().height = tabHeight;
    	
    	if(floorEntity != null)
    		update(floorEntity);
    	// getParent is null while detached; the instanceof test is then false and the parent is
    	// left alone.
    	View parent = (View)getParent();
    	if(parent instanceof FloatHoldonTopView)
    		parent.getLayoutParams().height = tabHeight;
    	requestLayout();
	}

}
