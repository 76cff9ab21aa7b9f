/*
 * Hosts the password login fragment and the face-login fragment in R.id.fragment_content. onCreate
 * opens plain login unless the FaceLoginSwitch preference is "2" or "3", face login is available
 * and a stored account exists; only then is the helper asked, through FaceLoginCheckCallback,
 * whether face login is open. Fragment switches build one FragmentTransaction kept in a field:
 * showFragmentByTag starts it, switchFragment hides, shows or adds, and commitTransaction commits
 * it and records the tag. finishWithLoginResult returns the session data to the caller once the
 * helper holds both a pin and an A2 value.
 */
package com.weltetia.app.mall.login;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.login.facelogin.FaceloginFragment;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.cleanmvp.ui.BaseFragment;
import com.weltetia.common.login.FaceLoginChecker;
import com.weltetia.common.login.PendingLoginCallbacks;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.runTimeConfig.ConfigUtil;
import com.weltetia.common.utils.StatisticsReportUtil;
import com.weltetia.common.utils.UserUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpGroupAdapter;
import com.weltetia.jdsdk.widget.ToastUtils;

public class LoginActivity extends MyActivity {

    /**
     * The transaction is shared across the switching methods and reset to null after each commit.
     */
    private FragmentManager fragmentManager = null;
    private FragmentTransaction fragmentTransaction = null;
    LoginFragment loginFragment = null;
    private FaceloginFragment faceLoginFragment = null;
    /**
     * Empty until the first commit; switchFragment uses the empty value to skip hiding on the
     * first switch.
     */
    public String currentFragmentTag = "";
    private String loginResult = "";

    /**
     * Only a result carrying this request code, RESULT_OK and data is handled in onActivityResult.
     */
    private static final int REQUEST_CODE_SMS_CHECK = 15;

    /**
     * Passed to the face-login fragment as the "userIconUrl" argument each time that fragment is
     * shown.
     */
    String userIconUrl;

