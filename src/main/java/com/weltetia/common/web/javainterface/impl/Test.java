/*
 * Two routing test hooks that echo the router parameter. testVoid shows it in a centered toast and
 * sends it through the asynchronous callback, while test sends the same callback and also returns
 * a synchronous string.
 */
package com.weltetia.common.web.javainterface.impl;

import com.weltetia.common.web.IRouterParams;
import com.weltetia.sdk.jdtoast.ToastUtils;

public class Test {

    public static void testVoid(IRouterParams iRouterParams){
        ToastUtils.showToastInCenter(iRouterParams.getContext(),"异步callback and routerParams is "+iRouterParams.getRouterParam(), 1);
        iRouterParams.onCallBack("异步callback and routerParams is "+iRouterParams.getRouterParam());
    }

    public static String test(IRouterParams iRouterParams){
        iRouterParams.onCallBack("异步callback and routerParam is " + iRouterParams.getRouterParam());
        return "同步callback and routerParam is "+iRouterParams.getRouterParam();
    }
}
