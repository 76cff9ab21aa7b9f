/*
 * Decides whether the home page's floating icon should appear, using a per-module display count
 * kept in shared preferences, then loads its image and turns a tap on it into a jump. init binds
 * the fragment, model and view, bumps the stored count when the module changed or the caller asks,
 * checks the count against the model's limit in shouldShow, and only then calls initData. The
 * count is saved as a JSON string under HOME_FLOAT_TIMES. Every caller shares the fields through
 * the single instance returned by getFloatViewInstance.
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.weltetia.app.mall.home.JDHomeFragment;
import com.weltetia.app.mall.home.floor.config.FloorJumpUtil;
import com.weltetia.app.mall.home.floor.xview.HomeImageLoader;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.common.entity.HomeFloorNewModel;
import com.weltetia.common.entity.JumpEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class DragFloatView {
    JDHomeFragment fragment;
    int mUpY;
    int mDownY;
    String floatImgUrl;
    DragImageView view;
    int mDownX, mUpX;
    HomeFloorNewModel model;
    private String lastModuleId = "";
    private int showTimes = 2;

    private static DragFloatView floatViewInstance;

    private DragFloatView() {

    }

    /**
     * Synchronized so two threads making the first call at once cannot each create an instance.
     */
    public synchronized static DragFloatView getFloatViewInstance() {
        if (floatViewInstance == null) {
            floatViewInstance = new DragFloatView();
        }
        return floatViewInstance;
    }

    /**
     * needShow only matters when the module id is unchanged or no module has been seen yet; for
     * example, a first call with needShow false leaves the count untouched.
     */
    public void init(JDHomeFragment fragment, HomeFloorNewModel model, DragImageView view, boolean needShow) {
        this.fragment = fragment;
        this.model = model;
        this.view = view;
        // 视图离开窗口后不再持有页面和视图
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                if (DragFloatView.this.view == v) {
                    DragFloatView.this.fragment = null;
                    DragFloatView.this.view = null;
                }
            }
        });
        // This limit is compared in shouldShow: with a value of 2, stored counts 1 and 2 show the
        // icon and 3 hides it.
        showTimes = model.floatIconDisplay;
        // 如果当前moduleId和之前的不同，直接加一次次数，否则向外部申请是否加次数
        if(!TextUtils.isEmpty(lastModuleId) && !lastModuleId.equals(model.moduleId)){
            addFloatTime(model.moduleId);
        } else if(needShow){
            addFloatTime(model.moduleId);
        }
        // 如果需要显示
        if (shouldShow(model.moduleId)) {
            view.setVisibility(View.VISIBLE);
            initData();
        } else {
            view.setVisibility(View.GONE);
        }
        // 最终，都要保存
        lastModuleId = model.moduleId;
    }

    public void initData() {
        floatImgUrl = model.img;

        if ("".equals(floatImgUrl)) {
            view.setVisibility(View.GONE);
        } else {
            // Copied into locals so the touch listener and the posted runnable keep their
            // references after the detach listener clears the fields.
            final JDHomeFragment fragment = this.fragment;
            final DragImageView view = this.view;

            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            mDownX = (int) event.getX();
                            mDownY = (int) event.getY();
                            break;
                        case MotionEvent.ACTION_UP:
                            mUpX = (int) event.getX();
                            mUpY = (int) event.getY();
                            // treat as a click only if the finger moved at most 10px
                            if (mUpX >= mDownX - 10 && mUpX <= mDownX + 10) {
                                if (mUpY >= mDownY - 10 && mUpY <= mDownY + 10) {
                                    JumpEntity jump = model.getJump();
                                    if (jump != null) {
                                        String srv = jump.getSrv();
                                        FloorJumpUtil.jumpAndReport(fragment.thisActivity, fragment, srv, model.param, "Home_FloatingFloor", jump);
                                    }
                                }
                            }
                            break;
                    }

                    // Returning false leaves the event unconsumed, so other touch handling on the
                    // view still gets it.
                    return false;
                }
            });
            // The image load and the switch to visible run in a posted runnable, after the touch
            // listener is set.
            fragment.thisActivity.post(new Runnable() {
                @Override
                public void run() {
                    HomeImageLoader.displayImageWithOptions(view, floatImgUrl, false, true, null);
                    view.setVisibility(View.VISIBLE);
                }
            });
        }


    }

    public static final String HOME_FLOAT_TIMES = "home_floor_times";

    /**
     * Reads the stored JSON, takes this module's count (0 if absent) and adds one. It then writes
     * back a new object holding only that entry, so counts for other modules are dropped. A parse
     * failure leaves the stored value unchanged, and commit writes synchronously.
     */
    public void addFloatTime(String moduleId) {
        String count = CommonUtil.getJdSharedPreferences().getString(HOME_FLOAT_TIMES, "");
        try {
            if (!TextUtils.isEmpty(count)) {
                JSONObject object = new JSONObject(count);
                int cnt = object.optInt(moduleId, 0);
                cnt++;
                SharedPreferences.Editor editor = CommonUtil.getJdSharedPreferences().edit();
                JSONObject nObject = new JSONObject();
                nObject.put(moduleId, cnt);
                editor.putString(HOME_FLOAT_TIMES, nObject.toString());
                editor.commit();
            } else {
                SharedPreferences.Editor editor = CommonUtil.getJdSharedPreferences().edit();
                JSONObject object = new JSONObject();
                object.put(moduleId, 1);
                editor.putString(HOME_FLOAT_TIMES, object.toString());
                editor.commit();
            }
        } catch (JSONException e) {
        }

    }


    /**
     * When nothing is stored or the value fails to parse, the JSONException path falls through to
     * return true, so the icon shows.
     */
    private boolean shouldShow(String moduleId) {
        String count = CommonUtil.getJdSharedPreferences().getString(HOME_FLOAT_TIMES, "");
        int num = 0;
        try {
            JSONObject object = new JSONObject(count);
            num = object.optInt(moduleId, 0);
            if (num > showTimes)
                return false;
            else
                return true;

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return true;
    }


}
