/*
 * Runs a chat screen with an assistant. It finds its views, attaches click, touch and text
 * listeners that call back into this activity, and hands the data work to the AssistantPresenter
 * returned by getPresenter(): messages, speech, ranking, page configuration and adoption info. The
 * presenter reports results through the AssistantCallback methods. A few flags decide which input
 * controls are visible: isSpeaking, isPriceInputMode, adoptInProgress and isRankingExpanded. In
 * onCreate, the speaker preference and the intent extras reach the presenter before initView runs.
 * initView must run before setupChatList and bindListeners, which use the views it finds. The
 * info-panel animators exist only after showAdoptInfo has supplied the panel height.
 */
package com.weltetia.app.mall.intelligent.assistant.view.activity;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.intelligent.assistant.mvp.navigator.AssistantNavigator;
import com.weltetia.app.mall.intelligent.assistant.mvp.presenter.AssistantPresenter;
import com.weltetia.app.mall.intelligent.assistant.mvp.ui.AssistantCallback;
import com.weltetia.app.mall.intelligent.assistant.model.entity.AdoptSignInInfoEntity;
import com.weltetia.app.mall.intelligent.assistant.model.entity.AdoptXDResultEntity;
import com.weltetia.app.mall.intelligent.assistant.model.entity.ChatMessageEntity;
import com.weltetia.app.mall.intelligent.assistant.model.entity.ExtendFunctionBean;
import com.weltetia.app.mall.intelligent.assistant.model.entity.Share;
import com.weltetia.app.mall.intelligent.assistant.view.listener.AssistantClickListener;
import com.weltetia.app.mall.intelligent.assistant.view.listener.AssistantTouchListener;
import com.weltetia.app.mall.intelligent.assistant.view.listener.ChatInputWatcher;
import com.weltetia.app.mall.intelligent.assistant.view.listener.ExtendFunctionClickListener;
import com.weltetia.app.mall.intelligent.assistant.view.listener.LayoutChangeListener;
import com.weltetia.app.mall.intelligent.assistant.view.listener.PriceInputWatcher;
import com.weltetia.app.mall.intelligent.assistant.view.adapter.ChatRecycleViewAdapter;
import com.weltetia.app.mall.intelligent.assistant.view.adapter.RankingListAdapter;
import com.weltetia.app.mall.intelligent.assistant.view.view.SpeechRecordView;
import com.weltetia.app.mall.intelligent.assistant.view.view.VolumeRipple;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.ui.MvpBaseActivity;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.common.permission.PermissionHelper;
import com.weltetia.common.utils.ShareUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the MVP view and as the AssistantCallback target. Every cast of getPresenter() to
 * AssistantPresenter and of navigator to AssistantNavigator depends on the factory methods below
 * returning those types.
 */
public class IntelligentAssistantActivity extends MvpBaseActivity implements AssistantCallback {


    /**
     * Intent extras saved in onCreate for initView, which reads the "from" key. The field is null
     * when the intent carried no extras, and then price-input mode is never entered.
     */
    private Bundle bundle;

    private RelativeLayout rootView;

    // 聊天列表view
    private RecyclerView chatList;

    // 输入框
    private EditText textInput;

    // 布局管理器
    private LinearLayoutManager chatLayoutManager;

    // 说话按钮
    private SpeechRecordView speakButton;

    // 返回按钮
    private ImageView backButton;

    // 发送按钮
    private ImageView textSendButton;

    // 喇叭开关
    private ImageView trumpetSwitch;

    // 扩展功能区域
    private TableLayout extendFunctionArea;

    // 扩展功能区域头部开关
    private ImageView extendFunctionAreaSwitch;

    // 关闭按钮
    private ImageView closeButton;

    // 正在说话中
    private boolean isSpeaking;


    //输入法管理
    InputMethodManager inputMethodManager;

    // 动画播放view
    private VolumeRipple volumeRipple;

    /**
     * Built in setupChatList over the presenter's own message list, so presenter edits show after
     * notifyDataSetChanged. It stays null until setupChatList runs, so any method that touches it
     * needs onCreate to have finished.
     */
    private ChatRecycleViewAdapter chatAdapter = null;

    // 简历头像
    SimpleDraweeView pageTopHeadPortrait;

    // 简历信息通栏
    ScrollView assistantInfoScroll;

    // 简历信息悬浮层
    FrameLayout assistantInfoSupernatant;

    // 简历信息通栏的布局参数
    FrameLayout.LayoutParams assistantInfoLayoutParams;

    // 页面标题
    TextView pageTitle;

    // 领养状态
    private TextView adoptState;

    // 领养按钮
    private TextView adoptButton;

    // 小当昵称
    private TextView nickname;

    // 小当年龄
    private TextView age;

    // 小当生日
    private TextView birthdate;

    // 签到按钮
    private TextView signInButton;

    //连续签到文字
    private TextView continuousSignInGrade;

    TextView signInHint;

    TextView rankHint;

    TextView guideText;

    EditText adoptInput;

    ImageView adoptGuideImage;

    // 小当头像
    private SimpleDraweeView avatarImage;

    // 领养指引
    ViewStub adoptGuideStub;

    View adoptResultView;

    // 我的小当昵称
    private TextView chatNickname;

    // 我的小当头像
    private View myRogerView;

    // 通栏状态变化动画
    private ValueAnimator expandAnimator;

    /**
     * Runs from assistantInfoHeight down to 0, the reverse of expandAnimator. Both animators stay
     * null until showAdoptInfo calls initAnimators.
     */
    private ValueAnimator collapseAnimator;

    // 监听动画
    private ValueAnimator.AnimatorUpdateListener collapseUpdateListener;

    // 动画监听器
    private Animator.AnimatorListener collapseAnimatorListener;

    // 通栏高度
    private int assistantInfoHeight;

    // 提示文字
    TextView hintText;

    // 正在领养中
    boolean adoptInProgress;

    // 快速入口蒙层
    private View entranceIndicator;

    // 语音输入提示
    private View speakingToast;

    /**
     * True while the price field stands in for the text field. Only initView sets it, for the
     * depreciation source, and hidePriceInputMode clears it.
     */
    private boolean isPriceInputMode;

    // 价格货币符号
    private TextView currencySymbol;

    // 价格输入框
    private EditText priceInput;

    // 已签到按钮及字样
    private RelativeLayout alreadySignInLayout;

    // 分享按钮
    private ImageView shareButton;

    private View priceInputBackground;

    // 排行榜查看按钮
    private View rankListEntrance;

    // 排行信息
    private TextView rankListInfo;

    RelativeLayout overlayLayout;

    private View rankingSeptalLine;

    // 排行榜蒙板
    private View rankingListOverlay;

    // 排行榜蒙板背景
    private View rankingListBackground;

    // 排行榜蒙板关闭按钮
    private View rankingListClose;

    // 排行榜列表
    private RecyclerView rankingList;

    // 排行榜适配器
    private RankingListAdapter rankingListAdapter;

    // 用户当前排行
    private TextView currentRankText;

    // 用户昵称
    private TextView currentNicknameText;

    // 用户成长值
    private TextView currentGrowthText;

    /**
     * Shown during voice input to go back to the keyboard. voiceInputSwitch is its mirror, and
     * showTextInput and showVoiceInput keep the two in opposite visibility.
     */
    private ImageView textInputSwitch;

    private ImageView voiceInputSwitch;

    /**
     * Clickable layer over the chat area. Sending a message or opening the extend area hides it,
     * and hideExtendArea shows it again.
     */
    private View chatBackgroundEntrance;

    /**
     * Set to true by showRankingList just before the info panel collapses; package-visible so
     * other classes in the package can read it.
     */
    boolean isRankingExpanded;

    private SimpleDraweeView assistantInfoBackground;

