/*
 * Hosts a React Native page described entirely by the launching intent. onCreate reads a bundle
 * file path, a title, module and app names, a parameter string and a hide-title flag. It then
 * builds a ReactInstanceManager over that file with JDReactPackage and starts the named app in
 * reactRootView. That manager is the only shared state: onResume, onPause and onDestroy forward to
 * it, and onKeyUp uses it for the developer menu. Each of these checks for null first, because
 * onCreate can finish without building the manager.
 */
package com.weltetia.common.jdreactFramework.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.react.LifecycleState;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.jdreactFramework.JDReactPackage;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.widget.ToastUtils;

public class JDReactNativeCommonActivity extends MyActivity implements View.OnClickListener, DefaultHardwareBackBtnHandler {
    private static final String TAG = "JDReactNativeCommonActivity";
    //bundle的本地绝对路径
    private String bundlePath;
    //主标题
    private String reactTitle;
    //JSBundle Module Name
    private String reactBundle;
    //JSBundle App Name
    private String reactModule;
    // JSBundle Param
    private String reactParams;
    /**
     * Null when onCreate finished early, and null again after onDestroy.
     */
    private ReactInstanceManager mReactInstanceManager;
    //是否隐藏标题栏
    private boolean reactIsHidden;

    @Bind(R.id.reactRootView)
    ReactRootView reactRootView;
    @Bind(R.id.rlTop)
    RelativeLayout rlTop;
    @Bind(R.id.llBtnBack)
    SimpleDraweeView llBtnBack;
    @Bind(R.id.reactTitle)
    TextView titleText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reactnative_layout_common);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent!=null){
            // pluginPath is read with getStringExtra, and the other values come from getExtras,
            // which is null when the intent carries no extras; the other fields then stay null or
            // false.
            bundlePath = intent.getStringExtra("pluginPath");
            Bundle bundle = intent.getExtras();
            if (bundle!=null){
                reactTitle = bundle.getString("title");
                reactBundle = bundle.getString("modulename");
                reactModule = bundle.getString("appname");
                reactParams = bundle.getString("param");
                // Defaults to false, so the title bar shows unless ishidden is set.
                reactIsHidden = bundle.getBoolean("ishidden",false);
            }
        }
        // A missing or empty title leaves the layout's own text in the title view.
        if (!TextUtils.isEmpty(reactTitle)){
            titleText.setText(reactTitle);
        }

        if(reactIsHidden) {
            rlTop.setVisibility(View.GONE);

        }else {
            rlTop.setVisibility(View.VISIBLE);
        }

        // Only a null appname gets the short toast before finishing; an empty string passes this
        // check.
        if (reactModule==null){
            ToastUtils.shortToast(this,"参数缺失，无法启动");
            finish();
        }else {
            // A missing or empty pluginPath finishes the activity with no toast.
            if (!TextUtils.isEmpty(bundlePath)){
                // The JS main module name is used only with developer support on, which the
                // react_develop_flag preference controls (default false). BEFORE_RESUME holds
                // until onResume calls the manager's onResume.
                mReactInstanceManager = ReactInstanceManager.builder()
                        .setApplication(getApplication())
                        .setJSBundleFile(bundlePath)
                        .setJSMainModuleName("jsbundles/JDReactBundle")
                        .addPackage(new JDReactPackage())
                        .setUseDeveloperSupport(CommonUtil.getJdSharedPreferences().getBoolean("react_develop_flag", false))
                        .setInitialLifecycleState(LifecycleState.BEFORE_RESUME)
                        .build();
                Log.d(TAG, "mReactInstanceManager build complete");

                llBtnBack.setVisibility(View.VISIBLE);
                llBtnBack.setOnClickListener(this);

                reactRootView.setVisibility(View.VISIBLE);
                // The parameter string reaches the JavaScript app as its single prop, reactParams;
                // when the string is empty, the app starts with no initial props.
                if (!TextUtils.isEmpty(reactParams)){
                    Bundle propsBundle = new Bundle();
                    propsBundle.putString("reactParams",reactParams);

                    reactRootView.startReactApplication(mReactInstanceManager,reactModule,propsBundle);
                }else {
                    reactRootView.startReactApplication(mReactInstanceManager, reactModule, null);
                }
            }else {
                finish();
            }
        }

    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The menu key opens the developer options dialog only once a manager exists; other keys
        // go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_MENU && mReactInstanceManager != null) {
            mReactInstanceManager.showDevOptionsDialog();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key is consumed here and finishes the activity directly, so it never goes
        // through the React instance. Every other key returns false without calling the
        // superclass.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();

                return true;
            default:
                return false;
        }
    }

    /**
     * React Native calls this when JavaScript leaves a back press unhandled; it falls back to the
     * platform's default back behaviour.
     */
    @Override
    public void invokeDefaultOnBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mReactInstanceManager != null) {
            mReactInstanceManager.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(mReactInstanceManager != null){
            // Passing this twice supplies both the current activity and the hardware back-button
            // handler.
            mReactInstanceManager.onResume(this, this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llBtnBack:
                finish();

                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after the manager's onDestroy so later callbacks skip the destroyed manager.
        if (mReactInstanceManager != null) {
            mReactInstanceManager.onDestroy();
            mReactInstanceManager = null;
        }
    }


}
