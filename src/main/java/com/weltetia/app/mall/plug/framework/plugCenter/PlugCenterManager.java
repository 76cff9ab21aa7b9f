/*
 * Keeps the plug center's entries in two places, the DownloadDao center table and the in-memory
 * centerPlugList, and keeps them in step: each write updates the table first and then the list.
 * checkPlugCenterData must run before server data is applied. On first launch it imports the
 * bundled APKs from assets and sets the inited flag that PlugCenterTools.doPlugCenterCallBack
 * checks, and then it loads the table into the list. Server responses reach
 * insertOrUpdateCenterPlugData and deleteMemTablePlug, which decide for each entry whether to keep
 * the stored data or the received data. The request time and period stored in CommonUtil throttle
 * network loads.
 */
package com.weltetia.app.mall.plug.framework.plugCenter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.weltetia.common.BaseApplication;
import com.weltetia.app.mall.plug.framework.PlugManager;
import com.weltetia.app.mall.plug.framework.download.DownloadDao;
import com.weltetia.app.mall.plug.framework.download2.ServiceProtocol;
import com.weltetia.app.mall.plug.framework.open.mall.PlugHttpError;
import com.weltetia.app.mall.plug.framework.open.mall.PlugHttpListener;
import com.weltetia.app.mall.plug.framework.plug.PlugItem;
import com.weltetia.common.utils.CommonUtil;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

public class PlugCenterManager implements IPlugCenterManager {
  private static final String TAG = "PlugCenterManager";
  // PlugCenterManager单例
  private static PlugCenterManager instance;

  // 插件更新列表
  private ArrayList plugCenterUpdateList;
  /** 是否正在更新 */
  private boolean isUpdating;

  /** 插件中心 显示列表，内存中的 */
  private ArrayList centerPlugList;

  private PlugCenterManager() {
    plugCenterUpdateList = new ArrayList();
    isUpdating = false;
    centerPlugList = new ArrayList(0);
  }

  /** 获取PlugCenterManager的单例 */
  public static PlugCenterManager getInstance() {
    // The instance is created on the first call, and later calls return the same instance and so
    // the same centerPlugList.
    if (instance == null) {
      instance = new PlugCenterManager();
    }
    return instance;
  }

  public void update() {
    if (isUpdating) {
    }
  }

  /** 拉取网络数据 */
  private void loadNetData() {
    if (isPlugCenterCanVisit()) {
      // 只创建监听器，并不发起请求
      new PlugHttpListener() {

        @Override
        public void onStart() {
          CommonUtil.setPlugCenterRequestTime(System.currentTimeMillis());
        }

        @Override
        public void onProgress(int bytesRead, int contentLength) {
        }

        @Override
        public void onError(PlugHttpError e) {
        }

        @Override
        public void onEnd(JSONObject jsonObj) {
        }
      };
    }
  }

  public boolean isPlugCenterCanVisit() {
    // Compares the time elapsed since the stored request time with the period set from the
    // server's nextUpdate. With a period of 3600000 ms, a check 3600001 ms later allows a request,
    // and one exactly 3600000 ms later does not.
    long nextTime = CommonUtil.getPlugCenterRequestTime();
    long curTime = System.currentTimeMillis();
    if ((curTime - nextTime) > CommonUtil.getPlugRequestPeriod()) {
      return true;
    } else {
      return false;
    }
  }

  public static boolean isFirstReadCenterPlug() {
    SharedPreferences sp = BaseApplication.getInstance().getSharedPreferences("plug",
        Context.MODE_PRIVATE);
    // Returns true when the stored "plugCenterVersion" marker is missing or differs from "2.1",
    // which makes checkPlugCenterData import the bundled plugs again.
    String versionName = sp.getString("plugCenterVersion", "");
    if (TextUtils.isEmpty(versionName) || !versionName.equals("2.1")) {
      return true;
    }
    return false;
  }

