/*
 * Binder callback whose back() only writes a log line.
 */
package com.weltetia.app.mall.framework;

import com.weltetia.corelib.utils.Log;

public class MallComeBack extends IMallComeBack$Stub
{
  public void back()
  {
    Log.i("MainActivity","MainActivity ......new MallComeBack(){");
  }
}
