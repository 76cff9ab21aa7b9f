package com.weltetia.app.mall.utils;

import android.widget.Button;

import com.weltetia.common.BaseActivity;

/**
 * 商城界面的基类。
 * The life cycle, HttpGroup access, posting, dialogs and navigation in frames that every screen
 * uses live in com.weltetia.common.BaseActivity, which the common modules call; this class is the
 * type by which the app's own screens, fragments and plug-in inflaters know a screen of the mall
 * (for example PlugInflateUtil accepts only a MyActivity context).
 */
public class MyActivity extends BaseActivity {

    /**
     * 确认类按钮的可用状态（为 null 时不处理）；网络线程上的回调也调用它，所以交给界面线程
     */
    public void updateButtonEnable(final Button button, final boolean enable) {
        if (button != null) {
            post(new Runnable() {
                public void run() {
                    button.setEnabled(enable);
                }
            });
        }
    }
}