  /** 检查石佛更新插件中心 * */
  @Override
  public synchronized void checkPlugCenterData(Context context) {
    // The method is synchronized, and the list is emptied before it is refilled from the table, so
    // each call reflects only the current table contents.
    if (centerPlugList.size() > 0) {
      centerPlugList.clear();
    }
    if (isFirstReadCenterPlug()) {
      SharedPreferences sp = BaseApplication.getInstance().getSharedPreferences("plug",
          Context.MODE_PRIVATE);
      PlugCenterTools.readApksToCenterDBFromAsset(context, "plugs/plugCenter"); // 读取assets文件夹下面的apk移动到相应文件夹
      // The version marker is written only after the assets are imported. The inited flag set
      // after it allows server responses to be applied from then on.
      SharedPreferences.Editor editor = sp.edit();
      editor.putString("plugCenterVersion", "2.1");
      try {
        editor.commit();
      } catch (Exception ex) {
      }
      // 标记是插件中心的初始化
      CommonUtil.setPlugCenterInited(true);
    }
    // 把插件中心的插件列表读到内存中centerPlugList
    DownloadDao.getDao(BaseApplication.getInstance().getBaseContext()).selectPlugCenterToList(centerPlugList);
  }

  public void updateCenterPlugFromAssets(PlugItem downloadInfo, boolean isUsed) {
    if (downloadInfo != null) {
      DownloadDao downloadDao = DownloadDao.getDao(BaseApplication.getInstance().getBaseContext());
      if (downloadDao != null) {
        // The stored center entry takes over the plug's file, status and version fields. If no
        // center entry exists, nothing is written.
        CenterPlug centerInfo = downloadDao.selectCenterPlug(downloadInfo.plugId);
        copyFromPlug(centerInfo, downloadInfo);
        if (centerInfo != null) {
          if (isUsed)
            centerInfo.isUsed = CenterPlug.USE;
          else
            centerInfo.isUsed = CenterPlug.UN_USE;
          if (downloadDao.exist(downloadInfo.plugId, DownloadDao.plugCenterUrl))
            downloadDao.updateCenterPlug(centerInfo);
          else
            downloadDao.insertCenterPlug(centerInfo);
        }
      }
    }
  }

  private void copyFromPlug(CenterPlug centerInfo, PlugItem downloadInfo) {
    // Only the listed PlugItem fields are copied. isNew, plugOrder and isNeedLogin keep their
    // stored values, and the caller sets isUsed.
    if (centerInfo != null && downloadInfo != null) {
      centerInfo.currentICode = downloadInfo.currentICode;
      centerInfo.date = downloadInfo.date;
      centerInfo.description = downloadInfo.description;
      centerInfo.downFilePath = downloadInfo.downFilePath;
      centerInfo.fileName = downloadInfo.fileName;
      centerInfo.group = downloadInfo.group;
      centerInfo.installPath = downloadInfo.installPath;
      centerInfo.launch = downloadInfo.launch;
      centerInfo.lunchPath = downloadInfo.lunchPath;
      centerInfo.plugKey = downloadInfo.plugKey;
      centerInfo.plugName = downloadInfo.plugName;
      centerInfo.plugType = downloadInfo.plugType;
      centerInfo.process = downloadInfo.process;
      centerInfo.progress = downloadInfo.progress;
      centerInfo.screen = downloadInfo.screen;
      centerInfo.size = downloadInfo.size;
      centerInfo.status = downloadInfo.status;
      centerInfo.supportIMinCode = downloadInfo.supportIMinCode;
      centerInfo.total = downloadInfo.total;
      centerInfo.update = downloadInfo.update;
      centerInfo.version = downloadInfo.version;
    }
  }

  public ArrayList getCenterPlugList() {
    return this.centerPlugList;
  }

  // 如果不存在则增加， 存在则更新
  public void addAndUpdateCenterPlug(CenterPlug p) {
    // Removing the entry before adding it keeps a single copy and moves it to the end of the list.
    // Matching uses the plug's equals.
    if (centerPlugList.contains(p)) {
      centerPlugList.remove(p);
    }
    centerPlugList.add(p);
  }

