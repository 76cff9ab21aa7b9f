/*
 * Shows one first-level comment and its replies in a list whose pull-to-refresh is off, and pages
 * them through a presenter that reports back on the Observable's "refresh", "loadMore" and "error"
 * topics. A CommentNetEntity holds the paging offset, the page's soleTag and the indexes of the
 * hot and all-comments header rows. It comes from a parcelable extra or is built from plain
 * extras, and the presenter, the event handlers and the list edits all share it. EventBus events
 * carrying the same soleTag drive reply input, like updates and deletions. A
 * CommentObservableManager listener inserts newly added replies under the all-comments header, and
 * both local edits keep header indexes and counts consistent before setting the footer to a final
 * state.
 */
package com.weltetia.app.mall.faxianV2.view.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxianV2.common.event.CommentEvent;
import com.weltetia.app.mall.faxianV2.presenter.comment.CommentDetailPresenter;
import com.weltetia.app.mall.faxianV2.view.viewholder.comment.CommentItem;
import com.weltetia.app.mall.faxianV2.view.viewholder.comment.CommentSpacingItem;
import com.weltetia.app.mall.faxianV2.view.widget.author.AuthorFooterView;
import com.weltetia.app.mall.faxianV2.view.widget.author.FooterState;
import com.weltetia.app.mall.faxianV2.view.widget.comment.CommentBottomHelper;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.listui.AListItem;
import com.weltetia.common.listui.BaseUIRecyleView;
import com.weltetia.common.listui.ILoadMore;
import com.weltetia.common.listui.Observable;
import com.weltetia.common.listui.TitleView;
import com.weltetia.common.widget.custom.CustomMtaUtil;
import com.weltetia.app.mall.faxianV2.model.entity.comment.CommentEntity;
import com.weltetia.common.widget.custom.comment.CommentListView;
import com.weltetia.common.widget.custom.comment.CommentNetEntity;
import com.weltetia.common.widget.custom.comment.CommentObservableManager;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.UUID;

public class CommentDetailActivity extends BaseActivity implements ILoadMore {