    private SimpleDraweeView titleBackground;

    private SimpleDraweeView pageBackground;

    private View settingButton;

    /**
     * A single listener serves every clickable control, including the ranking close button
     * inflated later. It must therefore be created in bindListeners before showRankingOverlay
     * first runs.
     */
    private AssistantClickListener clickListener;

    /**
     * Shared touch listener for the chat list, both input fields and the ranking overlay
     * background.
     */
    private AssistantTouchListener touchListener;
    // 历史对话临时占位
    private static ChatMessageEntity placeholderMessage = new ChatMessageEntity(-1);

    /**
     * Private preference file that holds the speaker on/off flag. onCreate reads it and
     * savePlayState writes it, so both must use the same file and key names.
     */
    private SharedPreferences getAssistantPreferences(){
        return getSharedPreferences("intelligentAssistant", MODE_PRIVATE);
    }

    //喇叭开关持久化
    private void savePlayState(boolean isPlay){
        SharedPreferences.Editor editor = getAssistantPreferences().edit();
        editor.putBoolean("isPlay", isPlay);
        // commit writes synchronously, so the new flag is stored before onTrumpetToggled goes on
        // to cancel speech and refresh the icon.
        editor.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Page id attached to this screen; the statistics calls below pass the same id.
        setPageId("JDAI_INDEX");

        // Asks the permission helper about audio recording, tagging the check with this class and
        // onCreate. Its return value is not used here.
        PermissionHelper.hasGrantedRecordAudio(this, PermissionHelper
                .generateBundle("IntelligentAssistantActivity", getClass().getSimpleName(), "onCreate"), null);

        // The speaker defaults to on (true) when nothing is saved yet. The value must reach the
        // presenter before initView, whose refreshTrumpetIcon reads presenter.isPlay().
        boolean isPlay = getAssistantPreferences().getBoolean("isPlay",true);
        ((AssistantPresenter)getPresenter()).setPlay(isPlay);

        ((AssistantPresenter)getPresenter()).attachUI(this);

        // The same extras go to the presenter and into the field, because initView later reads the
        // "from" key from the field.
        bundle = getIntent().getExtras();
        ((AssistantPresenter)getPresenter()).initFromBundle(bundle);

        // Finds every view and may switch to price-input mode. setupChatList and bindListeners
        // rely on these views being non-null.
        initView();

        // 初始化消息列表
        setupChatList();
        // 监听事件
        bindListeners();

        ((AssistantPresenter)getPresenter()).loadAssistantInfo();

    }

    @Override
    protected int createLayout() {
        // Layout that must contain every id looked up in initView, with view types matching the
        // casts there.
        return R.layout.xd_intellassist_layout;
    }

    @Override
    protected BasePresenter createPresenter() {
        // Goes through buildPresenter so a subclass can replace the presenter, as long as it
        // remains an AssistantPresenter.
        return buildPresenter();
    }

    /**
     * Overridable factory; the returned object must be an AssistantPresenter, since every call
     * site casts getPresenter() to that type.
     */
    protected AssistantPresenter buildPresenter() {
        return new AssistantPresenter(this);
    }


    @Override
    protected BaseNavigator createNavigator() {
        return buildNavigator();
    }

    /**
     * Overridable factory for the navigator. onMallNavigate, onSettingsClicked and
     * onFunctionClicked cast navigator to AssistantNavigator.
     */
    protected AssistantNavigator buildNavigator() {
        return new AssistantNavigator(this);
    }


    /**
     * No progress indicator is shown; the progress callbacks do nothing.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public boolean isRetain() {
        return false;
    }




    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only forwards to the superclass; no request code is handled here.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds both 400 ms panel animators from the current assistantInfoHeight, so that height must
     * be set first. showAdoptInfo calls this on every update and replaces the earlier animators.
     * For a height of 300 px, expand animates values 0 to 300 and collapse animates 300 to 0.
     */
    private void initAnimators() {

        // 初始化动画
        expandAnimator=ValueAnimator.ofInt(0, assistantInfoHeight);
        expandAnimator.setDuration(400);
        // Each listener receives this activity; the collapse listeners are also kept in fields.
        expandAnimator.addUpdateListener(new ExpandUpdateListener(this));
        expandAnimator.addListener(new ExpandAnimatorListener(this));

        collapseAnimator = ValueAnimator.ofInt(assistantInfoHeight,0);
        collapseAnimator.setDuration(400);
        collapseUpdateListener = new CollapseUpdateListener(this);
        collapseAnimatorListener = new CollapseAnimatorListener(this);
        // 监听动画
        collapseAnimator.addUpdateListener(collapseUpdateListener);
        collapseAnimator.addListener(collapseAnimatorListener);
    }

    /**
     * 展开一个简历及通栏
     */
    public void expandInfoPanel() {
        // The panel animators are null until showAdoptInfo has run, so before that no animation
        // starts. The keyboard is still hidden and the info is still reloaded.
        if(collapseAnimator != null) {
            expandAnimator.start();
        }

        hideSoftInput();

        ((AssistantPresenter)getPresenter()).loadAssistantInfo();

    }

    /**
     * 收起一个简历通栏
     */
    @Override
    public void collapseInfoPanel(){
        // Needs showAdoptInfo to have run first, because collapseAnimator is created there.
        collapseAnimator.start();
    }


    /**
     * 输入框内容发生改变
     */
    @Override
    public void onTextInputChanged(){

        // The send button appears as soon as the field has any character. Whitespace counts, so "
        // " still shows it.
        if(textInput.getText().length()>0){
            showSendButton();
        }else{
            hideSendButton();
        }
    }

    @Override
    public void onPriceInputChanged() {

        // The price field drives the same send button as the text field, with the same rule.
        if(priceInput.getText().length()>0){
            showSendButton();
        }else{
            hideSendButton();
        }

    }
    
    private void hideSendButton() {
        textSendButton.setVisibility(View.GONE);
    }
    
    private void showSendButton() {
        textSendButton.setVisibility(View.VISIBLE);
    }

    //重要事件监听器
    private void bindListeners() {

        // These instances are reused when the ranking overlay is inflated, so this method must run
        // before showRankingOverlay.
        clickListener = new AssistantClickListener(this);
        touchListener = new AssistantTouchListener(this);

        speakButton.setOnClickListener(clickListener);

        //绑定返回按钮事件
        backButton.setOnClickListener(clickListener);

        // 分享按钮
        shareButton.setOnClickListener(clickListener);

        //更新界面
        textInput.addTextChangedListener(new ChatInputWatcher(this));

        // The price field gets its own watcher, which calls onPriceInputChanged.
        priceInput.addTextChangedListener(new PriceInputWatcher(this));
        
        //绑定聊天发送事件
        textSendButton.setOnClickListener(clickListener);


        //绑定喇叭切换事件
        trumpetSwitch.setOnClickListener(clickListener);


        extendFunctionAreaSwitch.setOnClickListener(clickListener);

        //绑定关闭按钮事件
        closeButton.setOnClickListener(clickListener);

        //绑定软键盘弹出事件
        rootView.addOnLayoutChangeListener(new LayoutChangeListener(this));

        // A tap on the info panel's floating layer goes to the shared click listener.
        assistantInfoSupernatant.setOnClickListener(clickListener);

        // 绑定弹窗开关
        adoptButton.setOnClickListener(clickListener);

        // 签到事件
        signInButton.setOnClickListener(clickListener);

        // 绑定页面头像事件
        pageTopHeadPortrait.setOnClickListener(clickListener);

        // The chat list and both input fields share one touch listener; it gets no separate
        // callback for each view.
        chatList.setOnTouchListener(touchListener);

        textInput.setOnTouchListener(touchListener);

        priceInput.setOnTouchListener(touchListener);

        // 设置按钮
        settingButton.setOnClickListener(clickListener);

        // 排行榜查看按钮
        rankListEntrance.setOnClickListener(clickListener);

        // 切换到语音输入
        voiceInputSwitch.setOnClickListener(clickListener);

        // 切换到文字输入
        textInputSwitch.setOnClickListener(clickListener);

        // 我的小当头像
        myRogerView.setOnClickListener(clickListener);

        // 点击聊天背景时出现快速入口
        chatBackgroundEntrance.setOnClickListener(clickListener);
    }


