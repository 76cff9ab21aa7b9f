/*
 * Runs the comment and reply input screen. It restores a saved draft for the parent item into the
 * edit box, sends the text through CommentRequester and branches on the server's subCode: it
 * finishes with the new comment, runs a captcha round or shows a toast. CommentStateHandler keeps
 * two separate codes, statusCode for UI feedback and resultCode for outcomes that trigger more
 * work, so the same constant can mean different things in each. The captcha session id and
 * function id live in fields between responses and are reused by the verify request and by
 * submitComment. When finishWithResult closes the screen, the text is either saved as a draft or,
 * after a successful send, the draft is dropped and the new comment goes back to the caller.
 */
package com.weltetia.app.mall.faxianV2.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONObject;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxianV2.model.entity.comment.CommentEntity;
import com.weltetia.app.mall.faxianV2.model.request.CommentRequester;
import com.weltetia.app.mall.faxianV2.common.cache.CommentDraftCache;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.cleanmvp.engine.HttpGroupUtil;
import com.weltetia.common.entity.JumpEntity;
import com.weltetia.common.listui.Observable;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.ui.JDProgressBar;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.widget.custom.comment.CommentNetEntity;
import com.weltetia.common.widget.custom.comment.CommentObservableManager;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.widget.ToastUtils;

public class CommentActivity extends MyActivity {
    private SimpleDraweeView topPlaceholder;
    EditText editText;
    TextView sendTextView;
    TextView wordCountView;
    JDProgressBar jdProgressBar;
    JDDialog loginDialog;
    FrameLayout verificationLayout;
    LinearLayout verificationRefreshLayout;
    LinearLayout verificationCodeLayout;
    SimpleDraweeView verificationCodeView;
    LinearLayout loadingLayout;

    /**
     * Set back to false together with isRetrying each time handleCaptchaInfo processes a new
     * captcha info response.
     */
    boolean isVerifying;
    private CommentRequester commentRequester;
    private Observable submitObservable;
    /**
     * Read from the launching intent. Its nextPageUse.parentId keys the draft cache, and its
     * nickName and soleTag feed the hint and the returned entity, so onCreate needs the extra to
     * be present.
     */
    CommentNetEntity commentNetEntity;
    CommentStateHandler stateHandler;
    int source;
    boolean isRetrying;

    /**
     * Set to true by the SEND_SUCCESS result just before finishWithResult. That method reads it to
     * choose between saving a draft and returning the new comment, then sets it back to false.
     */
    private boolean isSuccess = false;
    /**
     * Written into the edit box by the LOADING status; a null or empty value leaves the box empty.
     */
    private String draftContent = "";
    /**
     * Body passed to sendComment by both submit methods.
     */
    String commentContent = "";

    /**
     * Captcha session id and function id. They are filled from the "captchaInfo" object of a
     * response and read by requestCaptchaVerify and submitComment.
     */
    private String captchaSid = "";
    private String captchaFunctionId = "";
    /**
     * Caps the input: the word counter shows it as the limit, and the over-length status trims the
     * text back to it.
     */
    final int maxLength = 500;
    InputMethodManager inputMethodManager;

