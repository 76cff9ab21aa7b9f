/*
 * Shows one article's comments in a RecyclerView backed by CommentAdapter, with a custom footer, a
 * loading view and a placeholder. requestComment hands the interactor a lazily built Observable
 * whose "refresh", "loadMore" and "error" subscribers are built with this view. setCountListener
 * stores the listener and immediately sends the first request with whatever commentNetEntity
 * setData supplied. A CommentChangeObserver registered with the shared CommentObservableManager
 * keeps the adapter list in step with comments added, deleted or liked elsewhere, matching by
 * soleTag and adjusting the head positions kept in commentNetEntity.others. destroy deregisters
 * the observer and drops references, after which several methods fall through their null checks.
 */
package com.weltetia.app.mall.faxianV2.view.widget.comment;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxianV2.model.interactor.DefaultCommentInteractor;
import com.weltetia.common.entity.JumpEntity;
import com.weltetia.common.listui.Observable;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.widget.custom.CustomListFooterView;
import com.weltetia.app.mall.faxianV2.model.entity.comment.AllCommentsHead;
import com.weltetia.common.widget.custom.comment.CommentAdapter;
import com.weltetia.app.mall.faxianV2.model.entity.comment.CommentEntity;
import com.weltetia.common.widget.custom.comment.CommentInteractor;
import com.weltetia.common.widget.custom.comment.CommentListView;
import com.weltetia.common.widget.custom.comment.CommentNetEntity;
import com.weltetia.common.widget.custom.comment.CommentObservableManager;
import com.weltetia.common.widget.custom.comment.CommentViewHolder;
import com.weltetia.app.mall.faxianV2.model.entity.comment.HotCommentsHead;
import com.weltetia.common.widget.custom.comment.ICommentFloorEntity;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.List;

public class AllCommentListView extends FrameLayout {
    int firstVisiblePos;
    LinearLayoutManager mLinearLayoutManager;
    RecyclerView mRecyclerView;
    CommentAdapter mAdapter;
    CustomListFooterView footerView;
    private final View loading;
    private final CommentPlaceholderView placeholderView;
    private CommentChangeObserver commentObserver;
    /**
     * destroy calls destoryHandler on it and nulls it, after which requestComment does nothing.
     */
    CommentInteractor commentInteractor = new DefaultCommentInteractor();
    /**
     * Built on first use by getObservable and cleared in destroy.
     */
    private Observable mObservable;
    CommentNetEntity commentNetEntity;
    String articleId;
    /**
     * Copied from nextPageUse in setData and sent with every tracker call. The observer compares
     * against commentNetEntity.nextPageUse.soleTag directly.
     */
    private String soleTag;
    private ListCountListener countListener;

    /**
     * The observer is deregistered before the field is nulled, because afterwards it could not be.
     * loading and placeholderView are final and are kept.
     */
    public void destroy() {
        if (mObservable != null) mObservable.clear();
        CommentObservableManager.getManager().deregisterCommentObserver(commentObserver);
        if (commentInteractor != null) commentInteractor.destoryHandler();
        commentInteractor = null;
        mRecyclerView = null;
        mAdapter = null;
        mObservable = null;
        commentNetEntity = null;
        footerView = null;
        commentObserver = null;
    }

    /**
     * Throws NullPointerException if commentNetEntity or its nextPageUse is null.
     */
    public void setData(String articleId, CommentNetEntity commentNetEntity) {
        this.articleId = articleId;
        this.commentNetEntity = commentNetEntity;
        soleTag = commentNetEntity.nextPageUse.soleTag;
    }

    public AllCommentListView(Context context) {
        this(context, null);
    }

