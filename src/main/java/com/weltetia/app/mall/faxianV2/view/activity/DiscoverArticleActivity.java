/*
 * Shows one discovery article as a list of floors in a RecyclerView, with a like/comment toolbar
 * and a paging footer. onCreate attaches this activity to a FaxianArticlePresenter, builds the
 * views, reads the article id, test id and floor position from the intent, and asks the presenter
 * to load the article. The presenter then calls back through ArticleView methods such as
 * showFloors, showFooter, showTitle, showComment and showFailLayout. Those methods swap content,
 * the failure page and footer states inside the bound container. Comment publishing goes through
 * CommentActivity with request code 0, and its result updates the toolbar count and posts the new
 * comment on the EventBus. Back navigation is routed through the JumpHistoryController looked up
 * for the current intent extras.
 */
package com.weltetia.app.mall.faxianV2.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import butterknife.Bind;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxianV2.navigation.FaxianArticleNavigator;
import com.weltetia.app.mall.faxianV2.presenter.FaxianArticlePresenter;
import com.weltetia.app.mall.faxianV2.article.view.ArticleView;
import com.weltetia.app.mall.faxianV2.common.event.ArticleEvent;
import com.weltetia.app.mall.faxianV2.common.event.SparseStringCache;
import com.weltetia.app.mall.faxianV2.common.utils.ArticleFloorFilter;
import com.weltetia.app.mall.faxianV2.common.utils.ArticleLikeHelper;
import com.weltetia.app.mall.faxianV2.common.utils.ArticleVideoTimer;
import com.weltetia.app.mall.faxianV2.common.utils.JumpControllerRegistry;
import com.weltetia.app.mall.faxianV2.common.utils.JumpHistoryController;
import com.weltetia.app.mall.faxianV2.common.utils.NumberFormatUtils;
import com.weltetia.app.mall.faxianV2.common.utils.RouteParams;
import com.weltetia.app.mall.faxianV2.model.entity.article.ArticleCommentHeaderEntity;
import com.weltetia.app.mall.faxianV2.model.entity.article.ArticleFooterEntity;
import com.weltetia.app.mall.faxianV2.model.entity.article.Author2Entity;
import com.weltetia.app.mall.faxianV2.model.entity.article.CommentEntity;
import com.weltetia.app.mall.faxianV2.model.entity.article.IFloorEntity;
import com.weltetia.app.mall.faxianV2.view.adapter.DiscoverArticleAdapter;
import com.weltetia.app.mall.inventory.ui.InventoryFormatter;
import com.weltetia.app.mall.mobileChannel.CommentActivity;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.ui.MvpBaseActivity;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.ui.JDProgressBar;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.utils.ShareUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现-发现正文页面
 *
 */
public class DiscoverArticleActivity extends MvpBaseActivity implements View.OnClickListener, ArticleView {
    /**
     * The footer state keys accepted by showTitle. Any other string leaves the footer unchanged.
     */
    protected static final String FOOTER_NOMAL = "TYPE_FOOTER_NOMAL"; // 加载中
    protected static final String FOOTER_ERROR = "TYPE_FOOTER_ERROR"; // 加载更多出错
    protected static final String FOOTER_END = "TYPE_FOOTER_END"; // 已经加载完了所有的数据
    protected static final String FOOTER_NO_DATA = "TYPE_FOOTER_NODATA";

    @Bind(R.id.bn_discover_article_back)
    SimpleDraweeView bnTitleBack;

    @Bind(R.id.article_content)
    FrameLayout container;

    /**
     * Decides from the isFromProductDetail extra whether floors, the footer and the toolbar are
     * hidden, and filters the floor list before it reaches the adapter.
     */
    private ArticleFloorFilter floorHelper;

    private View mContent;
    private Bundle arguments;

    private ArticleToolbarViews toolbarViews;
    private View footerView;
    private LinearLayout loadingLayout;

    private JDProgressBar footerProgressBar;
    private TextView footerTextView;
    private SimpleDraweeView footerNoDataView;
    private SimpleDraweeView snapToTopView;

    /**
     * Defaults to "0" only until initArticleArguments runs with extras, where a missing "id"
     * becomes "" instead.
     */
    public String articleId = "0";
    public String testId = "";
    private ArticleFooterEntity articleFooter;

    private View failView;
    private Button failButton;
    private ImageView failImage;
    private View overlayView;
    /**
     * Read once when the activity is constructed, so it is not refreshed on rotation.
     * updateScrollTopButton compares the scroll offset against it.
     */
    private int screenHeight = DPIUtil.getHeight();

