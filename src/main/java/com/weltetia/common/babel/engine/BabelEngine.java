/*
 * Owns the page's floor list, the RecyclerView adapter and the handlers for each template.
 * setFloors and appendFloors both go through addFloors, which stores the floors, updates
 * hasLastFloor and autoLoadEnabled, passes the new floors to the adapter, registers RNFloorEntity
 * floors and calls onFloorShown on any matching handler. init creates the adapter and
 * attachFooterView supplies the list, and whichever of them runs second does the attaching. After
 * the last server page, further paging goes to a PagedFloorHandler of the last floor, which can
 * report back through notifyDataSetChanged, setFooterState or notifyLoadError.
 */
package com.weltetia.common.babel.engine;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.jd.viewkit.ViewKitBridge;

import com.weltetia.common.babel.common.utils.FloatHoldonTop.FloatHoldonTopDecoration;
import com.weltetia.common.babel.callback.BabelExposureCallback;
import com.weltetia.common.babel.common.utils.BabelCommonHelper;
import com.weltetia.common.babel.model.entity.BabelPageInfo;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.model.entity.floor.RNFloorEntity;
import com.weltetia.common.babel.model.entity.personal.FloorData;
import com.weltetia.common.babel.model.entity.personal.UserDataEntity;
import com.weltetia.common.babel.presenter.contract.FooterView;
import com.weltetia.common.babel.view.adapter.BabelModuleMultiAdapter;
import com.weltetia.common.babelrn.BabelRNManager;
import com.weltetia.common.babelrn.module.RNFloorEngin;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 楼层引擎：持有页面的楼层和楼层列表（BabelModuleMultiAdapter），按模板登记的渲染器建每个楼层的视图；
 * 登记了处理器的模板（如无限下拉商品）由处理器加载和翻页
 */
public class BabelEngine implements BabelExposureCallback {

    /**
     * 楼层行数变化（切换tab、加载了一页商品）后通知页面
     */
    public interface FloorListener {
        void onFloorsChanged();

        /**
         * Forwarded from notifyLoadError.
         */
        void onFloorLoadError();
    }

    /**
     * 某一模板楼层的处理器：楼层展示后准备它自己的数据
     */
    public interface FloorHandler {
        /**
         * Called for each newly added floor with this template in addFloors, and again for every
         * such floor in requestFeedData.
         */
        void onFloorShown(BabelEngine engine, FloorEntity floor);
    }

    /**
     * 自己翻页的楼层（无限下拉商品）：在页面最后时由它加载下一页
     */
    public interface PagedFloorHandler extends FloorHandler {
        /**
         * Only ever asked about the page's current last floor.
         */
        boolean hasNextPage(FloorEntity floor);

        void loadNextPage(BabelEngine engine, FloorEntity floor);
    }

    private final Context context;
    /**
     * Set as the RecyclerView's recycled view pool in attach.
     */
    private final BabelCommonHelper viewPool;
    /**
     * Handed to the adapter when init creates it.
     */
    private final TemplateRegistry renderers = new TemplateRegistry();
    /**
     * Keyed by floor template; registering the same template again replaces the earlier handler.
     */
    private final Map<String, FloorHandler> handlers = new HashMap<>();
    /**
     * Every floor of the page in order; getLastFloor and the paging checks read its tail.
     */
    private final List<FloorEntity> floors = new ArrayList<>();
    private FloorListener floorListener;
    private BabelModuleMultiAdapter adapter;
    private RecyclerView recyclerView;
    private View footerView;
    private BabelRNManager rnManager;
    private boolean autoLoadEnabled = true;
    private BabelPageInfo pageInfo;
    /** 已加载到页面的最后一个楼层（没有下一页） */
    public boolean hasLastFloor;

    public BabelEngine(Context context, BabelCommonHelper viewPool) {
        this.context = context;
        this.viewPool = viewPool;
    }

    public Context getContext() {
        return context;
    }

    public void setPageInfo(BabelPageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }

    public BabelPageInfo getPageInfo() {
        return pageInfo;
    }

    /**
     * 楼层商品的曝光由引擎按页面上报
     */
    public BabelExposureCallback getServiceManager() {
        return this;
    }

    @Override
    public void addExposure(String eventId, String srv) {
        // Without page info, the activity id and page id are sent as empty strings.
        JDMtaUtils.sendExposureData(context, "Babel_Native", pageInfo == null ? "" : pageInfo.dataActivityId,
                eventId, srv, "", "", pageInfo == null ? "" : pageInfo.pageId, "");
    }

