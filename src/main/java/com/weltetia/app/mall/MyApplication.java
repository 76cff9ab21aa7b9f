/*
 * Sets up the shopping app process at startup. attachBaseContext creates a Handler, then onCreate
 * installs crash handling, wires SDK singletons, runs the base class and BaseApplication setup,
 * and calls initAfterSuperInit. That method starts a watchdog service in every process. In the
 * main process only, it also reports a startup event, registers switch, config and foreground
 * listeners, may load the live bundle and starts the alarm reminder service. In every process it
 * then swaps in a stored font, makes sure MultiDex is installed and starts the text watcher.
 */
package com.weltetia.app.mall;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.support.multidex.MultiDex;
import android.support.v4.app.Fragment;
import android.widget.ProgressBar;

import com.weltetia.app.mall.aura.AuraBundleInstaller;
import com.weltetia.app.mall.aura.AuraSwitch;
import com.weltetia.app.mall.crash.CrashHandler;
import com.weltetia.app.mall.font.FontUtils;
import com.weltetia.app.mall.hotfix.HotfixManager;
import com.weltetia.app.mall.localreminder.StartAlarmManagerIntentService;
import com.weltetia.app.mall.utils.CommonUtil;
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
import com.weltetia.common.ui.JDProgressBar;
import com.weltetia.common.utils.BackForegroundWatcher;
import com.weltetia.common.utils.ContentTextWatcher;
import com.weltetia.common.utils.DexInstallUtil;
import com.weltetia.common.utils.ProcessUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.auraSetting.AuraBundleConfig;
import com.weltetia.jdsdk.depend.DependUtil;
import com.weltetia.jdsdk.login.LoginUserHelper;
import com.weltetia.jdsdk.network.toolbox.ExceptionReporter;
import com.weltetia.lib.crash.CrashInstaller;
import com.squareup.leakcanary.RefWatcher;

import java.io.File;
import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicBoolean;

public class MyApplication extends Application
{
  public static final String TAG = MyApplication.class.getSimpleName();

  public static final AtomicBoolean initialized = new AtomicBoolean(false);
  /**
   * Flipped by modifyObjectField after each successful reflective write, so it reads true after a
   * single write.
   */
  public static boolean               typefaceModified = false;
  public Handler mHandler;
  private final boolean leakCanaryEnabled = false;
  private RefWatcher refWatcher;

  @Override
  protected void attachBaseContext(Context base)
  {
    // startNs stays 0 when debug logging is off; it is only read inside the Log.D blocks.
    long startNs = 0;
    if (Log.D) {
      startNs = System.nanoTime();
    }
    super.attachBaseContext(base);

    // attachBaseContext runs on the main thread, so this Handler is bound to the main looper and
    // exists before onCreate starts.
    mHandler = new Handler();

    if (Log.D) {
      Log.d(TAG, "timetest-attachBaseContext start-->> " + startNs);
      Log.d(TAG, "timetest-attachBaseContext duration-->> " + (System.nanoTime() - startNs));
    }
  }

  @Override
  public void onCreate()
  {
    
    // Crash handling is installed before every other startup step, including super.onCreate().
    CrashInstaller.install(this, null, new CrashHandler());
    
    long startNs = 0;
    if (Log.D) {
      startNs = System.nanoTime();
      Log.d("MyApplication", "MyApplication onCreate() -->> Process.myPid() " + android.os.Process.myPid());
    }
    // The SDK application, login provider, dependency implementation and bundle installer are all
    // set before super.onCreate() runs.
    JdSdk.getInstance().setApplication(this);
    JdSdk.getInstance().setBuildConfigDebug(false);
    LoginUserHelper.getInstance().setLoginUser(new LoginUserNameProvider());
    DependUtil.getInstance().setDepend(new DependImpl());
    AuraBundleInstaller.init(this);
    super.onCreate();
    BaseApplication.setErrorActivityClass(getErrorActivityClass());
    BaseApplication.initOnCreateInBase();
    initAfterSuperInit();
    // refWatcher is assigned only when isOpenLeakCanary() returns true; with leakCanaryEnabled
    // fixed at false it stays null, and watchLeakFragment then does nothing.
    if(isOpenLeakCanary())
       refWatcher = RefWatcher.DISABLED;
    // HotfixManager is initialized only on API levels below 24.
    if (Build.VERSION.SDK_INT < 24) {
      HotfixManager.getInstance().init();
    }
    if (Log.D) {
      Log.d(TAG, "timetest-onCreate start-->> " + startNs);
      Log.d(TAG, "timetest-onCreate duration-->> " + (System.nanoTime() - startNs));
    }
  }

