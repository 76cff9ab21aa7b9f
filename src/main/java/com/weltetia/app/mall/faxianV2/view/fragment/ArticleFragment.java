/*
 * Shows one discovery article as a fragment. It reads the launch arguments into ids, flags and a
 * tracking map, then asks the presenter to load the article, and fills a RecyclerView of floors, a
 * goods list, a comment footer, a title bar and a bottom bar from the callbacks. A loading view
 * covers the content until floors arrive; an error page or an offline notice can take its place.
 * Scrolling drives the title cross-fade, the snap-to-top button and the one-shot exposure events.
 * onCreate must run before onCreateView, and the per-instance soleTag ties comment events and
 * tracking back to this fragment.
 */
package com.weltetia.app.mall.faxianV2.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.MainFrameActivity;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxianV2.mvp.interactor.ArticlePresenter;
import com.weltetia.app.mall.faxianV2.mvp.navigator.ArticleNavigator;
import com.weltetia.app.mall.faxianV2.mvp.presenter.ArticleMvpPresenter;
import com.weltetia.app.mall.faxianV2.mvp.view.ArticleView;
import com.weltetia.app.mall.faxianV2.common.event.FollowEvent;
import com.weltetia.app.mall.faxianV2.common.util.ArticleImageUtil;
import com.weltetia.app.mall.faxianV2.common.utils.ArticleStatHelper;
import com.weltetia.app.mall.faxianV2.common.utils.BottomClickHelper;
import com.weltetia.app.mall.faxianV2.common.utils.CommentOptions;
import com.weltetia.app.mall.faxianV2.common.utils.PvTracker;
import com.weltetia.app.mall.faxianV2.model.data.ArticleData;
import com.weltetia.app.mall.faxianV2.model.entity.article.ArticleFooterEntity;
import com.weltetia.app.mall.faxianV2.model.entity.comment.CommentEntity;
import com.weltetia.app.mall.faxianV2.model.entity.article.ArticleWebViewEntity;
import com.weltetia.app.mall.faxianV2.model.entity.article.Author2Entity;
import com.weltetia.app.mall.faxianV2.model.entity.article.AuthorEntity;
import com.weltetia.app.mall.faxianV2.model.entity.article.IFloorEntity;
import com.weltetia.app.mall.faxianV2.model.entity.article.RelatedArticleEntity;
import com.weltetia.app.mall.faxianV2.view.activity.DiscoverArticleActivity2;
import com.weltetia.app.mall.faxianV2.view.activity.ExpressNewsActivity;
import com.weltetia.app.mall.faxianV2.view.adapter.ArticleGoodsAdapter;
import com.weltetia.app.mall.faxianV2.view.adapter.DiscoverArticleAdapter;
import com.weltetia.app.mall.faxianV2.view.viewholder.article.ArticleWebViewHolder;
import com.weltetia.app.mall.faxianV2.view.viewholder.article.RichtextWebView;
import com.weltetia.app.mall.faxianV2.view.widget.FaxianBottomWidget;
import com.weltetia.app.mall.faxianV2.view.widget.MovableView;
import com.weltetia.app.mall.faxianV2.view.widget.RichTextProgressBar;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.ui.MvpBaseFragment;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.helper.PDHelper;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.utils.ShareUtil;
import com.weltetia.common.widget.custom.CustomFollowUtil;
import com.weltetia.common.widget.custom.CustomMtaUtil;
import com.weltetia.common.widget.custom.FXEnjoyBtn;
import com.weltetia.common.widget.custom.FaXianFollowBtn;
import com.weltetia.common.widget.custom.comment.CommentListView;
import com.weltetia.common.widget.custom.comment.CommentMtaListener;
import com.weltetia.common.widget.custom.comment.CommentNetEntity;
import com.weltetia.common.widget.custom.comment.CommentObservableManager;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.mta.MtaManager;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.utils.SharedPreferencesUtil;
import com.weltetia.jdsdk.widget.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * As ArticleView it receives the presenter's results (floors, goods, load error, offline). As
 * BottomUIListener it handles the bottom-bar buttons. As an OnTouchListener it absorbs touches on
 * the overlay views registered with it.
 */
