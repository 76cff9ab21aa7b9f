/*
 * Tab row that, on selection, stores the chosen tab and its first second-level tab in the floor
 * entity, refreshes the floor engine, then either loads the next page or sets footer state 3. The
 * template id passed to the constructor picks the reported event id.
 */
package com.weltetia.common.babel.view.view.floor;

import android.content.Context;
import android.text.TextUtils;
import android.widget.RadioGroup;

import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * tab点击后，控制二级标签的子楼层渲染
 */
public class BabelHorizontalWuXianTab extends BabelHorizontalNormalTab {

    private String templateId;

	public BabelHorizontalWuXianTab(Context context, String templateId) {
        super(context);
        this.templateId = templateId;
	}

    @Override
	protected void onTabSelected(RadioGroup group, int checkedId) {
		if(floorEntity == null || floorEntity.tabList == null || checkedId >= floorEntity.tabList.size()) return;
		//窗体置顶
        scrollToTop();

        //如果有二级标签，更新父楼层中对应的checkedPosition属性，清空二级标签下的父楼层的属性
        if(floorEntity.p_hasSecondTab){
            // The tab index is stored only for floors with second-level tabs, and the second-level
            // index goes back to the first one.
            floorEntity.p_checkedTabPosition = checkedId;
            floorEntity.p_checkedSecondTabPosition = 0;
        }

        //点击一级标签，获取相应二级标签的第一个id
        String secondTabId = floorEntity.getCheckedSecondTab(0) != null ? floorEntity.getCheckedSecondTab(0).secondTabId : null;
        floorEntity.setCheckedSecondTabId(secondTabId);

		floorEntity.babelEngine.notifyDataSetChanged();
        //有二级标签id时加载下一页
		if(!TextUtils.isEmpty(secondTabId))
			floorEntity.babelEngine.loadHandledNextPage();
        else floorEntity.babelEngine.setFooterState(3);

        // Any templateId other than "shangpin_wuxianxiala", including null, reports
        // "Babel_FallsTab1"; unlike the parent, there is no srvId override and no "check_tab"
        // event.
        String eventId = "Babel_FallsTab1";
        if ("shangpin_wuxianxiala".equals(templateId)) {
            eventId = "Babel_InfiniteTab1";
        }
        JDMtaUtils.onClick(getContext(), eventId, floorEntity.p_activityId, floorEntity.tabList.get(checkedId).getSrv(), floorEntity.p_pageId);
    }

}