  /**
   * 获取RefWatcher对象
   */
  public RefWatcher getRefWatcher() {
    return refWatcher;
  }

  public void watchLeakFragment(Fragment f) {
    if (refWatcher != null)
       refWatcher.watch(f);
  }

  /**
   * 是否开启LeakCanary内存泄露检测工具
   * @return   true:开启    false:关闭
   */
  public boolean isOpenLeakCanary() {
    return leakCanaryEnabled;
  }

  public Class<?> getErrorActivityClass() {
    return ErrorActivity.class;
  }

  public static MyApplication getInstance()
  {
    // Casts the BaseApplication instance, so it throws ClassCastException if that instance is not
    // a MyApplication.
    return ((MyApplication) BaseApplication.getInstance());
  }

  public Drawable getDefalutDrawble()
  {
    return this.getResources().getDrawable(R.drawable.image_logo);
  }

  /**
   * 实例化JDProgressBar
   * */
  public ProgressBar getLoadingProgressBar()
  {
    return new JDProgressBar(getApplicationContext());
  }



  private void startOtherAppService(){
    Intent startIntent = new Intent();
    startIntent.putExtra("isFromJD", true);
    startIntent.putExtra("isFromApplication", true);
    // Implicit intent by action, limited to this app's package by setPackage; any exception from
    // startService is swallowed so startup continues.
    startIntent.setAction("com.weltetia.app.mall.service.WatchDogService");
    startIntent.setPackage(getPackageName());
    try {
      startService(startIntent);
    } catch (Exception e) {
    }
  }

  private void initAfterSuperInit()
  {
    startOtherAppService();
    CommonInitHelper.init(BaseApplication.getInstance());
    AuraSwitch.initAuraSwitch();
    // Everything from here through startAlarmReminder() runs only in the main process, because the
    // block closes after that call; the font, dex and text-watcher steps below run in every
    // process.
    if(ProcessUtil.isMainProcess()){
      HotfixManager.reportEvent(
              "App_StartUp",
              "",
              "",
              getClass().getName(),
              "",
              "",
              "",
              true);
      BackForegroundWatcher.getInstance().init(BaseApplication.getInstance());
      ShoppingBaseController.setCommon(CommonUtil.getInstance());
      // Failures in LoginUserBase.init, including Errors, are ignored so the remaining
      // main-process setup still runs.
      try{
        LoginUserBase.init();
      }catch(Throwable e){
      }
      // Stores 0 under this key on each main-process start; apply() writes asynchronously.
      CommonUtil.getJdSharedPreferences().edit().putLong("last_quest_time_UnifyRequestDataHolder", 0).apply();
      Log.d("async_dex", "init deeplink");
    //初始化deeplink
    DeepLinkSwitch.getInstance().setSwitchListener(AuraSwitch.createSwitchListener());
    AuraBundleConfig.getInstance().setConfigListener(AuraBundleInstaller.getConfigListener());
    JDReactAuraHelper.getInstance().setCommonInvokeInterface(JDReactManager.createCommonInvokeInterface());

        //注册一个当程序切换到前台时的监听器
    BackForegroundWatcher.getInstance().registerListener(new AppForegroundCallback(this));
    UnitTransformHelper.getInstance().setPhoneOrFlowCharge(new PhoneChargeHandler());
    try {
      //打开LIVE 开关
      String liveBundleSwitch = ConfigUtil.getStringFromPreference("liveBundleSwitch","1");
      if(liveBundleSwitch.equals("1")){
        if (Log.D) {
          Log.d(TAG, "KEY_SWITCH_LIVE ON");
        }
        AuraBundleInstaller.loadBundle("com.jd.lib.live");

      } else{
        if (Log.D) {
          Log.d(TAG, "KEY_SWITCH_LIVE OFF");
        }
      }
    } catch (Throwable e) {
      // Any Throwable from reading the switch or loading the bundle is reported here instead of
      // propagating out of startup.
      ExceptionReporter.reportLive("907", "", "");
    }
     startAlarmReminder();
    }
    replaceSystemDefaultFont();
    joinDexInstallThread();
    ContentTextWatcher.init(getApplicationContext());
  }