    BaseUIRecyleView mBaseUIRecyleView;
    /**
     * Request and list state shared with the presenter and every handler. If it cannot be built,
     * onCreate finishes the activity before any other lifecycle method dereferences it.
     */
    CommentNetEntity commentNetEntity;
    AuthorFooterView loadMoreFooter;
    private CommentDetailPresenter presenter;
    private Observable mObservable;
    CommentBottomHelper bottomHelper;
    /**
     * Registered in createContentView and deregistered in onDestroy. It stays null when onCreate
     * finishes early.
     */
    private CommentAddObserver commentObserver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initCommentNetEntity();
        // Calling finish() inside onCreate makes Android skip onStart and onResume, so onResume
        // never reads a null entity. onDestroy still runs, which is why it null-checks everything.
        if (null == commentNetEntity) {
            finish();
            return;
        }
        // 关闭基类默认的pv上报
        isUseBasePV = false;
        setContentView(createContentView());
        pageLoad();
    }

    private void initCommentNetEntity(){
        commentNetEntity = (CommentNetEntity) getIntent().getParcelableExtra("KEY_COMMENT_NETE_ENTITY");
        if(null == commentNetEntity){
            Bundle bundle = getIntent().getExtras();
            if (null == bundle){
                return;
            }
            String eId = bundle.getString("eId", "");
            String channalId = bundle.getString("channelId", "");
            String id = bundle.getString("id", "");//一级评论Id
            String bId = bundle.getString("bId","");
            // Built from plain extras when no parcelable entity was passed, with a freshly
            // generated random UUID string as the last argument.
            commentNetEntity = CommentNetEntity.getCommentNetEntity( "8",eId,bId, channalId, UUID.randomUUID().toString() );
            // The reply list is anchored to the first-level comment id taken from the "id" extra.
            commentNetEntity.nextPageUse.parentId = id;
            commentNetEntity.nextPageUse.callReply = false;
        }
        // Header indexes of -1 mean the list has no such header row yet. Resetting them and the
        // offset makes a passed-in entity start from an empty list and a first request, whatever
        // state it carried.
        commentNetEntity.others.allCommentsHeadPos = -1;
        commentNetEntity.others.hotCommentsHeadPos = -1;
        commentNetEntity.requestParams.offset = "";
    }

    @Override
    protected void onStart() {
        super.onStart();
        // greenrobot EventBus throws if the same subscriber registers twice, so the guard keeps
        // repeated onStart calls harmless.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Events sent while the page is stopped are not delivered here.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the page view on every resume because the base-class report was turned off in
        // onCreate.
        JDMtaUtils.sendPagePv(this, this, CustomMtaUtil.zuhe(commentNetEntity.requestParams.eId,commentNetEntity.nextPageUse.style), "DiscoverComment", "");
    }

    /**
     * Builds the list UI with the load-more footer and the bottom input area. It also registers
     * the add-comment observer, which onDestroy must deregister.
     */
    private View createContentView() {
        loadMoreFooter = new AuthorFooterView(this);
        loadMoreFooter.setFooterStyle(1);
        mBaseUIRecyleView = new BaseUIRecyleView();
        mBaseUIRecyleView.setILoadMore(this);
        mBaseUIRecyleView.setLoadMoreView(loadMoreFooter);
        View contentView = mBaseUIRecyleView.onCreateView(getLayoutInflater(), null);
        contentView.setBackgroundColor(Color.WHITE);
        // The content view paints its own white background, so the window background is dropped.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(null);
        }
        // Pull-to-refresh is off, so new pages arrive only through the ILoadMore callback.
        mBaseUIRecyleView.setMode(PullToRefreshBase.Mode.DISABLED);
        setupTitleView(mBaseUIRecyleView.getTitleView());
        mBaseUIRecyleView.addFootView(loadMoreFooter);
        loadMoreFooter.setRetryListener(new CommentDetailRetryListener(this));
        bottomHelper = new CommentBottomHelper(mBaseUIRecyleView.getVsBottom());
        commentObserver = new CommentAddObserver();
        CommentObservableManager.getManager().registerCommentObserver(commentObserver);

        return contentView;
    }

    private void setupTitleView(TitleView titleView) {
        titleView.setVisibility(View.VISIBLE);
        titleView.setBackgroundResource(R.drawable.bg_comment_detail_navigation);
        titleView.setLeftVisible(true);
        titleView.setTitle("评论详情");
        titleView.setLeftResource(R.drawable.common_navigator_back);
        titleView.setLeftOnClickListener(new CommentDetailBackListener(this));
    }

    public CommentDetailPresenter getPresenter() {
        if (presenter == null) {
            presenter = new CommentDetailPresenter();
        }
        return presenter;
    }

    /**
     * Built once and cached so that every loadData call reports to the same three handlers.
     * onDestroy clears it and sets it to null.
     */
    public Observable getObservable(){
        if (mObservable != null) {
            return mObservable;
        }
        mObservable = new Observable()
                .subscribe("refresh", new CommentDetailRefreshHandler(this))
                .subscribe("loadMore", new CommentDetailLoadMoreHandler(this))
                .subscribe("error", new CommentDetailErrorHandler(this));
        return mObservable;
    }

    /**
     * First request: the footer shows INIT, and the call passes the same entity that loadMore
     * later passes, so paging continues from whatever state the entity holds.
     */
    final void pageLoad() {
        if (loadMoreFooter != null) {
            loadMoreFooter.setState(FooterState.INIT);
        }
        getPresenter().loadData(this, getObservable(), commentNetEntity);
    }

    /**
     * 加载下一页数据
     */
    @Override
    public void loadMore() {
        if (loadMoreFooter != null) {
            loadMoreFooter.setState(FooterState.LOADING);
        }
        getPresenter().loadData(this, getObservable(), commentNetEntity);
    }

    @Override
    protected void onDestroy() {
        // After an early finish in onCreate, the view and observer were never created, hence the
        // null checks.
        super.onDestroy();
        if (mObservable != null) {
            mObservable.clear();
            mObservable = null;
        }

        if (mBaseUIRecyleView != null) {
            mBaseUIRecyleView.clear();
        }
        if (commentObserver != null) {
            CommentObservableManager.getManager().deregisterCommentObserver(commentObserver);
        }
    }

    /**
     * Called on the main thread by greenrobot's naming convention. Each branch acts only when the
     * event's soleTag equals this page's, so events from other comment lists are ignored.
     */
    public void onEventMainThread(BaseEvent event) {
        if((event instanceof CommentEvent)){
            switch (event.getType()) {
                case "TYPE_CLICK_ITEM_VIEW":
                    if (commentNetEntity.nextPageUse.soleTag.equals(((CommentEvent) event).soleTag)) {
                        if (event.getBundle() != null) {
                            CommentEntity commentEntity = event.getBundle().getParcelable("data");
                            // The nickname is stored on the shared entity before the input view
                            // opens, so the reply is addressed to the tapped comment.
                            commentNetEntity.nextPageUse.nickName = commentEntity.getNickName();
                            CommentListView.Jump.awakeCommentInputView(getThisActivity(), commentEntity.id
                                    , commentNetEntity);
                        }
                    }
                    break;
                case "TYPE_LIKE_SUCCESS_VIEW":
                    if (commentNetEntity.nextPageUse.soleTag.equals(((CommentEvent) event).soleTag)) {
                        if (event.getBundle() != null) {
                            CommentEntity commentEntity = event.getBundle().getParcelable("data");
                            if(null != commentEntity){
                                // A like on a reply updates the matching rows here. A like on the
                                // first-level comment itself, whose id equals firstLevelCommentId,
                                // is passed to the manager's other listeners instead.
                                if(!TextUtils.equals(commentEntity.id,commentEntity.firstLevelCommentId)){
                                    updateZanState(commentEntity.id, commentEntity.isZaned, commentEntity.zanCount);
                                }else{
                                    CommentObservableManager.getManager().notifyZanComment(commentEntity);
                                }
                            }
                        }
                    }
                    break;
                case "TYPE_CLICK_DELETE_VIEW":
                    if (commentNetEntity.nextPageUse.soleTag.equals(((CommentEvent) event).soleTag)) {
                        if (event.getBundle() != null) {
                            CommentEntity commentEntity = event.getBundle().getParcelable("data");
                            // The list is edited locally first, and then the deletion is broadcast
                            // so other listeners can drop the comment too.
                            deleteComment(commentEntity);
                            CommentObservableManager.getManager().notifyDeleteComment(commentEntity);
                            JDMtaUtils.onClickWithPageId(this, "Discover_CommentDelete", CommentDetailActivity.class.getName(), commentEntity.id , CustomMtaUtil.zuhe(commentEntity.eId,commentNetEntity.nextPageUse.style), "DiscoverComment");
                        }
                    }
                    break;
            }
        }
    }


    /**
     * Hands the new like state to every CommentItem, and each item checks the id itself through
     * updateZan. The list is refreshed once at the end.
     */
    private void updateZanState(String commentId, boolean isZan, int zanCount) {
        List<AListItem> list = mBaseUIRecyleView.getList();
        for (int i = 0; i < list.size(); i++) {
            AListItem item = list.get(i);
            if (item instanceof CommentItem) {
                CommentItem itemData = (CommentItem) item;
                itemData.updateZan(commentId, isZan, zanCount);
            }
        }
        mBaseUIRecyleView.notifyDataSetChanged();
    }

    /**
     * Deleting the first-level comment closes the page. For a reply, the list is walked from the
     * end so that removing a row never shifts an index that is still to be visited. Example:
     * [hotHeader, hot A, allHeader, A, B] with A deleted and the hot count at 1 ends as
     * [allHeader, B], with the all count lowered by one and allCommentsHeadPos at 0.
     */
    private void deleteComment(CommentEntity commentEntity) {
        if (commentEntity != null && TextUtils.equals(commentNetEntity.nextPageUse.soleTag, commentEntity.soleTag)) {
            if (TextUtils.equals(commentEntity.id, commentEntity.firstLevelCommentId)) {
                finish();
            } else {//二级评论的删除，需要对评论数进行更新
                int deleteAllCommentNum = 0;
                int deleteHotCommentNum = 0;
                List<AListItem> list = mBaseUIRecyleView.getList();
                for (int i = list.size() - 1; i >= 0; i--) {
                    AListItem item = list.get(i);
                    if (item instanceof CommentItem) {
                        CommentItem hotItem = (CommentItem) item;
                        if (hotItem.matchesCommentId(commentEntity.id)) {
                            list.remove(hotItem);
                            if (hotItem.isHot()) {
                                deleteHotCommentNum++;
                                // Hot rows sit above the all-comments header, which the backward
                                // walk has already recorded, so that recorded index moves up one
                                // row.
                                if(-1 != commentNetEntity.others.allCommentsHeadPos){
                                    commentNetEntity.others.allCommentsHeadPos--;
                                }
                            } else {
                                deleteAllCommentNum++;
                            }
                        }
                    } else if (item instanceof CommentSpacingItem) {
                        // A header left as the last row has no comments under it, so it is removed
                        // and its index reset to -1.
                        if(i==list.size()-1){
                            if (((CommentSpacingItem) item).getSpacingType().equals("SPACING_TYPE_TOTAL_COMMENTS")) {
                                commentNetEntity.others.allCommentsHeadPos = -1;
                            } else {
                                commentNetEntity.others.hotCommentsHeadPos = -1;
                            }
                            list.remove(item);
                        }else {
                            if (((CommentSpacingItem) item).getSpacingType().equals("SPACING_TYPE_TOTAL_COMMENTS")) {
                                // Otherwise the header's current index is recorded, replacing any
                                // value made stale by earlier removals.
                                commentNetEntity.others.allCommentsHeadPos = i;
                            }else {
                                commentNetEntity.others.hotCommentsHeadPos = i;
                            }
                        }
                    }
                }

                // The removed replies are subtracted from the header's count, but only if the row
                // at the recorded index really is the all-comments header.
                if(deleteAllCommentNum > 0
                        && -1 != commentNetEntity.others.allCommentsHeadPos){
                    AListItem item = list.get(commentNetEntity.others.allCommentsHeadPos);
                    if (item instanceof CommentSpacingItem
                            && ((CommentSpacingItem) item).getSpacingType().equals("SPACING_TYPE_TOTAL_COMMENTS")) {
                        ((CommentSpacingItem) item).decreaseCount(deleteAllCommentNum);
                    }
                }
                if(deleteHotCommentNum > 0
                        && -1 != commentNetEntity.others.hotCommentsHeadPos){
                    AListItem item = list.get(commentNetEntity.others.hotCommentsHeadPos);
                    if (item instanceof CommentSpacingItem
                            && ((CommentSpacingItem) item).getSpacingType().equals("SPACING_TYPE_HOT_COMMENTS")) {
                        ((CommentSpacingItem) item).decreaseCount(deleteHotCommentNum);
                        // A hot header that drops to zero is removed, and the all-comments header
                        // below it moves up one row.
                        if(0 == ((CommentSpacingItem)item).count){
                            list.remove(item);
                            commentNetEntity.others.hotCommentsHeadPos = -1;
                            if (-1 != commentNetEntity.others.allCommentsHeadPos) {
                                commentNetEntity.others.allCommentsHeadPos--;
                            }
                        }
                    }
                }
            }
        }
        //此处需要更新,loadmore的状态以及列表的显示状态
        updateFooterState();
        mBaseUIRecyleView.notifyDataSetChanged();
    }

    /**
     * Treats a list of at most one row as empty. In both branches load-more is switched off, so no
     * further page is requested after a local add or delete.
     */
    final void updateFooterState() {
        List<AListItem> list = mBaseUIRecyleView.getList();
        if (loadMoreFooter != null) {
            if (list.size() <= 1) {
                loadMoreFooter.setState(FooterState.DATA_EMPTY);
            } else {
                loadMoreFooter.setState(FooterState.NOMORE);
            }
            mBaseUIRecyleView.setCanLoadMore(false);
        }
    }

    /**
     * Receives comments added anywhere. It acts only on replies, whose id differs from
     * firstLevelCommentId, that carry this page's soleTag.
     */
    private class CommentAddObserver extends CommentObservableManager.CommentListener{
        @Override
        public void addComment(CommentEntity commentEntity) {
            super.addComment(commentEntity);
            if(null != commentEntity
                    && TextUtils.equals(commentNetEntity.nextPageUse.soleTag,commentEntity.soleTag)
                    && !TextUtils.equals(commentEntity.id,commentEntity.firstLevelCommentId)){
                // Marked non-hot so that a later delete counts it against the all-comments header
                // and not the hot one.
                commentEntity.setHot(false);
                List<AListItem> list = mBaseUIRecyleView.getList();
                // With no all-comments header yet, one is appended with a count of 0, and the
                // increment below then raises it to 1.
                if (-1 == commentNetEntity.others.allCommentsHeadPos) {
                    CommentSpacingItem spacingItem = new CommentSpacingItem("SPACING_TYPE_TOTAL_COMMENTS", 0);
                    list.add(spacingItem);
                    commentNetEntity.others.allCommentsHeadPos = list.size() - 1;
                }
                AListItem tempItem = list.get(commentNetEntity.others.allCommentsHeadPos);
                if (tempItem != null && tempItem instanceof CommentSpacingItem
                        && ((CommentSpacingItem) tempItem).getSpacingType().equals("SPACING_TYPE_TOTAL_COMMENTS")) {
                    ((CommentSpacingItem) tempItem).increaseCount(1);
                }
                // The new row gets the page's soleTag, so events raised from it pass the soleTag
                // checks in onEventMainThread.
                AListItem itemData = new CommentItem().setCommentNetEntity(commentNetEntity).create(commentEntity.setSoleTag(commentNetEntity.nextPageUse.soleTag));
                // 新评论插在全部评论头部之后
                list.add(commentNetEntity.others.allCommentsHeadPos+1,itemData);
                updateFooterState();
                mBaseUIRecyleView.notifyDataSetChanged();
                mBaseUIRecyleView.scrollToPosition(0);
            }
        }
    }

}
