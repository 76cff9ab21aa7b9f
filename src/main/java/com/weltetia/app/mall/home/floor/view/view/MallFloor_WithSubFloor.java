/*
 * A home-page floor that hosts other floors as child views stacked vertically in a RelativeLayout.
 * Each child view is cached in the presenter under a key computed from its element, and the
 * lifecycle calls (destroy, attach, resume, pause) are forwarded to the cached children; attach
 * and resume reach only children flagged as holding current data. initSubFloorView posts the real
 * work to the main thread, where a child is created if not cached, added, initialised and placed
 * below the previous child's id. Layout height is either the value stored by setLayoutTop or,
 * before that, the sum of current children's heights plus their bottom dividers.
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.home.floor.config.FloorHelper;
import com.weltetia.app.mall.home.floor.animation.FloorType;
import com.weltetia.app.mall.home.floor.model.entity.WithSubFloorFloorEntity;
import com.weltetia.app.mall.home.floor.binder.WithSubFloorParser;
import com.weltetia.app.mall.home.floor.presenter.WithSubFloorFloorPresenter;
import com.weltetia.app.mall.home.floor.view.baseUI.IFloorSubThreadInitedCallback;
import com.weltetia.app.mall.home.floor.view.baseUI.IMallWithSubFloorFloorUI;
import com.weltetia.app.mall.home.floor.view.baseUI.MallBaseFloor;
import com.weltetia.common.entity.HomeFloorNewElement;
import com.weltetia.common.entity.HomeFloorNewElements;
import com.weltetia.common.entity.HomeFloorNewModel;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.Map;
import java.util.Set;

public class MallFloor_WithSubFloor extends MallBaseFloor<WithSubFloorFloorPresenter> implements IMallWithSubFloorFloorUI {
    private static final String TAG = "MallFloor_WithSubFloor";
    /**
     * Default floor height, derived from a 406 design value through DPIUtil; it is applied only by
     * the single-argument constructor.
     */
    private int DEFAULTFLOORHEIGHT = DPIUtil.getWidthByDesignValue720(406);//楼层默认高度

    public MallFloor_WithSubFloor(Context context) {
        super(context);
        // Only the code-created constructor sets layout params; the XML constructors keep whatever
        // params inflation supplies.
        setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, DEFAULTFLOORHEIGHT));
    }

    public MallFloor_WithSubFloor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MallFloor_WithSubFloor(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onDestory() {
        super.onDestory();
        WithSubFloorFloorPresenter presenter = getPresenter();
        if (presenter != null) {
            // Destroy is forwarded to every cached child floor, including ones not flagged as
            // current data.
            Set<Map.Entry<String, View>> entries = presenter.getSubFloorEntries();
            if (entries != null && entries.size() > 0) {
                View value = null;
                for (Map.Entry<String, View> entry : entries) {
                    value = entry.getValue();
                    if (value != null && value instanceof MallBaseFloor<?>) {
                        ((MallBaseFloor<?>) value).onDestory();
                    }
                }
            }
        }
    }

    @Override
    public void onAttach() {
        super.onAttach();
        WithSubFloorFloorPresenter presenter = getPresenter();
        if (presenter != null) {
            Set<Map.Entry<String, View>> entries = presenter.getSubFloorEntries();
            if (entries != null && entries.size() > 0) {
                View value;
                for (Map.Entry<String, View> entry : entries) {
                    value = entry.getValue();
                    // Only children flagged as current data are attached, so cached children left
                    // out of the latest data stay detached.
                    if (value != null && value instanceof MallBaseFloor<?> && ((MallBaseFloor<?>) value).isCurrentData()) {
                        ((MallBaseFloor<?>) value).onAttach();
                    }
                }
            }
        }
    }

    @Override
    protected WithSubFloorFloorPresenter createPresenter() {
        return new WithSubFloorFloorPresenter(WithSubFloorFloorEntity.class, WithSubFloorParser.class);
    }

    @Override
    public Object initFloorViewItemOnMainThread(HomeFloorNewElement item, int screenSize, int priority, int maxPriority, Object runnable) {
        // This floor builds no items of its own; all its content comes from sub-floors.
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public int initSubFloorView(final HomeFloorNewModel model, final HomeFloorNewElements element, int anchor, int viewId) {
        if (presenter != null) {
            // The call is dispatched by method name, so the parameter types listed here must match
            // initSubFloorViewOnMainThread exactly; floor visibility is read now, on the calling
            // thread, and passed along.
            postToMainThread("initSubFloorViewOnMainThread",
                    new Class[]{HomeFloorNewModel.class, HomeFloorNewElements.class, int.class, int.class, boolean.class},
                    model, element, anchor, viewId, presenter.isFloorVisible());
        }
        // The anchor computed on the main thread is not returned to this caller, which always gets
        // 0.
        return 0;
    }

    protected int initSubFloorViewOnMainThread(HomeFloorNewModel model, HomeFloorNewElements element, int anchor, int viewId, boolean isFloorVisible) {
        // Empty element data clears the whole floor and leaves the anchor unchanged, so nothing is
        // positioned below a missing child.
        if (element.getData() == null || element.getData().size() == 0) {
            cleanUI();
            return anchor;
        }
        final WithSubFloorFloorPresenter presenter = getPresenter();
        if (presenter != null) {
            // A child already cached under this key is reused instead of creating a new floor
            // view.
            String key = presenter.computeSubFloorKey(element);
            View subFloorView = presenter.getSubFloorView(key);
            if (subFloorView == null) {
                subFloorView = getSubView(element);
            }
            if (subFloorView == null) {
                // No floor could be created for this element type, so the anchor is passed through
                // unchanged.
                return anchor;
            }
            // A cached view that already has a parent is not added again; addView throws for a
            // child that already has a parent.
            if (subFloorView.getParent() == null) {
                addView(subFloorView);
            }
            try {
                if (subFloorView instanceof MallBaseFloor) {
                    ((MallBaseFloor<?>) subFloorView).setMallHomeAnimationCtrl(mMallHomeAnimationCtrl);
                    ((MallBaseFloor<?>) subFloorView).setFloorPos(mFloorPos + 1 + (viewId & 0xff));
                    ((MallBaseFloor<?>) subFloorView).setIsSubFloor(true, new IFloorSubThreadInitedCallback() {
                        @Override
                        public void onFloorSubThreadInited(MallBaseFloor<?> floor) {
                            // The presenter is told each time a child finishes its sub-thread
                            // initialisation.
                            if (presenter != null) {
                                presenter.onSubFloorInited();
                            }
                        }
                    });
                    ((MallBaseFloor<?>) subFloorView).setCurrentDataFlag(true);
                    ((MallBaseFloor<?>) subFloorView).init(mHomeSubThreadCtrl, mFragment, model, element, mParent, isFloorVisible);
                }
            } catch (Exception e) {
                // A failing child init is only printed; layout and caching below still run for
                // that child.
                e.printStackTrace();
            }
            ViewGroup.LayoutParams layoutParams = subFloorView.getLayoutParams();
            if (layoutParams != null) {
                // Params of another type are rebuilt from width and height alone, so any margins
                // they carried are dropped.
                RelativeLayout.LayoutParams relativeLayoutParams = layoutParams instanceof RelativeLayout.LayoutParams ? (RelativeLayout.LayoutParams) layoutParams
                        : new RelativeLayout.LayoutParams(layoutParams.width, layoutParams.height);
                // Anchor 0 marks the first child; a BELOW rule with subject 0 sets no sibling
                // above it, so it sits at the top.
                if (anchor == 0) {
                    relativeLayoutParams.addRule(RelativeLayout.BELOW, 0);
                } else {
                    relativeLayoutParams.addRule(RelativeLayout.BELOW, anchor);
                }
                subFloorView.setLayoutParams(relativeLayoutParams);
            }
            // viewId becomes this child's id and the returned anchor, so a caller feeding it into
            // the next call places the next child below this one.
            anchor = viewId;
            subFloorView.setId(anchor);
            // Caching under the key makes the child visible to the lifecycle, height and position
            // loops of this class.
            presenter.putSubFloorView(key, subFloorView);
        }
        return anchor;
    }

    @Override
    public void onAllSubFloorInited() {
        // The last child's bottom divider is removed only when the presenter reports
        // hasSubFloorDivider2, and this happens before the base notification.
        if (presenter != null && presenter.hasSubFloorDivider2()) {
            removeLastSubViewBottomDivider();
        }
        super.onAllSubFloorInited();
    }

    @Override
    public void removeLastSubViewBottomDivider() {
        // Posted by name with no arguments; the removal runs on the main thread.
        postToMainThread("removeLastSubViewBottomDividerOnMainThread", null);
    }

    /**
     * 移除最后一个子楼层的bottomDivider
     */
    protected void removeLastSubViewBottomDividerOnMainThread() {
        int childCount = getChildCount();
        if (childCount != 0) {
            if (Log.D) {
                Log.d(TAG, "removeLastSubViewBottomDividerOnMainThread:" + getFloorId() + ";" + childCount);
            }
            // Children are scanned from last to first; the loop stops at the first sub-floor it
            // meets, so only that one loses its divider, or at a null child.
            for (int i = childCount - 1; i >= 0; i--) {
                View child = getChildAt(i);
                if (child == null) {
                    break;
                }
                if (child instanceof MallBaseFloor) {
                    MallBaseFloor<?> subFloor = (MallBaseFloor<?>) child;
                    subFloor.removeBottomDivider();
                    break;
                }
            }
        }
    }

    private View getSubView(HomeFloorNewElements element) {
        // The floor type is derived from the element; the result may be null, which the caller
        // treats as nothing to show.
        FloorType floorType = FloorType.fromElements(element);
        return FloorHelper.createFloor(getContext(), floorType);
    }

    /**
     * Pause reaches only banner and announcement children, and does so whether or not they are
     * flagged as current data.
     */
    public void onPause() {
        WithSubFloorFloorPresenter presenter = getPresenter();
        if (presenter != null) {
            Set<Map.Entry<String, View>> entries = presenter.getSubFloorEntries();
            if (entries != null && entries.size() > 0) {
                View value;
                for (Map.Entry<String, View> entry : entries) {
                    value = entry.getValue();
                    if (value instanceof MallFloor_Banner) {
                        ((MallFloor_Banner) value).onPause();
                    } else if (value instanceof MallFloor_Announcement) {
                        ((MallFloor_Announcement) value).onPause();
                    }
                }
            }
        }
    }

    @Override
    public void onResumeFromDestory() {
        super.onResumeFromDestory();
        WithSubFloorFloorPresenter presenter = getPresenter();
        if (presenter != null) {
            Set<Map.Entry<String, View>> entries = presenter.getSubFloorEntries();
            if (entries != null && entries.size() > 0) {
                View value;
                for (Map.Entry<String, View> entry : entries) {
                    value = entry.getValue();
                    // As in onAttach, only children flagged as current data are resumed.
                    if (value != null && value instanceof MallBaseFloor<?> && ((MallBaseFloor<?>) value).isCurrentData()) {
                        ((MallBaseFloor<?>) value).onResumeFromDestory();
                    }
                }
            }
        }
    }

    @Override
    public int getLayoutHeight() {
        WithSubFloorFloorPresenter presenter = getPresenter();
        int height = 0;
        if (presenter != null) {
            // A height stored by setLayoutTop takes precedence; the sum below is used only before
            // one has been stored.
            int layoutHeight = presenter.getLayoutHeight();
            if (layoutHeight > 0) {
                return layoutHeight;
            }
            Set<Map.Entry<String, View>> entries = presenter.getSubFloorEntries();
            if (entries != null && entries.size() > 0) {
                View value;
                for (Map.Entry<String, View> entry : entries) {
                    value = entry.getValue();
                    if (value instanceof MallBaseFloor<?> && ((MallBaseFloor<?>) value).isCurrentData()) {
                        // For example, two current children of heights 200 and 300, each with a 10
                        // divider, sum to 520; unlike setLayoutTop, this sum never drops the last
                        // divider.
                        height += ((MallBaseFloor<?>) value).getLayoutHeight();
                        height += ((MallBaseFloor<?>) value).getBottomDividerHeight();
                    }
                }
            }
        }
        return height;
    }

    @Override
    public void setLayoutTop(int top) {
        WithSubFloorFloorPresenter presenter = getPresenter();
        if (presenter == null) {
            super.setLayoutTop(top);
            return;
        }
        // top2 is the running offset from this floor's top; sinttop keeps the divider height of
        // the last child positioned.
        int childCount = getChildCount(), top2 = 0, sinttop = 0;
        View child = null;
        for (int i = 0; i < childCount; i++) {
            child = getChildAt(i);
            // The title bar shifts the following children down by the presenter's title height but
            // gets no top of its own.
            if (child.getId() == R.id.mallfloor_floor_title) {
                top2 += presenter.getTitleBarHeight();
                continue;
            }
            if (!(child instanceof MallBaseFloor<?>)) {
                continue;
            }
            MallBaseFloor<?> floor = (MallBaseFloor<?>) child;
            if (!floor.isCurrentData()) {
                continue;
            }
            // Each child's top is this floor's top plus the running offset; with top 1000, a title
            // of 80 and a first child of height 200 plus a 10 divider, the second child starts at
            // 1290.
            floor.setLayoutTop(top + top2);
            top2 += floor.getLayoutHeight();
            sinttop = floor.getBottomDividerHeight();
            top2 += sinttop;
        }
        if (presenter.hasSubFloorDivider2()) {
            // When the last child's divider is removed, its height is taken back out; 80 + 200 +
            // 10 + 300 + 10 = 600 becomes 590.
            top2 -= sinttop;
        }
        // The stored height is what getLayoutHeight returns from now on.
        presenter.setLayoutHeight(top2);
        super.setLayoutTop(top);
    }

    public MallBaseFloor<?> getSubFloor(int pos) {
        WithSubFloorFloorPresenter presenter = getPresenter();
        if (presenter == null) {
            return null;
        }
        Set<Map.Entry<String, View>> entries = presenter.getSubFloorEntries();
        if (entries != null && entries.size() > 0) {
            View value;
            for (Map.Entry<String, View> entry : entries) {
                value = entry.getValue();
                if (value instanceof MallBaseFloor<?>) {
                    if (((MallBaseFloor<?>) value).isCurrentData()) {
                        // getSubFloorPos is compared after subtracting one, so pos 0 matches a
                        // sub-floor position of 1; the first match in set order is returned.
                        if (((MallBaseFloor<?>) value).getSubFloorPos() - 1 == pos) {
                            return (MallBaseFloor<?>) value;
                        }
                    }
                }
            }
        }
        return null;
    }

    @Override
    public void cleanUI() {
        if (presenter != null) {
            // The presenter's sub-floor data flags are reset before the base cleanup.
            presenter.resetSubFloorDataFlags();
        }
        super.cleanUI();
    }
}
