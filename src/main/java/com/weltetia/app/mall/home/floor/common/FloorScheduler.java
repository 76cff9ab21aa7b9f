/*
 * Schedules home floor animations one at a time in priority order. Views enter a TreeSet ordered
 * by PriorityComparator through enqueue, either directly or from pending slots that flushPending
 * drains once every slot has reported. waitForLayout hooks a LayoutListener onto the last view,
 * and that listener or flushPending calls startPlayback, which walks the queue in playNext; each
 * animation's AnimationEndListener resumes the walk after its view. The views, activeViews and
 * pauseState objects are shared with those listeners, and each is guarded by synchronizing on it.
 */
package com.weltetia.app.mall.home.floor.common;

import android.animation.ValueAnimator;
import android.content.SharedPreferences;
import android.util.Pair;

import com.weltetia.app.mall.home.floor.animation.FloorHelper;
import com.weltetia.app.mall.home.floor.view.baseUI.AnimatedFloorView;
import com.weltetia.common.utils.CommonUtil;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * 楼层调度器
 *
 */
public final class FloorScheduler {

    public static float animatorDurationScale = 1f;

    /**
     * Each construction overwrites the static scale, so every scheduler shares the latest reading;
     * a failed reflective call leaves the previous value, initially 1.
     */
    public FloorScheduler() {

        ValueAnimator animator = new ValueAnimator();
        try {
            // 通过反射获取当前动画缩放比例
            animatorDurationScale = (Float) ValueAnimator.class.getDeclaredMethod("getDurationScale").invoke(animator);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * 优先级比较器。
     */
    static final class PriorityComparator implements Comparator<AnimatedFloorView> {

        /**
         * Orders by ascending priority. Within a priority, a view that is not running sorts before
         * a running one, or before one with a higher getState(). Distinct views never compare as
         * 0, so ties keep both views in the TreeSet, and a null view sorts first.
         */
        @Override
        public final int compare(AnimatedFloorView v1, AnimatedFloorView v2) {
            if (v1 == v2) {
                // 同一个
                return 0;
            } else if (v1 == null) {
                return -1;
            } else if (v2 == null) {
                return 1;
            } else {
                int v1Priority = v1.getPriority();
                int v2Priority = v2.getPriority();
                if (v1Priority < v2Priority) {
                    // v1小于v2
                    return -1;
                } else if (v1Priority == v2Priority) {
                    if (!v1.isRunning() && (v2.isRunning() || v1.getState() < v2.getState())) {
                        return -1;
                    }
                }
            }
            return 1;
        }
    }

    /**
     * 调度任务状态
     */
    public static final class FloorState {

        /** 空闲 */
        public static final int IDLE = 1;
        /** 运行中 */
        public static final int RUNNING = 2;
        /** 完成 */
        public static final int DONE = 3;

        private static final int[] ALL_STATES = { IDLE, RUNNING, DONE };

        /**
         * Returns a clone so callers cannot change the shared array.
         */
        public static int[] getAllStates() {
            return ALL_STATES.clone();
        }

        protected FloorState() {
        }
    }

    /** 动画播放队列 */
    protected TreeSet<AnimatedFloorView> views = new TreeSet<AnimatedFloorView>(new PriorityComparator());
    /** 正在播放队列 */
    protected List<AnimatedFloorView> activeViews = new LinkedList<AnimatedFloorView>();
    /** 跑马灯的Key */
    protected Set<String> flipperKeys = new HashSet<String>();
    /** 副优先级数量 */
    protected int secondaryLimit = 0;
    /** 主优先级数量 */
    protected int primaryLimit = 0;

    /** 已经layout完成标记 */
    protected boolean layoutReady = false;
    /** 停止标记 */
    protected boolean stopped = false;

    /**
     * Start point recorded by LayoutListener and reused when flushPending starts playback.
     */
    int lastStartX = 0;
    int lastStartY = 0;

    /** 挂起标记 */
    private boolean suspended = false;
    /** 暂停标记 */
    private boolean frozen = false;
    /**
     * One slot per expected floor: first is whether the floor should be queued and second is its
     * view. The array is null until allocatePending runs and again after reset.
     */
    private Pair<Boolean, AnimatedFloorView>[] pendingResults = null;
    private int pendingCount = 0;

    /**
     * 判断key是否有效;如：逻辑中{@link #filterFlipperKeys()}可能将已失效的key移除
     *
     * @param key 存储的key关键词
     * @return 是否有效
     */
    public static boolean hasFlipperKey(String key) {
        Set<String> keys = com.weltetia.app.mall.utils.CommonUtil.getJdSharedPreferences()
                .getStringSet("MallHomeFlipperTextView", null);
        return keys != null && keys.contains(key);
    }

    /**
     * 重置调度器内容，主要是清空相关集合操作
     */
    public final void reset() {
        // stopAll hides and clears the active views and sets stopped, which is cleared again below
        // so a later layout can start playback.
        stopAll();// 停止
        if (views != null) {// 清空View集合
            synchronized (views) {
                views.clear();
            }
        } // 清空Key的集合
        if (flipperKeys != null) {
            flipperKeys.clear();
        }
        layoutReady = false;
        stopped = false;
        pendingResults = null;
        pendingCount = 0;
    }

    /**
     * Only the first call after construction or reset allocates; later capacities are ignored.
     * This must run before setPendingResult or setPendingView, which index the array.
     */
    public final void allocatePending(int capacity) {
        if (pendingResults == null) {
            pendingResults = new Pair[capacity];
        }
    }

    /**
     * Keeps any view already stored in the slot. The count also grows for an out-of-range index,
     * and once it reaches the slot count, every further call flushes again. Example: with capacity
     * 3, results for indexes 0, 1 and 2 flush on the third call.
     */
    public final void setPendingResult(boolean value, int index) {
        // 长度判断
        if (index >= 0 && index < pendingResults.length) {
            Pair<Boolean, AnimatedFloorView> result = pendingResults[index];
            if (result == null) {
                pendingResults[index] = new Pair<Boolean, AnimatedFloorView>(value, null);
            } else {
                pendingResults[index] = new Pair<Boolean, AnimatedFloorView>(value, result.second);
            }
        }
        // 数量判断
        if ((++pendingCount) >= pendingResults.length) {
            flushPending();
        }
    }

    /**
     * Unlike setPendingResult, this does not count. It flushes only when all results have arrived,
     * so a view that comes after its result still triggers the flush. An out-of-range index
     * returns false.
     */
    public final boolean setPendingView(AnimatedFloorView view, int index) {
        boolean ready = false;
        // 长度判断
        if (index >= 0 && index < pendingResults.length) {
            Pair<Boolean, AnimatedFloorView> result = pendingResults[index];
            if (result == null) {
                pendingResults[index] = new Pair<Boolean, AnimatedFloorView>(false, view);
            } else {
                pendingResults[index] = new Pair<Boolean, AnimatedFloorView>(result.first, view);
            }
            // 数量判断
            if (pendingCount >= pendingResults.length) {
                ready = flushPending();
            }
        }
        return ready;
    }

    /**
     * 执行未完成的
     */
    @SuppressWarnings({
            "rawtypes" })
    private boolean flushPending() {
        // Walks the slots in order, enqueuing each flagged view. It returns false, possibly after
        // earlier views were enqueued, at the first empty slot or flagged slot with no view;
        // before layout it stops after slot 0. Example: with primaryLimit 2 and flags true, false,
        // true with views, the count reaches 2 at slot 2 and playback starts there. If the count
        // never reaches the limit, playback starts after the loop, and a limit of 0 starts it
        // after slot 0.
        boolean ready = false;
        int result = 0;
        for (int i = 0; i < pendingResults.length; i++) {
            Pair pair = pendingResults[i];
            // 尚有未返回的结果
            if (pair == null) {
                return false;
            }
            if ((Boolean) pair.first) {

                if (pair.second == null) {
                    return false;
                }

                result++;
                enqueue((AnimatedFloorView) pair.second);
            }
            // break condition
            if (!layoutReady) {
                return false;
            } else {
                if (result >= primaryLimit) {
                    startPlayback(this.lastStartX, this.lastStartY, -1);
                    ready = true;
                    break;
                }
            }
        }
        if (!ready) {
            startPlayback(this.lastStartX, this.lastStartY, -1);
            ready = true;
        }
        return ready;
    }

    public final void addFlipperKey(String key) {
        // Stored through FloorHelper.sanitizeText, while addFlipperKeys adds keys as given.
        flipperKeys.add(FloorHelper.sanitizeText(key));
    }

    public final void addFlipperKeys(ArrayList<String> keys) {
        if (keys != null) {
            flipperKeys.addAll(keys);
        }
    }

    /**
     * 添加待调度View。
     *
     * @param view 待添加的FloorView
     * @return 是否添加成功
     */
    public final boolean enqueue(AnimatedFloorView view) {
        boolean result = false;
        if (view != null) {
            int priority = view.getPriority();
            // Priority 0 is capped by primaryLimit and priorities of 2 or more by secondaryLimit,
            // each counted per exact priority value; priority 1 and negative priorities are never
            // capped. A limit of 0, the default, rejects every view of that priority. Example:
            // with primaryLimit 2 and two priority-0 views queued, a third is rejected and false
            // is returned.
            if (!isPriorityBlocked(priority, 0, 1, primaryLimit)
                    && !isPriorityBlocked(priority, 2, -1, secondaryLimit)) {
                synchronized (views) {
                    views.add(view);
                }
                result = true;
            }
        }
        return result;
    }

    /**
     * 开始调度
     *
     * @param startX X坐标
     * @param startY Y坐标
     */
    public final void waitForLayout(int startX, int startY) {
        if (views == null || views.isEmpty()) {
            return;
        }
        stopped = false;

        // 监听最后一个View的布局，确认布局完成后才执行调度.
        AnimatedFloorView lastView = views.last();// 需要到一个View完成布局再进行下一步
        // last() is the highest-priority view under PriorityComparator. LayoutListener starts
        // playback only on the first layout with non-zero height while the scheduler is not
        // stopped.
        lastView.addOnLayoutChangeListener(new LayoutListener(this, startX, startY));
    }

    /**
     * 根据已添加的动画任务依次播放动画效果
     *
     * @param startX X坐标
     * @param startY Y坐标
     * @param priority 未使用
     */
    public final void startPlayback(int startX, int startY, int priority) {
        // Clearing paused lets AnimationEndListener chain again. The priority argument is ignored,
        // and -1 turns off playNext's priority filter.
        synchronized (pauseState) {
            pauseState.paused = false;
        }
        synchronized (views) {
            playNext(views.iterator(), startX, startY, -1);
        }
    }

    /** 暂停标记 */
    static final class PauseState {

        boolean paused = false;
    }

    /** 暂停状态 */
    protected PauseState pauseState = new PauseState();

    /**
     * 过滤flipperKeys
     */
    public final void filterFlipperKeys() {
        // Rewrites the stored set to just the keys also in flipperKeys, so tags recorded by
        // AnimationEndListener drop out once no current floor adds them. Nothing is written when
        // no set is stored.
        SharedPreferences preferences = CommonUtil.getJdSharedPreferences();
        Set<String> keys = preferences.getStringSet("MallHomeFlipperTextView", null);
        if (keys != null) {
            Set<String> other = new HashSet<String>();
            for (String key : keys) {
                if (flipperKeys != null && flipperKeys.contains(key)) {
                    other.add(key);
                }

            }
            preferences.edit().putStringSet("MallHomeFlipperTextView", other).commit();
        }
    }

    // 判断该优先级的View数量是否已达上限
    private boolean isPriorityBlocked(int priority, int min, int max, int limit) {
        // Only priorities in [min, max) are checked, and a negative bound means that side is
        // unbounded; the count covers queued views with exactly this priority. Example: min 2 and
        // max -1 check every priority of 2 or more.
        if ((min >= 0) && (priority < min)) {

        } else if ((max >= 0) && (priority >= max)) {

        } else {
            Iterator<AnimatedFloorView> iterator = views.descendingIterator();
            int result = 0;
            while (iterator != null && iterator.hasNext()) {
                if (iterator.next().getPriority() == priority) {
                    result++;
                }
            }
            return result >= limit;
        }
        return false;
    }

    // 播放下一个节点
    final void playNext(Iterator<AnimatedFloorView> iterator, int startX, int startY, int priority) {
        // Starts nothing while any active view reports isRunning; AnimationEndListener calls back
        // in after that animation ends.
        if (iterator == null || isAnyPlaying()) {
            return;
        }

        // 加锁
        synchronized (views) {
            // A view is skipped when it fails the priority filter, does not contain the start
            // point or is not visible. The walk ends at once when suspended or frozen is set, or
            // when an active view is in RUNNING state.
            while (iterator.hasNext()) {
                // 遍历待处理动画FloorView
                final AnimatedFloorView view = iterator.next();

                // 1.跳过条件判断
                if (suspended || frozen) {
                    break;
                }
                if ((priority >= 0) && (view.getPriority() != priority)) {
                    continue;
                }
                if (!view.contains(startX, startY)) {
                    continue;
                }
                if (!view.isVisibleNow()) {
                    continue;
                }
                if (hasBlockingView()) {
                    break;
                }

                // 2.管理播放状态
                final int state = view.getIndex();
                // IDLE stops everything, then falls through to attach a listener and end the walk.
                // RUNNING attaches a listener and ends the walk. Any other state shows the view
                // without a listener and keeps walking, so several such views can show together.
                if (state == FloorState.IDLE) {
                    // 空闲状态，先停止所有动画
                    stopAll();
                } else if (state != FloorState.RUNNING) {
                    // 非播放中状态则继续执行
                    synchronized (activeViews) {
                        if (!activeViews.contains(view)) {
                            // 启动一个活动视图
                            view.onShow();
                            activeViews.add(view);
                        }
                    }
                    continue;
                }

                // 3.使用监听者模式
                view.addAnimatorListener(new AnimationEndListener(this, view, startX, startY, priority));
                // The view joins activeViews only once; its AnimationEndListener resumes from the
                // next view when the animation ends.
                synchronized (activeViews) {
                    if (!activeViews.contains(view)) {
                        view.onShow();
                        activeViews.add(view);
                    }
                }
                break;
            }
        }
    }

    // 检测是否在播放中
    private boolean isAnyPlaying() {
        boolean result = false;
        synchronized (activeViews) {
            int size = activeViews.size();
            for (int i = 0; i < size; i++) {
                if (activeViews.get(i).isRunning()) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    // 是否有需要等待的楼层
    private boolean hasBlockingView() {
        boolean result = false;
        synchronized (activeViews) {
            int size = activeViews.size();
            for (int i = 0; i < size; i++) {
                if (activeViews.get(i).getIndex() == FloorState.RUNNING) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * 停止所有动画
     */
    public final void stopAll() {
        // stopped then keeps LayoutListener from starting playback until reset or waitForLayout
        // clears it.
        synchronized (activeViews) {
            int size = activeViews.size();
            for (int i = 0; i < size; i++) {
                AnimatedFloorView activeView = activeViews.get(i);
                activeView.addAnimatorListener(null);
                activeView.onHide();
            }
            activeViews.clear();
        }
        stopped = true;
    }

    /**
     * 暂停所有动画
     */
    public final void pauseAll() {
        // Setting paused first stops AnimationEndListener from chaining. Paused views in IDLE or
        // RUNNING state stay active, and all others are dropped from activeViews.
        synchronized (pauseState) {
            pauseState.paused = true;
        }
        synchronized (activeViews) {
            int size = activeViews.size();
            List<AnimatedFloorView> killWaiting = new ArrayList<AnimatedFloorView>();

            for (int i = 0; i < size; i++) {
                AnimatedFloorView activeAPI = activeViews.get(i);
                activeAPI.pause();

                int state = activeAPI.getIndex();
                if (state != FloorState.IDLE && state != FloorState.RUNNING) {
                    killWaiting.add(activeAPI);
                }
            }
            activeViews.removeAll(killWaiting);
        }
        stopped = true;
    }

    /**
     * 设置最低优先级限制
     *
     * @param secondaryLimit 限制值
     */
    public final void setSecondaryLimit(int secondaryLimit) {
        // Negative limits are clamped to 0, which rejects every view of the capped priorities.
        this.secondaryLimit = (secondaryLimit < 0 ? 0 : secondaryLimit);
    }

    /**
     * 设置最高优先级限制
     *
     * @param primaryLimit 限制值
     */
    public final void setPrimaryLimit(int primaryLimit) {
        this.primaryLimit = (primaryLimit < 0 ? 0 : primaryLimit);
    }

    /**
     * suspended and frozen each end playNext's walk while set; clearing either does not restart
     * playback by itself.
     */
    public final void setSuspended(boolean suspended) {
        this.suspended = suspended;
    }

    public final void setFrozen(boolean frozen) {
        this.frozen = frozen;
    }
}