  public void deleteCenterPlug(CenterPlug p) {
    if (centerPlugList.contains(p)) {
      centerPlugList.remove(p);
    }
  }

  @Override
  public void updateCenterPlugData(CenterPlug p) {
    // Writes the table before the memory list, so the list matches what checkPlugCenterData would
    // reload.
    DownloadDao downloadDao = DownloadDao.getDao(BaseApplication.getInstance().getBaseContext());
    downloadDao.updateCenterPlug(p);
    addAndUpdateCenterPlug(p);
  }

  @Override
  public boolean insertOrUpdateCenterPlugData(CenterPlug p) {
    // Returns true only when the entry is new to the table, or when its version differs in the
    // first two parts. For example, stored "1.2.0" and received "1.3.0" gives true and keeps the
    // new badge. Received "1.2.5" gives false and clears the badge, but the entry is still
    // written.
    boolean isInserted = false;
    if (p != null) {
      DownloadDao downloadDao = DownloadDao.getDao(BaseApplication.getInstance().getBaseContext());
      if (downloadDao.exist(p.plugId, DownloadDao.plugCenterUrl)) {
        CenterPlug table = downloadDao.selectCenterPlug(p.plugId);
        if (!TextUtils.equals(table.version, p.version)) {
          if (table.isUsed == CenterPlug.USE) // 最新版本如果是用的话需要替换成为USE
            p.isUsed = CenterPlug.USE;
          boolean show = PlugCenterTools.judgeShowNew(p.version, table.version);
          isInserted = show;
          if (!show)
            p.isNew = CenterPlug.FLAG_NOT_SHOW_NEW;
          downloadDao.updateCenterPlug(p);
          addAndUpdateCenterPlug(p);
        } else {
          // When the versions match, a non-empty name, description or picture from the server
          // replaces the stored value, and the order always follows the server.
          if (!TextUtils.isEmpty(p.description))
            table.description = p.description;
          if (!TextUtils.isEmpty(p.picUrl))
            table.picUrl = p.picUrl;
          if (!TextUtils.isEmpty(p.plugName))
            table.plugName = p.plugName;
          table.plugOrder = p.plugOrder;
          // 安装文件或下载文件缺失时改用下发的插件数据，否则保留数据库中的数据
          if (table.isUsed == CenterPlug.USE) {
            // The received entry is UN_USE and UNDOWNLOAD from its JSON constructor. It replaces
            // the stored entry only when the file for the stored state is gone. Any other isUsed
            // value keeps the stored entry.
            if (!TextUtils.isEmpty(table.installPath) && new File(table.installPath).exists()) {
              p = table;
            }
          } else if (table.isUsed == CenterPlug.UN_USE) {
            if (!TextUtils.isEmpty(table.downFilePath) && new File(table.downFilePath).exists()) {
              p = table;
            }
          } else {
            p = table;
          }
          downloadDao.updateCenterPlug(p);
          addAndUpdateCenterPlug(p);
          isInserted = false;
        }
      } else {
        // A plug that is not yet in the table is inserted as received and counts as new.
        downloadDao.insertCenterPlug(p);
        addAndUpdateCenterPlug(p);
        isInserted = true;
      }
    }
    return isInserted;
  }

  @Override
  public void startPlugCenterActivty(Context context, String plugId,Intent intent) {
    PlugManager.getInstance().startPlugActivty(context, plugId, intent);
  }

  @Override
  public void deleteMemTablePlug(String key) {
    // An entry in use is first removed from the installed plug records and then from the center
    // table and list. An empty or unknown key changes nothing.
    if (!TextUtils.isEmpty(key)) {
      DownloadDao downloadDao = DownloadDao.getDao(BaseApplication.getInstance().getBaseContext());
      if (downloadDao.exist(key, DownloadDao.plugCenterUrl)) {
        CenterPlug centePlugTable = downloadDao.selectCenterPlug(key);
        if (centePlugTable.isUsed == CenterPlug.USE) {
          PlugManager.getInstance().deletePlugData(centePlugTable, BaseApplication.getInstance().getBaseContext());
        }
        deletePlugCenterData(centePlugTable);
      }
    }
  }