    private View.OnClickListener clickListener = new LoginClickListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait is requested before the layout is inflated.
        setScreenOrientation();
        setContentView(R.layout.activity_login_new);
        bindTitleBack();
        this.fragmentManager = getSupportFragmentManager();
        String faceSwitch = ConfigUtil.getStringFromPreference("FaceLoginSwitch");
        // Each failed condition opens "login" at once and returns, so checkFaceLogin runs only
        // when all three hold.
        if ("2".equals(faceSwitch) || "3".equals(faceSwitch)) {
            if (!FaceLoginChecker.isFaceLoginAvailable()) {
                openFragment("login");
                return;
            }
            if (TextUtils.isEmpty(UserUtil.getWJLoginHelper().getUserAccount())) {
                openFragment("login");
                return;
            }
            checkFaceLogin();
        } else {
            openFragment("login");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SMS_CHECK && resultCode == RESULT_OK && data != null) {
            loginResult = data.getStringExtra("isLoginSuccess");
            // Only the exact extra "loginSuccess" switches to the login fragment, and the stored
            // result is then reset to "".
            if ("loginSuccess".equals(loginResult)) {
                openFragment("login");
                loginResult = "";
            }
        }
    }

    private void bindTitleBack() {
        findViewById(R.id.login_newtitle_back).setOnClickListener(clickListener);
        findViewById(R.id.login_title_back).setOnClickListener(clickListener);
    }

    /**
     * Drops waiting login callbacks and broadcasts the finish action to the app before leaving
     * through onTitleBack.
     */
    final void exitLogin() {
        PendingLoginCallbacks.getInstance().clear();
        JdSdk.getInstance().getApplication().sendBroadcast(new Intent("com.weltetia.action.user.activity.finish"));
        onTitleBack();
    }

    private void setScreenOrientation() {
        if (this.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    public void openFragment(String currentFragmentTag) {
        showFragmentByTag(currentFragmentTag);
    }

    private void commitTransaction(String fragmentTag) {
        // A null or empty transaction is not committed, and currentFragmentTag keeps its old
        // value.
        if (fragmentTransaction == null || fragmentTransaction.isEmpty()) {
            return;
        }
        // commitAllowingStateLoss lets the switch go through even after the activity state has
        // been saved, at the cost of that change being lost if the state is restored.
        fragmentTransaction.commitAllowingStateLoss();
        this.currentFragmentTag = fragmentTag;
        this.fragmentTransaction = null;
    }

    /**
     * Reuses a pending transaction so that hide, show and add go into one commit.
     */
    private FragmentTransaction beginTransactionIfNeeded() {
        if (fragmentTransaction == null) {
            if (fragmentManager == null) {
                fragmentManager = getSupportFragmentManager();
            }
            fragmentTransaction = fragmentManager.beginTransaction();
        }
        return fragmentTransaction;
    }



    /**
     * An added fragment is only shown; a new one is added under its tag and shown in the same
     * transaction.
     */
    private void showOrAddFragment(int containerViewId, Fragment fragment, String tag) {
        try {
            beginTransactionIfNeeded();
            if (fragment.isAdded()) {
                fragmentTransaction.show(fragment);
            } else {
                // Any exception is swallowed, and nothing is shown.
                fragmentTransaction.add(containerViewId, fragment, tag);
                fragmentTransaction.show(fragment);
            }
        } catch (Throwable e) {
        }
    }

    /**
     * Hides both fragments, including the one about to be shown; the later show in the same
     * transaction leaves the target visible. It needs fragmentTransaction to be non-null, which
     * showFragmentByTag ensures.
     */
    private void hideAllFragments(BaseFragment currentFragment) {
        if (loginFragment != null) {
            fragmentTransaction.hide(loginFragment);
        }
        if (faceLoginFragment != null) {
            fragmentTransaction.hide(faceLoginFragment);
        }
    }

    private void switchFragment(String tag, BaseFragment fragment) {
        if (currentFragmentTag != null && !currentFragmentTag.equals("")) {
            hideAllFragments(fragment);
        }
        showOrAddFragment(R.id.fragment_content, fragment, tag);
        commitTransaction(tag);
    }

    /**
     * Always begins a new transaction, replacing any uncommitted one in the field. A tag other
     * than "login" or "facelogin" leaves that empty transaction in place, and exceptions are
     * ignored.
     */
    public void showFragmentByTag(final String tag) {
        try {
            if (fragmentManager == null) {
                fragmentManager = getSupportFragmentManager();
            }
            fragmentTransaction = fragmentManager.beginTransaction();
            if (TextUtils.equals(tag, "login")) {
                if (loginFragment == null) {
                    loginFragment = new LoginFragment();
                }
                switchFragment(tag, loginFragment);
            } else if (TextUtils.equals(tag, "facelogin")) {
                if (faceLoginFragment == null) {
                    faceLoginFragment = new FaceloginFragment();
                }
                // The arguments carry the current userIconUrl on every switch; a fragment that
                // already has arguments gets them updated in place instead of replaced.
                setFragmentArguments();
                switchFragment(tag, faceLoginFragment);
            }
        } catch (Exception e) {
        }
    }

    private void setFragmentArguments() {
        // The new bundle is used only when the fragment has no arguments yet.
        Bundle bundle = new Bundle();
        bundle.putString("userIconUrl", userIconUrl);
        if (faceLoginFragment != null) {
            Bundle current = faceLoginFragment.getArguments();
            if (current != null) {
                current.putString("userIconUrl", userIconUrl);
            } else {
                faceLoginFragment.setArguments(bundle);
            }
        }
    }

    //人脸登录检测
    private void checkFaceLogin() {
        if (Log.D) {
            Log.e("LoginActivity", "checkFaceLogin begin");
        }
        // The outcome of the check is handled in FaceLoginCheckCallback.
        UserUtil.getWJLoginHelper().isOpenFaceLogin(new FaceLoginCheckCallback(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        resetState();
    }

    /**
     * Clears the cached fragments and transaction, so a later showFragmentByTag on this instance
     * creates new fragments.
     */
    private void resetState() {
        fragmentManager = null;
        fragmentTransaction = null;
        loginFragment = null;
        faceLoginFragment = null;
        currentFragmentTag = "";
    }

    /**
     * A null activity is ignored. With an empty pin or A2 only a failure toast is shown and the
     * activity stays open. Otherwise it returns username, cookie and device info with RESULT_OK,
     * finishes, then notifies pending callbacks.
     */
    public static void finishWithLoginResult(MyActivity thisActivity) {
        if (thisActivity == null) {
            return;
        }
        if (TextUtils.isEmpty(UserUtil.getWJLoginHelper().getPin()) || TextUtils.isEmpty(UserUtil.getWJLoginHelper().getA2())) {
            ToastUtils.showToast("登录失败，请重试");
        } else {
            Intent i = new Intent();
            i.putExtra("username", LoginUserBase.getLoginUserName());
            // The cookie comes from HttpGroupAdapter when that is non-empty, and falls back to
            // HttpGroup otherwise.
            if (TextUtils.isEmpty(HttpGroupAdapter.getCookie())) {
                i.putExtra("cookie", HttpGroup.getCookie());
            } else {
                i.putExtra("cookie", HttpGroupAdapter.getCookie());
            }
            i.putExtra("commonParams", StatisticsReportUtil.getDeviceInfoStr());
            thisActivity.setResult(RESULT_OK, i);
            thisActivity.finish();
            PendingLoginCallbacks.getInstance().dispatchSuccess();
        }
    }
}