public class ArticleFragment extends MvpBaseFragment implements View.OnTouchListener, ArticleView, FaxianBottomWidget.BottomUIListener {
    /**
     * Built in initSourceAndLists together with subTabIds and handed to BottomClickHelper for the
     * "more" menu.
     */
    private List<Integer> mainTabIds;
    private List<Integer> subTabIds;
    DiscoverArticleAdapter articleAdapter;
    private BottomClickHelper bottomClickHelper;
    ArticlePresenter articlePresenter;
    private PvTracker pvTracker;
    private CommentSyncListener commentSyncListener;
    AuthorEntity authorEntity;
    Author2Entity author2Entity;
    RichTextProgressBar loadingBar;
    String richTextUrl;
    private int channelType;
    private boolean anchorToComment;
    View loadingView;
    RelativeLayout titleLayout;
    View contentCover;
    private View titleAuthorView;
    private TextView titleText;
    private TextView authorNameText;
    private SimpleDraweeView authorAvatar;
    FaXianFollowBtn authorFollowBtn;
    private CommentListView commentListView;
    private SimpleDraweeView snapToTopBtn;
    private FrameLayout contentContainer;
    private Button retryButton;
    private ImageView errorImage;
    private SimpleDraweeView titleMoreBtn;
    private View gradientLine;
    FaxianBottomWidget bottomWidget;
    LinearLayout goodsLayout;
    private RelativeLayout goodsContainer;
    private RecyclerView goodsRecyclerView;
    private TextView goodsNumText;
    ArticleGoodsAdapter goodsAdapter;
    MovableView movableView;
    private CommentOptions commentOptions;
    String articleChannel;
    private String categoryIII;
    private int index;
    private String keyword;
    View loadingFail;
    private View mContent;
    private RichtextWebView.RichTextLoadListener mRichTextLoadedListener;
    RecyclerView recyclerView;
    String sourceType;
    /**
     * Observer for the title-bar follow button (type 0); the adapter's in-article follow buttons
     * get a separate FollowObserver(1).
     */
    private FollowObserver followObserver = new FollowObserver(0);
    /**
     * The same instance is handed to ArticlePresenter in onCreate, so the style, author, share and
     * position fields read here are whatever the presenter has written into it.
     */
    ArticleData articleData = new ArticleData();
    /**
     * Random for each fragment instance. Comment sync events are filtered by it and
     * CommentMtaListener is keyed by it, so two open articles never update each other's counters.
     */
    private String soleTag = UUID.randomUUID().toString();
    /**
     * Captured once at construction; updateSnapToTopVisibility shows the button only after the
     * list has scrolled more than this many pixels.
     */
    private int screenHeight = DPIUtil.getHeight();
    /**
     * First argument of every CommentNetEntity built in buildCommentEntity.
     */
    private String bizType = "4";
    private final int kindOne = 1;
    private final int kindTwo = 2;
    int kindThree = 3;
    /**
     * Each of these four flags turns its exposure event into a one-shot. virtualExposed is
     * different: it also tells onResume to send the virtual exposure again.
     */
    private boolean articleExposed = false;
    private boolean activityExposed = false;
    private boolean virtualExposed = false;
    private boolean allDetailExposed = false;
    /**
     * Stays "0" only when there are no arguments; parseArguments replaces it with "" when the
     * bundle has no "id".
     */
    public String articleId = "0";
    public String testId = "";
    /**
     * Holds the six values joined by getPageParam and is handed to the adapter. richtext_style and
     * richtext_authorid are added once floors load.
     */
    Map<String, String> paramMap = new HashMap<>();
    boolean fromMine = false;
    boolean fromKuaibao = false;

    /**
     * Delegates to a protected factory so that a subclass can supply another navigator.
     */
    @Override
    protected BaseNavigator createNavigator() {
        return createNavigatorImpl();
    }

    @Override
    @Nullable
    protected BasePresenter createPresenter() {
        return createArticlePresenter();
    }

    /**
     * The bundle becomes the fragment arguments, which are read in onCreate rather than here.
     */
    public static ArticleFragment newInstance(Bundle bundle) {
        ArticleFragment fragment = new ArticleFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Switches off the base class page-view flag; this fragment sends its own page view in
        // realResume.
        isUseBasePV = false;
        Bundle bundle = getArguments();
        // The arguments are parsed before anything else so that articleId, the channel and the
        // flags are set before onCreateView starts the load.
        parseArguments(bundle);
        pvTracker = new PvTracker(getContext());
        if (bundle != null) {
            // commentOptions stays null without arguments. In that case bindViews adds no comment
            // footer, and onFloorsLoaded neither sets floors on it nor requests comments.
            commentOptions = new CommentOptions(bundle);
        }
        // The presenter gets the shared articleData, the soleTag, the optional "clickUrl" argument
        // and a callback wrapping this fragment.
        articlePresenter = new ArticlePresenter(articleData, soleTag, bundle != null ? bundle.getString("clickUrl") : null, new ArticleCallback(this));
    }