    /**
     * 广告方的客户端曝光地址：广告服务不在此重建，只记日志
     */
    @Override
    public void sendClientExposure(Context context, String clientExposalUrl) {
        if (Log.D && !TextUtils.isEmpty(clientExposalUrl)) {
            Log.d("BabelEngine", "client exposure: " + clientExposalUrl);
        }
    }

    public TemplateRegistry getRenderers() {
        return renderers;
    }

    /**
     * 建楼层列表的适配器，接到 attachFooterView 给的列表上
     */
    public void init() {
        // The adapter is created only once and takes the footer it has at that moment, so
        // attachFooterView must come first for the footer to reach the adapter.
        if (adapter == null) {
            adapter = new BabelModuleMultiAdapter(context, renderers, footerView, null);
            if (recyclerView != null) {
                attach();
            }
        }
    }

    public void attachFooterView(RecyclerView recyclerView, View footerView) {
        this.recyclerView = recyclerView;
        this.footerView = footerView;
        // Attaches only when both the adapter and the list exist, so whichever of init and
        // attachFooterView runs second does the attaching.
        if (adapter != null && recyclerView != null) {
            attach();
        }
    }

    private void attach() {
        recyclerView.setRecycledViewPool(viewPool);
        if (recyclerView.getLayoutManager() == null) {
            // A layout manager that is already set is kept; setFloors may replace it later.
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
        }
        recyclerView.setAdapter(adapter);
        // 每次绘制后告知吸顶视图列表顶部的楼层
        recyclerView.addItemDecoration(new FloatHoldonTopDecoration());
    }

    public void registerHandler(String template, FloorHandler handler) {
        handlers.put(template, handler);
    }

    public void setFloorListener(FloorListener floorListener) {
        this.floorListener = floorListener;
    }

    public BabelModuleMultiAdapter getAdapter() {
        return adapter;
    }

    /** 楼层列表交给渲染器的 ViewKit，DSL 楼层据此建模型；没有时为 null */
    public ViewKitBridge getViewKitManager() {
        // Null until init has created the adapter.
        return adapter == null ? null : adapter.viewKit;
    }

    /**
     * 换上一页新的楼层；瀑布流页面用两列的交错布局
     */
    public void setFloors(List<FloorEntity> list, boolean isLastPage, boolean isStagger) {
        if (recyclerView != null) {
            // The layout manager is replaced only when its kind differs from the requested one, so
            // pages of the same kind keep the current one.
            boolean stagger = recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager;
            if (isStagger != stagger) {
                recyclerView.setLayoutManager(isStagger
                        ? new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
                        : new LinearLayoutManager(context));
            }
        }
        floors.clear();
        // The list always goes in as the first page here.
        addFloors(list, true, isLastPage);
    }

    /**
     * 追加下一页楼层；页面创建时的第一页（可能来自缓存）替换已有楼层
     */
    public void appendFloors(List<FloorEntity> list, boolean isOnCreated, boolean fromCache, boolean isLastPage) {
        if (isOnCreated) {
            floors.clear();
        }
        // isOnCreated also serves as the first-page flag passed to the adapter.
        addFloors(list, isOnCreated, isLastPage);
    }

    private void addFloors(List<FloorEntity> list, boolean isFirst, boolean isLastPage) {
        if (list != null) {
            // A null list leaves floors unchanged, but the flags are still recomputed and the
            // adapter is still called with null.
            floors.addAll(list);
        }
        // The last page with floors sets hasLastFloor to true; the last page with no floors at all
        // leaves it false.
        hasLastFloor = isLastPage && !floors.isEmpty();
        // This runs after addAll so that the check sees the new last floor. After the last server
        // page, auto-loading stays on only while that floor's PagedFloorHandler reports a next
        // page.
        autoLoadEnabled = !isLastPage || hasHandledNextPage();
        if (adapter != null) {
            adapter.updateFloors(list, isFirst, false, false);
        }
        // Only the new floors are registered here; setRNManager registers all floors kept so far.
        registerRNFloors(list);
        if (list != null) {
            // Handlers are called only for the floors just added, not for the whole page.
            for (FloorEntity floor : list) {
                FloorHandler handler = handlers.get(floor.template);
                if (handler != null) {
                    handler.onFloorShown(this, floor);
                }
            }
        }
    }

    public FloorEntity getLastFloor() {
        // Null when there are no floors.
        return floors.isEmpty() ? null : floors.get(floors.size() - 1);
    }

