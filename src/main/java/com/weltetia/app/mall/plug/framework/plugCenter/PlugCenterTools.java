/*
 * Provides the helpers behind the plug center: version comparison for the new badge, icon loading
 * and APK import from the bundled "plugs/plugCenter" assets, and applying a server response.
 * doPlugCenterCallBack passes each received entry to PlugCenterManager. It then removes from the
 * table and list any in-memory entry that the server no longer sends. Exceptions inside the try
 * blocks are swallowed, so callers learn the outcome only through the return values.
 */
package com.weltetia.app.mall.plug.framework.plugCenter;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.weltetia.common.BaseApplication;
import com.weltetia.app.mall.plug.framework.download.DownloadDao;
import com.weltetia.app.mall.plug.framework.local.LocalPlugsTools;
import com.weltetia.common.utils.CommonUtil;

import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONObject;

public class PlugCenterTools {
  private static final String TAG = "PlugCenterTools";

  /**
   * Compares only the first two dot-separated numbers. "2.3.0" against "2.1.9" differs at the
   * second number and gives true, while "2.1.9" against "2.1.0" gives false. A missing or
   * non-numeric part ends the loop with the result so far. Both arguments must be non-null,
   * because split runs outside the try.
   */
  public static boolean judgeShowNew(String newVersion, String currentVersion) {
    boolean canShow = false;
    String tempNew[] = newVersion.split("\\.");
    String mTempCurrent[] = currentVersion.split("\\.");
    try {
      for (int i = 0, length = 2; i < length; i++) {
        int newV = Integer.parseInt(tempNew[i]);
        int oldV = Integer.parseInt(mTempCurrent[i]);
        if (newV == oldV) {
        } else {
          // 发现差异后面所以的版本号不比较了
          canShow = true;
          break;
        }
      }
    } catch (Exception e) {
    }
    return canShow;
  }

  /** 获取一张来源于asset下面的图片 */
  public static Bitmap getAssetsIcon(String plugId) {
    Bitmap icon = null;
    AssetManager assets = BaseApplication.getInstance().getAssets();
    try {
      String[] fileNames = assets.list("plugs/plugCenter");
      for (String fileName : fileNames) {
        if (fileName != null) {
          // Takes the first listed asset whose name starts with the plugId. If nothing is decoded,
          // the shared plug_icon.png is used, and any exception returns whatever was decoded so
          // far, possibly null.
          if (fileName.startsWith(plugId)) {
            InputStream is = assets.open("plugs/plugCenter" + "/" + fileName);
            icon = BitmapFactory.decodeStream(is);
            if (is != null)
              is.close();
            break;
          }
        }
      }
      if (icon == null) {
        InputStream is = assets.open("plugs/plugCenter" + "/" + "plug_icon.png");
        icon = BitmapFactory.decodeStream(is);
        if (is != null)
          is.close();
      }
      return icon;
    } catch (Exception e) {

    }
    return icon;
  }

  /** 安装包assets目录下插件中心apk的保存 */
  public static void readApksToCenterDBFromAsset(Context context, final String Dir) {
    AssetManager assets = context.getAssets();
    try {
      String[] fileNames = assets.list(Dir);
      for (String fileName : fileNames) {
        if (fileName.endsWith(".apk")) {
          try {
          // Each APK has its own try, so one failing file does not stop the rest.
          CenterPlug table = (CenterPlug) LocalPlugsTools.saveAPkToLocalFromAsset(context, Dir, fileName);
          // 从Asset下面拷贝过来的插件都是新插件
          table.isNew = CenterPlug.FLAG_SHOW_NEW;
          DownloadDao downloadDao = DownloadDao.getDao(BaseApplication.getInstance().getBaseContext());
          boolean exist = downloadDao.exist(table.plugId, DownloadDao.plugCenterUrl);
          if (exist) {
            CenterPlug ct = downloadDao.selectCenterPlug(table.plugId);
            // An existing row is overwritten only when the bundled version differs, so a row with
            // the same version keeps its stored state.
            if (!TextUtils.equals(table.version, ct.version)) {
              DownloadDao.getDao(BaseApplication.getInstance().getBaseContext()).updateCenterPlug(table);
            }
          } else {
            DownloadDao.getDao(BaseApplication.getInstance().getBaseContext()).insertCenterPlug(table);
          }
          } catch (Exception e) {
          }
        }
      }
    } catch (Exception e) {

    }

  }

  /** 参数（nextUpdate，插件列表plugList） * */
  public static boolean doPlugCenterCallBack(JSONObject josn, Context context) {
    boolean ret = false;
    // Nothing is applied until checkPlugCenterData has imported the bundled plugs and set the
    // inited flag.
    if (!CommonUtil.isPlugCenterInited()) {
      return ret;
    }
    int num = 0;
    try {
      ArrayList plugsLsit = CenterPlug.toList(josn.getJSONArray("plugList"));
      long nextUpdate = 0;
      try {
        nextUpdate = Long.valueOf(josn.getString("nextUpdate"));
      } catch (Exception e) {
      }
      // nextUpdate is given in seconds, so "3600" sets a period of 3600000 ms. A missing or bad
      // value leaves 0, which allows the next request as soon as any time has passed.
      CommonUtil.setPlugRequestPeriod(nextUpdate * 1000);
      if (plugsLsit != null && plugsLsit.size() > 0) {
        int size = plugsLsit.size();
        for (int i = 0; i < size; i++) {
          CenterPlug p = (CenterPlug) plugsLsit.get(i);
          try {
          // Entries with update 4 are uninstalled and removed. All others are merged, and num
          // counts those reported as new or upgraded.
          if (p.update == 4) {
            // 卸载插件
            p.unInstall(context);
            // 删除相应的数据库 内存集合
            PlugCenterManager.getInstance().deleteMemTablePlug(p.plugId);
          } else {
            if(PlugCenterManager.getInstance().insertOrUpdateCenterPlugData(p)){
              num++;
            }
          }
          } catch (Exception e) {
          }
        }
      }
      // 比较当前的集合centerPlugList 以及 下发的集合plugsLsit,寻找多出来的插件数据
      ArrayList deleteList = getDeleteList(plugsLsit,PlugCenterManager.getInstance().getCenterPlugList());
      // An empty plugList marks every in-memory entry for deletion.
      if(deleteList!=null&&deleteList.size()>0){
        for(CenterPlug cp : (ArrayList<CenterPlug>) deleteList){
          PlugCenterManager.getInstance().deleteMemTablePlug(cp.plugId);
        }
      }
    } catch (Exception e) {
    }
    return num > 0;
  }

  private static ArrayList getDeleteList(ArrayList plugsLsit,ArrayList centerList) {
    // Returns null for an empty center list. Otherwise it returns the entries that contains does
    // not find in the received list, or all of them when the received list is empty.
    if (centerList == null || centerList.size() <= 0)return null;
    ArrayList deleteList = new ArrayList();
    int centerListSize = centerList.size();
    for(int i = 0; i <centerListSize ; i++){
      CenterPlug cenchecckPlug = (CenterPlug) centerList.get(i);
      if(plugsLsit!=null&&plugsLsit.size()>0){
        if(!plugsLsit.contains(cenchecckPlug)){
          deleteList.add(cenchecckPlug);
        }
      }else{
        deleteList.add(cenchecckPlug);
      }
    }
    return deleteList;
  }
}