    /**
     * 显示关闭按钮
     */
    private void showCloseButton() {

        // The close button and the extend switch share one slot. This helper and showExtendSwitch
        // keep exactly one of them visible.
        closeButton.setVisibility(View.VISIBLE);

        extendFunctionAreaSwitch.setVisibility(View.GONE);
    }

    /**
     * 从关闭按钮切换到扩展开关
     */
    private void showExtendSwitch(){
        closeButton.setVisibility(View.GONE);
        extendFunctionAreaSwitch.setVisibility(View.VISIBLE);
    }

    @Override
    public void onEntranceHidden() {
        // Scrolls to the newest message before removing the background entrance layer.
        scrollChatToBottom();
        chatBackgroundEntrance.setVisibility(View.GONE);
    }


    /**
     * 相关属性按ID获取
     */
    private void initView(){

        // Each cast assumes the layout declares that view type, so a mismatch fails here at
        // start-up.
        rootView=(RelativeLayout) findViewById(R.id.rootLayout);

        // 输入法显示状态管理
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        // 对话列表
        chatList = (RecyclerView) findViewById(R.id.xd_chat_lv);


        // 文字输入框
        textInput = (EditText) findViewById(R.id.textInput);


        speakButton = (SpeechRecordView) findViewById(R.id.speakStartOrEnd);

        backButton = (ImageView) findViewById(R.id.back);

        textSendButton = (ImageView) findViewById(R.id.textMessageSend);

        trumpetSwitch = (ImageView) findViewById(R.id.videoSwitch);

        extendFunctionArea = (TableLayout) findViewById(R.id.extendFunctionArea);

        extendFunctionAreaSwitch=(ImageView) findViewById(R.id.extendFunctionAreaSwitch);

        closeButton = (ImageView) findViewById(R.id.cross);

        volumeRipple = (VolumeRipple) findViewById(R.id.volumeRipple);

        pageTopHeadPortrait = (SimpleDraweeView) findViewById(R.id.pageTopHeadPortrait);

        //简历信息通栏
        assistantInfoScroll =(ScrollView) findViewById(R.id.assistantInfoScroll);

        assistantInfoSupernatant = (FrameLayout) findViewById(R.id.assistantInfoSupernatant);

        // The cast requires assistantInfoScroll's parent to be a FrameLayout; the params are kept
        // in a field.
        assistantInfoLayoutParams = (FrameLayout.LayoutParams) assistantInfoScroll.getLayoutParams();


        pageTitle = (TextView) findViewById(R.id.pageTitle);

        adoptState = (TextView) findViewById(R.id.adoptState);

        adoptButton = (TextView) findViewById(R.id.adopt);

        nickname = (TextView) findViewById(R.id.nickname);

        age = (TextView) findViewById(R.id.age);

        birthdate = (TextView) findViewById(R.id.birthdate);

        signInButton = (TextView) findViewById(R.id.signIn);

        continuousSignInGrade = (TextView) findViewById(R.id.continuousSignInGrade);

        avatarImage = (SimpleDraweeView) findViewById(R.id.image);

        adoptGuideStub = (ViewStub) findViewById(R.id.adoptGuide);


        currencySymbol = (TextView) findViewById(R.id.currencySymbol);

        priceInput = (EditText) findViewById(R.id.expectPrice);

        alreadySignInLayout = (RelativeLayout) findViewById(R.id.alreadySignIn);

        shareButton = (ImageView) findViewById(R.id.share);

        priceInputBackground = findViewById(R.id.priceInputBackground);

        rankListEntrance = findViewById(R.id.rankListEntrance);

        rankListInfo = (TextView) findViewById(R.id.rankListInfo);

        rankingSeptalLine = findViewById(R.id.rankingSeptalLine);

        voiceInputSwitch = (ImageView) findViewById(R.id.voiceInputSwitch);

        textInputSwitch = (ImageView) findViewById(R.id.textInputSwitch);

        pageBackground = (SimpleDraweeView) findViewById(R.id.pageBackground);

        myRogerView = findViewById(R.id.myRoger);

        entranceIndicator = findViewById(R.id.entranceIndicate);

        speakingToast = findViewById(R.id.speakingToast);

        chatBackgroundEntrance = findViewById(R.id.chatBackgroundEntrance);

        // 以下为可配置项

        titleBackground =(SimpleDraweeView) findViewById(R.id.titleBackground);

        assistantInfoBackground = (SimpleDraweeView) findViewById(R.id.assistantInfoBackground);

        // Reads presenter.isPlay(), which onCreate set before calling initView.
        refreshTrumpetIcon();

        // A bundle whose "from" is "depreciateNotification" starts the screen in price-input mode.
        // The price field, currency symbol and background replace the text field and the speak
        // button, and the voice switch stays visible as the way out.
        if(bundle!=null){

            String from=bundle.getString("from");

            if("depreciateNotification".equals(from)){

                isPriceInputMode = true;

                currencySymbol.setVisibility(View.VISIBLE);

                priceInput.setVisibility(View.VISIBLE);

                priceInputBackground.setVisibility(View.VISIBLE);

                textInput.setVisibility(View.GONE);

                textInputSwitch.setVisibility(View.GONE);

                voiceInputSwitch.setVisibility(View.VISIBLE);

                priceInput.requestFocus();

                speakButton.setVisibility(View.GONE);

                // Records a text-input click event even though the user made no choice; the screen
                // simply opened in price mode.
                JDMtaUtils.onClickWithPageId(this, "JDAI_INDEX_TextInput",
                        "com.weltetia.app.mall.intelligent.assistant.view.activity.IntelligentAssistantActivity", "", "",
                        "JDAI_INDEX");
            }

        }

        // Looked up after the mode setup; bindListeners calls setOnClickListener on it, so it must
        // be non-null.
        settingButton = findViewById(R.id.setting);

    }

    /**
     * 设置并初始化聊天列表
     */
    private void setupChatList(){

        // Vertical list; new messages go to the end, and scrollChatToBottom relies on that.
        chatLayoutManager=new LinearLayoutManager(this);
        chatLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        chatList.setLayoutManager(chatLayoutManager);

        // The adapter receives the presenter's message list, so additions and removals made by the
        // presenter appear after notifyDataSetChanged without copying.
        chatAdapter=new ChatRecycleViewAdapter(this, ((AssistantPresenter)getPresenter()).getMessages());
        chatList.setAdapter(chatAdapter);
        // Must follow creation of the adapter, because addChatHeader calls
        // chatAdapter.setHeaderView.
        addChatHeader(chatList);

    }

    @Override
    protected void onResume(){
        // The speaker icon is redrawn on each resume from the presenter's flag before the
        // presenter is told the page resumed.
        super.onResume();

        // 跟新小喇叭状态
        refreshTrumpetIcon();
        
        ((AssistantPresenter)getPresenter()).onPageResume();

    }

    /**
     * 更新会话列表
     * @param message
     */
    @Override
    public void onMessagesChanged(List<ChatMessageEntity> message){
        // The list argument is ignored; the adapter already shares the presenter's list and only
        // needs redrawing.
        refreshChat();
    }


    /**
     * 更新对话
     */
    private void refreshChat() {

        // Removes the loading placeholder first, so an incoming reply takes its place instead of
        // sitting above it.
        if(placeholderMessage != null) {
            removePlaceholderMessage();
        }

        chatAdapter.notifyDataSetChanged();
        scrollChatToBottom();
    }

