/*
 * A horizontally scrolling strip of radio-button tabs. setTabs creates the RadioGroup on its first
 * call and rebuilds the buttons on every call, using each tab info's id as the button's view id.
 * bindData turns a JSON array into ChannelTabInfo entries, rebuilds the tabs and re-checks the
 * previously checked index. The binding flag suppresses onTabChecked callbacks during that
 * rebuild. onInterceptTouchEvent stops the scroll parent recorded by setTabs from stealing a
 * gesture at its start, then releases it on move once the strip is no longer scrolled past the
 * parent's top, and on up or cancel.
 */
package com.weltetia.app.mall.utils.ui.view.channel;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import com.weltetia.common.entity.AbstractTabInfo;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.entity.ChannelTabInfo;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class ChannelTab extends HorizontalScrollView {

	private static String TAB_TAG_KEY = "mobile_channel_tab_tag";

	private JSONObject tabConfigJson = new JSONObject();
	private JSONObject tabExtraJson = new JSONObject();
	/**
	 * Scaled from a 720-wide design, with the multiplication done first in integer math. For
	 * example, on a 1080-wide screen 50 * 1080 / 720 = 75.
	 */
	private int tabPadding = 50 * DPIUtil.getWidth() / 720;

	private ViewGroup parent;

	private RadioGroup tabGroup;
	/**
	 * Applied to the group once, when the group is created, and to every button that setTabs
	 * creates. A later setTabHeight changes only the buttons of the next rebuild.
	 */
	private int tabHeight = ViewGroup.LayoutParams.MATCH_PARENT;
	/**
	 * Kept so that a group created later in setTabs receives the listener too.
	 */
	private RadioGroup.OnCheckedChangeListener checkedChangeListener;

	/**
	 * 频道页的标签选中回调：tag 为标签的序号
	 */
	public interface OnTabSelectedListener {
		void onTabSelected(int tag, RadioButton radioButton, ChannelTabInfo tabInfo);
	}

	private OnTabSelectedListener tabSelectedListener;
	private final List<ChannelTabInfo> tabInfos = new ArrayList<ChannelTabInfo>();
	/**
	 * True only while bindData rebuilds the tabs and re-checks one, so that programmatic check is
	 * not reported as a user selection.
	 */
	private boolean binding;

	public ChannelTab(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	/**
	 * Only this constructor installs a TabCheckedListener. The attribute constructor leaves
	 * checkedChangeListener null until setOnCheckedChangeListener is called.
	 */
	public ChannelTab(Context context) {
		this(context, null);
		setOnCheckedChangeListener(new TabCheckedListener(this));
	}

	public void setOnTabSelectedListener(OnTabSelectedListener listener) {
		this.tabSelectedListener = listener;
	}

	/**
	 * 用楼层数据建标签（id 为序号），选中原来的序号，超出时选第一个；重建时不回调。
	 */
	public void bindData(MyActivity activity, JSONArrayPoxy data, ViewGroup scrollView) {
		// Read before the rebuild so the selection can be restored afterwards.
		int current = getCurrentIndex();
		tabInfos.clear();
		// Null data yields no tabs. A null entry still yields a tab, with an empty name and source
		// value, so ids stay equal to array positions: three entries give ids 0, 1 and 2.
		for (int i = 0; data != null && i < data.length(); i++) {
			JSONObjectProxy json = data.getJSONObjectOrNull(i);
			ChannelTabInfo info = new ChannelTabInfo();
			info.id = i;
			info.name = json == null ? "" : json.optString("name");
			info.sourceValue = json == null ? "" : json.optString("sourceValue");
			tabInfos.add(info);
		}
		binding = true;
		setTabs(tabInfos, scrollView, null);
		// For example, if index 4 was checked and only 3 tabs remain, tab 0 is checked. With
		// nothing checked (-1), tab 0 is checked as well.
		check(current < 0 || current >= tabInfos.size() ? 0 : current);
		binding = false;
	}

	final void onTabChecked(int checkedId) {
		// An id of -1, as reported after clearCheck, is ignored.
		if (!binding && tabSelectedListener != null && checkedId >= 0) {
			tabSelectedListener.onTabSelected(checkedId, (RadioButton) tabGroup.findViewById(checkedId), getTabInfo(checkedId));
		}
	}

	public int getCurrentIndex() {
		return getCheckedTabId();
	}

	public ChannelTabInfo getTabInfo(int index) {
		return index >= 0 && index < tabInfos.size() ? tabInfos.get(index) : null;
	}

	private void init() {
		setHorizontalScrollBarEnabled(false);
		setDrawingCacheEnabled(false);
		setAnimationCacheEnabled(false);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (parent != null) {
				parent.requestDisallowInterceptTouchEvent(true);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (parent != null) {
				if (!isScrolledPastParentTop()){
					parent.requestDisallowInterceptTouchEvent(false);
				}
			}
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			if (parent != null) {
				parent.requestDisallowInterceptTouchEvent(false);
			}
			break;
		default:
			// Any other action, such as a second pointer going down, also keeps the parent from
			// intercepting.
			if (parent != null) {
				parent.requestDisallowInterceptTouchEvent(true);
			}
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}

	private boolean isScrolledPastParentTop() {
		boolean result = false;
		if (parent != null){
			// Only a ScrollView parent is measured. For any other parent the result is false, so a
			// move always hands interception back.
			if (parent instanceof ScrollView){
				int scrolly = parent.getScrollY();
				int top = getTop();
				// getTop is relative to this view's direct parent, so that parent's top is added.
				// For example, with scrollY 500, top 120 and a parent top of 300, 500 >= 420 gives
				// true.
				int extraHeight = ((View) getParent()).getTop();
				result = scrolly >= top+extraHeight;
			}
		}
		return result;
	}


	public void setTabHeight(int tabHeight) {
		this.tabHeight = tabHeight;
	}

	public void setTabPadding(int tabPadding) {
		this.tabPadding = tabPadding;
	}

	public void setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener listener) {
		this.checkedChangeListener = listener;
		if (tabGroup != null) {
			tabGroup.setOnCheckedChangeListener(listener);
		}
	}

	/**
	 * One checkable tab per entry, its view id being the entry's id; fewer tabs than the strip's
	 * width are stretched to fill it. Intercepting is decided against scrollParent, else container.
	 */
	public void setTabs(List<? extends AbstractTabInfo> tabs, ViewGroup scrollParent, ViewGroup container) {
		// This is the view whose interception onInterceptTouchEvent controls.
		parent = scrollParent != null ? scrollParent : container;
		if (tabGroup == null) {
			tabGroup = new RadioGroup(getContext());
			tabGroup.setOrientation(RadioGroup.HORIZONTAL);
			tabGroup.setOnCheckedChangeListener(checkedChangeListener);
			// With fill-viewport on and each button given width 0 and weight 1, a few tabs share
			// the strip's width equally instead of bunching on the left.
			setFillViewport(true);
			addView(tabGroup, new LayoutParams(LayoutParams.WRAP_CONTENT, tabHeight));
		}
		tabGroup.removeAllViews();
		// A checked tab uses the first color and every other tab the second.
		ColorStateList textColors = new ColorStateList(
				new int[][]{new int[]{android.R.attr.state_checked}, new int[0]},
				new int[]{0xFFF23030, 0xFF333333});
		for (AbstractTabInfo info : tabs) {
			RadioButton tab = new RadioButton(getContext());
			// check and onTabChecked find buttons by this id, so ids must be unique within the
			// group.
			tab.setId(info.getId());
			tab.setButtonDrawable(null);
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(tabPadding, 0, tabPadding, 0);
			tab.setTextColor(textColors);
			// Tab infos of other types get a button with no text.
			if (info instanceof ChannelTabInfo) {
				tab.setText(((ChannelTabInfo) info).getName());
			}
			tabGroup.addView(tab, new RadioGroup.LayoutParams(0, tabHeight, 1));
		}
	}

	public int getTabCount() {
		return tabGroup == null ? 0 : tabGroup.getChildCount();
	}

	/**
	 * Checks the tab with this id and scrolls it into view.
	 */
	public void check(int id) {
		if (tabGroup != null) {
			View tab = tabGroup.findViewById(id);
			// RadioGroup.check does nothing when the id already equals its recorded checked id.
			// After a rebuild, the new button with that id is unchecked while the group still
			// records the id, so clearing first makes the check take effect.
			if (tab instanceof RadioButton && !((RadioButton) tab).isChecked()
					&& tabGroup.getCheckedRadioButtonId() == id) {
				tabGroup.clearCheck();
			}
			tabGroup.check(id);
			if (tab != null) {
				// Centers the tab where possible. For example, in a 720-wide strip a 120-wide tab
				// at left 600 scrolls to 600 - 300 = 300, and a negative result is clamped to 0.
				smoothScrollTo(Math.max(0, tab.getLeft() - (getWidth() - tab.getWidth()) / 2), 0);
			}
		}
	}

	public int getCheckedTabId() {
		return tabGroup == null ? -1 : tabGroup.getCheckedRadioButtonId();
	}
}
