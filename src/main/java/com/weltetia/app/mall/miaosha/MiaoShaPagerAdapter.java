/*
 * Pager adapter that gives each tab page a MiaoShaPullToRefreshListView. It keeps three maps: list
 * views by page position, product adapters by tab id, and tabIds from position to tab id.
 * instantiateItem reuses or creates a page's list and attaches the tab's adapter. If the tab has
 * no adapter yet, it posts a MiaoShaEvent. updateProducts creates or refreshes a tab's adapter
 * when a product list is passed in. clearAllData sets needsReload so that ViewPager rebuilds its
 * pages. destroy empties both caches and stops every adapter.
 */
package com.weltetia.app.mall.miaosha;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.weltetia.common.entity.MiaoShaListCategory;
import com.weltetia.common.entity.MiaoShaProduct;
import com.weltetia.common.entity.MiaoShaTab;
import com.weltetia.common.entity.MiaoshaCategoryEntity;

import de.greenrobot.event.EventBus;

import java.util.List;

public class MiaoShaPagerAdapter extends PagerAdapter {

    /**
     * 页面数量
     */
    public int count;

    /**
     * 视图
     */
    private SparseArray<MiaoShaPullToRefreshListView> listViews = new SparseArray<MiaoShaPullToRefreshListView>();

    /**
     * 数据
     */
    private SparseArray<MiaoShaProductAdapter> adapters = new SparseArray<MiaoShaProductAdapter>();

    /**
     * tab id
     */
    private SparseIntArray tabIds = new SparseIntArray();

    /**
     * Last category key given to setCategories or setCategoryKey.
     */
    public String tabKey;

    /**
     * 首页初始需要滚动到的位置
     */
    private int pendingSelectPosition;

    /**
     * 是否需要刷新
     */
    private boolean needsReload;

    /**
     * Supplies the context for new list views, tab header data through getMiaoShaTab, and the post
     * call used by deferred scrolls.
     */
    MiaoShaListFragment fragment;

    /**
     * 构造方法
     */

    public MiaoShaPagerAdapter(MiaoShaListFragment fragment, int count, List<MiaoShaProduct> pList, SparseIntArray tabids, int pendingSelectPosition) {
        this.fragment = fragment;
        this.count = count;
        this.tabIds = tabids;

        if (pList != null) {
            // No page views exist yet, so this only stores the adapter for the first tab.
            // instantiateItem attaches it later. A missing entry makes tabids.get(0) return 0.
            updateProducts(0, tabids.get(0), pList);
        }

        // Consumed once, the first time page 0 is instantiated.
        this.pendingSelectPosition = pendingSelectPosition;
    }

    /**
     * 刷新列表
     *
     * @param position
     */
    public final void refreshPage(int position) {
        // Only acts when the list for this position is cached. It jumps to the top before
        // setRefreshing starts the pull-to-refresh state.
        if (listViews != null && listViews.size() >= position + 1 && listViews.get(position) != null) {
            scrollListToTop(position);
            listViews.get(position).setRefreshing();
        }
    }

    /**
     * 将列表滚到最上面
     *
     * @param position
     */
    public final void scrollListToTop(int position) {
        if (listViews != null && listViews.size() >= position + 1 && listViews.get(position) != null) {
            listViews.get(position).getRefreshableView().setSelection(0);
        }
    }

    public final void setTabIds(SparseIntArray tabids) {
        this.tabIds = tabids;
    }