    /**
     * 滚动到聊天底部
     */
    @Override
    public void scrollChatToBottom(){
        // The target position is the adapter's item count, which scrolls to the end of the list,
        // including any header row the adapter counts.
        chatList.smoothScrollToPosition(chatAdapter.getItemCount());
    }

    /**
     * 发送一个带参的命令请求
     */
    public void sendCommandWithParams(String command, String params) {

        // Command and params must both be non-empty, and params must be a JSON object string such
        // as "{\"id\":1}". A parse failure is printed before sendCommand runs, so nothing is sent
        // and no placeholder is added.
        try {
            if (!TextUtils.isEmpty(command) && !TextUtils.isEmpty(params)) {
    
                ((AssistantPresenter)getPresenter()).sendCommand(command,new JSONObject(params));
    
                sendPendingMessage();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 排行数据更新
     */
    @Override
    public void onRankingUpdated() {

        // Uses the adapter and text views created in showRankingOverlay, so the overlay must have
        // been inflated before a ranking update arrives.
        rankingListAdapter.setRankList(((AssistantPresenter)getPresenter()).getRankList());

        rankingListAdapter.notifyDataSetChanged();

        currentRankText.setText((((AssistantPresenter)getPresenter()).getCurrentRanking()));
        currentNicknameText.setText((((AssistantPresenter)getPresenter()).getCurrentNickname()));
        currentGrowthText.setText((((AssistantPresenter)getPresenter()).getCurrentGrowthValue()));

    }

    /**
     * 隐藏排行榜
     */
    @Override
    public void hideRankingList(){

        // Hides the overlay without discarding it; showRankingOverlay makes it visible again and
        // reuses its adapter.
        rankingListOverlay.setVisibility(View.GONE);

        JDMtaUtils.onClickWithPageId(this, "JDAI_INDEX_CloseExpRank",
                "com.weltetia.app.mall.intelligent.assistant.view.activity.IntelligentAssistantActivity", "", "",
                "JDAI_INDEX");
    }

    /**
     * 显示排行榜
     */
    @Override
    public void showRankingList() {

        // Marks the ranking list as requested, then collapses the info panel. This needs the
        // animators from showAdoptInfo.
        isRankingExpanded = true;

        collapseAnimator.start();

        JDMtaUtils.onClickWithPageId(this, "JDAI_INDEX_ExpRank",
                "com.weltetia.app.mall.intelligent.assistant.view.activity.IntelligentAssistantActivity", "", "",
                "JDAI_INDEX");
    }

    /**
     * 显示排行榜蒙层
     */
    final void showRankingOverlay() {
        // A ViewStub can inflate only once. The first call inflates the overlay and wires its
        // views, later calls just show it again, and both paths request a fresh ranking.
        if(rankingListOverlay == null) {

            rankingListOverlay = ((ViewStub)findViewById(R.id.assistantRankingListSupernatantViewStub)).inflate();

            rankingListBackground = rankingListOverlay.findViewById(R.id.assistantRankingListSupernatantBackground);

            rankingListBackground.setOnTouchListener(touchListener);

            rankingListClose = rankingListOverlay.findViewById(R.id.assistantRankingListSupernatantClose);

            rankingListClose.setOnClickListener(clickListener);

            rankingList = (RecyclerView) rankingListOverlay.findViewById(R.id.rankingList);
            
            // The adapter starts with the presenter's current rank list; onRankingUpdated swaps in
            // new data.
            rankingListAdapter = new RankingListAdapter(((AssistantPresenter)getPresenter()).getRankList(), this);
            
            rankingList.setAdapter(rankingListAdapter);
            
            LinearLayoutManager rankLayoutManager=new LinearLayoutManager(this);
            rankLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rankingList.setLayoutManager(rankLayoutManager);

            currentRankText = (TextView) rankingListOverlay.findViewById(R.id.currentUseRanking);
            currentNicknameText = (TextView) rankingListOverlay.findViewById(R.id.currentUseNickname);
            currentGrowthText = (TextView) rankingListOverlay.findViewById(R.id.currentUseGrowthValue);
        } else {
            rankingListOverlay.setVisibility(View.VISIBLE);
        }

        ((AssistantPresenter)getPresenter()).requestRankList();
    }

    /**
     * 分享按钮点击
     */
    @Override
    public void onShareClicked() {

        // Records the share click, then opens the share panel built in share().
        JDMtaUtils.onClickWithPageId(this, "JDAI_INDEX_Share",
                "com.weltetia.app.mall.intelligent.assistant.view.activity.IntelligentAssistantActivity", "", "",
                "JDAI_INDEX");

        share();
    }

    @Override
    public void onVoiceModeEntered() {

        // Entering voice mode hides the keyboard and the extend area, and restores the extend
        // switch in place of the close button.
        hideSoftInput();
        hideExtendArea();
        showExtendSwitch();
    }
    
    /**
     * Removes any earlier placeholder first, so at most one loading row exists. It then appends
     * the placeholder after the latest message.
     */
    private void sendPendingMessage() {
        removePlaceholderMessage();
        // 添加占位消息
        ((AssistantPresenter)getPresenter()).addMessage(placeholderMessage);

        chatAdapter.notifyDataSetChanged();
    }

    /**
     * 移除显示占位消息
     */
    @Override
    public void removePlaceholderMessage() {
        // The placeholder is one static instance, so the list lookup finds the same object added
        // by sendPendingMessage. The adapter's loading state is stopped before the row is removed.
        if(((AssistantPresenter)getPresenter()).getMessages().contains((placeholderMessage))) {
            chatAdapter.stopLoading();
            ((AssistantPresenter)getPresenter()).removeMessage(placeholderMessage);
        }
    }



    /**
     * 应用业务页面配置
     */
    @Override
    public void applyPageConfig() {

        // An empty or null hint from the presenter falls back to the string resource.
        if(!TextUtils.isEmpty(((AssistantPresenter)getPresenter()).getTextInputHint())){
            textInput.setHint(((AssistantPresenter)getPresenter()).getTextInputHint());
        } else {
            textInput.setHint(R.string.textInputHint);
        }

        if(((AssistantPresenter)getPresenter()).isShare()) {

            shareButton.setVisibility(View.VISIBLE);

        } else {

            shareButton.setVisibility(View.GONE);

        }

        // Fills the extend-function grid before the backgrounds and colours are applied.
        loadExtendFunctions();

        // 设置页面背景，若接口各项属性有配置，则从网络获取，否则取默认资源
        String pageBackgroundUrl = ((AssistantPresenter)getPresenter()).getPageBackgroundUrl();
        // A background is loaded only when the URL is non-empty and the presenter agrees.
        // Otherwise the image from the layout stays; the two blocks below follow the same rule.
        if(!TextUtils.isEmpty(pageBackgroundUrl) && ((AssistantPresenter)getPresenter()).shouldLoadPageBackground(pageBackgroundUrl)) {
            pageBackground.setImageURI(Uri.parse(pageBackgroundUrl));
        }

        // 设置页面标题信息通栏的背景，若接口各项属性有配置，则从网络获取，否则取默认资源
        String titleBackgroundUrl = ((AssistantPresenter)getPresenter()).getTitleBackgroundUrl();
        if(!TextUtils.isEmpty(titleBackgroundUrl) && ((AssistantPresenter)getPresenter()).shouldLoadTitleBackground(titleBackgroundUrl)) {
            titleBackground.setImageURI(Uri.parse(titleBackgroundUrl));
        }

        // 设置简历区域背景，若接口各项属性有配置，则从网络获取，否则取默认资源
        String resumeBackgroundUrl = ((AssistantPresenter)getPresenter()).getAssistantInfoBackgroundUrl();
        if(!TextUtils.isEmpty(resumeBackgroundUrl) && ((AssistantPresenter)getPresenter()).shouldLoadAssistantInfoBackground(resumeBackgroundUrl)) {
            assistantInfoBackground.setImageURI(Uri.parse(resumeBackgroundUrl));
        }

        //聊天昵称颜色
        int nicknameColor = ((AssistantPresenter)getPresenter()).getNicknameColor();
        // A colour of 0 is treated as not configured, so a fully transparent value can never be
        // applied. chatNickname comes from the header added in setupChatList.
        if(chatNickname != null && nicknameColor != 0) {

            chatNickname.setTextColor(nicknameColor);
        }

        // 聊天气泡
        int chatBubbleColor = ((AssistantPresenter)getPresenter()).getChatBubbleColor();
        if(chatBubbleColor != 0) {

            chatAdapter.setXdBubbleColor(chatBubbleColor);
        }

        // The text colour and the user bubble colours are passed through unconditionally, unlike
        // the bubble colour above.
        chatAdapter.setChatTextColor(((AssistantPresenter)getPresenter()).getChatTextColor());

        chatAdapter.setUserBubbleColors(((AssistantPresenter)getPresenter()).getChatConfig());
    }

    /**
     * 隐藏扩展区域
     */
    private void hideExtendArea() {

        // Closing the extend area always brings back the background entrance layer.
        extendFunctionArea.setVisibility(View.GONE);
        
        chatBackgroundEntrance.setVisibility(View.VISIBLE);
    }

    /**
     * 加载扩展功能界面
     */
    private void loadExtendFunctions() {

        // 加载默认扩展功能项
        if(((AssistantPresenter)getPresenter()).isUseDefaultExtendFunctions()) {
            
            // Three parallel resource arrays (icons, titles, commands) are zipped by index. size
            // takes the shortest length, so 8 icons, 8 titles and 7 commands give 7 items. The
            // typed array is recycled after the loop.
            TypedArray ids = getResources().obtainTypedArray(R.array.defaultExtendFunctionItemIco);
            String[] titles = getResources().getStringArray(R.array.defaultExtendFunctionItemTitle);
            String[] commands = getResources().getStringArray(R.array.defaultExtendFunctionItemCommand);
            int size = Math.min(Math.min(ids.length(), titles.length), commands.length);

            for(int i = 0; i < size; i++) {
                ExtendFunctionBean bean = new ExtendFunctionBean();
                bean.setIco(new StringBuilder().append("res:///").append(ids.getResourceId(i,0)).toString());
                bean.setTitle(titles[i]);
                bean.setCommand(commands[i]);
                ((AssistantPresenter)getPresenter()).addExtendFunctionItem(bean);
            }

            ids.recycle();
        }

        // 逐个设置扩展功能项
        View.OnClickListener functionAreaItemListener = new ExtendFunctionClickListener(this);
        // Walks the table row by row and gives each cell the flat index row × cells-in-row + col.
        // With 4 cells per row, row 1, column 2 is index 6. This assumes every row has the same
        // number of cells.
        for (int row = 0; row < extendFunctionArea.getChildCount(); row++) {
            TableRow functionRow = (TableRow)extendFunctionArea.getChildAt(row);
            for (int col = 0; col < functionRow.getChildCount(); col++) {
                int index = row * functionRow.getChildCount() + col;
                LinearLayout item =(LinearLayout) functionRow.getChildAt(col);
                // The tag carries the flat index for the shared function click listener. It is set
                // before the bound check, so even unused cells carry one.
                item.setTag(index);
                SimpleDraweeView itemImg = (SimpleDraweeView)item.findViewById(R.id.extendFunctionAreaItemIco);
                TextView itemTitle = (TextView)item.findViewById(R.id.extendFunctionAreaItemTitle);
                ImageView itemRedDot =(ImageView)item.findViewById(R.id.redDot);
                // The break leaves only the inner loop. Later rows compute larger indices and stop
                // at their first cell, so cells past the function count get no listener or
                // content.
                if(index >= ((AssistantPresenter)getPresenter()).getExtendFunctionCount()) {
                    break;
                }
                item.setOnClickListener(functionAreaItemListener);
                if(itemTitle != null) {
                    itemTitle.setText(((AssistantPresenter)getPresenter()).getFunctionTitle(index));
                }
                if(itemImg != null) {
                    itemImg.setImageURI(Uri.parse(((AssistantPresenter)getPresenter()).getFunctionIcon(index)));
                }
                if(itemRedDot != null) {
                    // The red dot follows the presenter's new-function flag for this index.
                    if(((AssistantPresenter)getPresenter()).isFunctionNew(index)) {
                        itemRedDot.setVisibility(View.VISIBLE);
                    } else {
                        itemRedDot.setVisibility(View.GONE);
                    }
                }

            }

        }
    }

    @Override
    public void onVoiceSendClicked() {

        JDMtaUtils.onClickWithPageId(this, "JDAI_INDEX_VoiceSend",
                "com.weltetia.app.mall.intelligent.assistant.view.activity.IntelligentAssistantActivity", "", "",
                "JDAI_INDEX");

        // Resets the speaking state and controls before the recorder is stopped, matching the
        // reset in onStop.
        isSpeaking = false;

        speakingToast.setVisibility(View.GONE);

        textInputSwitch.setVisibility(View.VISIBLE);

        volumeRipple.setRunning(false);

        showExtendSwitch();

        speakButton.stopRecording();
    }

    @Override
    public void onEntranceGuideClosed() {

        // Storing false first means the finish() call below skips the quit guide and really closes
        // the activity.
        putBooleanToPreference("IntelligentAssistantFirstExit", false);

        entranceIndicator.setVisibility(View.GONE);

        JDMtaUtils.onClickWithPageId(this, "JDAI_INDEX_CloseEntranceGuide",
                "com.weltetia.app.mall.intelligent.assistant.view.activity.IntelligentAssistantActivity", "", "",
                "JDAI_INDEX");

        finish();
    }

    @Override
    public void onVoiceInputClicked() {

        // Toggles recording. When already speaking it only asks the presenter to stop; when idle
        // it starts recording, switches the controls to voice mode and cancels any speech output.
        if(isSpeaking) {//正在说话中，结束说话状态

            ((AssistantPresenter)getPresenter()).stopSpeak();

        } else {//开始说话

            JDMtaUtils.onClickWithPageId(this, "JDAI_INDEX_VoiceInput",
                    "com.weltetia.app.mall.intelligent.assistant.view.activity.IntelligentAssistantActivity", "", "",
                    "JDAI_INDEX");

            ((AssistantPresenter)getPresenter()).startSpeak();

            isSpeaking=true;

            speakingToast.setVisibility(View.VISIBLE);

            volumeRipple.setRunning(true);

            // The extend area is hidden directly and again by hideExtendArea, which also shows the
            // background entrance layer.
            extendFunctionArea.setVisibility(View.GONE);

            hideExtendArea();

            showCloseButton();

            speakButton.startRecording();

            ((AssistantPresenter)getPresenter()).cancelSpeechSynthesizer();

            // A 200 ms vibration when recording starts. Vibrator needs the VIBRATE permission.
            Vibrator vibrator = ((Vibrator) getSystemService(VIBRATOR_SERVICE));

            vibrator.vibrate(200);
        }

        // The keyboard is hidden in both branches.
        inputMethodManager.hideSoftInputFromWindow(textInput.getWindowToken(),0);

    }

    @Override
    public void onExitRequested() {

        // Goes through the overridden finish(), so the quit guide may appear instead of closing.
        finish();
    }

    //结束当前Activity
    @Override
    public void finish(){

        // On the first exit the activity can stay open and show the entrance guide. That happens
        // when the source is not "homePage", the first-exit flag (default true) is still set and
        // the presenter enables the quit guide. onEntranceGuideClosed later clears the flag and
        // calls finish again.
        boolean isFirstExit = getBooleanFromPreference("IntelligentAssistantFirstExit", true);

        // getFrom() is dereferenced, so the presenter must supply a non-null source.
        boolean isNotHomePage = !((AssistantPresenter)getPresenter()).getFrom().equals("homePage");

        if (isNotHomePage && isFirstExit && ((AssistantPresenter)getPresenter()).isShowQuitGuide()) {

            entranceIndicator.setVisibility(View.VISIBLE);
        }
        else {

            boolean isFromDepreciate = ((AssistantPresenter)getPresenter()).getFrom().equals("depreciateNotification");

            // The result code "0" from the presenter marks a price request as successful.
            boolean isPriceSucc = ((AssistantPresenter)getPresenter()).getResCode().equals("0");

            if(isFromDepreciate && isPriceSucc) {

                // RESULT_OK is set only for the depreciation source with code "0"; otherwise the
                // default result stays.
                setResult(RESULT_OK);
            }

            super.finish();
        }
    }

    /**
     * 输入文字
     */
    @Override
    public void onTextInputClicked() {

        // Choosing text input closes the extend area and restores the extend switch.
        JDMtaUtils.onClickWithPageId(this, "JDAI_INDEX_TextInput",
                "com.weltetia.app.mall.intelligent.assistant.view.activity.IntelligentAssistantActivity", "", "",
                "JDAI_INDEX");

        hideExtendArea();

        showExtendSwitch();
    }

    @Override
    public void onVoiceCancelClicked() {
        // While speaking, this cancels recognition and restores the controls by hand. Otherwise it
        // only closes the extend area.
        if(isSpeaking) {

            JDMtaUtils.onClickWithPageId(this, "JDAI_INDEX_VoiceCancel",
                    "com.weltetia.app.mall.intelligent.assistant.view.activity.IntelligentAssistantActivity", "", "",
                    "JDAI_INDEX");

            ((AssistantPresenter)getPresenter()).cancelSpeak();

            isSpeaking=false;
            closeButton.setVisibility(View.GONE);
            speakingToast.setVisibility(View.GONE);
            textInputSwitch.setVisibility(View.VISIBLE);
            extendFunctionAreaSwitch.setVisibility(View.VISIBLE);
            speakButton.stopRecording();
            volumeRipple.setRunning(false);
        } else {
            hideExtendArea();
            showExtendSwitch();
        }
    }

    @Override
    public void onPetSignedClicked() {

        JDMtaUtils.onClickWithPageId(this, "JDAI_FUNCTIONS_TitlePetSigned",
                "com.weltetia.app.mall.intelligent.assistant.view.activity.IntelligentAssistantActivity", "", "",
                "JDAI_FUNCTIONS");

        ((AssistantPresenter)getPresenter()).requestAction("enter", 5, "1", null);

        // Collapses the info panel after sending the enter action.
        collapseAnimator.start();
    }

    @Override
    public void onAdoptStarted() {

        // Flags an adoption in progress; onAdoptResult clears it on success.
        adoptInProgress = true;

        collapseAnimator.start();
    }

    /**
     * 执行跳转命令
     */
    @Override
    public void onMallNavigate() {
        ((AssistantNavigator)navigator).navigateToMall();
    }


    /**
     * 标题被点击
     */
    @Override
    public void onTitleClicked() {

        // Expands the info panel and reloads its data, then closes the extend area.
        expandInfoPanel();

        hideExtendArea();

        showExtendSwitch();

        JDMtaUtils.onClickWithPageId(this, "JDAI_INDEX_Title",
                "com.weltetia.app.mall.intelligent.assistant.view.activity.IntelligentAssistantActivity", "", "",
                "JDAI_INDEX");
    }

    /**
     * 更多功能被点击
     */
    @Override
    public void onMoreFunctionsClicked() {
        JDMtaUtils.onClickWithPageId(this, "JDAI_INDEX_MoreFunctions",
                "com.weltetia.app.mall.intelligent.assistant.view.activity.IntelligentAssistantActivity", "", "",
                "JDAI_INDEX");

        // onEntranceHidden already hides the background layer, so the next line repeats that. The
        // function grid then opens with the close button, and the text field is shown without
        // forcing the keyboard.
        onEntranceHidden();

        chatBackgroundEntrance.setVisibility(View.GONE);

        extendFunctionArea.setVisibility(View.VISIBLE);

        showCloseButton();

        showTextInput(false);

        inputMethodManager.hideSoftInputFromWindow(textInput.getWindowToken(),0);
    }

    /**
     * 喇叭被点击
     */
    @Override
    public void onTrumpetToggled(){

        // Flips the presenter's speaker flag, saves the new value and cancels current speech
        // output, then records Voiced or Mute according to the new state.
        boolean isPlay = ((AssistantPresenter)getPresenter()).isPlay();
        ((AssistantPresenter)getPresenter()).setPlay(!isPlay);
        savePlayState(!isPlay);
        ((AssistantPresenter)getPresenter()).cancelSpeechSynthesizer();
        refreshTrumpetIcon();

        if(((AssistantPresenter)getPresenter()).isPlay()) {
            JDMtaUtils.onClickWithPageId(this, "JDAI_INDEX_Voiced",
                    "com.weltetia.app.mall.intelligent.assistant.view.activity.IntelligentAssistantActivity", "", "",
                    "JDAI_INDEX");
        } else {
            JDMtaUtils.onClickWithPageId(this, "JDAI_INDEX_Mute",
                    "com.weltetia.app.mall.intelligent.assistant.view.activity.IntelligentAssistantActivity", "", "",
                    "JDAI_INDEX");
        }
    }


    /**
     * 点击发送按钮
     */
    @Override
    public void onTextSendClicked(){

        JDMtaUtils.onClickWithPageId(this, "JDAI_INDEX_TextSend",
                "com.weltetia.app.mall.intelligent.assistant.view.activity.IntelligentAssistantActivity", "", "",
                "JDAI_INDEX");

        // Each field is checked on its own. If both hold text, two messages are sent, the text
        // field's first, and both fields are cleared.
        if(textInput.length() != 0){
            String inputMessage = textInput.getText().toString();
            sendTextMessage(inputMessage);
            textInput.setText("");
        }

        if(priceInput.length() != 0) {
            String price = priceInput.getText().toString();
            sendTextMessage(price);
            priceInput.setText("");
        }



    }

    /**
     * The presenter sends the text, then addUserMessage shows it locally with a loading
     * placeholder.
     */
    private void sendTextMessage(String message) {
        ((AssistantPresenter)getPresenter()).sendMessage("text", message, null);

        addUserMessage(message);
    }

    /**
     * 更新喇叭图标
     */
    public void refreshTrumpetIcon() {
        // The icon follows the presenter's flag, not the saved preference.
        if(((AssistantPresenter)getPresenter()).isPlay()) {
            trumpetSwitch.setImageResource(R.drawable.intelligent_assistant_trumpet_on);
        } else {
            trumpetSwitch.setImageResource(R.drawable.intelligent_assistant_trumpet_off);
        }
    }


    // 添加用户消息
    public void addUserMessage(String message) {
        // Empty or null text is ignored. Otherwise the user's message is appended, then the
        // placeholder, then the list scrolls and the entrance layer is hidden.
        if(!TextUtils.isEmpty(message)){
            ChatMessageEntity chatMessageEntity = ((AssistantPresenter)getPresenter()).createUserMessage(message);
            ((AssistantPresenter)getPresenter()).addMessage(chatMessageEntity);

            sendPendingMessage();
            onEntranceHidden();
        }
    }

    @Override
    public void onVolumeChanged(byte volume) {
        // Each volume sample from recognition drives the ripple's amplitude.
        volumeRipple.setAmplitude(volume);
    }

    @Override
    public void showAdoptInfo(AdoptSignInInfoEntity adoptSignInInfoEntity) {

        // A null entity is handled like a not-adopted user. The panel height and the visible
        // fields depend on the adoption state.
        if(adoptSignInInfoEntity != null && adoptSignInInfoEntity.isAdopt()) {

            assistantInfoHeight = getResources().getDimensionPixelSize(R.dimen.assistantInfoHeightAlreadyAdopt);

            adoptState.setVisibility(View.GONE);

            adoptButton.setVisibility(View.GONE);

            continuousSignInGrade.setVisibility(View.VISIBLE);

            signInButton.setVisibility(View.VISIBLE);

            birthdate.setVisibility(View.VISIBLE);

            age.setVisibility(View.VISIBLE);

            rankingSeptalLine.setVisibility(View.VISIBLE);

            nickname.setVisibility(View.VISIBLE);

            if(adoptSignInInfoEntity.getxDInfo() != null) {
                nickname.setText(adoptSignInInfoEntity.getxDInfo().getNickName());
                chatNickname.setText(adoptSignInInfoEntity.getxDInfo().getNickName());
                // The age field receives the growth value from the entity.
                age.setText(adoptSignInInfoEntity.getxDInfo().getGrowthVal());
                birthdate.setText(adoptSignInInfoEntity.getxDInfo().getBirthday());
                continuousSignInGrade.setText(adoptSignInInfoEntity.getxDInfo().getContinuousSign());
                // Uri.parse throws on null, so an adopted entity with info must carry an image
                // URL.
                avatarImage.setImageURI(Uri.parse(adoptSignInInfoEntity.getxDInfo().getImageUrl()));
            }

            rankListInfo.setVisibility(View.VISIBLE);
            if(adoptSignInInfoEntity.getxDInfo() != null) {
                rankListInfo.setText(adoptSignInInfoEntity.getxDInfo().getGrowthVal());
            }

            // Signed-in users see the already-signed layout instead of the sign-in button; missing
            // info counts as not signed.
            if(adoptSignInInfoEntity.getxDInfo() != null && adoptSignInInfoEntity.getxDInfo().isSign()) {

                alreadySignInLayout.setVisibility(View.VISIBLE);

                signInButton.setVisibility(View.GONE);

            } else {

                signInButton.setVisibility(View.VISIBLE);

                alreadySignInLayout.setVisibility(View.GONE);
            }

        } else {

            assistantInfoHeight = getResources().getDimensionPixelSize(R.dimen.assistantInfoHeightNotAdopt);

            adoptState.setVisibility(View.VISIBLE);

            alreadySignInLayout.setVisibility(View.GONE);

            adoptButton.setVisibility(View.VISIBLE);

            continuousSignInGrade.setVisibility(View.GONE);

            signInButton.setVisibility(View.GONE);

            birthdate.setVisibility(View.GONE);

            age.setVisibility(View.GONE);

            nickname.setVisibility(View.GONE);

            rankingSeptalLine.setVisibility(View.GONE);

            rankListInfo.setVisibility(View.GONE);

            if(adoptSignInInfoEntity != null && adoptSignInInfoEntity.getConfigInfo() != null) {
                adoptState.setText(adoptSignInInfoEntity.getConfigInfo().getNamePrompt());
            }
        }

        // The ranking entrance depends only on the presenter's ranking flag, not on adoption.
        if(((AssistantPresenter)getPresenter()).isHasRankList()) {
            rankListEntrance.setVisibility(View.VISIBLE);
        } else {
            rankListEntrance.setVisibility(View.GONE);
        }

        // Rebuilds the animators with the height just chosen, so expand and collapse match the
        // adopted or not-adopted layout.
        initAnimators();
    }


    @Override
    public void onAdoptResult(AdoptXDResultEntity adoptXDResultEntity) {

        // Code "0" hides the result view and clears adoptInProgress. Any other code shows the
        // error message as a centred toast and leaves the flag set.
        if(adoptXDResultEntity.getResCode().equals("0")) {

            adoptResultView.setVisibility(View.GONE);
            adoptInProgress = false;

        } else {
            ToastUtils.showToastInCenter(this, (byte) 1,
                    adoptXDResultEntity.getErrMsg(),
                    1);
        }

    }

    @Override
    public void onButtonClicked(int indexForStat, String command, String pageId) {

        // The label is the one-based index, command and page id joined by underscores; index 0,
        // command "buy" and page "p1" give "1_buy_p1".
        JDMtaUtils.onClickWithPageId(this, "JDAI_Buttons_ClickButton",
                "com.weltetia.app.mall.intelligent.assistant.view.activity.IntelligentAssistantActivity",
                (indexForStat+1) + "_" + command + "_" + pageId, "", "JDAI_INDEX");
    }

    @Override
    public void onOrderZoneClicked(int indexForStat, String command) {

        // Same label scheme without the page id; index 2 with command "c" gives "3_c".
        JDMtaUtils.onClickWithPageId(this, "JDAI_Order_OrderZone",
                "com.weltetia.app.mall.intelligent.assistant.view.activity.IntelligentAssistantActivity",
                (indexForStat+1) + "_" + command, "", "JDAI_INDEX");
    }

    @Override
    public void onAllOrdersClicked(String command) {

        JDMtaUtils.onClickWithPageId(this, "JDAI_Order_AllOrder",
                "com.weltetia.app.mall.intelligent.assistant.view.activity.IntelligentAssistantActivity", command, "",
                "JDAI_INDEX");
    }

    @Override
    public void onProductZoneClicked(int indexForStat, String wareId, String tag) {

        JDMtaUtils.onClickWithPageId(this, "JDAI_Product_ProductZone",
                "com.weltetia.app.mall.intelligent.assistant.view.activity.IntelligentAssistantActivity",
                (indexForStat+1) + "_" + wareId + "_" + tag, "", "JDAI_INDEX");
    }

    @Override
    public void showChatBackgroundEntrance() {
        chatBackgroundEntrance.setVisibility(View.VISIBLE);
    }

    /**
     * Not part of the callback interface; records the activity id, then shares like the share
     * button.
     */
    public void onShareActivityClicked(String id) {

        JDMtaUtils.onClickWithPageId(this, "JDAI_INDEX_ShareActivity",
                "com.weltetia.app.mall.intelligent.assistant.view.activity.IntelligentAssistantActivity", id, "",
                "JDAI_INDEX");

        share();
    }

    private void share() {

        // getPageConfig() must be non-null. When no share block is configured, string resources
        // supply the page URL, title, content and icon.
        Share share = ((AssistantPresenter)getPresenter()).getPageConfig().getShare();

        ShareInfo shareInfo;

        if (share == null) {

            shareInfo = new ShareInfo(getResources().getString(R.string.shareDefaultPageUrl),
                    getResources().getString(R.string.shareDefaultTitle),
                    getResources().getString(R.string.shareDefaultContent),
                    getResources().getString(R.string.shareDefaultIconUrl),
                    getString(R.string.shareIdentification));
        } else {

            shareInfo = new ShareInfo(share.getPageUrl(),
                    share.getTitle(),
                    share.getContent(),
                    share.getIcoUrl(),
                    getString(R.string.shareIdentification));
        }

        // Opens the share panel with the chosen info; both branches pass the same identification
        // string.
        ShareUtil.panel(this, shareInfo);

    }
    
    @Override
    public String getExtendFunctionTitle(int index) {

        return ((AssistantPresenter)getPresenter()).getExtendFunctionTitle(index);
    }

    @Override
    public void reportSnorlaxExpose(String command) {
        // The label is the command followed by a fixed suffix, reported under its own page id.
        JDMtaUtils.onClickWithPageId(this, "Snorlax_Expo",
                "com.weltetia.app.mall.intelligent.assistant.view.activity.IntelligentAssistantActivity",
                command + "_JDAI__", "", "SNORLAX");
    }

    @Override
    public void reportSnorlaxClick(String command, String orderId) {

        // The label is the command, a fixed separator and the order id.
        JDMtaUtils.onClickWithPageId(this, "Snorlax_Click",
                "com.weltetia.app.mall.intelligent.assistant.view.activity.IntelligentAssistantActivity",
                command + "_JDAI___" + orderId, "", "SNORLAX");
    }

    @Override
    public void onActivityClicked(String activeName, String activeId, String from) {

        JDMtaUtils.onClickWithPageId(this, "JDAI_INDEX_Activity",
                "com.weltetia.app.mall.intelligent.assistant.view.activity.IntelligentAssistantActivity",
                activeName + "_" + activeId + "_" + from, "", "JDAI_INDEX");
    }

    @Override
    public void onMoreProductClicked() {
        JDMtaUtils.onClickWithPageId(this, "JDAI_Product_MoreProduct",
                "com.weltetia.app.mall.intelligent.assistant.view.activity.IntelligentAssistantActivity", "", "",
                "JDAI_INDEX");
    }

    @Override
    public void hidePriceInputMode() {

        // Does nothing unless price mode is active. When it is, this leaves the text field visible
        // with the voice switch offered and hides the keyboard.
        if(isPriceInputMode) {

            isPriceInputMode = false;

            currencySymbol.setVisibility(View.GONE);

            priceInput.setVisibility(View.GONE);

            textInput.setVisibility(View.VISIBLE);

            speakButton.setVisibility(View.GONE);

            priceInputBackground.setVisibility(View.GONE);

            textInputSwitch.setVisibility(View.GONE);

            voiceInputSwitch.setVisibility(View.VISIBLE);

            hideSoftInput();
        }
    }

    @Override
    public void onQuickButtonClicked(int indexForStat,String command) {
        JDMtaUtils.onClickWithPageId(this, "JDAI_INDEX_QuickButton",
                "com.weltetia.app.mall.intelligent.assistant.view.activity.IntelligentAssistantActivity",
                (indexForStat+1) + "_" + command, "", "JDAI_INDEX");
    }

    @Override
    public void onSettingsClicked() {

        AdoptSignInInfoEntity adoptSignInInfoEntity =  ((AssistantPresenter)getPresenter()).getAdoptSignInInfo();

        ((AssistantNavigator)navigator).openSettings(adoptSignInInfoEntity);

        JDMtaUtils.onClickWithPageId(this, "JDAI_INDEX_Settings",
                "com.weltetia.app.mall.intelligent.assistant.view.activity.IntelligentAssistantActivity", "", "",
                "JDAI_INDEX");
    }

    @Override
    public void showTextInput(boolean inputMethodStatus){


        // Ongoing speech is stopped through the presenter; isSpeaking itself is not changed here.
        if(isSpeaking) {

            ((AssistantPresenter)getPresenter()).stopSpeak();

        }

        textInput.setVisibility(View.VISIBLE);

        textInput.requestFocus();

        if (inputMethodStatus){

            // SHOW_FORCED opens the keyboard only when the caller passes true;
            // onMoreFunctionsClicked passes false.
            inputMethodManager.toggleSoftInput(0,InputMethodManager.SHOW_FORCED);
        }

        speakButton.setVisibility(View.GONE);

        voiceInputSwitch.setVisibility(View.VISIBLE);

        textInputSwitch.setVisibility(View.GONE);

        // Keyboard events carry "1" for text input and "2" for voice input.
        JDMtaUtils.onClickWithPageId(this, "JDAI_INDEX_Keyboard",
                "com.weltetia.app.mall.intelligent.assistant.view.activity.IntelligentAssistantActivity", "1", "",
                "JDAI_INDEX");

    }

    @Override
    public void showVoiceInput() {


        // Leaves price mode first, so its views do not stay visible under the voice controls.
        if(isPriceInputMode) {

            hidePriceInputMode();

        }

        hideExtendArea();

        // onVoiceInputClicked toggles: it starts recording when idle and stops when already
        // speaking.
        onVoiceInputClicked();

        speakButton.setVisibility(View.VISIBLE);

        textInput.setVisibility(View.GONE);

        textInputSwitch.setVisibility(View.VISIBLE);

        voiceInputSwitch.setVisibility(View.GONE);

        currencySymbol.setVisibility(View.GONE);

        priceInput.setVisibility(View.GONE);

        priceInputBackground.setVisibility(View.GONE);

        JDMtaUtils.onClickWithPageId(this, "JDAI_INDEX_Keyboard",
                "com.weltetia.app.mall.intelligent.assistant.view.activity.IntelligentAssistantActivity", "2", "",
                "JDAI_INDEX");

        // Hides the keyboard last, after the voice controls are visible.
        hideSoftInput();

    }

    @Override
    public void onFunctionClicked(int indexForStat) {

        // The label is the one-based index and the function title; index 0 titled "Orders" gives
        // "1_Orders".
        JDMtaUtils.onClickWithPageId(this, "JDAI_INDEX_Function",
                "com.weltetia.app.mall.intelligent.assistant.view.activity.IntelligentAssistantActivity",
                (indexForStat+1) + "_" + ((AssistantPresenter)getPresenter()).getFunctionTitle(indexForStat), "",
                "JDAI_INDEX");

        hidePriceInputMode();

        // Type "command" sends the function's command as a chat message with a placeholder; any
        // other type opens the function's link. getFunctionType must not return null.
        if(((AssistantPresenter)getPresenter()).getFunctionType(indexForStat).equals("command")) {

            ((AssistantPresenter)getPresenter()).sendMessage("text", ((AssistantPresenter)getPresenter()).getFunctionCommand(indexForStat), null);
 
            sendPendingMessage();

        } else {
            
            ((AssistantNavigator)navigator).openFunction(this, ((AssistantPresenter)getPresenter()).getFunctionLink(indexForStat));
        }

    }

    @Override
    protected void onStop() {
        // Speech output and recognition are cancelled on every stop, and the voice controls are
        // reset only if recording was active.
        super.onStop();

        ((AssistantPresenter)getPresenter()).cancelSpeechSynthesizer();

        ((AssistantPresenter)getPresenter()).cancelSpeak();
        if(isSpeaking) {
            volumeRipple.setRunning(false);
            isSpeaking = false;
            speakingToast.setVisibility(View.GONE);
            showExtendSwitch();
            speakButton.stopRecording();
        }
    }

    /**
     * 添加Header
     */
    private void addChatHeader(final RecyclerView mRecyclerView) {
        // Inflated with the list as parent so layout params resolve, but not attached, because the
        // adapter places the header itself.
        View header = LayoutInflater.from(this).inflate(R.layout.xd_intellassist_headerlayout, mRecyclerView, false);
        chatAdapter.setHeaderView(header);

        chatNickname = (TextView)header.findViewById(R.id.nicknameForChatListHead);

        int nicknameColor = ((AssistantPresenter)getPresenter()).getNicknameColor();

        // Same zero-means-unset rule as applyPageConfig, which applies the colour again once the
        // configuration arrives.
        if(chatNickname != null && nicknameColor != 0) {
            chatNickname.setTextColor(nicknameColor);
        }

        // Tapping the chat header is handled by its own listener class, which receives this
        // activity.
        header.setOnClickListener(new ChatHeaderClickListener(this));
    }

    /**
     * Passes the presenter's product page size on to callers.
     */
    public int getWarePageSize() {

        return ((AssistantPresenter)getPresenter()).getWarePageSize();
    }


}
