/*
 * Hosts a React Native screen whose bundle name, module name and launch options come from the
 * subclass's getReactEntity. When ReactNativeUpdateManager flags the module (or else the bundle)
 * for forced update, onCreate reads the stored download status, joins or starts a download and
 * covers the window with a modal progress layer. The download listener posts to mHandler, which on
 * success resolves the bundle file in the plugin directory and calls setupLayout, and on failure
 * shows a retry view. setupLayout reuses a preloaded root view when its bundle path matches, or
 * else builds its own ReactInstanceManager and starts the module. Lifecycle calls go to whichever
 * manager exists, and results from picker activities are sent to JavaScript as events.
 */
package com.weltetia.common.jdreactFramework.activities;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.react.LifecycleState;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.shell.MainReactPackage;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.BaseApplication;
import com.weltetia.common.XView.IXView;
import com.weltetia.common.XView.XViewCallBackAdapter;
import com.weltetia.common.XView.XViewHelper;
import com.weltetia.common.jdreactFramework.JDReactPackage;
import com.weltetia.common.jdreactFramework.download.PluginListener;
import com.weltetia.common.jdreactFramework.download.PluginUpdateInfo;
import com.weltetia.common.jdreactFramework.download.PluginVersion;
import com.weltetia.common.jdreactFramework.download.ReactNativeFileManager;
import com.weltetia.common.jdreactFramework.download.ReactNativeUpdateManager;
import com.weltetia.common.jdreactFramework.preload.JDReactModuleEntity;
import com.weltetia.common.jdreactFramework.preload.JDReactPreloadManager;
import com.weltetia.common.jdreactFramework.utils.ReactMessageUtils;
import com.weltetia.common.jdreactFramework.utils.ReactSharedPreferenceUtils;
import com.weltetia.common.jdreactFramework.utils.ReactVersionUtils;
import com.weltetia.common.sample.jshop.utils.ErrorViewController;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.NetUtils;

import java.io.File;

/**
 * Subclasses supply the entity, the view setup and the loading-layer choice. Implementing
 * DefaultHardwareBackBtnHandler lets the React manager hand unhandled back presses back through
 * invokeDefaultOnBackPressed.
 */
public abstract class JDReactNativeBaseActivity extends MyActivity implements DefaultHardwareBackBtnHandler {
    private String reactBundle;// bundleName
    private String reactModule;// mainComponentName
    private Bundle reactParams;
    private ReactRootView reactRootView;
    private JDReactPreloadManager jdReactPreloadManager;
    /**
     * Called by setupLayout with either the preloaded root view or a fresh one. In the fresh case
     * this runs before initReactManager starts the application in that view.
     */
    protected abstract void initView(ReactRootView rootView);
    /**
     * Read twice in initReactManager: once to show the progress layer before the JS context
     * starts, and once in onReactContextInitialized to remove it.
     */
    protected abstract boolean isOpenLoadingView();
    /**
     * Read once at the very start of onCreate, and its getters are called at once, so it has to
     * return an entity there.
     */
    protected abstract JDReactModuleEntity getReactEntity();
    private static final String TAG = "JDReactNativeBaseActivity";
    /**
     * These are mHandler message codes. They share values with the request codes in
     * onActivityResult, but the two are compared in separate switches.
     */
    private static final int DOWNLOAD_FAILED = 1001;
    private static final int DOWNLOAD_FINISHED = 1002;

