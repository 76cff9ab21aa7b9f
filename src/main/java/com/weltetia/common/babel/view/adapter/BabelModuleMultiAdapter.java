/*
 * Lays out a list of floors as RecyclerView rows: each floor, the extra rows that expandable
 * floors add, and an optional footer in the last position. It picks a view type for each position
 * from the template registry and binds each row through that type's renderer. updateFloors builds
 * mList, and calculateFirstPosition then gives each floor its local number and first position and
 * rebuilds extendFloors. getItemCount, getFloorEntity and the decoration queries all read those
 * results, so a change to the list or to a floor's expanded count needs a recalculation before the
 * adapter is notified. Holders from pinned renderers observe a shared observable, which onDestroy
 * clears and sets to null.
 */
package com.weltetia.common.babel.view.adapter;

import android.content.Context;
import android.content.res.Configuration;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jd.viewkit.ViewKitBridge;
import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.common.utils.FloatHoldonTop.FloatHoldonHost;
import com.weltetia.common.babel.common.utils.FloatHoldonTop.FloatHoldonObservable;
import com.weltetia.common.babel.common.utils.FloatHoldonTop.FloatHoldonTopView;
import com.weltetia.common.babel.common.utils.FloatHoldonTop.HoldonAdapter;
import com.weltetia.common.babel.common.utils.FloatHoldonTop.HoldonNotifier;
import com.weltetia.common.babel.common.event.BabelStyle;
import com.weltetia.common.babel.common.utils.FloorUtils;
import com.weltetia.common.babel.engine.BabelComponentEntity;
import com.weltetia.common.babel.engine.FloorRenderer;
import com.weltetia.common.babel.engine.TemplateRegistry;
import com.weltetia.common.babel.model.entity.BabelExtendEntity;
import com.weltetia.common.babel.model.entity.DecorationData;
import com.weltetia.common.babel.model.entity.DetailListTwoEntity;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.model.entity.GoodsStuffEntity;
import com.weltetia.common.babel.model.entity.NewFloorEntity;
import com.weltetia.common.babel.model.entity.personal.FloorData;
import com.weltetia.common.babel.model.entity.personal.UserDataEntity;
import com.weltetia.common.babel.presenter.contract.FloorCallback;
import com.weltetia.common.babel.presenter.contract.FloorListHost;
import com.weltetia.common.babel.presenter.contract.FloorViewHolder;
import com.weltetia.common.babel.presenter.contract.PositionProvider;
import com.weltetia.common.babel.view.renderer.FloorIdAwareRenderer;
import com.weltetia.common.babel.view.renderer.floating.FloatHoldonRenderer;
import com.weltetia.common.babel.view.viewholder.JustViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 楼层适配器
 */
public class BabelModuleMultiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements FloatHoldonHost, FloorListHost, HoldonAdapter {

    protected LayoutInflater inflater;
    private FloorCallback floorCallback;
    /**
     * A fresh Configuration that nothing in this class fills in. It is dispatched to rows only to
     * make them lay themselves out again.
     */
    private Configuration configuration = new Configuration();
    /**
     * Set by markNeedRelayout and never reset in this class, so once it is set, every later bind
     * of qualifying data dispatches the configuration change.
     */
    private boolean needRelayout = false;

    private TemplateRegistry templateRegistry;
    /**
     * Floors in display order. A floor's index here becomes its p_localFloorNum.
     */
    private List<FloorEntity> mList;

    private Context context;
    private View footerView;
    private PositionProvider positionProvider;
    private boolean extendEnabled;
    private FloatHoldonObservable floatHoldonObservable;
    /**
     * The expandable floors of mList, in list order, rebuilt by calculateFirstPosition. It stays
     * null while no list has been applied.
     */
    private List<FloorEntity> extendFloors;
    public ViewKitBridge viewKit;

