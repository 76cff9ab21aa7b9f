/*
 * Runs the application lifecycle on Tinker's behalf. onBaseContextAttached stores the singleton,
 * starts startup timing and the shared looper thread, installs multidex, and registers the
 * earliest SDK dependencies. It then loads Tinker in the main process when hotfix config is open,
 * and always in the patch process. onCreate installs crash handling and, outside the safe mode
 * process, runs realOnCreate, which sets up bundles, the base application and the plug-in
 * framework before initAfterSuperInit. Most of the feature wiring there runs only in the main
 * process. Throwables from Tinker loading and from realOnCreate are swallowed, so startup
 * continues with whatever part succeeded.
 */
package com.weltetia.app.mall;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Process;
import android.support.multidex.MultiDex;

import com.weltetia.app.mall.aura.AuraBundleInstaller;
import com.weltetia.app.mall.aura.AuraSwitch;
import com.weltetia.app.mall.crash.CrashHandler;
import com.weltetia.app.mall.crash.NativeCrashManager;
import com.weltetia.app.mall.crash.StartupTimer;
import com.weltetia.app.mall.font.FontUtils;
import com.weltetia.app.mall.hotfix.HotFixConfig;
import com.weltetia.app.mall.hotfix.HotfixManager;
import com.weltetia.app.mall.hotfix.tinker.util.TinkerHelper;
import com.weltetia.app.mall.jplug.MallCore;
import com.weltetia.app.mall.jplug.PlugCommonTool;
import com.weltetia.app.mall.jplug.PlugImageTool;
import com.weltetia.app.mall.jplug.PlugsMainActivity;
import com.weltetia.app.mall.plug.framework.PlugManager;
import com.weltetia.app.mall.utils.LooperThread;
import com.weltetia.common.BaseApplication;
import com.weltetia.common.CommonInitHelper;
import com.weltetia.common.controller.ShoppingBaseController;
import com.weltetia.common.deeplinkhelper.DeepLinkSwitch;
import com.weltetia.common.deeplinkhelper.unittransform.UnitTransformHelper;
import com.weltetia.common.depend.DependImpl;
import com.weltetia.common.jdreactFramework.JDReactAuraHelper;
import com.weltetia.common.jdreactFramework.JDReactManager;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.login.LoginUserNameProvider;
import com.weltetia.common.phonecharge.handler.PhoneChargeHandler;
import com.weltetia.common.runTimeConfig.ConfigUtil;
import com.weltetia.common.utils.BackForegroundWatcher;
import com.weltetia.common.utils.CommonUtil;
import com.weltetia.common.utils.DexInstallUtil;
import com.weltetia.common.utils.JmaReportUtil;
import com.weltetia.common.utils.NightModeMigration;
import com.weltetia.common.utils.ProcessUtil;
import com.weltetia.common.utils.X5Utils;
import com.weltetia.corelib.CoreLibGateWay;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.auraSetting.AuraBundleConfig;
import com.weltetia.jdsdk.depend.DependUtil;
import com.weltetia.jdsdk.login.LoginUserHelper;
import com.weltetia.jdsdk.network.toolbox.ExceptionReporter;
import com.weltetia.lib.crash.CrashInstaller;
import com.tencent.tinker.lib.tinker.TinkerInstaller;
import com.tencent.tinker.loader.app.ApplicationLike;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class JDAppLike extends ApplicationLike {
    public static final String TAG = JDAppLike.class.getSimpleName();

    /**
     * Assigned at the start of onBaseContextAttached, so getInstance returns null before the base
     * context is attached.
     */
    private static JDAppLike instance;
    public static JDAppLike getInstance() {
        return instance;
    }

    /** Tinker是否加载成功. */
    public static boolean tinkerInstalled;

    public JDAppLike(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag, long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime, tinkerResultIntent);
    }

    @Override
    public void onBaseContextAttached(Context base) {
        // Assigned before any other startup step, so code reached from later steps can already use
        // getInstance.
        instance = this;

        StartupTimer.init();
        // This start/stop pair times the attach phase; realOnCreate and initAfterSuperInit open
        // their own pairs later.
        StartupTimer.start();
        try {
            // The looper thread must run before loadMultiDex can post to it; if it was already
            // started, the exception is printed and the running thread is kept.
            LooperThread.getInstance().start();
        } catch (IllegalThreadStateException e) {
            e.printStackTrace();
        }

        // Secondary dex files must be installed before classes in them are touched, so this runs
        // ahead of dependency setup and Tinker.
        loadMultiDex(base);

        initEarliestDepends();

        // The safe mode process never loads Tinker and only records the start time.
        if (!ProcessUtil.isSafeModeProcess()) {
            try {
                // Anything thrown while loading Tinker is dropped, so the app starts unpatched;
                // tinkerInstalled stays false when installTinker throws.
                tryToLoadTinker();
            } catch (Throwable ignored) {
            }
        } else {
            BaseApplication.initStartTime();
        }

        StartupTimer.stop();
    }

    /**
     * Registers the application, a non-debug build flag, logging, the core library, the login user
     * provider and the dependency implementation with their SDK singletons.
     */
    private void initEarliestDepends() {
        JdSdk.getInstance().setApplication(getApplication());
        JdSdk.getInstance().setBuildConfigDebug(false);

        Log.init(getApplication());
        CoreLibGateWay.init(false);

        LoginUserHelper.getInstance().setLoginUser(new LoginUserNameProvider());
        DependUtil.getInstance().setDepend(new DependImpl());
    }

    /**
     * Main process: Tinker loads only when the hotfix config is open. Patch process: Tinker always
     * loads. Any other process: Tinker never loads.
     */
    private void tryToLoadTinker() {
        if (ProcessUtil.isMainProcess()) {
            if (HotFixConfig.getInstance().isOpen()) {
                initTinker();
            }
        } else if (ProcessUtil.isPatchProcess()) {
            initTinker();
        }
    }

    /**
     * The application like is registered, then Tinker is prepared and enabled, then installed;
     * tinkerInstalled is set only after installTinker returns normally.
     */
    private void initTinker() {
        TinkerHelper.setApplicationLike(this);
        TinkerHelper.prepare();
        TinkerHelper.setEnabled(true);

        // 设置不需要TinkerLog
        TinkerInstaller.setLogIml(null);

        TinkerHelper.installTinker(this);
        tinkerInstalled = true;
    }

    @Override
    public void onCreate() {
        // Placed before the safe-mode check, so every process that runs onCreate gets the error
        // activity and crash handler.
        BaseApplication.setErrorActivityClass(ErrorActivity.class);
        CrashInstaller.install(getApplication(), null, new CrashHandler());

        if (!ProcessUtil.isSafeModeProcess()) {
            try {
                realOnCreate();
            } catch (Throwable ignored) {
            }
        }
    }

    private void realOnCreate() {
        StartupTimer.recordCheckpoint(6);
        StartupTimer.start();

        // The wake lock is taken only in the main process.
        if (ProcessUtil.isMainProcess()) {
            BaseApplication.openWakeLock();
        }

        AuraBundleInstaller.init(getApplication());

        BaseApplication.initOnCreateInBase();
        // the plug-in host hands its screen, core and tools to the plug-in framework
        PlugManager.getInstance().setInstance(PlugsMainActivity.class, getApplication(), new MallCore(),
                new PlugCommonTool(), new PlugImageTool());

        // Runs inside this method's timing pair; the native crash manager is set up last, after
        // all feature init.
        initAfterSuperInit();

        NativeCrashManager.init();
        StartupTimer.stop();
        StartupTimer.recordCheckpoint(4);
    }

    private void loadMultiDex(Context base) {
        // The async path is taken only when ASYNC_DEX_ENABLE is on and the API level is below 21.
        // It posts the install to the looper thread at background priority and waits for the
        // looper to go idle before restoring its priority. Every other case installs synchronously
        // on this thread.
        if (BaseApplication.ASYNC_DEX_ENABLE && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // async install dex
            LooperThread.getInstance().setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            LooperThread.getInstance().post(new MultiDexInstallRunnable(this, base));
            LooperThread.getInstance().waitForIdle();
            LooperThread.getInstance().restorePriority();
        } else {
            MultiDex.install(base);
        }
        // Set after both branches, so it marks the point where the install call has been made.
        DexInstallUtil.isInstalled = true;
    }


    /**
     * Debug performance init runs only when the preference setting_debug_float_flag is true; a
     * false or missing value skips it, and any error is printed only when error logging is on.
     */
    private void initDebugOnCreateInBase(){
        try{
            boolean weexFlag = CommonUtil.getBooleanFromPreference("setting_debug_float_flag",false);
            if (weexFlag){
                initWeexPerformance(getApplication());
            }
        }catch (Throwable e){
            if (Log.E){
                e.printStackTrace();
            }
        }
    }

    /**
     * Loaded by reflection: class by name, no-arg instance, then initDebug(Application). A missing
     * class or any invocation error is printed and ignored, so the app runs without that library.
     */
    private void initWeexPerformance(Application application){
        try {
            Class<?> clazz = Class.forName("com.taobao.weex.JdPerformance");
            Object jdPerformance = clazz.newInstance();
            Method init = clazz.getMethod("initDebug", Application.class);
            init.invoke(jdPerformance, application);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * An explicit-package intent with the WatchDogService action and two true flags; anything
     * startService throws is ignored.
     */
    private void startOtherAppService(){
        Intent intent = new Intent();
        intent.putExtra("isFromJD", true);
        intent.putExtra("isFromApplication", true);
        intent.setAction("com.weltetia.app.mall.service.WatchDogService");
        intent.setPackage(getApplication().getPackageName());
        try {
            getApplication().startService(intent);
        } catch (Throwable e) {
        }
    }

    /**
     * The service start, common init and Aura switch run in every process that reaches here; the
     * block from HotfixManager onward runs only in the main process.
     */
    private void initAfterSuperInit() {
        StartupTimer.start();

        startOtherAppService();

        CommonInitHelper.init(getApplication());
        AuraSwitch.initAuraSwitch();

        if (ProcessUtil.isMainProcess()) {
            HotfixManager.getInstance().init();

            // 爆光启动app
            HotfixManager.reportEvent("App_StartUp", "", "", getClass().getName(), "", "", "", true);
            BackForegroundWatcher.getInstance().init(getApplication());

            ShoppingBaseController.setCommon(com.weltetia.app.mall.utils.CommonUtil.getInstance());
            LoginUserBase.init();
            // the lottery library (com.jd.lottery.lib) signs in through the app's user
            com.jd.lottery.lib.tools.LotteryCommon.initLottery(getApplication());
            // the story library (com.jd.lib.story) learns its two activities and the app's core
            com.weltetia.app.mall.story.StroyMallHleper.init(getApplication());

            // Each main-process start stores 0 under this timestamp key.
            com.weltetia.app.mall.utils.CommonUtil.getJdSharedPreferences().edit().putLong("last_quest_time_UnifyRequestDataHolder", 0).apply();

            Log.d("async_dex", "init deeplink");

            DeepLinkSwitch.getInstance().setSwitchListener(AuraSwitch.createSwitchListener());
            AuraBundleConfig.getInstance().setConfigListener(AuraBundleInstaller.getConfigListener());
            JDReactAuraHelper.getInstance().setCommonInvokeInterface(JDReactManager.createCommonInvokeInterface());
            BackForegroundWatcher.getInstance().registerListener(new AppForegroundHandler(this));

            UnitTransformHelper.getInstance().setPhoneOrFlowCharge(new PhoneChargeHandler());
            try {
                // The default "1" means a missing preference loads the live bundle. Any other
                // stored value, such as "0", only logs OFF. A failure reading the flag or loading
                // the bundle reports code 907 and startup continues.
                String liveBundleSwitchCloudFlag = ConfigUtil.getStringFromPreference(KEY_SWITCH_LIVE, "1");
                if (liveBundleSwitchCloudFlag.equals("1")) {
                    if (Log.D) {
                        Log.d(TAG, "KEY_SWITCH_LIVE ON");
                    }
                    AuraBundleInstaller.loadBundle("com.jd.lib.live");
                } else {
                    if (Log.D) {
                        Log.d(TAG, "KEY_SWITCH_LIVE OFF");
                    }
                }
            } catch (Throwable throwable) {
                ExceptionReporter.reportLive("907", "", "");
            }

            JmaReportUtil.initJmaAndReportAppStart();
            X5Utils.preloadX5(getApplication());
            // The font swap runs after X5 preload and before the night mode migration.
            replaceSystemDefaultFont();

            NightModeMigration.migrateNightModeSetting();
        }

        StartupTimer.stop();
    }

    /**
     * Flipped by every successful reflective write rather than set to true, so one write leaves it
     * true and two leave it false.
     */
    public static boolean isTypefaceChanged = false;

    /**
     * 修改系统字体
     */
    private static void replaceSystemDefaultFont() {
        Typeface typeFace = null;
        // The value "defaultTypeface" is a sentinel; any other value is taken as a file name
        // inside the font directory, so "a.ttf" resolves to that directory's a.ttf.
        String customFaceName = com.weltetia.app.mall.utils.CommonUtil.getJdSharedPreferences().getString("system_typeface", "defaultTypeface");
        boolean isReplaceDefaultFace = !"defaultTypeface".equals(customFaceName);
        if (isReplaceDefaultFace) {
            File targetFontFile = new File(new File(FontUtils.getFontDir()), customFaceName);
            if (targetFontFile.exists()) {
                try {
                    typeFace = Typeface.createFromFile(targetFontFile);
                } catch (Throwable e) {
                }
            }
        }

        // A missing file, a failed load or the sentinel all end here. The preference is reset to
        // the sentinel with a synchronous commit, so a broken font name is not tried again on the
        // next start.
        if (typeFace == null) {
            typeFace = Typeface.DEFAULT;
            SharedPreferences.Editor edit = com.weltetia.app.mall.utils.CommonUtil.getJdSharedPreferences().edit();
            edit.putString("system_typeface", "defaultTypeface");
            edit.commit();
        }

        // Typeface.MONOSPACE is static, so a null target is passed and the chosen face, or
        // Typeface.DEFAULT, replaces that field.
        modifyObjectField(null, "MONOSPACE", typeFace);
    }

    /**
     * Uses getDeclaredField on Typeface, so only fields declared there resolve. setAccessible
     * allows writing a non-public field. Any failure is printed and leaves isTypefaceChanged
     * unchanged.
     */
    private static void modifyObjectField(Object obj, String fieldName, Object value) {
        try {
            Field f0 = Typeface.class.getDeclaredField(fieldName);
            f0.setAccessible(true);
            f0.set(obj, value);

            isTypefaceChanged = !isTypefaceChanged;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Cloud preference key read in initAfterSuperInit to decide whether the live bundle is loaded.
     */
    public static final String KEY_SWITCH_LIVE = "liveBundleSwitch";
    /**
     * leakcanary检测
     */
    public static final String Leakcanary_Flag = "leakcanary_flag";
}
