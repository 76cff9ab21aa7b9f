package com.weltetia.app.mall.main;

import android.app.Activity;

import com.weltetia.common.ui.DialogController;

// One link of the startup chain; each step hands over to the next when done
abstract class StartupStep {
  protected Activity mActivity;

  private StartupStep nextStep;
  protected DialogController dialog;

  public StartupStep(Activity activity, StartupStep step) {
    this.mActivity = activity;
    this.nextStep = step;
  }

  public abstract void check();

  /**
   * A null next step ends the chain.
   */
  protected void proceedToNext() {
    if (nextStep != null) {
      nextStep.check();
    }
  }

  /**
   * Dismisses this step's dialog, then cancels every later step in turn.
   */
  public void cancel() {
    if (dialog != null) {
      dialog.dismiss();
    }
    if (nextStep != null) {
      nextStep.cancel();
    }
  }
}