    /**
     * 更新列表数量数据
     *
     * @param position
     * @param key
     * @param pList
     */
    public final void updateProducts(int position, int key, List<MiaoShaProduct> pList) {
        // Ends any running refresh on the page before its data changes.
        if (position >= 0 && listViews.indexOfKey(position) >= 0) {
            listViews.get(position).onRefreshComplete();
        }
        // Adapters are keyed by tab id, not by position. The first list for a tab creates its
        // adapter, and the adapter is attached only if that page's view is already cached.
        if (adapters.indexOfKey(key) < 0) {
            MiaoShaProductAdapter adapter = new MiaoShaProductAdapter(pList, fragment, key, buildListTag(key), 1, (byte) 0);
            adapters.put(key, adapter);
            if (position >= 0 && listViews.indexOfKey(position) >= 0) {
                listViews.get(position).setAdapter(adapter);
            }
        } else {
            MiaoShaProductAdapter adapter = adapters.get(key);
            adapter.setMiaoShaData(pList, key, buildListTag(key));
            // If the cached list reports no data, the adapter is set on it again. Otherwise the
            // existing binding is just notified.
            if (position >= 0 && listViews.indexOfKey(position) >= 0 && listViews.get(position).isHasData() == false) {
                listViews.get(position).setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 显示加载失败view
     *
     * @param position
     */
    public final void showLoadFailure(int position) {
        // Uncached positions are ignored. The failure layout replaces the list only when the list
        // has no data, so a failed refresh leaves existing content shown.
        if (position >= 0 && listViews.indexOfKey(position) >= 0) {
            listViews.get(position).onRefreshComplete();
            if (listViews.get(position).isHasData() == false) {
                listViews.get(position).setAdapter(null);
                listViews.get(position).showFailLayout();
            }
        }
    }

    /**
     * 清空所有列表数据
     */
    public final void clearAllData(boolean pullUpDown) {
        // While true, getItemPosition returns POSITION_NONE, so the next notifyDataSetChanged
        // makes ViewPager destroy and recreate the pages.
        needsReload = true;

        int size = listViews.size();
        for (int i = 0; i < size; i++) {
            // valueAt(i) walks every cached view, whatever its page position key.
            if (listViews.valueAt(i) != null) {
                listViews.valueAt(i).clearData();
            }
        }
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE marks each page as removed. POSITION_UNCHANGED keeps the current pages.
        if (needsReload == true) {
            return POSITION_NONE;
        } else {
            return POSITION_UNCHANGED;
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        MiaoShaPullToRefreshListView listView = null;
        if (listViews.indexOfKey(position) >= 0) {
            listView = listViews.get(position);
        }
        // -1 means the position has no tab. Only positive tab ids get a header, a footer and data.
        int tabId = tabIds.get(position, -1);
        if (listView == null) {
            listView = new MiaoShaPullToRefreshListView(fragment);
        }
        if (tabId > 0) {
            MiaoShaTab tab = fragment.getMiaoShaTab(position);
            if (tab != null) {
                listView.setHeaderData(tab);
            }
            // The footer shows only on the last page. With count 5, that is position 4.
            listView.isFooterShow(position == getCount() - 1);
            if (adapters.indexOfKey(tabId) < 0) {
                // The tab has no adapter yet, so a MiaoShaEvent for the tab id is posted.
                // updateProducts later builds the adapter.
                EventBus.getDefault().post(new MiaoShaEvent("1", tabId));
            } else if (listView.isHasData() == false) {
                listView.setAdapter(adapters.get(tabId));
            }
        }
        ((ViewPager) container).addView(listView);
        // Cached after addView so later calls by position can find this list.
        listViews.put(position, listView);

        // A pending scroll index is applied once, when page 0 is first created, and then reset to
        // 0.
        if (position == 0 && pendingSelectPosition > 0) {
            scrollToPosition(0, pendingSelectPosition, false);
            pendingSelectPosition = 0;
        }
        // The reload flag is cleared as soon as any page has been instantiated.
        if (needsReload == true) {
            needsReload = false;
        }
        return listView;
    }

    public final void setDateDrawables(long[] checkDrawables, int position) {
        // Null arrays and uncached positions are ignored.
        if (checkDrawables != null && listViews != null && listViews.indexOfKey(position) >= 0) {
            listViews.get(position).setDateDrawable(checkDrawables);
        }
    }

    // resetPage
    public final void resetPage(int position) {
        if (listViews.indexOfKey(position) >= 0) {
            listViews.get(position).clearData();
        }
        // Drops the tab's adapter, so the next instantiateItem for the tab posts a new
        // MiaoShaEvent. A missing tab maps to key 0.
        if (adapters.indexOfKey(tabIds.get(position)) >= 0) {
            adapters.remove(tabIds.get(position));
        }
    }

    // scrollToPosition
    public final void scrollToPosition(int position, int index, boolean forceChange) {
        // An index above 0 is scrolled through a ListScrollRunnable posted via the fragment. Index
        // 0 jumps at once only when forceChange is true. Otherwise nothing happens.
        ListView listView = null;
        int tabId = tabIds.get(position, -1);
        if (listViews.indexOfKey(position) >= 0) {
            listView = listViews.get(position).getRefreshableView();
        }
        if (listView != null && tabId >= 0) {
            if (index > 0) {
                fragment.post(new ListScrollRunnable(this, listView, index));
            } else if (forceChange) {
                listView.setSelectionFromTop(0, 0);
            }

        }
    }

    /**
     * After this, updateProducts builds fresh adapters, because the map is empty.
     */
    public final void destroy() {
        if (listViews != null) {
            int size = listViews.size();
            for (int i = 0; i < size; i++) {
                if (listViews.valueAt(i) != null) {
                    listViews.valueAt(i).clearData();
                }
            }
            listViews.clear();
        }
        if (adapters != null) {
            int size = adapters.size();
            for (int i = 0; i < size; i++) {
                if (adapters.valueAt(i) != null) {
                    adapters.valueAt(i).onStop();
                }
            }
            adapters.clear();
        }
    }

    private static String buildListTag(int tabId) {
        // For example, tab 12 gives "list_12".
        return "list_" + tabId;
    }

    public final void refreshAllAdapters() {
        // Walks keys 0 to size-1 of tabIds and notifies the adapter for each tab id found.
        for (int i = 0; i < tabIds.size(); i++) {
            if (adapters.indexOfKey(tabIds.get(i)) >= 0 && adapters.get(tabIds.get(i)) != null) {
                adapters.get(tabIds.get(i)).notifyDataSetChanged();
            }
        }
    }

    /**
     * 设置查询好的筛选条件
     *
     * @param currentTabPosition
     * @param entities
     * @param key
     */
    public final void setCategories(int currentTabPosition, List<MiaoshaCategoryEntity> entities, String key) {
        // Wraps the entities in a MiaoShaListCategory inside a new MiaoShaProduct. A null or empty
        // list changes nothing. currentTabPosition is used directly as the key into adapters.
        if (entities != null && entities.size() > 0) {
            MiaoShaProduct miaoShaProduct = new MiaoShaProduct();
            MiaoShaListCategory category = new MiaoShaListCategory();
            category.miaoshaCategoryEntities = entities;
            miaoShaProduct.setCategory(category);
            tabKey = key;
            adapters.get(currentTabPosition).categoryKey = key;
            adapters.get(currentTabPosition).addMiaoShaProduct(miaoShaProduct, key);
        }
    }

    /**
     * 切换分类的时候设置 key
     *
     * @param currentTabPosition
     * @param key
     */
    public final void setCategoryKey(int currentTabPosition, String key) {
        // tabKey is updated even when no adapter is stored under that key.
        tabKey = key;
        if (adapters != null && adapters.get(currentTabPosition) != null) {
            tabKey = key;
            adapters.get(currentTabPosition).categoryKey = key;
        }
    }

    /**
     * 追加子商品
     *
     * @param currentTabPosition
     * @param productList
     */
    public final void setProducts(int currentTabPosition, List<MiaoShaProduct> productList) {
        // A null list is ignored. Otherwise the products are appended to the adapter under
        // currentTabPosition.
        if (productList != null) {
            adapters.get(currentTabPosition).appendMiaoShaProducts(productList);
        }
    }

    /**
     * 获取非headerview last Position
     *
     * @param currentTabPosition
     * @return
     */
    public final int getLastVisibleItem(int currentTabPosition) {
        // Returns 0 when no list is cached or when reading the position throws.
        try {
            if (listViews != null && listViews.get(currentTabPosition) != null) {
                return listViews.get(currentTabPosition).getRefreshableView().getLastVisiblePosition();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
}
