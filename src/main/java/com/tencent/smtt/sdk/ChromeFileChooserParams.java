/*
 * Adapts the platform's file-chooser parameters to the X5 FileChooserParams type: every getter and
 * createIntent forwards to the wrapped platform object, so callers written against X5 see the
 * platform request unchanged.
 */
package com.tencent.smtt.sdk;

import android.content.Intent;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;

final class ChromeFileChooserParams extends IX5WebChromeClient.FileChooserParams
{
  /**
   * Must be non-null, because each method dereferences it without a check.
   */
  final android.webkit.WebChromeClient.FileChooserParams params;
  final SystemWebChromeClient chromeClient;

  ChromeFileChooserParams(SystemWebChromeClient chromeClient, android.webkit.WebChromeClient.FileChooserParams params)
  {
    this.chromeClient = chromeClient;
    this.params = params;
  }

  @Override
  public final Intent createIntent()
  {
    return this.params.createIntent();
  }

  @Override
  public final String[] getAcceptTypes()
  {
    return this.params.getAcceptTypes();
  }

  @Override
  public final String getFilenameHint()
  {
    return this.params.getFilenameHint();
  }

  @Override
  public final int getMode()
  {
    return this.params.getMode();
  }

  @Override
  public final CharSequence getTitle()
  {
    return this.params.getTitle();
  }

  @Override
  public final boolean isCaptureEnabled()
  {
    return this.params.isCaptureEnabled();
  }
}
