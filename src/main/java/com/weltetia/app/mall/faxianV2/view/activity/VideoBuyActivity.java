/*
 * Runs a video shopping page: a player at the top, a list of content floors with a comment list as
 * its footer, a product bag badge, and a bottom bar for comments, likes ("fond"), sharing and
 * writing comments. onCreate builds the views and player, attaches the presenter, then
 * handleIntent reads the extras, resets the comment list and starts a VideoBuyLoader for the
 * article. The VideoBuyView callbacks apply the result: onDataLoaded fills the floors, video,
 * share info and badge, and onFail shows a retry layout. Fields such as articleId, subPosition,
 * page_param and aboutExposureParam are shared by the lifecycle methods, click listeners and
 * analytics calls. initViews must run before handleIntent, because handleIntent uses contentView
 * and the recycler view that initViews sets up.
 */
package com.weltetia.app.mall.faxianV2.view.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxianV2.common.event.FollowEvent;
import com.weltetia.app.mall.faxianV2.common.helper.AddToCartHelper;
import com.weltetia.app.mall.faxianV2.common.helper.FloorManager;
import com.weltetia.app.mall.faxianV2.common.helper.FullScreenHelper;
import com.weltetia.app.mall.faxianV2.common.helper.MoreMenuHelper;
import com.weltetia.app.mall.faxianV2.common.helper.NextContentHelper;
import com.weltetia.app.mall.faxianV2.common.helper.OrientationListener;
import com.weltetia.app.mall.faxianV2.common.helper.PaoProductHelper;
import com.weltetia.app.mall.faxianV2.common.helper.VideoBuyUtils;
import com.weltetia.app.mall.faxianV2.common.video.VideoPlayerManager;
import com.weltetia.app.mall.faxianV2.model.bean.VideoBuyData;
import com.weltetia.app.mall.faxianV2.model.bean.VideoBuyEvent;
import com.weltetia.app.mall.faxianV2.model.entity.videobuy.BaseVideoBuyEntity;
import com.weltetia.app.mall.faxianV2.model.entity.videobuy.VBAboutVideoEntity;
import com.weltetia.app.mall.faxianV2.model.entity.videobuy.VBAboutVideoEntitys;
import com.weltetia.app.mall.faxianV2.model.entity.videobuy.VBAuthorEntity;
import com.weltetia.app.mall.faxianV2.model.entity.videobuy.VBProductEntity;
import com.weltetia.app.mall.faxianV2.model.entity.videobuy.VBVideoEntity;
import com.weltetia.app.mall.faxianV2.mvp.loader.VideoBuyLoader;
import com.weltetia.app.mall.faxianV2.mvp.navigator.VideoBuyNavigator;
import com.weltetia.app.mall.faxianV2.mvp.presenter.FollowRequest;
import com.weltetia.app.mall.faxianV2.mvp.presenter.VideoBuyPresenter;
import com.weltetia.app.mall.faxianV2.mvp.view.VideoBuyView;
import com.weltetia.app.mall.faxianV2.view.adapter.AdapterForVideoBuy;
import com.weltetia.app.mall.faxianV2.view.viewholder.VideoBuyViewHolder;
import com.weltetia.app.mall.faxianV2.view.widget.ProductBagHelper;
import com.weltetia.app.mall.faxianV2.view.widget.VideoBuyBottomWidget;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.ui.MvpBaseActivity;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.JumpEntity;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.common.utils.ShareUtil;
import com.weltetia.common.widget.custom.CustomFollowUtil;
import com.weltetia.common.widget.custom.CustomMtaUtil;
import com.weltetia.common.widget.custom.CustomNetFailLayout;
import com.weltetia.common.widget.custom.NewZanUtil;
import com.weltetia.app.mall.faxianV2.model.entity.comment.CommentEntity;
import com.weltetia.common.widget.custom.comment.CommentListView;
import com.weltetia.common.widget.custom.comment.CommentMtaListener;
import com.weltetia.common.widget.custom.comment.CommentNetEntity;
import com.weltetia.common.widget.custom.comment.CommentObservableManager;
import com.weltetia.common.widget.video.AutoReportPlayer;
import com.weltetia.common.widget.videosmallwindow.SmallWindowManager;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 视频购页面
 *
 */
public class VideoBuyActivity extends MvpBaseActivity implements VideoBuyView, VideoBuyBottomWidget.BottomUiListener{
    /**
     * Used as the tag for the debug logs, which are written only when Log.D is set.
     */
    private static final String TAG = VideoBuyActivity.class.getSimpleName();
    String articleId;
    String videoId;
    String clickUrl;
    String type;
    /**
     * Starts empty. handleIntent passes the current value as the default, so a later intent
     * without a "channel" extra keeps the channel from the previous one.
     */
    String articleChannel = "";
    /**
     * Sent with channelId in every CommentNetEntity built by createCommentNetEntity.
     */
    private String businessId = "0";
    private String channelId = "42";
    /**
     * Keys this page's comment analytics listener and filters CommentObserver callbacks, so
     * comment count changes from other pages are ignored. It is unregistered in onDestroy.
     */
    private String soleTag = UUID.randomUUID().toString();//每次都生成一个新的id，保证soleTag的唯一性
    /**
     * Stays empty until onDataLoaded. Until then, comment entities and the delete and author
     * analytics events carry an empty author.
     */
    private String authorId = "";
    /**
     * 关注
     */
    private boolean isFollowed;
    JumpEntity followJump;
    /**
     * Set from the loaded data. A negative value hides the fond button. It is also part of most
     * analytics parameters and of the follow request.
     */
    int subPosition;

    /**
     * Read from the "product" extra and passed to ProductBagHelper.init on each load. If a later
     * intent lacks the extra, the previous value is kept.
     */
    private boolean productFlag;
    /**
     * When true, setupFloors passes a CommentResponseHandler to the first comment request;
     * otherwise it passes null.
     */
    private boolean commentFlag;

    /**
     * Reset in handleIntent. setVideo passes the milliseconds elapsed since then to setVideoPath.
     */
    private long startTime = 0;
    /**
     * Serves both as the play type of the comment entity and as a parameter of the comment
     * analytics events.
     */
    private String playType = "3";
    ImageView zanImageView;
    private TextView zanCountView;

    /**
     * Index of the last built floor, which onCommentClick scrolls to. For example, with five
     * floors it is 4. It becomes -1 when buildFloors returns an empty list.
     */
    int lastFloorIndex;

