package com.weltetia.app.mall;


import com.weltetia.common.BaseActivity;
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

    /** init()时的当前页面，用于打开页面、登录和分享；没有页面时为null */
    private static BaseActivity context;

    public static void init() {
        context = getCurrentMyActivity();
    }

    public static BaseActivity getContext() {
        return context;
    }
}