    private void parseArguments(Bundle bundle) {
        if (bundle != null) {
            articleId = bundle.getString("id", "");
            testId = bundle.getString("testId", "");
            articleChannel = bundle.getString("channel", "");
            // An absent "isInstation" counts as true, giving channelType 0; an explicit false
            // gives 1. The value ends up in the page-view string.
            channelType = bundle.getBoolean("isInstation", true) ? 0 : 1;
            categoryIII = bundle.getString("categoryIII", "");
            // Defaults to 0. A positive index makes the close button visible when the host is
            // DiscoverArticleActivity2.
            index = bundle.getInt("index");
            anchorToComment = bundle.getBoolean("anchorToComment");
            fromMine = bundle.getBoolean("isFromMine",  false);
            // Any one of three conditions marks the article as kuaibao: the explicit flag, a
            // channel starting with "kuaibao", or an empty channel while the stored
            // "faxian_kuaibao_source" equals "2". For example, an empty channel with nothing
            // stored reads the default "3", so the flag stays false. articleChannel cannot be null
            // here because it defaults to "".
            if (bundle.getBoolean("isFromKuaibao",  false) ||
                    articleChannel.startsWith("kuaibao") ||
                    (TextUtils.isEmpty(articleChannel) && "2".equals(SharedPreferencesUtil.getString("faxian_kuaibao_source", "3")))) {
                fromKuaibao = true;
            }
            // These keys are read back in a fixed order by getPageParam, so a renamed key silently
            // turns its field into null there.
            paramMap.put("articleId",  articleId);
            paramMap.put("testId",  testId);
            paramMap.put("articleChannel",  articleChannel);
            paramMap.put("logId",  bundle.getString("logId",  ""));
            keyword = bundle.getString("keyword", "");
            paramMap.put("keyword",  keyword);
            paramMap.put("mtestId",  bundle.getString("mtestId",  ""));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent; bindViews then wires the whole tree before anything is
        // returned.
        View rootView = inflater.inflate(R.layout.fragment_discover_article, null);
        bindViews(rootView);
        // If the view is created again, the previous listener is removed first, so this fragment
        // never has more than one comment observer registered.
        if (commentSyncListener != null) {
            CommentObservableManager.getManager().deregisterCommentObserver(commentSyncListener);
        }
        commentSyncListener = new CommentSyncListener();
        // Registered per view creation, replacing any earlier one, and removed in onDestroy.
        CommentObservableManager.getManager().registerCommentObserver(commentSyncListener);
        // Keyed by soleTag, so only comment actions tagged for this article reach CommentTracker;
        // it is removed in onDestroy.
        CommentMtaListener.getInstance().register(soleTag, new CommentTracker());
        // The load is started only after every view is bound, so the presenter callbacks can fill
        // them directly.
        articlePresenter.loadArticle(thisActivity, articleId, false, testId, articleChannel, fromKuaibao);
        return rootView;
    }

    /**
     * Must run after bindViews, because it wires titleMoreBtn. sourceType decides where the "back
     * to column" action in BottomClickListener goes: the value "1" opens the main frame.
     */
    final void initSourceAndLists() {
        sourceType = SharedPreferencesUtil.getString("faxian_kuaibao_source", "3");
        mainTabIds = new MainTabIdList(this);
        subTabIds = new SubTabIdList(this);
        bottomClickHelper = new BottomClickHelper(thisActivity, titleMoreBtn, mainTabIds, subTabIds, new BottomClickListener());
        titleMoreBtn.setOnClickListener(bottomClickHelper);
    }

    /**
     * Binding order matters. The content tree is added to contentContainer before the loading
     * view, so the loading view sits on top of it in the FrameLayout until swapContentView removes
     * it.
     */
    private void bindViews(View rootView) {
        titleLayout = (RelativeLayout) rootView.findViewById(R.id.rl_article_title);
        titleText = (TextView) rootView.findViewById(R.id.tv_discover_article_title);
        titleAuthorView = rootView.findViewById(R.id.discover_article_title_author);
        authorNameText = (TextView) titleAuthorView.findViewById(R.id.tv_author_name);
        authorAvatar = (SimpleDraweeView) titleAuthorView.findViewById(R.id.iv_author);
        authorFollowBtn = (FaXianFollowBtn) titleAuthorView.findViewById(R.id.author_follow);
        // Follow-state changes from the title-bar button are routed to the type-0 FollowObserver.
        authorFollowBtn.customFollowUtil.setOnFollowStateChangeObservable(followObserver);
        titleMoreBtn = (SimpleDraweeView) rootView.findViewById(R.id.iv_title_more);
        contentCover = rootView.findViewById(R.id.article_content_ceng);
        // The cover's touches are consumed by onTouch, so nothing underneath it receives them.
        contentCover.setOnTouchListener(this);
        contentContainer = (FrameLayout) rootView.findViewById(R.id.article_content);
        mContent = ImageUtil.inflate(R.layout.discover_article_content, null);
        contentContainer.addView(mContent);
        initLoadingView();
        bottomWidget = (FaxianBottomWidget) mContent.findViewById(R.id.article_bottom_widget);
        bottomWidget.setIBottomUIListener(this);
        gradientLine = mContent.findViewById(R.id.view_gradient_line);
        snapToTopBtn = (SimpleDraweeView) mContent.findViewById(R.id.snap_to_top);
        // The adapter must exist before commentListView, which may be set as the adapter's footer
        // a few lines below.
        initAdapter();
        commentListView = new CommentListView(thisActivity);
        commentListView.setCommentJumpClickListener(new CommentJumpListener(this));
        // The comment list becomes a footer only outside simple mode, but attach runs in both
        // modes so the options can drive the list, the bottom bar holder and the gradient line.
        if (commentOptions != null) {
            if (!commentOptions.isSimpleMode()) {
                articleAdapter.setFooterView(commentListView);
            }
            commentOptions.attach(commentListView, bottomWidget.getHolder(), gradientLine);
        }
        recyclerView = (RecyclerView) mContent.findViewById(R.id.discover_article_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(thisActivity));
        recyclerView.setAdapter(articleAdapter);
        // The comment list and this fragment each get their own scroll listener. The fragment's
        // listener feeds the title fade, the snap-to-top button and the exposure checks.
        recyclerView.addOnScrollListener(commentListView.getScrollListener());
        recyclerView.addOnScrollListener(new RecyclerScrollListener(this));
        rootView.findViewById(R.id.bn_discover_article_back).setOnClickListener(new ArticleBackClickListener(this));
        View close = rootView.findViewById(R.id.article_close);
        // In simple mode the close button is hidden and gets no listener. Otherwise, inside
        // DiscoverArticleActivity2 it is visible only for the "xiangguanzixun" channel or a
        // positive index. In any other host its inflated visibility is kept, and the click
        // listener is attached either way.
        if (commentOptions != null && commentOptions.isSimpleMode()) {
            close.setVisibility(View.GONE);
        } else {
            if (getActivity() instanceof DiscoverArticleActivity2) {
                close.setVisibility(("xiangguanzixun".equals(articleChannel) || index > 0) ? View.VISIBLE : View.GONE);
            }
            close.setOnClickListener(new CloseClickListener(this));
        }
        snapToTopBtn.setOnClickListener(new JumpClickListener(this));
        bindGoodsViews(rootView);
    }

    /**
     * The goods panel mirrors the article list with its own adapter. Its outer layout absorbs
     * touches through onTouch, and the movable view reports its active region and clicks to
     * dedicated listeners.
     */
    private void bindGoodsViews(View rootView) {
        goodsLayout = (LinearLayout) rootView.findViewById(R.id.ll_article_goods);
        goodsContainer = (RelativeLayout) rootView.findViewById(R.id.rl_article_goods);
        goodsRecyclerView = (RecyclerView) rootView.findViewById(R.id.rv_article_goods);
        movableView = (MovableView) rootView.findViewById(R.id.view_movable);
        goodsNumText = (TextView) rootView.findViewById(R.id.tv_goods_num);
        goodsAdapter = new ArticleGoodsAdapter(thisActivity);
        goodsRecyclerView.setLayoutManager(new LinearLayoutManager(thisActivity));
        goodsRecyclerView.setAdapter(goodsAdapter);
        goodsAdapter.setClickListener(new GoodsItemClickListener(this));
        goodsLayout.setOnTouchListener(this);
        goodsContainer.setOnClickListener(new GoodsContainerClickListener(this));
        movableView.setActiveRegionListener(new ActiveRegionListener(this));
        movableView.setOnClickListener(new MovableClickListener(this));
    }

    /**
     * Uses the paramMap built in onCreate, so it relies on parseArguments having run. The
     * rich-text listener is kept in a field because onFloorsLoaded also reports a status through
     * it.
     */
    private void initAdapter() {
        articleAdapter = new DiscoverArticleAdapter(thisActivity);
        articleAdapter.setArticleParams(paramMap);
        articleAdapter.setSetoutSideViewEnabled(new SideViewListener(this));
        articleAdapter.setRelatedClickListener(new RelatedClickListener(this));
        articleAdapter.setSkuClickListener(new SkuClickListener(this));
        articleAdapter.setAuthorClickListener(new AuthorClickListener( this));
        articleAdapter.setOnFollowStateChangeObservable(new FollowObserver(1));
        articleAdapter.setTagClickListener(new TagClickListener(this));
        mRichTextLoadedListener = new RichTextLoadHandler(this);
        articleAdapter.setRichTextLoadedListener(mRichTextLoadedListener);
    }

    /**
     * Cross-fades the title bar from the first visible position. Position 0, or -1 for an empty
     * list, shows the title text at full alpha. Position 1 fades by how far item 1 has moved past
     * its half height h/2: with h=200 and y=-40, the text gets (100-40)/100=0.6; with y=-150, the
     * author row gets -(100-150)/100=0.5. Position 2 or more shows the author row at full alpha.
     */
    final void updateTitleAlpha() {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int top = linearLayoutManager.findFirstVisibleItemPosition();
        if (top < 1) {
            setTitleAlpha(1, false);
        } else if (top == 1) {
            // When top is 1 this is child 0, the first attached view, which holds adapter item 1.
            View view = linearLayoutManager.getChildAt(1 - top);
            if (view != null) {
                float y = view.getY();
                float top2 = view.getMeasuredHeight();
                if (top2 / 2.0f + y >= 0) {
                    setTitleAlpha((top2 / 2.0f + y) / (top2 / 2.0f), false);
                } else {
                    setTitleAlpha(-(top2 / 2.0f + y) / (top2 / 2.0f), true);
                }
            }
        } else {
            setTitleAlpha(1, true);
        }
    }

    private void setTitleAlpha(float fraction, boolean showAuthor) {
        // A fraction outside 0..1 becomes 1 instead of the nearest bound, so -0.2 and 1.3 both end
        // at full alpha.
        float alpha = (fraction > 1 || fraction < 0) ? 1 : fraction;
        if (showAuthor) {
            // The two views swap visibility only when the wanted view is currently INVISIBLE.
            // Repeated calls in the same state only adjust alpha.
            if (titleAuthorView.getVisibility() == View.INVISIBLE) {
                titleText.setVisibility(View.INVISIBLE);
                titleAuthorView.setVisibility(View.VISIBLE);
            }
            titleAuthorView.setAlpha(alpha);
        } else {
            if (titleText.getVisibility() == View.INVISIBLE) {
                titleText.setVisibility(View.VISIBLE);
                titleAuthorView.setVisibility(View.INVISIBLE);
            }
            titleText.setAlpha(alpha);
        }
    }

    /**
     * The target is added before the old view is removed, so the container never goes empty in
     * between. The target also gets this fragment's touch listener so that it absorbs touches;
     * either argument may be null.
     */
    final void swapContentView(@Nullable View replace, @Nullable View target) {
        if (target != null) {
            target.setOnTouchListener(this);
            contentContainer.addView(target);
        }
        if (replace != null) {
            contentContainer.removeView(replace);
        }
    }

    /**
     * Added after mContent so that it covers the article content while loading, and it absorbs
     * touches through onTouch.
     */
    private void initLoadingView() {
        loadingView = LayoutInflater.from(thisActivity).inflate(R.layout.article_loading_view, null);
        loadingBar = (RichTextProgressBar) loadingView.findViewById(R.id.pb_article_loading);
        loadingView.setOnTouchListener(this);
        contentContainer.addView(loadingView);
    }

    @Override
    public void showLoadError() {
        // The error page is inflated and wired only on the first failure; later calls reuse the
        // same view and its retry listener.
        if (loadingFail == null) {
            loadingFail = ImageUtil.inflate(R.layout.jd_common_state_page_01, null);
            retryButton = (Button) loadingFail.findViewById(R.id.jd_tip_button);
            retryButton.setText(R.string.loading_error_again);
            errorImage = (ImageView) loadingFail.findViewById(R.id.jd_tip_image);
            errorImage.setBackgroundResource(R.drawable.y_03);
            TextView title = (TextView) loadingFail.findViewById(R.id.jd_tip_tv1);
            title.setText(R.string.cart_error_fail);
            TextView subtitle = (TextView) loadingFail.findViewById(R.id.jd_tip_tv2);
            subtitle.setText(R.string.cart_error_fail_check);
            retryButton.setOnClickListener(new ArticleRetryClickListener(this));
        }
        // The error page takes the loading view's place, and the progress bar is stopped.
        swapContentView(loadingView, loadingFail);
        loadingBar.stopLoading();
    }

    @Override
    public String getSoleTag() {
        return soleTag;
    }

    @Override
    public void onGoodsLoaded(List<IFloorEntity> entities) {
        // Goods are ignored when the list is null or empty, or before the goods RecyclerView has
        // an adapter; the count label then keeps its previous text.
        if (entities != null && !entities.isEmpty() &&
                goodsRecyclerView != null && goodsRecyclerView.getAdapter() != null) {
            goodsAdapter.setFloorEntities(entities);
            goodsNumText.setText("" + entities.size());
        }
    }

    @Override
    public void onFloorsLoaded(List<IFloorEntity> entities) {
        // A null or empty result leaves everything untouched, including the loading state and the
        // exposure flags.
        if (entities != null && !entities.isEmpty()) {
            // Reports status 4 to the same rich-text listener the adapter holds, then sends the
            // virtual exposure, which also sets virtualExposed.
            mRichTextLoadedListener.onStatusChanged(4);
            sendVirtualExposure();
            // The style and author id only become known after loading, so they are added to
            // paramMap now rather than in parseArguments.
            paramMap.put("richtext_style", "" + articleData.style);
            paramMap.put("richtext_authorid", articleData.authorId);
            if (commentOptions != null) {
                commentOptions.setFloors(entities);
                // Comments are bound and requested only outside simple mode; in simple mode the
                // options just get the floors.
                if (!commentOptions.isSimpleMode()) {
                    commentListView.setData(articleId, buildCommentEntity());
                    requestComments();
                }
            }
            if (recyclerView != null && recyclerView.getAdapter() != null) {
                articleAdapter.setFloorEntities(entities);
                // Scans every floor. Each AuthorEntity found is bound to the title bar at once;
                // for Author2Entity and the web-view floor the last match wins.
                for (IFloorEntity entity : entities) {
                    if (entity instanceof AuthorEntity) {
                        authorEntity = (AuthorEntity) entity;
                        bindAuthor();
                    } else if (entity instanceof Author2Entity) {
                        author2Entity = (Author2Entity) entity;
                    } else if (entity instanceof ArticleWebViewEntity) {
                        richTextUrl = ((ArticleWebViewEntity) entity).richTextUrl;
                    }
                }
            }
        }
    }

    private void requestComments() {
        // Passes a reset callback only when the article was opened anchored to the comments;
        // otherwise null is passed.
        commentListView.requestCommentWithResponseReset(!anchorToComment ? null : new ResponseResetCallback(this));
    }

    private void bindAuthor() {
        // Does nothing until an AuthorEntity floor has arrived. Afterwards it fills the title
        // author row and binds the follow button to that author's id and current follow state.
        if (authorEntity != null) {
            titleAuthorView.setOnClickListener(new TitleAuthorClickListener(this));
            authorNameText.setText(authorEntity.authorName);
            ArticleImageUtil.displayImage(authorEntity.authorPic, authorAvatar);
            authorFollowBtn.setFollow((BaseActivity) getActivity(), authorEntity.hasfollowed,
                    authorEntity.authorId, true, new FollowStateListener(this, authorEntity.authorId));
        }
    }

    @Override
    public String getPageParam() {
        // Joins the six values stored by parseArguments. Without arguments the map is empty and
        // every field is null.
        return CustomMtaUtil.zuhe(paramMap.get("articleId"), paramMap.get("testId"),
                paramMap.get("articleChannel"), paramMap.get("logId"), paramMap.get("keyword"), paramMap.get("mtestId"));
    }

    /**
     * Tag for comment tracking built from the article id and the loaded style; before loading, the
     * style is whatever articleData starts with.
     */
    public String getArticleTag() {
        return CustomMtaUtil.zuhe(articleId, articleData.style);
    }

    /**
     * Tracking runs here only when the fragment is also the visible page; setUserVisibleHint
     * covers the opposite order. The web view is resumed, and comments are requested again on
     * every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((ArticleMvpPresenter) getPresenter()).setIsShow(true);
        if (getUserVisibleHint()) {
            realResume();
            // True only once floors have loaded, so the virtual exposure is repeated for each
            // visible resume after loading.
            if (virtualExposed) {
                sendVirtualExposure();
            }
        }
        if (articleAdapter != null) {
            ArticleWebViewHolder webViewHolder = articleAdapter.getWebViewHolder();
            if (webViewHolder != null && webViewHolder.getJdWebView() != null) {
                webViewHolder.getJdWebView().onResume();
            }
        }
        requestComments();
    }

    /**
     * Marks the presenter hidden and sends the guess-you-like exposure on every pause. The
     * related-articles exposure goes out at most once per fragment.
     */
    @Override
    public void onPause() {
        super.onPause();
        ((ArticleMvpPresenter) getPresenter()).setIsShow(false);
        MtaManager.getInstance().sendExposureData(thisActivity, "Discover_ContentGuessYouLikeExpo", "ArticleFragmentExpo", getPageParam(), "DiscoverQA_Question", "");
        sendArticleExposure();
    }

    /**
     * Opens the full comment page with the soft keyboard raised, carrying the same comment entity
     * that the footer list uses.
     */
    @Override
    public void onWriteCommentClick() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("KEY_COMMENT_NETE_ENTITY", buildCommentEntity());
        bundle.putBoolean("isSoftInputVisible", true);
        bundle.putString("articleId", articleId);
        JumpUtil.execJumpByDes("finder_all_comment", getContext(), bundle);
    }