    private ShareInfo shareInfo;

    private FloorManager floorManager;
    AdapterForVideoBuy adapter;
    /**
     * Null means no related-video exposure has been captured yet. Once reportAboutExposure fills
     * it, it is not overwritten. onStop, or a click on a related video, sends it once and sets it
     * back to null.
     */
    private String aboutExposureParam;

    private OrientationListener orientationListener;
    private CommentObserver commentObserver;
    private RecyclerView.OnScrollListener commentScrollListener;
    private CommentListView commentListView;
    FullScreenHelper fullScreenHelper;
    SmallWindowManager smallWindowManager;

    /**
     * hasFond is 0 or 1 and drives the toggle in onFondClick. initialFondState is a snapshot of
     * the loaded value, which onDestroy compares with the bottom bar icon.
     */
    public int hasFond;
    public int initialFondState;
    public int fondNum;
    public String fondNumStr;

    /**
     * Holds 0 or 1 as computed in handleIntent, and is sent with the page view parameters.
     */
    private int fromInstation;
    VideoBuyBottomWidget bottomBar;

    private CustomNetFailLayout failLayout;

    // views
    VideoBuyViewHolder viewHolder;
    View contentView;
    private View backFullView;
    /**
     * Player height for a 16:9 frame at the current screen width. It is computed once in initViews
     * and handed to FullScreenHelper.
     */
    private int videoHeight;
    /**
     * Null until the first badge update. It then holds the badge's original right margin, so later
     * updates start from that margin rather than from the previous result.
     */
    private Integer productBagTextRightMargin;
    /**
     * Built in setVideo and cleared when a related video is opened. onResume sends a page view
     * only while it is non-empty.
     */
    private String page_param;


    View titleLayout;


    MoreMenuHelper moreMenu;
    /**
     * Built per load in initMoreMenu from ReportMenuActions and DeleteMenuActions, and handed to
     * MoreMenuHelper.
     */
    private List<Integer> menuReportAction;
    private List<Integer> menuDeleteAction;

    /**
     * Delegates to the protected newNavigator factory, so overriding that factory changes which
     * navigator the base activity gets.
     */
    @Override
    protected BaseNavigator createNavigator() {
        return this.newNavigator();
    }

    @Override
    protected BasePresenter createPresenter() {
        return this.newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the value is already in place while the base class runs
        // its own creation.
        statusBarTintEnable = false;
        super.onCreate(savedInstanceState);

        setPageId("DiscoverVideoDetail");
        setUseBasePV(false);

        // Must come before handleIntent, which hides contentView and resets the comment list on
        // the recycler view created here. The cast assumes createPresenter returned a
        // VideoBuyPresenter, which newPresenter does.
        initViews();
        ((VideoBuyPresenter) getPresenter()).attachUI(this);
        // Created before handleIntent, which calls setHideFloor on it.
        floorManager = new FloorManager();
        handleIntent(getIntent());
        // The listener must exist before onResume, which enables it. onPause disables it.
        initRotateListener();
    }


    @Override
    public String getPageParam() {
        return page_param;
    }

    public void setPageParam(String page_param) {
        this.page_param = page_param;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The player is re-bound to this activity only when it is not in the small floating
        // window.
        if (viewHolder.player != null && smallWindowManager != null && !smallWindowManager.isSmallShowing()) {
            viewHolder.player.setKeepScreenOnActivity(this);
            viewHolder.player.initRenders();

            // While the next-content overlay is on screen, the player's controls stay hidden so
            // they do not cover it.
            if (viewHolder.nextContentHelper.isShowing()) {
                viewHolder.player.hideControlView();
            }
        }
        if(smallWindowManager != null){
            smallWindowManager.onResume();
        }
        if (commentListView != null) {
            // Each resume re-requests the comments without a response handler, so counts changed
            // on other pages are refreshed.
            commentListView.requestCommentWithResponseReset(null);
        }
        orientationListener.enable();
        // A page view is sent only after setVideo has built a page param. A return from a
        // related-video jump sends none, because that click clears the param.
        if (!TextUtils.isEmpty(getPageParam())) {// mtaServer
            JDMtaUtils.sendPagePv(getThisActivity(), "com.weltetia.app.mail.faxian.view.activity.VideoBuyActivity", CustomMtaUtil.zuhe(getPageParam(), articleChannel, fromInstation, subPosition, VideoBuyUtils.getMtaParam()), page_id,"");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases keep-screen-on while the page is not visible. onResume sets it again.
        if (viewHolder.player != null) {
            viewHolder.player.setKeepScreenOnActivity(null);
        }
        orientationListener.disable();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // 防止小窗播放页面打开
        if(intent == null || !intent.getBooleanExtra("isFromFloatView", false))	{
            // A null intent also reaches handleIntent, which then reloads the article using the
            // fields already stored.
            handleIntent(intent);
        }
    }

    private void handleIntent(Intent intent) {
        // Timing for this load starts here. setVideo later reports the elapsed time to the player.
        startTime = System.currentTimeMillis();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // Unlike the other extras, this has no fallback: a missing "id" sets articleId to
                // null, and updateZanState then posts no event.
                articleId = intent.getStringExtra("id");
                type = bundle.getString("type", type);
                productFlag = intent.getBooleanExtra("product", productFlag);
                commentFlag = intent.getBooleanExtra("comment", commentFlag);
                articleChannel = bundle.getString("channel", articleChannel);
                // The default for getBoolean is the current state (fromInstation == 0), so a
                // missing extra leaves the value as it was. With "isInstation" true the result is
                // 0; with false it is 1.
                fromInstation = bundle.getBoolean("isInstation", fromInstation == 0) ? 0 : 1;
                clickUrl = bundle.getString("clickUrl", clickUrl);

                // Not carried over between intents: without the extra, floors are shown again.
                floorManager.setHideFloor(intent.getBooleanExtra("isHideFloor",false));

                // Stores the play type, project id and refer page id for later player and
                // analytics calls, with empty strings when the extras are absent.
                VideoBuyUtils.initParams(bundle.getString("playtype", ""), bundle.getString("projectid", ""), bundle.getString("referpageid", ""));

            }
        }

        // 还原状态
        contentView.setVisibility(View.INVISIBLE);
        // The content stays hidden until onDataLoaded makes it visible. A fresh comment list is
        // built before the load, so the new adapter gets the new footer.
        resetCommentList();

