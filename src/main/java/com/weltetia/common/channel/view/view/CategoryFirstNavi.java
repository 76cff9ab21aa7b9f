/*
 * Builds a horizontally scrolling strip of radio tabs from category entities. setCategories
 * converts them to ChannelTabInfo, replaces the child with a new RadioGroup of one RadioButton per
 * tab (each using the tab id as its view id) and checks the first tab. The strip hides itself when
 * it has fewer than two tabs. A corner badge shows on a tab during its time window unless the tab
 * was read within that window. Read times are stored as JSON in ChannelPrefs under tabTagKey.
 * keepSelectedTabInCenter clears a tab's badge, records the read time and scrolls the tab toward
 * the center.
 */
package com.weltetia.common.channel.view.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.ui.TagDrawable;
import com.weltetia.common.storage.prefs.ChannelPrefs;
import com.weltetia.common.channel.common.utils.SelectorDrawables;
import com.weltetia.common.channel.model.entity.CategoryEntity;
import com.weltetia.common.entity.ChannelTabInfo;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 频道页 分类页第一级分类视图
 *
 */
public class CategoryFirstNavi extends HorizontalScrollView {

    // Tab样式：0为等宽，1为按内容自适应宽度
    private int style;

    List<CategoryEntity> categoryList;
    RadioGroup tabGroup;
    List<ChannelTabInfo> tabList;
    /**
     * Static, so the last color set by any instance is the one toTabInfos copies.
     */
    private static String tabColor;
    OnTabCheckedListener tabCheckListener;

    public interface OnTabCheckedListener {
        /**
         * 当某个Tab被选中时调用的方法
         * @param group
         * @param checkedId
         * @param source
         * @param index
         */
        void onTabChecked(RadioGroup group, int checkedId, CategoryEntity source, int index);
    }

    private static String tabTagKey = "mobile_channel_tab_tag";
    private JSONObject tagReadStates = new JSONObject();
    /**
     * tagReadStates holds the persisted read times. tagSavedStates starts empty and is filled only
     * with the current tabs, so on save it replaces stored entries for tabs that are no longer
     * listed.
     */
    private JSONObject tagSavedStates = new JSONObject();

    public CategoryFirstNavi(Context context) {
        super(context);
        init();
    }

