/*
 * Shows a comment section: a replaceable top area above a RecyclerView whose list mixes a
 * hot-comments head, an all-comments head and CommentEntity floors, plus a footer that drives
 * paging. init must run before requestComment, because the interactor call uses the activity and
 * the three ids stored there. Pages are fetched through CommentInteractor, which shares mState,
 * and results come back through the Observable's "refresh", "loadMore" and "error" subscribers.
 * Add and delete events from CommentObservableManager are filtered by soleTag and patched into the
 * adapter's list, keeping the head indices in mState in step. Registration happens at
 * construction, so onParentDestroy must be called to stop receiving events.
 */
package com.weltetia.app.mall.faxianV2.view.widget.comment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxianV2.business.interactor.CommentInteractor;
import com.weltetia.app.mall.faxianV2.business.navigator.CommentNavigator;
import com.weltetia.app.mall.faxianV2.common.comment.CommentChangeListener;
import com.weltetia.app.mall.faxianV2.common.comment.CommentEventListener;
import com.weltetia.app.mall.faxianV2.common.comment.UrlParamUtil;
import com.weltetia.app.mall.faxianV2.model.state.CommentState;
import com.weltetia.app.mall.faxianV2.model.entity.article.IFloorEntity;
import com.weltetia.app.mall.faxianV2.model.entity.comment.AllCommentsHead;
import com.weltetia.app.mall.faxianV2.model.entity.comment.CommentEntity;
import com.weltetia.app.mall.faxianV2.model.entity.comment.CommentMessenger;
import com.weltetia.app.mall.faxianV2.model.entity.comment.HotCommentsHead;
import com.weltetia.app.mall.faxianV2.view.activity.DiscoverArticleActivity;
import com.weltetia.app.mall.faxianV2.view.activity.VideoBuyActivity;
import com.weltetia.app.mall.faxianV2.view.adapter.CommentAdapter;
import com.weltetia.app.mall.faxianV2.view.viewholder.comment.CommentViewHolder;
import com.weltetia.app.mall.faxianV2.view.widget.author.AuthorFooterView;
import com.weltetia.app.mall.faxianV2.view.widget.author.FooterState;
import com.weltetia.app.mall.home.floor.view.view.GradientTextView;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.listui.Observable;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.widget.custom.comment.CommentObservableManager;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.util.List;

/**
 * Comment section with hot and all-comments header floors and a paging footer. It listens on
 * CommentObservableManager so adds, deletes and likes made elsewhere for the same soleTag show up here.
 */
public class CommentListView extends LinearLayout implements CommentChangeListener, CommentEventListener {
    public static final String PAGE_NAME = "com.weltetia.app.mail.faxian.view.activity.DiscoverArticleActivity";
    /**
     * Shared with CommentInteractor through getInteractor. It holds the soleTag used to filter
     * events and the positions of both heads, where -1 means that head is not in the list.
     */
    private CommentState mState = new CommentState();
    Context mContext;
    CommentAdapter mAdapter;
    RecyclerView mRecyclerView;
    AuthorFooterView mFooterView;
    CommentsShownListener mCommentsShownListener;

    CommentMessenger commentMessenger;
    /**
     * These stay empty until init copies them from a non-null messenger; they pick the analytics
     * branch and fill its parameters.
     */
    private String from = "";
    private String pageParam = "";
    private String pageParam2 = "";
    private String parentAuthorId = "";

    String bId;
    String channelId;
    String eId;
    private Observable mObservable;
    private CommentInteractor mInteractor;
    private CommentNavigator mNavigator;
    private FrameLayout topFrameView;
    private BaseActivity mActivity;
    /**
     * The observer is kept in a field so the same instance that was registered in initView can be
     * deregistered in onParentDestroy.
     */
    private final CommentObservableManager.CommentListener commentObserver = new CommentObservableManager.CommentListener() {
        @Override
        public void addComment(CommentEntity commentEntity) {
            notifyAddComment(commentEntity);
        }

        @Override
        public void deleteComment(CommentEntity commentEntity) {
            notifyDeleteComment(commentEntity);
        }
    };

    public CommentListView(Context context) {
        super(context);
        initView();
    }