    /**
     * isFirst is true here, so mList is created even when list is null. In that case extendFloors
     * stays null and the count is just the footer.
     */
    public BabelModuleMultiAdapter(Context context, TemplateRegistry templateRegistry, View footerView, List<FloorEntity> list) {
        this.templateRegistry = templateRegistry;
        this.context = context;
        this.footerView = footerView;
        floorCallback = new FloorCallbackImpl(this);
        floatHoldonObservable = new FloatHoldonObservable();
        updateFloors(list, true, false, false);
    }

    public void setPositionProvider(PositionProvider positionProvider) {
        this.positionProvider = positionProvider;
    }

    public void setViewKit(ViewKitBridge viewKit) {
        this.viewKit = viewKit;
    }

    @Override
    public FloatHoldonObservable getFloatHoldonObservable() {
        return floatHoldonObservable;
    }

    /**
     * Afterwards getFloatHoldonObservable and getNotifier return null.
     */
    public void onDestroy() {
        floatHoldonObservable.deleteObservers();
        floatHoldonObservable = null;
    }

    /**
     * isFirst drops all earlier floors, isRefresh prepends instead of appending, and remain
     * removes the footer. For example, with mList [A, B], the list [C] and isRefresh set, the
     * result is [C, A, B] and every first position is recomputed. A null list skips the
     * recalculation, but the hook and the notify still run.
     */
    public void updateFloors(List<FloorEntity> list, boolean isFirst, boolean isRefresh, boolean remain) {

        if (isFirst) {
            mList = new ArrayList<>();
            extendFloors = null;
        }

        if (list != null) {

            // 如果是刷新列表，采取插入到0的方式
            if (isRefresh) {
                mList.addAll(0, list);
            } else {
                mList.addAll(list);
            }

            calculateFirstPosition();

            // Runs on the extendFloors list that calculateFirstPosition has just rebuilt.
            FloorUtils.refreshExtendFloors(extendFloors);
        }

        if (remain) {
            //更新content之后设置footer view为空
            footerView = null;
        }

        // Called after every update with the whole list, before the adapter is notified.
        onFloorsUpdated(mList);

        notifyDataSetChanged();
    }

    /**
     * Empty here; a subclass may override it to react to the new list.
     */
    protected void onFloorsUpdated(List<FloorEntity> floors) {

    }

    /**
     * Walks the floors in order and gives each one its adapter position, shifted by the rows that
     * earlier expandable floors add. For example, take A normal, B expandable with one tab and 3
     * new rows, then C normal. A gets 0, B gets 1+0+1 = 2, extended becomes 3, and C gets 2+3 = 5.
     */
    public void calculateFirstPosition() {
        int extended = 0;
        extendFloors = new ArrayList<>();

        for (int i = 0, size = mList.size(); i < size; i++) {

            mList.get(i).p_localFloorNum = i;

            if (mList.get(i).p_isExtendListType) {
                // Tab rows shift only this floor's own first item, not the running total that
                // later floors are offset by.
                int absFirstPosition = i + extended + (mList.get(i).p_hasTab ? 1 : 0) + (mList.get(i).p_hasSecondTab ? 1 : 0);
                mList.get(i).setFirstItemPosition(absFirstPosition);
                extendFloors.add(mList.get(i));
                extended += mList.get(i).getNewExtendedCount();
            } else {
                mList.get(i).setFirstItemPosition(i + extended);
            }
        }
    }

    /**
     * Matches floors to user data by moduleId; floors with no entry are left alone. It does
     * nothing on empty input and does not recompute positions.
     */
    public void applyUserData(Map<String, FloorData> dataMap, UserDataEntity orderData) {
        if (mList == null || mList.isEmpty() || dataMap == null || dataMap.isEmpty()) return;

        for (int i = 0, size = mList.size(); i < size; i++) {

            FloorData userData = dataMap.get(mList.get(i).moduleId);

            if (userData != null) {
                mList.get(i).setUserData(userData, orderData);
            }
        }

        notifyDataSetChanged();
    }

