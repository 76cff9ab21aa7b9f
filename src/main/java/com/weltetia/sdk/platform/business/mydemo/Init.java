/*
 * Registers DemoViewHolder with the given manager under the key "business_demo", logging the call
 * first when OKLog debug output is on.
 */
package com.weltetia.sdk.platform.business.mydemo;

import com.weltetia.sdk.oklog.OKLog;
import com.weltetia.sdk.platform.business.mydemo.floor.DemoViewHolder;
import com.weltetia.sdk.platform.manager.ViewHolderManager;

/**
 * 模块注册入口
 */
public class Init {

    public static void init(ViewHolderManager manager) {
        if (OKLog.D) OKLog.d("Init", "manager register!");
        //注册 viewholder
        manager.register("business_demo", DemoViewHolder.class);
    }
}