    public CommentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CommentListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * The layout must be inflated before the findViewById calls, and the footer is attached to the
     * adapter before the adapter is set on the RecyclerView.
     */
    private void initView() {
        mContext = getContext();
        ImageUtil.inflate(R.layout.layout_fx_comment, this);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setOrientation(VERTICAL);
        initTopView();
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new CommentAdapter(mContext);
        mFooterView = new AuthorFooterView(mContext);
        mFooterView.setFooterType(1);
        mAdapter.setFooterView(mFooterView);
        mFooterView.setFooterListener(new FooterLoadListener(this));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setClickListener(new CommentItemActionListener());
        CommentObservableManager.getManager().registerCommentObserver(commentObserver);
    }

    private void initTopView() {
        topFrameView = (FrameLayout) findViewById(R.id.top_view);
        ImageUtil.inflate(R.layout.view_fx_comment_top, topFrameView);
        GradientTextView textView = (GradientTextView) topFrameView.findViewById(R.id.text);
        int[] firStartColors = new int[]{Color.parseColor("#FF6E00"), Color.parseColor("#FF5644"), Color.parseColor("#FF4A7D")};
        // Gives the default top label a left-to-right colour gradient built from the three parsed
        // colours; setTopView can later replace the whole top area.
        textView.setTextGradient(GradientTextView.GradientType.LeftToRight, firStartColors);
    }

    public void setTopView(View topView) {
        topFrameView.removeAllViews();
        topFrameView.addView(topView);
    }

    public interface CommentsShownListener {
        void onCommentsShown();
    }

    /**
     * comb, cata and channel are stored as bId, channelId and eId. When messenger is null, soleTag
     * keeps its CommentState value and the analytics fields stay empty.
     */
    public void init(BaseActivity activity, String comb, String cata, String channel, CommentMessenger messenger) {
        mActivity = activity;
        bId = comb;
        channelId = cata;
        eId = channel;
        commentMessenger = messenger;
        if (commentMessenger != null) {
            mState.soleTag = commentMessenger.soleTag;
            from = commentMessenger.from;
            pageParam = commentMessenger.pageParam;
            pageParam2 = commentMessenger.pageParam2;
            parentAuthorId = commentMessenger.authorId;
        }
    }

    /**
     * Loads the next page only when the parent list cannot scroll further down but can scroll up,
     * so a list too short to scroll never triggers it. It also skips loading while the footer is
     * in an error, no-more or empty state, or while a request is already running. dx and dy are
     * not read.
     */
    public void onParentScroll(RecyclerView recyclerView, int dx, int dy) {
        boolean canScrollDown = recyclerView.canScrollVertically(1);
        boolean canScrollUp = recyclerView.canScrollVertically(-1);
        if (mFooterView != null && mFooterView.getState() != FooterState.NET_ERROR && mFooterView.getState() != FooterState.NOMORE && mFooterView.getState() != FooterState.DATA_EMPTY && !canScrollDown && canScrollUp && !getInteractor().isLoading) {
            if (mFooterView != null) {
                mFooterView.setState(FooterState.LOADING);
            }
            requestComment();
        }
    }

    /**
     * data must not be null. A missing messenger yields an empty soleTag, which matches only when
     * this view's soleTag is also empty; a missing count or status defaults to 0 or false.
     */
    public void onParentActivityResult(int requestCode, int resultCode, Intent data) {
        CommentMessenger messenger = (CommentMessenger) data.getSerializableExtra("comment_messenger");
        String soleTag = messenger != null ? messenger.soleTag : "";
        if (TextUtils.equals(mState.soleTag, soleTag)) {
            String id = data.getStringExtra("id");
            int zanCount = data.getIntExtra("zanCount", 0);
            boolean newZanStatus = data.getBooleanExtra("newZanStatus", false);
            syncLikeStatus(id, zanCount, newZanStatus);
        }
    }

    public void onParentDestroy() {
        CommentObservableManager.getManager().deregisterCommentObserver(commentObserver);
    }


    /**
     * The footer shows loading right away; what arrives is handled by the Observable's listeners.
     */
    public void requestComment() {
        if (mFooterView != null) {
            mFooterView.setState(FooterState.LOADING);
        }
        getInteractor().requestComments(mActivity, getObservable(), bId, channelId, eId);
    }