    public void setExtendEnabled(boolean extendEnabled) {
        this.extendEnabled = extendEnabled;
    }

    @Override
    public int getItemCount() {
        // For example, 3 floors, 3 extra rows from expanded floors and a footer give 3+3+1 = 7.
        return (mList == null ? 0 : mList.size()) + getTotalExtendedCount() + (footerView == null ? 0 : 1);
    }

    @Override
    public int getHeaderOffset() {
        return extendEnabled ? BabelColorUtils.Offsets.HEADER_OFFSET : 0;
    }

    /**
     * Sums getExtendedCount over the expandable floors, giving 0 when there are none.
     */
    private int getTotalExtendedCount() {
        int extended = 0;

        if (extendFloors == null || extendFloors.isEmpty()) {
            return extended;
        }

        for (int i = 0, size = extendFloors.size(); i < size; i++) {
            extended += extendFloors.get(i).getExtendedCount();
        }

        return extended;
    }

    @Override
    public int getFooterSize() {
        return footerView == null ? 0 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // 10000001: 未知模板, 10000002: footer
        int result = 10000001;

        // 添加footer的判断
        if (position == getItemCount() - 1 && footerView != null) {
            result = 10000002;
        } else {
            FloorEntity floor = getFloorEntity(position);

            if (floor != null) {
                // Maps the template and style id for this position to its registry index. A
                // position with no floor keeps the unknown type.
                result = indexOf(floor.getItemTemplateAndStyleId(position));

                if (result < 0) {
                    result = 10000001;
                }
            }
        }
        return result;
    }

    /**
     * Gives 10000001 (unknown template) for an empty id or one the registry does not have.
     */
    public int indexOf(String templateId) {
        int result = 10000001;
        if (!TextUtils.isEmpty(templateId)) {
            int index = this.templateRegistry.indexOf(templateId);

            if (index >= 0) {
                result = index;
            }
        }
        return result;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        // Created lazily from the first parent's context and reused after that.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }

        switch (viewType) {
            case 10000001: {
                // 未知模板用1像素高的占位视图
                View view = new TextView(context);
                // The height is one pixel so unknown floors take almost no space.
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
                view.setLayoutParams(layoutParams);
                ((TextView) view).setTextSize(1.f);
                holder = new JustViewHolder(view);
                break;
            }
            case 10000002: {
                // Every footer holder wraps the same footerView instance.
                holder = new JustViewHolder(footerView);
                break;
            }
            default: {
                // Returns a null holder for negative types; onBindViewHolder skips null holders.
                if (viewType < 0) {
                    return null;
                }

                // The view type is a registry index, so it picks the renderer directly. Context,
                // view kit and floor id are set before createViewHolder runs.
                FloorRenderer renderer = templateRegistry.getRenderer(viewType);
                renderer.context = context;
                if (renderer instanceof FloorIdAwareRenderer) {
                    ((FloorIdAwareRenderer) renderer).setViewKit(viewKit);
                    ((FloorIdAwareRenderer) renderer).setFloorId(templateRegistry.getFloorId(viewType));
                }
                holder = renderer.createViewHolder(inflater, parent);
                if (renderer instanceof FloatHoldonRenderer) {
                    FloatHoldonRenderer floatRenderer = (FloatHoldonRenderer) renderer;

                    // A pinned renderer's holder is registered when extend is off or the float
                    // mode is 1. Its itemView is cast to FloatHoldonTopView, so the renderer's
                    // root view must be of that type.
                    if (!extendEnabled || floatRenderer.getFloatMode() == 1) {
                        floatHoldonObservable.addObserver((FloatHoldonTopView) holder.itemView);
                    }
                }
                break;
            }
        }
        return holder;
    }

