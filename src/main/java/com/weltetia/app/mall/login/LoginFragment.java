/*
 * Runs the password login screen. It inflates the form and wires every input and link to shared
 * listener objects. The confirm button is enabled only while the visible fields are filled, and
 * the form sends the trimmed account name plus an MD5 hex digest of the password to
 * LoginUserBase.login. Results come back through callback objects built with this fragment, which
 * call its package-private methods such as setLoadingState, showToast, setVerifyPicData and
 * onLoginSuccess; most of their UI work is posted as small task objects. QQ and Weixin sign-in sit
 * beside the form, gated by runtime config and installed apps, and pass their token or code to
 * WJLoginHelper.
 */
package com.weltetia.app.mall.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Xml;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.WebActivity;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.cleanmvp.ui.BaseFragment;
import com.weltetia.common.lbs.LocManager;
import com.weltetia.common.login.PendingLoginCallbacks;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.login.SafetyManager;
import com.weltetia.common.runTimeConfig.ConfigUtil;
import com.weltetia.common.ui.JDProgressBar;
import com.weltetia.common.utils.QQLoginUtil;
import com.weltetia.common.utils.StatisticsReportUtil;
import com.weltetia.common.utils.UserUtil;
import com.weltetia.common.utils.WeixinUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.PackageInfoUtil;
import com.weltetia.jdsdk.widget.ToastUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.IOException;
import java.lang.reflect.Constructor;

