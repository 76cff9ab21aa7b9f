/*
 * Supplies the page count, titles and fragments to a pager from parallel lists set by the caller.
 * tabIds decides the page count, and tabNames gives titles at the same index. It also remembers
 * the fragment currently shown.
 */
package com.weltetia.app.mall.faxianV2.model.source;

import android.support.v4.app.Fragment;

import com.weltetia.app.mall.faxianV2.common.factory.FxFragmentFactory;
import com.weltetia.app.mall.faxianV2.model.entity.FaxianEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 快报页 pager 的页面来源：每个页签一页，页面按页签的 id 和名称由 FxFragmentFactory 生成；
 * 记下当前显示的页面
 */
public class FxPagerDataSource {
    private List<String> channelIds = new ArrayList<String>();
    private List<String> tabNames = new ArrayList<String>();
    private List<String> tabIds = new ArrayList<String>();
    private List<String> tabTypes = new ArrayList<String>();
    private Fragment primaryFragment;

    public void setChannelIds(List<String> channelIds) {
        this.channelIds = channelIds;
    }

    public void setTabNames(List<String> tabNames) {
        this.tabNames = tabNames;
    }

    public void setTabIds(List<String> tabIds) {
        this.tabIds = tabIds;
    }

    public void setTabTypes(List<String> tabTypes) {
        this.tabTypes = tabTypes;
    }

    public int getCount() {
        // A null tabIds list counts as zero pages.
        return tabIds == null ? 0 : tabIds.size();
    }

    public Fragment getFragment(int position) {
        // Positions past the end get the factory's default fragment instead of throwing; for
        // example, position 3 with three tab ids.
        if (position >= getCount()) {
            return FxFragmentFactory.createDefaultFragment();
        }
        // Only id and title are filled in the Banner handed to the factory; its other fields stay
        // null or 0.
        FaxianEntity.Banner banner = new FaxianEntity.Banner();
        banner.id = tabIds.get(position);
        banner.title = getTitle(position);
        return FxFragmentFactory.createFragment(banner);
    }

    public String getTitle(int position) {
        // Falls back to "" when names are missing or the list is shorter than tabIds, so a short
        // name list gives blank titles rather than an exception.
        return tabNames != null && tabNames.size() > position ? tabNames.get(position) : "";
    }

    /** 快报页签没有序号图 */
    public String getIndexImage(int position) {
        return "";
    }

    public void setPrimaryFragment(Fragment fragment, int position) {
        primaryFragment = fragment;
    }
}
