/*
 * A comment composer that reads its target ids from the launch intent, restores any saved draft
 * and can page existing comments in below the input box. Tapping send checks the text, then hands
 * it to CommentSender along with an Observable. That Observable's "success" and "error"
 * subscribers route the reply into handleCommentResponse or onNetworkError. Server sub-codes
 * become numbered display and result states on CommentStateHandler, which shows toasts, re-enables
 * the send button, starts the captcha flow or finishes with the new comment. finish is called only
 * from finishWithResult, which either saves the unsent text as a draft under parentId or clears
 * that draft and returns the posted comment.
 */
package com.weltetia.app.mall.mobileChannel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.framework.json.JDJSON;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.entity.CommentItem;
import com.weltetia.app.mall.faxianV2.common.cache.CommentDraftCache;
import com.weltetia.app.mall.faxianV2.common.comment.CommentCenter;
import com.weltetia.app.mall.faxianV2.model.entity.comment.CommentEntity;
import com.weltetia.app.mall.faxianV2.model.entity.comment.CommentMessenger;
import com.weltetia.app.mall.faxianV2.presenter.comment.CommentSender;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.cleanmvp.engine.HttpGroupUtil;
import com.weltetia.common.entity.JumpEntity;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.listui.Observable;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.ui.JDProgressBar;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.MySimpleAdapter;
import com.weltetia.common.utils.NextPageLoader;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.util.ArrayList;

import org.json.JSONObject;

public class CommentActivity extends MyActivity {
    /**
     * Drives the live character counter and the truncation in handleDisplayState case 2; the send
     * handler truncates with a literal 500 that matches this value.
     */
    private final int maxCommentLength = 500; //可输入的评论最大字数
    private final int maxContentLines = 5;
    private final int jumpRequestCode = 1;
    private final String noMoreCommentTip = "没有更多评论了";
    private final String loadFailTip = "加载失败，点击重试一次吧";


    /**
     * 评论是否发表成功
     */
    private boolean isSuccess = false;
    /**
     * Created in initView, so loadData and every network callback depend on initView having run
     * first.
     */
    CommentStateHandler stateHandler;
    InputMethodManager inputMethodManager;
    EditText editText;
    /**
     * bizId and eventId come from the "bId" and "eId" extras and are passed unchanged to
     * CommentSender; from is copied from the messenger when one is present.
     */
    String bizId, eventId,from = "";
    private String channelId;
    private String nickName;
    /**
     * Sent as the reply target and also used as the key for CommentDraftCache, so each reply
     * target keeps its own draft.
     */
    private String parentId;
    /**
     * Copied from the CommentMessenger and stamped onto the CommentEntity returned after a
     * successful post.
     */
    private String soleTag = "";
    String pageParam = "";
    /**
     * Draft restored into the edit text by display state -1; it is null when the cache has no
     * entry for parentId.
     */
    private String draftText = "";
    private CommentMessenger commentMessenger;
    TextView wordCountView,sendButton;
    ScrollView emptyLayout,errorLayout;
    JDDialog bindPhoneDialog;
    private SimpleDraweeView topPlaceholder;
    View loadingFail,footerView;
    LinearLayout loadingLayout;
    JDProgressBar progressBar;
    /**
     * Rebuilt from scratch on every loadCommentPage call, so it only ever holds the current
     * loader.
     */
    CommentPageLoader commentPageLoader;
    CommentListView commentListView;
    TextView footerText;
    LinearLayout verificationRefreshLayout, verificationLayout;
    FrameLayout verificationFrame;
    SimpleDraweeView verificationImage;
    /**
     * When captchaChecked is true, send goes through submitCommentWithCaptcha instead of
     * submitComment; handleCaptchaInfo resets both flags whenever the server asks for a new
     * captcha.
     */
    boolean captchaChecked, captchaRetrying;


    /**
     * Row view cache stored as the convertView tag, so recycled rows skip the findViewById
     * lookups.
     */
    public static class CommentViewHolder2 {
        public ImageView avatarView;
        public String userName;
        public TextView contentView;
        public TextView replyView;
        public TextView time;
    }

    /**
     * Base page loader whose overrides do nothing or return null; loadCommentPage subclasses it
     * anonymously to supply the real parsing and adapter.
     */
    public class CommentPageLoader extends NextPageLoader {

        public CommentPageLoader(IMyActivity activity, AdapterView adapterView, View showMoreView, String functionId) {
            super(activity, adapterView, showMoreView, functionId, null);
        }

        @Override
        protected void showError() {
        }

        @Override
        protected void showEmpty(boolean isNetWorkError) {
        }