    /**
     * Jumps so that the comment position from articleData sits at the top with zero offset.
     */
    @Override
    public void onCommentClick() {
        ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(articleData.commentPosition, 0);
        JDMtaUtils.onClickWithPageId(thisActivity, "Discover_ContentComment",
                "com.weltetia.app.mail.faxian.view.activity.DiscoverArticleActivity2", "", getArticleTag(), "DiscoverContent");
    }

    /**
     * Logs the bottom follow action only when the title author is known; the event carries the
     * widget's current operation together with the article and author ids.
     */
    @Override
    public void onOtherClick() {
        if (authorEntity != null) {
            JDMtaUtils.onClickWithPageId(thisActivity, "Discover_ContentContentConcern", getClass().getName(),
                    CustomMtaUtil.zuhe(bottomWidget.getOperate(), articleId, testId, authorEntity.authorId, articleData.style),
                    getPageParam(), "DiscoverContent");
        }
    }

    /**
     * Nothing happens without share info. Lottery articles go through the lottery share with the
     * fixed type "5"; others open the plain share panel.
     */
    @Override
    public void onShareClick() {
        if (articleData.shareInfo != null) {
            if (articleData.lottery) {
                ShareUtil.lottery(thisActivity, articleData.shareInfo, "5", articleId);
            } else {
                ShareUtil.panel(thisActivity, articleData.shareInfo);
            }
            JDMtaUtils.onClickWithPageId(thisActivity, "Discover_ContentShare",
                    "com.weltetia.app.mail.faxian.view.activity.DiscoverArticleActivity2", "", getPageParam(), "DiscoverContent");
        }
    }