    private BaseActivity baseActivity;
    /**
     * Replaced on every onNewIntent, so back navigation always uses the extras of the most recent
     * intent.
     */
    private JumpHistoryController routeHelper;
    public int floorPosition;

    /**
     * Is never reset, so the full-read event in onArticleBottom is sent at most once per activity
     * instance, even after onNewIntent loads another article.
     */
    private boolean expoTracked = false;

    /**
     * Gains one entry per initArticleArguments call and keeps duplicates, so it records every id
     * this instance has been asked to show.
     */
    private List<String> articleIds = new ArrayList<>();
    private DiscoverArticleAdapter articleAdapter;
    RecyclerView recyclerView;

    @Override
    protected BaseNavigator createNavigator() {
        // Delegates to the protected factory so that a subclass can supply a different navigator
        // without overriding this base hook.
        return createDiscoverNavigator();
    }

    @Override
    protected BasePresenter createPresenter() {
        return createDiscoverPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set before any loading starts. This activity sends its own page view at the end of
        // onCreate, using the article id.
        isUseBasePV = false;

        ((FaxianArticlePresenter) getPresenter()).attachUI(this);
        // Has to exist before initArticleArguments, which calls setHidden and applyVisibility on
        // it.
        floorHelper = new ArticleFloorFilter();

        // Must run before initArticleArguments, because applyVisibility receives footerView and
        // toolbarViews, which are still null before this call.
        initViews();

        baseActivity = this;

        overridePendingTransition(R.anim.nothing, R.anim.nothing);
        arguments = getIntent().getExtras();
        routeHelper = JumpControllerRegistry.getController(new RouteParams(DiscoverArticleActivity.class, arguments));

        // Sets articleId and testId before the load request and the page param that follow. With
        // no extras they stay "0" and "", so the param becomes "0_".
        initArticleArguments(arguments);
        ((FaxianArticlePresenter) getPresenter()).loadArticleData(articleId, false, testId);

        // For example, id "123" with testId "a" gives "123_a".
        articleAdapter.setPageParam(String.format("%s_%s", articleId, testId));

        JDMtaUtils.sendPagePv(getThisActivity(), "com.weltetia.app.mail.faxian.view.activity.DiscoverArticleActivity", articleId, "DiscoverContent", "");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Repeats the onCreate sequence for a reused instance, but passes true to loadArticleData.
        // The adapter page param and the one-time expo flag are left as they were.
        arguments = intent.getExtras();
        routeHelper = JumpControllerRegistry.getController(new RouteParams(DiscoverArticleActivity.class, arguments));
        initArticleArguments(arguments);
        ((FaxianArticlePresenter) getPresenter()).attachUI(this);
        ((FaxianArticlePresenter) getPresenter()).loadArticleData(articleId, true, testId);
    }

    /**
     * When the bundle is null, every field keeps its previous value. Otherwise "id" and "testId"
     * default to "", and floorPosition defaults to 0.
     */
    private void initArticleArguments(Bundle arguments) {
        if (arguments != null) {
            articleId = arguments.getString("id", "");
            articleIds.add(articleId);
            testId = arguments.getString("testId", "");

            floorHelper.setHidden(arguments.getBoolean("isFromProductDetail", false));
            // Reapplied on each call, so a new intent can show or hide the footer and toolbar
            // again.
            floorHelper.applyVisibility(footerView, toolbarViews);

            floorPosition = arguments.getInt("floorPosition");
        }
    }

