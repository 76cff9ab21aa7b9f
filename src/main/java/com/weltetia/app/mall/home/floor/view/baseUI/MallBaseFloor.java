/*
 * Base class for the home page's floor views, a RelativeLayout that owns a presenter and binds
 * floor data off the main thread. The init overloads store the fragment, parent and callbacks,
 * build the bind element, then post initInSubThread on the task runner. There the presenter binds
 * the model and calls back into UI hooks such as initLayoutParams, setPadding, initTitleBar and
 * initFloorViewItem. Each hook reaches its main-thread twin by name through postToMainThread. The
 * class also builds the title bar and separation items from cached image views, wires click
 * listeners that jump and report, and reports scroll depth and exposure. mFloorPos packs the floor
 * position with the sub-floor position, and the presenter, fragment and animation binder are state
 * shared across the whole flow.
 */
package com.weltetia.app.mall.home.floor.view.baseUI;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.home.callback.HomeFloorCallback;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.home.JDHomeFragment;
import com.weltetia.app.mall.home.floor.animation.AnimationBinder;
import com.weltetia.app.mall.home.floor.animation.ImagePrepareCallback;
import com.weltetia.app.mall.home.floor.animation.skinchange.ISkinChangeView;
import com.weltetia.app.mall.home.floor.common.utils.FloorJumpHelper;
import com.weltetia.app.mall.home.floor.config.FloorJumpUtil;
import com.weltetia.app.mall.home.floor.expo.ExpoManager;
import com.weltetia.app.mall.home.floor.animation.FloorType;
import com.weltetia.app.mall.home.floor.config.ImageViewCache;
import com.weltetia.app.mall.home.floor.config.FloorHelper.SeparationConfig;
import com.weltetia.app.mall.home.floor.model.FloatFloorModel;
import com.weltetia.app.mall.home.floor.model.FloorBindElement;
import com.weltetia.app.mall.home.floor.model.FloorElement;
import com.weltetia.app.mall.home.floor.model.FloorElementBundle;
import com.weltetia.app.mall.home.floor.presenter.FlickImageHelper;
import com.weltetia.app.mall.home.floor.presenter.FloorPresenter;
import com.weltetia.app.mall.home.floor.skin.FloorHost;
import com.weltetia.app.mall.home.floor.skin.SkinChangeController;
import com.weltetia.app.mall.home.floor.tracking.ScrollDepthTracker;
import com.weltetia.app.mall.home.floor.view.view.FlickImageView;
import com.weltetia.app.mall.home.floor.view.view.GradientTextView;
import com.weltetia.app.mall.home.floor.view.view.GradientTextView.GradientType;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_WithSubFloor;
import com.weltetia.app.mall.home.floor.view.view.MallHomeFlipperFlashGradientTextView;
import com.weltetia.app.mall.home.floor.xview.HomeImageLoader;
import com.weltetia.app.mall.home.taskqueue.ThreadedTaskRunner;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.common.entity.HomeFloorNewElement;
import com.weltetia.common.entity.HomeFloorNewElements;
import com.weltetia.common.entity.HomeFloorNewModel;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;

import de.greenrobot.event.EventBus;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.lang.reflect.Method;

/**
 * P is the presenter type each concrete floor supplies through createPresenter. The floor is also
 * the UI the presenter drives through IMallFloorUI.
 */
public abstract class MallBaseFloor<P extends FloorPresenter> extends RelativeLayout implements IMallFloorUI {
    private final static String TAG = MallBaseFloor.class.getSimpleName();
    /**
     * Integer view tags mark the separation title, sub title and label inside an item layout. The
     * values are 256, 512 and 768, so findViewWithTag, which compares boxed values with equals,
     * tells the three apart.
     */
    protected static final int SEPARATION_TITLE_TAG = 1 << 8;
    protected static final int SEPARATION_SUB_TITLE_TAG = 1 << 9;
    protected static final int SEPARATION_LABEL_TAG = 1 << 9 | 1 << 8;

    /**
     * Set by init. postToMainThread needs it to post from a background thread; when it is null
     * there, the call is dropped. The click listeners and initInSubThread read its activity, so a
     * floor must be initialised before it is clicked or bound.
     */
    public JDHomeFragment mFragment;
    protected ViewGroup mParent;
    /**
     * Created lazily by getFloorImageCacheUtil; it maps integer keys (the separation flag) to
     * reusable image views.
     */
    protected ImageViewCache mMallFloorImageCacheUtil;
    /**
     * Set through setMallHomeAnimationCtrl. initFloorViewItem, initSeparationFloorViewItem and
     * doSomethingBeforeClick dereference it without a check, so it must be set before data is
     * bound on those paths.
     */
    public AnimationBinder mMallHomeAnimationCtrl;
    /**
     * Packed position: the bits above the low 8 hold the floor position and the low 8 bits hold
     * the sub-floor position. 0x0302 gives floor 3, sub floor 2; see getFloorPos and
     * getSubFloorPos.
     */
    protected int mFloorPos;
    /**
     * Runs initInSubThread. When init is called without a runner, or the runner is null, the
     * presenter never binds the model.
     */
    protected ThreadedTaskRunner mHomeSubThreadCtrl;
    /**
     * Called after children are drawn in dispatchDraw; null means no extra drawing.
     */
    protected IOnDispatchDrawListener mOnDispatchDrawListener;
    /**
     * Told by onAllSubFloorInited once background init has finished; setIsSubFloor installs it.
     */
    protected IFloorSubThreadInitedCallback mOnFloorSubThreadInitedCallback;
    /**
     * Created by initFlickImageViewOnMainThread and cleared by removeFlickImageView.
     * doSomethingBeforeClick records a click against its model id while it is set.
     */
    protected FlickImageView flickImageView;
    /**
     * Filled lazily from createPresenter. Some methods read the field directly and treat null as
     * nothing to do, while getPresenter creates the presenter on demand.
     */
    public P presenter;
    /**
     * Plain flag kept for callers through isCurrentData and setCurrentDataFlag; nothing in this
     * class reads it.
     */
    protected boolean mIsCurrentData;
    /**
     * Becomes true the first time initLayoutParamsOnMainThread runs and is not reset here.
     */
    private boolean mIsInited;

    /**
     * May return null; getPresenter then throws, while initPresenter and onAttachedToWindow simply
     * skip attaching. It is first called from the base constructor, before the subclass's own
     * field initialisers and constructor body have run.
     */
    protected abstract P createPresenter();

    protected void setPresenter(P presenter) {
        this.presenter = presenter;
    }

    /**
     * Creates the presenter on first use and never returns null. If createPresenter yields null,
     * it throws NullPointerException with a message instead of letting a later call fail without
     * one.
     */
    public P getPresenter() {
        if (presenter == null) {
            presenter = createPresenter();
        }
        if (presenter == null) {
            throw new NullPointerException("presenter is null ! you should create a presenter.");
        }
        return presenter;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binds annotated child views once the XML children exist; onDestory unbinds them.
        ButterKnife.bind(this);
    }

    public MallBaseFloor(final Context context, final AttributeSet attrs) {
        // Chains to the three-argument constructor with default style 0.
        this(context, attrs, 0);
    }

    public MallBaseFloor(Context context) {
        // Chains with no attributes, for floors built in code.
        this(context, null);
    }

    public MallBaseFloor(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        // Resets every shared field and then attaches the presenter and registers with EventBus,
        // so a floor is wired even if it is never attached to a window.
        super(context, attrs, defStyleAttr);
        mFragment = null;
        mParent = null;
        mMallFloorImageCacheUtil = null;
        mMallHomeAnimationCtrl = null;
        mFloorPos = 0;
        mHomeSubThreadCtrl = null;
        mOnDispatchDrawListener = null;
        mOnFloorSubThreadInitedCallback = null;
        flickImageView = null;
        mIsCurrentData = false;
        initPresenter();
    }

    /**
     * Same reset and presenter wiring as the three-argument constructor, for the four-argument
     * super constructor that needs API 21.
     */
    @TargetApi(21)
    public MallBaseFloor(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mFragment = null;
        mParent = null;
        mMallFloorImageCacheUtil = null;
        mMallHomeAnimationCtrl = null;
        mFloorPos = 0;
        mHomeSubThreadCtrl = null;
        mOnDispatchDrawListener = null;
        mOnFloorSubThreadInitedCallback = null;
        flickImageView = null;
        mIsCurrentData = false;
        initPresenter();
    }

    /** The floor's model and entity as bound (newer floors' other data path). */
    protected FloorBindElement mFloorBindElement;

    /** Runs before the floor's data is bound: its float model, its data, whether it comes from the cache. */
    protected void beforeInitData(FloatFloorModel floatFloorModel, HomeFloorNewModel floorData, boolean isCache) {
        // Runs on init's calling thread, before the runner posts the bind. It pairs the raw floor
        // data with the presenter's floor entity; the float model argument is not read by the base
        // class.
        mFloorBindElement = new FloorBindElement(floorData, getPresenter().getFloorEntity());
    }

    /** Newer floors' hooks: the floor's element is bound to its views; its data is parsed. */
    protected void onViewBindData(FloorElement element) {
    }

    /**
     * Called from initInSubThread right after bindFloorData, on the runner thread, so overrides
     * must not touch views directly.
     */
    public void onParseEnd() {
    }

    /**
     * Whether the floor draws its background drawable inside its padding itself; the base floor
     * leaves it to the view.
     */
    protected boolean usePaddingDrawable() {
        // The base class returns false, so the floor's background is left to the view itself.
        return false;
    }

