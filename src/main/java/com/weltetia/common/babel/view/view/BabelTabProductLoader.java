/*
 * Loads one tab's products page by page and shows them through an engine owned by this object.
 * bindRecyclerView must run first because it creates the pager, and getData then starts page one.
 * Each page from the pager becomes a synthetic shangpin_putong floor with styleId 2, parsed
 * through ThemeChangeListener; page one replaces the engine's floors and later pages are appended.
 * The loaded flag is shared with the pager and makes getData request once, and it is cleared again
 * when loading ends with no data.
 */
package com.weltetia.common.babel.view.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.RecyclerViewPageLoader;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.babel.common.utils.BabelCommonHelper;
import com.weltetia.common.babel.engine.BabelEngine;
import com.weltetia.common.babel.model.entity.BabelPageInfo;
import com.weltetia.common.babel.model.entity.ProductTabEntity;
import com.weltetia.common.babel.presenter.impl.ThemeChangeListener;
import com.weltetia.common.babel.view.renderer.ProductPuTongRenderer;
import com.weltetia.common.babelrn.BabelRNManager;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 横滑多tab楼层的一页：按tab分页请求它的商品（getBabelProductPaged），每页放进一个两列商品楼层，由这一页自己的引擎显示；
 * 列表滑到末尾时请求下一页
 */
public class BabelTabProductLoader {
    /**
     * Public so the owner can reach it. It holds only this tab's floors.
     */
    public final BabelEngine engine;
    private final Context context;
    private final ProductTabEntity tab;
    /**
     * A separate page info per loader. It is given to the engine in the constructor and to every
     * parseFloorList call.
     */
    private final BabelPageInfo pageInfo = new BabelPageInfo();
    private RecyclerView recyclerView;
    private ProductPager pager;
    /**
     * Package-private so ProductPager can reset it. It becomes true as soon as page one is
     * requested.
     */
    boolean loaded;

    public BabelTabProductLoader(Context context, BabelCommonHelper helper, ProductTabEntity tab, int height) {
        this.context = context;
        this.tab = tab;
        engine = new BabelEngine(context, helper);
        engine.setPageInfo(pageInfo);
        // The renderer for the babel_shangping_putong_2 layout is registered under
        // shangpin_putong_2 before engine.init runs.
        engine.getRenderers().register("shangpin_putong_2", new ProductPuTongRenderer(R.layout.babel_shangping_putong_2));
        engine.init();
    }

    public void setRnManager(BabelRNManager rnManager) {
        // A null manager is ignored, and the engine keeps whatever RN manager it had.
        if (rnManager != null) {
            engine.setRNManager(rnManager);
        }
    }

    public void bindRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // The footer is attached on every bind, including later binds that do not create a pager.
        engine.attachFooterView(recyclerView, null);
        // The pager is created once, for the first list bound, and only when the context is a
        // BaseActivity. In any other case getData never requests anything.
        if (pager == null && context instanceof BaseActivity) {
            JSONObject params = new JSONObject();
            try {
                params.put("secondTabId", tab.secondTabId);
                params.put("type", tab.type);
            } catch (JSONException e) {
                // the two names are never null
            }
            // the pager's scroll listener reads the last visible row of a linear (or grid) list only
            pager = new ProductPager(this, (BaseActivity) context,
                    recyclerView.getLayoutManager() instanceof LinearLayoutManager ? recyclerView : null, params);
        }
    }

    /**
     * 只请求一次第一页：再次显示这一页时用已有的商品，下一页由列表滑到末尾时请求
     */
    public void getData() {
        // Returns at once if page one was already requested or if no pager exists yet.
        if (loaded || pager == null) {
            return;
        }
        // The flag is set before the request, so repeated calls while page one is loading do
        // nothing.
        loaded = true;
        pager.showPageOne();
    }

    void showProducts(JDJSONArray wares, int pageNo, boolean isLastPage) {
        // Builds the JSON of a server floor. A group holding the tab's groupId and this page's
        // wares sits inside waresList of a shangpin_putong floor with styleId 2, and floorNum is
        // set to the groupId.
        JDJSONObject group = new JDJSONObject();
        group.put("groupId", tab.groupId);
        group.put("groupInfoList", wares);
        JDJSONArray waresList = new JDJSONArray();
        waresList.add(group);
        JDJSONObject floor = new JDJSONObject();
        floor.put("template", "shangpin_putong");
        floor.put("styleId", "2");
        floor.put("floorNum", tab.groupId);
        floor.put("waresList", waresList);
        JDJSONArray floors = new JDJSONArray();
        floors.add(floor);
        // Page one replaces all floors. The third argument is true only when the bound list uses a
        // staggered grid, and false when no list is bound.
        if (pageNo == 1) {
            engine.setFloors(ThemeChangeListener.parseFloorList(floors, engine, pageInfo), isLastPage,
                    recyclerView != null && recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager);
        } else {
            // Later pages are appended with both flags false and isLastPage passed last.
            engine.appendFloors(ThemeChangeListener.parseFloorList(floors, engine, pageInfo), false, false, isLastPage);
        }
    }

    /**
     * getBabelProductPaged 的分页：页号 pageNum，总页数 totalPageNum，一页商品 waresPagedList
     */
    static final class ProductPager extends RecyclerViewPageLoader {
        /**
         * Back reference used to hand pages to showProducts and to reset loaded.
         */
        final BabelTabProductLoader loader;

        ProductPager(BabelTabProductLoader loader, BaseActivity activity, RecyclerView recyclerView, JSONObject params) {
            super(activity, recyclerView, "getBabelProductPaged", params);
            this.loader = loader;
            host = Configuration.getNgwHost();
            setPageNoParamKey("pageNum");
            // the server sets the page size; the last page is the one of totalPageNum
            setPageSize(0);
        }

        @Override
        protected ArrayList<?> toList(HttpResponse response) {
            // A missing body or a missing waresPagedList yields null, and appendPageData then
            // shows nothing.
            JDJSONObject object = response.getFastJsonObject();
            JDJSONArray wares = object == null ? null : object.optJSONArray("waresPagedList");
            if (wares == null) {
                return null;
            }
            // A missing totalPageNum counts as 1, and 0 also becomes 1, so a reply without paging
            // info is one last page. A value of 5 stays 5.
            int totalPageNum = object.optInt("totalPageNum", 1);
            setTotalPage(totalPageNum != 0 ? totalPageNum : 1);
            // The whole page is one element, so the list always holds exactly one array, which
            // appendPageData unpacks.
            ArrayList<JDJSONArray> page = new ArrayList<>();
            page.add(wares);
            return page;
        }

        @Override
        protected boolean appendPageData(ArrayList<?> result) {
            if (result != null && !result.isEmpty()) {
                // A page is last once its number reaches totalPage. With 3 pages, page 3 is last
                // and pages 1 and 2 are not.
                loader.showProducts((JDJSONArray) result.get(0), getPageNo(), totalPage <= getPageNo());
            }
            // Returns true even when there were no products, so the result never reports a failed
            // append.
            return true;
        }

        @Override
        protected void onLoadFinished(boolean isError) {
            // a first page that failed is asked again when the page shows next
            if (!hasData()) {
                // Only a load with no data at all resets the flag. Once page one has shown, later
                // errors leave loaded true.
                loader.loaded = false;
            }
        }

        @Override
        protected void onOnePageEnd(boolean isLastPage) {
            // 这一页没有底部的加载状态
        }

        @Override
        protected void onOnePageLoading() {
            // 这一页没有底部的加载状态
        }
    }
}
