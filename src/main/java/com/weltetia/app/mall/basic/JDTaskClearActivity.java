/*
 * Page with no screen of its own: creating it forwards to the home page, and it finishes within
 * the same onCreate call.
 */
package com.weltetia.app.mall.basic;

import android.os.Bundle;

import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.app.mall.utils.MyActivity;

/**
 * 清理任务栈后的跳转页;<br>
 */
public class JDTaskClearActivity extends MyActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        //指定跳转一次首页，即可清理应用的任务栈
        CommonUtil.getInstance().gotoHomePage(this);
        // Finishing right after the jump keeps this page itself off the stack.
        finish();
    }
}
