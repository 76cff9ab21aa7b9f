/*
 * Resolves per-module title themes from the "themeTitle" runtime config string and tells
 * registered listeners when a module's title background image first finishes loading. Every lookup
 * re-reads and re-parses the stored config, so a config change shows up on the next call.
 * loadTitleBg hands the image to JDImageUtils, and its callback goes through notifyListeners. That
 * reports each URL at most once for the life of the process, whether the load succeeded or failed.
 * Listeners are registered against a module id and only hear about that module.
 */
package com.weltetia.common.unification.title.theme;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDSimpleImageLoadingListener;
import com.weltetia.common.runTimeConfig.ConfigUtil;
import com.weltetia.common.utils.JDImageUtils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 页面标题的主题：服务端配置项 themeTitle 为 {"模块id":{"bgUrl":"标题背景图","colorStyle":"DARK"|"LIGHT"}}，
 * 有背景图的模块使用主题标题；某张背景图第一次加载结束时通知该模块登记的监听
 */
public class ThemeTitleHelper {

    private static final String CONFIG_KEY = "themeTitle";

    /**
     * Keyed by listener, so each listener follows one module; registering the same listener again
     * moves it to the new module id. Its monitor also guards sLoadedUrls.
     */
    private static final Map<IThemeChangeListener, String> sListeners = new HashMap<IThemeChangeListener, String>();

    /**
     * URLs whose first load has already been reported. Nothing removes entries, so later loads of
     * the same URL stay silent.
     */
    private static final Set<String> sLoadedUrls = new HashSet<String>();

    private static JSONObject getTheme(String moduleId) {
        // Returns null for an empty config, an empty module id, a config that is not valid JSON,
        // or a module with no entry.
        String config = ConfigUtil.getStringFromPreference(CONFIG_KEY, "");
        if (TextUtils.isEmpty(config) || TextUtils.isEmpty(moduleId)) {
            return null;
        }
        try {
            return new JSONObject(config).optJSONObject(moduleId);
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isThemeTitleEffected(String moduleId) {
        // Only a non-empty bgUrl turns the theme on; a colorStyle without a bgUrl does not.
        return !TextUtils.isEmpty(getTitleBgUrl(moduleId));
    }

    /**
     * 没有主题时为 null
     */
    public static String getThemeTitleColorStyle(String moduleId) {
        JSONObject theme = getTheme(moduleId);
        return theme == null ? null : theme.optString("colorStyle", null);
    }

    public static String getTitleBgUrl(String moduleId) {
        JSONObject theme = getTheme(moduleId);
        return theme == null ? null : theme.optString("bgUrl", null);
    }

    public static void setThemeTitleChangeListener(String moduleId, IThemeChangeListener listener) {
        synchronized (sListeners) {
            sListeners.put(listener, moduleId);
        }
    }

    public static void removeThemeTitleChangeListener(IThemeChangeListener listener) {
        synchronized (sListeners) {
            sListeners.remove(listener);
        }
    }

    /**
     * 把模块的标题背景图显示到 imageView 中；该图第一次加载结束时通知该模块的监听（监听会再次调用本方法）
     */
    public static void loadTitleBg(final String moduleId, ImageView imageView, Context context) {
        final String url = getTitleBgUrl(moduleId);
        // With no imageView or no bgUrl nothing is loaded and no listener is called.
        if (imageView == null || TextUtils.isEmpty(url)) {
            return;
        }
        JDImageUtils.displayImage(url, imageView, new JDSimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                notifyListeners(moduleId, url, true);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, JDFailReason failReason) {
                notifyListeners(moduleId, url, false);
            }
        });
    }

    private static void notifyListeners(String moduleId, String url, boolean success) {
        List<IThemeChangeListener> listeners = new ArrayList<IThemeChangeListener>();
        synchronized (sListeners) {
            // A URL already in the set returns here. This stops a listener that calls loadTitleBg
            // again from being notified a second time and looping. A URL is marked even when no
            // listener was registered yet, so listeners added later miss that first load.
            if (!sLoadedUrls.add(url)) {
                return;
            }
            // Matching listeners are copied under the lock and called after it is released, so a
            // callback may add or remove listeners without changing the map while it is being
            // walked.
            for (Map.Entry<IThemeChangeListener, String> entry : sListeners.entrySet()) {
                if (TextUtils.equals(moduleId, entry.getValue())) {
                    listeners.add(entry.getKey());
                }
            }
        }
        for (IThemeChangeListener listener : listeners) {
            listener.onDrawableLoaded(moduleId, url, success);
        }
    }
}