        // Starts loading the article by id and click URL. The result comes back through
        // onDataLoaded or onFail.
        new VideoBuyLoader((BaseActivity) getThisActivity()).load(articleId, clickUrl);


        if (viewHolder != null){
            if (viewHolder.recyclerView != null) {
                // Scrolls back to the top so the reloaded page starts at its first floor.
                viewHolder.recyclerView.smoothScrollToPosition(0);
            }
            // Playback is suspended only when the new article differs from the last one played.
            // Reopening the same article keeps the player going.
            if (viewHolder.player != null && !viewHolder.player.isSameToLast(articleId)) {
                viewHolder.player.suspend();
            }
            if (viewHolder.nextContentHelper != null) {
                // Re-attaches the next-content overlay to its container on every intent.
                viewHolder.nextContentHelper.attach((FrameLayout) findViewById(R.id.next_content_mengceng));
            }
        }
    }

    /**
     * The old list, its scroll listener and the adapter are released together. The adapter is
     * nulled so that setupFloors builds a new one with the new list as its footer. On the first
     * call only the new list is created.
     */
    private void resetCommentList() {
        if (commentListView != null) {// 保证adapter和commentListView在一起释放
            // Removed before destroying, so no scroll events reach a destroyed list.
            viewHolder.recyclerView.removeOnScrollListener(commentScrollListener);

            commentListView.destroy();
            adapter = null;
        }

        commentListView = new CommentListView(getThisActivity());
        commentScrollListener = commentListView.getScrollListener();
        // Scroll events go to the comment list through its own listener, alongside the page's
        // scrollListener.
        viewHolder.recyclerView.addOnScrollListener(commentScrollListener);
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        // The view holder is shared with the helpers created below and with FullScreenHelper,
        // ProductBagHelper and the navigation overlay.
        viewHolder = new VideoBuyViewHolder();

        // Built before initPlayer, which registers this helper's position listener on the player.
        viewHolder.paoProductHelper = new PaoProductHelper((ViewStub) findViewById(R.id.pao_product), new PaoProductCallback(this));
        viewHolder.nextContentHelper = new NextContentHelper();

        contentView = findViewById(R.id.video_buy_content);
        // Stays invisible until onDataLoaded runs.
        contentView.setVisibility(View.INVISIBLE);

        titleLayout = findViewById(R.id.video_buy_title_layout);
        viewHolder.title = (TextView) findViewById(R.id.title);

        zanImageView = (ImageView) findViewById(R.id.zan_img);
        zanCountView = (TextView) findViewById(R.id.zan_count);
        findViewById(R.id.video_buy_zan).setOnClickListener(new ZanClickListener(this));
        bottomBar = (VideoBuyBottomWidget) findViewById(R.id.videobuy_footer_bar);
        bottomBar.setIBottomUIListener(this);

        viewHolder.moreView = (ImageView) findViewById(R.id.iv_title_more);

        viewHolder.playerContainer = (FrameLayout) findViewById(R.id.video_player_content_layout);
        // Integer division keeps a 16:9 frame. For a width of 1080, 1080 * 9 / 16 = 607.
        videoHeight = DPIUtil.getWidth() * 9 / 16;
        viewHolder.playerContainer.getLayoutParams().height = videoHeight;
        viewHolder.playerContainer.requestLayout();

        // 购物车
        viewHolder.productBag = findViewById(R.id.video_buy_product_bag);
        viewHolder.productBagText = (TextView) findViewById(R.id.video_buy_product_bag_text);
        // The bag and its badge start hidden. onDataLoaded shows the badge only when the product
        // count is above zero.
        viewHolder.productBag.setVisibility(View.GONE);
        viewHolder.productBagText.setVisibility(View.GONE);

        viewHolder.recyclerView = (RecyclerView) findViewById(R.id.rv_video_buy);
        viewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(getThisActivity()));
        // scrollListener is a field initializer, so it is already set when initViews runs.
        // onDestroy removes it again.
        viewHolder.recyclerView.addOnScrollListener(scrollListener);


        failLayout = (CustomNetFailLayout) findViewById(R.id.video_buy_fail);

        backFullView = findViewById(R.id.title_back_full);
        viewHolder.backView = findViewById(R.id.title_back_full_not);
        // One listener serves both back buttons, the full-screen one and the normal one.
        BackClickListener backClickListener = new BackClickListener(this);
        backFullView.setOnClickListener(backClickListener);
        viewHolder.backView.setOnClickListener(backClickListener);

        viewHolder.productBag.setOnClickListener(new ProductBagClickListener(this));

        initPlayer();

        commentObserver = new CommentObserver();
        // Registered here and removed in onDestroy, paired with the soleTag-keyed analytics
        // listener below.
        CommentObservableManager.getManager().registerCommentObserver(commentObserver);
        CommentMtaListener.getInstance().register(soleTag, new VideoBuyMtaListener());

        // Gets the same view holder and videoHeight, so it can resize the player container when
        // leaving full screen.
        fullScreenHelper = new FullScreenHelper(getCurrentMyActivity(), viewHolder, videoHeight, page_id);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 273 clears the NewZanUtil in-progress flag. Other results pass through
        // unchanged.
        if (requestCode == 273) {
            NewZanUtil.isLikeInProgress = false;
        }
    }

    /**
     * Updates the like icon and count, and stores the state in the icon's tag as a Boolean. A null
     * or empty count is shown as "0". When the article id is known, a VideoBuyEvent of type 0 is
     * posted so other screens can mirror the like.
     */
    final void updateZanState(boolean isZaned, String likeCount) {
        zanImageView.setImageResource(isZaned ? R.drawable.video_buy_zaned : R.drawable.video_buy_zan);

        if (TextUtils.isEmpty(likeCount)) {
            likeCount = "0";
        }
        zanCountView.setText(likeCount);
        zanImageView.setTag(Boolean.valueOf(isZaned));

        if (articleId != null) {
            VideoBuyEvent event = new VideoBuyEvent();
            event.type = 0;
            event.isZaned = isZaned;
            event.id = articleId;
            event.likeCount = likeCount;
            EventBus.getDefault().post(event);
        }
    }


    /**
     * Returns 1 in full screen and 0 otherwise. The product analytics append it to the sku, for
     * example "12345_1".
     */
    final int getOrientation() {
        return viewHolder.isFullScreen ? 1 : 0;
    }


