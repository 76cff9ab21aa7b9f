/*
 * Carries out the debug panel's actions on the page held by the IWebUiBinder passed in. Each
 * ClickCallBack method reads the web view, activity, entity or UI from webUiBinder at the time it
 * runs. The actions copy or show page details, switch or reload the web view, load typed URLs,
 * open an XView, or reflectively call a public method on a class in the javainterface.impl
 * package. Parsing and reflection failures are caught and printed or shown as a toast instead of
 * being thrown.
 */
package com.weltetia.common.web.uilistener.impl;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.weltetia.common.XView.XView;
import com.weltetia.common.XView.XViewEntity;
import com.weltetia.common.XView.XViewHelper;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.utils.ClipboardUtil;
import com.weltetia.common.web.BaseWebComponent;
import com.weltetia.common.web.ui.CommonMFragment;
import com.weltetia.common.web.ui.ShadowView;
import com.weltetia.common.web.ui.X5WebView;
import com.weltetia.common.web.uibinder.IWebUiBinder;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.URLParamMap;
import com.weltetia.jdsdk.widget.ToastUtils;
import com.tencent.smtt.sdk.QbSdk;

import java.lang.reflect.Method;
import java.net.URLDecoder;

public class ShadowTriggerImpl extends BaseWebComponent implements ShadowView.ClickCallBack {
    private static final String TAG = "ShadowTriggerImpl";

    public ShadowTriggerImpl(IWebUiBinder webUiBinder) {
        super(webUiBinder);
    }


