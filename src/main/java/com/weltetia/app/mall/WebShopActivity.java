/*
 * Loads a web page, from the webUrl extra or a built-in default, in a web view whose user agent
 * has one marker replaced, clearing cookies once per app version. Back walks the page history,
 * then opens the home screen.
 */
package com.weltetia.app.mall;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.CookieManager;

import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.web.ui.X5WebView;
import com.weltetia.jdsdk.utils.PackageInfoUtil;
import com.weltetia.jdsdk.utils.SharedPreferencesUtil;

public class WebShopActivity extends MyActivity {
    private X5WebView webView;
    private String url="https://m.shop.example";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webshop);
        String webUrl=getIntent().getStringExtra("webUrl");
        if (webUrl!=null){
            // A missing extra keeps the default address.
            url=webUrl;
        }
        initView();
    }

    private void   initView() {
        webView=(X5WebView) findViewById(R.id.shop_web);
        //替换UA中的app标识
        String  userAgent=webView.getSettings().getUserAgentString();
        if (!TextUtils.isEmpty(userAgent)){
            // Replaces every occurrence of the marker, not only the first.
            userAgent=userAgent.replace("jdapp","oldversion");
            webView.getSettings().setUserAgent(userAgent);
        }
        String  key=String.valueOf(PackageInfoUtil.getVersionCode());
        // The key includes the version code, e.g. 100_clean_cookie, so the flag defaults to true
        // after each update and cookies are cleared on that version's first open.
        if (SharedPreferencesUtil.getBoolean(key+"_clean_cookie",true)){
            //清除cookie
            CookieManager.getInstance().removeAllCookie();
            SharedPreferencesUtil.putBoolean(key+"_clean_cookie",false);
        }
        webView.loadUrl(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode==KeyEvent.KEYCODE_BACK){
            if (webView.canGoBack()){
                webView.goBack();
            }else {
                // With no history left, the home screen is shown rather than running the default
                // back handling.
                Intent   intent=new Intent(Intent.ACTION_MAIN);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addCategory(Intent.CATEGORY_HOME);
                startActivity(intent);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
