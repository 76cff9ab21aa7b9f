/*
 * Declares the plug center operations that PlugCenterManager provides: rebuilding the center list,
 * writing single entries to the table and list, deleting entries, opening a plug screen, loading
 * bundled icons, requesting and applying server data, and running work on another thread.
 */
package com.weltetia.app.mall.plug.framework.plugCenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.weltetia.app.mall.plug.framework.open.mall.PlugHttpListener;

import java.util.ArrayList;

import org.json.JSONObject;

public interface IPlugCenterManager {

    /** 检查是否需要更新插件中心 * */
    public void checkPlugCenterData(Context context);

    // CenterPlugList
    public ArrayList getCenterPlugList();

    public void updateCenterPlugData(CenterPlug p);

    public boolean insertOrUpdateCenterPlugData(CenterPlug p);

    // 打开插件已安装的界面
    public void startPlugCenterActivty(Context context, String plugId,Intent intent);

    // 从插件中心的数据库和内存列表中删除插件
    public void deleteMemTablePlug(String key);

    public Bitmap getAssetsIcon(String plugId);

    // 给Plugcenter下发中心插件
    public void loadCenterPlugs(PlugHttpListener lsn);

    public void exec(Runnable run);

    public boolean doPlugCenterCallBack(JSONObject josn, Context context);
}