    @Override
    public void onClick_copy() {
        String url = "";
        // The final URL is percent-decoded before copying; if decoding throws, url stays empty and
        // nothing is copied.
        try {
            url = URLDecoder.decode(webUiBinder.getJdWebView().getFinalUrl(), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(url)) {
            ClipboardUtil.copyAndToast(webUiBinder.getBaseActivity(), "Url", url, "Url copied to clipBoard");
        }
    }

    @Override
    public void onClick_force_sys_webview() {
        // The switch is not applied to the page already open; the toast asks the user to reopen
        // it.
        QbSdk.forceSysWebView();
        ToastUtils.shortToast("please close the page and open it again");

    }


    @Override
    public void onClick_clear_forbid_cache() {
        if (Log.D) {
            Log.d(TAG, "onClick_clear_forbid_cache");
        }
        // Cache use is turned off before the reload, so the reload itself runs without the cache.
        webUiBinder.getJdWebView().setUseCache(false);
        webUiBinder.getJdWebView().reload();
        ToastUtils.shortToast("forbid webview cache! \n reload this page ");
    }

    @Override
    public void onClick_tokenLoad(String url) {
        if (!TextUtils.isEmpty(url)) {
            try {
                Uri uri = Uri.parse(url);
                // Open-app scheme URLs start an activity, http or https URLs go to the token flow,
                // and anything else only shows an invalid-url toast.
                if (JumpUtil.isOpenAppScheme(uri.getScheme())) {
                    Intent intent = new Intent();
                    intent.setData(uri);
                    webUiBinder.getBaseActivity().startActivityNoException(intent);
                } else if (uri.getScheme() != null && (uri.getScheme().startsWith("http") || uri.getScheme().startsWith("https"))) {
                    // A fresh parameter map replaces the entity's existing one and holds only the
                    // "to" URL; gentoken runs only when the UI is a CommonMFragment.
                    webUiBinder.getWebEntity().urlMap = new URLParamMap();
                    webUiBinder.getWebEntity().urlMap.put("to", url);
                    if (webUiBinder.getUi() instanceof CommonMFragment)
                        webUiBinder.getUi().gentoken();
                } else {
                    ToastUtils.shortToast("invalid url");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick_load(String url) {
        if (!TextUtils.isEmpty(url)) {
            try {
                Uri uri = Uri.parse(url);
                if (JumpUtil.isOpenAppScheme(uri.getScheme())) {
                    Intent intent = new Intent();
                    intent.setData(uri);
                    webUiBinder.getBaseActivity().startActivityNoException(intent);
                } else if (uri.getScheme() != null && (uri.getScheme().startsWith("http") || uri.getScheme().startsWith("https"))) {
                    // Unlike the token path, the URL is loaded directly into the current web view.
                    webUiBinder.getJdWebView().loadUrl(url);
                } else {
                    ToastUtils.shortToast("invalid url");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick_xview(String url) {
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showToast("url cannot be empty!!");
        } else {
            // With no binder or activity, the XView request is dropped without any message.
            if (webUiBinder != null && webUiBinder.getBaseActivity() != null) {
                try {
                    XViewEntity xviewEntity = new XViewEntity();
                    xviewEntity.url = url;
                    // The XView opens over the current web view with the entered URL; if
                    // createXView returns null, nothing starts.
                    XView xView = XViewHelper.createXView(webUiBinder.getBaseActivity(), webUiBinder.getJdWebView(), "shadowTriggerImpl", xviewEntity, null);
                    if (xView != null) {
                        xView.startXView();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onClick_tbs_info() {
        webUiBinder.getJdWebView().getWebView();
        int tbsSDKVersion = X5WebView.getTbsSDKVersion(webUiBinder.getBaseActivity());
        int tbsVersion = QbSdk.getTbsVersion(webUiBinder.getBaseActivity());
        // usingX5 is the negation of isSystemCoreNotX5, so true means the X5 core is active.
        ToastUtils.shortToast("tbs_sdk_version: " + tbsSDKVersion
                + "    |tbs_core_version::" + tbsVersion
                + "  |usingX5:" + (!webUiBinder.getJdWebView().isSystemCoreNotX5()));
    }

    @Override
    public void onClick_ua() {
        final String ua = webUiBinder.getJdWebView().getUaInfo();
        // The user agent is read once, so the copy button copies exactly the text shown in the
        // dialog.
        final JDDialog jdDialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(webUiBinder.getBaseActivity(), ua, "copy", "cancel");
        jdDialog.setOnLeftButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardUtil.copyAndToast(webUiBinder.getBaseActivity(), "UserAgent", ua, "ua copied to clipBoard");
                jdDialog.dismiss();
            }
        });
        jdDialog.setOnRightButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jdDialog.dismiss();
            }
        });
        jdDialog.show();
    }

    @Override
    public void onClick_reload() {
        webUiBinder.getJdWebView().reload();
    }

    @Override
    public void onClick_init_logsys() {
        // Only shows a toast; nothing else is started.
        ToastUtils.showToast("该功能已移除");
    }

    /**
     * 入参为 class method param1,param2,param3
     */
    @Override
    public void onClick_js_invoke(String input) {
        if (!TextUtils.isEmpty(input)) {
            // Splitting on whitespace with a limit of 3 keeps everything after the method name as
            // one parameter string. For example, "Foo bar a, b,c" gives class Foo, method bar and
            // parameters a, b and c, so bar(String, String, String) is invoked on a new Foo.
            // Leading whitespace yields an empty class name, which makes Class.forName fail and
            // ends in the exception toast.
            String[] temp = input.split("\\s+", 3);
            if (temp != null && temp.length >= 2) {
                String className = temp[0];
                String methodName = temp[1];
                String[] methodParams = null;
                if (temp.length == 3) {
                    methodParams = temp[2].split(",\\s*");
                }
                try {
                    Class clazz = Class.forName("com.weltetia.common.web.javainterface.impl." + className);
                    // The target class needs a public constructor that takes IWebUiBinder; a new
                    // instance is built for every call.
                    Object object = clazz.getConstructor(IWebUiBinder.class).newInstance(webUiBinder);
                    // The method is looked up by parameter count only, and every argument is a
                    // String, so the target must be public and declare exactly that many String
                    // parameters.
                    if (methodParams == null || methodParams.length == 0) {
                        Method method = clazz.getMethod(methodName);
                        method.invoke(object);
                    } else if (methodParams.length == 1) {
                        Method method = clazz.getMethod(methodName, String.class);
                        method.invoke(object, methodParams[0]);
                    } else if (methodParams.length == 2) {
                        Method method = clazz.getMethod(methodName, String.class, String.class);
                        method.invoke(object, methodParams[0], methodParams[1]);
                    } else if (methodParams.length == 3) {
                        Method method = clazz.getMethod(methodName, String.class, String.class, String.class);
                        method.invoke(object, methodParams[0], methodParams[1], methodParams[2]);
                    } else {
                        ToastUtils.shortToast(webUiBinder.getBaseActivity(), "no support params >3");
                    }
                } catch (Exception e) {
                    // Missing classes, constructors or methods, and exceptions thrown by the
                    // invoked method, all end up here and are shown as a toast.
                    e.printStackTrace();
                    ToastUtils.shortToast(webUiBinder.getBaseActivity(), "invoke exception " + e.toString());
                }
            } else {
                ToastUtils.shortToast(webUiBinder.getBaseActivity(), "invalid inpu");
            }
        } else {
            ToastUtils.shortToast(webUiBinder.getBaseActivity(), "input is empty!");
        }
    }
}