    /**
     * 最后一个楼层由处理器翻页（如无限下拉商品）且还有下一页
     */
    public boolean hasHandledNextPage() {
        FloorEntity last = getLastFloor();
        FloorHandler handler = last == null ? null : handlers.get(last.template);
        // False when there are no floors, when the last floor's template has no handler, or when
        // its handler is not a PagedFloorHandler.
        return handler instanceof PagedFloorHandler && ((PagedFloorHandler) handler).hasNextPage(last);
    }

    /**
     * 由最后一个楼层的处理器加载下一页；它没有下一页时返回 false
     */
    public boolean loadHandledNextPage() {
        if (!hasHandledNextPage()) {
            return false;
        }
        // The cast on the next line holds because hasHandledNextPage has just found a
        // PagedFloorHandler for this template.
        FloorEntity last = getLastFloor();
        ((PagedFloorHandler) handlers.get(last.template)).loadNextPage(this, last);
        return true;
    }

    /**
     * 楼层的处理器再准备一次数据（如切换二级tab后请求该tab还没有的商品）
     */
    public void requestFeedData() {
        // The loop runs over a copy, so a handler may add floors while it runs without breaking
        // the iteration.
        for (FloorEntity floor : new ArrayList<>(floors)) {
            FloorHandler handler = handlers.get(floor.template);
            if (handler != null) {
                handler.onFloorShown(this, floor);
            }
        }
    }

    /**
     * 列表底部的状态（加载中、没有更多...），同 BabelFooterView
     */
    public void setFooterState(int state) {
        // A null footer or one that is not a FooterView is ignored.
        if (footerView instanceof FooterView) {
            ((FooterView) footerView).setFooterState(state);
        }
    }

    /**
     * 处理器加载楼层数据失败
     */
    public void notifyLoadError() {
        if (floorListener != null) {
            floorListener.onFloorLoadError();
        }
    }

    public void setAutoLoadEnabled(boolean autoLoadEnabled) {
        this.autoLoadEnabled = autoLoadEnabled;
    }

    public boolean isAutoLoadEnabled() {
        return autoLoadEnabled;
    }

    public void updateFloorData(Map<String, FloorData> floorDataMap, UserDataEntity userDataEntity) {
        if (adapter != null) {
            adapter.applyUserData(floorDataMap, userDataEntity);
        }
    }

    /**
     * 模块id对应楼层在列表中的位置，没有时为 -1
     */
    public int indexOfFloor(String moduleId) {
        return adapter == null ? -1 : adapter.getFirstPositionByModuleId(moduleId);
    }

    /**
     * 第一个楼层铺了背景图，后面的楼层叠在它上面
     */
    public boolean hasBackgroundFloor() {
        // Only the first floor's bgPic is checked.
        return !floors.isEmpty() && !TextUtils.isEmpty(floors.get(0).bgPic);
    }

    public void checkTab(String tabId, String moduleId, int position) {
        if (adapter != null) {
            adapter.selectTab(moduleId, tabId, position);
        }
        // The listener hears of the change even when there is no adapter.
        if (floorListener != null) {
            floorListener.onFloorsChanged();
        }
    }

    /**
     * 楼层数据变了（加载了一页商品等）：重算位置后重绘
     */
    public void notifyDataSetChanged() {
        if (adapter != null) {
            adapter.calculateFirstPosition();
            adapter.notifyDataSetChanged();
        }
        if (floorListener != null) {
            floorListener.onFloorsChanged();
        }
    }

    public BabelRNManager getBabelRNManager() {
        return rnManager;
    }

    public void setRNManager(BabelRNManager rnManager) {
        this.rnManager = rnManager;
        // Registers every floor kept so far, since addFloors skipped registration while no manager
        // was set.
        registerRNFloors(floors);
    }

    private void registerRNFloors(List<FloorEntity> list) {
        // Floors added while getReadyEntity is null stay unregistered unless setRNManager is
        // called again.
        if (rnManager == null || rnManager.getReadyEntity() == null || list == null) {
            return;
        }
        for (FloorEntity floor : list) {
            if (floor instanceof RNFloorEntity) {
                // The key is getItemTemplateAndStyleId for the floor's p_firstProductPosition.
                RNFloorEngin.getInstance().putFloorInfo(floor.getItemTemplateAndStyleId(floor.p_firstProductPosition), ((RNFloorEntity) floor).rnFloorInfoEntity);
            }
        }
    }
}