    /**
     * Page-view tracking needs the fragment to be both resumed and visible. Whichever of this and
     * onResume happens second calls realResume.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            realResume();
        }
    }

    /**
     * Starts the reading stats and sends the page view with six fields joined by underscores. For
     * example, id "123", channel "kuaibao", type 0, testId "t1" and an empty keyword and category
     * give "123_kuaibao_0_t1__".
     */
    private void realResume() {
        ArticleStatHelper.getInstance().start(getActivity(), articleId);
        JDMtaUtils.sendPagePv(thisActivity, "com.weltetia.app.mail.faxian.view.activity.DiscoverArticleActivity2",
                articleId + "_" + articleChannel + '_' + channelType + "_" + testId + "_" + keyword + "_" + categoryIII,
                "DiscoverContent", "");
        if (pvTracker != null) {
            pvTracker.onResume();
        }
    }

    /**
     * Stops the PV tracker and clears the container, including the content and the loading view,
     * then shows only the offline message.
     */
    @Override
    public void showOffline() {
        if (pvTracker != null) {
            pvTracker.onPause();
        }
        contentContainer.removeAllViews();
        contentContainer.addView(createEmptyView(getString(R.string.article_off_line)));
    }

    final View createEmptyView(String words) {
        // The container is passed only for layout parameters; the caller adds the view itself.
        View empty = LayoutInflater.from(getActivity()).inflate(R.layout.layout_article_empty, contentContainer, false);
        ((TextView) empty.findViewById(R.id.tv_failed)).setText(words);
        return empty;
    }

