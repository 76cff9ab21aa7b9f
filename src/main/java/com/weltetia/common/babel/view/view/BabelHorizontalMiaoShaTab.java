/*
 * Horizontal strip of tab views, one per entry of the floor's tabList, held in a
 * LinearLayoutTabGroup inside a scroll view. initView must run before update, since update does
 * nothing while tabGroup or tabViews is null. update rebuilds the tab views only when the floor
 * number changes and the tab count differs. It then relabels every tab and restores the checked
 * position with the change listener detached, so that restore does not reach MiaoShaTabListener.
 */
package com.weltetia.common.babel.view.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.weltetia.app.mall.utils.ui.view.LinearLayoutTabGroup;
import com.weltetia.common.babel.callback.FloorView;
import com.weltetia.common.babel.callback.ReportCallback;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.List;

public class BabelHorizontalMiaoShaTab extends HorizontalScrollView implements FloorView {

    /**
     * Fixed strip height in pixels, computed once at construction from 48 dp.
     */
    private int tabHeight = DPIUtil.dip2px(48f);
    private LinearLayoutTabGroup tabGroup;
    private List<BabelMiaoShaTab> tabViews;
    private int mSize;
    private int layoutMode;
    FloorEntity floorEntity;
    ReportCallback callback;
    private String floorNum;

    public BabelHorizontalMiaoShaTab(Context context) {
        super(context);
        setHorizontalScrollBarEnabled(false);
        setDrawingCacheEnabled(false);
        setAnimationCacheEnabled(false);
    }

    public final void setCallback(ReportCallback callback) {
        this.callback = callback;
    }

    /**
     * Reads from the current entity rather than the floorNum field, so it is null before the first
     * update or after one with a null entity.
     */
    public final String getFloorNum() {
        return this.floorEntity == null ? null : this.floorEntity.floorNum;
    }

    @Override
    public void initView(String cacheKey) {
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, tabHeight));
        tabViews = new ArrayList<>();
        tabGroup = new LinearLayoutTabGroup(getContext());
        tabGroup.setOrientation(LinearLayout.HORIZONTAL);
        tabGroup.setBackgroundColor(-1);
        LinearLayout.LayoutParams params = null;
        // layoutMode 0 makes the tab group exactly one screen wide; any other value lets it grow
        // with its tabs and scroll.
        if (layoutMode == 0) {
            params = new LinearLayout.LayoutParams(DPIUtil.getWidth(), tabHeight);
        } else {
            params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, tabHeight);
        }
        addView(tabGroup, params);
    }

    @Override
    public void update(FloorEntity floorEntity) {
        this.floorEntity = floorEntity;
        if (floorEntity != null && floorEntity.tabList != null && tabGroup != null) {
            if (tabViews != null){
                // A repeated floor number skips all work, even if the tab list changed; a null or
                // empty stored number always lets the update through.
                if (TextUtils.isEmpty(floorNum) || !floorNum.equals(floorEntity.floorNum)) {
                    floorNum = floorEntity.floorNum;

                    int size = floorEntity.tabList.size();

                    // Tab views are kept when the count matches, so only their labels and check
                    // state are refreshed below.
                    if (mSize != size) {
                        tabGroup.removeAllViews();;
                        tabViews.clear();
                        mSize = size;
                        for (int i = 0; i < size; i ++) {
                            BabelMiaoShaTab tab = new BabelMiaoShaTab(getContext());
                            int width = ViewGroup.LayoutParams.WRAP_CONTENT;
                            if (layoutMode == 0) {
                                // Equal shares of the screen width: 720 px across four tabs gives
                                // 180 px each.
                                width = DPIUtil.getWidth() / mSize;
                                tab.setPadding(0, 0, 0, 0);
                            } else {
                                // Padding scales with screen width against a 720 px base: a 1080
                                // px screen gives 50 * 1080 / 720 = 75 px per side.
                                int padding = 50 * DPIUtil.getWidth() / 720;
                                tab.setPadding(padding, 0, padding, 0);
                            }
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width,
                                    ViewGroup.LayoutParams.MATCH_PARENT);
                            tab.setLayoutParams(params);
                            tab.setId(i);// LinearLayoutTabGroup需要判断当前选中的位置
                            tabGroup.addView(tab);
                            tabViews.add(tab);
                        }
                    }

                    tabGroup.setOnCheckedChangeListener(null);

                    tabGroup.clearCheck();
                    // Indexes tabViews up to size, which holds because tabViews was last built for
                    // the same count.
                    for (int i = 0; i < size; i++) {
                        tabViews.get(i).init(floorEntity.tabStyle, floorEntity.tabList.get(i).topText,
                                floorEntity.tabList.get(i).bottomText, floorEntity.tabList.get(i).getColor());
                    }
                    tabGroup.check(floorEntity.p_checkedTabPosition);

                    tabGroup.setOnCheckedChangeListener(new MiaoShaTabListener(this));
                }
            }

        }
    }
}
