/*
 * Gives one first-level feeds page its own BabelEngine and acts as that engine's handler for the
 * page's floor template. The constructor registers the second-tab row and two-column product
 * renderers, initialises the engine and stores it on the floor entity, so listeners holding only
 * the entity can reach it. attachRecyclerView binds the engine to a list and seeds it with the
 * single feeds floor. Afterwards, each showing of the floor whose checked module is still unloaded
 * sends one getBabelProductPaged request, and the reply is wrapped as a synthetic product floor
 * and added to that module on the main thread.
 */
package com.weltetia.common.babel.view.view.multi;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.weltetia.app.mall.R;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.babel.common.utils.BabelCommonHelper;
import com.weltetia.common.babel.engine.BabelEngine;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.model.entity.IBabelGroupEntity;
import com.weltetia.common.babel.model.entity.MultiModuleEntity;
import com.weltetia.common.babel.presenter.impl.ThemeChangeListener;
import com.weltetia.common.babel.view.renderer.FloorViewRenderer;
import com.weltetia.common.babel.view.renderer.ProductPuTongRenderer;
import com.weltetia.common.babelrn.BabelRNManager;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import java.util.ArrayList;
import java.util.List;

/**
 * feeds楼层的一页（一个一级tab）：这一页自己的引擎（rowHelper）显示二级tab行和选中二级tab的模块楼层；
 * 模块为空时按二级tab请求它的一页商品（getBabelProductPaged），作为一个两列商品楼层加进模块
 */
public class MultiFloorAdapter implements BabelEngine.FloorHandler {
    /**
     * This engine belongs to this page alone and is also shared as the floor entity's babelEngine.
     */
    public final BabelEngine rowHelper;
    private final FloorEntity floorEntity;
    /**
     * True while a page request is in flight. showPage clears it on both success and failure, so
     * this adapter runs at most one request at a time.
     */
    private boolean loading;

    public MultiFloorAdapter(Context context, BabelCommonHelper helper, FloorEntity floorEntity, int height) {
        this.floorEntity = floorEntity;
        rowHelper = new BabelEngine(context, helper);
        rowHelper.setPageInfo(floorEntity.p_babelPageInfo);
        rowHelper.getRenderers().register("ttt_feeds_second_tab", new FloorViewRenderer(BabelFeedsSecondTab.class, "ttt_feeds_second_tab"));
        rowHelper.getRenderers().register("shangpin_putong_2", new ProductPuTongRenderer(R.layout.babel_shangping_putong_2));
        // This adapter receives onFloorShown for floors of the page's own template.
        rowHelper.registerHandler(floorEntity.template, this);
        rowHelper.init();
        // FeedsTabSelectListener reads this field to redraw and to request feed data on this
        // engine.
        floorEntity.babelEngine = rowHelper;
    }

    public void setRNManager(BabelRNManager rnManager) {
        if (rnManager != null) {
            rowHelper.setRNManager(rnManager);
        }
    }

    public void attachRecyclerView(RecyclerView recyclerView) {
        rowHelper.attachFooterView(recyclerView, null);
        // Floors are seeded only when the engine has none. Attaching again to another RecyclerView
        // keeps the existing floors instead of resetting them.
        if (rowHelper.getLastFloor() == null) {
            List<FloorEntity> floors = new ArrayList<>();
            floors.add(floorEntity);
            rowHelper.setFloors(floors, true, false);
        }
    }

    @Override
    public void onFloorShown(BabelEngine engine, FloorEntity floor) {
        MultiModuleEntity group = getCheckedGroup(floor);
        // Returns early in any of these cases: a request is pending; the checked group is missing
        // or not a MultiModuleEntity; its module list is already non-null, meaning loaded even if
        // empty; or the context is not a BaseActivity that can queue requests.
        if (loading || group == null || group.multiModuleFloorList != null || !(engine.getContext() instanceof BaseActivity)) {
            return;
        }
        HttpSetting setting = new HttpSetting();
        setting.setFunctionId("getBabelProductPaged");
        setting.putJsonParam("secondTabId", group.groupId);
        setting.putJsonParam("pageNum", group.p_page);
        setting.setHost(Configuration.getNgwHost());
        setting.setEffect(0);
        setting.setListener(new PageListener(group));
        // Set just before queueing, so another onFloorShown during the request returns early.
        loading = true;
        ((BaseActivity) engine.getContext()).getHttpGroupaAsynPool().add(setting);
    }

    /**
     * Returns null when there is no checked entity or it is of another type, which makes
     * onFloorShown skip.
     */
    private static MultiModuleEntity getCheckedGroup(FloorEntity floor) {
        IBabelGroupEntity group = floor.getCheckedListEntity();
        return group instanceof MultiModuleEntity ? (MultiModuleEntity) group : null;
    }

    /**
     * 商品的回复，在主线程加进模块
     */
    class PageListener implements HttpGroup.OnAllListener {
        /**
         * Holds the group captured at request time. The reply is added to it even if another tab
         * has been checked since.
         */
        final MultiModuleEntity group;

        PageListener(MultiModuleEntity group) {
            this.group = group;
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onProgress(int max, int progress) {
        }

        @Override
        public void onEnd(HttpResponse response) {
            // The body is read inside the callback. Only showPage is posted through the activity,
            // and the cast assumes the engine's context is still a BaseActivity.
            final JDJSONObject object = response.getFastJsonObject();
            ((BaseActivity) rowHelper.getContext()).post(new Runnable() {
                @Override
                public void run() {
                    showPage(object);
                }
            });
        }

        @Override
        public void onError(HttpError error) {
            ((BaseActivity) rowHelper.getContext()).post(new Runnable() {
                @Override
                public void run() {
                    showPage(null);
                }
            });
        }

        void showPage(JDJSONObject object) {
            loading = false;
            // A reply without waresPagedList is handled like a network error. The engine shows its
            // load-error state and the module list stays null, so the next onFloorShown tries
            // again.
            if (object == null || object.optJSONArray("waresPagedList") == null) {
                rowHelper.notifyLoadError();
                return;
            }
            // Builds one floor JSON with template shangpin_putong and styleId 2, holding a single
            // wares group, to match the shangpin_putong_2 renderer registered in the constructor.
            JDJSONObject wares = new JDJSONObject();
            wares.put("groupId", group.groupId);
            wares.put("groupInfoList", object.optJSONArray("waresPagedList"));
            JDJSONArray waresList = new JDJSONArray();
            waresList.add(wares);
            JDJSONObject floor = new JDJSONObject();
            floor.put("template", "shangpin_putong");
            floor.put("styleId", "2");
            // Combines group and page. For example, group 12 on page 1 gives 12_1, so each page's
            // floor gets its own number.
            floor.put("floorNum", group.groupId + "_" + group.p_page);
            floor.put("waresList", waresList);
            JDJSONArray floors = new JDJSONArray();
            floors.add(floor);
            // The last argument is true once p_page reaches totalPageNum. For example, page 3 of 3
            // gives true, and a missing total defaults to 1, so page 1 already gives true.
            group.addList(ThemeChangeListener.parseFloorList(floors, rowHelper, floorEntity.p_babelPageInfo),
                    group.p_page >= object.optInt("totalPageNum", 1));
            rowHelper.notifyDataSetChanged();
        }
    }
}