    /**
     * Turns an adapter position into its floor. It walks the expandable floors in order and stops
     * at the first one that starts after the position. If the position falls in a floor's range,
     * from its first adapter position to its last product row, that floor is returned. Otherwise
     * the rows each passed floor adds are subtracted, so with one earlier floor adding 3 rows,
     * position 5 maps to mList index 2. The footer and positions past the list give null.
     */
    private FloorEntity getFloorEntity(int position) {

        if (extendFloors == null || extendFloors.isEmpty()) {
            return position < mList.size() ? mList.get(position) : null;
        }

        int extended = 0;

        for (int i = 0, size = extendFloors.size(); i < size; i++) {
            int firstPosition = extendFloors.get(i).getFirstAdapterPosition();
            int firstProductPosition = extendFloors.get(i).p_firstProductPosition;
            int lastProductPosition = firstProductPosition + extendFloors.get(i).p_size - 1;
            if (position < firstPosition) {
                break;
            }

            if (position >= firstPosition && position <= lastProductPosition) {
                return extendFloors.get(i);
            }

            extended += extendFloors.get(i).getExtendedCount();
        }

        position -= extended;

        if (position >= 0 && position < mList.size()) {
            return mList.get(position);
        }

        return null;
    }

    /**
     * Only NewFloorEntity floors have sprites; any other floor gives null.
     */
    private BabelComponentEntity findSprite(FloorEntity floor, int position) {
        return (floor != null && floor instanceof NewFloorEntity) ?
                ((NewFloorEntity) floor).getSprite(position) : null;
    }

    /**
     * Uses the extend entity at this position when the floor reports one there, and otherwise the
     * floor itself.
     */
    private BabelExtendEntity resolveExtendEntity(FloorEntity floor, int position) {
        return floor == null ? null : (floor.isExtendEntity(position) ? floor.getBabelExtendEntity(position) : floor);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Placeholder and footer holders are JustViewHolder and take no data.
        if (holder == null || holder instanceof JustViewHolder) return;

        FloorEntity floor = getFloorEntity(position);
        // The sprite takes precedence, and the extend entity is used only when there is no sprite.
        Object data = findSprite(floor, position);

        if (data == null) {
            data = resolveExtendEntity(floor, position);
        }

        if (floor != null && data != null) {
            // Renderers are shared per view type, so their fields are overwritten right before
            // each bind.
            FloorRenderer renderer = templateRegistry.getRenderer(holder.getItemViewType());

            if (renderer != null) {
                renderer.context = context;
                renderer.startY = positionProvider == null ? 0 : positionProvider.getStartY();
                renderer.parentFloorEntity = floor.getParentFloorEntity(position);
                renderer.floorCallback = floorCallback;

                // Needs both the flag from markNeedRelayout and data that qualifies under
                // needsRelayout.
                if (needsRelayout(data)) {
                    holder.itemView.dispatchConfigurationChanged(configuration);
                }

                renderer.bindViewHolder(holder, data);
            }
        }
    }

    public void markNeedRelayout() {
        needRelayout = true;
    }

    @Override
    public int getLocalFloorNum(int position) {
        // Gives -1 for negative positions and for positions with no floor, such as the footer.
        int localFloorNum = -1;

        if (position >= 0) {
            FloorEntity floorEntity = getFloorEntity(position);

            if (floorEntity != null) {
                localFloorNum = floorEntity.p_localFloorNum;
            }
        }

        return localFloorNum;
    }

    /** A floor is one group; its local number is the group's index. */
    @Override
    public int getGroupIndex(int position) {
        return getLocalFloorNum(position);
    }

    @Override
    public int getGroupSize(int position) {
        // Each floor is its own group, so every group has size 1.
        return 1;
    }

    /** The pinned bar's height, under which the floor that is read next passes. */
    @Override
    public int getFloatCount() {
        return BabelStyle.TabDimens.TAB_HEIGHT;
    }

    @Override
    public HoldonNotifier getNotifier() {
        return floatHoldonObservable;
    }