//----------------------- on activity life cycler --------------------------

    @Override
    protected void onStop() {
        super.onStop();
        // Lets the small window manager react to the page stopping.
        if (smallWindowManager != null) {
            smallWindowManager.onStop();
        }
        // Any captured related-video exposure is sent once here and then cleared. A later click or
        // stop therefore cannot report it a second time.
        if (aboutExposureParam != null) {
            JDMtaUtils.onClickWithPageId(getApplicationContext(), "Discover_VideoRecommendExpo", DiscoverArticleActivity2.class.getSimpleName(), aboutExposureParam, VideoBuyUtils.getMtaParam(), page_id);
            if (Log.D) {
                Log.d(TAG, "onStop: mtaAboutExposureEventParam = " + aboutExposureParam);
            }
            aboutExposureParam = null;
        }
    }

    /**
     * 初始化播放器
     */
    private void initPlayer() {
        // The player's root layout goes to SmallWindowCallback, which moves the player between the
        // page and the floating window.
        LinearLayout videoplayercontent_root_lineLayout = (LinearLayout) findViewById(R.id.video_player_content);

        // The player comes from the shared VideoPlayerManager instance.
        viewHolder.player = VideoPlayerManager.getInstance().createPlayer(this);
        viewHolder.player.hideVoiceBtn();
        viewHolder.player.unregisterVoiceReceiver();
        // Playback positions feed PaoProductHelper, so its product popups follow the video time.
        viewHolder.player.setOnUpdatePositionListener(viewHolder.paoProductHelper.getUpdatePositionListener());
        viewHolder.player.setKeepScreenOnActivity(this);
        viewHolder.player.setCouldAutoHide(true);
        viewHolder.player.setAutoHideHeaderBar(titleLayout);
        // The manager is a shared instance. init binds it to this player, and showBig starts
        // playback in the page rather than in the floating window.
        smallWindowManager = SmallWindowManager.getInstance();
        smallWindowManager.init(viewHolder.player, true, new SmallWindowCallback(this, videoplayercontent_root_lineLayout));
        smallWindowManager.showBig();


        viewHolder.player.setMtaListener(new PlayerMtaListener(this));

        // A new player always starts out of full screen. onBackPressed and getOrientation read
        // this flag.
        viewHolder.isFullScreen = false;// 全屏标志位复位
        viewHolder.player.setFullBtnOnClickListener(new FullButtonClickListener(this));

        // State and duration callbacks go to listeners that hold this activity.
        viewHolder.player.setOnPlayerStateListener(new PlayerStateListener(this));
        viewHolder.player.setOnPlayDurationListener(new PlayDurationListener(this));

    }

    //----------------------- Interface & Inner class --------------------------

    @Override
    public void onDataLoaded(VideoBuyData entitys) {
        // The steps run in this order: floors and state fields, bottom bar, visibility, share
        // info, video, floors adapter, then the badge. The badge reads the ProductBagHelper that
        // setupFloors creates.
        viewHolder.paoProductHelper.setData(entitys.paoProduct);

        // The menu and its action lists are rebuilt on every load, so they match the current
        // article.
        initMoreMenu(entitys);

        // floorManager applies the hide-floor setting from the intent when building the list.
        ArrayList<BaseVideoBuyEntity> floors = floorManager.buildFloors(entitys.floors);
        lastFloorIndex = floors.size() - 1;
        subPosition = entitys.subPosition;
        isFollowed = entitys.isFollowed;
        followJump = entitys.followJump;
        authorId = entitys.authorId;
        this.hasFond = entitys.hasFond;
        // Snapshot of the loaded state. onDestroy compares it with the final icon state to decide
        // whether to post a FollowEvent.
        this.initialFondState = entitys.hasFond;
        this.fondNum = entitys.fondNum;
        this.fondNumStr = entitys.fondNumStr;
        // The bottom bar is refreshed from the new fond state and count before initUI.
        bottomBar.updateFondState(hasFond,fondNumStr);
        bottomBar.initUI(false);
        // A negative sub-position hides the fond button for this page.
        if(subPosition < 0){
            bottomBar.hideFondButton();
        }

        // Clears any earlier failure layout before the content is shown.
        failLayout.closeFail();
        contentView.setVisibility(View.VISIBLE);


        applyShareInfo(entitys.shareInfo);
        VBVideoEntity vbVideoEntity  = entitys.videoEntity;
        // The share title, or "" when there is no share info, goes to the player as its extra
        // title text.
        setVideo(vbVideoEntity, entitys.shareInfo == null ? "" : entitys.shareInfo.getTitle());
        setupFloors(floors);

        // Stays 0 when no helper exists, which happens when no load has produced floors.
        int productCount = viewHolder.productBagHelper == null ? 0 : viewHolder.productBagHelper.getProductCount();
        if(productCount > 0){
            viewHolder.productBagText.setVisibility(View.VISIBLE);
            // Counts are capped at 999 for display. For example, 1234 shows as "999", and the
            // badge sizing then uses the three-character string.
            if (productCount > 999) {
                productCount = 999;
            }
            viewHolder.productBagText.setText("" + productCount);

            updateProductBadge(""+productCount);
        }else {
            viewHolder.productBagText.setVisibility(View.GONE);
        }

    }

    /**
     * A one-character count gets a round 15dp background. Longer counts get a rectangular
     * background that wraps its text. The right margin is then pulled in by the width of the extra
     * characters.
     */
    private void updateProductBadge(String productCountStr) {
        if (!TextUtils.isEmpty(productCountStr) && productCountStr.length() > 0) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) viewHolder.productBagText.getLayoutParams();
            if (1 == productCountStr.length()) {
                viewHolder.productBagText.setBackgroundResource(R.drawable.video_buy_cart_count_roud_bg);
                params.width = params.height = DPIUtil.dip2px(15);
            } else {
                viewHolder.productBagText.setBackgroundResource(R.drawable.video_buy_cart_count_rect_bg);
                params.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
                params.width = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
            }

            Paint paint = viewHolder.productBagText.getPaint();
            // Measures every character after the first. A one-digit count keeps the original
            // margin, and for "123" the right margin shrinks by the width of "23". The change
            // is taken from the margin the view had before the first update.
            int width = (int) paint.measureText(productCountStr.substring(1));

            if (productBagTextRightMargin == null) {
                productBagTextRightMargin = params.rightMargin;
            }
            params.rightMargin = productBagTextRightMargin - width;
            viewHolder.productBagText.setLayoutParams(params);
        }
    }

    private void initMoreMenu(final VideoBuyData vbVideoEntitys) {
        // ReportMenuActions and DeleteMenuActions serve as the action lists for the menu's report
        // and delete entries.
        menuReportAction = new ReportMenuActions(this, vbVideoEntitys);
        menuDeleteAction = new DeleteMenuActions(this, vbVideoEntitys);

        moreMenu = new MoreMenuHelper(this, viewHolder.moreView, menuReportAction, menuDeleteAction, new MoreMenuCallback(this));

        viewHolder.moreView.setOnClickListener(new MoreButtonClickListener(this));
        moreMenu.setOnMenuClickListener(new MoreMenuClickListener(this));
    }

    /**
     * A null ShareInfo keeps the previous share content and title. shareArticle stays a no-op
     * until a non-null one arrives.
     */
    private void applyShareInfo(ShareInfo shareInfo) {
        if (shareInfo != null) {
            this.shareInfo = shareInfo;// 分享内容
            viewHolder.title.setText(shareInfo.getTitle());//实时修改标题
        }
    }

    /**
     * Does nothing for an empty or null list. The first load creates the adapter with the comment
     * list as its footer. Later loads with the same adapter only swap the floors.
     */
    private void setupFloors(ArrayList<BaseVideoBuyEntity> floors) {
        if (floors != null && floors.size() > 0) {
            if (adapter == null) {
                adapter = new AdapterForVideoBuy(floors, new ItemClickListener());
                adapter.setFooterView(commentListView);
                adapter.setFollowStateChangeObservable(new FollowChangeListener());
                viewHolder.recyclerView.setAdapter(adapter);
            } else {
                // Reuse only happens when resetCommentList has not cleared the adapter.
                adapter.updateFloors(floors);
                adapter.notifyDataSetChanged();
            }


            // A new ProductBagHelper is created on each load. Its product count feeds both the
            // adapter here and the badge in onDataLoaded.
            viewHolder.productBagHelper = new ProductBagHelper(this);
            viewHolder.productBagHelper.init(getThisActivity(), new ItemClickListener(), floors, productFlag, viewHolder);

            adapter.setProductCount(viewHolder.productBagHelper.getProductCount());

            // The comment list is bound to the current article and a fresh comment entity before
            // it is requested.
            commentListView.setData(articleId, createCommentNetEntity());
            // The handler is passed only when the intent asked for comments; otherwise the request
            // has none.
            commentListView.requestCommentWithResponseReset(!commentFlag ? null : new CommentResponseHandler(this));
        }
    }


