/*
 * Runnable that opens the page for an OpenModuleRequest's module id and bundle on
 * MainFrameActivity. If the activity is not yet shown, it stores a ModuleLaunchTask in
 * pendingJumpTask instead of jumping. In both cases it then calls access$8200 with 2.
 */
package com.weltetia.app.mall;

import android.os.Bundle;

import com.weltetia.app.mall.open.OpenSessionConfig.OpenModuleRequest;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.corelib.utils.Log;

final class ModuleJumpTask implements Runnable {
  final OpenModuleRequest request;
  final MainFrameActivity frameActivity;

  ModuleJumpTask(MainFrameActivity paramMainFrameActivity, OpenModuleRequest request) {
    frameActivity = paramMainFrameActivity;
    this.request = request;
  }

  @Override
  public final void run() {
    final int moduleId = this.request.getModuleId();
    final Bundle bundle = this.request.getBundle();
    if (Log.D) {
      Log.d(this.frameActivity.TAG, "toTargetActivity moduleId -->> " + moduleId);
    }
    // Under debug logging, each bundle entry is logged as key and value. A null bundle skips this
    // dump but is still passed on to the jump.
    if (Log.D && bundle != null) {
      Log.d(this.frameActivity.TAG, "bundle -->> " + bundle);
      for (final String s : bundle.keySet()) {
        final Object value = bundle.get(s);
        Log.d(this.frameActivity.TAG, "bundle key value -->> " + s + "：" + value);
      }
    }
    // Defer the jump until the activity is shown
    if (!this.frameActivity.isShow) {
      this.frameActivity.pendingJumpTask = new ModuleLaunchTask(this, moduleId, bundle);
    } else {
      JumpUtil.toTargetPage(this.frameActivity, moduleId, bundle);
    }
    MainFrameActivity.access$8200(this.frameActivity, 2);
  }
}