        @Override
        public void setSelection(int i) {
        }

        @Override
        protected ArrayList<?> toList(HttpGroup.HttpResponse response) {
            return null;
        }

        @Override
        protected MySimpleAdapter createAdapter(IMyActivity activity, HttpGroup httpGroup, AdapterView adapterView, ArrayList<?> list) {
            return null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Intent extras and the draft are read before loadData, because display state -1 reads
        // nickName and draftText.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xunmi_comment_popup);
        Intent data = getIntent();
        bizId = data.getStringExtra("bId");
        channelId = data.getStringExtra("channelId");
        eventId = data.getStringExtra("eId");
        nickName = data.getStringExtra("nickName");
        parentId = data.getStringExtra("parentId");
        // Optional extra; when it is absent, soleTag and from stay empty and pageParam keeps its
        // default.
        commentMessenger = (CommentMessenger) data.getSerializableExtra("comment_messenger");

        if (commentMessenger != null) {
            soleTag = commentMessenger.soleTag;
            from = commentMessenger.from;
            pageParam = commentMessenger.pageParam;
        }
        // Looked up before any view exists; a missing entry yields null, and case -1 treats that
        // as an empty box.
        draftText = CommentDraftCache.drafts.get(parentId);
        initView();
        loadData();
    }

    public void initView() {
        stateHandler = new CommentStateHandler();
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // Forces the root layout to the width reported by DPIUtil.getWidth() while filling the
        // parent vertically.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DPIUtil.getWidth(), FrameLayout.LayoutParams.MATCH_PARENT);
        ((RelativeLayout)findViewById(R.id.xunmi_comment_layout)).setLayoutParams(params);
        topPlaceholder = (SimpleDraweeView)findViewById(R.id.xunmi_comment_top_placeholder);
        editText = (EditText) findViewById(R.id.xunmi_comment_edit_text);
        editText.requestFocus();

        commentListView = (CommentListView) findViewById(R.id.xunmi_comment_list_view);
        // Lets the list hide the soft keyboard as soon as the user drags it.
        commentListView.setInputTarget(inputMethodManager, editText);

        // Used as the show-more view for the page loader, centered while a page is loading.
        loadingLayout = (LinearLayout) ImageUtil.inflate(R.layout.loading, null);
        /** 居中显示 **/
        loadingLayout.setGravity(Gravity.CENTER);

        emptyLayout = (ScrollView) findViewById(R.id.xunmi_comment_empty_layout);
        errorLayout = (ScrollView) findViewById(R.id.xunmi_comment_err_layout);

        sendButton = (TextView) findViewById(R.id.comment_send_textview);
        wordCountView = (TextView) findViewById(R.id.comment_text_view_word_count);
        wordCountView.setText(getString(R.string.faxian_comment_input_status, 0, maxCommentLength));
        progressBar = (JDProgressBar) findViewById(R.id.xunmi_comment_progress_bar);

        // Must run before applyPopupLayout, which hides verificationFrame.
        initVerificationViews();

        // The footer is inflated only once and attached only when the list has none, so a repeated
        // initView does not stack footers; it starts hidden.
        if (footerView == null) {
            footerView = ImageUtil.inflate(R.layout.fragment_select_brand_list_footer, null);
            footerText = (TextView) footerView.findViewById(R.id.select_brand_product_list_footer_text);
            footerText.setText("没有更多评论了");
        }
        if (commentListView.getFooterViewsCount() == 0) {
            commentListView.addFooterView(footerView);
        }
        footerView.setVisibility(View.GONE);

        // When isPopupMode is false the screen collapses to a bottom input bar; otherwise the
        // close button, list taps, empty and error areas all close the screen and a retry view is
        // prepared.
        if(!isPopupMode){
            applyPopupLayout();
        } else {
            findViewById(R.id.xunmi_comment_close_image).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCloseClick();
                }
            });

            commentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    finishWithResult(null);
                }
            });

            emptyLayout.setOnTouchListener(new View.OnTouchListener() {
                // Returning true consumes the touch, so any touch in the empty area closes the
                // screen instead of scrolling it.
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    finishWithResult(null);
                    return true;
                }
            });

            errorLayout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    finishWithResult(null);
                    return true;
                }
            });

            // Retry view for a failed load; its button reloads the first page through
            // loadCommentPage.
            loadingFail = ImageUtil.inflate(R.layout.home_load_failed, null);
            View mLayout = loadingFail.findViewById(R.id.loading_error_tips_layout);
            Button mJDButton = (Button) mLayout.findViewById(R.id.jd_tip_button);
            mJDButton.setText(R.string.loading_error_again);
            ImageView mErrorIcon = (ImageView) mLayout.findViewById(R.id.jd_tip_image);
            mErrorIcon.setBackgroundResource(R.drawable.y_03);
            TextView first = (TextView) mLayout.findViewById(R.id.jd_tip_tv1);
            TextView second = (TextView) mLayout.findViewById(R.id.jd_tip_tv2);
            first.setText(R.string.cart_error_fail);
            second.setText(R.string.cart_error_fail_check);
            mJDButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadCommentPage();
                }
            });
        }

        // Tapping the area above the input closes the screen; because isSuccess is false here, the
        // typed text is kept as a draft.
        topPlaceholder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithResult(null);
            }
        });

        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the live Editable length; for example, typing 12 characters formats the
                // status string with 12 and 500.
                Editable editable = editText.getEditableText();
                wordCountView.setText(getString(R.string.faxian_comment_input_status, editable.length(), maxCommentLength));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Editable editable = editText.getEditableText();
                // Text over the limit is cut back instead of being sent: with 523 characters, the
                // toast shows, delete(500, 523) leaves 500, and the user must tap send again.
                if (editable.length() > maxCommentLength) {
                    ToastUtils.showToast(CommentActivity.this, "最多发表" + maxCommentLength + "字哦~");
                    editable.delete(500, editable.length());
                    return;
                }
                // Whitespace-only input counts as empty and is not sent.
                if (TextUtils.isEmpty(editable.toString().trim())) {
                    ToastUtils.showToast(CommentActivity.this, "说点什么吧");
                    return;
                }

                // After a captcha has been checked, submitCommentWithCaptcha runs with a null code
                // and the button stays enabled.
                if (captchaChecked) {
                    submitCommentWithCaptcha(null);
                } else {
                    // Disabled to stop double submits; updateViewState(2) re-enables it when
                    // either the reply or the network error arrives.
                    v.setEnabled(false);//防止出现多次提交
                    submitComment();
                }
            }
        });
    }

    private void initVerificationViews() {
        // Wires the captcha frame: tapping the code area toasts and fetches a new captcha, and
        // tapping the refresh area only fetches a new one.
        verificationFrame = findViewById(R.id.fl_verification_code);
        verificationRefreshLayout = findViewById(R.id.ll_verification_code_refresh);
        verificationLayout = findViewById(R.id.ll_verification_code);
        verificationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showToast("请输入正确的验证码");
                requestCaptcha();
            }
        });

        verificationRefreshLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestCaptcha();
            }
        });

        verificationImage = findViewById(R.id.sv_verification_code);
    }

    private boolean isPopupMode;
    /**
     * In popup mode this loads page one and makes the list visible. With autoLoad true and
     * hasLoaded false, as they are initialized, display state -1 then sets the hint and restores
     * the draft; otherwise state 10 opens the keyboard.
     */
    public void loadData() {
        if(isPopupMode) {
            loadCommentPage();
            stateHandler.setResultState(-1, null);
        }
        if (autoLoad && !hasLoaded) {
            stateHandler.setDisplayState(-1, null);
        } else {
            stateHandler.setDisplayState(10, false);
        }
    }

    public MySimpleAdapter createListAdapter(IMyActivity activity, final ArrayList<?> list) {
        // The empty from and to arrays mean the base adapter only inflates the row; every field is
        // bound by hand in getView.
        return new MySimpleAdapter(activity, list, R.layout.comment_popup_list_item, new String[]{}, new int[]{}) {

            public View getView(int position, View convertView, ViewGroup parent) {
                CommentActivity.CommentViewHolder2 holder;
                final CommentItem comment = (CommentItem) list.get(position);
                // A row is inflated and its holder built only when no recycled view is supplied;
                // otherwise the holder comes back from the tag.
                if (convertView == null) {
                    convertView = super.getView(position, convertView, parent);
                    holder = new CommentActivity.CommentViewHolder2();
                    holder.avatarView = (ImageView) convertView.findViewById(R.id.comment_user_image_view);
                    holder.contentView = convertView.findViewById(R.id.comment_content_text_view);
                    holder.time = convertView.findViewById(R.id.comment_date_time_view);
                    holder.replyView = convertView.findViewById(R.id.comment_reply_btn);
                    convertView.setTag(holder);
                } else {
                    holder = (CommentViewHolder2) convertView.getTag();
                }

                /** 设置头像 **/
                if (TextUtils.isEmpty(comment.getImg())) {
                    // A comment with no image URL gets the default avatar, so a recycled row never
                    // keeps the previous user's picture.
                    holder.avatarView.setImageResource(R.drawable.normal);
                } else {
                    ImageUtil.setImage(holder.avatarView, comment.getImg(), 0);
                }
                // The avatar is tagged with the comment id, so a handler attached to the avatar
                // can tell which comment it belongs to.
                holder.avatarView.setTag(comment.getId());

                /** 名字 **/
                holder.userName = comment.getNickName();

                /** 内容 **/
                holder.contentView.setMaxLines(5);
                // The content is capped at five lines, the same value as maxContentLines, which is
                // not itself used here.
                holder.contentView.setText(comment.getContent());

                /** 时间 **/
                if (comment.isShowTime()) {
                    holder.time.setVisibility(View.VISIBLE);
                    holder.time.setText(comment.getEventTime());
                } else {
                    holder.time.setVisibility(View.GONE);
                }

                // Uses a keyed tag, so the comment id sits beside the holder without overwriting
                // it.
                convertView.setTag(R.id.item_title_tag, comment.getId());
                return convertView;
            }

        };
    }

    private void applyPopupLayout(){
        // The input panel is fixed at 146dp and pinned to the bottom, and the placeholder fills
        // the rest of the screen as a tap-to-close area.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DPIUtil.dip2px(146));
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.TRUE);
        findViewById(R.id.layout_comment_popup).setLayoutParams(params);

        topPlaceholder.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        findViewById(R.id.xunmi_comment_separator_line).setVisibility(View.GONE);
        findViewById(R.id.xunmi_comment_close_image).setVisibility(View.GONE);
        // The list, captcha, loading, error and empty views are all hidden, leaving only the input
        // bar.
        verificationFrame.setVisibility(View.GONE);
        commentListView.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        // ADJUST_RESIZE shrinks the window above the keyboard, and STATE_VISIBLE opens the
        // keyboard when the window gains focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

    }

    /**
     * Holds two numeric state codes. Each setter stores its code and then dispatches at once on
     * the calling thread, and codes with no matching case do nothing. displayState codes drive
     * toasts and input UI; resultState codes drive flow such as submitting, the captcha and
     * finishing.
     */
    public class  CommentStateHandler {
        public int displayState = -1;
        public int resultState = -1;
        private ArrayList<CommentItem> items = new ArrayList<CommentItem>();
        private boolean isRetrying = false;

        public void setDisplayState(int displayState, Object target) {
            this.displayState = displayState;
            handleDisplayState(target);
        }

        public void setResultState(int response, Object target) {
            resultState = response;
            handleResultState(target);
        }

        /**
         * Resolved from the activity's resources when the handler is built in initView.
         */
        String hintText = getResources().getString(R.string.xunmi_comment_input_hint);

        private void handleDisplayState(Object target){
            switch (displayState) {
                case 4://恢复发布按钮
                    sendButton.setEnabled(true);
                    break;
                case -1:
                    // When a nickname was passed in, the hint becomes "回复 nickName:", marking this
                    // as a reply.
                    editText.setHint(TextUtils.isEmpty(nickName) ? hintText : "回复 " + nickName + ":");
                    Editable editable = editText.getEditableText();
                    // Replaces the whole text rather than appending, so calling this state again
                    // cannot duplicate the draft.
                    editable.replace(0, editable.length(), TextUtils.isEmpty(draftText) ? "" : draftText);
                    break;
                case 2://评论字数超出限制
                    Editable edit = editText.getEditableText(); //获取edittext内容
                    edit.delete(maxCommentLength, edit.length()); //去掉超出字数的内容
                    ToastUtils.showToast(CommentActivity.this, "最多发表" + maxCommentLength + "字哦~");
                    break;
                case 3://评论为空
                    // The target must be a Boolean; it decides whether the empty-text toast is
                    // shown.
                    boolean custom = (boolean) target;
                    if (custom) {
                        ToastUtils.showToast(CommentActivity.this, "说点什么吧");
                    }
                    break;
                case 6://发表成功
                    post(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });

                    break;
                case 7://评论发表失败
                    ToastUtils.showToast(CommentActivity.this, "评论发表失败");
                    break;
                case 8://评论发表失败
                    ToastUtils.showToast(CommentActivity.this, "评论发表失败");
                    break;
                case 9:
                    ToastUtils.showToast("服务端维护，暂无法发表评论");
                    break;
                case 10:
                    // The target must be a Boolean; the keyboard opens only when it is false, and
                    // the request is queued through post.
                    final boolean isRefresh = (boolean) target;
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (!isRefresh) {
                                inputMethodManager.showSoftInput(editText, 0);
                            }
                        }
                    });
                    break;
                case 11:
                    ToastUtils.showToast(CommentActivity.this, "评论中包含敏感内容，改一下再发表吧~");
                    break;
                case 12:
                    ToastUtils.showToast(CommentActivity.this, "评论发表失败");
                    break;
                case 13:
                    ToastUtils.showToast(CommentActivity.this, "2分钟内只能发布一次");
                    break;
                case 14:
                    ToastUtils.showToast(CommentActivity.this, "一天最多发表20条评论");
                    break;
                case 19:
                    ToastUtils.showToast(CommentActivity.this, "评论内容过长");
                    break;
                case 20:
                    ToastUtils.showToast(CommentActivity.this, "已达今日评论数~明天再来喔");
                    break;
                case 21:
                    // The target is the reply JSON; its "msg" falls back to a built-in prompt when
                    // blank.
                    JSONObjectProxy jsonObject = (JSONObjectProxy) target;
                    JSONObjectProxy jump1 = jsonObject.getJSONObjectOrNull("jump");
                    String msg1 = jsonObject.optString("msg");
                    if (TextUtils.isEmpty(msg1)) {
                        msg1 = "你的账号尚未绑定手机号，绑定后才能发布信息。是否取绑定手机号？";
                    }
                    // With a "jump" object, the jump is parsed into a JumpEntity and the
                    // bind-phone dialog appears; without one, only a toast is shown.
                    if (jump1 != null) {
                        JumpEntity json = JDJSON.parseObject(jump1.toString(), JumpEntity.class);
                        showBindPhoneDialog(json, msg1);
                    } else {
                        ToastUtils.showToast("你的账号尚未绑定手机号，绑定后才能发布信息。");
                    }
                    break;
            }
        }

        private void handleResultState(Object target) {
            switch (resultState) {
                case -1:
                    post(new Runnable() {
                        @Override
                        public void run() {
                            commentListView.setVisibility(View.VISIBLE);
                        }
                    });

                    break;
                case 0://验证码校验结果
                    // The target must be a Boolean. True submits without a captcha; false
                    // re-enables send, toasts and fetches a new captcha. Both paths then queue
                    // display state 4.
                    final boolean verifyResult = (boolean) target;
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (verifyResult) {
                                submitComment();
                            } else {
                                sendButton.setEnabled(true);
                                ToastUtils.showToast("请输入正确的验证码");
                                requestCaptcha();
                            }
                            stateHandler.setDisplayState(4, null);
                        }
                    });

                    break;
                case 2://发表成功
                    ToastUtils.showToast(CommentActivity.this, "评论发表成功");
                    isSuccess = true;
                    // The target is the reply JSON; finishWithResult reads its "comment" object
                    // while isSuccess is true.
                    finishWithResult((JSONObjectProxy) target);
                    break;
                case 4:
                    post(new Runnable() {
                        @Override
                        public void run() {
                            stateHandler.setDisplayState(4, null);
                        }
                    });
                    break;
                case 5://再次发表
                    // Marks a retry and resubmits the same text without a captcha.
                    isRetrying = true;
                    post(new Runnable() {
                        @Override
                        public void run() {
                            submitComment();
                        }
                    });
                    break;
                case 6://延迟恢复发布按钮
                    // Re-enables the send button 600 ms later rather than at once.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            stateHandler.setDisplayState(4, null);
                        }
                    }, 600);
                    break;
                case 15:    //返回验证码
                    // Reply that asks for a captcha; handleCaptchaInfo stores its session and
                    // shows the captcha frame.
                    JSONObjectProxy jsonObjectForNeedLogin = (JSONObjectProxy) target;
                    handleCaptchaInfo(jsonObjectForNeedLogin);
                    break;
                case 16:    //返回提示
                    JSONObjectProxy jsonObject16 = (JSONObjectProxy) target;
                    // Shows the server's message and then fetches a fresh captcha image.
                    ToastUtils.showToast(CommentActivity.this, jsonObject16.optString("msg"));
                    requestCaptcha();
                    break;
            }
        }
    }

    /**
     * Built lazily once, so every send reuses the same pair of subscribers.
     */
    private Observable eventObservable;
    private CommentSender commentSender;
    String extraParam = "";
    private String captchaBsid = "";
    private String captchaFunctionId = "";
    Boolean needsReload = true;

    /**
     * Together with hasLoaded, this picks display state -1 or 10 in loadData.
     */
    private Boolean autoLoad = true;
    private Boolean hasLoaded = false;


    private Observable getEventObservable() {
        if (eventObservable == null) {
            // The "success" payload is cast to HttpResponse; "error" ignores its payload and just
            // runs onNetworkError.
            eventObservable = new Observable().subscribe("success", new Observable.Subscriber() {
                @Override
                public void onNext(Object object) {
                    handleCommentResponse((HttpResponse) object);
                }
            }).subscribe("error", new Observable.Subscriber() {
                @Override
                public void onNext(Object object) {
                    onNetworkError();
                }
            });
        }
        return eventObservable;
    }

    private CommentSender getCommentSender() {
        if (commentSender == null) {
            commentSender = new CommentSender();
        }
        return commentSender;
    }

    final void onNetworkError() {
        // Re-enables send and hides the progress bar, then shows the failure toast through display
        // state 8.
        updateViewState(2);
        stateHandler.setDisplayState(8, null);
        post(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    final void handleCommentResponse(HttpResponse response) {
        // Send is re-enabled and loading hidden before the reply is examined, so every branch
        // below leaves the button usable.
        updateViewState(2);

        JSONObjectProxy jsonObject = response.getJSONObject();
        // A missing subCode reads as -111, which matches no case and falls through to the generic
        // failure toast (state 7).
        Integer subCode = jsonObject.optInt("subCode", -111);
        if (subCode.intValue() == 0) {
            // On success, state 6 runs first, then result state 2 finishes with the returned JSON.
            stateHandler.setDisplayState(6, null);
            stateHandler.setResultState(2, jsonObject);
        } else if (subCode.intValue() == 10) {
            stateHandler.setResultState(15, jsonObject);
        } else if (subCode.intValue() == -1 || subCode.intValue() == -2 || subCode.intValue() == -3 || subCode.intValue() == -483) {
            if (subCode.intValue() == -1) {
                JSONObject captchaInfo = jsonObject.optJSONObject("captchaInfo");
                // Each optString falls back to the current value, so a missing key keeps the
                // previous session data.
                captchaBsid = captchaInfo.optString("bsid", captchaBsid);
                captchaFunctionId = captchaInfo.optString("gwfuncId", captchaFunctionId);
            }
            stateHandler.setResultState(16, jsonObject);
        } else if (subCode.intValue() == 80) {
            stateHandler.setDisplayState(20, false);
        } else if (subCode.intValue() == 81) {
            stateHandler.setDisplayState(19, null);
        } else if (subCode.intValue() == 91) {
            stateHandler.setDisplayState(21, jsonObject);
        } else {
            stateHandler.setDisplayState(7, null);
        }
        post(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    private void handleCaptchaInfo(JSONObjectProxy jsonObject) {
        // Expects a "captchaInfo" object; unlike the -1 branch, missing keys here overwrite the
        // session fields with the optString default.
        JSONObject captchaInfo = jsonObject.optJSONObject("captchaInfo");
        captchaFunctionId = captchaInfo.optString("gwfuncId");
        captchaBsid = captchaInfo.optString("bsid");

        post(new Runnable() {
            @Override
            public void run() {
                verificationFrame.setVisibility(View.VISIBLE);
            }
        });
        // Resets the captcha flags before requesting an image for the new session.
        captchaChecked = false;
        captchaRetrying = false;
        requestCaptcha();
    }

    final void submitCommentWithCaptcha(String captchaCode) {
        // Sends with the captcha flag set, the stored bsid and the given code, and shows the
        // progress state while it runs.
        updateViewState(0);
        setLoadingState(false);
        getCommentSender().sendComment(CommentActivity.this, getEventObservable(), bizId, channelId, eventId, true, captchaBsid, captchaCode, parentId, editText.getText().toString(), 1);
    }

    final void submitComment() {
        // Plain send without captcha data; the reply arrives through the shared observable.
        getCommentSender().sendComment(CommentActivity.this, getEventObservable(), bizId, channelId, eventId, false, null, null, parentId, editText.getText().toString(), 1);
    }

    final void refreshCaptchaView() {
        post(new Runnable() {
            @Override
            public void run() {
                // Hides the refresh area and shows the code-entry area and the frame, queued
                // through post.
                verificationRefreshLayout.setVisibility(View.GONE);
                verificationLayout.setVisibility(View.VISIBLE);
                verificationFrame.setVisibility(View.VISIBLE);
            }
        });
    }

    final void requestCaptcha() {
        // Asks the captcha endpoint named by captchaFunctionId for the session in captchaBsid. On
        // success, send is re-enabled and the entry view shown; on error, a toast appears and
        // loading is cleared.
        updateViewState(0);
        HttpSetting setting = new HttpSetting();
        setting.setHost(Configuration.getPortalHost());
        setting.setFunctionId(captchaFunctionId);
        setting.putJsonParam("bsid", captchaBsid);
        setting.setType(5000);
        setting.setPriority(5000);
        setting.setCacheMode(2);
        setting.setEffect(0);
        setting.setListener(new HttpSetting.OnHttpListener() {
            @Override
            public void onEnd(HttpResponse httpResponse) {
                updateViewState(2);
                refreshCaptchaView();
            }

            @Override
            public void onError(HttpError httpError) {
                ToastUtils.showToast("请求服务器失败，请稍后再试");
                updateViewState(2);
            }
        });

        new HttpGroupUtil().getHttpGroupaAsynPool().add(setting);
    }

    /**
     * 请求验证码TOKEN
     */
    final void fetchCaptchaSession(final CaptchaCallback callback) {
        // Requests "getCaptchaSession" with type 1. The callback runs only when a non-null
        // response arrives; a null response or an error shows a toast and clears the loading state
        // instead.
        updateViewState(0);
        HttpSetting setting = new HttpSetting();
        setting.setHost(Configuration.getPortalHost());
        setting.setFunctionId("getCaptchaSession");

        setting.putJsonParam("type", 1);

        setting.setCacheMode(2);
        setting.setEffect(0);
        setting.setListener(new HttpSetting.OnHttpListener() {
            @Override
            public void onEnd(HttpResponse httpResponse) {
                if (httpResponse == null) {
                    ToastUtils.showToast("请求服务器失败，请稍后再试");
                    updateViewState(2);
                } else {
                    updateViewState(2);
                    callback.onCaptchaVerified();
                }
            }

            @Override
            public void onError(HttpError httpError) {
                ToastUtils.showToast("请求服务器失败，请稍后再试");
                updateViewState(2);
            }
        });

        new HttpGroupUtil().getHttpGroupaAsynPool().add(setting);
    }

    /**
     * The visibility change is queued through post rather than applied at once.
     */
    private void setLoadingState(final boolean isStart) {
        post(new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(isStart ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * 0 shows loading; 1 shows loading and enables send; 2 hides loading and enables send; 4 only
     * hides loading. Any other value does nothing. The change is queued through post, and
     * setLoadingState queues a second step.
     */
    final void updateViewState(final int state) {

        post(new Runnable() {
            @Override
            public void run() {
                switch (state) {
                    case 0:
                        setLoadingState(true);
                        break;
                    case 1:
                        sendButton.setEnabled(true);
                        setLoadingState(true);
                        break;
                    case 2:
                        sendButton.setEnabled(true);
                        setLoadingState(false);
                        break;
                    case 4:
                        setLoadingState(false);
                        break;
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and routed through onCloseClick, so leaving by back also keeps the
        // draft.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onCloseClick();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    private final void finishWithResult(JSONObjectProxy jsonObject) {
        // Answers with the launch intent itself, so the caller gets back its own extras plus any
        // KEY_COMMENT_ENTITY.
        Intent intent = getIntent();
        if (!isSuccess) {
            // If the post did not succeed, the current text is saved as the draft for parentId,
            // ready for onCreate to restore next time.
            CommentDraftCache.drafts.put(parentId, editText.getText().toString());
        } else {
            if (jsonObject != null) {
                // Expects a "comment" object in the reply; it is parsed into a CommentEntity,
                // tagged, returned and broadcast through CommentCenter.
                CommentEntity commentEntity = JDJSON.parseObject(jsonObject.optJSONObject("comment").toString(), CommentEntity.class);
                commentEntity.setSoleTag(soleTag);
                intent.putExtra("KEY_COMMENT_ENTITY", (java.io.Serializable) commentEntity);

                CommentCenter.getInstance().notifyAddComment(commentEntity);
            }
            // The draft is cleared even when no JSON was supplied, and isSuccess is reset for any
            // later use.
            CommentDraftCache.drafts.remove(parentId);
            isSuccess = false;
        }

        // Always answers RESULT_OK, whether the comment was posted or the screen was just closed.
        setResult(RESULT_OK, intent);
        finish();
    }

    final void onCloseClick() {
        finishWithResult(null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            // Request code 1, the same value as jumpRequestCode, re-enables send when that screen
            // returns; any exception here is swallowed.
            case 1:
                try {
                    sendButton.setEnabled(true);
                } catch (Exception e) {
                }
                break;
        }
    }

    private void showBindPhoneDialog(JumpEntity jump, String msg) {

        // The dialog is built only on the first call, so later calls show the message and buttons
        // from that first build.
        if (bindPhoneDialog == null) {
            bindPhoneDialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(getThisActivity(), msg, "取消", "去验证");
            bindPhoneDialog.setCanceledOnTouchOutside(true);
            bindPhoneDialog.setCancelable(true);
            bindPhoneDialog.setOnLeftButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            bindPhoneDialog.setOnRightButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The right button only dismisses the dialog.
                    bindPhoneDialog.dismiss();
                }
            });
        }

        // The dialog is not shown while the activity is finishing, since its window would be going
        // away.
        if (getThisActivity() != null && !getThisActivity().isFinishing()) {
            bindPhoneDialog.show();
        }
    }

    final void loadCommentPage() {
        // Any existing loader is emptied and destroyed first, so each call restarts paging from a
        // fresh loader.
        if (commentPageLoader != null) {
            commentPageLoader.modifyData(new NextPageLoader.ItemModifier() {
                @Override
                public void modify(ArrayList<Object> showItemList) {
                }
            });
            commentPageLoader.onDestroy();
            commentPageLoader = null;
        }

        if (commentPageLoader == null) {
            // Pages "getComment" into the list, using loadingLayout as the show-more view.
            commentPageLoader = new CommentPageLoader(CommentActivity.this, commentListView, loadingLayout, "getComment") {

                @Override
                protected ArrayList<?> toList(HttpGroup.HttpResponse response) {
                    JSONObjectProxy jsonObject = response.getJSONObject();

                    // A reply without "contents" yields null and adds no rows; null entries inside
                    // the array are skipped.
                    JSONArrayPoxy content = jsonObject.getJSONArrayOrNull("contents");
                    if (content == null) {
                        return null;
                    }
                    ArrayList<CommentItem> list = new ArrayList<CommentItem>();
                    for (int i = 0; i < content.length(); i++) {
                        CommentItem commentItem = new CommentItem();
                        // Each item starts with showTime set to true.
                        commentItem.setShowTime(true); // 判断最后一行是否显示时间，初始化显示
                        JSONObjectProxy item = content.getJSONObjectOrNull(i);
                        if (item == null) {
                            continue;
                        }
                        JSONObjectProxy userInfo = item.getJSONObjectOrNull("userInfo");
                        JSONObjectProxy author = item.getJSONObjectOrNull("author");

                        commentItem.setId(item.optString("id"));
                        commentItem.setContent(item.optString("content"));
                        commentItem.setRealTime(item.optString("eventTimeHeader", ""));
                        // realTime and eventTime are both taken from "eventTimeHeader", which
                        // defaults to an empty string.
                        commentItem.setEventTime(item.optString("eventTimeHeader", ""));

                        // userInfo is preferred over author for the avatar, level image, name and
                        // blog-author flag; with neither present the name is "N/A".
                        if (userInfo != null) {
                            commentItem.setPin(userInfo.optString("userLevelImg"));
                            commentItem.setImg(userInfo.optString("imageUrl"));
                            commentItem.setNickName(userInfo.optString("userName"));
                            commentItem.setBlogAuthor(userInfo.optBoolean("blogAuthor"));
                        } else if (author != null) {
                            commentItem.setImg(author.optString("image"));
                            commentItem.setPin(author.optString("userLevelImg"));
                            commentItem.setNickName(author.optString("name"));
                            commentItem.setBlogAuthor(author.optBoolean("blogAuthor"));
                        } else {
                            commentItem.setNickName("N/A");
                        }

                        JSONObjectProxy parent = item.getJSONObjectOrNull("parent");
                        if (null != parent) {
                            CommentItem parentItem = new CommentItem();
                            // The parent item takes the child's own id, with the parent's author
                            // as its nickname and the parent's content.
                            parentItem.setId(item.optString("id"));
                            parentItem.setNickName(parent.optString("author"));
                            parentItem.setContent(parent.optString("content"));

                            commentItem.setParent(parentItem);
                        }

                        list.add(commentItem);
                    }

                    return list;
                }

                @Override
                protected MySimpleAdapter createAdapter(IMyActivity activity, HttpGroup httpGroup, AdapterView adapterView, ArrayList<?> list) {
                    return createListAdapter(activity, list);
                }
            };
            commentPageLoader.setHost(Configuration.getPortalHost());
            commentPageLoader.setNeedNoDateView(false);
            // Pages are requested with "offset" and "pageSize" as the parameter names.
            commentPageLoader.setPageNumParamKey("offset");
            commentPageLoader.setPageSizeParamKey("pageSize");
            commentPageLoader.setEffect(false);
            commentPageLoader.setHttpNotifyUser(false);
        }

        // Starts loading the first page into the list.
        commentPageLoader.showPageOne(true);
    }

    /**
     * Callback run by fetchCaptchaSession after a non-null session response.
     */
    interface CaptchaCallback {
        public void onCaptchaVerified();
    }
}
