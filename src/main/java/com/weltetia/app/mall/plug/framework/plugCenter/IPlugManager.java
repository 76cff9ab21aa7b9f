/*
 * Declares the plug manager operations: checking from version strings and a number whether an
 * update is allowed, downloading a plug with a listener and returning the HTTP request, and
 * querying, inserting, deleting and listing plug records.
 */
package com.weltetia.app.mall.plug.framework.plugCenter;

import android.content.Context;

import com.weltetia.app.mall.plug.framework.download2.OnDownloadListener;
import com.weltetia.app.mall.plug.framework.plug.PlugItem;
import com.weltetia.common.utils.HttpGroup;

import java.util.ArrayList;

public interface IPlugManager {

  public boolean environmentAllowsForUpdate(String oldVersion, String newVersion, int iVer);

  // DownLoad
  public HttpGroup.HttpRequest downloadPlugin(PlugItem info, OnDownloadListener lsn);

  // plug_center
  public PlugItem queryPlugTable(PlugItem downloadInfo);

  public void insertPlugData(PlugItem downloadInfo, Context context);

  public void deletePlugData(CenterPlug centerPtlug);
  
  public PlugItem getPlugItem(Context context, String plugId);

  public ArrayList getPlugList();

}