    /**
     * With these starting values, loadComments takes the LOADING branch.
     */
    private Boolean isFirstLoad = true;
    private Boolean isLoadDisabled = false;
    private final int stateWordIndex = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters: draftContent is read before initView, and loadComments runs after it.
        // initView creates stateHandler, and the LOADING status then copies the draft into the
        // box.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xunmi_comment_popup);
        isDisposeableUnableExitAnim = true;
        Intent intent = getIntent();
        commentNetEntity = intent.getParcelableExtra("KEY_COMMENT_NETE_ENTITY");
        source = intent.getIntExtra("source_key", 0);
        // Drafts are keyed by parent id, so each parent item keeps its own unsent text across
        // openings of this screen.
        draftContent = CommentDraftCache.drafts.get(commentNetEntity.nextPageUse.parentId);
        initView();
        loadComments();
    }

    public void initView(){
        stateHandler = new CommentStateHandler();
        // The next line stretches the root layout to the full screen width and sets height -1,
        // which is MATCH_PARENT.
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        ((RelativeLayout)findViewById(R.id.xunmi_comment_layout)).setLayoutParams(new FrameLayout.LayoutParams(DPIUtil.getWidth(), -1));

        //init view
        topPlaceholder = (SimpleDraweeView) findViewById(R.id.xunmi_comment_top_placeholder);
        editText = (EditText) findViewById(R.id.xunmi_comment_edit_text);
        // Focusing the field here, together with SOFT_INPUT_STATE_VISIBLE in initWindow, opens the
        // keyboard when the screen appears.
        editText.requestFocus();
        // Inflated with no parent, so it is not attached to this screen's layout at this point.
        loadingLayout = (LinearLayout) ImageUtil.inflate(R.layout.loading, null);
        loadingLayout.setGravity(Gravity.CENTER);
        sendTextView = (TextView) findViewById(R.id.comment_send_textview);
        wordCountView = (TextView) findViewById(R.id.comment_text_view_word_count);
        // The counter starts at 0 of maxLength, formatted by the string resource.
        wordCountView.setText(getString(R.string.faxian_comment_input_status, 0, maxLength));
        jdProgressBar = (JDProgressBar) findViewById(R.id.xunmi_comment_progress_bar);
        initVerificationViews();
        // Runs after initVerificationViews because it hides verificationLayout, which must already
        // be looked up.
        initWindow();

        topPlaceholder.setOnClickListener(new TopPlaceholderClickListener(this));
        editText.getLayoutParams();
        // The watcher receives the activity and reacts to each edit of the text.
        editText.addTextChangedListener(new CommentTextWatcher(this));
        sendTextView.setOnClickListener(new SendClickListener(this));
    }

    private void initVerificationViews(){
        verificationLayout = (FrameLayout) findViewById(R.id.fl_verification_code);
        verificationRefreshLayout = (LinearLayout) findViewById(R.id.ll_verification_code_refresh);
        verificationCodeLayout = (LinearLayout) findViewById(R.id.ll_verification_code);
        verificationCodeLayout.setOnClickListener(new VerificationLayoutClickListener(this));
        verificationRefreshLayout.setOnClickListener(new VerificationRefreshClickListener(this));
        verificationCodeView = (SimpleDraweeView) findViewById(R.id.sv_verification_code);
    }

    /**
     * Chooses the first UI status. LOADING sets the hint and restores the draft; otherwise NO_DATA
     * is applied with false.
     */
    public void loadComments(){
        if(isFirstLoad && !isLoadDisabled){
            stateHandler.handleStatus(CommentStateHandler.LOADING, null);
        }else{
            stateHandler.handleStatus(CommentStateHandler.NO_DATA,false);
        }
    }

    private void initWindow() {
        topPlaceholder.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        verificationLayout.setVisibility(View.GONE);
        // ADJUST_RESIZE makes the window shrink above the keyboard instead of being covered by it,
        // and STATE_VISIBLE shows the keyboard on entry.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    //网络请求部分
    final void submitComment(String validate){
        // Used once a captcha token is available. It sets UI state 0, the same state set before
        // every outgoing request, posts a non-full-page loading view and resends with the stored
        // captchaSid and the given validate value.
        updateUiState(0);
        setLoading(false);
        getCommentRequester().sendComment(this, getSubmitObservable(), commentNetEntity, true, captchaSid, validate, commentContent, 1);
    }

    final void submitWithoutCaptcha(){
        // Sends the same request with the captcha flag false and no session or token; it neither
        // changes the UI state nor shows loading.
        getCommentRequester().sendComment(this, getSubmitObservable(), commentNetEntity, false, null, null, commentContent, 1);
    }

    final void resetSendState(){

        // State 4 is also set whenever a submit response is handled. Here it comes with a failure
        // toast, followed by the posted reset runnable.
        updateUiState(4);
        stateHandler.handleStatus(CommentStateHandler.SEND_FAILD_CAPTCHA, null);
        post(new ResetSendStateRunnable(this));
    }

    final void handleSubmitResponse(HttpResponse response){
        // Dispatches on subCode. For example, 0 gives POSITION_SELECTED and then the success
        // result, which closes the screen; 10 starts a fresh captcha; -1, -2, -3 and -483 show the
        // server message and re-request verification.
        updateUiState(4);
        JDJSONObject jsonObject = response.getFastJsonObject();
        // A response without subCode falls back to -111, which matches no branch and ends in the
        // generic send-failed toast.
        Integer subCode = jsonObject.optInt("subCode", -111);
        if (subCode == 0) {
            stateHandler.handleStatus(CommentStateHandler.POSITION_SELECTED, null);
            stateHandler.handleResult(CommentStateHandler.SEND_SUCCESS,jsonObject );
        } else if(subCode == 10){
            stateHandler.handleResult(CommentStateHandler.CAPTCHA_INFO, jsonObject);
        } else if (subCode == -1 || subCode == -2
                || subCode == -3 || subCode == -483){
            // Only -1 refreshes the captcha ids, and the current values act as defaults for
            // missing keys. The other captcha codes reuse whatever ids were stored before.
            if(subCode == -1){
                JDJSONObject jdJSONObject = jsonObject.optJSONObject("captchaInfo");
                captchaSid = jdJSONObject.optString("bsid",captchaSid);
                captchaFunctionId = jdJSONObject.optString("gwfuncId",captchaFunctionId);
            }
            stateHandler.handleResult(CommentStateHandler.CAPTCHA_VERIFY, jsonObject);
        }else if(subCode == 80) {
            //用户发表评论数过多
            stateHandler.handleStatus(CommentStateHandler.OVER_MAX_DAILY, false);
        }else if(subCode == 81){
            stateHandler.handleStatus(CommentStateHandler.CONTENT_TOO_LONG, null);
        }else if(subCode == 91){
            stateHandler.handleStatus(CommentStateHandler.NEED_BINDING_PHONE, jsonObject);
        }
        else{
            stateHandler.handleStatus(CommentStateHandler.SEND_FAILD, null);
        }
        // Posted after every branch, including the success branch, where finishWithResult has
        // already been called.
        post(new ShowResponseRunnable(this));
    }

    private Observable getSubmitObservable(){
        // Built once and reused, so the success and error listeners are subscribed a single time
        // however many sends follow.
        if(submitObservable == null){
            submitObservable = new Observable().subscribe("success", new SubmitSuccessListener(this)).subscribe("error", new SubmitErrorListener(this));
        }
        return submitObservable;
    }

    private CommentRequester getCommentRequester() {
        if (this.commentRequester == null) {
            this.commentRequester = new CommentRequester();
        }
        return commentRequester;
    }

    /**
     * Unlike the -1 branch, the ids are replaced by plain optString values with no fallback to the
     * old ones. Both retry flags are cleared before verification starts again.
     */
    private void handleCaptchaInfo(JDJSONObject jsonObject){
        JDJSONObject jdJSONObject = jsonObject.optJSONObject("captchaInfo");
        captchaFunctionId = jdJSONObject.optString("gwfuncId");
        captchaSid = jdJSONObject.optString("bsid");
        post(new CaptchaReadyRunnable(this));
        isVerifying = false;
        isRetrying = false;
        requestCaptchaVerify();
    }

    /**
     * Queues an asynchronous gateway call named by captchaFunctionId with the stored bsid.
     * CaptchaVerifyListener receives its outcome, so handleCaptchaInfo or the -1 branch must have
     * filled both ids first.
     */
    final void requestCaptchaVerify(){
        updateUiState(0);
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setHost(Configuration.getPortalHost());
        httpSetting.setFunctionId(captchaFunctionId);
        httpSetting.putJsonParam("bsid",captchaSid);
        httpSetting.setType(5000);
        httpSetting.setPriority(5000);
        httpSetting.setCacheMode(2);
        httpSetting.setEffect(0);
        httpSetting.setListener(new CaptchaVerifyListener(this));
        new HttpGroupUtil().getHttpGroupaAsynPool().add(httpSetting);
    }

    final void showCaptchaUi(){
        post(new ShowVerificationRunnable(this));
    }

    /**
     * Requests a new captcha session of type 1. The listener gets the callback so the caller can
     * continue once the session arrives.
     */
    private void requestCaptchaSession(CaptchaSessionCallback captchaSessionCallback){
        updateUiState(0);
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setHost(Configuration.getPortalHost());
        httpSetting.setFunctionId("getCaptchaSession");
        httpSetting.putJsonParam("type",1);
        httpSetting.setCacheMode(2);
        httpSetting.setEffect(0);
        httpSetting.setListener(new CaptchaSessionListener(this, captchaSessionCallback));
        new HttpGroupUtil().getHttpGroupaAsynPool().add(httpSetting);
    }

    private void setLoading(boolean isFullPage){
        // Like updateUiState, this posts a runnable instead of changing views directly, so it is
        // safe to call from the request paths.
        post(new SetLoadingRunnable(this, isFullPage));
    }

    final void updateUiState(int uiState){
        post(new SetStateRunnable(this, uiState));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and turned into the close path, so the default finish without a result
        // never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onCloseClick();
            return true;
        } else
            return super.onKeyDown(keyCode, event);
    }

    final void onCloseClick() {
        finishWithResult(null);
    }

    /**
     * Every call ends with RESULT_OK, even a plain close. The caller learns of a new comment only
     * through the KEY_COMMENT_ENTITY extra.
     */
    private void finishWithResult(JDJSONObject jDJSONObject){
        Intent intent = getIntent();
        if(!isSuccess){
            // On any non-success close the current text becomes the parent's draft, replacing the
            // previous one, even when the text is empty.
            CommentDraftCache.drafts.put(commentNetEntity.nextPageUse.parentId, editText.getText().toString());
        }else{
            if(jDJSONObject != null){
                // Expects a "comment" object in the success response. It is turned into a
                // CommentEntity, tagged with the parent's soleTag, returned to the caller and sent
                // to comment observers.
                CommentEntity newEntity = JDJSON.parseObject(jDJSONObject.optJSONObject("comment").toString(), CommentEntity.class);
                newEntity.setSoleTag(commentNetEntity.nextPageUse.soleTag);
                intent.putExtra("KEY_COMMENT_ENTITY", (java.io.Serializable) newEntity);
                CommentObservableManager.getManager().notifyAddComment(newEntity);
            }
            CommentDraftCache.drafts.remove(commentNetEntity.nextPageUse.parentId);
            isSuccess = false;
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Request code 1 re-enables the send button whatever the result code; any exception raised
        // while doing so is ignored.
        if (requestCode == 1) {
            try {
                sendTextView.setEnabled(true);
            } catch (Exception e) {}
        }
    }

    private void showLoginDialog(JumpEntity jumpEntity, String msg){
        // The dialog is built only on the first call, so later calls reuse the message and jump
        // target passed the first time.
        if(loginDialog == null){
            loginDialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(getThisActivity(), msg, "取消", "去验证");
            loginDialog.setCanceledOnTouchOutside(true);
            loginDialog.setCancelable(true);
            loginDialog.setOnLeftButtonClickListener(new DialogCancelListener(this));
            loginDialog.setOnRightButtonClickListener(new DialogVerifyListener(this, jumpEntity));
        }
        // The dialog is shown only while the activity exists and is not finishing.
        if(getThisActivity() != null && !getThisActivity().isFinishing())
            loginDialog.show();
    }

    /**
     * Lets a caller of requestCaptchaSession continue after the session response arrives.
     */
    interface CaptchaSessionCallback{
        void onCaptchaSession();

    }

    /**
     * An inner class, so it needs a live activity instance. It reads the hint resource when
     * constructed and is created in initView.
     */
    public class CommentStateHandler{
        public final static int SEND_SUCCESS = 2;
        public final static int CAPTCHA_READY = 3;
        public final static int GET_FOCUS= 4;
        public final static int POSITION_SELECTED = 6;
        public final static int SEND_FAILD = 7;
        public final static int SEND_FAILD_CAPTCHA = 8;
        public final static int SEARVE_ERR = 9;
        public final static int NO_DATA = 10;
        public final static int VALIDATE_BANNED = 11;
        public final static int CAPTCHA_VERIFY = 16;
        public final static int UMV_DAYS = 12;
        public final static int UMV_TIME = 13;
        public final static int UMV_TIMES = 14;
        public final static int OVER_MAX_DAILY = 20;
        public final static int CONTENT_TOO_LONG = 19;
        public final static int CAPTCHA_INFO = 15;
        public final static int NEED_BINDING_PHONE = 21;
        public final static int LOADING = -1;
        public int resultCode = -1;
        public int statusCode = -1;
        String hintText = CommentActivity.this.getResources().getString(R.string.discover_comment_input_hint);
        /**
         * Records the code and runs the status switch. Codes with no case there, such as
         * CAPTCHA_INFO, do nothing.
         */
        public void handleStatus(int status, Object data){
            statusCode = status;
            this.applyStatus(data);
        }
        CommentActivity getActivity() {
            return CommentActivity.this;
        }
        /**
         * Drives follow-up work rather than feedback. Only SEND_SUCCESS, CAPTCHA_INFO and
         * CAPTCHA_VERIFY have effects.
         */
        public void handleResult(int result, Object data){
            resultCode = result;
            applyResult(data);
        }

        private void applyStatus(Object data){
            switch (statusCode){
                case LOADING: {
                    // An empty nickname keeps the default hint; otherwise the hint addresses the
                    // person being replied to.
                    CommentActivity.this.editText.setHint(TextUtils.isEmpty(CommentActivity.this.commentNetEntity.nextPageUse.nickName)
                            ? hintText
                            : "回复 " + CommentActivity.this.commentNetEntity.nextPageUse.nickName + ":");
                    // restore the saved draft
                    Editable editableText = CommentActivity.this.editText.getEditableText();
                    editableText.replace(0, editableText.length(),
                            TextUtils.isEmpty(CommentActivity.this.draftContent) ? "" : CommentActivity.this.draftContent);
                    break;
                }
                case CAPTCHA_READY:
                    // Data must be a non-null Boolean because it is unboxed here; true shows a
                    // prompt asking the user to write something.
                    if((Boolean)data)
                        ToastUtils.showToast(CommentActivity.this, "说点什么吧");
                    break;
                case NO_DATA:
                    // The flag is not unboxed here; it is handed to the posted runnable.
                    Boolean isFull = (Boolean)data;
                    CommentActivity.this.post(new ApplyCommentRunnable(this, isFull));
                    break;
                case VALIDATE_BANNED:
                    ToastUtils.showToast(CommentActivity.this, "评论中包含敏感内容，改一下再发表吧~");
                    break;
                case UMV_DAYS:
                    ToastUtils.showToast(CommentActivity.this, "评论发表失败");
                    break;
                case UMV_TIME:
                    ToastUtils.showToast(CommentActivity.this, "2分钟内只能发布一次");
                    break;
                case UMV_TIMES:
                    ToastUtils.showToast(CommentActivity.this, "一天最多发表20条评论");
                    break;
                case SEND_FAILD:
                    ToastUtils.showToast(CommentActivity.this, "评论发表失败");
                    break;
                case SEND_FAILD_CAPTCHA:
                    ToastUtils.showToast(CommentActivity.this, "评论发表失败");
                    break;
                case SEND_SUCCESS: {
                    // as a status code, 2 means the input is over the maximum length
                    Editable editableText = CommentActivity.this.editText.getEditableText();
                    // The text must be at least maxLength long for this delete. For example, 520
                    // characters become delete(500, 520), leaving 500.
                    editableText.delete(maxLength, editableText.length());
                    ToastUtils.showToast(CommentActivity.this, "最多发表" + maxLength + "字哦~");
                    break;
                }
                case POSITION_SELECTED:
                    // The status is applied through a posted runnable rather than right away.
                    CommentActivity.this.post(new ApplyStatusRunnable(this));
                    break;
                case SEARVE_ERR:
                    ToastUtils.showToast("服务端维护，暂无法发表评论");
                    break;
                case CONTENT_TOO_LONG:
                    ToastUtils.showToast(CommentActivity.this, "评论内容过长");
                    break;
                case OVER_MAX_DAILY:
                    ToastUtils.showToast(CommentActivity.this, "已达今日评论数~明天再来喔");
                    break;
                case GET_FOCUS:
                    CommentActivity.this.sendTextView.setEnabled(true);
                    break;
                case NEED_BINDING_PHONE:

                    // Data must be the response object. A missing or non-object "jump" ends in the
                    // caught exception, leaves the target null and shows a toast instead of the
                    // dialog.
                    JDJSONObject jDJSONObject = (JDJSONObject)data;
                    JDJSONObject jumpJsonObject = null;
                    try{
                        jumpJsonObject = jDJSONObject.getJSONObject("jump");
                    }catch (Exception e){

                    }
                    String msg = jDJSONObject.optString("msg");
                    // An empty server message is replaced by a default text about binding a phone
                    // number.
                    if(TextUtils.isEmpty(msg)){
                        msg = "你的账号尚未绑定手机号，绑定后才能发布信息。是否取绑定手机号？";
                    }
                    if(jumpJsonObject != null){
                        JumpEntity jumpEntity = JDJSON.parseObject(jumpJsonObject.toString(), JumpEntity.class);
                        CommentActivity.this.showLoginDialog(jumpEntity, msg);
                    } else {
                        ToastUtils.showToast("你的账号尚未绑定手机号，绑定后才能发布信息。");
                    }
                    break;
            }
        }

        private void applyResult(Object data){
            switch (resultCode){
                case SEND_SUCCESS:
                    ToastUtils.showToast(CommentActivity.this, "评论发表成功");
                    CommentActivity.this.isSuccess = true;
                    // Data must be the full response, because finishWithResult reads its "comment"
                    // object.
                    CommentActivity.this.finishWithResult((JDJSONObject) data);
                    break;
                case CAPTCHA_INFO:
                    JDJSONObject jdJSONObject = (JDJSONObject)data;
                    CommentActivity.this.handleCaptchaInfo(jdJSONObject);
                    break;
                case CAPTCHA_VERIFY:
                    JDJSONObject jdjsonObject = (JDJSONObject)data;
                    ToastUtils.showToast(CommentActivity.this, jdjsonObject.optString("msg"));
                    // Shows the server's message, then verifies again with whatever captcha ids
                    // are currently stored.
                    CommentActivity.this.requestCaptchaVerify();
                    break;
            }
        }
    }
}