    /**
     * Rebinds the bottom bar after a like. The enjoy button shows only for a subPosition of 0 or
     * more, and the share icon depends on the lottery flag.
     */
    @Override
    public void onFooterLiked(ArticleFooterEntity entity) {
        FXEnjoyBtn.ToastEntity toastEntity = new FXEnjoyBtn.ToastEntity(true, true, "喜欢成功\n可在【我的-喜欢的内容】查看~",
                "", false, true, "", "");
        bottomWidget.setData(articleData.subPosition, articleId, articleData.followed ? 1 : 0,
                articleData.lottery, toastEntity);
        bottomWidget.setEnjoyBtnVisible(articleData.subPosition >= 0);
        JDImageUtils.displayImage(articleData.lottery ? "res:///2130842749" : "res:///2130839730", bottomWidget.getHolder().shareIcon);
    }

    /**
     * Forwards the stop to the article web view if its holder has been created.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (articleAdapter != null) {
            ArticleWebViewHolder webViewHolder = articleAdapter.getWebViewHolder();
            if (webViewHolder != null && webViewHolder.getJdWebView() != null) {
                webViewHolder.getJdWebView().onStop();
            }
        }
    }

    /**
     * Tears down in reverse: the web view is destroyed, any change to the enjoy button is
     * broadcast, the comment list is destroyed, and both registrations made in onCreateView are
     * removed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (articleAdapter != null) {
            ArticleWebViewHolder webViewHolder = articleAdapter.getWebViewHolder();
            if (webViewHolder != null && webViewHolder.getJdWebView() != null) {
                webViewHolder.getJdWebView().onDestory();
            }
        }
        // Only a changed enjoy button posts a FollowEvent. The event cancels when
        // articleData.followed is true and follows otherwise, carrying the article id and
        // subPosition.
        if (bottomWidget != null && bottomWidget.getHolder() != null
                && bottomWidget.getHolder().enjoyButton != null
                && bottomWidget.getHolder().enjoyButton.hasChanged()) {
            EventBus.getDefault().post(new FollowEvent(articleData.followed ? "TYPE_ACTION_CANCEL_FOLLOW" : "TYPE_ACTION_FOLLOW", articleId, articleData.subPosition));
        }
        if (commentListView != null) {
            commentListView.destroy();
        }
        CommentObservableManager.getManager().deregisterCommentObserver(commentSyncListener);
        CommentMtaListener.getInstance().unregister(soleTag);
    }

    // Ids of the first (up to three) related articles, joined as "id$style" with "_"
    private String buildRelatedIds(List<IFloorEntity> entities) {
        // Each item appends "_id$style", and the leading underscore is dropped at the end. For
        // four items (11,2),(12,3),(13,1),(14,5) the result is "11$2_12$3_13$1". Only the first
        // related-article floor is used; if its list is null or empty the search stops and "" is
        // returned.
        String result = "";
        if (entities != null) {
            Iterator<IFloorEntity> it = entities.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                IFloorEntity entity = it.next();
                if (entity instanceof RelatedArticleEntity) {
                    List<RelatedArticleEntity.RelatedArticleItem> relatedArticleList = ((RelatedArticleEntity) entity).itemList;
                    if (relatedArticleList == null) {
                        break;
                    }
                    if (relatedArticleList.size() <= 0) {
                        break;
                    }
                    int size = Math.min(relatedArticleList.size(), 3);
                    for (int i = 0; i < size; i++) {
                        result = result + String.format("_%s$%s", relatedArticleList.get(i).articleId, relatedArticleList.get(i).style);
                    }
                    break;
                }
            }
        }
        return !TextUtils.isEmpty(result) ? result.substring(1) : result;
    }

    /**
     * Does nothing until the list has a layout manager and an adapter. The button is VISIBLE after
     * scrolling past one screen height and INVISIBLE otherwise, so it keeps its space.
     */
    public void updateSnapToTopVisibility() {
        if ((recyclerView != null && recyclerView.getLayoutManager() != null && recyclerView.getAdapter() != null)) {
            if (recyclerView.computeVerticalScrollOffset() > screenHeight) {
                if (snapToTopBtn != null) {
                    snapToTopBtn.setVisibility(View.VISIBLE);
                }
            } else if (snapToTopBtn != null) {
                snapToTopBtn.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Fires once, the first time the last visible position passes 2, meaning the reader has
     * scrolled past the first three items.
     */
    final void sendAllDetailExposure() {
        if (!allDetailExposed && ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition() > 2) {
            JDMtaUtils.sendExposureDataOverLoad(thisActivity, "Discover_ArticleAllDetailExpo",
                    CustomMtaUtil.zuhe(articleId, testId), getPageParam(), "DiscoverContent",
                    "com.weltetia.app.mail.faxian.view.activity.DiscoverArticleActivity2");
            allDetailExposed = true;
        }
    }

    /**
     * Walks the attached children, last - first + 1 of them, and sends one event for each vote
     * floor found in that pass. After the first pass that finds one, the flag stops all later
     * passes.
     */
    final void sendActivityExposure() {
        if (!activityExposed) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int first = layoutManager.findFirstVisibleItemPosition();
            int last = layoutManager.findLastVisibleItemPosition();
            for (int i = 0; i <= last - first; i++) {
                View child = layoutManager.getChildAt(i);
                // 1811: vote floor
                if (child != null && layoutManager.getItemViewType(child) == 1811) {
                    JDMtaUtils.sendExposureDataOverLoad(thisActivity, "Discover_ContentActivityExpo",
                            CustomMtaUtil.zuhe(child.getTag(R.id.article_vote_type),
                                    child.getTag(R.id.article_vote_id)), getPageParam(), "DiscoverContent",
                            "com.weltetia.app.mail.faxian.view.activity.DiscoverArticleActivity2");
                    activityExposed = true;
                }
            }
        }
    }

    /**
     * Runs on pause. If the related-articles floor is on screen, it sends the ids of up to three
     * related articles once per fragment.
     */
    private void sendArticleExposure() {
        if (!articleExposed) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int first = layoutManager.findFirstVisibleItemPosition();
            int last = layoutManager.findLastVisibleItemPosition();
            for (int i = 0; i <= last - first; i++) {
                View child = layoutManager.getChildAt(i);
                // 1546: related articles floor
                if (articleAdapter != null && child != null && layoutManager.getItemViewType(child) == 1546) {
                    String relatedIds = buildRelatedIds(articleAdapter.getFloorEntities());
                    JDMtaUtils.sendExposureDataOverLoad(thisActivity, "Discover_ContentArticleExpo", relatedIds, getPageParam(),
                            "DiscoverContent", "com.weltetia.app.mail.faxian.view.activity.DiscoverArticleActivity2");
                    articleExposed = true;
                }
            }
        }
    }

    /**
     * Unlike the other exposures this one has no guard: it is sent on every call, and the flag
     * only marks that floors have loaded.
     */
    private void sendVirtualExposure() {
        virtualExposed = true;
        JDMtaUtils.sendExposureDataOverLoad(thisActivity, "Discover_ContentVirtual", "" + articleData.style, getPageParam(),
                "DiscoverContent", "com.weltetia.app.mail.faxian.view.activity.DiscoverArticleActivity2");
    }

    protected ArticleNavigator createNavigatorImpl() {
        return new ArticleNavigator();
    }

    @Nullable
    protected ArticleMvpPresenter createArticlePresenter() {
        return new ArticleMvpPresenter();
    }

    /**
     * Comment requests and the write-comment page share this entity, built from bizType, the
     * article ids from articleData and the soleTag.
     */
    private CommentNetEntity buildCommentEntity() {
        return CommentNetEntity.getCommentNetEntity(bizType, articleId, articleData.bId, articleData.channelId,
                soleTag, 0, articleData.authorId, String.valueOf(articleData.style));
    }

    /**
     * Consumes every event on the views registered with it (the cover, the loading view, the goods
     * layout and swapped-in pages), so taps never reach views underneath them.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * Returning false leaves all key handling to the host.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * Turns comment-list actions into click events tagged with getArticleTag. delete and author
     * also add the article author's id before the given id.
     */
    private class CommentTracker extends CommentMtaListener.MtaListener {
        @Override
        public void send() {
            JDMtaUtils.onClickWithPageId(ArticleFragment.this.getContext(), "Discover_ContentCommentSend", DiscoverArticleActivity2.class.getSimpleName(), "", getArticleTag(), "DiscoverContent");
        }

        @Override
        public void reply() {
            JDMtaUtils.onClickWithPageId(ArticleFragment.this.getContext(), "Discover_ContentReply", DiscoverArticleActivity2.class.getSimpleName(), "", getArticleTag(), "DiscoverContent");
        }

        @Override
        public void zan(String id) {
            JDMtaUtils.onClickWithPageId(ArticleFragment.this.getContext(), "Discover_ContentCommentLike", DiscoverArticleActivity2.class.getSimpleName(), id, getArticleTag(), "DiscoverContent");
        }

        @Override
        public void expand() {
            JDMtaUtils.onClickWithPageId(ArticleFragment.this.getContext(), "Discover_ContentCommentUnfold", DiscoverArticleActivity2.class.getSimpleName(), "", getArticleTag(), "DiscoverContent");
        }

        @Override
        public void delete(String id) {
            JDMtaUtils.onClickWithPageId(ArticleFragment.this.getContext(), "Discover_ContentCommentDelete", DiscoverArticleActivity2.class.getSimpleName(), CustomMtaUtil.zuhe(articleData.authorId, id), getArticleTag(), "DiscoverContent");
        }

        @Override
        public void author(String authorId) {
            JDMtaUtils.onClickWithPageId(ArticleFragment.this.getContext(), "Discover_ContentCommentPublisher", DiscoverArticleActivity2.class.getSimpleName(), CustomMtaUtil.zuhe(articleData.authorId, authorId), getArticleTag(), "DiscoverContent");
        }
    }

    // type 0: follow button in the title bar, type 1: follow buttons inside the article floors
    private class FollowObserver extends CustomFollowUtil.FollowStateChangeObservable {
        /**
         * These are the observer's own copies, separate from the fragment's fields. They are
         * filled on the first click() from the adapter's floors; until then the two state
         * callbacks skip the adapter update.
         */
        private AuthorEntity authorEntity;
        private Author2Entity author2Entity;
        private int type;

        public FollowObserver(int type) {
            this.type = type;
        }

        @Override
        public void stateChanged(int state, boolean isFromSelf) {
            if (articleAdapter != null && authorEntity != null) {
                authorEntity.hasfollowed = state;
                authorFollowBtn.setFollow(((BaseActivity) getActivity()), authorEntity.hasfollowed, authorEntity.authorId);
                articleAdapter.notifyDataSetChanged();
            }
            if (state == 1) {
                ToastUtils.showToast(thisActivity, "关注成功\n可在【发现-关注】查看他的动态~");
            }
        }

        @Override
        public void click(int position) {
            // The lookup repeats while either author is missing and scans all floors; for each
            // kind the last matching floor wins.
            if ((authorEntity == null || author2Entity == null) && articleAdapter != null) {
                for (IFloorEntity floorEntity : articleAdapter.getFloorEntities()) {
                    if (floorEntity instanceof AuthorEntity) {
                        authorEntity = (AuthorEntity) floorEntity;
                    } else if (floorEntity instanceof Author2Entity) {
                        author2Entity = (Author2Entity) floorEntity;
                    }
                }
            }
            // The title button (type 0) logs position_authorId_articleId, and the in-article
            // button (type 1) logs position_authorId. A type whose author was never found logs
            // nothing.
            if (type == 0 && authorEntity != null) {
                JDMtaUtils.onClickWithPageId(thisActivity, "DiscoverContent_TopTalentSubscibe",
                        "com.weltetia.app.mail.faxian.view.activity.DiscoverArticleActivity2",
                        position + "_" + authorEntity.authorId + "_" + articleId, getPageParam(), "DiscoverContent");
            } else if (type == 1 && author2Entity != null) {
                JDMtaUtils.onClickWithPageId(thisActivity, "Discover_ContentBottomFollow",
                        "com.weltetia.app.mail.faxian.view.activity.DiscoverArticleActivity2",
                        position + "_" + author2Entity.authorId, getPageParam(), "DiscoverContent");
            }
        }

        @Override
        public void stateChangedWithResult(int state, boolean isFromSelf, String result) {
            if (articleAdapter != null && author2Entity != null) {
                author2Entity.followNums = result;
                author2Entity.hasfollowed = state;
                articleAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Keeps the bottom-bar comment count in step with comment activity anywhere in the app, but
     * only for events carrying this fragment's soleTag.
     */
    private class CommentSyncListener extends CommentObservableManager.CommentListener {
        @Override
        public void SyncCommentNum(int commentCount, String commentTag) {
            super.SyncCommentNum(commentCount, commentTag);
            if (TextUtils.equals(soleTag, commentTag) && bottomWidget != null) {
                bottomWidget.updateCommentNumber(commentCount);
            }
        }

        @Override
        public void changeCommentNum(boolean isAdd, CommentEntity commentEntity) {
            super.changeCommentNum(isAdd, commentEntity);
            // Only top-level comments, whose id equals firstLevelCommentId, change the count;
            // adding or deleting a reply leaves it untouched.
            if (commentEntity != null && TextUtils.equals(soleTag, commentEntity.soleTag) && TextUtils.equals
                    (commentEntity.id, commentEntity.firstLevelCommentId) && bottomWidget != null) {
                if (isAdd) {
                    bottomWidget.incrementCommentNumber();
                } else {
                    bottomWidget.decrementCommentNumber();
                }
            }
        }
    }

    /**
     * The menu item's Integer tag picks the action: 0 share, 1 back to column, 2 report. Clicks
     * pass only when PDHelper allows, and the dialog is dismissed after any allowed click, even
     * for an unknown tag.
     */
    class BottomClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (PDHelper.canClick()) {
                int tag = (Integer) v.getTag();
                switch (tag) {
                    case 0: // 分享
                        onShareClick();
                        break;
                    case 1: // 返回专栏
                        // Checked in order. Mine or express channels at subPosition 1 open
                        // ExpressNewsActivity; otherwise a source type of "1" opens the main
                        // frame; otherwise DiscoverArticleActivity2 is closed. The click is logged
                        // in every case.
                        if (("wodejingdong".equals(articleChannel) || "xinpinshoufa".equals(articleChannel) || fromMine)
                                && articleData.subPosition == 1) {
                            startActivity(new Intent(thisActivity, ExpressNewsActivity.class));
                        } else if ("1".equals(sourceType)) {
                            startActivity(new Intent(thisActivity, MainFrameActivity.class).putExtra("com.360buy:navigationId", 2)
                                    .putExtra("to", 2));
                        } else if (getActivity() instanceof DiscoverArticleActivity2) {
                            ((DiscoverArticleActivity2) getActivity()).close();
                        }
                        JDMtaUtils.onClickWithPageId(thisActivity, "Discover_ContentBackChannel", getClass().getName(), articleId + "_" + testId, getPageParam(), "DiscoverContent");
                        break;
                    case 2: // 举报
                        // Opens the article's report URL with jump type 4.
                        JumpUtil.execJump(thisActivity, articleData.reportUrl, 4);
                        JDMtaUtils.onClickWithPageId(thisActivity, "Discover_ContentReport", getClass().getName(), articleId + "_" + testId, getPageParam(), "DiscoverContent");
                        break;
                    default:
                        break;
                }
                if (bottomClickHelper != null) {
                    bottomClickHelper.getDialog().dismiss();
                }
            }
        }
    }

    public interface Collector {
        void add(String str);
    }
}
