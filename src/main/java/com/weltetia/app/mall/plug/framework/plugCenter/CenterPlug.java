/*
 * Models one plug-center entry: the dynamic APK plug plus usage, login, order and new-badge flags
 * and an icon bitmap. Entries are built in one of three ways: by the no-argument constructor for
 * bundled plugs that are already downloaded, by the JSON constructor and toList for entries sent
 * by the plug center, or by parse from Properties. PlugCenterManager then merges entries using
 * these flags.
 */
package com.weltetia.app.mall.plug.framework.plugCenter;

import android.graphics.Bitmap;

import com.weltetia.app.mall.plug.framework.plug.DynamicAPKPlug;
import com.weltetia.app.mall.plug.framework.plug.PlugItem;

import java.util.ArrayList;
import java.util.Properties;

import org.json.JSONArray;
import org.json.JSONObject;

/** 插件中心和插件之间交互，对于插件的结构 */
public class CenterPlug extends DynamicAPKPlug {
  private static final String TAG = "CenterPlug";
  private static final String KEY_NEED_LOGIN = "plugNeedLogin";
  private static final String KEY_PLUG_ORDER = "plugOrder";

  /** 是否已经在使用 */
  public static final int UN_USE = 0;
  public static final int USE = 1;
  public static final int NULL_USE = -1;

  /** 是否显示new */
  public static final int FLAG_NOT_SHOW_NEW = 0;
  public static final int FLAG_SHOW_NEW = 1;
  /** 是否需要登陆 */
  public static final int FLAG_NEED_LOGIN = 1;
  public static final int FLAG_NO_LOGIN = 0;

  /**
   * Both constructors reset this to UN_USE, and PlugCenterManager sets USE once the plug is in
   * use.
   */
  public int isUsed = NULL_USE; // 手机上插件的安装使用
  public int isNeedLogin = FLAG_NEED_LOGIN;
  public int plugOrder; // 插件的排序

  public int isNew; // 是否是New

  private Bitmap bitmap;

  public Bitmap getBitmap() {
    return bitmap;
  }

  public void setBitmap(Bitmap bitmap) {
    this.bitmap = bitmap;
  }

  public CenterPlug() {
    isUsed = UN_USE;
    plugType = 1;
    belong = 1;
    isNeedLogin = FLAG_NEED_LOGIN; // 新增插件默认需要登陆
    status = PlugItem.PlugStatus.DOWNLOADED; // 本地插件化已经下载完成了
  }

  /** 插件中心上发送过来的插件 */
  public CenterPlug(JSONObject jsonObj) {
    // Received entries start as new, UNDOWNLOAD and UN_USE, and take their order from the key
    // "sequesce".
    super(jsonObj);
    isUsed = UN_USE;
    plugOrder = jsonObj.optInt("sequesce");
    isNew = FLAG_SHOW_NEW;
    status = PlugItem.PlugStatus.UNDOWNLOAD; // 一开始还没有下载，后面下载下来再修改
    isNeedLogin = FLAG_NEED_LOGIN;
  }

  public static ArrayList toList(JSONArray array) {
    ArrayList centerInfoTalbeList = new ArrayList();
    // A null array gives an empty list. A failing element ends the loop, so a bad third element
    // returns only the first two entries.
    try {
      if (array != null) {
        int length = array.length();
        for (int i = 0; i < length; i++) {
          JSONObject jsonObj = (JSONObject) array.get(i);
          centerInfoTalbeList.add(new CenterPlug(jsonObj));
        }
      }
    } catch (Exception e) {
    }
    return centerInfoTalbeList;
  }

  @Override
  public void parse(Properties properties) {
    super.parse(properties);
    plugOrder = getInt(properties, KEY_PLUG_ORDER);
    isNeedLogin = getInt(properties, KEY_NEED_LOGIN);
  }

  @Override
  public void cloneFromLocalProperties(PlugItem item) {
    super.cloneFromLocalProperties(item);
    // The cast requires item to be a CenterPlug.
    isNeedLogin = (((CenterPlug) item).isNeedLogin);
  }

  @Override
  public int getInt(Properties properties, String key) {
    int ret = super.getInt(properties, key);
    // An inherited result of -2 becomes 1, so in that case parse stores 1 for plugOrder or
    // isNeedLogin.
    if (ret == -2) {
      return FLAG_SHOW_NEW;
    } else {
      return ret;
    }
  }

  public String getPlugName() {
    return plugName;
  }

  public String getPicUrl() {
    return picUrl;
  }

  public String getDescription() {
    return description;
  }
}
