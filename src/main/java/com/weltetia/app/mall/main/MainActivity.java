/*
 * Launch screen that either enters safe mode and kills the process, or builds a chain of startup
 * steps. The chain runs network prompt, Wi-Fi MAC check, permissions and privacy, then FinishStep.
 * Bundle preloading runs in onCreate, and each onResume re-runs the chain from its head. Home
 * opens only when the chain has reached FinishStep and the preloader reports loaded; whichever of
 * the two comes last triggers startHomeIfReady.
 */
package com.weltetia.app.mall.main;

import android.os.Bundle;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.crash.StartupTimer;
import com.weltetia.app.mall.home.HomeDataLoader;
import com.weltetia.app.mall.messagecenter.helper.MessageCenterHelper;
import com.weltetia.app.mall.safemode.SafeModeManager;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.BaseFrameUtil;
import com.weltetia.common.utils.WebViewHelper;
import com.weltetia.common.utils.GlobalState;
import com.weltetia.common.utils.StartupInitHelper;
import com.weltetia.lib.crash.CrashInfo;

public class MainActivity extends BaseActivity implements BundlePreloader.PreloadListener {
  /** 隐私说明页里点了同意 */
  public static boolean privacyAgreed;
  private StartupStep startupChain;
  private StartupStep finishStep;
  private BundlePreloader bundlePreloader;
  private boolean finishRequested;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    setUseBasePV(false);
    finishAfterSuperOnCreate = SafeModeManager.getInstance().shouldEnterSafeMode();
    super.onCreate(savedInstanceState);
    if (finishAfterSuperOnCreate) {
      SafeModeManager.getInstance().enterSafeMode();
      // The process is killed right after entering safe mode, so no startup chain or preloader is
      // ever built on this path.
      android.os.Process.killProcess(android.os.Process.myPid());
      System.exit(0);
    } else {
      StartupTimer.recordCheckpoint(1);
      StartupTimer.start();
      getIntent().replaceExtras(new Bundle());
      setContentView(R.layout.activity_jd_main);
      finishStep = new FinishStep(this, this, null);
      // Each step calls the next only when its own condition is met; FinishStep has no next step,
      // so the chain ends there.
      startupChain = new NetPromptStep(this, new WifiMacStep(this, new PermissionStep(this, new PrivacyAgreementStep(this, finishStep))));
      finishRequested = false;
      bundlePreloader = new BundlePreloader();
      // preload calls onPreloadFinished before returning, but finishRequested is still false here,
      // so startHomeIfReady does nothing yet.
      bundlePreloader.preload(this, this);
      MessageCenterHelper.updateMessageCenter(this, "0");
      StartupTimer.stop();
    }
  }

  @Override protected void onResume() {
    StartupTimer.start();
    super.onResume();
    initApp();
    // Each resume restarts at the head; steps that already passed pass again, and their
    // promptShown flags stop dialogs from being shown twice.
    startupChain.check();
    StartupTimer.stop();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    if (startupChain != null) {
      // cancel walks down the whole chain, dismissing any dialog a step still holds.
      startupChain.cancel();
    }
  }

  @Override public void onPreloadFinished() {
    startHomeIfReady();
  }

  private void initApp() {
    CrashInfo.setRunStage(1);
    StartupInitHelper.init(this);
    WebViewHelper.getUrlFilterRule();
    HomeDataLoader.load(this);
  }

  final void finishActivity() {
    finishRequested = true;
    startHomeIfReady();
  }

  private void startHomeIfReady() {
    // Both flags are needed because the chain can finish before or after preloading; the second of
    // the two calls is the one that opens home.
    if (finishRequested && bundlePreloader.getResult()) {
      startActivity(GlobalState.createMainIntent(this));
      CommonUtil.putBooleanToPreference(BaseFrameUtil.getPreName(), true);
      finish();
      StartupTimer.recordCheckpoint(5);
    }
  }
}