    @Override
    public int getStartY() {
        return positionProvider == null ? 0 : positionProvider.getStartY();
    }

    @Override
    public DecorationData getDecorationData(int position) {
        // Gives null for negative positions, for the footer, and for positions with no floor.
        DecorationData decorationData = null;

        if (position >= 0 && !(position == getItemCount() - 1 && footerView != null)) {
            FloorEntity floorEntity = getFloorEntity(position);

            if (floorEntity != null) {
                decorationData = floorEntity.getDecorationData(position);
            }
        }

        return decorationData;
    }

    /**
     * 该行的分割线类型（楼层的 DecorationData），没有时为0
     */
    public int getDecorationType(int position) {
        DecorationData decorationData = getDecorationData(position);
        return decorationData == null ? 0 : decorationData.decorationType;
    }

    /**
     * 该行与楼层同色（sameColor 为1）时楼层的背景色，否则为 null
     */
    public String getExtendBackgroundColor(int position) {
        DecorationData decorationData = getDecorationData(position);
        return decorationData != null && decorationData.sameColor == 1 ? decorationData.backgroundColor : null;
    }

    public boolean isRowTwo(int position) {
        FloorEntity floorEntity = getFloorEntity(position);
        if (floorEntity != null) {
            return floorEntity.isRowTwo(position);
        }
        // A position with no floor, such as the footer, counts as not a two-column row.
        return false;
    }

    public boolean isExtendEnabled() {
        return extendEnabled;
    }

    /**
     * Checks the tab on the first expandable floor with this moduleId. Positions are recomputed
     * only when the expanded row count changed, but the adapter is notified either way. Empty ids,
     * or no expandable floors, leave everything unchanged.
     */
    public void selectTab(String moduleId, String tabId, int position) {
        if (extendFloors == null || extendFloors.isEmpty() ||
                TextUtils.isEmpty(moduleId) || TextUtils.isEmpty(tabId)) {
            return;
        }

        FloorEntity floor;

        for (int i = 0, size = extendFloors.size(); i < size; i++) {
            floor = extendFloors.get(i);

            if (moduleId.equals(floor.moduleId)) {
                int preCount = floor.getExtendedCount();
                floor.setCheckedTabPosition(position, tabId);
                int nextCount = floor.getExtendedCount();

                if (preCount != nextCount) {
                    calculateFirstPosition();
                }

                notifyDataSetChanged();
                return;
            }
        }
    }

    /**
     * Searches every floor, not only expandable ones, and gives -1 for an empty id or no match.
     */
    public int getFirstPositionByModuleId(String moduleId) {
        if (TextUtils.isEmpty(moduleId)) {
            return -1;
        }

        for (int i = 0, size = mList.size(); i < size; i++) {
            FloorEntity floor = mList.get(i);

            if (moduleId.equals(floor.moduleId)) {
                return floor.getFirstAdapterPosition();
            }
        }

        return -1;
    }

    /**
     * Unwraps a component entity to its data. The data qualifies when it is a BabelExtendEntity
     * that asks for recalculation or is a GoodsStuffEntity or DetailListTwoEntity, and the adapter
     * flag must also be set.
     */
    private boolean needsRelayout(Object entity) {
        Object extend = (entity instanceof BabelComponentEntity) ? ((BabelComponentEntity) entity).data : entity;

        boolean relayout = extend instanceof BabelExtendEntity && (((BabelExtendEntity) extend).recalculationLayout() ||
                (extend instanceof GoodsStuffEntity || extend instanceof DetailListTwoEntity));

        return needRelayout && relayout;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);

        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();

        // In a staggered grid, each row spans every column unless its holder is a FloorViewHolder
        // that disables spanning.
        if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams &&
                !(holder instanceof FloorViewHolder && ((FloorViewHolder) holder).isSpanDisabled())) {
            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
            p.setFullSpan(true);
        }
    }
}
