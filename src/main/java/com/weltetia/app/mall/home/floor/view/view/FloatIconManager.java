/*
 * Keeps one shared manager that decides, per module id, whether the home page's floating icon
 * appears. Each bind may add one to a per-module display count, stored as JSON in shared
 * preferences, and then compares that count with the model's limit. If the icon is allowed and the
 * image URL is non-empty, bind attaches a FloatTouchListener and posts a FloatIconShowRunnable.
 * Both helpers read the fragment, model, view, URL and touch coordinates straight from this
 * object's package-private fields.
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.home.JDHomeFragment;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.common.entity.HomeFloorNewModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description 管理首页悬浮icon
 */
public final class FloatIconManager {
    /**
     * Set by bind and read later by the helper listener and runnable, so they always see the most
     * recent bind.
     */
    HomeFloorNewModel model;
    JDHomeFragment fragment;
    String imageUrl;
    DragImageView dragView;
    /**
     * Written by FloatTouchListener: down on ACTION_DOWN and up on ACTION_UP, in coordinates
     * relative to the view.
     */
    int downX;
    int downY;
    int upX;
    int upY;
    private static FloatIconManager instance;
    /**
     * Module id from the previous bind. It stays empty until the first bind ends, which separates
     * a first bind from a module change.
     */
    private String lastModuleId = "";
    /**
     * Display limit, replaced by the model's value at the start of every bind.
     */
    private int showTimes = 2;

    private FloatIconManager() {

    }

    /**
     * Lazily creates the single instance. It is synchronized so that concurrent first calls cannot
     * build two instances.
     */
    public static synchronized FloatIconManager getInstance() {
        if (instance == null) {
            instance = new FloatIconManager();
        }
        return instance;
    }

    /**
     * 绑定悬浮icon，按展示次数决定是否显示
     */
    public final void bind(JDHomeFragment fragment, HomeFloorNewModel model, DragImageView dragView, boolean floorVisible) {
        this.fragment = fragment;
        this.model = model;
        this.dragView = dragView;
        showTimes = model.getFloatIconDisplay();
        // The count grows when the module id differs from the last bound one, whatever
        // floorVisible is. Otherwise it grows only when floorVisible is true. On a first bind
        // lastModuleId is empty, so floorVisible alone decides. Example: binding A visible, then A
        // hidden, then B hidden stores {A:1}, leaves it unchanged, then writes {B:1}.
        if (!TextUtils.isEmpty(lastModuleId) && !lastModuleId.equals(model.getModuleId())) {
            incrementShowTimes(model.getModuleId());
        } else if (floorVisible) {
            incrementShowTimes(model.getModuleId());
        }

        // The check runs after the increment, so the current display is already counted.
        if (shouldShowFloat(model.getModuleId())) {
            dragView.setVisibility(View.VISIBLE);
            imageUrl = this.model.getImg();
            // Only an empty string hides the view here. Otherwise the touch listener is attached
            // and image loading is deferred through thisActivity.post instead of running inline.
            if ("".equals(imageUrl)) {
                this.dragView.setVisibility(View.GONE);
            } else {
                this.dragView.setOnTouchListener(new FloatTouchListener(this));
                this.fragment.thisActivity.post(new FloatIconShowRunnable(this));
            }
        } else {
            dragView.setVisibility(View.GONE);
        }
        // Recorded last so the next bind compares against this call's module.
        lastModuleId = model.getModuleId();
    }

    /**
     * 本地记录的是最新的model的展示次数
     */
    private static void incrementShowTimes(String moduleId) {
        // An empty stored value means no count exists yet, and the module starts at 1. A malformed
        // string makes the JSONObject constructor throw; the exception is swallowed and nothing is
        // written.
        String displayTimes = CommonUtil.getJdSharedPreferences().getString("home_floor_times", "");
        try {
            if (!TextUtils.isEmpty(displayTimes)) {
                JSONObject object = new JSONObject(displayTimes);
                int times = object.optInt(moduleId, 0);
                times += 1;
                SharedPreferences.Editor sharedEditor = CommonUtil.getJdSharedPreferences().edit();
                // A fresh object holds only this module's count, so the write replaces every other
                // module's entry. For example, {A:3} incremented for B becomes {B:1}. commit()
                // writes before returning.
                JSONObject timesObject = new JSONObject();
                timesObject.put(moduleId, times);
                sharedEditor.putString("home_floor_times", timesObject.toString());
                sharedEditor.commit();
            } else {
                SharedPreferences.Editor sharedEditor = CommonUtil.getJdSharedPreferences().edit();
                JSONObject timesObject = new JSONObject();
                timesObject.put(moduleId, 1);
                sharedEditor.putString("home_floor_times", timesObject.toString());
                sharedEditor.commit();
            }
        } catch (JSONException e) {

        }
    }

    private boolean shouldShowFloat(String moduleId) {
        String displayTimes = CommonUtil.getJdSharedPreferences().getString("home_floor_times", "");
        try {
            // With nothing stored, the empty string makes the constructor throw. The stack trace
            // is printed and the method falls through to true, so the icon shows.
            JSONObject object = new JSONObject(displayTimes);
            int times = object.optInt(moduleId, 0);
            // The limit is inclusive. With showTimes 2, a count of 2 still shows and 3 hides. A
            // missing key reads as 0.
            if (times > showTimes) {
                return false;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return true;
    }

}