import jd.wjlogin_sdk.common.WJLoginHelper;
import jd.wjlogin_sdk.common.listener.OnLoginCallback;
import jd.wjlogin_sdk.model.ClientInfo;
import jd.wjlogin_sdk.model.FailResult;
import jd.wjlogin_sdk.model.PicDataInfo;
import jd.wjlogin_sdk.model.QQTokenInfo;
import jd.wjlogin_sdk.model.WXTokenInfo;
import jd.wjlogin_sdk.util.Md5Util;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class LoginFragment extends BaseFragment {
    /**
     * Static, so it is shared by every instance; onCreateViews reassigns it from UserUtil each
     * time a view is built, and bindInputViews reads the saved account from it right after.
     */
    private static WJLoginHelper helper;
    private QQTokenInfo qqTokenInfo;
    /**
     * Hex MD5 of the raw password text, set only in doLogin just before the request; the plain
     * password is never stored in a field.
     */
    private String encryptedPassword;
    private Tencent tencent;
    private IUiListener mListener;
    MyActivity activity;
    private Animation viewInAnimation;
    Animation viewOutAnimation;
    Button confirmButton;
    TextView registerLink, findPasswordLink;
    String sUserName;
    TextView toastText;
    View toastLayout;
    private boolean isLoading = false;
    private RelativeLayout bottomLoginLayout;
    LinearLayout weixinLoginLayout, qqLoginLayout;
    ImageView nameDeleteButton, passwordDeleteButton, verifyCodeDeleteButton, verifyImage;
    EditText nameInput, passwordInput, verifyCodeInput;
    CheckBox switchCheckBox;
    PicDataInfo picDataInfo;
    boolean passwordVisible;
    /**
     * Main-thread handler used only for the delayed toast hide; onDestroy clears all of its
     * pending callbacks.
     */
    Handler handler = new Handler();
    RelativeLayout verificationLayout;
    View nameLayout, passwordHideLayout, verificationDividerLine, verificationDividerLine2;
    /**
     * -1 means no third-party login click yet. QQ and Weixin share this one timestamp, so a tap on
     * either blocks both for the next second.
     */
    private long lastThirdLoginClickTime = -1;
    /**
     * Static, so the one-second captcha refresh throttle spans all instances of this fragment.
     */
    private static long lastVerifyRefreshTime = 0L;
    /**
     * Gate for the find-password link: only a click while this is 1 opens the page, and onResume
     * puts it back to 1, so a double tap opens one page.
     */
    private int findPasswordStep = 1;
    private JDProgressBar progressBar;
    Bitmap bitmap = null;
    long lastActiveTime;
    int loginStatusCode = 0;
    int pendingAction = 0;
    /**
     * Starts at -111 and is changed only by buildTokenUrl, to 80 or 81, for the two reply codes it
     * checks.
     */
    private int replyErrorCode = -111;
    /**
     * Set in onPause and cleared in onResume, so third-party option visibility is re-checked only
     * when returning from a pause, not on the first resume.
     */
    private boolean wasPaused = false;
    /**
     * Tracks whether wxLoginReceiver is actually registered, so onDestroy unregisters only a
     * receiver that registerReceiver accepted.
     */
    private boolean receiverRegistered = false;
    /**
     * Static copy of lastActiveTime, stamped together with it when the receiver is registered and
     * on every resume.
     */
    static long sLastActiveTime;
    private BroadcastReceiver wxLoginReceiver;
    /**
     * Callback and runnable objects are built once per instance and hold this fragment, so the
     * login result paths and the toast hide act on this instance's views.
     */
    OnLoginCallback loginCallback = new LoginCallbackHandler(this);
    Runnable hideToastRunnable = new HideToastLayoutTask(this);
    String redirectUrl, findPasswordUrl;
    private Runnable backgroundTask = new ConfigLoadTask(this);
    /**
     * A single listener handles clicks for all buttons, links and layouts; it calls back into this
     * fragment's package-private methods.
     */
    private View.OnClickListener clickListener = new LoginActivityClickListener(this);

    /**
     * Builds Animation objects from an animation XML resource by walking the XML tags, like the
     * framework inflater but with its own loop.
     */
    public static class AnimationLoader {
        /**
         * Turns any parse, IO or construction failure into Resources.NotFoundException carrying
         * the hex resource id, with the original exception as its cause. The parser is closed in
         * finally on both success and failure.
         */
        public static Animation loadAnimation(Context context, int resid) throws Resources.NotFoundException {
            XmlResourceParser parser = null;
            Animation animation = null;
            try {
                parser = context.getResources().getAnimation(resid);
                animation = createAnimationFromXml(context, parser);
            } catch (XmlPullParserException ex) {
                Resources.NotFoundException rnf = new Resources.NotFoundException("Can't load animation resource ID #0x" +
                        Integer.toHexString(resid));
                rnf.initCause(ex);
                throw rnf;
            } catch (IOException ex) {
                Resources.NotFoundException rnf = new Resources.NotFoundException("Can't load animation resource ID #0x" +
                        Integer.toHexString(resid));
                rnf.initCause(ex);
                throw rnf;
            } catch (Exception ex) {
                Resources.NotFoundException rnf = new Resources.NotFoundException("Can't load animation resource ID #0x" +
                        Integer.toHexString(resid));
                rnf.initCause(ex);
                throw rnf;
            } finally {
                if (parser != null) {
                    parser.close();
                }
            }
            return animation;
        }

        /**
         * Entry for the recursive parse: top level, so no parent set, with attributes read
         * straight from the parser.
         */
        private static Animation createAnimationFromXml(Context context, XmlPullParser parser)
                throws XmlPullParserException, IOException {
            return createAnimationFromXml(context, parser, null, Xml.asAttributeSet(parser));
        }

        /**
         * Returns the last animation created at this nesting level. For a resource holding a set
         * with an alpha and a translate inside, the outer call makes the AnimationSet and
         * recurses. The inner call makes the alpha and the translate, adds each to the set and
         * returns the translate, which is ignored; the outer call then returns the set.
         */
        private static Animation createAnimationFromXml(Context context, XmlPullParser parser,
                                                        AnimationSet parent, AttributeSet attrs)
                throws XmlPullParserException, IOException {
            Animation anim = null;
            // Depth on entry, so the loop stops at the end tag that closes the current element,
            // not at an end tag of a nested child.
            final int depth = parser.getDepth();
            int type;
            // Keeps reading until the closing tag at the starting depth or the end of the
            // document; text and other non-start events are skipped.
            while (((type = parser.next()) != XmlPullParser.END_TAG || (parser.getDepth() > depth))
                    && (type != XmlPullParser.END_DOCUMENT)) {
                if (type != XmlPullParser.START_TAG) {
                    continue;
                }
                String name = parser.getName();
                // A set recurses with itself as the parent, so its children are added to it and
                // deeper sets nest the same way.
                if (name.equals("set")) {
                    anim = new AnimationSet(context, attrs);
                    createAnimationFromXml(context, parser, (AnimationSet) anim, attrs);
                } else if (name.equals("alpha")) {
                    anim = new AlphaAnimation(context, attrs);
                } else if (name.equals("scale")) {
                    anim = new ScaleAnimation(context, attrs);
                } else if (name.equals("rotate")) {
                    anim = new RotateAnimation(context, attrs);
                } else if (name.equals("translate")) {
                    anim = new TranslateAnimation(context, attrs);
                } else {
                    // Any other tag name is treated as a fully qualified class with a (Context,
                    // AttributeSet) constructor. Failure here becomes a RuntimeException, which
                    // loadAnimation wraps in NotFoundException.
                    try {
                        Class<?> animClass = Class.forName(name);
                        Constructor<?> constructor = animClass.getConstructor(
                                Context.class, AttributeSet.class);
                        anim = (Animation) constructor.newInstance(context, attrs);
                    } catch (Exception e) {
                        throw new RuntimeException("Unknown animation name: " + parser.getName()
                                + " error:" + e.getMessage());
                    }
                }
                // Children are attached only when a parent set is given; at top level the single
                // element is simply returned.
                if (parent != null) {
                    parent.addAnimation(anim);
                }
            }
            return anim;
        }
    }

    /**
     * The order matters. bindButtons and bindInputViews must run before initButtons,
     * setSwitchListener and updateLoginButtonStatus, which use those views. Animation load
     * failures are only printed, so viewInAnimation or viewOutAnimation may stay null. The
     * progress bar and the third-party layouts are bound last, so setLoadingState cannot be used
     * until this returns.
     */
    @Override
    public View onCreateViews(LayoutInflater layoutInflater, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.login_content_new, null);
        activity = (LoginActivity) getActivity();
        try {
            viewInAnimation = AnimationLoader.loadAnimation(activity, R.anim.view_in);
            viewOutAnimation = AnimationLoader.loadAnimation(activity, R.anim.view_out);
        } catch (Exception e) {
            e.printStackTrace();
        }
        helper = UserUtil.getWJLoginHelper();
        bindButtons(view);
        bindInputViews(view);
        initButtons();
        setSwitchListener();
        updateLoginButtonStatus();
        bindBottomViews(view);
        return view;
    }

    /**
     * backgroundTask runs on a new plain thread, not the main thread, so any view updates it needs
     * must be posted back.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        new Thread(backgroundTask).start();
    }

    private void bindBottomViews(View view) {
        progressBar = (JDProgressBar) view.findViewById(R.id.login_progress_bar);
        weixinLoginLayout = (LinearLayout) view.findViewById(R.id.weixin_login_layout);
        qqLoginLayout = (LinearLayout) view.findViewById(R.id.qq_login_layout);
        bottomLoginLayout = (RelativeLayout) view.findViewById(R.id.bottom_login_layout);
        verificationDividerLine2 = view.findViewById(R.id.login_divider_verification_line2);
    }

    /**
     * Called with true before password login, registration and captcha refresh, and with false to
     * undo them. It disables the form and third-party entries and shows the progress bar. It ends
     * in updateLoginButtonStatus: while loading that does nothing, and after loading it re-checks
     * the fields so the confirm button is not left enabled with an empty field.
     */
    final void setLoadingState(boolean loading) {
        if (loading) {
            isLoading = true;
            confirmButton.setEnabled(false);
            verifyImage.setEnabled(false);
            nameInput.setEnabled(false);
            passwordInput.setEnabled(false);
            nameDeleteButton.setEnabled(false);
            passwordDeleteButton.setEnabled(false);
            registerLink.setEnabled(false);
            findPasswordLink.setEnabled(false);
            weixinLoginLayout.setEnabled(false);
            qqLoginLayout.setEnabled(false);
            switchCheckBox.setEnabled(false);
            nameDeleteButton.setEnabled(false);
            passwordDeleteButton.setEnabled(false);
            progressBar.setVisibility(View.VISIBLE);
        } else {
            isLoading = false;
            progressBar.setVisibility(View.GONE);
            confirmButton.setEnabled(true);
            verifyImage.setEnabled(true);
            nameInput.setEnabled(true);
            passwordInput.setEnabled(true);
            nameDeleteButton.setEnabled(true);
            passwordDeleteButton.setEnabled(true);
            registerLink.setEnabled(true);
            findPasswordLink.setEnabled(true);
            weixinLoginLayout.setEnabled(true);
            qqLoginLayout.setEnabled(true);
            switchCheckBox.setEnabled(true);
            nameDeleteButton.setEnabled(true);
            passwordDeleteButton.setEnabled(true);
        }
        updateLoginButtonStatus();
    }

    /**
     * Registers at most once. The null check and receiverRegistered both guard it, and only
     * senders holding the app's self_broadcast permission can deliver the Weixin login broadcast.
     * Registration also stamps both activity timestamps.
     */
    private void registerWxReceiver() {
        if (wxLoginReceiver == null) {
            if (Log.D) {
                Log.i("JD_Tom", "Register broadcast.");
            }
            wxLoginReceiver = new WxResponseReceiver(this);
            if (!receiverRegistered) {
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("com.weltetia.app.mall.wxloginreceiver");
                lastActiveTime = sLastActiveTime = System.currentTimeMillis();
                activity.registerReceiver(wxLoginReceiver, intentFilter,
                        "com.weltetia.app.mall.permission.self_broadcast", null);
                receiverRegistered = true;
                if (Log.E) {
                    Log.e("JD_Tom", "RegisterReceiver");
                }
            }
        }
    }

    private void bindButtons(View view) {
        confirmButton = (Button) view.findViewById(R.id.login_comfirm_button);
        registerLink = (TextView) view.findViewById(R.id.register_link);
        findPasswordLink = (TextView) view.findViewById(R.id.login_page_find_password);
    }

    /**
     * Flips the flag and pushes it into the checkbox; the checkbox's change listener set in
     * setSwitchListener reacts to the new state.
     */
    final void togglePasswordVisible() {
        passwordVisible = !passwordVisible;
        switchCheckBox.setChecked(passwordVisible);
    }

    /**
     * Binds the input rows and the inline toast view. It then prefills the name field with the
     * account the login helper remembers, if there is one and it is non-empty, and finally
     * attaches listeners.
     */
    private void bindInputViews(View view) {
        switchCheckBox = (CheckBox) view.findViewById(R.id.login_switchBtn);
        nameInput = (EditText) view.findViewById(R.id.login_input_name);
        passwordInput = (EditText) view.findViewById(R.id.login_input_password);
        verifyCodeDeleteButton = (ImageView) view.findViewById(R.id.login_verifycode_delete);
        nameDeleteButton = (ImageView) view.findViewById(R.id.login_name_delete);
        passwordDeleteButton = (ImageView) view.findViewById(R.id.login_password_delete);
        nameLayout = view.findViewById(R.id.login_name_layout);
        verifyCodeInput = (EditText) view.findViewById(R.id.login_input_verify_input);
        verifyImage = (ImageView) view.findViewById(R.id.login_input_verify_image);
        verificationLayout = (RelativeLayout) view.findViewById(R.id.login_input_verification_layout);
        verificationDividerLine = view.findViewById(R.id.login_divider_verification_line);
        toastLayout = view.findViewById(R.id.login_toast_layout);
        toastText = (TextView) toastLayout.findViewById(R.id.register_oversea_toast_txt);
        passwordHideLayout = view.findViewById(R.id.password_hide_layout);
        passwordHideLayout.setOnClickListener(clickListener);
        if (helper != null) {
            String accountPreSave = helper.getUserAccount();
            if (!TextUtils.isEmpty(accountPreSave)) {
                nameInput.setText(accountPreSave);
            }
        }
        bindListeners();
    }


    /**
     * Text watchers and focus listeners for the three fields drive the confirm-button and
     * clear-button updates as the user types or moves focus.
     */
    private void bindListeners() {
        nameDeleteButton.setOnClickListener(clickListener);
        passwordDeleteButton.setOnClickListener(clickListener);
        verifyCodeDeleteButton.setOnClickListener(clickListener);
        nameInput.addTextChangedListener(new UserNameTextWatcher(this));
        passwordInput.addTextChangedListener(new PasswordTextWatcher(this));
        verifyCodeInput.addTextChangedListener(new CodeTextWatcher(this));
        nameInput.setOnFocusChangeListener(new UserNameFocusListener(this));
        passwordInput.setOnFocusChangeListener(new PasswordFocusListener(this));
        verifyCodeInput.setOnFocusChangeListener(new VerifyCodeFocusListener(this));
    }

    /**
     * Used by the clear buttons: empties the field and keeps focus in it so typing can continue. A
     * null field is ignored.
     */
    void clearInputAndFocus(EditText editText) {
        if (editText != null) {
            editText.setText("");
            editText.requestFocus();
        }
    }

    /**
     * Checks the fields after trimming, so a field of spaces counts as empty. The captcha field
     * counts only while it is shown on screen. The button is changed only when no request is
     * running: with name "a", password "b" and a hidden captcha it is enabled with white text,
     * while a blank password gives grey text with a small white shadow. Colors are set only while
     * the fragment is attached, because getResources needs that.
     */
    final void updateLoginButtonStatus() {
        boolean isAllEntered = true;
        if (nameInput != null && TextUtils.isEmpty(nameInput.getText().toString().trim())) {
            isAllEntered = false;
        }
        if (passwordInput != null && TextUtils.isEmpty(passwordInput.getText().toString().trim())) {
            isAllEntered = false;
        }
        if (Log.D && verifyCodeInput != null) {
            Log.d("LoginFragment", " updateLoginBtnStatus -->> isShown : " + verifyCodeInput.isShown());
        }
        if (verifyCodeInput != null && verifyCodeInput.isShown() && TextUtils.isEmpty(verifyCodeInput.getText().toString().trim())) {
            isAllEntered = false;
        }
        if (!isLoading) {
            if (isAllEntered) {
                confirmButton.setEnabled(true);
                if (isAdded()) {
                    confirmButton.setTextColor(getResources().getColor(R.color.white));
                    confirmButton.setShadowLayer(0, 0, 0, getResources().getColor(R.color.white));
                }
            } else {
                confirmButton.setEnabled(false);
                if (isAdded()) {
                    confirmButton.setTextColor(getResources().getColor(R.color.c_ADADAD));
                    confirmButton.setShadowLayer(1, 0, 2, getResources().getColor(R.color.white));
                }
            }
        }
    }

    /**
     * Shows each field's clear control only for the focused field and only when its trimmed text
     * is non-empty. For the name field the whole nameLayout is toggled rather than the delete icon
     * alone.
     */
    final void updateClearButtons() {
        if (nameInput != null && nameInput.hasFocus()) {
            if (TextUtils.isEmpty(nameInput.getText().toString().trim())) {
                nameLayout.setVisibility(View.INVISIBLE);
            } else {
                nameLayout.setVisibility(View.VISIBLE);
            }
        }
        if (passwordInput != null && passwordInput.hasFocus()) {
            if (TextUtils.isEmpty(passwordInput.getText().toString().trim())) {
                passwordDeleteButton.setVisibility(View.INVISIBLE);
            } else {
                passwordDeleteButton.setVisibility(View.VISIBLE);
            }
        }
        if (verifyCodeInput != null && verifyCodeInput.hasFocus() && verifyCodeInput.isShown()) {
            if (TextUtils.isEmpty(verifyCodeInput.getText().toString().trim())) {
                verifyCodeDeleteButton.setVisibility(View.INVISIBLE);
            } else {
                verifyCodeDeleteButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The find-password URL comes from the runtime preference "newfindpwd", or falls back to the
     * fixed passport address when that is empty. When the shared preferences are unavailable the
     * link is hidden, and findPasswordUrl stays unset.
     */
    private void initButtons() {
        confirmButton.setOnClickListener(clickListener);
        registerLink.setOnClickListener(clickListener);
        SharedPreferences preferences = CommonUtil.getJdSharedPreferences();
        if (Log.D) {
            Log.d("LoginActivity", " initBtn -->> preferences : " + preferences);
        }
        if (preferences != null) {
            String reseUrl = "";
            findPasswordUrl = ConfigUtil.getStringFromPreference("newfindpwd", "");
            if (TextUtils.isEmpty(findPasswordUrl)) {
                reseUrl = "https://passport.mall.example/cgi-bin/m/mfindpwd";
            } else {
                reseUrl = findPasswordUrl;
            }
            findPasswordUrl = reseUrl;
            if (Log.D) {
                Log.e("LoginActivity", " initBtn -->> findPdUrl : " + findPasswordUrl);
            }
        } else {
            findPasswordLink.setVisibility(View.GONE);
        }
        if (Log.D) {
            Log.d("LoginActivity", " initBtn -->> 1 : ");
        }
        findPasswordLink.setOnClickListener(clickListener);
        verifyImage.setOnClickListener(clickListener);
    }

    /**
     * Only the first click since the last resume opens the page, and it passes an empty account,
     * so the page's account parameter is blank.
     */
    final void onFindPasswordClick() {
        reportMta("NewLogin_FindPassword");
        if (findPasswordStep == 1) {
            findPasswordStep++;
            if (!TextUtils.isEmpty(findPasswordUrl)) {
                openFindPasswordPage(findPasswordUrl, "");
            }
        }
    }

    /**
     * Formats the page URL with positional arguments. The app id is a short printed with %s, the
     * client type is always "android" and show_title is always "0". The return URL is a constant
     * that is already percent-encoded, so it is not encoded again. The page opens inside the
     * activity frame and carries the launching intent's navigation flag, or 0 if it has none.
     */
    final void openFindPasswordPage(String findPdUrl, String sUserName) {
        if (Log.D) {
            Log.e("LoginFragment findPdUrl===", findPdUrl);
        }
        String userAcc = sUserName;
        short appId = UserUtil.getClientInfo().getDwAppID();
        String showTitle = "0";

        String os = "android";
        String osVer = Build.VERSION.RELEASE;
        String appClientVer = PackageInfoUtil.getVersionName();
        String devUuid = StatisticsReportUtil.readDeviceUUID();
        String formatUrl = String.format
                ("%1$s?appid=%2$s&show_title=%3$s&client_type=%4$s&os_version=%5$s&app_client_ver=%6$s&uuid=%7$s&account=%8$s&returnurl=%9$s",
                        findPdUrl, appId, showTitle, os, osVer, appClientVer, devUuid, userAcc, "https%3a%2f%2fpassport.mall.example%2fuser%2flogin.action%3fappid%3d100%26returnurl%3dregist.openApp.jdMobile%3a%2f%2fcommunication"
                );

        // The parse and logging below run only in debug builds and have no effect on the intent.
        if (Log.D) {
            Log.e("LoginFragment formatUrl===", formatUrl);
            Uri formatUri = Uri.parse(formatUrl);
            Log.e("LoginFragment formatUrl.getScheme()===", formatUri.getScheme());
            Log.e("LoginFragment formatUrl.getHost===", formatUri.getHost());
            Log.e("LoginFragmentformatUrl uri.getPath()===", formatUri.getPath());
            Log.e("LoginFragmentformmatUrl uri.getQueryParameter===", formatUri.getQueryParameter("appid"));
        }
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("url", formatUrl);
        intent.putExtra("isRegist", true);
        intent.putExtra("com.360buy:navigationDisplayFlag", activity.getIntent().getIntExtra("com.360buy:navigationDisplayFlag", 0));
        activity.startActivityInFrame(intent);
    }

    /**
     * Loading starts before the async register jump. A synchronous exception from the helper turns
     * loading off and shows a fixed error toast.
     */
    final void onRegisterClick() {
        reportMta("NewLogin_PhoneRegister");
        setLoadingState(true);
        try {
            helper.registJumpToM(new RegistJumpCallback(this));
        } catch (Exception e) {
            setLoadingState(false);
            ToastUtils.showToast("矮油，程序出错了！");
        }
    }

    /**
     * Only reply code -96 passes the result's URL on as enterprise_entry_url; any other code or a
     * null result opens the plain register page. Both launch flags are copied from the starting
     * intent, with defaults 0 and -1.
     */
    void openRegisterPage(FailResult result) {
        Intent intent = new Intent(activity, RegisterActivity.class);
        if (result != null) {
            if (result.getReplyCode() == -96) {
                String fastRegistUrl = result.getUrl();
                intent.putExtra("enterprise_entry_url", fastRegistUrl);
            }
        }
        intent.putExtra("com.360buy:navigationDisplayFlag", activity.getIntent().getIntExtra("com.360buy:navigationDisplayFlag", 0));
        intent.putExtra("com.360buy:loginResendFlag", activity.getIntent().getIntExtra("com.360buy:loginResendFlag", -1));
        activity.startActivityInFrame(intent);
    }


    /**
     * Returns true when the trimmed name is blank, which makes doLogin stop. In that case it also
     * sets an error on the field, focuses it and shows the keyboard.
     */
    private boolean checkNameInput() {
        //用户名检测
        boolean needToDoLogin = false;

        if (TextUtils.isEmpty(nameInput.getText().toString().trim().trim())) {
            nameInput.setError(activity.getApplicationContext().getString(R.string.login_user_name_error_hint));
            if (!nameInput.hasFocus()) {
                nameInput.requestFocus();
            }
            changeInputMethod(nameInput, View.VISIBLE);
            needToDoLogin = true;
        }

        return needToDoLogin;
    }

    /**
     * Returns true when the trimmed password is blank. Unlike the other checks it sets the error
     * and focus but does not open the keyboard.
     */
    private boolean checkPasswordInput() {
        //密码检测
        boolean needToDoLogin = false;
        if (TextUtils.isEmpty(passwordInput.getText().toString().trim())) {
            passwordInput.setError(activity.getApplicationContext().getString(R.string.login_user_password_hint));
            if (!passwordInput.hasFocus()) {
                passwordInput.requestFocus();
            }
            needToDoLogin = true;
        }
        return needToDoLogin;
    }


    /**
     * Applies only while the captcha row is shown; otherwise it returns false even if the field is
     * empty. It returns true when the code is blank.
     */
    private boolean checkVerifyCodeInput() {
        //验证码检测
        boolean needToDoLogin = false;
        if (verificationLayout != null && verificationLayout.isShown()) {
            if (Log.D) {
                Log.d("LoginFragment", " verificationCheck -->> in ");
            }
            if (TextUtils.isEmpty(verifyCodeInput.getText().toString().trim())) {
                verifyCodeInput.setError(activity.getApplicationContext().getString(R.string.login_user_verification_hint));
                if (!verifyCodeInput.hasFocus()) {
                    verifyCodeInput.requestFocus();
                }
                changeInputMethod(verifyCodeInput, View.VISIBLE);
                needToDoLogin = true;
            }
        }
        if (Log.D) {
            Log.d("LoginFragment", " verificationCheck -->> ");
        }
        return needToDoLogin;
    }

    /**
     * Keeps the trimmed name in sUserName; a null field leaves the previous value.
     */
    private void saveUserName() {
        if (nameInput != null) {
            sUserName = nameInput.getText().toString().trim();
        }

    }

    /**
     * The post-login work runs as a posted task rather than inline.
     */
    final void onLoginSuccess() {
        if (Log.D) {
            Log.d("LoginFragment", "LoginActivity  LoginSuccess() -->>");
        }
        post(new PostLoginTask(this));
    }

    /**
     * The checks short-circuit, so only the first empty field gets an error and focus. The
     * keyboard is hidden from the captcha field when that row is shown, otherwise from the
     * password field. The name is trimmed but the password is hashed untrimmed, so spaces around
     * it count.
     */
    final void doLogin() {
        if (checkNameInput() ||
                checkPasswordInput() ||
                checkVerifyCodeInput()) {
            return;
        }
        if (verificationLayout != null && verificationLayout.isShown()) {
            changeInputMethod(verifyCodeInput, View.GONE);
        } else {
            changeInputMethod(passwordInput, View.GONE);
        }
        sUserName = nameInput.getText().toString().trim();
        encryptedPassword = Md5Util.md5Hex(passwordInput.getText().toString());
        // picDataInfo is set only after a captcha challenge arrives through setVerifyPicData; the
        // typed code is attached to it so the retry carries the answer.
        if (picDataInfo != null) {
            String authCode = verifyCodeInput.getText().toString().trim();
            picDataInfo.setAuthCode(authCode);
        }
        // Loading is switched on only when the digest is non-empty, and the login result comes
        // back through loginCallback.
        if (encryptedPassword.length() >= 1) {
            setLoadingState(true);
            LoginUserBase.login(activity, sUserName, encryptedPassword, picDataInfo, true, true, loginCallback, true);
        }
    }

    /**
     * Shows the inline toast with the fade-in if it loaded, then hides it 1500 ms later through
     * hideToastRunnable on the fragment's handler.
     */
    final void showToastLayout() {
        toastLayout.setVisibility(View.VISIBLE);
        try {
            if (viewInAnimation != null) {
                toastLayout.startAnimation(viewInAnimation);
            }
        } catch (Exception e) {
        }
        handler.postDelayed(hideToastRunnable, 1500L);
    }

    /**
     * With an empty message it falls back to a system toast built from the generic failure
     * strings; otherwise the text appears in the inline toast layout.
     */
    final void showToast(String errorMsg) {
        if (TextUtils.isEmpty(errorMsg)) {
            ToastUtils.showToast("\n" + getString(R.string.login_fail_title) + "\n\n" + getString(R.string.login_common_error) + "\n");
        } else {
            toastText.setText(errorMsg);
            showToastLayout();
        }
    }

    /**
     * Builds "url?appid=A&token=T&returnurl=..." from the client app id and token. As a side
     * effect it maps reply code -128 to replyErrorCode 80 and -127 to 81; any other code leaves
     * replyErrorCode unchanged. The result must not be null, because its reply code is read.
     */
    final String buildTokenUrl(FailResult result, String url, String token) {
        String enUrl = String.format("%1$s?appid=%2$s&token=%3$s&returnurl=openApp.jdMobile://communication", url, UserUtil.getClientInfo().getDwAppID(), token);
        if (result.getReplyCode() == -128) {
            replyErrorCode = 80;
        } else if (result.getReplyCode() == -127) {
            replyErrorCode = 81;
        }
        if (Log.D) {
            Log.d("LoginFragment", " url=" + url);
        }
        return enUrl;
    }

    private void postUpdateVerify(int mode) {
        post(new SetViewVisibilityTask(this, mode));
    }

    /**
     * A null captcha is ignored and keeps the previous one; otherwise it is stored and showing the
     * captcha row is posted.
     */
    void setVerifyPicData(PicDataInfo picDataInfo) {
        if (picDataInfo == null) {
            return;
        }
        this.picDataInfo = picDataInfo;
        post(new ShowVerificationTask(this));
    }

    /**
     * Clicks under 1000 ms apart are ignored, but each ignored click still moves the timestamp.
     * With clicks at 0, 900 and 1800 ms, only the first refreshes, since each gap is 900. The auth
     * code is set to "0" before asking for a new image, and loading is entered only when a captcha
     * exists.
     */
    final void refreshVerifyCode() {
        reportMta("NewLogin_VerificationCode");
        long now = System.currentTimeMillis();
        // ignore clicks within one second of the previous one
        if (now - lastVerifyRefreshTime < 1000) {
            lastVerifyRefreshTime = now;
            return;
        }
        lastVerifyRefreshTime = now;
        postUpdateVerify(0);
        try {
            if (picDataInfo != null) {
                picDataInfo.setAuthCode("0");
                setLoadingState(true);
                helper.refreshImageCode(picDataInfo, new RefreshCodeCallback(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
            setLoadingState(false);
        }
    }

    final void postShow() {
        post(new HideLoadingTask(this));
    }

    /**
     * Stores the trimmed account name only when both name and password pass their blank checks;
     * the password itself is not passed on.
     */
    public void onSaveSafety() {
        if (checkNameInput() ||
                checkPasswordInput()) {
            return;
        }
        saveUserName();
        SafetyManager.saveSafety(sUserName);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        wasPaused = true;
        super.onPause();
    }

    private void setSwitchListener() {
        switchCheckBox.setOnCheckedChangeListener(new PasswordVisibilityListener(this));
    }

    /**
     * Refreshes the client area as "longitude_latitude" from the location manager. It reads two
     * one-shot values from LoginParamCache and removes them at once, so they apply to one resume
     * only. When user_need_show is "1" and the name is non-empty, the name is prefilled and the
     * password cleared. If a session already exists, the post-login task is posted.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (Log.D) {
            Log.d("LoginFragment", " onResume -->> ");
        }
        ClientInfo clientInfo = UserUtil.getWJLoginHelper().getClientInfo();
        if (clientInfo != null) {
            clientInfo.setArea(LocManager.longi + "_" + LocManager.lati);
        }
        String adUserName = LoginParamCache.getInstance().get("user_name");
        String adNeedShow = LoginParamCache.getInstance().get("user_need_show");
        LoginParamCache.getInstance().remove("user_name");
        LoginParamCache.getInstance().remove("user_need_show");
        if (!TextUtils.isEmpty(adUserName) && TextUtils.equals("1", adNeedShow)) {
            nameInput.setText(adUserName);
            passwordInput.setText("");
        }

        lastActiveTime = sLastActiveTime = System.currentTimeMillis();
        if (wasPaused) {
            updateThirdLoginVisibility();
            wasPaused = false;
        }
        CommonUtil.getInstance().isCanClick();
        findPasswordStep = 1;
        if (LoginUserBase.hasLogin()) {
            post(new PostLoginTask(this));
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException when the package is missing, so reaching the
     * next line means it is installed.
     */
    final boolean isQqInstalled() {
        boolean isInstall = false;
        try {
            activity.getPackageManager().getPackageInfo("com.tencent.mobileqq", 0);
            isInstall = true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return isInstall;
    }

    /**
     * The third-party row is hidden only when all three flags are false. Otherwise it is tagged
     * true, and a lone supported option is centered. With Weixin true, QQ false and the last flag
     * false, the Weixin entry is centered and shown and the QQ entry is hidden. With only the last
     * flag true, both entries are hidden but the row stays visible.
     */
    final void updateLoginOptions(boolean isSupportReg, boolean isSupportPassword, boolean isSupportWC, boolean isSupportQQ, boolean someConditions) {
        if (isSupportReg) {
            registerLink.setVisibility(View.VISIBLE);
        } else {
            registerLink.setVisibility(View.GONE);
        }
        if (isSupportPassword) {
            findPasswordLink.setVisibility(View.VISIBLE);
        } else {
            findPasswordLink.setVisibility(View.GONE);
        }
        if (!isSupportWC && !isSupportQQ && !someConditions) {
            weixinLoginLayout.setVisibility(View.GONE);
            qqLoginLayout.setVisibility(View.GONE);
            hideThirdLogin(true);
        } else {
            bottomLoginLayout.setTag(true);

            if (isSupportWC && !isSupportQQ) {
                weixinLoginLayout.setGravity(Gravity.CENTER);
            }
            if (isSupportQQ && !isSupportWC) {
                qqLoginLayout.setGravity(Gravity.CENTER);
            }
            setWxLoginVisible(isSupportWC);
            setQqLoginVisible(isSupportWC, isSupportQQ);
        }
    }

    /**
     * The Tencent instance and listener are created only when QQ is supported. Any throwable from
     * creation is swallowed, leaving tencent and mListener with their previous values.
     */
    private void setQqLoginVisible(boolean isSupportWC, boolean isSupportQQ) {
        if (isSupportQQ) {
            qqLoginLayout.setVisibility(View.VISIBLE);
            qqLoginLayout.setOnClickListener(clickListener);
            try {
                tencent = Tencent.createInstance("YOUR_QQ_APP_ID", JdSdk.getInstance().getApplication().getApplicationContext());
                mListener = new QQLoginListener();
            } catch (Throwable e) {
            }
            reportMta("NewLogin_QQAp");
        } else {
            qqLoginLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Showing the Weixin entry also registers the broadcast receiver that delivers the Weixin
     * login result.
     */
    private void setWxLoginVisible(boolean isSupportWC) {
        if (isSupportWC) {
            weixinLoginLayout.setVisibility(View.VISIBLE);
            reportMta("NewLogin_WXAp");
            weixinLoginLayout.setOnClickListener(clickListener);
            registerWxReceiver();
        } else {
            weixinLoginLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Recomputes both entries from config flags 3 and 4 combined with the installed-app checks. A
     * lone available option is centered, and when neither is available both are hidden. The bottom
     * row's own visibility is not touched.
     */
    private void updateThirdLoginVisibility() {
        boolean isSupportWxLogin = ConfigUtil.get(3) && isWxSupported();
        boolean isSupportQqLogin = ConfigUtil.get(4) && isQqInstalled();

        if (!isSupportQqLogin) {
            qqLoginLayout.setVisibility(View.GONE);
            if (isSupportWxLogin) {
                weixinLoginLayout.setVisibility(View.VISIBLE);
                weixinLoginLayout.setGravity(Gravity.CENTER);
            } else {
                weixinLoginLayout.setVisibility(View.GONE);
            }
        } else {
            qqLoginLayout.setVisibility(View.VISIBLE);
            if (isSupportWxLogin) {
                weixinLoginLayout.setVisibility(View.VISIBLE);
            } else {
                weixinLoginLayout.setVisibility(View.GONE);
                qqLoginLayout.setGravity(Gravity.CENTER);
            }

        }
    }

    /**
     * Sends a click event with this fragment's page name; the indexed variant sends the number as
     * a string parameter.
     */
    final void reportMta(String remark) {
        JDMtaUtils.onClick(JdSdk.getInstance().getApplication(), remark, "LoginFragment");
    }

    final void reportMtaWithIndex(String remark, int number) {
        JDMtaUtils.onClick(JdSdk.getInstance().getApplication(), remark, "LoginFragment", "" + number);
    }

    private class QQLoginListener implements IUiListener {
        @Override
        public void onCancel() {
        }

        /**
         * Acts only when the response has ret, openid and access_token. The token and openid then
         * go into a new QQTokenInfo for the helper login. Missing keys or a JSON error end
         * silently with no message.
         */
        @Override
        public void onComplete(Object arg0) {
            try {
                JSONObject jo = (JSONObject) arg0;
                if (jo.has("ret") && jo.has("openid") && jo.has("access_token")) {
                    String tencentOpenId = jo.getString("openid");
                    String accessToken = jo.getString("access_token");
                    qqTokenInfo = new QQTokenInfo();
                    qqTokenInfo.setAccessToken(accessToken);
                    qqTokenInfo.setOpenid(tencentOpenId);
                    qqLogin(qqTokenInfo);
                }
            } catch (JSONException e) {
            }
        }

        @Override
        public void onError(UiError arg0) {
            // The attachment check is needed because getResources on a detached fragment throws.
            if (isAdded()) {
                ToastUtils.showToast(getResources().getString(R.string.qqsdkerror));
            }
        }
    }

    /**
     * GONE hides the keyboard using the field's window token and VISIBLE forces it open; any other
     * flag does nothing. Exceptions are logged only in debug builds.
     */
    private void changeInputMethod(EditText editText, int flag) {
        if (editText != null) {
            try {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (flag == View.GONE) {
                    if (Log.D) {
                        Log.d("LoginFragment", " changeInputMethod -->> View.GONE imm.isActive() : ");
                    }
                    imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                } else if (flag == View.VISIBLE) {
                    if (Log.D) {
                        Log.d("LoginFragment", " changeInputMethod -->> View.VISIBLE imm.isActive() : ");
                    }
                    imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
                }
            } catch (Exception e) {
                if (Log.D) {
                    Log.d("LoginFragment", " changeInputMethod -->> Exception: ");
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only these two request codes are forwarded to the Tencent SDK with mListener; every
        // result still reaches the superclass.
        if (requestCode == 11101 || requestCode == 10102) {
            Tencent.onActivityResultData(requestCode, resultCode, data, mListener);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The event is reported on every tap, but login starts only when more than 1000 ms have passed
     * since any third-party tap. A Weixin tap at 5000 ms followed by a QQ tap at 5800 ms leaves
     * the QQ tap ignored, because 800 is not above 1000.
     */
    final void onQqLoginClick() {
        reportMta("NewLogin_QQ");
        long nowTime = System.currentTimeMillis();
        if (lastThirdLoginClickTime < 0 || (nowTime - lastThirdLoginClickTime) > 1000) {
            if (Log.D) {
                Log.i("JD_Kim", "QQ login clicked.");
            }

            QQLoginUtil.login(this, mListener);
            lastThirdLoginClickTime = nowTime;
        }
    }

    final void onWxLoginClick() {
        reportMta("NewLogin_WX");
        long nowTime = System.currentTimeMillis();
        if (lastThirdLoginClickTime < 0
                || (nowTime - lastThirdLoginClickTime) > 1000) {
            if (Log.D) {
                Log.i("JD_Tom", "Wechat login clicked.");
            }
            startWxLogin();
            lastThirdLoginClickTime = nowTime;
        }
    }

    private void qqLogin(QQTokenInfo info) {
        try {
            helper.qqLogin(info, new QqLoginCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True only when the Weixin SDK reports a support API level above 0.
     */
    final boolean isWxSupported() {
        IWXAPI wxapi = WXAPIFactory.createWXAPI(activity, "YOUR_WX_APP_ID");
        return wxapi.getWXAppSupportAPI() > 0;
    }

    /**
     * Starts the Weixin authorization with a fixed state tag; the outcome comes back later as a
     * broadcast to wxLoginReceiver.
     */
    private void startWxLogin() {
        WeixinUtil.wxLogin("jdlogin");
    }

    /**
     * isUpdate picks the update message over the not-supported message for the title. The install
     * and cancel labels go in as mText and infoText, so the dialog task receives cancel before
     * install.
     */
    private void promptInstallWeixin(boolean isUpdate) {
        if (Log.I) {
            Log.i("JD_Tom", "Prompt to dowanload wechat.");
        }
        try {
            showPromptWindow(
                    activity,
                    isUpdate ? getString(R.string.weixin_need_update) : getString(R.string.no_support_weixin),
                    activity.getResources().getString(R.string.install_weixin),
                    getString(R.string.cancel),
                    "weixin", "", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Wraps the code in a WXTokenInfo for the helper; any exception is only printed.
     */
    private void loginWithWxCode(String code) {
        if (Log.D) {
            Log.e("JD_Tom", "Login with wechat code.");
        }
        try {
            WXTokenInfo info = new WXTokenInfo();
            info.setCode(code);

            helper.wxLogin(info, new WxLoginCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the first argument is used, as the Weixin authorization code; the second is ignored.
     */
    final void onWxCodeReceived(String tk, String info) {
        if (Log.D) {
            Log.i("JD_Tom", "Wechat login success.");
        }
        loginWithWxCode(tk);
    }

    /**
     * -2 and -4 end silently. -3 shows the login_fail_net message wrapped in line breaks. -5 first
     * opens the update prompt and then, through default, still shows the plain failure title. For
     * example, -5 leads to both a dialog and a short toast.
     */
    final void onWxLoginFailed(int errCode) {
        if (Log.D) {
            Log.i("JD_Tom", "Wechat login failed.");
        }
        String errMsg = null;
        if (errCode == -5) {
            promptInstallWeixin(true);
        }

        switch (errCode) {
            case -2:
            case -4:
                return;
            case -3:
                errMsg = "\n" + getString(R.string.login_fail_title) + "\n\n" + getString(R.string.login_fail_net) + "\n";
                break;

            default:
                errMsg = getString(R.string.login_fail_title);
                break;
        }

        ToastUtils.shortToast(errMsg);
    }

    /**
     * Appends the app id, token key and a succcb callback to the bind URL, then opens it in the
     * in-app web page.
     */
    final void openBindPage(String thirdLoginUrl, String tokenkey) {
        if (Log.D) {
            Log.d("JD_Tom", "url: " + thirdLoginUrl);
            Log.d("进入绑定页面：", "url: " + thirdLoginUrl);
        }
        String url = String.format("%1$s?appid=%2$s&token=%3$s&succcb=openApp.jdMobile://communication", thirdLoginUrl, UserUtil.getClientInfo().getDwAppID(), tokenkey);
        openWebPage(url);
    }

    final void openWebPage(String url) {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("com.360buy:navigationDisplayFlag", activity.getIntent().getIntExtra("com.360buy:navigationDisplayFlag", 0));
        activity.startActivityInFrame(intent);
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Unregisters the receiver only if it was registered, and catches any throwable so teardown
     * goes on. It then recycles the bitmap once and drops all pending handler callbacks, so the
     * delayed toast hide cannot run after the view is gone.
     */
    @Override
    public void onDestroy() {
        if (Log.D) {
            Log.e("JD_Tom", "OnDestroy");
        }
        try {
            if (wxLoginReceiver != null && receiverRegistered) {
                activity.unregisterReceiver(wxLoginReceiver);
                wxLoginReceiver = null;
                receiverRegistered = false;
            }
        } catch (Throwable e) {
            if (Log.E) {
                Log.e("LoginFragment", " -->>onDestroy " + e);
                e.printStackTrace();
            }
        }
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    private void hideThirdLogin(boolean flag) {
        if (Log.D) {
            Log.d("LoginFragment", " hideAllThirdLogin -->> flag : " + flag);
        }
        if (bottomLoginLayout != null) {
            if (flag) {
                bottomLoginLayout.setVisibility(View.GONE);
            } else {
                bottomLoginLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Each dialog is reported with its action index, then posted as a task so it is built from a
     * posted task rather than from the caller.
     */
    final void showOneButtonWindow(String title, String message, int action) {
        reportMtaWithIndex("NewLogin_OneButtonWindow", action);
        post(new ShowOneButtonDialogTask(this, title, message, action));
    }

    final void showPromptWindow(Context ctx, String title, String mText, String infoText, String ntag, String infoContent, int action) {
        reportMtaWithIndex("NewLogin_Window", action);
        post(new ShowTwoButtonDialogTask(this, title, infoText, mText, action, ntag, infoContent));
    }

    final void showVerifyWindow(PicDataInfo picInfo, String title, String url, String ntag, String cannelBtn, String confirmBtn, int action) {
        reportMtaWithIndex("NewLogin_Window", action);
        post(new LoginPromptRunnable(this, title, cannelBtn, confirmBtn, action, picInfo, ntag, url));
    }

    /**
     * Back clears pending login callbacks and broadcasts the finish action. It returns false, so
     * the key is never consumed here and normal back handling goes on.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            PendingLoginCallbacks.getInstance().clear();
            JdSdk.getInstance().getApplication().sendBroadcast(new Intent("com.weltetia.action.user.activity.finish"));
        }
        return false;
    }

}
