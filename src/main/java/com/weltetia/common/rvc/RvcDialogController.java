/*
 * Runs a server-driven verification challenge and reacts to each server reply with toasts, dialogs
 * or a forced re-login, using one shared controller instance. start parses the parameters, builds
 * an AuthClient and calls authenticate. Later calls either refresh the challenge (refresh) or send
 * the user's answer (submitAnswer). Each call is handed a callback object built with this
 * controller and the activity. The three handle methods read a numeric code and an auth way from a
 * reply and choose the next screen; dialogs are shown by posting task objects to the activity.
 * Loading flags, challenge flags, timers and dialog references live in fields shared by all these
 * paths, and dismissAllDialogs resets the dialogs and the resend timer.
 */
package com.weltetia.common.rvc;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.rvc.common.AuthClient;
import com.jd.rvc.common.RvcSuccessListener;
import com.jd.rvc.model.AnswerRequest;
import com.jd.rvc.model.AuthCheckResult;
import com.jd.rvc.model.AuthRequest;
import com.jd.rvc.model.CheckResult;
import com.jd.rvc.model.DeviceInfo;
import com.jd.rvc.model.RefreshResult;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.R;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.rvc.view.RvcDialog4View;
import com.weltetia.common.rvc.view.RvcLayerHelper;
import com.weltetia.common.rvc.view.RvcLayerStyle1;
import com.weltetia.common.rvc.view.RvcLayerStyle2;
import com.weltetia.common.rvc.view.VendorHomeDialog;
import com.weltetia.common.ui.JDBottomDialog;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class RvcDialogController {
    public static RvcDialogController instance;

    /**
     * Lazily creates the shared instance on first call, with no synchronization; later calls
     * return the same object, so all fields below persist between verification runs.
     */
    public static RvcDialogController getInstance() {
        if (instance == null) {
            instance = new RvcDialogController();
        }
        return instance;
    }

    /**
     * Rebuilt on every start; each request method skips its call while this is still null.
     */
    private AuthClient requester;
    private AuthRequest requestParams;
    /**
     * Both activities are launched by class name string through RvcIntentUtils, not by class
     * reference.
     */
    public final String webActivityClass = "com.weltetia.app.mall.WebActivity";
    public final String loginActivityClass = "com.weltetia.app.mall.login.LoginActivity";
    /**
     * Each dialog reference is nulled by dismissAllDialogs after dismissing, so a non-null value
     * means a dialog from the current run may still be on screen.
     */
    JDBottomDialog mainBottomDialog, codeBottomDialog, captchaBottomDialog;
    JDDialog errorDialog, tipDialog, smsInputDialog;

    JDDialog negativeDialog;
    RvcDialog4View dialog4View;
    private VendorHomeDialog popupView;
    DeviceInfo deviceInfo;
    AnswerRequest authParams;
    RvcSuccessListener successListener;
    RvcLayerStyle1 layerStyle1Main, layerStyle1Captcha;
    RvcLayerStyle2 layerStyle2;
    /**
     * Each Timer is cancelled and replaced, never reused, since a cancelled java.util.Timer cannot
     * schedule new tasks.
     */
    Timer countdownTimer, buttonTimer;
    TimerTask countdownTask, buttonTimerTask;
    /**
     * Seconds left on the resend button and on the second button timer; setLoading re-enables
     * controls only once the matching counter has reached 0, and startResendTimer resets
     * altCountdown to 10.
     */
    int resendCountdown = 120, altCountdown = 10;
    /**
     * While true, updateConfirmButton changes nothing, so typing cannot re-enable a confirm button
     * during a request.
     */
    private boolean isLoading = false;
    /**
     * Set when a picture or text challenge is shown; handleInputResult puts the server's error
     * text into the hint view only while one of these is true.
     */
    private boolean pictureShown = false;
    private boolean textPromptShown = false;
    boolean silentMode = false;

    /**
     * Returns at once if any tracked dialog is still showing, so a second challenge cannot open on
     * top of a running one.
     */
    public void start(BaseActivity baseActivity, DeviceInfo deviceInfo, JSONObject params, JSONObject requestBody, RvcSuccessListener successListener, boolean silent) {
        if (isAnyDialogShowing()) {
            return;
        }
        // deviceInfo must be stored before createRvcRequester, because the new AuthClient is built
        // with it.
        this.deviceInfo = deviceInfo;
        // The same JSON object feeds both the request parameters and the answer parameters.
        setParams(params);
        this.successListener = successListener;
        requester = createRvcRequester();
        silentMode = silent;
        sendRequest(baseActivity, requestBody);
    }

    private AuthClient createRvcRequester() {
        // Uses the application context, not the activity, so the client does not hold a reference
        // to the screen.
        requester = new AuthClient(JdSdk.getInstance().getApplication().getApplicationContext(), deviceInfo);
        return requester;
    }

    private void setParams(JSONObject params) {
        requestParams = new AuthRequest();
        authParams = new AnswerRequest();
        requestParams.parse(params);
        authParams.parse(params);
    }

    /**
     * Starts the first step; the adapter receives this controller and the activity that later
     * dialogs need.
     */
    private void sendRequest(BaseActivity activity, JSONObject requestBody) {
        if (requester != null)
            requester.authenticate(new RvcCallbackAdapter(this, activity), requestBody, requestParams, authParams);
    }

    /**
     * Asks the server for a new challenge of the given auth way; the text and image views are
     * passed along so the reply can update the open dialog.
     */
    final void requestWithView(BaseActivity activity, int authWay, TextView textView, ImageView imageView) {
        if (requester != null)
            requester.refresh(new SendCallback(this, activity, authWay, textView, imageView), requestParams);
    }

    /**
     * Sends the user's answer using the parsed answer parameters; the edit text goes with the
     * callback so a wrong answer can clear it.
     */
    private void requestWithInput(BaseActivity activity, int authWay, TextView textView, EditText editText, ImageView imageView) {
        if (requester != null)
            requester.submitAnswer(new SendSuccessCallback(this, activity, authWay, textView, editText, imageView), authParams);
    }

    /**
     * Handles the reply to the first request: a numeric code picks the outcome, and for code 0 the
     * auth way picks the dialog. A null result leaves the code at -111, which falls through to the
     * generic error toast. A non-numeric code makes parseInt throw, which the catch also turns
     * into that toast.
     */
    private void handleStatusResult(BaseActivity activity, AuthCheckResult authCheckResult) {
        if (activity == null) return;
        try {
            // Both challenge flags are cleared first; only the picture and text branches below set
            // one again.
            pictureShown = false;
            textPromptShown = false;
            String sure = activity.getString(R.string.alert_comment_discuss_ok);
            String cancel = activity.getString(R.string.cancel);
            String safaCheck = activity.getResources().getString(R.string.rvc_safaCheck);
            String band = activity.getResources().getString(R.string.rvc_band);
            String commit = activity.getResources().getString(R.string.rvc_commit);
            int sw = -111;
            if (authCheckResult != null) {
                sw = Integer.parseInt(authCheckResult.getCode());
            }
            // authWay is parsed only for code 0, the one branch that uses it. A non-numeric value
            // there throws and is reported only by the generic toast in the catch.
            int sw2 = -111;
            if (sw == 0) {
                sw2 = Integer.parseInt(authCheckResult.getAuthWay());
            }
            String str = "";
            // The server message, if any, is toasted before any branch runs, whatever the code is.
            if (authCheckResult != null) {
                str = authCheckResult.getMsg();
            }
            if (!TextUtils.isEmpty(str)) {
                showToast(str);
            }
            // -1 ends the session: a prompt whose title is the server tip, or a default string
            // when the tip is empty, leads to the login screen.
            if (-1 == sw) {
                //logout
                if (authCheckResult == null) return;
                String title = authCheckResult.getTip();
                if (TextUtils.isEmpty(authCheckResult.getTip())) {
                    title = activity.getResources().getString(R.string.rvc_logoutLogin);
                }
                showLoginPrompt(activity, title, sure);
            } else if (-7 == sw) {
                //退出
                dismissAllDialogs(activity);
            } else if (-2 == sw || -3 == sw || -4 == sw || -5 == sw || -6 == sw) {
                // nothing to do for these codes
            } else if (sw == 0) {
                // Auth way 0 is handled like code -1, with the same login prompt.
                if (sw2 == 0) {
                    if (authCheckResult == null) return;
                    String title = authCheckResult.getTip();
                    if (TextUtils.isEmpty(authCheckResult.getTip())) {
                        title = activity.getResources().getString(R.string.rvc_logoutLogin);
                    }
                    showLoginPrompt(activity, title, sure);
                } else if (1 == sw2) {
                    //展示图片验证码
                    pictureShown = true;
                    String content = "";
                    if (authCheckResult != null) {
                        content = authCheckResult.getContent();
                    }
                    // The picture dialog gets an empty tip and the picture source from the content
                    // field.
                    showConfirmDialog(activity, safaCheck, activity.getResources().getString(R.string.rvc_pic_hint2), "", content, cancel, sure);
                } else if (2 == sw2) {
                    //文字验证码
                    textPromptShown = true;
                    String picStr = "";
                    String tip = "";
                    String url = "";
                    if (authCheckResult != null) {
                        picStr = authCheckResult.getContent();
                        url = authCheckResult.getUrl();
                        tip = authCheckResult.getTip();
                    }
                    // The text challenge shows the tip, a hint string, a link and the picture from
                    // content together.
                    showAuthDialog(activity, safaCheck, tip, activity.getResources().getString(R.string.rvc_pic_hint3), url, picStr, cancel, sure);
                } else if (3 == sw2) {
                    //语音验证码
                    String phone = "";
                    String info = "";
                    String url = "";
                    if (authCheckResult != null) {
                        phone = authCheckResult.getContent();
                        info = authCheckResult.getTip();
                        url = authCheckResult.getUrl();
                    }

                    // Without a phone number in content, a web dialog is opened with the server
                    // url, or with a fixed fallback page when url is empty.
                    if (TextUtils.isEmpty(phone)) {
                        showWebDialog(activity, info, cancel, band, TextUtils.isEmpty(url) ? "https://verify.example/phonevalidation/authentication.action" : url);
                    } else {
                        showBindDialog(activity, safaCheck, "", info, url, phone, commit);
                    }
                } else if (1002 == sw2) {
                    String twel = "";
                    String info = "";
                    String url = "";
                    if (authCheckResult != null) {
                        twel = authCheckResult.getContent();
                        info = authCheckResult.getTip();
                        url = authCheckResult.getUrl();
                    }
                    if (TextUtils.isEmpty(twel)) {
                        showWebDialog(activity, info, cancel, band, TextUtils.isEmpty(url) ? "https://verify.example/phonevalidation/authentication.action" : url);
                    } else {
                        String[] strings = twel.split(",");
                        if (strings.length > 1) {
                            showCaptchaDialog(activity, safaCheck, "", info, url, strings[0], strings[1], activity.getResources().getString(R.string.rvc_check));
                        } else {
                            showToast("矮油，程序出错了");
                        }
                    }
                } else if (1001 == sw2) {
                    //短信验证码
                    String phone = "";
                    String info = "";
                    String url = "";
                    if (authCheckResult != null) {
                        phone = authCheckResult.getContent();
                        info = authCheckResult.getTip();
                        url = authCheckResult.getUrl();
                    }
                    // Same rule as the voice branch: no phone number means a web dialog, otherwise
                    // an input dialog for the SMS code.
                    if (TextUtils.isEmpty(phone)) {
                        if (TextUtils.isEmpty(url)) {
                            url = "https://verify.example/phonevalidation/authentication.action";
                        }
                        // Here the fixed page stands in when the server sent no url.
                        showWebDialog(activity, info, cancel, band, url);
                    } else {
                        showVerifyDialog(activity, safaCheck, "", info, url, phone, commit);
                    }
                }
            } else {
                showToast("矮油，程序出错了");
            }
        } catch (Exception e) {
            showToast("矮油，程序出错了");
        }
    }

    /**
     * Handles the reply to a refresh. Here authWay is what the open dialog expects and authway is
     * what the server returned; when both differ for code 0, the dialogs are closed instead of
     * updated. Both code and auth way are parsed for any non-null result, so a non-numeric auth
     * way throws and ends in the generic toast.
     */
    private void handleSmsResult(BaseActivity activity, RefreshResult refreshResult, int authWay, TextView textView, ImageView imageView) {
        if (activity == null) return;
        try {
            int sw = -111, authway = -111;
            if (refreshResult != null) {
                sw = Integer.parseInt(refreshResult.getCode());
                authway = Integer.parseInt(refreshResult.getAuthWay());
            }
            pictureShown = false;
            textPromptShown = false;
            String sure = activity.getString(R.string.alert_comment_discuss_ok);
            String str = "";
            if (refreshResult != null) {
                str = refreshResult.getMsg();
            }
            // Unlike the first-step handler, -1 here closes every dialog before showing the login
            // prompt.
            if (-1 == sw) {
                dismissAllDialogs(activity);
                if (!TextUtils.isEmpty(str)) {
                    showToast(str);
                }
                if (refreshResult == null) return;
                String title = refreshResult.getTip();
                if (TextUtils.isEmpty(refreshResult.getTip())) {
                    title = activity.getResources().getString(R.string.rvc_logoutLogin);
                }
                showLoginPrompt(activity, title, sure);
            } else if (-7 == sw) {
                if (!TextUtils.isEmpty(str)) {
                    showToast(str);
                }
                dismissAllDialogs(activity);
            } else if (-2 == sw || -3 == sw || -4 == sw || -5 == sw || -6 == sw) {
                if (!TextUtils.isEmpty(str)) {
                    showToast(str);
                }
            } else if (sw == 0) {
                if (authWay != authway) {
                    showToast(activity.getString(R.string.rvc_authwayError));
                    dismissAllDialogs(activity);
                } else if (authway == 0) {
                    //logout
                    if (!TextUtils.isEmpty(str)) {
                        showToast(str);
                    }
                    if (refreshResult != null)
                        showLoginPrompt(activity, TextUtils.isEmpty(refreshResult.getTip()) ? activity.getResources().getString(R.string.rvc_logoutLogin) : refreshResult.getTip(), sure);
                } else if (1 == authway) {
                    //展示图片验证码
                    if (!TextUtils.isEmpty(str)) {
                        showToast(str);
                    }
                    pictureShown = true;
                    String picStr = "";
                    if (refreshResult != null) {
                        picStr = refreshResult.getContent();
                    }
                    if (pictureShown || textPromptShown) {
                        if (imageView != null)
                            displayImage(picStr, imageView);
                    }
                } else if (2 == authway) {
                    if (!TextUtils.isEmpty(str)) {
                        showToast(str);
                    }
                    textPromptShown = true;
                    String picStr = "";
                    String url = "";
                    if (refreshResult != null) {
                        picStr = refreshResult.getContent();
                        url = refreshResult.getUrl();
                    }
                    if (pictureShown || textPromptShown) {
                        if (imageView != null)
                            displayImage(picStr, imageView);
                    }
                } else if (3 == authway) {
                    String fumsg = activity.getResources().getString(R.string.rvc_callSuccess);
                    if (!TextUtils.isEmpty(fumsg)) {
                        showToast(fumsg);
                    }
                } else if (1001 == authway) {
                    String fumsg = activity.getResources().getString(R.string.rvc_msgSuccess);
                    if (!TextUtils.isEmpty(fumsg)) {
                        showToast(fumsg);
                    }
                } else if (1002 == authway) {
                    if (!TextUtils.isEmpty(str)) {
                        showToast(str);
                    }
                } else {
                    showSystemError(activity);
                }
            } else {
                showToast("矮油，程序出错了");
            }
        } catch (Exception e) {
            showToast("矮油，程序出错了");
        }
    }

    private void showSystemError(BaseActivity activity) {
        showToast(activity.getResources().getString(R.string.rvc_sysError));
    }

    /**
     * Handles the answer to a submitted code. An authway mismatch closes the dialogs and returns,
     * so the code below is not acted on.
     */
    private void handleInputResult(BaseActivity activity, CheckResult checkResult, TextView textView, EditText editText, ImageView imageView, int authWay) {
        try {
            int sw = -111, authway = -111;
            if (checkResult != null) {
                sw = Integer.parseInt(checkResult.getCode());
                authway = Integer.parseInt(checkResult.getAuthWay());
            }
            if (authWay != authway) {
                showToast(activity.getString(R.string.rvc_authwayError));
                dismissAllDialogs(activity);
                return;
            }
            String sure = activity.getString(R.string.alert_comment_discuss_ok);
            String msg = "";
            if (checkResult != null) {
                msg = checkResult.getMsg();
            }
            // The login prompt title comes from the message here, not from the tip as in the other
            // handlers.
            if (-1 == sw) {
                if (!TextUtils.isEmpty(msg)) {
                    showToast(msg);
                }
                if (checkResult == null) return;
                String title = checkResult.getMsg();
                if (TextUtils.isEmpty(checkResult.getMsg())) {
                    title = activity.getResources().getString(R.string.rvc_logoutLogin);
                }
                showLoginPrompt(activity, title, sure);
            } else if (-7 == sw) {
                if (!TextUtils.isEmpty(msg)) {
                    showToast(msg);
                }
                dismissAllDialogs(activity);
            } else if (-2 == sw || -5 == sw || -6 == sw) {
                if (textView != null) {
                    if (checkResult == null) return;
                    String str = checkResult.getMsg();
                    if (!TextUtils.isEmpty(str)) {
                        showToast(str);
                    }
                }
            } else if (-3 == sw || -4 == sw) {
                // wrong answer: show the hint, clear the input and fetch a new challenge
                if (checkResult != null) {
                    // The error text goes into the hint view only while a picture or text
                    // challenge is flagged as shown.
                    if ((pictureShown || textPromptShown) && textView != null) {
                        String challenge = checkResult.getErrorMsg();
                        textView.setVisibility(View.VISIBLE);
                        textView.setText(challenge);
                    }
                    if (editText != null)
                        editText.setText("");
                }
                // For picture and text challenges a wrong answer fetches a fresh challenge into
                // the same views; other auth ways only toast the message.
                if (1 == authway) {
                    requestWithView(activity, 1, textView, imageView);
                } else if (2 == authway) {
                    requestWithView(activity, 2, textView, imageView);
                }
                if (1 != authway && 2 != authway) {
                    if (checkResult != null) {
                        msg = checkResult.getMsg();
                        if (!TextUtils.isEmpty(msg)) {
                        }
                    }
                    showToast(msg);
                }
            } else if (sw == 0) {
                showToast("验证成功！");
                dismissAllDialogs(activity);
            } else {
                showToast("矮油，程序出错了");
            }
        } catch (Exception e) {
            showToast("矮油，程序出错了");
        }
    }

    final void showToast(String msg) {
        ToastUtils.shortToast(msg);
    }

    /**
     * Each show method queues a dialog task with the activity's post and does nothing when the
     * activity is null.
     */
    private void showLoginPrompt(BaseActivity baseActivity, String message, String okText) {
        if (baseActivity != null) {
            baseActivity.post(new KickOutDialogTask(this, baseActivity, message, okText));
        }
    }

    private void showWebDialog(BaseActivity baseActivity, String tip, String cancelText, String bindText, String url) {
        if (baseActivity != null) {
            baseActivity.post(new BindPhoneDialogTask(this, baseActivity, tip, cancelText, bindText, url));
        }
    }

    /**
     * An empty source does nothing. A source not starting with "http", such as one beginning with
     * two slashes, gets the "https:" scheme prepended before loading.
     */
    final void displayImage(String picStr, ImageView imageView) {
        if (!TextUtils.isEmpty(picStr)) {
            if (!picStr.startsWith("http")) {
                picStr = "https:" + picStr;
            }
            JDImageUtils.displayImage(picStr, imageView, new PicLoadingListener(this, imageView));
        }
    }

    private void showConfirmDialog(BaseActivity baseActivity, String title, String hint, String tip, String picStr, String negativeText, String positiveText) {
        if (baseActivity != null) {
            baseActivity.post(new PicDialogTask(this, baseActivity, title, hint, picStr, negativeText, positiveText, tip));
        }
    }

    private void showAuthDialog(BaseActivity baseActivity, String title, String tip, String hint, String linkUrl, String picStr, String negativeText, String positiveText) {
        if (baseActivity != null) {
            baseActivity.post(new InputDialogTask(this, baseActivity, title, tip, negativeText, positiveText, linkUrl, picStr, hint));
        }
    }

    private void showBindDialog(BaseActivity baseActivity, String title, String subtitle, String tip, String linkUrl, String phone, String positiveText) {
        if (baseActivity != null) {
            baseActivity.post(new VoiceDialogTask(this, baseActivity, title, subtitle, tip, linkUrl, phone, positiveText));
        }
    }

    private void showVerifyDialog(BaseActivity baseActivity, String title, String subtitle, String tip, String linkUrl, String phone, String positiveText) {
        if (baseActivity != null) {
            baseActivity.post(new DownMsgDialogTask(this, baseActivity, title, subtitle, tip, linkUrl, phone, positiveText));
        }
    }

    private void showCaptchaDialog(BaseActivity baseActivity, String title, String subtitle, String tip, String linkUrl, String contentFirst, String contentSecond, String positiveText) {
        if (baseActivity != null) {
            baseActivity.post(new UpMsgDialogTask(this, baseActivity, title, subtitle, tip, linkUrl, contentFirst, contentSecond, positiveText));
        }
    }

    /**
     * Hands the activity, views and type to an EditorActionListener on the edit text; editText
     * must not be null.
     */
    private void bindEditorAction(BaseActivity baseActivity, TextView textView, EditText editText, ImageView imageView, int type) {
        editText.setOnEditorActionListener(new EditorActionListener(this, editText, type, baseActivity, textView, imageView));
    }

    final void openWebPage(BaseActivity baseActivity, String url) {
        RvcIntentUtils.startWebActivity(baseActivity, url, webActivityClass);
    }

    /**
     * Clears the stored online login info first, then opens the login activity by class name.
     */
    final void logoutToLogin(BaseActivity activity) {
        LoginUserBase.logoutOnlineInfo();
        RvcIntentUtils.startActivity(activity, loginActivityClass);
    }

    /**
     * Attaches a watcher for later edits and sets the button state for the current text right
     * away.
     */
    final void addInputWatcher(EditText editText, int type) {
        editText.addTextChangedListener(new CodeTextWatcher(this, editText, type));
        updateConfirmButton(editText, type);
    }

    /**
     * Input counts as present when the trimmed text is non-empty or when no edit text is given.
     * Type 2 toggles the negative dialog's negative button; 3, 1001 and 1002 toggle the positive
     * button of the main, captcha and code bottom dialogs, with red or grey backgrounds for 3 and
     * 1001. Nothing changes while a request is loading, and other types are ignored.
     */
    final void updateConfirmButton(EditText editText, int type) {
        boolean hasInput = editText == null || !TextUtils.isEmpty(editText.getText().toString().trim());
        if (isLoading) return;
        if (hasInput) {
            if (2 == type) {
                if (negativeDialog != null) {
                    negativeDialog.negButton.setEnabled(true);
                }
            }
            if (3 == type) {
                if (layerStyle1Main != null) {
                    if (mainBottomDialog != null) {
                        mainBottomDialog.getPosButton().setBackgroundResource(R.color.c_F23030);
                        mainBottomDialog.getPosButton().setEnabled(true);
                    }
                }
            } else if (1001 == type) {
                if (layerStyle1Captcha != null) {
                    if (captchaBottomDialog != null) {
                        captchaBottomDialog.getPosButton().setEnabled(true);
                        captchaBottomDialog.getPosButton().setBackgroundResource(R.color.c_F23030);
                    }
                }
            } else if (1002 == type) {
                if (codeBottomDialog != null) {
                    codeBottomDialog.getPosButton().setEnabled(true);
                }

            }
        } else {
            if (3 == type) {
                if (layerStyle1Main != null) {
                    if (mainBottomDialog != null) {
                        mainBottomDialog.getPosButton().setBackgroundResource(R.color.c_BFBFBF);
                        mainBottomDialog.getPosButton().setEnabled(false);
                    }
                }
            } else if (1001 == type) {
                if (layerStyle1Captcha != null) {
                    if (captchaBottomDialog != null) {
                        captchaBottomDialog.getPosButton().setEnabled(false);
                        captchaBottomDialog.getPosButton().setBackgroundResource(R.color.c_BFBFBF);
                    }
                }
            } else if (1002 == type) {
                if (codeBottomDialog != null) {
                    codeBottomDialog.getPosButton().setEnabled(false);
                }

            } else if (2 == type) {
                if (negativeDialog != null) {
                    negativeDialog.negButton.setEnabled(false);
                }
            }
        }
    }

    /**
     * Locks the controls of the dialog for the given type during a request and unlocks them
     * afterwards. Loading sets isLoading, shows the spinner for types 3 and 1001, and disables the
     * confirm button. For type 1002 the code dialog must exist, as codeBottomDialog is not
     * null-checked there.
     */
    private void setLoading(BaseActivity activity, boolean loading, int type) {
        if (loading) {
            isLoading = true;
            if (3 == type) {
                if (layerStyle1Main != null) {
                    if (mainBottomDialog != null) {
                        layerStyle1Main.loadingLayout.setVisibility(View.VISIBLE);
                        mainBottomDialog.getPosButton().setEnabled(false);
                        mainBottomDialog.getPosButton().setBackgroundResource(R.color.c_BFBFBF);
                    }
                }
            } else if (1001 == type) {
                if (layerStyle1Captcha != null) {
                    if (captchaBottomDialog != null) {
                        layerStyle1Captcha.loadingLayout.setVisibility(View.VISIBLE);
                        captchaBottomDialog.getPosButton().setBackgroundResource(R.color.c_BFBFBF);
                        captchaBottomDialog.getPosButton().setEnabled(false);
                    }
                }
            } else if (1 == type) {
                if (smsInputDialog != null) {
                    smsInputDialog.posButton.setEnabled(false);
                }
            } else if (2 == type) {
                if (negativeDialog != null) {
                    negativeDialog.posButton.setEnabled(false);
                }
            } else if (1002 == type) {
                codeBottomDialog.getPosButton().setEnabled(false);
            }
        } else {
            // Clearing the flag must come before addInputWatcher below, otherwise
            // updateConfirmButton would return early and not recheck the input.
            isLoading = false;
            // Both spinners are hidden whatever the type, so a finished request of one style also
            // clears the other.
            if (layerStyle1Main != null) {
                if (layerStyle1Main.loadingLayout.getVisibility() == View.VISIBLE)
                    layerStyle1Main.loadingLayout.setVisibility(View.GONE);
            }
            if (layerStyle1Captcha != null) {
                if (layerStyle1Captcha.loadingLayout.getVisibility() == View.VISIBLE)
                    layerStyle1Captcha.loadingLayout.setVisibility(View.GONE);
            }
            if (3 == type) {
                if (layerStyle1Main != null) {
                    if (mainBottomDialog != null) {
                        mainBottomDialog.getPosButton().setBackgroundResource(R.color.c_F23030);
                        mainBottomDialog.getPosButton().setEnabled(true);
                        // Re-running the watcher setup rechecks the input, so an empty field
                        // disables the button that was just enabled.
                        addInputWatcher(layerStyle1Main.inputEdit, type);
                        // The resend button comes back only once its countdown has reached 0;
                        // while it is still counting, the countdown keeps control of the button.
                        if (resendCountdown == 0) {
                            layerStyle1Main.button.setEnabled(true);
                            layerStyle1Main.button.setTextColor(activity.getResources().getColor(R.color.c_F23030));
                            layerStyle1Main.button.setBackgroundResource(R.drawable.button_g_02);
                            layerStyle1Main.button.setText(activity.getResources().getString(R.string.rvc_getMsg));
                        }
                    }
                }
            } else if (1001 == type) {
                if (layerStyle1Captcha != null) {
                    if (captchaBottomDialog != null) {
                        captchaBottomDialog.getPosButton().setEnabled(true);
                        captchaBottomDialog.getPosButton().setBackgroundResource(R.color.c_F23030);
                        addInputWatcher(layerStyle1Captcha.inputEdit, 1001);
                        if (resendCountdown == 0) {
                            layerStyle1Captcha.button.setEnabled(true);
                            layerStyle1Captcha.button.setTextColor(activity.getResources().getColor(R.color.c_F23030));
                            layerStyle1Captcha.button.setBackgroundResource(R.drawable.button_g_02);
                            layerStyle1Captcha.button.setText(activity.getResources().getString(R.string.rvc_tip12));
                        }
                    }
                }
            } else if (1 == type) {
                if (smsInputDialog != null) {
                    smsInputDialog.posButton.setEnabled(true);
                }
            } else if (2 == type) {
                if (negativeDialog != null) {
                    negativeDialog.posButton.setEnabled(true);
                }
            } else if (1002 == type) {
                // Type 1002 re-enables its confirm button only after the ten-second timer has run
                // down.
                if (altCountdown == 0)
                    codeBottomDialog.getPosButton().setEnabled(true);
            }
        }
    }

    /**
     * Drops any earlier countdown before starting a new one, so only one task updates the button.
     * The task runs at once and then every 1000 ms on the Timer's own background thread;
     * resendCountdown is not reset here.
     */
    private void startCountdown(BaseActivity baseActivity, Button button, int type) {
        if (baseActivity != null) {
            if (countdownTask != null) {
                countdownTask.cancel();
                countdownTask = null;
            }
            if (countdownTimer != null) {
                countdownTimer.cancel();
                countdownTimer.purge();
                countdownTimer = null;
            }
            countdownTimer = new Timer();
            countdownTask = new CountdownTask(this, baseActivity, button, type);
            countdownTimer.schedule(countdownTask, 0, 1000);
        }
    }

    /**
     * Same replace-then-schedule pattern as startCountdown, but altCountdown is reset to 10 before
     * the first tick.
     */
    private void startResendTimer(BaseActivity baseActivity, Button button) {
        if (buttonTimerTask != null) {
            buttonTimerTask.cancel();
            buttonTimerTask = null;
        }
        if (buttonTimer != null) {
            buttonTimer.cancel();
            buttonTimer.purge();
            buttonTimer = null;
        }
        altCountdown = 10;
        buttonTimer = new Timer();
        buttonTimerTask = new VoiceCountdownTask(this, baseActivity, button);
        buttonTimer.schedule(buttonTimerTask, 0, 1000);
    }

    /**
     * Checks every tracked dialog and the popup; the last clause without brackets still groups
     * correctly because && binds tighter than ||.
     */
    private boolean isAnyDialogShowing() {
        return (mainBottomDialog != null && mainBottomDialog.isShowing())
                || (codeBottomDialog != null && codeBottomDialog.isShowing())
                || (captchaBottomDialog != null && captchaBottomDialog.isShowing())
                || (errorDialog != null && errorDialog.isShowing())
                || (tipDialog != null && tipDialog.isShowing())
                || (smsInputDialog != null && smsInputDialog.isShowing())
                || (negativeDialog != null && negativeDialog.isShowing())
                || popupView != null && popupView.isShowing();
    }

    /**
     * Stops the button timer, then dismisses and nulls each dialog; countdownTimer is not touched
     * here. The soft keyboard is hidden before the two input dialogs close.
     */
    final void dismissAllDialogs(BaseActivity baseActivity) {
        if (buttonTimerTask != null) {
            buttonTimerTask.cancel();
            buttonTimerTask = null;
        }
        if (buttonTimer != null) {
            buttonTimer.cancel();
            buttonTimer.purge();
            buttonTimer = null;
        }
        if (mainBottomDialog != null) {
            mainBottomDialog.dismiss();
            mainBottomDialog = null;
        }
        if (codeBottomDialog != null) {
            codeBottomDialog.dismiss();
            codeBottomDialog = null;
        }
        if (captchaBottomDialog != null) {
            captchaBottomDialog.dismiss();
            captchaBottomDialog = null;
        }
        if (errorDialog != null) {
            errorDialog.dismiss();
            errorDialog = null;
        }
        if (tipDialog != null) {
            tipDialog.dismiss();
            tipDialog = null;
        }
        if (smsInputDialog != null) {
            RvcLayerHelper.hideSoftInput(baseActivity, smsInputDialog.editText);
            smsInputDialog.dismiss();
            smsInputDialog = null;
        }
        if (negativeDialog != null) {
            // The keyboard for the negative dialog is tied to dialog4View's input field, so
            // dialog4View must be set whenever negativeDialog is.
            RvcLayerHelper.hideSoftInput(baseActivity, dialog4View.inputEdit);
            negativeDialog.dismiss();
            negativeDialog = null;
        }
        if (popupView != null) {
            popupView.dismiss();
            popupView = null;
        }
    }
}
