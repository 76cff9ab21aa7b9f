/*
 * Full-screen comment list for one article: it takes a CommentNetEntity from the intent or builds
 * one from plain extras, resets its paging state, and hands it to an AllCommentListView plus a
 * bottom input bar. While the screen exists, a CommentActionTracker registered with CommentManager
 * under the entity's soleTag turns comment actions into click events, and onDestroy unregisters
 * it. A page view is sent on every resume. A request to open the comment input is kept in
 * pendingSoftInput until jumpToInputIfPending consumes it.
 */
package com.weltetia.app.mall.faxianV2.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxianV2.view.widget.comment.AllCommentListView;
import com.weltetia.app.mall.faxianV2.view.widget.comment.CommentBottomHelper;
import com.weltetia.app.mall.faxianV2.view.widget.comment.CommentManager;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.common.widget.custom.CustomMtaUtil;
import com.weltetia.common.widget.custom.comment.CommentNetEntity;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.FontsUtil;

import java.util.UUID;

public class AllCommentActivity extends BaseActivity {

    private CommentNetEntity commentNetEntity;

    LinearLayout headLayout;
    private LinearLayout.LayoutParams mLayoutParams;
    private LinearLayout commentLayout;
    private AllCommentListView commentListView;
    /**
     * 底部输入框
     */
    private ViewStub bottomStub;
    private CommentBottomHelper bottomHelper;
    private String articleId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // parseIntent must run first because it supplies commentNetEntity; when the intent carries
        // neither a parcelled entity nor any extras, it stays null and the screen finishes before
        // any layout is set.
        parseIntent();
        isUseBasePV = false;
        if (commentNetEntity == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_all_comment);
        initView();
    }
    /**
     * 接收传递的参数
     */
    private void parseIntent(){
        Intent intent = getIntent();
        commentNetEntity = (CommentNetEntity) intent.getParcelableExtra("KEY_COMMENT_NETE_ENTITY");
        pendingSoftInput = intent.getBooleanExtra("isSoftInputVisible", false);
        articleId=intent.getStringExtra("articleId");
        // Fallback for callers that pass separate extras: each missing key reads as an empty
        // string, and a fresh random UUID is the last argument. The "id" extra becomes the parent
        // id, with callReply turned off.
        if (commentNetEntity == null) {
            Bundle b = getIntent().getExtras();
            if (b == null) {
                return;
            }
            String eId = b.getString("eId", "");
            String bId = b.getString("bId", "");
            String channelId = b.getString("channelId", "");
            String replyId = b.getString("id", "");

            commentNetEntity = CommentNetEntity.getCommentNetEntity("8"
                    , eId, bId, channelId, UUID.randomUUID().toString());
            commentNetEntity.nextPageUse.parentId = replyId;
            commentNetEntity.nextPageUse.callReply =false;
        }
        /**
         * 重置卡片在精彩评论中的位置
         */
        commentNetEntity.others.allCommentsHeadPos=-1;
        // Like the all-comments position, the hot-comments position is reset to -1, and the
        // request offset is emptied so no paging position carried in the entity is reused.
        commentNetEntity.others.hotCommentsHeadPos=-1;
        commentNetEntity.requestParams.offset="";
        // Runs whenever an entity exists; onDestroy removes this registration under the same
        // soleTag.
        CommentManager.getInstance().register(commentNetEntity.nextPageUse.soleTag,new CommentActionTracker());
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page parameter joins articleId with the entity's style through CustomMtaUtil.zuhe;
        // without an entity nothing is sent.
        if (commentNetEntity != null) {
            JDMtaUtils.sendPagePv(this,this, CustomMtaUtil.zuhe(articleId,commentNetEntity.nextPageUse.style),
                    "DiscoverAllContent","");
        }
    }
    /**
     * Set from the isSoftInputVisible extra and consumed only by jumpToInputIfPending.
     */
    boolean pendingSoftInput;
    private void initView(){
        SimpleDraweeView bn_discover_article_back = (SimpleDraweeView) findViewById(R.id.bn_discover_article_back);
        bn_discover_article_back.setOnClickListener(new CommentHeaderListener(this));
        FontsUtil.changeTextFont((TextView)findViewById(R.id.tv_title), 4097);
        headLayout= (LinearLayout) findViewById(R.id.ll_all_comment_head);
        mLayoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
        commentLayout= (LinearLayout) findViewById(R.id.ll_all_comment);
        // The list view is built in code and added to fill the whole comment container; it
        // receives the article id and the entity prepared in parseIntent.
        commentListView=new AllCommentListView(this);
        commentLayout.addView(commentListView,mLayoutParams);
        commentListView.setData(articleId,commentNetEntity);
        commentListView.setCountListener(new CommentListListener(this));
        // The bottom bar's layout is held in a ViewStub and handed to CommentBottomHelper.
        bottomStub= (ViewStub) findViewById(R.id.vs_all_comment_bottom);
        bottomHelper=new CommentBottomHelper(bottomStub);
        bottomHelper.setBottomBarListener(new BottomBarListener(this));
    }

    /**
     * The flag is cleared before jumping, so repeated calls open the input at most once. The
     * entity's parent id is pointed at the article, replacing any id set in parseIntent. The
     * entity then travels in the bundle with source_key 1.
     */
    final void jumpToInputIfPending() {
        if (pendingSoftInput) {
            pendingSoftInput = false;
            if (commentNetEntity != null) {
                commentNetEntity.nextPageUse.parentId = articleId;
            }
            Bundle bundle = new Bundle();
            bundle.putParcelable("KEY_COMMENT_NETE_ENTITY", commentNetEntity);
            bundle.putInt("source_key",1);
            JumpUtil.execJumpByDes("faxian_comment_input", this, bundle);
        }
    }

    /**
     * Same article/style pair as the page view; it serves as the page parameter of every tracked
     * click.
     */
    public String getPageParam() {
        return CustomMtaUtil.zuhe(articleId,commentNetEntity.nextPageUse.style);
    }

    @Override
    protected void onDestroy() {
        // Both cleanups are guarded because onCreate can finish before initView runs, leaving the
        // list view, and possibly the entity, null.
        super.onDestroy();
        if (commentListView != null) {
            commentListView.destroy();
        }
        if (commentNetEntity != null) {
            CommentManager.getInstance().unregister(commentNetEntity.nextPageUse.soleTag);
        }
    }
    /**
     * Each callback sends one click event under page id DiscoverAllContent with getPageParam as
     * the page parameter. zan passes the comment id as the event parameter. delete and author join
     * nextPageUse.authorId with the comment or user id.
     */
    private class CommentActionTracker extends CommentManager.CommentActionCallback{
        @Override
        public void send() {
            JDMtaUtils.onClickWithPageId(AllCommentActivity.this, "Discover_AllContentCommentSend",
                    AllCommentActivity.class.getSimpleName(), "", getPageParam(), "DiscoverAllContent");
        }

        @Override
        public void reply() {
            JDMtaUtils.onClickWithPageId(AllCommentActivity.this,
                    "Discover_AllContentCommentReply",
                    AllCommentActivity.class.getSimpleName(), "", getPageParam(), "DiscoverAllContent");
        }

        @Override
        public void zan(String commentId) {
            JDMtaUtils.onClickWithPageId(AllCommentActivity.this, "Discover_AllContentCommentLike",
                    AllCommentActivity.class.getSimpleName(),commentId, getPageParam(), "DiscoverAllContent");
        }

        @Override
        public void expand() {
            JDMtaUtils.onClickWithPageId(AllCommentActivity.this,
                    "Discover_AllContentCommentUnfold",
                    AllCommentActivity.class.getSimpleName(), "", getPageParam(), "DiscoverAllContent");
        }

        @Override
        public void delete(String commentId) {
            JDMtaUtils.onClickWithPageId(AllCommentActivity.this, "Discover_AllContentCommentDelete",
                    AllCommentActivity.class.getSimpleName(), CustomMtaUtil.zuhe(commentNetEntity.nextPageUse.authorId,commentId),
                    getPageParam(), "DiscoverAllContent");
        }

        @Override
        public void author(String userId) {
            JDMtaUtils.onClickWithPageId(AllCommentActivity.this, "Discover_AllContentCommentPublisher",
                    AllCommentActivity.class.getSimpleName(), CustomMtaUtil.zuhe(commentNetEntity.nextPageUse.authorId,userId),
                    getPageParam(), "DiscoverAllContent");
        }
    }
}