    /*
     * 界面的基本初始化在这里
     */
    private void initViews() {
        overlayView = findViewById(R.id.article_content_ceng);
        overlayView.setOnTouchListener(new DiscoverArticleTouchListener(this));

        // mContent is held detached here and only placed into container by showFloors, which keeps
        // the first load from showing an empty list.
        mContent = ImageUtil.inflate(R.layout.discover_article_content, null);
        initToolbarViews();

        footerView = ImageUtil.inflate(R.layout.channel_listview_footer, null);
        initFooter();

        snapToTopView = (SimpleDraweeView) mContent.findViewById(R.id.snap_to_top);

        recyclerView = (RecyclerView) mContent.findViewById(R.id.discover_article_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        articleAdapter = new DiscoverArticleAdapter(this);
        articleAdapter.setFooterView(footerView);
        recyclerView.setAdapter(articleAdapter);

        recyclerView.addOnScrollListener(new DiscoverArticleScrollListener(this));
        bnTitleBack.setOnClickListener(new DiscoverArticleBackClickListener(this));
        snapToTopView.setOnClickListener(new DiscoverArticleScrollToTopListener(this));

        bindToolbarListeners();
    }

    private void initFooter() {
        loadingLayout = (LinearLayout) footerView.findViewById(R.id.channel_loading_layout);
        footerProgressBar = (JDProgressBar) loadingLayout.findViewById(R.id.channel_loading_pb);
        footerTextView = (TextView) loadingLayout.findViewById(R.id.channel_loading_tv);
        // Only becomes tappable in the FOOTER_ERROR state, where showTitle calls
        // setClickable(true).
        loadingLayout.setOnClickListener(new DiscoverArticleNextPageListener(this));
        footerNoDataView = (SimpleDraweeView) footerView.findViewById(R.id.channel_nodata_layout);
        JDImageUtils.displayImage("res:///2130837986", footerNoDataView);
    }

    /*
     * 设置底部工具栏的监听器在这里
     */
    private void bindToolbarListeners() {
        // A separate listener instance per view. They all dispatch on the clicked view id, so the
        // instances are interchangeable.
        toolbarViews.likeLayout.setOnClickListener(new ArticleToolbarClickListener());
        toolbarViews.writeCommentsLayout.setOnClickListener(new ArticleToolbarClickListener());
        toolbarViews.commentsLayout.setOnClickListener(new ArticleToolbarClickListener());
    }

    private void initToolbarViews() {
        toolbarViews = new ArticleToolbarViews();
        toolbarViews.toolBar = mContent.findViewById(R.id.good_list_item_tool_bar);
        toolbarViews.writeCommentsLayout = (LinearLayout) mContent.findViewById(R.id.layout_article_write_comments);
        toolbarViews.likeLayout = (LinearLayout) mContent.findViewById(R.id.layout_article_like);
        toolbarViews.commentsLayout = (LinearLayout) mContent.findViewById(R.id.layout_article_comments);
        toolbarViews.likeIcon = (SimpleDraweeView) mContent.findViewById(R.id.iv_article_like);
        toolbarViews.likeText = (TextView) mContent.findViewById(R.id.tv_article_like);
        toolbarViews.commentsNumText = (TextView) mContent.findViewById(R.id.tv_article_comments_num);
    }

    protected FaxianArticleNavigator createDiscoverNavigator() {
        return new FaxianArticleNavigator();
    }

    @Override
    protected int createLayout() {
        return R.layout.activity_discover_article;
    }

    protected FaxianArticlePresenter createDiscoverPresenter() {
        return new FaxianArticlePresenter();
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {

    }

    @Override
    public String getPageParam() {
        return articleId;
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((FaxianArticlePresenter) getPresenter()).setIsShow(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ((FaxianArticlePresenter) getPresenter()).setIsShow(false);
    }

    @Override
    protected void onStop() {
        super.onStop();
        ArticleVideoTimer.getInstance().reportAndReset(this, articleId);
    }

    @Override
    public boolean isRetain() {
        return false;
    }

    @Override
    public void setCommentCount(int hasfollowed) {

        List<IFloorEntity> mData = ((DiscoverArticleAdapter) recyclerView.getAdapter()).getFloorEntities();
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i) instanceof Author2Entity) {
                ((Author2Entity) mData.get(i)).hasfollowed = hasfollowed;
                ((Author2Entity) mData.get(i)).followNums = InventoryFormatter.adjustCount(((Author2Entity) mData.get(i)).followNums, hasfollowed);
            }
        }

        recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onArticleBottom() {

        // The flag makes repeated bottom callbacks, from scrolling back and forth, report only
        // once.
        if (!expoTracked) {
            JDMtaUtils.onClickWithPageId(this, "Discover_ArticleAllDetailExpo", "com.weltetia.app.mail.faxian.view.activity.DiscoverArticleActivity", String.format("%s_%s", articleId, testId), "DiscoverContent");

            expoTracked = true;
        }
    }

    @Override
    public void showAuthorName(String authorName) {
        ((FaxianArticleNavigator) getNavigator()).openAuthorPage(getThisActivity(), authorName, routeHelper, arguments);
    }

    @Override
    public void showShareInfo(String value, String testId, String sourceValue) {
        ((FaxianArticleNavigator) getNavigator()).openProduct(getThisActivity(), value, testId, sourceValue);
    }

    @Override
    public void showPublishTime(String articleId) {
        ((FaxianArticleNavigator) getNavigator()).openArticle(getThisActivity(), articleId, testId, routeHelper, arguments);
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        // The overlay is hidden while refreshing and shown again once refreshing stops.
        overlayView.setVisibility(refreshing ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showFloors(List<IFloorEntity> floors) {
        // Null or empty results are ignored, so whatever the container already shows, such as the
        // failure page, stays in place.
        if (floors != null && !floors.isEmpty()) {
            // Filtering changes the list in place before the adapter receives it.
            floorHelper.filterFloors(floors);
            container.removeAllViews();
            container.addView(mContent);

            if (recyclerView != null && recyclerView.getAdapter() != null) {
                ((DiscoverArticleAdapter) recyclerView.getAdapter()).setFloorEntities(floors);
                recyclerView.getAdapter().notifyDataSetChanged();

                // Restores the saved floor only when it exists. For example, floorPosition 5 with
                // 3 items does not scroll.
                if (floorPosition < recyclerView.getAdapter().getItemCount()) {
                    ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(floorPosition, 0);
                }
            }

            // The presenter's RecyclerView setup is skipped when the filter hides floors.
            if (!floorHelper.getHidden()) {
                ((FaxianArticlePresenter) getPresenter()).initRecyclerView(this, recyclerView);
            }
        }
    }

    @Override
    public void showFailLayout() {
        // The failure page is inflated once and reused on later failures. Its button reloads
        // through DiscoverArticleReloadListener.
        if (failView == null) {
            failView = ImageUtil.inflate(R.layout.jd_common_state_page_01, null);
            failButton = (Button) failView.findViewById(R.id.jd_tip_button);
            failButton.setText(R.string.loading_error_again);
            failImage = (ImageView) failView.findViewById(R.id.jd_tip_image);
            failImage.setBackgroundResource(R.drawable.y_03);
            ((TextView) failView.findViewById(R.id.jd_tip_tv1)).setText(R.string.cart_error_fail);
            ((TextView) failView.findViewById(R.id.jd_tip_tv2)).setText(R.string.cart_error_fail_check);

            failButton.setOnClickListener(new DiscoverArticleReloadListener(this));
        }

        container.removeAllViews();
        container.addView(failView);
    }

    @Override
    public void showFooter(ArticleFooterEntity article) {
        // Kept so that later like clicks and comment results can update these counts.
        this.articleFooter = article;

        int hasLiked = article.hasLiked;
        int likeNum = article.likeNum;
        int commentNum = article.commentNum;

        // A hasLiked of 0 picks the first icon, and any other value picks the second.
        toolbarViews.likeIcon.setImageResource(hasLiked == 0 ? R.drawable.faxian_article_like_icon1 : R.drawable.faxian_article_like_icon2);
        toolbarViews.likeText.setText(NumberFormatUtils.formatLikeCount(likeNum, 99999, getResources().getString(R.string.like_text)));
        toolbarViews.commentsNumText.setText(NumberFormatUtils.formatLikeCount(commentNum, 99999, getResources().getString(R.string.comments_text)));
    }

    @Override
    public void showTitle(String type) {
        // Does nothing until initFooter has created every footer view. A null type would throw,
        // because a switch on a String calls hashCode.
        if (footerView != null && footerNoDataView != null && loadingLayout != null && footerProgressBar != null && footerTextView != null) {
            switch (type) {
                case FOOTER_NOMAL:
                    footerNoDataView.setVisibility(View.GONE);
                    footerProgressBar.setVisibility(View.VISIBLE);
                    loadingLayout.setClickable(false);
                    footerTextView.setText(R.string.mobile_channel_footer_loading);
                    break;
                case FOOTER_ERROR:
                    footerNoDataView.setVisibility(View.GONE);
                    footerProgressBar.setVisibility(View.GONE);
                    loadingLayout.setClickable(true);
                    footerTextView.setText(R.string.article_comment_footer_error);
                    break;
                case FOOTER_END:
                    footerProgressBar.setVisibility(View.GONE);
                    loadingLayout.setClickable(false);
                    // Only this state makes the text visible again. The other states change only
                    // its text.
                    footerTextView.setVisibility(View.VISIBLE);
                    footerNoDataView.setVisibility(View.GONE);
                    footerTextView.setText(R.string.discover_article_footer_end);
                    break;
                case FOOTER_NO_DATA:
                    footerNoDataView.setVisibility(View.VISIBLE);
                    footerProgressBar.setVisibility(View.GONE);
                    loadingLayout.setClickable(false);
                    footerTextView.setText(R.string.discover_article_footer_no_data);
                    break;
            }
            // Requests a redraw of the footer from any thread after the state change.
            loadingLayout.postInvalidate();
        }
    }

    @Override
    public void showComment(CommentEntity comment) {
        // Ignored once the presenter has no UI attached.
        if (comment != null && ((FaxianArticlePresenter) getPresenter()).getUI() != null) {
            List<IFloorEntity> mData = ((DiscoverArticleAdapter) recyclerView.getAdapter()).getFloorEntities();

            // When the last floor is the comment header, its count text goes up by one and the
            // footer moves to FOOTER_END before the comment is added.
            if (mData.get(mData.size() - 1) instanceof ArticleCommentHeaderEntity) {
                ((ArticleCommentHeaderEntity) mData.get(mData.size() - 1)).commentNum = incrementCountText(((ArticleCommentHeaderEntity) mData.get(mData.size() - 1)).commentNum);
                showTitle(FOOTER_END);
            }

            ((DiscoverArticleAdapter) recyclerView.getAdapter()).addFloor(comment, ((FaxianArticlePresenter) getPresenter()).getCurrentPage() + 1);
        }
    }

    /**
     * Works on display text. "41" becomes "42", "99999" becomes "99999+", and "-5" becomes "0".
     * Text longer than five characters, such as "123456" or "99999+", becomes "99999+", and other
     * non-numeric text is returned as it was.
     */
    private String incrementCountText(String countString) {
        if (countString.length() > 5) {
            countString = "99999+";
        } else {
            try {
                int count = Integer.parseInt(countString);
                count += 1;

                if (count > 99999) {
                    countString = "99999+";
                } else if (count < 0) {
                    countString = "0";
                } else {
                    countString = count + "";
                }
            } catch (Exception e) {
                //do nothing
            }
        }

        return countString;
    }

    @Override
    public void hideProgress2() {
        // The offline toast is shown first, then onBackPressed leaves through the route
        // controller, not through the default finish.
        showToast(getResources().getString(R.string.article_off_line));
        onBackPressed();
    }

    @OnClick(R.id.bn_discover_share)
    @Override
    public void onClick(View v) {
        //点击分享按钮
        ShareUtil.panel(baseActivity, ((FaxianArticlePresenter) getPresenter()).getShareInfo());
        // The click is reported with the same "id_testId" value used as the adapter page param.
        JDMtaUtils.onClick(this, "Discover_ContentShare", getClass().getName(), "", articleId + "_" + testId);
    }

    private void openCommentEditor() {
        // 文章id不是数字时不打开评论页
        try {
            // Only checks that the id parses. The same call repeats below to look up the saved
            // draft.
            Integer.parseInt(((FaxianArticlePresenter) getPresenter()).getArticleId());
        } catch (NumberFormatException e) {
            return;
        }

        Intent intent = new Intent(this, CommentActivity.class);
        intent.putExtra("bId", "discoveryArticle");
        intent.putExtra("eId", ((FaxianArticlePresenter) getPresenter()).getArticleId());
        // Pre-fills any draft that onActivityResult stored under this numeric id, or "" when there
        // is none.
        intent.putExtra("userInputComment", SparseStringCache.labels.get(Integer.parseInt(((FaxianArticlePresenter) getPresenter()).getArticleId()), ""));
        intent.putExtra("canPub", ((FaxianArticlePresenter) getPresenter()).isArticleFollowed());
        intent.putExtra("inBlack", ((FaxianArticlePresenter) getPresenter()).isAuthorFollowed());

        // Request code 0 is what onActivityResult matches to handle the editor's result.
        startActivityForResult(intent, 0);
        overridePendingTransition(R.anim.comment_layout_translate_in, R.anim.nothing);
    }

    class ArticleToolbarClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.layout_article_like:
                    // Receives articleFooter and toolbarViews, so it can act on the counts and
                    // icons set by showFooter.
                    ArticleLikeHelper.like(articleId, DiscoverArticleActivity.this, articleFooter, toolbarViews);
                    break;
                case R.id.layout_article_write_comments:
                    openCommentEditor();
                    break;
                case R.id.layout_article_comments:
                    ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(((FaxianArticlePresenter) getPresenter()).getCurrentPage(), 0);
                    JDMtaUtils.onClick(DiscoverArticleActivity.this, "Discover_ContentComment", DiscoverArticleActivity.this.getClass().getName(), "",
                            articleId + "_" + testId);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Result of the comment editor. A non-numeric "eId" throws before
        // updateCommentCount, so the toolbar count is not updated.
        if (requestCode == 0) {
            if (resultCode == RESULT_OK) {
                try {
                    // The comment editor hands back the comment it published (KEY_COMMENT_ENTITY) rather than a count.
                    int newAddedCommentCount = data.getIntExtra("newAddedCommentCount", data.hasExtra("KEY_COMMENT_ENTITY") ? 1 : 0);
                    String bid = data.getStringExtra("eId");
                    String newAddedComment = data.getStringExtra("userInputComment");

                    // A missing "eId" skips the draft cache, but the count and the comment are
                    // still applied.
                    if (bid != null) {
                        int bidInt = Integer.parseInt(bid);
                        SparseStringCache.labels.put(bidInt, newAddedComment);
                    }

                    updateCommentCount(newAddedCommentCount);
                    insertComment((com.weltetia.app.mall.faxianV2.model.entity.comment.CommentEntity) data.getSerializableExtra("KEY_COMMENT_ENTITY"));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }

        // Clears the like-in-progress flag whatever the result code, so that a later like click is
        // not blocked.
        if (requestCode == 2) {
            ArticleLikeHelper.likeInProgress = false;
        }

        // Called last so that the base activity still sees every result after the handling above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /** The published comment joins the article's comment floors (TYPE_INSERT_COMMENT, which the presenter hands to showComment). */
    private void insertComment(com.weltetia.app.mall.faxianV2.model.entity.comment.CommentEntity added) {
        // A result without a comment entity leaves the list unchanged.
        if (added == null) {
            return;
        }
        CommentEntity floor = new CommentEntity();
        // The comment model is mapped to the article floor model: nickName becomes author and
        // timeShow becomes publishTime.
        floor.author = added.nickName;
        floor.avatar = added.avatar;
        floor.content = added.content;
        floor.publishTime = added.timeShow;
        Bundle bundle = new Bundle();
        bundle.putSerializable("KEY_COMMENT_ENTITY", floor);
        ArticleEvent event = new ArticleEvent("TYPE_INSERT_COMMENT");
        event.setBundle(bundle);
        EventBus.getDefault().post(event);
    }

    private void updateCommentCount(int newAddedCommentCount) {
        // Needs articleFooter from showFooter. A stored count above 99999 is first reset to
        // 100000. For example, 150000 plus 1 is shown and stored as 100001.
        if (articleFooter.commentNum > 99999) {
            articleFooter.commentNum = 100000;
        }

        toolbarViews.commentsNumText.setText(
                NumberFormatUtils.formatLikeCount(
                        articleFooter.commentNum + newAddedCommentCount,
                        99999,
                        "评论"
                )
        );

        articleFooter.commentNum = articleFooter.commentNum + newAddedCommentCount;
    }

    @Override
    public void onBackPressed() {
        // Does not call super. Leaving always goes through the controller for the latest intent.
        JumpControllerRegistry.goBack(routeHelper, this);
    }

    /**
     * A holder for the bottom toolbar views, filled by initToolbarViews and passed to
     * ArticleFloorFilter and ArticleLikeHelper so they can change visibility, icon and counts.
     */
    public static class ArticleToolbarViews {
        public View toolBar;
        public LinearLayout writeCommentsLayout;
        public LinearLayout likeLayout;
        public LinearLayout commentsLayout;
        public SimpleDraweeView likeIcon;
        public TextView likeText;
        public TextView commentsNumText;
    }

    /*
     * 根据recycleView滑动的距离调整回到顶部按钮的显示和隐藏
     */
    public void updateScrollTopButton() {
        // Does nothing until the list has a layout manager and an adapter.
        if (recyclerView != null && recyclerView.getLayoutManager() != null && recyclerView.getAdapter() != null) {
            // Shows the button once the list has scrolled more than one screen height. For
            // example, with a height of 1920 and an offset of 2000 it is visible.
            if (recyclerView.computeVerticalScrollOffset() > screenHeight) {
                if (snapToTopView != null) {
                    snapToTopView.setVisibility(View.VISIBLE);
                }
            } else {
                if (snapToTopView != null) {
                    // INVISIBLE rather than GONE, so the button keeps its layout space.
                    snapToTopView.setVisibility(View.INVISIBLE);
                }
            }
        }
    }
}
