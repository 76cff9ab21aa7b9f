package com.weltetia.app.mall;

import android.content.Context;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.BaseApplication;
import com.weltetia.common.BaseFrameUtil;

/**
 * 取当前页面：与 BaseFrameUtil 记录的是同一个页面（BaseActivity 在 onResume 时登记）。
 * prepare(), gs() and refreshActivity() are the forms in which callers fetch the tracker before a
 * lookup; they all give the one instance.
 */
public class ActivityTracker {
    private static final ActivityTracker instance = new ActivityTracker();

    public static ActivityTracker getInstance() {
        return instance;
    }

    public static ActivityTracker gs() {
        return instance;
    }

    public static ActivityTracker prepare() {
        return instance;
    }

    public static ActivityTracker refreshActivity() {
        return instance;
    }

    /** 当前在前台的页面，没有时为null */
    public static BaseActivity getCurrentMyActivity() {
        return BaseFrameUtil.getInstance().getCurrentMyActivity();
    }

    public BaseActivity getCurrentBaseActivity() {
        return getCurrentMyActivity();
    }

    /** 可用于打开页面的context：当前页面，没有页面时为Application（init()后取用） */
    private static Context context;

    public static void init() {
        BaseActivity activity = getCurrentMyActivity();
        context = activity != null ? activity : BaseApplication.getInstance();
    }

    public static Context getContext() {
        return context;
    }
}