//------------------- event -----------------

    // 分享监听
    final void shareArticle() {
        // Sharing does nothing until onDataLoaded has supplied share info.
        if (shareInfo == null) {
            return;
        }
        ShareUtil.panel(this, shareInfo);
        JDMtaUtils.onClickWithPageId(getThisActivity(), "Discover_VideoShare",
                "com.weltetia.app.mail.faxian.view.activity.VideoBuyActivity", "",
                CustomMtaUtil.zuhe(getPageParam(), subPosition, articleChannel, VideoBuyUtils.getMtaParam()), page_id);
    }


    @Override
    public void onWriteCommentClick() {
        // Opens the full comment page with the keyboard up. It reuses the same comment entity
        // fields, so comments written there carry this page's soleTag.
        Bundle bundle = new Bundle();
        bundle.putParcelable("KEY_COMMENT_NETE_ENTITY", createCommentNetEntity());
        bundle.putBoolean("isSoftInputVisible", true);//点击评论按钮，弹出键盘
        bundle.putString("articleId", articleId);
        JumpUtil.execJumpByDes("finder_all_comment", this, bundle);
    }

    @Override
    public void onCommentClick() {
        // The cast relies on the LinearLayoutManager set in initViews. Scrolling puts the last
        // built floor at the top.
        LinearLayoutManager layoutManager = (LinearLayoutManager) viewHolder.recyclerView.getLayoutManager();
        layoutManager.scrollToPositionWithOffset(lastFloorIndex, 0);

        // The parts are joined with underscores. For example, type "v", videoId "12", articleId
        // "34" and subPosition 2 give "v_12_34_2". Before setVideo runs, videoId shows as "null".
        String paramVideobuy = type + "_" + videoId + "_" + articleId + "_" + subPosition;
        JDMtaUtils.onClickWithPageId(this, "Discover_VideoComment", this.getClass().getName(), paramVideobuy, paramVideobuy, "DiscoverVideoDetail");
    }


    @Override
    public void onFondClick() {
        // Math.abs(1 - hasFond) asks for the opposite state: 0 becomes 1 and 1 becomes 0. hasFond
        // itself is not changed here.
        FollowRequest.request(this, this.subPosition, this.articleId, Math.abs(1 - this.hasFond), new FondCallback(this));

        String paramVideobuyFollow = videoId + "_" + articleId + "_" + (Math.abs(1 - hasFond));
        JDMtaUtils.onClickWithPageId(this, "Discover_VideoContentConcern", this.getClass().getName(), paramVideobuyFollow, VideoBuyUtils.getMtaParam(), "DiscoverVideoDetail");
    }

    @Override
    public void onShareClick() {
        shareArticle();
    }

    /**
     * With video data, this builds the page param, sends a page view and gives the player its
     * report parameters. It starts a new path only when the article changed or the last playback
     * completed. Voice and next-content callbacks are set even when videoInfo is null.
     */
    private void setVideo(VBVideoEntity videoInfo, String excessive) {
        if (videoInfo != null) {

            // Uses videoInfo.videoId directly, because the videoId field is updated only a few
            // lines later.
            setPageParam(CustomMtaUtil.zuhe(type == null ? "" : type, videoInfo.videoId, articleId));
            // mtaServer
            JDMtaUtils.sendPagePv(getThisActivity(), "com.weltetia.app.mail.faxian.view.activity.VideoBuyActivity", CustomMtaUtil.zuhe(getPageParam(), articleChannel, fromInstation, subPosition, VideoBuyUtils.getMtaParam()), page_id,"");

            videoId = videoInfo.videoId;

        }

        if (viewHolder.player != null && videoInfo != null) {
            viewHolder.player.setReportParams(videoId, VideoBuyUtils.getPlayType(), videoInfo.videoUrl, page_id, null, articleId, VideoBuyUtils.getReferPageId(), VideoBuyUtils.getProjectId());

            // When the same article is still mid-playback, it keeps playing instead of restarting.
            if (!viewHolder.player.isSameToLast(articleId) || viewHolder.player.isComplete()) {
            	viewHolder.player.setMtaParams("3", videoId, articleId, excessive);
                if(Log.D)
                    Log.d(TAG, "setVideo: "
                        + "vid = " + videoId
                        + ", playtype = " + VideoBuyUtils.getPlayType()
                        + ", videoUrl = " + videoInfo.videoUrl
                        + ", page_id = " + page_id
                        + ", articleId = " + articleId
                        + ", referpageid = " + VideoBuyUtils.getReferPageId()
                        + ", projectid = " + VideoBuyUtils.getProjectId());
                // Passes the time since handleIntent as load time, and resumes from the position
                // AutoReportPlayer last recorded for this article.
                viewHolder.player.setVideoPath(videoInfo.videoUrl, articleId, "3", System.currentTimeMillis() - startTime, AutoReportPlayer.getPlayPosition(articleId));
            }
        }
        if (viewHolder.player != null) {
            viewHolder.player.changeVoiceState(true);
        }
        // Both callbacks capture the current video and title, so choosing the next content acts on
        // this load's data.
        viewHolder.nextContentHelper.setCallbacks(new NextContentPlayCallback(this, videoInfo, excessive), new NextContentCancelCallback(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The floating window is torn down first, then the product popup and the next-content
        // helpers.
        if(smallWindowManager!=null ){
            this.smallWindowManager.destory();
            this.smallWindowManager =null;
        }
        viewHolder.paoProductHelper.destory();

        viewHolder.nextContentHelper.destory();


        if (bottomBar != null) {
            // The fond icon's tag holds a Boolean. When it no longer matches initialFondState (1
            // meaning true), a FollowEvent is posted. The event type comes from isFollowed. For
            // example, initial 0 with the tag true posts an event.
            Object obj = bottomBar.getHolder().ivFond.getTag();
            if (obj != null) {
                if (!(((Boolean) obj).booleanValue() == (initialFondState == 1))) {
                    FollowEvent followActionEvent = new FollowEvent(isFollowed ? "TYPE_ACTION_CANCEL_FOLLOW" : "TYPE_ACTION_FOLLOW",
                            articleId, subPosition);
                    EventBus.getDefault().post(followActionEvent);
                }
            }

        }


        if (commentListView != null) {// 保证adapter和commentListView在一起释放
            commentListView.destroy();
        }
        // Matches the two registrations made in initViews.
        CommentObservableManager.getManager().deregisterCommentObserver(commentObserver);
        CommentMtaListener.getInstance().unregister(soleTag);

        if (viewHolder != null) {
            if (viewHolder.recyclerView != null) {
                viewHolder.recyclerView.removeOnScrollListener(scrollListener);
            }

        }
    }

    @Override
    public void onFail() {
        // Shows the retry layout and pauses the player, so playback does not continue behind the
        // error.
        failLayout.showFail(new RetryClickListener(this));
        if (viewHolder.player != null) {
            viewHolder.player.pause();
        }
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    /**
     * Returning false reports to the base MVP activity that no presenter retention is wanted.
     */
    @Override
    public boolean isRetain() {
        return false;
    }


    protected VideoBuyNavigator newNavigator() {
        return new VideoBuyNavigator();
    }

    @Override
    protected int createLayout() {
        return R.layout.activity_video_buy;
    }

    protected VideoBuyPresenter newPresenter() {
        return new VideoBuyPresenter();
    }



    //----------------------- 其他  --------------------------

    @Override
    public void onBackPressed() {
        // In full screen, Back only leaves full screen and reports it. Otherwise the floating
        // window is destroyed before the activity finishes, so no small player outlives the page.
        if (viewHolder.isFullScreen) {
            if (fullScreenHelper != null) {
                fullScreenHelper.exitFullScreen();
            }

            JDMtaUtils.onClickWithPageId(getThisActivity(), "Discover_VideoBack", "com.weltetia.app.mail.faxian.view.activity.VideoBuyActivity", "", getPageParam(), page_id);
        } else {
            if(smallWindowManager != null){
                this.smallWindowManager.destory();
                this.smallWindowManager =null;
            }
            super.onBackPressed();
        }
    }

    /**
     * The listener is created in onCreate, enabled in onResume and disabled in onPause.
     */
    private void initRotateListener() {
        orientationListener = new RotateListener(this, this);
    }

    private CommentNetEntity createCommentNetEntity() {
        // A new entity is built on each call, so it always carries the current articleId and
        // authorId. The other values come from the fields playType, businessId, channelId and
        // soleTag, plus fixed arguments.
        return CommentNetEntity.getCommentNetEntity(playType, articleId, businessId, channelId, soleTag, 0, authorId, "2");
    }


    /**
     * Scans the visible rows, including partly visible ones, for the first view type 4 whose floor
     * is a non-empty VBAboutVideoEntitys. It records up to three items as "articleId$vid$style"
     * joined with '_', for example "a1$v1$s1_a2$v2$s2_a3$v3$s3". It does nothing while an earlier
     * capture is unsent.
     */
    void reportAboutExposure(LinearLayoutManager layoutManager) {
        if (Log.D)
            Log.d(TAG, "findAboutExposure");
        if (adapter == null) {
            return;
        }
        int firstCompletelyVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        int lastCompletelyVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        // Both positions are -1 when nothing is laid out, and the capture runs only once until it
        // is sent and cleared.
        if (firstCompletelyVisibleItemPosition < 0 || lastCompletelyVisibleItemPosition < 0 || firstCompletelyVisibleItemPosition > lastCompletelyVisibleItemPosition || aboutExposureParam != null) {
            return;
        }

        for (int index = firstCompletelyVisibleItemPosition; index <= lastCompletelyVisibleItemPosition; ++index) {
            if (adapter.getItemViewType(index) == 4) {
                BaseVideoBuyEntity floor = adapter.getFloor(index);
                if (floor != null && floor instanceof VBAboutVideoEntitys) {
                    VBAboutVideoEntitys aboutVideoEntitys = (VBAboutVideoEntitys) floor;
                    if (aboutVideoEntitys.vbAboutVideoEntities != null && aboutVideoEntitys.vbAboutVideoEntities.size() > 0) {
                        // Takes at most three items. A list of five contributes its first three; a
                        // list of two contributes both.
                        int number = aboutVideoEntitys.vbAboutVideoEntities.size() >= 3 ? 3 : aboutVideoEntitys.vbAboutVideoEntities.size();
                        StringBuilder builder = new StringBuilder();
                        for (int i = 0; i < number; i++) {
                            builder.append(aboutVideoEntitys.vbAboutVideoEntities.get(i).articleId).append('$').append(aboutVideoEntitys.vbAboutVideoEntities.get(i).vid).append('$').append(aboutVideoEntitys.vbAboutVideoEntities.get(i).style);
                            if (i < number - 1) {
                                builder.append('_');
                            }
                        }
                        // The method stops after the first matching floor, so only one
                        // related-video row is reported.
                        aboutExposureParam = builder.toString();
                        return;
                    }

                }
            }
        }
    }

    /**
     * Scroll events from the recycler view come here and are used to capture related-video
     * exposure for reportAboutExposure.
     */
    private RecyclerView.OnScrollListener scrollListener = new AboutScrollListener(this);

    private class CommentObserver extends CommentObservableManager.CommentListener {

        @Override
        public void changeCommentNum(boolean isPlus, CommentEntity commentEntity) {
            if (commentEntity != null && TextUtils.equals(soleTag, commentEntity.soleTag)) {// 保证每个评论唯一
                if (TextUtils.equals(commentEntity.id, commentEntity.firstLevelCommentId)) {// 保证不是子评
                    if (bottomBar != null) {
                        if (isPlus) {
                            // The bottom bar count moves by one per top-level comment. A
                            // VideoBuyEvent of type 1 then broadcasts the updated count for this
                            // article.
                            bottomBar.incrementCommentNumber();
                        } else {
                            bottomBar.decrementCommentNumber();
                        }

                        VideoBuyEvent Event = new VideoBuyEvent();
                        Event.type = 1;
                        Event.id = articleId;
                        Event.commentCount = bottomBar.getCommentNumber();
                        EventBus.getDefault().post(Event);
                    }
                }
            }
        }

        @Override
        public void SyncCommentNum(int netCommentNum, String soleTag) {
            // The count from the server replaces the local count, but only for this page's
            // soleTag.
            if (TextUtils.equals(VideoBuyActivity.this.soleTag, soleTag)) {
                if (bottomBar != null) {
                    bottomBar.updateCommentNumber(netCommentNum);
                }
            }
        }
    }

    /**
     * 点击事件
     */
    private class ItemClickListener implements View.OnClickListener {

        /**
         * Dispatches on the clicked view's id and checks the tag's type before casting. A tag of
         * the wrong type does nothing.
         */
        @Override
        public void onClick(View v) {
            Object tag = v.getTag();
            switch (v.getId()) {
                case R.id.video_single:
                    if (tag instanceof VBAboutVideoEntity) {

                        // Clearing the page param stops onResume from sending a page view when the
                        // user returns from the related video.
                        setPageParam(null);
                        final VBAboutVideoEntity vb = (VBAboutVideoEntity) tag;
                        JumpUtil.execJump(v.getContext(), vb.jump, 4);
                        JDMtaUtils.onClickWithPageId(v.getContext(), "Discover_VideoRecommend", "com.weltetia.app.mail.faxian.view.activity.VideoBuyActivity", CustomMtaUtil.zuhe(vb.articleId, vb.vid, vb.style), page_id);
                        if (Log.D)
                            Log.d("Discover_VideoRecommend", "onClick: CustomMtaUtil.zuhe(vb.articleId, vb.vid, vb.style) = " + CustomMtaUtil.zuhe(vb.articleId, vb.vid, vb.style));

                        // Any captured exposure is sent before leaving, then cleared so onStop
                        // does not send it again.
                        if (aboutExposureParam != null) {
                            JDMtaUtils.onClickWithPageId(getApplicationContext(), "Discover_VideoRecommendExpo", DiscoverArticleActivity2.class.getSimpleName(), aboutExposureParam, VideoBuyUtils.getMtaParam(), page_id);
                            if (Log.D) {
                                Log.d(TAG, "video_single onClick: mtaAboutExposureEventParam = " + aboutExposureParam);
                            }
                            aboutExposureParam = null;
                        }
                    }
                    break;
                case R.id.ll_author:
                    if (tag instanceof VBAuthorEntity) {
                        VBAuthorEntity info = (VBAuthorEntity) tag;
                        JumpUtil.execJump(getThisActivity(), info.authorJump, 4);
                        // After opening the author page, the small window manager is told the page
                        // is stopping.
                        if (smallWindowManager != null) {
                            smallWindowManager.onStop();
                        }
                        JDMtaUtils.onClickWithPageId(getThisActivity(), "Discover_VideoPublisher", "com.weltetia.app.mail.faxian.view.activity.VideoBuyActivity", "", VideoBuyActivity.this.getPageParam(), page_id);
                    }
                    break;
                case R.id.product_item:
                    if (tag instanceof VBProductEntity) {
                        VBProductEntity vbProductEntity = (VBProductEntity) tag;

                        // Exceptions from navigation are swallowed, and the product click is still
                        // reported afterwards. The floating window is shown only when navigation
                        // did not throw.
                        try {
                            ((VideoBuyNavigator) getNavigator()).toProductDetail(
                                    VideoBuyActivity.this.getThisActivity(),
                                    articleId,
                                    vbProductEntity.skuId,
                                    vbProductEntity.pin,
                                    vbProductEntity.unionId,
                                    subPosition,
                                    vbProductEntity.style,
                                    articleChannel
                            );
                            if (smallWindowManager != null) {
                                smallWindowManager.showSmall();
                            }
                        } catch (Exception e) {
                        }

                        // 加点击item, 商品id, 横竖屏模式
                        JDMtaUtils.onClickWithPageId(getThisActivity(), "Discover_VideoProduct", "com.weltetia.app.mail.faxian.view.activity.VideoBuyActivity", vbProductEntity.skuId + "_" + getOrientation(),
                                CustomMtaUtil.zuhe(VideoBuyActivity.this.getPageParam(), articleChannel, VideoBuyUtils.getMtaParam()
                                ), page_id);
                    }
                    break;
                case R.id.product_add_cart:
                    if (tag instanceof VBProductEntity) {
                        VBProductEntity vbProductEntity = (VBProductEntity) tag;

                        // There are three cases: a product jump opens the detail page,
                        // "lookSimilar" follows the item's jump, and anything else adds the sku to
                        // the cart.
                        if (VideoBuyUtils.isProductJump(vbProductEntity.jump.des, vbProductEntity.skuId)) {
                            try {
                                ((VideoBuyNavigator) getNavigator()).toProductDetail(
                                        VideoBuyActivity.this.getThisActivity(),
                                        articleId,
                                        vbProductEntity.skuId,
                                        vbProductEntity.pin,
                                        vbProductEntity.unionId,
                                        subPosition,
                                        vbProductEntity.style,
                                        articleChannel
                                );

                                if (smallWindowManager != null) {
                                    smallWindowManager.showSmall();
                                }
                            } catch (Exception e) {
                            }

                            // 加点击item, 商品id, 横竖屏模式
                            JDMtaUtils.onClickWithPageId(getThisActivity(), "Discover_VideoProduct", "com.weltetia.app.mail.faxian.view.activity.VideoBuyActivity", vbProductEntity.skuId + "_" + getOrientation(),
                                    CustomMtaUtil.zuhe(VideoBuyActivity.this.getPageParam(), articleChannel, VideoBuyUtils.getMtaParam()
                                    ), page_id);
                        } else if ("lookSimilar".equals(vbProductEntity.jump.des)) {
                            JumpUtil.execJump(getThisActivity(), vbProductEntity.jump, 4);
                            JDMtaUtils.onClickWithPageId(getThisActivity(), "DiscoverVideo_SimilarProduct", "com.weltetia.app.mail.faxian.view.activity.VideoBuyActivity", vbProductEntity.skuId,
                                    CustomMtaUtil.zuhe(articleChannel, VideoBuyUtils.getMtaParam()), page_id);
                        } else {
                            // The cart helper needs a BaseActivity, so getThisActivity is cast.
                            AddToCartHelper addToCartHelper = new AddToCartHelper((BaseActivity) getThisActivity());
                            addToCartHelper.addToCart(articleId, vbProductEntity.skuId, vbProductEntity.unionId, vbProductEntity.pin, subPosition, vbProductEntity.style, articleChannel);

                            // 加点击item, 商品id, 横竖屏模式
                            JDMtaUtils.onClickWithPageId(getThisActivity(), "Discover_VideoAddToCar", "com.weltetia.app.mail.faxian.view.activity.VideoBuyActivity", vbProductEntity.skuId + "_" + getOrientation(),
                                    CustomMtaUtil.zuhe(VideoBuyActivity.this.getPageParam(), articleChannel, VideoBuyUtils.getMtaParam()
                                    ), page_id);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Registered under soleTag in initViews. Each callback reports one comment action, with the
     * page param and the sub-position or channel where they apply.
     */
    private class VideoBuyMtaListener extends CommentMtaListener.MtaListener {

        @Override
        public void send() {
            JDMtaUtils.onClickWithPageId(VideoBuyActivity.this, "Discover_VideoSend", DiscoverArticleActivity2.class.getSimpleName(), playType, CustomMtaUtil.zuhe(getPageParam(), subPosition, articleChannel, VideoBuyUtils.getMtaParam()), page_id);
        }

        @Override
        public void reply() {
            JDMtaUtils.onClickWithPageId(VideoBuyActivity.this, "Discover_VideoReply", DiscoverArticleActivity2.class.getSimpleName(), playType, CustomMtaUtil.zuhe(getPageParam(), subPosition, VideoBuyUtils.getMtaParam()), page_id);
        }

        @Override
        public void zan(String commentId) {
            JDMtaUtils.onClickWithPageId(VideoBuyActivity.this, "Discover_VideoCommentLike", DiscoverArticleActivity2.class.getSimpleName(), CustomMtaUtil.zuhe(commentId, playType), CustomMtaUtil.zuhe(getPageParam(), subPosition, VideoBuyUtils.getMtaParam()), page_id);
        }

        @Override
        public void expand() {
            JDMtaUtils.onClickWithPageId(VideoBuyActivity.this, "Discover_VideoCommentUnfold", DiscoverArticleActivity2.class.getSimpleName(), playType, CustomMtaUtil.zuhe(getPageParam(), subPosition), page_id);
        }

        @Override
        public void delete(String id) {
            JDMtaUtils.onClickWithPageId(VideoBuyActivity.this, "Discover_VideoCommentDelete", DiscoverArticleActivity2.class.getSimpleName(), CustomMtaUtil.zuhe(authorId, id, playType), CustomMtaUtil.zuhe(getPageParam(), subPosition), page_id);
        }

        @Override
        public void author(String commentId) {
            JDMtaUtils.onClickWithPageId(VideoBuyActivity.this, "Discover_VideoCommentPublisher", DiscoverArticleActivity2.class.getSimpleName(), CustomMtaUtil.zuhe(authorId, commentId, playType), CustomMtaUtil.zuhe(getPageParam(), subPosition), page_id);
        }
    }

    private class FollowChangeListener extends CustomFollowUtil.FollowStateChangeObservable {

        /**
         * Writes the new follow state into the author floor, so a re-bound author row shows it. It
         * does nothing when there is no adapter or no author floor.
         */
        @Override
        public void stateChanged(int followState, boolean isInProgress) {
            if (adapter != null) {
                VBAuthorEntity vbAuthorEntity = VideoBuyUtils.findAuthor(adapter.getFloors());
                if (vbAuthorEntity != null) {
                    vbAuthorEntity.hasfollowed = followState;
                }
            }
        }

        @Override
        public void click(int followState) {
            // The follow state is sent as a string, together with the page param, sub-position,
            // channel and shared parameters.
            JDMtaUtils.onClickWithPageId(getThisActivity(), "Discover_VideoFollow", "com.weltetia.app.mail.faxian.view.activity.VideoBuyActivity", followState + "", CustomMtaUtil.zuhe(VideoBuyActivity.this.getPageParam(), subPosition, VideoBuyActivity.this.articleChannel, VideoBuyUtils.getMtaParam()), page_id);
        }
    }
}