    public CategoryFirstNavi(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * 转化数据格式
     */
    public static List<ChannelTabInfo> toTabInfos(List<CategoryEntity> categories) {
        List<ChannelTabInfo> tabs = new ArrayList<ChannelTabInfo>();
        // Only id, name and color are copied. A null list throws.
        for (CategoryEntity category : categories) {
            ChannelTabInfo tabInfo = new ChannelTabInfo();
            tabInfo.id = category.identityId;
            tabInfo.name = category.title;
            tabInfo.color = tabColor;
            tabs.add(tabInfo);
        }
        return tabs;
    }

    private void init() {
        setHorizontalScrollBarEnabled(false);
        setDrawingCacheEnabled(false);
        setAnimationCacheEnabled(false);
    }

    public void setCategories(List<CategoryEntity> categories,String color){
        // 缓存获取
        categoryList = categories;
        loadTagStates();

        // Must be set before toTabInfos below, which reads it.
        tabColor = color;
        if (categories != null && categories.size() > 0) {
            tabList = toTabInfos(categories);
            buildTabs();
        }
        // With a null or empty list, tabList keeps its previous value, and visibility follows
        // that.
        if (tabList == null || tabList.size() < 2) {
            setVisibility(GONE);
        } else {
            if (getVisibility() != VISIBLE) {
                setVisibility(VISIBLE);
            }
        }
    }

    public void setTabCheckListener(OnTabCheckedListener listener) {
        this.tabCheckListener = listener;
    }

    public int getTabHeight() {
        // Matches the 52dp plus 1px height used for the tab group in buildTabs.
        return DPIUtil.dip2px(52) + 1;
    }

    private void buildTabs() {
        if (tabList == null || tabList.isEmpty()) {
            return;
        }
        // HorizontalScrollView accepts only one child, so the old group is removed first.
        removeAllViews();
        // 新建RadioGroup，加入到HorizontalScrollView
        tabGroup = new RadioGroup(getContext());
        tabGroup.setOrientation(RadioGroup.HORIZONTAL);
        tabGroup.setBackgroundResource(R.drawable.home_floor_bottomline);
        tabGroup.setPadding(0, 1, 0, 1);
        LinearLayout.LayoutParams lp;
        // More than four tabs switches to wrap-content tabs; four or fewer share the width equally.
        // style is set here so that the group's params and the buttons follow the same style.
        style = tabList.size() > 4 ? 1 : 0;
        if (style == 0) {
            lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DPIUtil.dip2px(52) + 1);
        }else{
            lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, DPIUtil.dip2px(52) + 1);
        }
        addView(tabGroup, lp);
        // 填入RadioButton
        int tabSize = tabList.size();
        for (int i = 0; i < tabSize; i++) {
            RadioButton rb = createTabButton(tabList.get(i));
            tabGroup.addView(rb);
        }
        // 查找选中状态
        selectFirstTab();
    }

    /**
     * 第一次进入的时候跳转到第一个Tab
     */
    private void selectFirstTab() {
        if (tabList == null || tabList.isEmpty()) {
            return;
        }

        // The listener is attached after check, so this first selection fires no callback.
        tabGroup.check(tabList.get(0).id);
        RadioButton rb = (RadioButton) tabGroup.findViewById(tabList.get(0).id);
        // Only the first tab is made bold here.
        rb.getPaint().setFakeBoldText(true);
        tabGroup.setOnCheckedChangeListener(new CategoryNaviCheckListener(this));
    }

    private RadioButton createTabButton(ChannelTabInfo tab) {
        final RadioButton rb = new RadioButton(getContext());
        int width;
        if (style == 0) {
            // E.g. a 1080px screen with 4 tabs gives each tab 270px.
            width = DPIUtil.getWidth() / tabList.size();
            rb.setPadding(0, 0, 0, 0);
        } else {
            width = LayoutParams.WRAP_CONTENT;
            // Padding scales with screen width, e.g. 1080 * 25 / 720 = 37px on each side.
            int padding = DPIUtil.getWidth() * 25 / 720;
            rb.setPadding(padding, 0, padding, 0);
        }
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, LayoutParams.MATCH_PARENT);
        rb.setLayoutParams(lp);
        rb.setButtonDrawable(android.R.color.transparent);
        // The test is strictly greater than JELLY_BEAN, so that level also takes the deprecated
        // call.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            rb.setBackground(SelectorDrawables.createCheckedDrawableFromColor(tab.color));
        } else {
            rb.setBackgroundDrawable(SelectorDrawables.createCheckedDrawableFromColor(tab.color));
        }
        rb.setTextColor(SelectorDrawables.createTextColorList(tab.color));
        rb.setTextSize(16);
        rb.setIncludeFontPadding(false);
        rb.setGravity(Gravity.CENTER);
        rb.setText(tab.name);
        // check() and findViewById depend on this id, so tab ids must be unique within the strip.
        rb.setId(tab.id);
        if (tab.sourceValue != null) {
            rb.setTag(tab.sourceValue);
        }
        // 角标
        if (shouldShowTag(tab) && !(TextUtils.isEmpty(tab.tagText)) && tab.tagType > 0) {
            final Drawable tagDrawable = new TagDrawable(rb.getContext(), tab.tagText, tab.tagType,width);
            tagDrawable.setBounds(0, 0, tagDrawable.getMinimumWidth(), tagDrawable.getMinimumHeight());
            rb.setCompoundDrawables(null, tagDrawable, null, null);
        }
        return rb;
    }

    /**
     * 当导航Tab点击时，调整Tab位置
     */
    final void keepSelectedTabInCenter(int checkedId) {
        if (tabGroup == null) {
            return;
        }
        RadioButton clickedButton = (RadioButton) tabGroup.findViewById(checkedId);
        if (clickedButton == null) {
            return;
        }
        clickedButton.setCompoundDrawables(null,null,null,null);
        try {
            // Keys are the tab id as a string, the same form shouldShowTag reads.
            tagSavedStates.put("" + checkedId, System.currentTimeMillis());
            saveTagStates();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        int groupW = tabGroup.getWidth();
        // Scrolls only when the tabs overflow the screen. E.g. with screen 1080, button 200, left
        // 1000, scrollX 0 and group 1500: offset is 440, xOffset is 560, and the maximum scroll is
        // 420, so it scrolls 420 to the end.
        if (groupW > DPIUtil.getWidth()) {
            int offset = DPIUtil.getWidth() - clickedButton.getWidth();
            offset = offset >> 1;
            if (clickedButton.getLeft() > offset) {
                int xOffset = clickedButton.getLeft() - offset - getScrollX();
                if (getScrollX() + xOffset >= tabGroup.getWidth() - DPIUtil.getWidth()) {
                    smoothScrollBy(tabGroup.getWidth() - getScrollX() - DPIUtil.getWidth(), 0);
                } else {
                    smoothScrollBy(xOffset, 0);
                }
            } else {
                // A tab near the start cannot be centered, so the strip returns to scroll position
                // 0.
                if (getScrollX() != 0) {
                    smoothScrollBy(-getScrollX(), 0);
                }
            }
        }
    }

    /**
     * 保存标签的点击来记录是否点击过某个分类Tab
     */
    private void saveTagStates() {
        ChannelPrefs.save(getContext(), tabTagKey, tagSavedStates.toString());
    }

    private boolean shouldShowTag(ChannelTabInfo tabInfo) {
        long now = System.currentTimeMillis();
        // optLong gives 0 for a tab never read, which is before any real start time.
        long lastReadTime = tagReadStates.optLong("" + tabInfo.id);
        try {
            tagSavedStates.put("" + tabInfo.id, lastReadTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // E.g. start 100, end 200, now 150: lastRead 0 shows the badge, and lastRead 120 hides it.
        return now < tabInfo.tagEndTime && now > tabInfo.tagStartTime && (lastReadTime < tabInfo.tagStartTime || lastReadTime > tabInfo.tagEndTime);
    }

    private void loadTagStates() {
        String info = ChannelPrefs.get(getContext(),tabTagKey);
        if (!TextUtils.isEmpty(info)) {
            try {
                // If parsing fails, tagReadStates keeps its previous content.
                tagReadStates = new JSONObject(info);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
