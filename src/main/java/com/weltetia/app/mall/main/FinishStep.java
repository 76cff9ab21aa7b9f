/*
 * Last link of the startup chain: reaching it asks MainActivity to finish, which opens home only
 * once bundle preloading has also reported done.
 */
package com.weltetia.app.mall.main;

import android.app.Activity;

class FinishStep extends StartupStep {
  final MainActivity mainActivity;

  FinishStep(MainActivity activity, Activity mActivity, StartupStep nextStep) {
    super(mActivity, nextStep);
    this.mainActivity = activity;
  }

  @Override
  public void check() {
    mainActivity.finishActivity();
  }
}