    /**
     * Returns once the secondary dex files are installed, installing them here when no earlier
     * step has.
     */
    private void joinDexInstallThread()
    {
        // DexInstallUtil.isInstalled is a shared static flag; setting it after the install makes
        // later calls skip MultiDex.install.
        if (!DexInstallUtil.isInstalled) {
            MultiDex.install(this);
            DexInstallUtil.isInstalled = true;
        }
    }

    /**
     * 修改系统字体
     * */
    private static void replaceSystemDefaultFont()
    {

        Typeface typeface = null;
        // Example: a stored name "a.ttf" is looked up as a file of that name in
        // FontUtils.getFontDir(); the sentinel "defaultTypeface" skips the lookup.
        String typefaceName = CommonUtil.getJdSharedPreferences().getString("system_typeface", "defaultTypeface");
        if (!"defaultTypeface".equals(typefaceName))
        {
            File typefaceFolder = new File(FontUtils.getFontDir());
            File typefaceFile = new File(typefaceFolder,typefaceName);
            if (typefaceFile.exists())
            {
                try
                {
                    typeface = Typeface.createFromFile(typefaceFile);
                } catch (Exception e)
                {
                    // A file that exists but cannot be parsed is treated like a missing one.
                    typeface = null;
                }
            }
        }

        // On any miss the default typeface is used and the preference is reset to the sentinel, so
        // the next start skips the file lookup; commit() writes synchronously.
        if(typeface == null)
        {
            typeface = Typeface.DEFAULT;
            SharedPreferences.Editor editor = CommonUtil.getJdSharedPreferences().edit();
            editor.putString("system_typeface", "defaultTypeface");
            editor.commit();
        }
        // Replaces the static Typeface.MONOSPACE field with the chosen typeface, even when it is
        // Typeface.DEFAULT.
        modifyObjectField(null, "MONOSPACE",
                typeface);

    }

    /**
     * obj is null because the target is a static field; reflection errors are printed and leave
     * both the field and typefaceModified unchanged.
     */
    private static void modifyObjectField(Object obj, String fieldName,
            Object fieldValue)
    {
        try
        {
            Field exFiled = Typeface.class.getDeclaredField(fieldName);
            exFiled.setAccessible(true);
            exFiled.set(obj, fieldValue);
            typefaceModified = !typefaceModified;
        } catch (NoSuchFieldException e)
        {
            e.printStackTrace();
        } catch (IllegalAccessException e)
        {
            e.printStackTrace();
        }
    }

   private static void startAlarmReminder() {
          try {
              // Uses getInstance() because this method is static; a failing startService is only
              // printed, and only when Log.D is on.
              Intent intent = new Intent(getInstance(), StartAlarmManagerIntentService.class);
              getInstance().startService(intent);
          } catch (Exception e) {
              if (Log.D) {
                  e.printStackTrace();
              }
          }
      }

}
