/*
 * Runs the bundle pre-install synchronously, then marks itself loaded and calls the listener from
 * inside preload. By the time preload returns, getResult is already true and the callback has
 * already fired.
 */
package com.weltetia.app.mall.main;

import android.app.Activity;
import android.content.IntentFilter;

import com.weltetia.app.mall.aura.AuraBundleInstaller;

public class BundlePreloader {
  private boolean loaded;
  private PreloadListener listener;
  private Activity mActivity;

  public void preload(Activity activity, PreloadListener listener) {
    this.mActivity = activity;
    this.listener = listener;
    loaded = false;
    new IntentFilter().addAction("com.weltetia.aura.action.BUNDLES_INSTALLED");
    AuraBundleInstaller.preInstallBundles();
    // Set only after preInstallBundles returns; if that call throws, loaded stays false and the
    // listener is not called.
    loaded = true;
    if (this.listener != null) {
      this.listener.onPreloadFinished();
    }
  }

  public boolean getResult() {
    return loaded;
  }

  public interface PreloadListener {
    void onPreloadFinished();
  }
}
