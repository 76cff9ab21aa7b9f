/*
 * Deferred module jump that, when run, opens its stored module id and bundle on the frame activity
 * of the ModuleJumpTask that created it.
 */
package com.weltetia.app.mall;

import android.os.Bundle;

import com.weltetia.common.jump.JumpUtil;

final class ModuleLaunchTask implements Runnable {
  final ModuleJumpTask outer;
  final int moduleId;
  final Bundle bundle;

  ModuleLaunchTask(ModuleJumpTask outer, int moduleId, Bundle bundle) {
    this.outer = outer;
    this.moduleId = moduleId;
    this.bundle = bundle;
  }

  @Override
  public final void run() {
    JumpUtil.toTargetPage(outer.frameActivity, moduleId, bundle);
  }
}