  public void deletePlugCenterData(CenterPlug table) {
    DownloadDao downloadDao = DownloadDao.getDao(BaseApplication.getInstance().getBaseContext());
    // The memory list is cleaned even when the table has no row for the entry.
    if (downloadDao.exist(table.plugId, DownloadDao.plugCenterUrl)) {
      downloadDao.delete(DownloadDao.plugCenterUrl, table.plugId);
    }
    deleteCenterPlug(table);
  }

  /** 把插件中心中的插件标记为已使用 */
  public void changePlugUseStatus(String plugId) {
    DownloadDao downloadDao = DownloadDao.getDao(BaseApplication.getInstance().getBaseContext());
    // Writes only when the flag actually changes. Plugs that are absent from the center table are
    // ignored.
    if (downloadDao.exist(plugId, DownloadDao.plugCenterUrl)) {
      CenterPlug table = downloadDao.selectCenterPlug(plugId);
      if (table.isUsed != CenterPlug.USE) {
        table.isUsed = CenterPlug.USE;
        downloadDao.updateCenterPlug(table);
      }
    }
  }

  /** 当拉取到版本号时 更新插件的最新版本号 * */
  public void plugCenterVersionBack(String plugId, String version) {
    DownloadDao downloadDao = DownloadDao.getDao(BaseApplication.getInstance().getBaseContext());
    // Only an existing entry whose stored version differs is rewritten.
    if (downloadDao.exist(plugId, DownloadDao.plugCenterUrl)) {
      CenterPlug table = downloadDao.selectCenterPlug(plugId);
      if (!TextUtils.equals(version, table.version)) {
        table.version = version;
        downloadDao.updateCenterPlug(table);
      }
    }
  }

  @Override
  public Bitmap getAssetsIcon(String prlugId) {
    return PlugCenterTools.getAssetsIcon(prlugId);
  }

  @Override
  public void loadCenterPlugs(PlugHttpListener lsn) {
    ServiceProtocol.loadCenterPlugs(lsn);
  }

  @Override
  public void exec(Runnable run) {
    PlugThreadPool.exec(run);
  }

  @Override
  public boolean doPlugCenterCallBack(JSONObject josn, Context context) {
    return PlugCenterTools.doPlugCenterCallBack(josn, context);
  }

  /** 从插件表中查询插件 * */
  public PlugItem queryPlugTable(PlugItem plugTable) {
    DownloadDao downloadDao = DownloadDao.getDao(BaseApplication.getInstance().getBaseContext());
    // Reads the plug table, not the center table, using the given item's plugId.
    return downloadDao.select(plugTable.plugId);
  }

  public void loadCenterPlugsInHome(final Runnable run) {
    // Requests center data only after the throttle period has passed and only when
    // CommonUtil.getPlugPersonelNew() is false.
    if (isPlugCenterCanVisit()) {
      if (CommonUtil.getPlugPersonelNew()) {

      } else {
        loadCenterPlugs(new PlugHttpListener() {

          @Override
          public void onStart() {
            // The time is recorded when the request starts, so isPlugCenterCanVisit blocks repeat
            // requests until the period passes, even if this request fails.
            CommonUtil.setPlugCenterRequestTime(System.currentTimeMillis());
          }

          @Override
          public void onProgress(int bytesRead, int contentLength) {
          }

          @Override
          public void onError(PlugHttpError e) {
          }

          @Override
          public void onEnd(JSONObject josn) {
            // run is called only when the response added or upgraded at least one plug. A response
            // that arrives before the center is inited returns false.
            boolean ret = doPlugCenterCallBack(josn, BaseApplication.getInstance().getBaseContext()); // 插件中心数据解析
            if (ret) {
              run.run();
            }
          }
        });
      }
    }
  }
}