    /**
     * Only the most recently passed listener is kept.
     */
    public void requestCommentWithResponse(CommentsShownListener listener) {
        mCommentsShownListener = listener;
        requestComment();
    }

    /**
     * The Observable is built once and reused, so every request reports to the same three
     * subscribers bound to this view.
     */
    private Observable getObservable() {
        if (mObservable != null) {
            return mObservable;
        }
        mObservable = new Observable()
                .subscribe("refresh", new RefreshListener(this))
                .subscribe("loadMore", new LoadMoreListener(this))
                .subscribe("error", new ErrorListener(this));
        return mObservable;
    }

    private CommentInteractor getInteractor() {
        if (mInteractor == null) {
            mInteractor = new CommentInteractor(mState);
        }
        return mInteractor;
    }

    final CommentNavigator getNavigator() {
        if (mNavigator == null) {
            mNavigator = new CommentNavigator();
        }
        return mNavigator;
    }

    /**
     * A comment whose id equals its firstLevelCommentId is treated as top-level; anything else
     * counts as a reply. Events whose soleTag differs from this view's are ignored.
     */
    @Override
    public void notifyAddComment(CommentEntity entity) {
        if (entity != null && TextUtils.equals(mState.soleTag, entity.soleTag)) {
            List<IFloorEntity> list = mAdapter.getList();
            if (TextUtils.equals(entity.id, entity.firstLevelCommentId)) {//添加的是一级回复
                entity.setHot(false).setSoleTag(mState.soleTag);
                // With no all-comments head yet, one is appended at the end and its index
                // recorded, so the new comment lands directly after it.
                if (-1 == mState.allCommentsHeadIndex) {
                    list.add(new AllCommentsHead());
                    mState.allCommentsHeadIndex = list.size() - 1;
                }
                IFloorEntity entity1 = list.get(mState.allCommentsHeadIndex);
                if (null != entity1 && entity1 instanceof AllCommentsHead) {
                    ((AllCommentsHead) entity1).increment(1);
                }
                // Example: for [hot head, h1, all head, a1] with the all head at index 2, the
                // head's count is incremented and the new comment is inserted at 3, at the top of
                // the all-comments section.
                list.add(mState.allCommentsHeadIndex + 1, entity);
            } else {//添加的是二级回复
                // For a reply, every floor with the parent's id has its reply count raised, so a
                // parent listed in both the hot and the all sections is updated in both places.
                for (IFloorEntity floor : list) {
                    if (floor instanceof CommentEntity) {
                        CommentEntity entity1 = (CommentEntity) floor;
                        if (TextUtils.equals(entity1.id, entity.firstLevelCommentId)) {
                            entity1.subCommentCount++;
                        }
                    }
                }
            }
            // This sets the footer to no-more, or to empty when the list is empty, and
            // onParentScroll does not load further pages in either state.
            updateFooterState();
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void notifyDeleteComment(CommentEntity entity) {
        if (entity != null && TextUtils.equals(mState.soleTag, entity.soleTag)) {
            List<IFloorEntity> list = mAdapter.getList();
            // A top-level deletion needs head bookkeeping, so it goes through syncDeleteComment; a
            // reply only changes its parent floors.
            if (TextUtils.equals(entity.id, entity.firstLevelCommentId)) {//删除的是一级回复
                syncDeleteComment(entity);
            } else {//删除的是二级回复
                for (IFloorEntity floor : list) {
                    if (floor instanceof CommentEntity) {
                        CommentEntity entity1 = (CommentEntity) floor;
                        if (TextUtils.equals(entity1.id, entity.firstLevelCommentId)) {
                            // Each matching parent loses one from its reply count and has the
                            // reply removed through deleteHotSubComment.
                            entity1.subCommentCount--;
                            entity1.deleteHotSubComment(entity.id);
                        }
                    }
                }
                updateFooterState();
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Removes every floor carrying the deleted id, whether hot or not, and then fixes both heads.
     * The index bookkeeping assumes hot floors sit above the all-comments head.
     */
    private void syncDeleteComment(CommentEntity deleteEntity) {
        int hotDeleteCount = 0;
        int allDeleteCount = 0;
        int hotCommentsCount = 0;
        List<IFloorEntity> list = mAdapter.getList();
        // Walking backwards keeps removals from shifting indices not yet visited. The head
        // positions are re-read as the loop passes them, and a hot removal, which sits above the
        // all head, moves the already recorded all-head index up by one.
        for (int i = list.size() - 1; i >= 0; --i) {
            IFloorEntity floor = list.get(i);
            if(floor instanceof CommentEntity){
                CommentEntity entity = (CommentEntity) floor;
                if (TextUtils.equals(entity.id, deleteEntity.id)) {
                    list.remove(i);
                    if (!entity.isHot) {
                        allDeleteCount++;
                    } else {
                        hotDeleteCount++;
                        if (-1 != mState.allCommentsHeadIndex) {
                            mState.allCommentsHeadIndex--;
                        }
                    }
                } else {
                    if (entity.isHot) {
                        hotCommentsCount++;
                    }
                }
            }else if(floor instanceof AllCommentsHead){
                mState.allCommentsHeadIndex = i;
            }else if (floor instanceof HotCommentsHead){
                mState.hotCommentsHeadIndex = i;
            }
        }
        // Example: deleting x from [hot head, hot x, all head, x, y] leaves [hot head, all head,
        // y] with the all head at 1. Its count is lowered by 1 and the head is removed only when
        // the count reaches 0.
        if (0 < allDeleteCount) {
            if (-1 != mState.allCommentsHeadIndex) {
                IFloorEntity entity = list.get(mState.allCommentsHeadIndex);
                if (entity instanceof AllCommentsHead) {
                    AllCommentsHead head = (AllCommentsHead) entity;
                    head.decrement(allDeleteCount);
                    if (head.count == 0) {
                        list.remove(entity);
                        mState.allCommentsHeadIndex = -1;
                    }
                }
            }
        }
        // The hot head is removed only when a hot floor was deleted and no hot floor remains.
        // Removing it shifts the all head up, so in the example above the all head ends at index
        // 0.
        if (0 == hotCommentsCount && 0 < hotDeleteCount) {
            if (-1 != mState.hotCommentsHeadIndex) {
                IFloorEntity entity = list.get(mState.hotCommentsHeadIndex);
                if (entity instanceof HotCommentsHead) {
                    list.remove(entity);
                    mState.hotCommentsHeadIndex = -1;
                    if (-1 != mState.allCommentsHeadIndex) {
                        mState.allCommentsHeadIndex--;
                    }
                }
            }

        }
        updateFooterState();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Updates every floor with this id, so hot and all copies of the same comment stay in
     * agreement.
     */
    private void syncLikeStatus(String id, int zanCount, boolean newZanStatus) {
        List<IFloorEntity> list = mAdapter.getList();
        for (IFloorEntity floor : list) {
            if (floor instanceof CommentEntity) {
                CommentEntity entity = (CommentEntity) floor;
                if (TextUtils.equals(entity.id, id)) {
                    entity.zanCount = zanCount;
                    entity.isZaned = newZanStatus;
                }
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Both states set here are among those onParentScroll skips, so after any local change no
     * further pages are fetched by scrolling.
     */
    private void updateFooterState(){
        if(mFooterView!=null){
            if(mAdapter.getList().size()==0){
                mFooterView.setState(FooterState.DATA_EMPTY);
            }else{
                mFooterView.setState(FooterState.NOMORE);
            }
        }
    }


    /**
     * An inner class, so it reads this view's from, page parameters and ids. Analytics are sent
     * only when from is "1" (article page ids) or "2" (video page ids); any other value sends
     * nothing.
     */
    class CommentItemActionListener implements CommentViewHolder.ItemActionListener {

        @Override
        public void onDelete(CommentEntity entity) {
            // The list is not changed here; the deletion is broadcast through the manager, and
            // local updates come through notifyDeleteComment.
            CommentObservableManager.getManager().notifyDeleteComment(entity);

            // The event parameter is the parent author id and the comment id joined by an
            // underscore.
            String params = new StringBuilder(parentAuthorId).append("_").append(entity.id).toString();
            if (TextUtils.equals(from, "1")) {
                JDMtaUtils.onClickWithPageId(mContext, "Discover_ContentCommentDelete", DiscoverArticleActivity.class.getSimpleName(), params, pageParam2, "DiscoverContent");
            } else if (TextUtils.equals(from, "2")) {
                JDMtaUtils.onClickWithPageId(mContext, "Discover_VideoCommentDelete", VideoBuyActivity.class.getSimpleName(), params, pageParam, "DiscoverVideoDetail");
            }
        }

        @Override
        public void onReplyClick(View v, CommentEntity entity, boolean intoReply) {
            // Opens the comment detail for this comment with the section's ids and messenger;
            // intoReply is passed on unchanged.
            getNavigator().openCommentDetail(mActivity, bId, channelId, eId, entity.id, intoReply, commentMessenger);
            if (TextUtils.equals(from, "1")) {
                JDMtaUtils.onClickWithPageId(mContext, "Discover_ContentReply", DiscoverArticleActivity.class.getSimpleName(), "", "DiscoverContent");
            } else if (TextUtils.equals(from, "2")) {
                JDMtaUtils.onClickWithPageId(mContext, "Discover_VideoReply", VideoBuyActivity.class.getSimpleName(), "", pageParam, "DiscoverVideoDetail");
            }
        }

        @Override
        public void onLikeToggle(View view, CommentEntity entity, boolean intoReply) {
            getNavigator().openCommentDetail(mActivity, bId, channelId, eId, entity.id, intoReply, commentMessenger);
            if (TextUtils.equals(from, "1")) {
                JDMtaUtils.onClickWithPageId(mContext, "Discover_ContentReply", DiscoverArticleActivity.class.getSimpleName(), "", "DiscoverContent");
            } else if (TextUtils.equals(from, "2")) {
                JDMtaUtils.onClickWithPageId(mContext, "Discover_VideoReply", VideoBuyActivity.class.getSimpleName(), "", pageParam, "DiscoverVideoDetail");
            }
        }

        @Override
        public void onExpandToggle(View v, CommentEntity bean, boolean isExpand) {
            // Sends "0" when the toggle reports an expand and "1" otherwise.
            String value = new StringBuilder(isExpand ? "0" : "1").toString();
            if (TextUtils.equals(from, "1")) {
                JDMtaUtils.onClickWithPageId(mContext, "Discover_ContentCommentLike", DiscoverArticleActivity.class.getSimpleName(), value, "DiscoverContent");
            } else if (TextUtils.equals(from, "2")) {
                JDMtaUtils.onClickWithPageId(mContext, "Discover_VideoCommentLike", VideoBuyActivity.class.getSimpleName(), value, pageParam, "DiscoverVideoDetail");
            }
        }

        @Override
        public void onAuthorClick(View v, CommentEntity data) {
            syncLikeStatus(data.id, data.zanCount, data.isZaned);
        }

        @Override
        public void onContentClick(View v, CommentEntity entity) {
            // The publisher's authorId is read from the entity's daRenAndJump value and joined to
            // the parent author id with an underscore.
            String value = UrlParamUtil.getParam(entity.daRenAndJump, "authorId");
            String params = new StringBuilder(parentAuthorId + "_" + value).toString();
            if (TextUtils.equals(from, "1")) {
                JDMtaUtils.onClickWithPageId(mContext, "Discover_ContentCommentPublisher", DiscoverArticleActivity.class.getSimpleName(), params, pageParam2, "DiscoverContent");
            } else if (TextUtils.equals(from, "2")) {
                JDMtaUtils.onClickWithPageId(mContext, "Discover_VideoCommentPublisher", VideoBuyActivity.class.getSimpleName(), params, pageParam, "DiscoverVideoDetail");
            }
        }

        @Override
        public void onHeaderClick(View v) {
            // Only logs the unfold click; the expansion itself is not handled here.
            if (TextUtils.equals(from, "1")) {
                JDMtaUtils.onClickWithPageId(mContext, "Discover_ContentCommentUnfold", DiscoverArticleActivity.class.getSimpleName(), "", pageParam2, "DiscoverContent");
            } else if (TextUtils.equals(from, "2")) {
                JDMtaUtils.onClickWithPageId(mContext, "Discover_VideoCommentUnfold", VideoBuyActivity.class.getSimpleName(), "", pageParam, "DiscoverVideoDetail");
            }
        }
    }
}
