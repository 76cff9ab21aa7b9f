/*
 * Intercepts open-app links that carry an authorization result when the fragment was opened from
 * the auth SDK. It copies the result into the fragment's oauth fields and closes the activity.
 * checkJdAuth parses the URL and delegates to handleAuthUri, whose return value tells the web view
 * whether the link was consumed.
 */
package com.weltetia.app.mall.web.cashier;

import android.net.Uri;
import android.text.TextUtils;

import com.weltetia.app.mall.CommonMFragment;
import com.weltetia.app.mall.web.FragmentHolder;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.common.widget.JDWebView;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import org.json.JSONObject;

public class JdAuthHandler extends FragmentHolder implements JDWebView.JdAuthCheck {

    public JdAuthHandler(CommonMFragment fragment) {
        super(fragment);
    }

    @Override
    public boolean checkJdAuth(String url) {
        return handleAuthUri(Uri.parse(url));
    }

    private boolean handleAuthUri(Uri uri) {
        boolean isAuthScheme = false;
        // Any open-app link in auth mode is consumed, even when its params are missing or
        // malformed.
        if (fragment.isFromAuthSdk && JumpUtil.isOpenAppScheme(uri.getScheme())) {
            String params = uri.getQueryParameter("params");
            try {
                JSONObject jsonObj = new JSONObject(params);
                JSONObjectProxy jsonObjPro = new JSONObjectProxy(jsonObj);
                String code = jsonObjPro.optString("code");
                fragment.msgcode = jsonObjPro.optString("msgcode","");
                boolean nullCode = TextUtils.isEmpty(code);
                // An empty or "-1" code is stored as "-1" with error 1; for example params
                // {"code":"abc"} yields oauthCode "abc" and error 0.
                if (nullCode || "-1".equals(code)) {
                    fragment.oauthCode = "-1";
                    fragment.oautherror = 1;
                } else {
                    fragment.oauthCode = code;
                    fragment.oautherror = 0;
                }
                ((CommonMFragment)fragment).thisActivity.finish();
            } catch (Exception e) {
                // A parse failure is reported as the same error result, and the activity still
                // closes.
                e.printStackTrace();
                fragment.oautherror = 1;
                fragment.oauthCode = "-1";
                ((CommonMFragment)fragment).thisActivity.finish();
            }
            isAuthScheme = true;
        }
        return isAuthScheme;
    }
}