    /** Whether the floor has been laid out from its bound data (initLayoutParams). */
    public boolean isInited() {
        // Reports whether initLayoutParamsOnMainThread has run.
        return mIsInited;
    }

    /** The home tab refreshes its floors: this floor's data is about to be replaced. */
    public void onHomeRefresh() {
    }

    /** The home page stopped; a floor with a pager lets go of its adapter until onHomeResume. */
    public void onHomeStop() {
    }

    /** An element that opens its jump with no position in its floor. */
    public void setOnClickListener(View view, FloorElement element) {
        // Delegates with position 0 to the overload that reports a position with the jump.
        setOnClickListener(view, element, 0);
    }

    @Override
    protected void onAttachedToWindow() {
        // Re-creates and attaches the presenter and re-registers with EventBus on each attach,
        // undoing what onDestory did. The isRegistered check matters because EventBus throws when
        // the same subscriber registers twice.
        super.onAttachedToWindow();
        if (presenter == null) {
            presenter = createPresenter();
        }
        if (presenter != null) {
            presenter.attachUI(this);
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * EventBus delivers BaseEvent posts here; subclasses override it to react. Keeping a public
     * onEvent in the base gives register a subscriber method even when a subclass declares none.
     */
    public void onEvent(BaseEvent event) {
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        // Only VISIBLE marks the floor as visible to the presenter; INVISIBLE and GONE both report
        // false. A floor without a presenter ignores the change.
        super.onWindowVisibilityChanged(visibility);
        if (presenter != null) {
            if (visibility == VISIBLE) {
                presenter.setFloorVisible(true);
            } else {
                presenter.setFloorVisible(false);
            }
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showToast(String msg) {
        // Toast.makeText must run on a thread with a Looper, so callers on the runner thread need
        // to reach the main thread first.
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean isRetain() {
        return false;
    }

    /**
     * Idempotent wiring used by the constructors, init, onAttach and onResumeFromDestory. It
     * creates the presenter only when missing and attaches the UI on every call. EventBus
     * registration is guarded, and a null presenter from createPresenter is tolerated here.
     */
    protected void initPresenter() {
        if (presenter == null) {
            presenter = createPresenter();
        }
        if (presenter != null) {
            presenter.attachUI(this);
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void onAttach() {
        // Re-runs initPresenter so a floor reused after onDestory gets its presenter and EventBus
        // registration back.
        initPresenter();
    }

    /**
     * Tear-down in this order: the presenter is suspended, then detached from this UI. After that
     * the ButterKnife views are unbound and the floor leaves EventBus. initPresenter is the way
     * back.
     */
    public void onDestory() {
        if (presenter != null) {
            presenter.suspend();
            presenter.detachUI(this);
        }
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHomePause() {
        // Reports scroll depth for this floor with its floor position, floor id and sub-floor
        // position. getPresenter creates the presenter if it is missing, so this call never sees a
        // null presenter.
        ScrollDepthTracker.getInstance().reportDepth(this, getFloorPos(), getPresenter().getFloorId(), getSubFloorPos());
    }

    @Override
    public void onHomeScroll() {
        // Passes the floor's top within its parent as the scroll value to the onHomeScrolling
        // hook.
        onHomeScrolling(getTop());
    }

    /** The home list scrolled; scrollY is the floor's top in it. */
    public void onHomeScrolling(int scrollY) {
    }

    /** Runs before each bind of the floor's data. */
    protected void beforeViewBind() {
    }

    /** The floor's view leaves the home list to be reused; onDetachedFromWindow calls it. */
    public void onViewRecycle() {
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Runs onViewRecycle each time the floor leaves the window, after the framework's own
        // detach work.
        onViewRecycle();
    }

    public void onResumeFromDestory() {
        initPresenter();
    }

    /**
     * Stores the runner that will run initInSubThread and then runs the common init. All three
     * init overloads synchronize on the floor, and the nested call re-enters the same lock.
     */
    public synchronized void init(
        ThreadedTaskRunner threadCtrl,
        JDHomeFragment fragment,
        final HomeFloorNewModel model,
        final HomeFloorNewElements elements,
        ViewGroup parent,
        boolean isCache) {
        this.mHomeSubThreadCtrl = threadCtrl;
        init(fragment, model, elements, parent, isCache);
    }

    @Override
    public void onHomeResume(int bindedNum, int havedBindNum) {
        // The home came back: the floor reports depth with the counts it was given and then tells
        // floorDisplayInScreen whether it is on screen.
        ScrollDepthTracker.getInstance().reportDepthAt(this, bindedNum, havedBindNum, getFloorPos(), getPresenter().getFloorId(), getSubFloorPos());
        // Evaluated now, so a floor scrolled fully off screen reports false.
        floorDisplayInScreen(isFloorDisplay());
    }

    @Override
    public void onHomeScrollStop(int firstVisibleItem, int visibleItemCount) {
        // Same report when scrolling stops, using the first visible item and the visible item
        // count.
        ScrollDepthTracker.getInstance().reportDepthAt(this, firstVisibleItem, visibleItemCount, getFloorPos(), getPresenter().getFloorId(), getSubFloorPos());
        floorDisplayInScreen(isFloorDisplay());
    }

    /** Told when this floor's height changes; set by the init that takes it. */
    protected HomeFloorCallback mOnNeedNotifyOtherFloorCallback;

    public synchronized void init(HomeFloorCallback callback, JDHomeFragment fragment, HomeFloorNewModel model, HomeFloorNewElements elements, ViewGroup parent, boolean isCache) {
        // Keeps the height-change callback and then runs the common init; this overload leaves the
        // task runner unchanged.
        this.mOnNeedNotifyOtherFloorCallback = callback;
        init(fragment, model, elements, parent, isCache);
    }

    public synchronized void init(JDHomeFragment fragment, final HomeFloorNewModel model, final HomeFloorNewElements elements, ViewGroup parent, final boolean isCache) {
        // Must come first: beforeInitData calls getPresenter, and the background bind depends on
        // an attached presenter.
        initPresenter();
        // The fragment is set before the post because initInSubThread and postToMainThread both
        // read it.
        this.mFragment = fragment;
        this.mParent = parent;
        beforeViewBind();
        FloatFloorModel floatFloorModel = new FloatFloorModel();
        // With a null model the float model keeps its defaults. Otherwise it takes the image and
        // the jump's description, or null when there is no jump.
        if (model != null) {
            floatFloorModel.img = model.img;
            floatFloorModel.des = model.getJump() == null ? null : model.getJump().getDes();
        }
        beforeInitData(floatFloorModel, model, isCache);
        doSomethingBeforeInitInSubThread();
        // Without a runner the method stops here and the model is never bound.
        if (mHomeSubThreadCtrl != null) {
            // init returns at once; the bind runs later on the runner thread, and every UI change
            // it causes is routed back through postToMainThread.
            mHomeSubThreadCtrl.post(new Runnable() {
                @Override
                public void run() {
                    initInSubThread(model, elements, isCache);
                }
            });
        }
    }

    /**
     * Hook run on init's calling thread just before the background bind is posted.
     */
    protected void doSomethingBeforeInitInSubThread() {

    }

    /**
     * Runs on the runner thread. It gives the presenter the activity's request group and marks the
     * floor visible only when the data came from cache. The presenter then binds the model, which
     * triggers the UI hooks. After the parse hook, the first element of the content's "data" array
     * goes to onViewBindData. Last comes the skin-change setup for floors that implement
     * FloorHost.
     */
    protected void initInSubThread(
        HomeFloorNewModel model,
        HomeFloorNewElements elements,
        boolean isCache) {
        final P presenter = getPresenter();
        if (presenter != null) {
            // Casts mFragment and reads its activity, so init must have been given a fragment with
            // an activity.
            presenter.applyHttpGroup(((JDHomeFragment) mFragment).thisActivity.getHttpGroupWithNPSGroup());

            // Visibility here follows isCache, not the window; onWindowVisibilityChanged corrects
            // it once the window state changes.
            presenter.setFloorVisible(isCache);
            presenter.bindFloorData(model, elements);
            onParseEnd();
            // A null model or content gives the bundle null. An empty result makes onViewBindData
            // receive null instead of the first element.
            ArrayList<FloorElement> items = new FloorElementBundle(model == null || model.getContent() == null ? null : model.getContent().optJSONArray("data")).getElements();
            onViewBindData(items.isEmpty() ? null : items.get(0));
            boolean canChange = false;
            // Only floors implementing FloorHost can start a skin change; for the rest canChange
            // stays false.
            if (this instanceof FloorHost) {
                canChange = SkinChangeController.canFloorStartSkinChange((FloorHost) this);
            }
            // The fragment's skin-change view is cast to ISkinChangeView, so the fragment must
            // supply one of that type.
            presenter.updateSkinChange(model, elements, (ISkinChangeView) mFragment.getSkinChangeView(), canChange);
            // The animation binder's state changes only when this floor may change skin and
            // SkinChangeController reports a skin is involved. mMallHomeAnimationCtrl must be set
            // in that case.
            if (canChange && SkinChangeController.isInvolveSkin()) {
                mMallHomeAnimationCtrl.setAnimationState(2);
            }
            if (this instanceof FloorHost) {
                // FloorHost floors are registered first and then prepared, so the controller knows
                // the host before preparing its skin.
                SkinChangeController.registerFloorHost((FloorHost) this);
                SkinChangeController.prepareFloorSkin((FloorHost) this);
            }
        }
    }

    public void setIsSubFloor(boolean isSubFloor, IFloorSubThreadInitedCallback callback) {
        // The presenter's skin-change flag mirrors isSubFloor. The layout methods then choose
        // RelativeLayout params for sub floors and LinearLayout params for floors placed in the
        // home list.
        P presenter = getPresenter();
        presenter.setSkinChangeEnabled(isSubFloor);
        setOnFloorSubThreadInitedCallback(callback);
    }

    protected boolean isMainThread() {
        // True only on the thread whose Looper is the main Looper.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Runs a method of this floor by name on the main thread. The lookup starts at the runtime
     * class, so a subclass override of an OnMainThread method wins. On the main thread the method
     * runs at once; elsewhere it is posted through the fragment. Renaming a target method or
     * changing its parameter types breaks the call without a compile error. Reflection errors are
     * printed, not rethrown.
     */
    protected void postToMainThread(String methodName, Class[] parameters, final Object... objs) {
        if (Log.D) {
            Log.i(TAG, "postToMainThread-" + methodName);
        }
        // A null parameters array stands for a no-argument method, which getDeclaredMethod treats
        // as an empty list. Primitive arguments in objs are boxed and unboxed again by invoke.
        final Method method = getMethod(getClass(), methodName, parameters);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            try {
                method.invoke(this, objs);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        } else {
            // Off the main thread with no fragment, nothing is posted and the call is lost.
            if (mFragment != null) {
                mFragment.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            method.invoke(MallBaseFloor.this, objs);
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        } catch (InvocationTargetException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    }

    /**
     * Searches clazz and then each superclass for a declared method with the exact parameter
     * types. It makes the method accessible so protected and private targets can be invoked. When
     * no class up to Object declares it, the search runs out of superclasses and returns null.
     */
    public static Method getMethod(Class<?> clazz, String methodName, Class<?>... parameters) {
        if (Log.D) {
            Log.i(TAG, "getMethod-" + methodName + ";" + clazz + ";" + parameters);
        }
        Method method = null;
        if (clazz == null) {
            return method;
        }
        try {
            // getDeclaredMethod sees only methods declared on this exact class, which is why the
            // search recurses to the superclass on failure.
            method = clazz.getDeclaredMethod(methodName, parameters);
            method.setAccessible(true);
        } catch (NoSuchMethodException e) {
            if (clazz.getSuperclass() == null) {
                e.printStackTrace();
            }
            method = getMethod(clazz.getSuperclass(), methodName, parameters);
        }
        return method;
    }

    @Override
    public void initLayoutParams(int backgroundHeight, int layoutHeight) {
        // Forwards the presenter's layout sizes to the main thread; the background height is not
        // used by the base implementation.
        postToMainThread("initLayoutParamsOnMainThread", new Class[]{int.class, int.class}, backgroundHeight, layoutHeight);
    }

    /**
     * Marks the floor inited and sets its height on whichever params type its parent needs. A
     * non-positive layoutHeight becomes WRAP_CONTENT. For example, layoutHeight 0 on a home floor
     * without params gives new LinearLayout params of MATCH_PARENT by WRAP_CONTENT.
     */
    public void initLayoutParamsOnMainThread(int backgroundHeight, int layoutHeight) {
        mIsInited = true;
        final P presenter = getPresenter();
        if (presenter == null) {
            return;
        }

        if (layoutHeight <= 0) {
            if (presenter.isSkinChangeEnabled()) {
                layoutHeight = LayoutParams.WRAP_CONTENT;
            } else {
                layoutHeight = LayoutParams.WRAP_CONTENT;
            }
        }
        final ViewGroup.LayoutParams params = getLayoutParams();

        // LinearLayout params are used when skin change is off and the current params are not
        // RelativeLayout params. Existing LinearLayout params only get their height changed,
        // keeping margins. In every other case RelativeLayout params are created or reused.
        if (!(presenter.isSkinChangeEnabled() || params != null && params instanceof RelativeLayout.LayoutParams)) {
            // 如果是首页，则是LinearLayout的子，若设置RelativeLayout的属性，则无法显示;
            // 如果不是首页，则是RelativeLayout的子，若设置LinearLayout的属性，则无法显示。
            LinearLayout.LayoutParams p;
            if (params != null && params instanceof LinearLayout.LayoutParams) {
                p = (LinearLayout.LayoutParams) params;
                p.height = layoutHeight;
            } else {
                p = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, layoutHeight);
            }
            setLayoutParams(p);
        } else {
            // Null params get new MATCH_PARENT-wide RelativeLayout params; otherwise the existing
            // params object is cast and its height updated.
            final RelativeLayout.LayoutParams p =
                    params == null ? new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, layoutHeight)
                            : (RelativeLayout.LayoutParams) params;
            p.height = layoutHeight;
            setLayoutParams(p);
        }
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        postToMainThread("setPaddingOnMainThread", new Class[]{int.class, int.class, int.class, int.class}, left, top, right, bottom);
    }

    protected void setPaddingOnMainThread(int left, int top, int right, int bottom) {
        // Calls the framework setPadding directly; going through this.setPadding here would loop
        // back into postToMainThread.
        super.setPadding(left, top, right, bottom);
    }

    @Override
    public void initTitleBar(HomeFloorNewModel model) {
        // Forwards the model so the title bar is built on the main thread.
        postToMainThread("initTitleBarOnMainThread", new Class[]{HomeFloorNewModel.class}, model);
    }

    /**
     * Builds the title bar only when none exists and the presenter wants a title, and removes an
     * existing one when the title is hidden. When a title exists and is still wanted, it is left
     * as it is and not updated from the new model.
     */
    protected void initTitleBarOnMainThread(HomeFloorNewModel model) {
        final P presenter = getPresenter();
        View mallfloor_floor_title = findViewById(R.id.mallfloor_floor_title);
        if (mallfloor_floor_title == null && presenter.isShowTitle()) {
            RelativeLayout titleContainer = new RelativeLayout(getContext());
            titleContainer.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, presenter.getTitleBarHeight()));
            // Both the background and the arrow come from an exact match of the title text color.
            // Any other color gives 0, which clears the container's background and leaves out the
            // arrow.
            int titleBg = getTitleBgRes(presenter.getTitleTextColor());
            int rightCornerArrorRes = getRightCornerArrorRes(presenter.getTitleTextColor());
            titleContainer.setBackgroundResource(titleBg);
            View initTitleTextView = initTitleTextView();
            // The title block is centered horizontally and bottom-aligned, with the presenter's
            // center height, inside a container as tall as the title bar.
            RelativeLayout.LayoutParams initTitleTextViewParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, presenter.getTitleCenterHeight());
            initTitleTextViewParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            initTitleTextViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            initTitleTextView.setLayoutParams(initTitleTextViewParams);
            titleContainer.addView(initTitleTextView);

            // 设置一下右角的箭头
            if (presenter.hasRightCorner() && model != null) {
                TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.home_new_textarrow, null);
                tv.setGravity(Gravity.CENTER_VERTICAL);
                tv.setText(presenter.getRightCornerText());
                tv.setTextColor(presenter.getRightCornerTextColor(getContext()));
                tv.setTextSize(presenter.getRightCornerTextSize(getContext()));

                // The design value 10 converted by DPIUtil, used as the gap before the arrow and
                // as the text's right padding.
                final int width10 = DPIUtil.getWidthByDesignValue720(10);

                // 动态加载Drawable
                Drawable drawable = null;
                // No arrow drawable when the color matched none of the known title colors;
                // setCompoundDrawables then gets null on the right.
                if (rightCornerArrorRes != 0) {
                    drawable = getResources().getDrawable(rightCornerArrorRes);
                    tv.setCompoundDrawablePadding(width10);
                    // 右角箭头须设置固定大小，宽高一致
                    int arrowWidth = DPIUtil.getWidthByDesignValue720(24);
                    // setCompoundDrawables draws with the drawable's own bounds, so without
                    // setBounds the arrow would have zero size. The bounds are a square of 24
                    // design units.
                    drawable.setBounds(0, 0, arrowWidth, arrowWidth);
                }
                tv.setCompoundDrawables(null, null, drawable, null);

                // The click event id defaults to the top-right id, and three floor types replace
                // it. The types are distinct, so at most one replacement applies.
                FloorType type = FloorType.fromModel(model);
                String eventId = "Home_TopRight";
                if (type == FloorType.LEFT1_RIGHT1_TITLE_SHOP) {
                    eventId = "Home_GoodShopMore";
                }
                if (type == FloorType.LEFT1_RIGHT1_TITLE_LIST) {
                    eventId = "Home_GoodListMore";
                }
                if (type == FloorType.LEFT1_RIGHT1_TITLE_SHOW) {
                    eventId = "Home_LiveVideoMore";
                }
                // The arrow text and the whole title container open the same jump with the same
                // event id.
                setOnClickListener(tv, model, eventId);
                setOnClickListener(titleContainer, model, eventId);

                // Right-corner text sits bottom-right, sharing the title block's height so both
                // texts line up.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, presenter.getTitleCenterHeight());
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                tv.setPadding(0, 0, width10, 0);
                tv.setLayoutParams(params);
                titleContainer.addView(tv);
            } else {
                titleContainer.setOnClickListener(null);
            }
            // The id lets the next call and getTitleHeight find the container with findViewById.
            titleContainer.setId(R.id.mallfloor_floor_title);
            addView(titleContainer);
        } else if (mallfloor_floor_title != null && !presenter.isShowTitle()) {
            removeView(mallfloor_floor_title);
        }
    }

    /**
     * Builds a bottom-centered block holding the title text and, stacked at the same spot, a title
     * image loaded from the presenter's URL. When the image loads, the text turns INVISIBLE
     * (keeping its space) so only the image shows. When it fails, the text stays visible.
     */
    private View initTitleTextView() {
        RelativeLayout layout = new RelativeLayout(getContext());
        layout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);

        final TextView titleTextView = new TextView(getContext());
        titleTextView.setIncludeFontPadding(false);
        titleTextView.setGravity(Gravity.CENTER_VERTICAL);
        titleTextView.setText(presenter.getTitleText());
        titleTextView.setTextColor(presenter.getTitleTextColor());
        // The presenter gives the title size in pixels, so the PX unit keeps it from being scaled
        // again.
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, presenter.getTitleTextSizePx());
        Point padding = presenter.getTitleTextPadding();
        // The point's x is used for both horizontal paddings and y for both vertical ones.
        titleTextView.setPadding(padding.x, padding.y, padding.x, padding.y);
        layout.addView(titleTextView);

        SimpleDraweeView titleImageView = new SimpleDraweeView(getContext());
        titleImageView.setScaleType(ScaleType.FIT_XY);
        Point size = presenter.getTitleImgSize();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size.x, size.y);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        titleImageView.setLayoutParams(params);
        layout.addView(titleImageView);
        HomeImageLoader.displayImageWithListener(
                titleImageView,
                getPresenter().getTitleImgUrl(),
                new JDImageLoadingListener() {
                    @Override
                    public void onLoadingCancelled(String arg0, View arg1) {
                    }

                    @Override
                    public void onLoadingComplete(String arg0, View arg1, Bitmap arg2) {
                        titleTextView.setVisibility(INVISIBLE);
                    }

                    @Override
                    public void onLoadingFailed(String arg0, View arg1, JDFailReason arg2) {
                        titleTextView.setVisibility(VISIBLE);
                    }

                    @Override
                    public void onLoadingStarted(String arg0, View arg1) {

                    }
                });
        return layout;
    }

    /**
     * Maps one of five exact ARGB title colors to its background drawable; any other value returns
     * 0, meaning no background.
     */
    private int getTitleBgRes(final int TitleTextColor) {
        int bgRes = 0;
        switch (TitleTextColor) {
            case 0xFFFF4A7D:
                bgRes = R.drawable.mallhome_title_bg1;
                break;
            case 0xFF952DFF:
                bgRes = R.drawable.mallhome_title_bg2;
                break;
            case 0xFF0072F2:
                bgRes = R.drawable.mallhome_title_bg3;
                break;
            case 0xFF7B1AFF:
                bgRes = R.drawable.mallhome_title_bg4;
                break;
            case 0xFFFF1E1B:
                bgRes = R.drawable.mallhome_title_bg5;
                break;
            default:
                break;
        }
        return bgRes;
    }

    /**
     * Same five colors mapped to the arrow drawable. 0 for other colors makes
     * initTitleBarOnMainThread skip the arrow.
     */
    private int getRightCornerArrorRes(final int TitleTextColor) {
        int arrowRes = 0;
        switch (TitleTextColor) {
            case 0xFFFF4A7D:
                arrowRes = R.drawable.mallhome_title_arrow1;
                break;
            case 0xFF952DFF:
                arrowRes = R.drawable.mallhome_title_arrow2;
                break;
            case 0xFF0072F2:
                arrowRes = R.drawable.mallhome_title_arrow3;
                break;
            case 0xFF7B1AFF:
                arrowRes = R.drawable.mallhome_title_arrow4;
                break;
            case 0xFFFF1E1B:
                arrowRes = R.drawable.mallhome_title_arrow5;
                break;
            default:
                break;
        }
        return arrowRes;
    }

    @Override
    public void setLayoutMargin(int marginStart, int marginLeft, int marginEnd, int marginRight) {
        // Forwards the four values to the main thread in the order given.
        postToMainThread("setLayoutMarginOnMainThread", new Class[]{int.class, int.class, int.class, int.class}, marginStart, marginLeft, marginEnd, marginRight);
    }

    /**
     * The four values go to setMargins in left, top, right, bottom order, so the second argument
     * becomes the top margin and the fourth the bottom margin. Floors without params are left
     * alone.
     */
    public void setLayoutMarginOnMainThread(int marginStart, int marginLeft, int marginEnd, int marginRight) {
        final ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null) {
            return;
        }
        // With skin change on, only RelativeLayout params are changed; otherwise only LinearLayout
        // params are. Any other params type is ignored without error.
        if (getPresenter().isSkinChangeEnabled()) {
            // 如果是首页，则是LinearLayout的子，若设置RelativeLayout的属性，则无法显示;
            // 如果不是首页，则是RelativeLayout的子，若设置LinearLayout的属性，则无法显示。
            if (params instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams ps = (RelativeLayout.LayoutParams) params;
                ps.setMargins(marginStart, marginLeft, marginEnd, marginRight);
                setLayoutParams(ps);
                if (Log.D) {
                    Log.d(TAG, "setLayoutMarginOnMainThread:" + getFloorId());
                }
            }
        } else if (params instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams ps = (LinearLayout.LayoutParams) params;
            ps.setMargins(marginStart, marginLeft, marginEnd, marginRight);
            setLayoutParams(ps);
        }
    }

    /**
     * 初始化分隔楼层信息
     *
     * @param floor  数据源
     * @param config 事先创建好的分隔楼层容器配置信息
     * @param width  分隔楼层容器宽
     * @param height 分隔楼层容器高
     * @param flag   当前处理的分隔楼层的位置
     */
    public Object initSeparationFloorViewItem(final HomeFloorNewElement floor, SeparationConfig config, final int width, int height, final int flag, Object object) {
        final SeparationConfig.DownloadParams params = config.getSeparationDownloadParams(flag);
        if (params != null) {
            mMallHomeAnimationCtrl.recordElement(params.mModelId);
            final SeparationConfig copy = config.copy();
            postToMainThread("initSeparationFloorViewItemOnMainThread", new Class[]{HomeFloorNewElement.class, SeparationConfig.class, int.class, int.class, int.class, Object.class}, floor, copy, width, height, flag, object);
        }
        return null;
    }

    /**
     * Builds one separation item on the main thread; the flag is both the child index in this
     * floor and the image cache key. Missing parameters or image type 0 build nothing. Type three
     * gets a background image with no texts; other types get title, sub title and a label placed
     * below them. The cell image is loaded only after setItemPosAndAddItem returns non-null.
     */
    public Object initSeparationFloorViewItemOnMainThread(HomeFloorNewElement floor, SeparationConfig config, int width, int height, int flag, Object object) {
        final SeparationConfig.DownloadParams params = config.getSeparationDownloadParams(flag);
        if (params == null) {
            return null;
        } else if (params.imageType == 0) {
            return null;
        } else {
            boolean isUpdate = false;
            // An update replaces the existing child at this index only when one exists and the
            // presenter reports this flag as preloaded. Otherwise an existing RelativeLayout child
            // there is reused.
            if (getChildCount() > flag && getPresenter().isSeparationPreloaded(flag)) {
                isUpdate = true;
            }
            final RelativeLayout itemContainer = getSeparationItemLayout(isUpdate, flag, width, height, config.labelColor);
            boolean isType3 = getPresenter().isTypeThree(params.imageType);
            doOtherWithSeparationItemLayout(itemContainer, flag);
            SimpleDraweeView imageview = addSeparationItemImg(config, itemContainer, floor.getImg(), flag);

            // Image types two and three keep the image's aspect ratio with FIT_CENTER; other types
            // stretch it with FIT_XY.
            if (getPresenter().isTypeTwo(params.imageType) || isType3) {
                imageview.setScaleType(ScaleType.FIT_CENTER);
            } else {
                imageview.setScaleType(ScaleType.FIT_XY);
            }
            if (isType3) {
                addItemBackgroundImg(params.imageUrl, itemContainer);
            } else {
                // The returned height (sub title top plus its line height) becomes the label's
                // extra top offset when the label sits under the sub title.
                int tittleAndSubTitle = addItemTitleAndSubTitle(config, itemContainer, flag);
                addItemLabel(config, itemContainer, tittleAndSubTitle, flag);
            }
            object = setItemPosAndAddItem(itemContainer, floor, flag, isUpdate, width, object);
            // The base setItemPosAndAddItem returns null, so the image load only runs in floors
            // that override it to place the item.
            if (object == null) {
                return null;
            }
            HomeImageLoader.displayImageFlagged(imageview, floor.getImg(), false);
            return object;
        }
    }

    /**
     * Hook that places the item layout and returns the caller's accumulated object; the base
     * returns null, which stops the separation build before its image loads.
     */
    protected Object setItemPosAndAddItem(View itemContainer, HomeFloorNewElement floor, int flag, boolean isUpdate, int width, Object object){
        return null;
    }

    /**
     * Hook run on each separation item layout before its image and texts are added.
     */
    protected void doOtherWithSeparationItemLayout(RelativeLayout itemContainer, int flag) {

    }

    @Override
    public Object initFloorViewItem(final HomeFloorNewElement floor, int item, int totalItem, int viewMaxWidth, Object object) {
        mMallHomeAnimationCtrl.recordElement(floor.getId());
        postToMainThread("initFloorViewItemOnMainThread", new Class[]{HomeFloorNewElement.class, int.class, int.class, int.class, Object.class}, floor, item, totalItem, viewMaxWidth, object);
        return null;
    }

    /**
     * The base builds nothing; floors override it to add the item view for one element.
     */
    protected Object initFloorViewItemOnMainThread(HomeFloorNewElement floor, int item, int totalItem, int viewMaxWidth, Object object) {
        return null;
    }

    /**
     * New image views stretch with FIT_XY and carry RelativeLayout params, which
     * addSeparationItemImg relies on when it casts them.
     */
    protected SimpleDraweeView generatorImageView(int width, int height) {
        SimpleDraweeView view = new SimpleDraweeView(getContext());
        // 默认用FIT_XY来拉伸
        view.setScaleType(ScaleType.FIT_XY);
        view.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
        return view;
    }

    protected void setOnClickListener(View view, final HomeFloorNewModel floor, final String eventId) {
        // A null model or view leaves any existing listener in place.
        if (floor == null || view == null) {
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks are ignored while CommonUtil reports clicks as blocked. The jump uses the
                // fragment's activity, so init must have set a fragment. this here is the
                // listener, not the floor.
                if (CommonUtil.getInstance().isCanClick()) {
                    FloorJumpUtil.jumpAndReport(((JDHomeFragment) mFragment).thisActivity, this, floor.sourceValue, floor.param, eventId, floor.getJump());
                }
            }
        });
    }

    protected void setOnClickListener(View view, final HomeFloorNewModel floor) {
        // Same as the overload above but without an event id.
        if (floor == null || view == null) {
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CommonUtil.getInstance().isCanClick()) {
                    FloorJumpUtil.jumpAndReport(((JDHomeFragment) mFragment).thisActivity, this, floor.sourceValue, floor.param, floor.getJump());
                }
            }
        });
    }

    public void setOnClickListener(View view, final HomeFloorNewElement element) {
        // A null element sets nothing. Otherwise the element's fields are unpacked into the
        // seven-argument overload.
        if (element == null) {
            return;
        }
        setOnClickListener(view, element.getJumpType(), element.getUrl(), element.getJumpTo(), element.getSourceValue(), element.getParam(), element);
    }

    /**
     * A module's item opens its element's jump; the click event carries the item's position in the module.
     */
    public void setOnClickListener(View view, final FloorElement element, final int position) {
        if (view == null || element == null) {
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CommonUtil.getInstance().isCanClick()) {
                    doSomethingBeforeClick();
                    FloorJumpHelper.jump(view.getContext(), MallBaseFloor.this, element.getSourceValue(), null, getFloorId(), element.getJump(), position);
                }
            }
        });
    }

    protected void setOnClickListener(View view, final String type, final String url, final String jumpTo, final String sourceValue, final String param, final HomeFloorNewElement element) {
        // Only a null view is rejected; element is read on click, so it must not be null.
        if (view == null) {
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CommonUtil.getInstance().isCanClick()) {
                    // The flick click is recorded before the jump, matching the FloorElement
                    // overload.
                    doSomethingBeforeClick();
                    FloorJumpUtil.jumpAndReport(((JDHomeFragment) mFragment).thisActivity, this, sourceValue, param, element.getJump());
                }
            }
        });
    }

    /**
     * Runs before every element jump. It records a click against the flick image's model id while
     * a flick view exists, which needs the animation binder set.
     */
    protected void doSomethingBeforeClick() {
        if (flickImageView != null) {
            mMallHomeAnimationCtrl.recordClick(flickImageView.getModelId());
        }
    }

    /**
     * Requests a floor's report url (exposure or click) with GET through the home activity's async pool; an
     * empty url, or a floor not yet on the home, sends nothing.
     */
    protected void postUrl(String url) {
        if (TextUtils.isEmpty(url) || mFragment == null || mFragment.thisActivity == null) {
            return;
        }
        HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
        httpSetting.setUrl(url);
        httpSetting.setPost(false);
        mFragment.thisActivity.getHttpGroupaAsynPool().add(httpSetting);
    }

    /** Whether the floor's background is drawn with round corners; PaddingColorView draws them. */
    protected boolean useRoundColor() {
        return false;
    }

    @Override
    public void cleanUI() {
        // A null type array targets the no-argument cleanUIOnMainThread.
        postToMainThread("cleanUIOnMainThread", null);
    }

    public void cleanUIOnMainThread() {
        // Removes every child, including the title container and any flick view. The
        // flickImageView field still refers to that view, and initFlickImageViewOnMainThread adds
        // it back because its parent is then null.
        removeAllViews();
    }

    @Override
    public void onLoadingBgStarted(String imageurl) {
        // The background-load callbacks all hop to the main thread; the base versions of their
        // targets do nothing and floors override them.
        postToMainThread("onLoadingBgStartedOnMainThread", new Class[]{String.class}, imageurl);
    }

    /**
     * Empty main-thread target; floors override to react when a background image starts loading.
     */
    protected void onLoadingBgStartedOnMainThread(String imageurl) {

    }

    @Override
    public void onLoadingBgFailed(String imageurl, JDFailReason failReason) {
        // Both arguments are forwarded; the reason object is passed through unchanged.
        postToMainThread("onLoadingBgFailedOnMainThread", new Class[]{String.class, JDFailReason.class}, imageurl, failReason);
    }

    /**
     * Empty main-thread target for a failed background load.
     */
    protected void onLoadingBgFailedOnMainThread(String imageurl, JDFailReason failReason) {

    }

    @Override
    public void onLoadingBgComplete(String imageurl, Bitmap bitmap) {
        // The bitmap is handed to the main-thread target, which in the base does nothing.
        postToMainThread("onLoadingBgCompleteOnMainThread", new Class[]{String.class, Bitmap.class}, imageurl, bitmap);
    }

    /**
     * Empty main-thread target; overrides receive the loaded bitmap.
     */
    protected void onLoadingBgCompleteOnMainThread(String imageurl, Bitmap bitmap) {

    }

    @Override
    public void onLoadingBgCancelled(String imageurl) {
        // Forwards a cancelled load to the main thread.
        postToMainThread("onLoadingBgCancelledOnMainThread", new Class[]{String.class}, imageurl);
    }

    /**
     * Empty main-thread target for a cancelled background load.
     */
    protected void onLoadingBgCancelledOnMainThread(String imageurl) {

    }

    @Override
    public void onSetVisible(boolean isVisible) {
        // Forwards the flag so visibility changes only on the main thread.
        postToMainThread("onSetVisibleOnMainThread", new Class[]{boolean.class}, isVisible);
    }

    protected void onSetVisibleOnMainThread(boolean isVisible) {
        // Hidden floors use GONE, so they take no space in the home list rather than leaving a
        // gap.
        setVisibility(isVisible ? VISIBLE : GONE);
    }

    @Override
    public void onRefreshView() {
        // A null type array targets the no-argument refresh method.
        postToMainThread("onRefreshViewOnMainThread", null);
    }

    /**
     * Empty main-thread target; floors override it to redraw from current presenter data.
     */
    protected void onRefreshViewOnMainThread() {
    }

    /**
     * 将view置于blow之下
     */
    protected void setBlowByView(View view, View blow) {
        if (blow == null || view == null) {
            return;
        }
        ViewGroup.LayoutParams viewParam = view.getLayoutParams();
        if (viewParam == null) {
            viewParam = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }

        if (viewParam instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewParam;
            params.addRule(RelativeLayout.BELOW, blow.getId());
            view.setLayoutParams(params);
        }
    }

    /**
     * 从缓存中拿View
     */
    protected SimpleDraweeView getImgViewByCache(int key) {
        // Returns the cached view for the key or null; the view may still be attached to a parent.
        return getFloorImageCacheUtil().getImageView(key);
    }

    /**
     * 缓存中 key 的图，没有时新建 width x height 的一张放入缓存；取出的图离开原来的父 View，由调用者加入 parent
     */
    protected SimpleDraweeView getImgViewByCache(ViewGroup parent, int key, int width, int height) {
        SimpleDraweeView view = getImgViewByCache(key);
        if (view == null) {
            view = generatorImageView(width, height);
            addImageViewToCache(view, null, key);
        } else if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    /**
     * 把View从缓存中拿走
     */
    protected void removeImgViewFromCache(int key) {
        // Drops the key's entry; getSeparationItemLayout calls it together with removing the child
        // at the same index.
        getFloorImageCacheUtil().removeImageView(key);
    }


    /**
     * 把View加入缓存
     */
    protected void addImageViewToCache(SimpleDraweeView view, String url, int key) {
        // Stores the view and its URL under key, replacing whatever the cache does for an existing
        // key.
        getFloorImageCacheUtil().addImageViewToCache(view, url, key);
    }

    /**
     * The cache is created on first use and kept for the floor's lifetime; clearImageViewCache
     * empties it without replacing it.
     */
    private ImageViewCache getFloorImageCacheUtil() {
        if (mMallFloorImageCacheUtil == null) {
            mMallFloorImageCacheUtil = new ImageViewCache();
        }
        return mMallFloorImageCacheUtil;
    }

    /**
     * Places the item's image inside the item layout. It reuses the view cached under the flag, or
     * creates and caches one of imageOffsetX by imageOffsetY. The image goes at index 0, so the
     * texts added later draw above it. Margins and alignment come from the config's image
     * position.
     */
    protected SimpleDraweeView addSeparationItemImg(final SeparationConfig config, RelativeLayout itemContainer, String imgUrl, int flag) {
        SimpleDraweeView imageview = addViewByCache(flag, null, itemContainer, 0);

        int pl = config.imageOffset.x;
        int pr = 0;
        int pt = config.imageOffset.y;
        int pb = 0;
        int[] rules = new int[]{RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.ALIGN_PARENT_TOP};

        // Each position picks the margin sides and alignment rules. For RIGHT_TOP with an
        // imageOffset of (12, 8), margins are left 0, top 8, right 12, bottom 0, with
        // ALIGN_PARENT_RIGHT and ALIGN_PARENT_TOP. CENTER drops all margins and adds
        // CENTER_IN_PARENT twice.
        switch (config.imagePos) {
            case LEFT_TOP:
                break;
            case RIGHT_TOP:
                pl = 0;
                pr = config.imageOffset.x;
                rules[0] = RelativeLayout.ALIGN_PARENT_RIGHT;
                break;
            case CENTER:
                pl = 0;
                pt = 0;
                rules[0] = RelativeLayout.CENTER_IN_PARENT;
                rules[1] = RelativeLayout.CENTER_IN_PARENT;
                break;
            case LEFT_BOTTOM:
                pl = config.imageOffset.x;
                pr = 0;
                pt = 0;
                pb = config.imageOffset.y;
                rules[0] = RelativeLayout.ALIGN_PARENT_LEFT;
                rules[1] = RelativeLayout.ALIGN_PARENT_BOTTOM;
                break;
            case RIGHT_BOTTOM:
                pl = 0;
                pr = config.imageOffset.x;
                pt = 0;
                pb = config.imageOffset.y;
                rules[0] = RelativeLayout.ALIGN_PARENT_RIGHT;
                rules[1] = RelativeLayout.ALIGN_PARENT_BOTTOM;
                break;
        }

        if (imageview == null) {
            imageview = generatorImageView(config.imageOffsetX, config.imageOffsetY);
            addImageViewToCache(imageview, imgUrl, flag);
        }

        // The cast holds for views made by generatorImageView; a cached view must also carry
        // RelativeLayout params.
        RelativeLayout.LayoutParams imgParams = (RelativeLayout.LayoutParams) imageview.getLayoutParams();
        imgParams.setMargins(pl, pt, pr, pb);

        for (int rule : rules) {
            imgParams.addRule(rule);
        }

        imageview.setLayoutParams(imgParams);

        // addViewByCache has already attached a cached view, so only a new view is added here.
        if (imageview.getParent() == null) {
            // 加入到索引为0的位置
            itemContainer.addView(imageview, 0);
        }
        return imageview;
    }

    /**
     * 　从缓存中取View,如果有则设置点击事件，并加到父布局之上
     */
    protected SimpleDraweeView addViewByCache(int key, HomeFloorNewElement data, ViewGroup father) {
        // Index -1 means keep the view's position from its old parent, or append when it had none.
        return addViewByCache(key, data, father, -1);
    }

    /**
     * 　从缓存中取View,如果有则设置点击事件，并加到父布局之上
     */
    protected SimpleDraweeView addViewByCache(int key, HomeFloorNewElement data, ViewGroup father, int index) {
        // 从缓存中拿view
        SimpleDraweeView imageview = getImgViewByCache(key);
        if (imageview == null) {
            return null;
        }

        if (data != null) {
            setOnClickListener(imageview, data);
        }
        // 添加之前，先从原父布局移除
        ViewParent parent = imageview.getParent();
        if (parent != null) {
            ViewGroup parentGroup = (ViewGroup) parent;
            if (index < 0) {
                index = parentGroup.indexOfChild(imageview);
            }
            parentGroup.removeViewAt(index);
        }
        // The view is added only once it is detached; a view still attached is returned as it is.
        if (imageview.getParent() == null) {
            if (index < 0) {
                father.addView(imageview);
            } else {
                father.addView(imageview, index);
            }
        }
        return imageview;
    }

    /**
     * 设置分隔楼层label,根据config确定Label的位置
     *
     * @param config      配置信息类
     * @param itemLayout  分隔浮层单个Item布局类
     * @param tittleLineH 前一个Title的高度
     * @param flag        当前处理的分隔楼层位置
     */
    protected void addItemLabel(final SeparationConfig config, RelativeLayout itemLayout, int tittleLineH, int flag) {
        SeparationConfig.DownloadParams params = config.getSeparationDownloadParams(flag);
        View lastLabelView = itemLayout.findViewWithTag(SEPARATION_LABEL_TAG);
        if (lastLabelView != null) {
            lastLabelView.setVisibility(INVISIBLE);
        }
        if (params == null || TextUtils.isEmpty(params.imageAction)) {
            return;
        }
        int marginLeft = config.labelPadding.x;
        int marginTop = config.labelPadding.y;
        int[] rules = new int[]{RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.ALIGN_PARENT_TOP};
        // UnderSubTitle keeps left-top alignment and adds the title block's height to the top
        // margin. With labelPadding (10, 6) and tittleLineH 40, the margins are left 10 and top
        // 46. The other cases only switch which parent edges the label hugs.
        switch (config.labelPos) {
            case UnderSubTitle: // 子Title下方，并且是居左
                marginTop += tittleLineH;
                break;
            case LeftBottom:
                rules[1] = RelativeLayout.ALIGN_PARENT_BOTTOM;
                break;
            case RightBottom:
                rules[0] = RelativeLayout.ALIGN_PARENT_RIGHT;
                rules[1] = RelativeLayout.ALIGN_PARENT_BOTTOM;
                break;
            case RightTop:
                rules[0] = RelativeLayout.ALIGN_PARENT_RIGHT;
                break;
        }

        // 设置Label
        MallHomeFlipperFlashGradientTextView tv;
        // A label tagged earlier is reused: it is detached here and added again further down, so
        // it is back on top of the latest children.
        if (lastLabelView == null) {
            tv = new MallHomeFlipperFlashGradientTextView(getContext());
            tv.setTag(SEPARATION_LABEL_TAG);
        } else {
            itemLayout.removeView(lastLabelView);
            tv = (MallHomeFlipperFlashGradientTextView) lastLabelView;
        }

        // Fixed labels join the animation binder with priority floor position plus 5 and carry
        // this floor's position, id and model id.
        if (params.isFixed && mMallHomeAnimationCtrl != null) {
            tv.setPriority(getFloorPos() + 5);
            tv.setFloorPos(getFloorPos());
            tv.setFloorId(getPresenter().getFloorId());
            tv.setModelId(params.mModelId);
            mMallHomeAnimationCtrl.addAnimatedView(tv);
        }

        int bgColor = 0;
        // The first labelSizes entry is the plain background color; a null or empty array leaves
        // 0.
        if (params.labelSizes != null && params.labelSizes.length > 0) {
            bgColor = params.labelSizes[0];
        }
        // Size -1 makes setTextViewParams apply labelTextSize in dip; the label uses the sub title
        // color.
        setTextViewParams(tv, params.imageAction, config.subTitleColor, config.labelTextSize, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, bgColor, rules, new Point(marginLeft, marginTop), -1);
        tv.setBgGradient(GradientType.LeftTopToRightBottom, params.labelSizes);

        // An empty text or no gradient colors keeps the label invisible and not re-added.
        if (tv.getText().length() == 0 || params.labelSizes == null) {
            tv.setVisibility(INVISIBLE);
        } else {
            int dx = config.labelInnerPadding.x;
            int dy = config.labelInnerPadding.y;
            // Padding is symmetric from labelInnerPadding, plus one design unit (converted by
            // DPIUtil) at the bottom.
            tv.setPadding(dx, dy, dx, dy + DPIUtil.getWidthByDesignValue720(1));
            if (tv.getParent() == null) {
                itemLayout.addView(tv);
            }
            tv.setVisibility(VISIBLE);
            tv.bringToFront();
        }
    }

    /**
     * 设置分隔浮层子title及文字设置 ，返回该container的height
     *
     * @param config     配置信息类
     * @param itemLayout 分隔浮层单个Item布局类
     * @param flag       当前处理的分隔楼层位置
     * @return Item总高
     */
    protected int addItemTitleAndSubTitle(final SeparationConfig config, RelativeLayout itemLayout, int flag) {
        SeparationConfig.DownloadParams params = config.getSeparationDownloadParams(flag);
        View oldTitle = itemLayout.findViewWithTag(SEPARATION_TITLE_TAG);
        View oldSmallTitle = itemLayout.findViewWithTag(SEPARATION_SUB_TITLE_TAG);

        // Old texts are hidden before the parameter check, so an item without parameters shows
        // neither.
        if (oldTitle != null) {
            oldTitle.setVisibility(INVISIBLE);
        }
        if (oldSmallTitle != null) {
            oldSmallTitle.setVisibility(INVISIBLE);
        }

        int totalHeight = 0;
        if (params == null) {
            return totalHeight;
        }

        Point margin = config.labelMargin;

        TextView title;
        // 设置子Title文字
        if (oldTitle == null) {
            int[] alignRules = new int[]{RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.ALIGN_PARENT_TOP};
            title = createTextView(params.labelText, params.labelTextColor, -1, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 0x00FFFFFF, alignRules, margin, config.labelHeight);
            title.getPaint().setFakeBoldText(true);
            title.setTag(SEPARATION_TITLE_TAG);
            itemLayout.addView(title);
        } else {
            title = (TextView) oldTitle;
            title.setText(params.labelText);
            title.setTextColor(params.labelTextColor);
        }
        // An empty title stays INVISIBLE, which keeps its space, so the sub title's computed
        // offset stays valid.
        title.setVisibility(title.getText().length() != 0 ? VISIBLE : INVISIBLE);
        title.bringToFront();

        // 设置小Title文字
        Paint paint = title.getPaint();
        // The title's line height is descent minus ascent, rounded to the nearest pixel. The sub
        // title sits that far below the title's top margin plus imageMargin.y.
        int smallTitleMarginTop = margin.y + (int) (paint.descent() - paint.ascent() + 0.5f) + config.imageMargin.y;
        GradientTextView smallTitle;

        // The sub title shows labelUrl with a gradient from imageSizes. createGradientTextView
        // reads imageSizes[0], so the array must have at least one entry.
        if (oldSmallTitle == null) {
            int[] alignRules = new int[]{RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.ALIGN_PARENT_TOP};
            smallTitle = createGradientTextView(params.labelUrl, params.imageSizes, -1, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 0x00FFFFFF, alignRules, new Point(config.imageMargin.x, smallTitleMarginTop), config.imageSize);
            smallTitle.setTag(SEPARATION_SUB_TITLE_TAG);
            itemLayout.addView(smallTitle);
        } else {
            smallTitle = (GradientTextView) oldSmallTitle;
            smallTitle.setText(params.labelUrl);
            smallTitle.setTextGradient(GradientType.LeftTopToRightBottom, params.imageSizes);
        }
        smallTitle.setVisibility(smallTitle.getText().length() != 0 ? VISIBLE : INVISIBLE);

        smallTitle.bringToFront();

        Paint smalltitlePaint = smallTitle.getPaint();
        // Same rounded line-height formula, taken from the sub title's paint, for the returned
        // total.
        int smallLineMarginBottom = (int) (smalltitlePaint.descent() - smalltitlePaint.ascent() + 0.5f);
        totalHeight += smallTitleMarginTop + smallLineMarginBottom;
        return totalHeight;
    }

    /**
     * Plain text view configured by setTextViewParams.
     */
    private TextView createTextView(String text,
                                     int color,
                                     float llSize,
                                     int width,
                                     int height,
                                     int bgColor,
                                     int[] alignRules,
                                     Point margin,
                                     float size) {
        TextView title = new TextView(getContext());
        setTextViewParams(title, text, color, llSize, width, height, bgColor, alignRules, margin, size);
        return title;
    }

    /**
     * The first color is the solid fallback; the gradient over the whole array is applied after.
     */
    private GradientTextView createGradientTextView(String text,
                                                    int[] color,
                                                    float llSize,
                                                    int width,
                                                    int height,
                                                    int bgColor,
                                                    int[] alignRules,
                                                    Point margin,
                                                    float size) {
        GradientTextView smallTitle = new GradientTextView(getContext());
        setTextViewParams(smallTitle, text, color[0], llSize, width, height, bgColor, alignRules, margin, size);
        smallTitle.setTextGradient(GradientType.LeftTopToRightBottom, color);
        return smallTitle;
    }

    /**
     * Configures a single-line text view. A negative size applies llSize in dip, otherwise size in
     * pixels. Each alignment rule also decides which margin side gets margin.x or margin.y. With
     * ALIGN_PARENT_RIGHT and ALIGN_PARENT_BOTTOM and a margin of (10, 6), the margins are right 10
     * and bottom 6, left and top 0.
     */
    private void setTextViewParams(TextView tv,
                                   String text,
                                   int color,
                                   float llSize,
                                   int width,
                                   int height,
                                   int bgColor,
                                   int[] alignRules,
                                   Point margin,
                                   float size) {
        tv.setTextColor(color);
        if (size < 0) {
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, llSize);
        } else {
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
        tv.setText(text);
        tv.setBackgroundColor(bgColor);

        tv.setSingleLine();
        // LayoutParams here resolves to RelativeLayout.LayoutParams, inherited by this
        // RelativeLayout subclass.
        LayoutParams params = new LayoutParams(width, height);
        int left = 0;
        int right = 0;
        int top = 0;
        int bottom = 0;
        for (int rule : alignRules) {
            if (rule == RelativeLayout.ALIGN_PARENT_LEFT) {
                left = margin.x;
            }
            if (rule == RelativeLayout.ALIGN_PARENT_TOP) {
                top = margin.y;
            }
            if (rule == RelativeLayout.ALIGN_PARENT_RIGHT) {
                right = margin.x;
            }
            if (rule == RelativeLayout.ALIGN_PARENT_BOTTOM) {
                bottom = margin.y;
            }
            // Rules other than the four parent-edge ones are still added, just without a margin.
            params.addRule(rule);
        }
        params.setMargins(left, top, right, bottom);
        tv.setLayoutParams(params);
    }

    /**
     * Returns the item layout for the flag without attaching it; setItemPosAndAddItem is what adds
     * it. An update removes the child at the flag and its cached image first, forcing a new
     * layout. Otherwise a RelativeLayout child at that index is reused, or a new width by height
     * one is made. The background color is applied in every case.
     */
    protected RelativeLayout getSeparationItemLayout(boolean isUpdate, int flag, int width, int height, int bgColor) {
        if (isUpdate) {
            removeViewAt(flag);
            removeImgViewFromCache(flag);
        }
        RelativeLayout itemLayout = null;
        if (!isUpdate) {
            View lastFlagView;
            if (getChildCount() > flag && (lastFlagView = getChildAt(flag)) != null && lastFlagView instanceof RelativeLayout) {
                itemLayout = (RelativeLayout) lastFlagView;
            }
        }

        if (itemLayout == null) {
            itemLayout = new RelativeLayout(getContext());
            LayoutParams itemLayoutParams = new LayoutParams(width, height);
            itemLayout.setLayoutParams(itemLayoutParams);
        }
        itemLayout.setBackgroundColor(bgColor);
        return itemLayout;
    }

    protected void clearImageViewCache() {
        // Empties this floor's image view cache, creating it first if needed.
        getFloorImageCacheUtil().clearImageViewCache();
    }

    public void setMallHomeAnimationCtrl(AnimationBinder mMallHomeAnimationCtrl) {
        // Must be called before data binds on the paths that use the binder without a null check.
        this.mMallHomeAnimationCtrl = mMallHomeAnimationCtrl;
    }

    public void setFloorPos(int position) {
        // Takes the packed value, floor position above the low 8 bits and sub-floor position in
        // them.
        this.mFloorPos = position;
    }

    /**
     * Sets a view's background from an image URL. An empty URL or a failed load uses the default
     * mall drawable. A loaded bitmap becomes the background through a BitmapDrawable. A null view
     * does nothing.
     */
    public void addItemBackgroundImg(String imgUrl, final View itemView) {
        if (itemView == null) {
            return;
        }
        if (!TextUtils.isEmpty(imgUrl)) {
            JDImageUtils.loadImage(
                    imgUrl,
                    new JDImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String arg0, View arg1) {
                        }

                        @Override
                        public void onLoadingFailed(String arg0, View arg1, JDFailReason arg2) {
                            itemView.setBackgroundResource(R.drawable.mallhome_default);
                        }

                        @Override
                        public void onLoadingComplete(String arg0, View arg1, Bitmap bitmap) {
                            Drawable drawable = new BitmapDrawable(bitmap);
                            itemView.setBackgroundDrawable(drawable);
                        }

                        @Override
                        public void onLoadingCancelled(String arg0, View arg1) {

                        }
                    });
        } else {
            itemView.setBackgroundResource(R.drawable.mallhome_default);
        }
    }

    /**
     * 获取楼层pos（mFloorPos的高位部分）
     */
    public int getFloorPos() {
        // Arithmetic shift by 8 drops the sub-floor bits: 0x0A03 gives 10.
        return mFloorPos >> 8;
    }

    /**
     * floor具有两级层级属性
     */

    //获得子楼层pos
    public int getSubFloorPos() {
        // Masks the low 8 bits, so the sub-floor position ranges from 0 to 255; 0x0A03 gives 3.
        return mFloorPos & 0xff;
    }

    /**
     * dispatchDraw监听
     */
    public interface IOnDispatchDrawListener {
        /**
         * Called with this floor and its canvas after the children have been drawn.
         */
        void onDispatchDraw(View parent, Canvas canvas);
    }

    public void setOnDispatchDrawListener(IOnDispatchDrawListener l) {
        mOnDispatchDrawListener = l;
    }

    public void removeDispatchDrawListener() {
        mOnDispatchDrawListener = null;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The children are drawn first, so the listener draws over them.
        super.dispatchDraw(canvas);
        if (mOnDispatchDrawListener != null) {
            mOnDispatchDrawListener.onDispatchDraw(this, canvas);
        }
    }

    @Override
    public void setBackgroundResource(int resId) {
        // Background resource changes on this floor also go through postToMainThread; views built
        // inside the floor are not affected.
        postToMainThread("setBackgroundResourceOnMainThread", new Class[]{int.class}, resId);
    }

    protected void setBackgroundResourceOnMainThread(int resId) {
        // super is needed here; this.setBackgroundResource would post the call again.
        super.setBackgroundResource(resId);
    }

    @Override
    public void onPostAllSubFloorInited() {
        // Floors that are MallFloor_WithSubFloor post nothing here; all others run the main-thread
        // step.
        if (!(this instanceof MallFloor_WithSubFloor)) {
            postToMainThread("onPostAllSubFloorInitedOnMainThread", null);
        }
    }

    public void onPostAllSubFloorInitedOnMainThread() {
        // Without a presenter the sub-thread callback is not fired.
        if (presenter == null) {
            return;
        }
        if (Log.D) {
            Log.d(TAG, "onPostAllSubFloorInitedOnMainThread:" + getFloorId());
        }
        onAllSubFloorInited();
    }

    /**
     * 子线程全部初始化完成
     */
    @Override
    public void onAllSubFloorInited() {
        if (mOnFloorSubThreadInitedCallback != null) {
            mOnFloorSubThreadInitedCallback.onFloorSubThreadInited(this);
        }
    }

    public void setOnFloorSubThreadInitedCallback(IFloorSubThreadInitedCallback callback) {
        // Replaces any earlier callback; null stops notifications.
        this.mOnFloorSubThreadInitedCallback = callback;
    }

    public boolean isBindAlmostTopFloor() {
        // Without a presenter this reports false.
        return presenter == null ? false : presenter.isBindAlmostTopFloor();
    }

    public void removeBottomDivider() {
        // A null type array targets the no-argument main-thread method.
        postToMainThread("removeBottomDividerOnMainThread", null);
    }

    /**
     * Takes the presenter's divider height off a positive bottom margin and then zeroes the
     * divider height, so a second call subtracts 0. A bottom margin of 20 with a divider of 8
     * becomes 12. Params that are not RelativeLayout params are replaced by new ones with no
     * margin, so nothing is subtracted.
     */
    public void removeBottomDividerOnMainThread() {
        if (presenter == null) {
            return;
        }
        ViewGroup.LayoutParams params = getLayoutParams();
        android.widget.RelativeLayout.LayoutParams layoutparams = null;
        if (params != null && params instanceof RelativeLayout.LayoutParams) {
            layoutparams = (RelativeLayout.LayoutParams) params;
        } else {
            layoutparams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
        if (layoutparams.bottomMargin > 0) {
            layoutparams.setMargins(
                    layoutparams.leftMargin,
                    layoutparams.topMargin,
                    layoutparams.rightMargin,
                    layoutparams.bottomMargin - presenter.getBottomDividerHeight());
            setLayoutParams(layoutparams);
        }
        presenter.setBottomDividerHeight(0);
        if (Log.D) {
            Log.d(TAG, "removeBottomDividerOnMainThread:" + getFloorId());
        }
    }

    public void initFlickImageView(final HomeFloorNewElement element, int anchorId, int width, int height) {
        // Forwards the element, anchor and cell size to the main thread.
        postToMainThread("initFlickImageViewOnMainThread", new Class[]{HomeFloorNewElement.class, int.class, int.class, int.class}, element, anchorId, width, height);
    }

    /**
     * Places the flick image over an item cell of width by height. Size and offsets are the
     * element's hot-pic values converted by DPIUtil. The view starts INVISIBLE and its frames load
     * through init. The same view is reused across calls and added only when detached.
     */
    public void initFlickImageViewOnMainThread(final HomeFloorNewElement element, int anchorId, int width, int height) {
        if (presenter == null) {
            return;
        }
        int wid = DPIUtil.getWidthByDesignValue720(element.getHotPicSizeX());
        int hei = DPIUtil.getWidthByDesignValue720(element.getHotPicSizeY());
        int leftPadding = DPIUtil.getWidthByDesignValue720(element.getHotPicPositionX());
        int rightPadding = DPIUtil.getWidthByDesignValue720(element.getHotPicPositionY());
        RelativeLayout.LayoutParams fivFrame = new RelativeLayout.LayoutParams(wid, hei);
        // Without an anchor, the left offset is clamped so the image stays inside the cell. With a
        // width of 300, image width 100 and offset 250, 350 > 300 gives left 200. The top is
        // height minus the vertical offset, but at least an image height up from the bottom. With
        // height 200, image height 60 and offset 80 the top is 120; an offset of 40 gives 140.
        if (anchorId == 0) {
            fivFrame.leftMargin = leftPadding + wid > width ? width - wid : leftPadding;
            fivFrame.topMargin = rightPadding < hei ? height - hei : height - rightPadding;
        } else {
            // With an anchor, the image sits right of the anchor and a negative left margin moves
            // it back over the cell. With width 300, offset 50 and image width 100, the margin is
            // -250; an image that would overflow uses -width. An offset smaller than the image
            // height puts it at the top.
            fivFrame.addRule(RelativeLayout.RIGHT_OF, anchorId);
            fivFrame.leftMargin = wid + leftPadding > width ? -width : leftPadding - width;
            fivFrame.topMargin = rightPadding < hei ? 0 : height - rightPadding;
        }
        if (flickImageView == null) {
            flickImageView = new FlickImageView(getContext());
        }
        flickImageView.setLayoutParams(fivFrame);
        flickImageView.setScaleType(ScaleType.FIT_XY);
        flickImageView.setFloorPos(mFloorPos);
        String modelId = element.getId();
        flickImageView.setModelId(modelId);
        flickImageView.setVisibility(INVISIBLE);
        flickImageView.init(element.getHotPicList(), new ImagePrepareCallback() {
            // The animation is added only once the presenter reports every item loaded. Otherwise
            // onBackgroundImageEndLoading starts it later through FlickImageHelper.
            @Override
            public void onImagePrepare() {
                if (presenter == null || !presenter.isAllItemsLoaded()) {
                    return;
                }
                if (mMallHomeAnimationCtrl != null && flickImageView != null) {
                    mMallHomeAnimationCtrl.addFlickAnimation(flickImageView.getModelId(), mFloorPos, flickImageView);
                }
            }
        });

        if (flickImageView == null || flickImageView.getParent() == null) {
            addView(flickImageView);
        }
    }

    /**
     * An item's image finished loading: the flick animation starts once every item has.
     */
    public void onBackgroundImageEndLoading(int index) {
        // Hands the loaded index, flick view, binder and packed position to
        // FlickImageHelper.playFlickAnimation.
        FlickImageHelper.playFlickAnimation(presenter, index, flickImageView, mMallHomeAnimationCtrl, mFloorPos);
    }

    /**
     * 移除Flick
     */
    public void removeFlickImageView(String modelId) {
        // Removes the flick view when its model id is unset or equals modelId. Removal is posted
        // to the framework's removeView(View), found by walking up to ViewGroup, while the field
        // is cleared immediately.
        if (flickImageView != null) {
            String mId = flickImageView.getModelId();
            if (mId == null || mId.equals(modelId)) {
                postToMainThread("removeView", new Class[]{View.class}, flickImageView);
                flickImageView = null;
            }
        }
    }

    public String getFloorId() {
        // Null when no presenter exists; this does not create one.
        return presenter == null ? null : presenter.getFloorId();
    }

    /**
     * The floor is on screen: shown and with some part inside the window.
     */
    protected boolean isFloorDisplay() {
        // isShown checks this view and its ancestors; getGlobalVisibleRect returns false when the
        // floor is fully clipped or off screen.
        return isShown() && getGlobalVisibleRect(new Rect());
    }

    /** The home stopped scrolling or came back: whether the floor is on screen now. */
    protected void floorDisplayInScreen(boolean isInScreen) {
    }

    /**
     * A floor on screen counts its floor id as seen.
     */
    protected void checkAndReportHomeFloorIDExpo() {
        // Adds this floor's id to the exposure manager only when some part is on screen.
        if (isFloorDisplay()) {
            ExpoManager.getInstance().addExpo(getFloorId());
        }
    }

    /**
     * Nonzero only when the presenter shows a title and the container was actually added, so a
     * title still waiting for the main thread counts as 0.
     */
    public int getTitleHeight() {
        int height = 0;
        if (presenter != null) {
            if (presenter.isShowTitle()) {
                View titleContainer = findViewById(R.id.mallfloor_floor_title);
                if (titleContainer != null) {
                    height = presenter.getTitleBarHeight();
                }
            }
        }
        return height;
    }

    public int getLayoutHeight() {
        // 0 without a presenter; otherwise the presenter's layout height.
        return presenter == null ? 0 : presenter.getLayoutHeight();
    }

    public int getBottomDividerHeight() {
        // 0 without a presenter; removeBottomDividerOnMainThread sets the presenter's value to 0.
        return presenter == null ? 0 : presenter.getBottomDividerHeight();
    }

    /** 楼层数据给出条目间距时绘制条目分割线 */
    public boolean isShowItemDivider() {
        return presenter != null && presenter.getItemDividerWidth() > 0;
    }

    public void setLayoutTop(int floorTop) {
        // Ignored without a presenter, so getLayoutTop then returns 0.
        if (presenter != null) {
            presenter.setLayoutTop(floorTop);
        }
    }

    public int getLayoutTop() {
        // Reads back the value stored by setLayoutTop, or 0 without a presenter.
        return presenter == null ? 0 : presenter.getLayoutTop();
    }

    public boolean isCurrentData() {
        // Reads the flag set by setCurrentDataFlag; the constructors reset it to false.
        return mIsCurrentData;
    }

    public void setCurrentDataFlag(boolean isCurrentData) {
        // Stored only; nothing in this class branches on it.
        mIsCurrentData = isCurrentData;
    }
}