    public AllCommentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ImageUtil.inflate(R.layout.layout_fx_allcomment, this);
        loading = findViewById(R.id.loading);
        placeholderView = (CommentPlaceholderView) findViewById(R.id.view_placeholder);
        // Sets a default size for instances built in code.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mLinearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mAdapter = new CommentAdapter(getContext());
        TextView endTextView = new TextView(getContext());
        endTextView.setPadding(0, DPIUtil.dip2px(30), 0, DPIUtil.dip2px(30));
        endTextView.setText(getResources().getString(R.string.discover_article_footer_no_data));
        endTextView.setTextColor(getResources().getColor(R.color.c_848689));
        ImageView iv = new ImageView(getContext());
        iv.setPadding(0, DPIUtil.dip2px(30), 0, DPIUtil.dip2px(30));
        iv.setImageResource(R.drawable.view_end_comment_footer);
        footerView = new CustomListFooterView.Builder(getContext()).create(endTextView, iv);
        // Status 5 is the value updateFooterState uses for an empty list. No notify is sent,
        // because the adapter has no footer and is not attached yet.
        setFooter((short) 5, false);
        mAdapter.setFooterView(footerView);
        footerView.setRetryListener(new CommentRetryListener(this));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(getScrollListener());
        mAdapter.setOnCommentClickListener(new CommentActionHandler());
        commentObserver = new CommentChangeObserver();
        // Registered for the life of the view; the observer is an inner class and so holds this
        // view until destroy deregisters it.
        CommentObservableManager.getManager().registerCommentObserver(commentObserver);
    }

    /**
     * Returns a new listener on each call; the constructor adds one.
     */
    public RecyclerView.OnScrollListener getScrollListener() {
        return new CommentScrollListener(this);
    }

    /**
     * Tracker calls pass the soleTag stored by setData, and each is skipped when the comment is
     * null.
     */
    private class CommentActionHandler implements CommentViewHolder.OnCommentClickListener {
        @Override
        public void onCommentClick(View anchor, CommentEntity commentEntity, boolean isHotComment) {
            // A tap on the comment body is handled the same way as a reply tap: both open the
            // detail screen.
            onReplyClick(anchor, commentEntity, isHotComment);
        }

        @Override
        public void onReplyClick(View anchor, CommentEntity commentEntity, boolean isHotComment) {
            CommentListView.Jump.toCommentDetailActivity(getContext(), commentEntity.id, isHotComment, commentNetEntity);
            if (commentEntity != null) {
                CommentManager.getTracker().reply(soleTag);
            }
        }

        @Override
        public void onLikeClick(View anchor, CommentEntity comment, boolean oldLikeState) {
            if (comment != null) {
                // Sends the target state: a currently liked comment (oldLikeState true) reports
                // "0", and an unliked one reports "1".
                CommentManager.getTracker().zan(soleTag, oldLikeState ? "0" : "1");
            }
        }

        @Override
        public void onLikeSuccess(View anchor, CommentEntity comment) {
            // Broadcast through the manager, so every registered observer, this view's own
            // included, updates its copy in zanComment.
            CommentObservableManager.getManager().notifyZanComment(comment);
        }

        @Override
        public void onAuthorClick(View anchor, CommentEntity comment) {
            if (comment != null) {
                // The author id comes from the jump params; getValueFromJump gives "" when it is
                // absent.
                CommentManager.getTracker().author(soleTag, getValueFromJump(comment.daRenAndJump, "authorId"));
            }
        }

        @Override
        public void onExpandView(View anchor, CommentEntity commentEntity) {
            if (commentEntity != null) {
                CommentManager.getTracker().expand(soleTag);
            }
        }

        @Override
        public void onDeleteSuccess(CommentEntity commentEntity) {
            // This view's own observer receives the broadcast and removes the comment from the
            // list.
            CommentObservableManager.getManager().notifyDeleteComment(commentEntity);
            if (commentEntity != null) {
                CommentManager.getTracker().delete(soleTag, commentEntity.id);
            }
        }
    }

    /**
     * An empty list gets footer status 5 and the sofa prompt, and a non-empty one gets status 3
     * with the placeholder closed; both notify the adapter. The count is reported even when the
     * adapter is gone, as 0.
     */
    final void updateFooterState() {
        if (mAdapter != null)
            if (mAdapter.getList().size() == 0) {
                setFooter((short) 5, true);
                showPlaceholder("暂时还没有评论，快来抢沙发！", null);
            } else {
                setFooter((short) 3, true);
                placeholderView.closePlaceholder();
            }
        notifyCountChanged(0, 1);
    }

    public void requestComment(int isLoadMore) {
        if (commentInteractor != null) {
            // Only the initial request (0, which equals View.VISIBLE) shows the loading view; the
            // value is passed straight to setVisibility.
            if (isLoadMore == 0 && loading != null)
                loading.setVisibility(isLoadMore);
            if (placeholderView != null) placeholderView.closePlaceholder();
            commentInteractor.getComment(getObservable(), commentNetEntity);
        }
    }

    /**
     * notify is false only while the adapter is not yet attached.
     */
    final void setFooter(short status, boolean notify) {
        if (footerView != null) {
            footerView.setFooterState(status);
            if (mAdapter != null && notify) mAdapter.notifyDataSetChanged();
        }
    }

    public void setCountListener(ListCountListener ccl) {
        countListener = ccl;
        requestComment(0);
    }

    /**
     * add, delete and like events from any list reach here; add and delete act only on comments
     * whose soleTag matches this list's.
     */
    private class CommentChangeObserver extends CommentObservableManager.CommentListener {
        @Override
        public void addComment(CommentEntity comment) {
            if (commentNetEntity != null) {
                // Unlike deleteComment, the superclass runs only after setData has been called.
                super.addComment(comment);
                if (comment != null && mAdapter != null && TextUtils.equals(commentNetEntity.nextPageUse.soleTag, comment.soleTag)) {
                    List<ICommentFloorEntity> list = mAdapter.getList();
                    // A first-level comment has id equal to firstLevelCommentId. It goes just
                    // below the all-comments head: head at 3 gives index 4, and no head (-1) gives
                    // index 0. Values below -1 skip the insert. The head counts it.
                    if (TextUtils.equals(comment.id, comment.firstLevelCommentId)) {
                        // The new comment is marked non-hot and stamped with this list's tag
                        // before it is inserted.
                        comment.setHot(false).setSoleTag(commentNetEntity.nextPageUse.soleTag);
                        if (commentNetEntity.others.allCommentsHeadPos >= -1) {
                            list.add(commentNetEntity.others.allCommentsHeadPos + 1, comment);
                        }
                        if (commentNetEntity.others.allCommentsHeadPos >= 0
                                && list.get(commentNetEntity.others.allCommentsHeadPos) instanceof AllCommentsHead) {
                            ((AllCommentsHead) list.get(commentNetEntity.others.allCommentsHeadPos)).increment(1);
                        }
                    } else {
                        // A reply bumps the count on every copy of its parent, so a parent shown
                        // in both the hot and all sections is updated in each.
                        for (ICommentFloorEntity c : list) {
                            if (c instanceof CommentEntity) {
                                CommentEntity ce = (CommentEntity) c;
                                if (TextUtils.equals(ce.id, comment.firstLevelCommentId)) {
                                    ce.subCommentCount++;
                                }
                            }
                        }
                    }
                    updateFooterState();
                }
            }
        }

        @Override
        public void deleteComment(final CommentEntity comment) {
            super.deleteComment(comment);
            if (comment != null && mAdapter != null && commentNetEntity != null && TextUtils.equals(commentNetEntity.nextPageUse.soleTag, comment.soleTag)) {
                List<ICommentFloorEntity> list = mAdapter.getList();
                if (TextUtils.equals(comment.id, comment.firstLevelCommentId)) {
                    syncDeleteComment(comment);
                } else {
                    for (ICommentFloorEntity c : list) {
                        if (c instanceof CommentEntity) {
                            CommentEntity ce = (CommentEntity) c;
                            if (TextUtils.equals(ce.id, comment.firstLevelCommentId)) {
                                ce.subCommentCount--;
                                ce.deleteHotSubComment(comment.id);
                            }
                        }
                    }
                    updateFooterState();
                }
            }
        }

        /**
         * Walks backward so that removals never shift indices still to be visited, and removes
         * every copy with the id. Head positions are recorded as they are passed. Example:
         * [HotHead, A(hot), B(hot), AllHead, C, A]. A at 5 is removed; AllHead gives 3; A at 1 is
         * removed and that drops the position to 2. The result is [HotHead, B, AllHead, C] with
         * AllHead at 2.
         */
        private void syncDeleteComment(CommentEntity comment) {
            if (mAdapter != null) {
                List<ICommentFloorEntity> list = mAdapter.getList();
                int deleteHotCount = 0;
                int deleteNormalCount = 0;
                int leftHotCount = 0;
                for (int i = list.size() - 1; i >= 0; i--) {
                    ICommentFloorEntity entity = list.get(i);
                    if (entity instanceof CommentEntity) {
                        CommentEntity commentEntity = (CommentEntity) entity;
                        if (TextUtils.equals(commentEntity.id, comment.id)) {
                            list.remove(i);
                            if (!commentEntity.isHot) {
                                deleteNormalCount += 1;
                            } else {
                                deleteHotCount += 1;
                                if (-1 != commentNetEntity.others.allCommentsHeadPos) {
                                    commentNetEntity.others.allCommentsHeadPos--;
                                }
                            }
                        } else {
                            if (commentEntity.isHot) {
                                leftHotCount += 1;
                            }
                        }
                    } else if (entity instanceof AllCommentsHead) {
                        commentNetEntity.others.allCommentsHeadPos = i;
                    } else if (entity instanceof HotCommentsHead) {
                        commentNetEntity.others.hotCommentsHeadPos = i;
                    }
                }
                // Normal deletions lower the all-comments count, and at zero the head row itself
                // is removed.
                if (deleteNormalCount > 0 && -1 != commentNetEntity.others.allCommentsHeadPos) {
                    ICommentFloorEntity entity = list.get(commentNetEntity.others.allCommentsHeadPos);
                    if (entity instanceof AllCommentsHead) {
                        AllCommentsHead allCommentsHead = (AllCommentsHead) entity;
                        allCommentsHead.decrement(deleteNormalCount);
                        if (allCommentsHead.count == 0) {
                            list.remove(entity);
                            commentNetEntity.others.allCommentsHeadPos = -1;
                        }
                    }
                }
                // The hot head goes only once no hot comment remains. Removing it moves the
                // all-comments head up one index.
                if (leftHotCount == 0 && deleteHotCount > 0 && -1 != commentNetEntity.others.hotCommentsHeadPos) {
                    ICommentFloorEntity entity = list.get(commentNetEntity.others.hotCommentsHeadPos);
                    if (entity instanceof HotCommentsHead) {
                        list.remove(entity);
                        commentNetEntity.others.hotCommentsHeadPos = -1;
                        if (-1 != commentNetEntity.others.allCommentsHeadPos) {
                            commentNetEntity.others.allCommentsHeadPos--;
                        }
                    }
                }
                updateFooterState();
            }
        }

        @Override
        public void zanComment(CommentEntity comment) {
            if (mAdapter != null) {
                for (ICommentFloorEntity c : mAdapter.getList())
                    if (c instanceof CommentEntity) {
                        CommentEntity ce = (CommentEntity) c;
                        if (TextUtils.equals(ce.id, comment.id)) {
                            ce.zanCount = comment.zanCount;
                            ce.isZaned = comment.isZaned;
                        }
                    }
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * One instance serves both the first request and later loads; each subscriber is given this
     * view.
     */
    private Observable getObservable() {
        if (mObservable != null) {
            return mObservable;
        }
        mObservable = new Observable()
                .subscribe("refresh", new RefreshSubscriber(this))
                .subscribe("loadMore", new LoadMoreSubscriber(this))
                .subscribe("error", new CommentErrorListener(this));
        return mObservable;
    }

    /**
     * currentCount is the size of the adapter list, head rows included.
     */
    final void notifyCountChanged(int type, int fetchMoreCount) {
        if (countListener != null) {
            int currentCount = mAdapter != null && mAdapter.getList() != null ? mAdapter.getList().size() : 0;
            countListener.onCountChanged(type, fetchMoreCount, currentCount);
        }
    }

    /**
     * Only changes the view when it is currently visible.
     */
    final void hideLoading() {
        if (loading != null && loading.getVisibility() == View.VISIBLE)
            loading.setVisibility(View.GONE);
    }

    final void showPlaceholder(String msg, OnClickListener listener) {
        if (placeholderView != null)
            placeholderView.showPlaceholder(msg, listener);
    }

    /**
     * updateFooterState always reports reqType 0 and fetchMoreCount 1.
     */
    public interface ListCountListener {
        /**
         * @param currentCount   当前列表的条数
         */
        void onCountChanged(int reqType, int fetchMoreCount, int currentCount);
    }

    /**
     * Returns "" when the jump is null, its params or the key are empty, or the value is missing
     * or not a String.
     */
    private String getValueFromJump(JumpEntity jumpEntity, String key) {
        if (jumpEntity != null && !TextUtils.isEmpty(jumpEntity.params) && !TextUtils.isEmpty(key)) {
            Object value = jumpEntity.getParamValue(key);
            if (value != null && value instanceof String) {
                return (String) value;
            }
        }
        return "";
    }
}