    // module download handle callback
    Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case DOWNLOAD_FAILED:
                    // Recording "failed" means the next onCreate takes the branch that starts a
                    // new download instead of waiting on a dead one.
                    ReactSharedPreferenceUtils.putDownLoadingStatus(mDownloadName,"failed");
                    JDReactNativeBaseActivity.this.dismissProgressBar();
                    JDReactNativeBaseActivity.this.showRetryDialog();
                    break;
                case DOWNLOAD_FINISHED:
                    // Recording "success" lets later launches skip the download and go straight to
                    // setupLayout.
                    ReactSharedPreferenceUtils.putDownLoadingStatus(mDownloadName,"success");
                    // Dropping the listener and setting mLoadingCompletely stops any later
                    // onFinish from posting DOWNLOAD_FINISHED again.
                    JDReactNativeBaseActivity.this.unregistLoadingListener();
                    mLoadingCompletely = true;
                    JDReactNativeBaseActivity.this.dismissProgressBar();
                    // The file is <pluginDir>/<mDownloadName>.jsbundle. For example, dir "/p/Foo"
                    // and name "Foo" give "/p/Foo/Foo.jsbundle". With no directory, bundlePath
                    // keeps its value, and setupLayout may fill it from the intent.
                    PluginVersion pluginDir = ReactNativeFileManager.getPluginDir(JDReactNativeBaseActivity.this,mDownloadName);
                    if (pluginDir != null && pluginDir.pluginDir != null)
                    {
                        bundlePath = pluginDir.pluginDir + File.separator + mDownloadName + ".jsbundle";
                        Log.e(TAG," bundlePath"+bundlePath);
                    }
                    setupLayout();
                    break;
            }
        }
    };

    /**
     * Built only by initReactManager. It stays null when setupLayout reuses a preloaded root view,
     * so every use of it is null-checked.
     */
    ReactInstanceManager mReactInstanceManager;
    /**
     * Cached window decor view. The retry view and the modal layer are stacked over the whole
     * window through it.
     */
    FrameLayout rootFrameLayout;
    /**
     * Overlay holding the progress indicator. It is created lazily by getModal and attached or
     * detached as a whole.
     */
    RelativeLayout modal;
    /**
     * Counts completed XView displays. showXView stops creating views once this reaches
     * entity.count.
     */
    int mXViewShowTime;
    LinearLayout mNoDataView;
    /**
     * The one listener instance shared by registration, retry and unregistration, so unregistering
     * removes the same object that was added.
     */
    PluginListener mPluginListener;
    // download
    ErrorViewController mJshopShowErrorViewUtils;
    /**
     * Key for the force-update check, the stored download status and the plugin directory lookup.
     * It holds either the module name or the bundle name.
     */
    String mDownloadName;
    /**
     * Set once the download is done or not needed. It keeps a late onFinish from triggering
     * setupLayout a second time.
     */
    boolean mLoadingCompletely = false;

    ProgressBar progressBar;
    TextView progressTextView;
    private IXView mXView;
    /**
     * Filled from the downloaded plugin directory or else the "pluginPath" intent extra. An empty
     * value makes initReactManager fall back to development mode.
     */
    String bundlePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean isDownLoading = false;
        final JDReactModuleEntity entity = getReactEntity();
        reactBundle = entity.getmBundleName();
        reactModule = entity.getmModuleName();
        reactParams = entity.getmLaunchOptions();
        // The module's own force-update flag wins over the bundle's. If only the bundle is
        // flagged, downloads and status are keyed by the bundle name.
        mDownloadName = reactModule;
        if (ReactNativeUpdateManager.getInstance().isItForceUpdate(reactModule)){
            mDownloadName =  reactModule;
        }else if (ReactNativeUpdateManager.getInstance().isItForceUpdate(reactBundle)){
            mDownloadName = reactBundle;
        }else{
            mDownloadName = reactModule;
        }
        Log.d(TAG, "Download name : " + mDownloadName);
        // Without forced update, the layout is set up straight away with whatever path the intent
        // carries.
        if (ReactNativeUpdateManager.getInstance().isItForceUpdate(mDownloadName))
        {
            // if download
            String status = ReactSharedPreferenceUtils.getDownLoadingStatus(mDownloadName);
            Log.e(TAG," now ："+status);
            // "progressing" means a download for this name is already running, so this screen only
            // attaches its listener and waits.
            if (status != null && status.equals("progressing"))
            {
                isDownLoading =  true;
                // add a listener
                ReactNativeUpdateManager.getInstance().addForceDownloadTaskListener(mDownloadName,createLoadingListener());

            }else if (status != null && status.equals("success"))
            {
                mLoadingCompletely = true;
            }
            else
            {
                // Covers no stored status or "failed": a new download is needed, but only when the
                // network is up.
                if (NetUtils.isNetworkAvailable())
                {
                    // A false return is treated as nothing to download, so the screen proceeds at
                    // once. A true return means a task started and the handler will call
                    // setupLayout later.
                    if (!ReactNativeUpdateManager.getInstance().addForceDownloadTask(mDownloadName,true,createLoadingListener()))
                    {
                        mLoadingCompletely = true;
                    } else{
                        isDownLoading = true;
                    }
                }else
                {
                    // Offline: show the retry view and return without any layout. The retry button
                    // starts the download once the network is back.
                    showRetryDialog();
                    return;
                }
            }

            // While downloading, only the overlay is shown. setupLayout waits for
            // DOWNLOAD_FINISHED on mHandler.
            if (isDownLoading)
            {
                showProgressBar();
            }else
            {
                mLoadingCompletely = true;
                setupLayout();
            }

        }else
          setupLayout();
    }

    public void dismissRetryDialog()
    {
        removeDialog();
    }

    /**
     * Clearing the field after unregistering makes createLoadingListener build a fresh listener on
     * the next call.
     */
    public void unregistLoadingListener()
    {
        if (mPluginListener != null)
        {
            ReactNativeUpdateManager.getInstance().unregistForceDownloadTaskListener(mDownloadName,mPluginListener);
            mPluginListener = null;
        }
    }

    /**
     * Returns the existing listener when one is held, so repeated registrations from onCreate and
     * retry reuse one object.
     */
    public PluginListener createLoadingListener()
    {
        if (mPluginListener != null) return mPluginListener;
        mPluginListener = new PluginListener() {
            // THE LOADING IS  ALL DONE
            @Override
            public void onFinish(PluginUpdateInfo pluginUpdateInfo) {
                // Once loading is complete, a late finish is ignored. Removing pending messages
                // before sending collapses bursts of callbacks into one DOWNLOAD_FINISHED.
                if (mLoadingCompletely == false) {
                    mHandler.removeMessages(DOWNLOAD_FINISHED);
                    mHandler.sendEmptyMessage(DOWNLOAD_FINISHED);
                }
            }
            // THE PROGRESS
            @Override
            public void onDownloadProgressChanged(int i) {

            }
            // LOADING FAILED
            @Override
            public void onFailure(String s) {
                // Failures are collapsed the same way but are not gated by mLoadingCompletely.
                mHandler.removeMessages(DOWNLOAD_FAILED);
                mHandler.sendEmptyMessage(DOWNLOAD_FAILED);
            }
        };
        return mPluginListener;
    }

    /**
     * Builds the error view and its click handler only on the first call. Later calls just
     * reattach it if it is detached.
     */
    public void showRetryDialog()
    {
        if (mNoDataView == null)
        {
            mNoDataView = new LinearLayout(this);
            if (mJshopShowErrorViewUtils == null)
                mJshopShowErrorViewUtils = new ErrorViewController(this,mNoDataView);

            mJshopShowErrorViewUtils.createTipView(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // check
                    if (NetUtils.isNetworkAvailable()) {
                        JDReactNativeBaseActivity.this.removeDialog();
                        Log.e(TAG,"onfailed retry the downloading");
                        // Restarts the forced download with the shared listener, then puts the
                        // progress layer over the window.
                        ReactNativeUpdateManager.getInstance().addForceDownloadTask(mDownloadName,true,createLoadingListener());
                        JDReactNativeBaseActivity.this.showProgressBar();
                    }
                }
            });

            mJshopShowErrorViewUtils.setTipText(JDReactNativeBaseActivity.this.getString(R.string.jshop_net_fail),this.getString(R.string.jshop_net_check),"");
            mJshopShowErrorViewUtils.setTipIcon(com.weltetia.common.R.drawable.y_04);

            // Without a root the view is built but not attached on this call.
            if (getRootFrameLayout() == null) return;
        }

        // Adding only when unparented keeps a second failure from adding the same view twice,
        // which ViewGroup would reject.
        if (mNoDataView.getParent() == null) {
            mNoDataView.setVisibility(View.VISIBLE);
            rootFrameLayout.addView(mNoDataView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }

        rootFrameLayout.invalidate();
    }

    public void removeDialog()
    {
        ViewGroup rootView = getRootFrameLayout();
        // Does nothing when the view was never built or is already detached.
        if (rootView != null && mNoDataView != null &&  mNoDataView.getParent() != null)
        {
            rootView.removeView(mNoDataView);
        }
    }
    /**
     * Runs either straight from onCreate or from the DOWNLOAD_FINISHED handler once the bundle is
     * in place.
     */
    public void setupLayout(){
        Intent intent =  getIntent();

        // A path resolved from the download takes precedence, because the intent extra is read
        // only while bundlePath is still null.
        if (intent != null && bundlePath == null)
            bundlePath = intent.getStringExtra("pluginPath");

        jdReactPreloadManager = JDReactPreloadManager.getPreloadManagerByModule(reactModule);
        // A preloaded manager is reused only when its bundle path equals this one. Its root view
        // is taken as is, and no own manager is built, so mReactInstanceManager stays null.
        if (!TextUtils.isEmpty(bundlePath) && jdReactPreloadManager != null && bundlePath.equals
                (jdReactPreloadManager.getBundlePath())){
            reactRootView = jdReactPreloadManager.getReactRootView();
            initView(reactRootView);
        }else {
            // initView runs before initReactManager so the subclass has the view before
            // startReactApplication runs on it.
            reactRootView = new ReactRootView(this);
            initView(reactRootView);
            initReactManager();
        }
    }


    /**
     * With no bundle file and developer support on, the manager loads the main module named
     * "jsbundles/<reactBundle>". For example, bundle "home" gives "jsbundles/home".
     */
    private void initDebugReactManager(){
        mReactInstanceManager = ReactInstanceManager.builder()
                .setApplication(getApplication())
                .setJSMainModuleName(String.format("jsbundles/%s", reactBundle))
                .addPackage(new MainReactPackage())
                .addPackage(new JDReactPackage())
                .setUseDeveloperSupport(true)
                .setInitialLifecycleState(LifecycleState.BEFORE_RESUME)
                .build();
    }

    protected void initReactManager() {
        if (!TextUtils.isEmpty(bundlePath)){
            // Paths under "/data/data/" force the value to 0. Values 1 and -1 pick the first
            // builder, and any other value picks the second.
            int weUsePreLoadData = ReactVersionUtils.weUsePreloadData(this,mDownloadName);
            Log.e(TAG,"the plug path is "+bundlePath + " "+weUsePreLoadData);
            if (bundlePath.startsWith("/data/data/")) {
                weUsePreLoadData = 0;
            }
            if (weUsePreLoadData == 1 || weUsePreLoadData == -1) {
                mReactInstanceManager = ReactInstanceManager.builder()
                        .setApplication(getApplication())
                        .setJSBundleFile(bundlePath)
                        .setJSMainModuleName(String.format("jsbundles/%s", reactBundle))
                        .addPackage(new MainReactPackage())
                        .addPackage(new JDReactPackage())
                        .setUseDeveloperSupport(CommonUtil.getJdSharedPreferences().getBoolean("react_develop_flag", false))
                        .setInitialLifecycleState(LifecycleState.BEFORE_RESUME)
                        .build();
            } else {
                mReactInstanceManager = ReactInstanceManager.builder()
                        .setApplication(getApplication())
                        .setJSBundleFile(bundlePath)
                        .setJSMainModuleName(String.format("jsbundles/%s", reactBundle))
                        .addPackage(new MainReactPackage())
                        .addPackage(new JDReactPackage())
                        .setUseDeveloperSupport(CommonUtil.getJdSharedPreferences().getBoolean("react_develop_flag", false))
                        .setInitialLifecycleState(LifecycleState.BEFORE_RESUME)
                        .build();
            }
        } else {
            // With no bundle path and the "react_develop_flag" preference off, the activity
            // finishes and returns before anything is started.
            if (!CommonUtil.getJdSharedPreferences().getBoolean("react_develop_flag", false)) {
                finish();
                return;
            }
            //本地开发
            initDebugReactManager();
        }
        if (mReactInstanceManager != null){
            // The overlay stays up from here until the React context reports it is initialized.
            if(isOpenLoadingView()) {
                showProgressBar();
            }
            Log.v("JDReactNativeBaseActivity", "onReactLoadStart time = "+System.currentTimeMillis());
            mReactInstanceManager.addReactInstanceEventListener(new ReactInstanceManager.ReactInstanceEventListener() {
                @Override
                public void onReactContextInitialized(ReactContext context) {
                    if(isOpenLoadingView()) {
                        dismissProgressBar();
                    }
                    Log.v("JDReactNativeBaseActivity", "onReactLoadFinish time = "+System.currentTimeMillis());
                }
            });
        }
        Log.d(TAG, "mReactInstanceManager build complete");
        // Launch options from the entity are passed when present, and null otherwise.
        if (reactParams != null) {
            reactRootView.startReactApplication(mReactInstanceManager, reactModule, reactParams);
        } else {
            reactRootView.startReactApplication(mReactInstanceManager, reactModule, null);
        }
    }
    /***
     * progress 显示
     */
    final void showProgressBar() {

        // getModal runs before newProgressBar because newProgressBar reads the modal field
        // directly and needs it created.
        ViewGroup rootView = getRootFrameLayout();
        ViewGroup modalLayer = getModal();
        newProgressBar();
        if (modalLayer == null || rootView == null) {
            return;
        }
        // The layer is added to the decor view only when unparented, so repeated calls just
        // refresh the indicator.
        if (modalLayer.getParent() == null) {
            rootView.addView(modalLayer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }

        rootView.invalidate();
    }

    /**
     * 隐藏progress bar
     */
    public void dismissProgressBar() {

        ViewGroup rootView = getRootFrameLayout();
        ViewGroup modalLayer = getModal();
        // Removing a layer that is not attached leaves the decor view unchanged, so this can be
        // called freely.
        if (modalLayer == null || rootView == null) {
            return;
        }
        rootView.removeView(modalLayer);
        rootView.invalidate();
    }

    /**
     * 创建progress bar
     */
    private void newProgressBar() {

        // Removes the previous bar first, so the modal never holds two indicators.
        if (progressBar != null) modal.removeView(progressBar);
        //显示loading_progress
        try {
            // Any Throwable from the application's shared progress bar switches to a text view. It
            // is created once, and on reuse it is removed before being added back, so it is never
            // added while attached.
            progressBar = BaseApplication.getLoadingProgressBar();
            modal.addView(progressBar);
        }catch(Throwable e) {
            if(progressTextView==null) {
                progressTextView = getLoadingTextView();
                progressTextView.setText("加载中...");
            }else {
                modal.removeView(progressTextView);
            }
            modal.addView(progressTextView);
        }

    }
    public TextView getLoadingTextView() {
        // A centered, wrap-content label with 10 px padding on all sides, which newProgressBar
        // places inside the RelativeLayout modal.
        RelativeLayout.LayoutParams loadingLayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        loadingLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        TextView progressBar = new TextView(this);
        progressBar.setPadding(10, 10, 10, 10);
        progressBar.setLayoutParams(loadingLayoutParams);
        progressBar.setGravity(Gravity.CENTER);
        progressBar.setBackgroundColor(getResources().getColor(com.weltetia.app.pay.R.color.common_textview_bg_color));
        return progressBar;
    }

    @Override
    public FrameLayout getRootFrameLayout() {
        // The decor view is fetched once and cast to FrameLayout. All overlays use this cached
        // reference.
        if (rootFrameLayout != null) {
            return rootFrameLayout;
        }
        rootFrameLayout = (FrameLayout) getWindow().getDecorView();
        // If the window has no decor view yet, it waits 50 ms and asks again through this same
        // method.
        if (rootFrameLayout == null) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
            }
            rootFrameLayout = getRootFrameLayout();
        }
        return rootFrameLayout;
    }

    private ViewGroup getModal() {
        if (modal != null) {
            return modal;
        }
        modal = new RelativeLayout(this);
        // The touch listener returns false, so it does not consume touches.
        modal.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return false;
            }
        });
        return modal;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        // The menu key opens the dev options dialog of every manager present and consumes the
        // event.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            if (mReactInstanceManager!=null){
                mReactInstanceManager.showDevOptionsDialog();
            }
            if (jdReactPreloadManager != null && jdReactPreloadManager.getReactManager() != null) {
                jdReactPreloadManager.getReactManager().showDevOptionsDialog();
            }
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void invokeDefaultOnBackPressed() {

        // Calls super directly, because the override below would route the press back into the
        // React manager.
        super.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // On the preloaded path there is no own manager, so back goes straight to the default
        // handling.
        if (mReactInstanceManager!=null){
            mReactInstanceManager.onBackPressed();
        }else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mReactInstanceManager!=null){
            mReactInstanceManager.onPause();
        }
        if (jdReactPreloadManager != null && jdReactPreloadManager.getReactManager() != null) {
            jdReactPreloadManager.getReactManager().onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onResume() {
        super.onResume();
        if(mReactInstanceManager!=null){
            // This activity is passed both as the host and as the back-button handler that
            // invokeDefaultOnBackPressed serves.
            mReactInstanceManager.onResume(this, this);
        }
        if (jdReactPreloadManager != null && jdReactPreloadManager.getReactManager() != null) {
            jdReactPreloadManager.getReactManager().onResume(this, this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mReactInstanceManager != null) {
            mReactInstanceManager.onDestroy();
            // Clearing the reference makes later back presses and XView close events skip the
            // destroyed manager.
            mReactInstanceManager = null;
        }
        if (jdReactPreloadManager != null && jdReactPreloadManager.getReactManager() != null) {
            jdReactPreloadManager.getReactManager().onDestroy();
        }

        // Unregistering stops download callbacks from posting to mHandler after the screen is
        // gone.
        unregistLoadingListener();

        if (reactRootView != null){
            ViewParent parent = reactRootView.getParent();
            if (parent != null){
                ((ViewGroup)parent).removeAllViews();
            }
            reactRootView = null;
        }
        // Overlays are removed while rootFrameLayout and modal are still cached, and the
        // references are cleared only after.
        dismissRetryDialog();
        dismissProgressBar();

        if (rootFrameLayout != null) rootFrameLayout = null;
        if (modal != null) modal = null;

    }

    public void showXView(final JDReactXViewEntity entity, final Callback success, final Callback error) {
        // Shows only while completed displays are fewer than entity.count. For example, count 2
        // allows two displays. The counter rises in onXViewDisplayed, not when the view is
        // created.
        if (entity != null && mXViewShowTime < entity.count) {
            View view = findViewById(android.R.id.content);
            if (view instanceof ViewGroup) {
                // Attached to the content view and keyed by this class's simple name. Each
                // callback reports back through the optional React callbacks.
                mXView = XViewHelper.createXView(this, (ViewGroup) view, getClass().getSimpleName(), entity, new XViewCallBackAdapter(){
                    @Override
                    public void onXViewDisplayed() {
                        super.onXViewDisplayed();
                        if(success!=null) {
                            success.invoke("onSuccess");
                        }
                        mXViewShowTime++;
                    }

                    @Override
                    public void onError(int errorCode) {
                        super.onError(errorCode);
                        if(error!=null) {
                            error.invoke("onError");
                        }
                    }

                    @Override
                    public void onXVivewClosed() {
                        super.onXVivewClosed();
                        if(mReactInstanceManager!=null){
                            // On close, a "JDReactNativeXViewCloseEvent" is sent to the current
                            // context of the own manager when it exists.
                            ReactMessageUtils.send(mReactInstanceManager.getCurrentReactContext(),"JDReactNativeXViewCloseEvent",null);
                        }
                    }
                });
                // Auto-show comes first, then onResume, each on the XView just created.
                if (mXView != null) {
                    mXView.autoShowXView();
                }
                if (mXView != null) {
                    mXView.onResume();
                }
            }
        }
    }

    public void closeXView() {
        // Stopped before being closed, in that order.
        if(mXView != null) {
            mXView.onStop();
        }
        if(mXView != null) {
            mXView.closeXView();
        }
    }

    public void destroyXView() {
        if (mXView != null) {
            mXView.destroyXView();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult, requestCode = " + requestCode);
        // Only RESULT_OK results are handled. Codes 1001, 1002 and 1003 map to the contact, city
        // and coupon handlers, and other codes go to super.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1001:
                    parsePhoneNumber(data);
                    break;
                case 1002:
                    handleChargeCity(data);
                    break;
                case 1003:
                    handleChargeCard(data);
                    break;
                default:
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        }
    }

    private void handleChargeCity(Intent data) {
        if (data != null) {
            // A missing id becomes -1 and is sent as text. For example, 42 goes out as "42" and a
            // missing id as "-1".
            long cityId = data.getLongExtra("charge_city_id", -1);
            String cityName = data.getStringExtra("charge_city_name");
            String cityPinyinOne = data.getStringExtra("charge_city_cityPinyinOne");
            // Each result handler sends only when a React context is live, and otherwise the
            // result is dropped.
            if(mReactInstanceManager != null && mReactInstanceManager.getCurrentReactContext() != null) {
                WritableMap map = Arguments.createMap();
                map.putString("cityId", cityId + "");
                map.putString("cityName", cityName);
                map.putString("cityPinyinOne", cityPinyinOne);
                ReactMessageUtils.send(mReactInstanceManager.getCurrentReactContext(), "message_tag_charge_select_city", map);
            }
        }
    }

    private void handleChargeCard(Intent data) {
        if (data != null) {

            // The coupon list string is forwarded unchanged under the same key.
            String name = data.getStringExtra("selectCouponLists");
            if(mReactInstanceManager !=null&&mReactInstanceManager.getCurrentReactContext() != null) {
                WritableMap map = Arguments.createMap();
                map.putString("selectCouponLists", name);
                ReactMessageUtils.send(mReactInstanceManager.getCurrentReactContext(), "couponSelectBack", map);
            }
        }
    }

    private void parsePhoneNumber(Intent data) {
        String name = "";
        String phoneNumber = "";
        if (data != null) {
            Uri contactData = data.getData();
            if (contactData != null) {
                Cursor cursor = this.getContentResolver().query(contactData, null, null, null, null);
                // Reads the first row of the picked contact for its name, id and has-phone flag.
                if (cursor != null && cursor.moveToFirst()) {
                    name = cursor.getString(cursor.getColumnIndex(Phone.DISPLAY_NAME));
                    int id = cursor.getColumnIndexOrThrow(Contacts._ID);
                    String idStr = cursor.getString(id);
                    String hasPhone = cursor.getString(cursor.getColumnIndex(Contacts.HAS_PHONE_NUMBER));
                    // Only when the flag reads "1" does it query phone rows by that contact id and
                    // take the first number.
                    if ("1".equalsIgnoreCase(hasPhone)) {
                        Cursor phones = this.getContentResolver().query(Phone.CONTENT_URI, null, Phone.CONTACT_ID + " = ?", new String[]{idStr}, null);
                        if (phones != null && phones.moveToFirst()) {
                            phoneNumber = phones.getString(phones.getColumnIndex(Phone.NUMBER));
                        }
                        if (phones != null) {
                            phones.close();
                        }
                    }

                    Log.d(TAG, String.format("name = %s, number = %s", name, phoneNumber));
                }
                // The contact cursor is closed whether or not a row was read.
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
            }
            // The event goes out whenever data is non-null, with empty strings for any name or
            // number that could not be read.
            if (mReactInstanceManager != null && mReactInstanceManager.getCurrentReactContext() != null) {
                WritableMap map = Arguments.createMap();
                map.putString("name", name);
                map.putString("number", phoneNumber);
                ReactMessageUtils.send(mReactInstanceManager.getCurrentReactContext(), "message_tag_pick_contact", map);
            }
        }
    }
}
