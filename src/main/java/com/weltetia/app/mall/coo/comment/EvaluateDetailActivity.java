/*
 * Shows one product review with its header, rating, pictures and a paged list of replies, and lets
 * the user like the review and post replies to it or to a single reply. onCreate reads the intent
 * extras and binds the review at once if a CooComment was passed; otherwise showCommentDetail
 * builds one from the getCommentDetail response and binds it then. Replies load in pages through
 * loadReplies and onReplyListLoaded, which share replyPage, hasMoreReplies and replyLoading.
 * Posting runs submitReply, then login or sendReply, with the target chosen by setReplyTarget. On
 * back, changed like and reply state goes back to the caller.
 */
package com.weltetia.app.mall.coo.comment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.handmark.pulltorefresh.library.PullToRefreshLoadMoreScrollView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.coo.comment.entity.CooComment;
import com.weltetia.app.mall.coo.comment.entity.CooCommentDetail;
import com.weltetia.app.mall.coo.comment.entity.CooCommentReplyList;
import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.app.mall.utils.ui.ImageActivity;
import com.weltetia.app.mall.utils.ui.JDResizeLayout;
import com.weltetia.cleanmvp.engine.HttpGroupUtil;
import com.weltetia.common.entity.CommentReply;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.widget.TempTitle;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.constant.UserLevel;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.utils.NetUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.util.ArrayList;

/**
 *
 * 评价详情页面
 *
 */
public class EvaluateDetailActivity extends MyActivity {


    /**
     * Taken from the "wareId" extra and sent as productId in the detail and reply-list requests.
     */
    String mProductId;
    /**
     * Taken from the "product_comment_guid" extra and used only as commentId in the detail
     * request; reply, like and reply-list requests use comment.guid instead.
     */
    String commentGuid;
    /**
     * Either passed in the intent or built in showCommentDetail; sendReply, requestPraise,
     * loadReplies and onBackPressed all dereference it, so they need it set first.
     */
    CooComment comment;
    /**
     * Read only by bindComment when the review had to be fetched; it decides whether the title
     * bar's right action appears.
     */
    private String auditStatus;
    private TempTitle titleBar; // 标题栏

    CooCommentDetail commentDetail; // 评论详情
    CooCommentReplyList replyList; // 评论的回复列表
    ReplyAdapter replyAdapter; // 回复列表适配器

    LinearLayout netErrorLayout;// 网络异常布局
    /**
     * 出现网络异常时的布局
     */
    RelativeLayout errorLayout;
    ImageView errorIcon;
    TextView errorText;
    Button retryButton;

    private JDResizeLayout resizeLayout;// 根布局，监听软键盘
    private ImageView userFace;
    private TextView userName;// 用户名字
    private TextView plusLabel;// PLUS标签信息
    private TextView pubTime;// 评论时间
    RatingBar ratingBar;// 评论打分
    TextView contentText;// 评论内容
    LinearLayout pictureContainer;// 晒单图片
    View commentLayout; // 晒单图片区域布局

    TextView likeText;// 点赞数
    TextView replyCountText;// 回复总数
    ListView replyListView;
    View replyLine; // 回复用户列表的标题栏上面的横线
    View replyLayout; // 用户回复的布局
    EditText replyEditText;// 用户回复的信息
    private TextView submitButton;// 用户的提交按钮
    View fastScrollButton; // 让页面快速滚动界面的按钮
    PullToRefreshLoadMoreScrollView scrollView;
    View loadingLayout;// 加载更多布局

    /**
     * 1-based page sent as "offset"; reset to 1 on a refresh and raised by one after each
     * non-empty page.
     */
    int replyPage;// 得到评论的第几页
    boolean hasMoreReplies; // 是否还有更多回复
    boolean replyLoading; // 是否正在加载回复
    /**
     * The intent read in onCreate defaults this to false, which replaces the true initializer; it
     * reaches the review only when fromCommentPhoto is set and the review is built from detail
     * data.
     */
    boolean canPraise = true;// 是否可以赞一个
    boolean fromCommentPhoto = false;// 是否从晒单首页来的
    /**
     * Together with replyTimes, decides in onBackPressed whether a result Intent is returned.
     */
    boolean replied = false; // 状态是否有变化，需要通知上一页
    int replyTimes;// 回复的次数
    boolean commentFetchNeeded = false; // 如果没传过来评论信息，则需要拉取
    /**
     * Null means the reply targets the review itself and is sent as "-1".
     */
    String replyToRecordId; // 被回复的记录id
    /**
     * Reset to false in onCreate and set to true by showReplyLayout.
     */
    boolean replyLayoutShown; // 回复布局是否已显示

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coo_activity_evaluate_detail);
        errorLayout = (RelativeLayout) findViewById(R.id.errorLayout);
        errorIcon = (ImageView) findViewById(R.id.errorIcon);
        errorText = (TextView) findViewById(R.id.errorText);
        retryButton = (Button) findViewById(R.id.reTry);
        // Retry button of the generic error layout that showErrorView shows when the network is
        // up.
        retryButton.setOnClickListener(new RetryClickListener(this));//重新请求数据监听

        netErrorLayout = (LinearLayout) findViewById(R.id.netErrorLayout);
        ImageView tipImage = (ImageView) findViewById(R.id.jd_tip_image);
        TextView tv1 = (TextView) findViewById(R.id.jd_tip_tv1);
        TextView tv2 = (TextView) findViewById(R.id.jd_tip_tv2);
        TextView tv3 = (TextView) findViewById(R.id.jd_tip_tv3);
        Button btn = (Button) findViewById(R.id.jd_tip_button);
        // Offline layout stays hidden until showErrorView finds no network.
        netErrorLayout.setVisibility(View.GONE);
        tipImage.setImageResource(R.drawable.y_03);
        tv1.setText("网络请求失败");
        tv2.setText("请检查您的网络");
        tv3.setText("重新加载吧");
        btn.setText("重新加载");

        btn.setOnClickListener(new ReturnClickListener(this));//重新请求数据监听

        Intent lastIntent = getIntent();
        mProductId = lastIntent.getStringExtra("wareId");
        commentGuid = lastIntent.getStringExtra("product_comment_guid");
        comment = (CooComment) lastIntent.getSerializableExtra("product_comment_info");
        // Defaults to false when the caller sends no value.
        canPraise = lastIntent.getBooleanExtra("isCanPraise",false);
        fromCommentPhoto = lastIntent.getBooleanExtra("isFromCommentPhoto",false);//是否从晒单首页来的
        replyLayoutShown = false;
        auditStatus = lastIntent.getStringExtra("auditStatus");

        if (comment == null) { // 跳转过来的评论不够数据，代表需要再拉一次
            commentFetchNeeded = true;
        }
        resizeLayout=(JDResizeLayout)findViewById(R.id.coo_evaluate_detail_main);
        replyEditText = (EditText) findViewById(R.id.coo_evaluate_detail_et_reply);
        submitButton = (TextView) findViewById(R.id.coo_evaluate_detail_bt_submit);

        scrollView = (PullToRefreshLoadMoreScrollView) findViewById(R.id.coo_evaluate_detail_scrollview);

        userFace = (ImageView) findViewById(R.id.coo_evaluate_detail_user_face);// 用户头像
        userName = (TextView) findViewById(R.id.coo_evaluate_detail_user_name);// 用户昵称
        plusLabel = (TextView) findViewById(R.id.coo_evaluate_detail_plus);// Plus标志
        pubTime = (TextView) findViewById(R.id.coo_evaluate_detail_pub_time);// 用户评论留言时间
        ratingBar = (RatingBar) findViewById(R.id.coo_evaluate_detail_grade_star);// 评论信息的评分
        contentText = (TextView) findViewById(R.id.coo_evaluate_detail_cotent);// 评论内容
        pictureContainer = (LinearLayout) findViewById(R.id.coo_evaluate_detail_list);// 图片显示LinearLayout
        commentLayout = findViewById(R.id.coo_evaluate_detail_comment_layout);
        likeText = (TextView) findViewById(R.id.coo_evaluate_detail_reply_like);// 点赞数
        // Kept invisible until bindComment has a like count to show.
        likeText.setVisibility(View.INVISIBLE);
        replyCountText = (TextView) findViewById(R.id.coo_evaluate_detail_reply_count);// 回复总数
        replyListView = (ListView) findViewById(R.id.coo_evaluate_detail_reply_listview);
        replyLine = findViewById(R.id.coo_evaluate_detail_reply_line);
        replyLayout = findViewById(R.id.coo_evaluate_detail_reply_layout);
        fastScrollButton=findViewById(R.id.coo_evaluate_detail_fastscroll);

        loadingLayout = findViewById(R.id.loading_layout);// 加载更多布局

        titleBar = (TempTitle) findViewById(R.id.coo_evaluate_detail_title);
        titleBar.setListener(new TitleBarListener(this));
        // The right title action stays hidden and disabled until bindComment decides whether to
        // enable it.
        titleBar.setRightVisibility(View.INVISIBLE);
        titleBar.setRightClickable(false);
        // A passed-in review is drawn before the network answers; a fetched one is bound from
        // showCommentDetail.
        if(!commentFetchNeeded){
            bindComment();
        }
        // The detail request is sent in both cases, because pictures, fresh counts and the reply
        // layout come only from the detail data.
        HttpSetting setting = new HttpSetting();
        setting.setHost(Configuration.getCommentHost());
        setting.setFunctionId("getCommentDetail");
        setting.putJsonParam("productId", mProductId);
        setting.putJsonParam("commentId", commentGuid);
        setting.setListener(new DetailLoadListener(this));
        new HttpGroupUtil().getHttpGroupaAsynPool(this, null).add(setting);// 加入请求池

    }

    /**
     * 请求评论详情
     */
    final void loadCommentDetail() {
        // Builds the same getCommentDetail request that onCreate sends, with DetailLoadListener as
        // the listener.
        HttpSetting setting = new HttpSetting();
        setting.setHost(Configuration.getCommentHost());
        setting.setFunctionId("getCommentDetail");
        setting.putJsonParam("productId", mProductId);
        setting.putJsonParam("commentId", commentGuid);
        setting.setListener(new DetailLoadListener(this));
        new HttpGroupUtil().getHttpGroupaAsynPool(this, null).add(setting);
    }

    /**
     * 绑定评论数据
     */
    final void bindComment(){
        // Does nothing until a review exists, so no listeners are attached before that.
        if(comment != null){
            // A passed-in review always shows the right title action; a fetched one shows it only
            // when the detail has pictures and auditStatus is empty or "1", so auditStatus "0"
            // with pictures leaves it hidden.
            if(commentFetchNeeded){
                if (commentDetail != null && commentDetail.mListPicture != null && commentDetail.mListPicture.size() > 0) {
                    //如果需要并且显示图片，那么这个时候判断参数是否为1
                    if(!TextUtils.isEmpty(auditStatus)){
                        if(auditStatus.equals("1")){
                            titleBar.setRightClickable(true);
                            titleBar.setRightVisibility(View.VISIBLE); // 显信息栏
                        }
                    }else{
                        titleBar.setRightClickable(true);
                        titleBar.setRightVisibility(View.VISIBLE); // 显示信息栏
                    }
                }
            }else{
                titleBar.setRightVisibility(View.VISIBLE); // 显示信息栏
                titleBar.setRightClickable(true);
            }
            userName.setText(comment.userNickName);// 显示评论人的昵称
            JDImageUtils.displayImage(comment.getUserImgURL(), userFace);// 显示评论用户头像
            // Code "101" gets the trial label and "201" the PLUS label; any other value hides the
            // label and draws the user-level icon beside the name.
            if ("101".equals(comment.plusAvailable)) {// 试用标签
                plusLabel.setBackgroundResource(R.drawable.label_36);// 试用标签背景
                plusLabel.setText("试用");// 标签文字信息
                plusLabel.setVisibility(View.VISIBLE);// 标签显示
            } else if ("201".equals(comment.plusAvailable)) {// 标记为PLUS会员
                plusLabel.setBackgroundResource(R.drawable.plus_a_2);// 标记为PLUS会员标签
                plusLabel.setText("");// PLUS标签文字信息
                plusLabel.setVisibility(View.VISIBLE);// PLUS标签显示
            } else {
                plusLabel.setVisibility(View.GONE);
                // 显示用户等级
                userName.setCompoundDrawablesWithIntrinsicBounds(0, 0, UserLevel
                        .getTypeById(comment.userLevel).getTumbleResId(), 0);
            }
            plusLabel.setOnClickListener(new PlusClickListener(this));
            pubTime.setText(comment.commentDate);// 设置时间
            ratingBar.setRating(comment.commentScore);// 显示评论评分
            // The body is rendered as HTML; an empty or null body gives an empty string rather
            // than calling Html.fromHtml.
            contentText.setText(TextUtils.isEmpty(comment.commentData) ? "" : Html.fromHtml(comment.commentData));
            likeText.setVisibility(View.VISIBLE);
            likeText.setText(String.valueOf(comment.praiseCnt));
            // canPraise true shows the unchecked like background and false the checked one, the
            // same mapping as updatePraiseBackground.
            if (comment.canPraise) {
                likeText.setBackgroundResource(R.drawable.coo_evaluate_like_unchecked);
            } else {
                likeText.setBackgroundResource(R.drawable.coo_evaluate_like_checked);
            }
            replyCountText.setText(getString(R.string.coo_reply_count,comment.replyCnt));
            // Scroll, refresh, like, submit, keyboard and fast-scroll handlers are all attached
            // here, so they exist only once a review is bound.
            scrollView.setOnLastItemVisibleListener(new DetailLoadMoreListener(this));
            scrollView.getRefreshableView().setOnTouchListener(new HideKeyboardTouchListener(this));
            scrollView.setOnRefreshListener(new RefreshListener(this));
            scrollView.setOnScrollListener(new ScrollVisibilityListener(this));
            likeText.setOnClickListener(new LikeClickListener(this)); // 点赞监听
            submitButton.setOnClickListener(new ReplySendClickListener(this)); // 回复监听
            replyEditText.setOnKeyListener(new BackKeyListener(this)); // 回车键监听
            resizeLayout.setInputSoftListener(new InputSoftListener(this)); // 输入栏跟随键盘行为
            fastScrollButton.setOnClickListener(new ScrollToTopClickListener(this));
        }
    }

    /**
     * 组装图片地址
     */
    final ArrayList<String> collectPictureUrls(){
        // Returns null when the detail has no pictures; pictures with an empty large URL are
        // skipped, so the list can be shorter than mListPicture.
        ArrayList<String> fullUrls = null;
        // 设置晒好的图片
        if (commentDetail != null && commentDetail.mListPicture != null
                && commentDetail.mListPicture.size() != 0) {
            fullUrls = new ArrayList<String>();
            // 存储大图的url
            for (CooCommentDetail.PictureInfo picInfo : commentDetail.mListPicture) {
                if (!TextUtils.isEmpty(picInfo.mLargeUrl)) {
                    fullUrls.add(picInfo.mLargeUrl);
                }
            }
        }
        return fullUrls;
    }

    /**
     * 打开大图浏览
     */
    final void showLargeImage(int position, ArrayList<String> urls) {
        // Logs the click, then opens ImageActivity at the tapped position with the full list of
        // large URLs.
        JDMtaUtils.onClick(this, "CommentsShare_DetailSmallPic", getClass().getName());
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putBoolean("isFromEvaDetail", true);
        bundle.putInt("image_show_style", 102);
        bundle.putStringArrayList("image_show_list_url", urls);
        Intent intent = new Intent(this, ImageActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 显示评论详情
     */
    final void showCommentDetail(CooCommentDetail detail) {
        // A null detail changes nothing on screen.
        if (detail != null) {
            netErrorLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.GONE);
            commentDetail = detail;
            // Builds the review from detail fields only when none was passed in; commentType is
            // turned into a String by concatenation.
            if (commentFetchNeeded && comment == null) { // 用详情数据组装评论信息
                comment = new CooComment();
                comment.commentData = commentDetail.mConent;
                comment.commentDate = commentDetail.commentTime;
                comment.commentScore = commentDetail.mScore;
                comment.commentType = "" + commentDetail.mCommentType;
                comment.guid = commentDetail.mCommentId;
                comment.praiseCnt = commentDetail.mUsefulCount;
                comment.replyCnt = commentDetail.mReplyCount;
                comment.setUserImgURL(commentDetail.userImgURL);
                comment.userLevel = commentDetail.userLevel;
                comment.plusAvailable = commentDetail.plusAvailable;
                comment.plusAddress = commentDetail.plusAddress;
                comment.userNickName = commentDetail.userNickName;
                // Outside the photo-list entry path, canPraise keeps the default that CooComment
                // gives it.
                if (fromCommentPhoto) {
                    comment.canPraise = canPraise;
                }
                // Binding here, after commentDetail is set, lets the title-bar check in
                // bindComment see the picture list.
                bindComment();
            }
            // 所有图片都有大图地址时才显示图片列表
            boolean allPicturesHaveUrl = false;
            if (commentDetail.mListPicture != null && commentDetail.mListPicture.size() > 0) {
                allPicturesHaveUrl = true;
                for (CooCommentDetail.PictureInfo picInfo : commentDetail.mListPicture) {
                    if (picInfo.mLargeUrl == null) {
                        allPicturesHaveUrl = false;
                        break;
                    }
                }
            }
            if (allPicturesHaveUrl) {
                commentLayout.setVisibility(View.VISIBLE);
                pictureContainer.removeAllViews();
                // Pictures fill the screen width minus 20dp at a 4:3 ratio; for example 1080 px
                // width and density 3 gives 1080 − 60 = 1020 px wide and 1020 × 3 / 4 = 765 px
                // high.
                int pictureWidth = DPIUtil.getWidth() - DPIUtil.dip2px(20.0F);
                int pictureHeight = pictureWidth * 3 / 4;
                LinearLayout.LayoutParams pictureParams = new LinearLayout.LayoutParams(pictureWidth, pictureHeight);
                ArrayList<String> urls = collectPictureUrls();
                int size = commentDetail.mListPicture.size();
                for (int i = 0; i < size; i++) {
                    CooCommentDetail.PictureInfo picInfo = commentDetail.mListPicture.get(i);
                    View itemView = LayoutInflater.from(this)
                            .inflate(R.layout.coo_activity_evaluate_detail_picture_list_item, null);
                    TextView pictureComment = (TextView) itemView.findViewById(R.id.coo_evaluate_detail_picture_comment);
                    if (TextUtils.isEmpty(picInfo.mPictureComment)) {
                        pictureComment.setVisibility(View.GONE);
                    } else {
                        pictureComment.setVisibility(View.VISIBLE);
                        pictureComment.setText(TextUtils.isEmpty(picInfo.mPictureComment) ? "" : Html.fromHtml(picInfo.mPictureComment));
                    }
                    // 图片之间的间距
                    View spaceView = itemView.findViewById(R.id.coo_evaluate_detail_picture_null);
                    // Spacing under each picture: with no caption only the last item gets a 10dp
                    // gap; with a caption the last item gets 5dp and every other item 15dp.
                    if (TextUtils.isEmpty(picInfo.mPictureComment)) {
                        if (i == size - 1) {
                            spaceView.setVisibility(View.VISIBLE);
                            spaceView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DPIUtil.dip2px(10.0F)));
                        }
                    } else if (i == size - 1) {
                        spaceView.setVisibility(View.VISIBLE);
                        spaceView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DPIUtil.dip2px(5.0F)));
                    } else {
                        spaceView.setVisibility(View.VISIBLE);
                        spaceView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DPIUtil.dip2px(15.0F)));
                    }
                    SimpleDraweeView picture = (SimpleDraweeView) itemView.findViewById(R.id.coo_evaluate_detail_picture);
                    picture.setLayoutParams(pictureParams);
                    // Each picture's click listener gets the shared URL list, the picture count
                    // and its own index.
                    picture.setOnClickListener(new ImageGridClickListener(this, urls, size, i));
                    JDImageUtils.displayImage(picInfo.mLargeUrl, picture, new ImageLoadListener(this, picture));
                    LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    pictureContainer.addView(itemView, itemParams);
                }
                // With one picture the reply layout is shown here; with two or more this method
                // does not show it.
                if (commentDetail.mListPicture.size() == 1) {
                    showReplyLayout();
                }
            } else {
                showReplyLayout();
            }
            // These fields are overwritten from the detail even when the review came from the
            // intent, so the screen shows the server's values.
            ratingBar.setRating(commentDetail.mScore);
            contentText.setText(TextUtils.isEmpty(commentDetail.mConent) ? "" : Html.fromHtml(commentDetail.mConent));
            likeText.setText(String.valueOf(commentDetail.mUsefulCount));
            replyCountText.setText(getString(R.string.coo_reply_count, commentDetail.mReplyCount));
        }
    }

    /**
     * 发送回复
     */
    final void sendReply(String replyData) {
        // Posts the text to the review identified by comment.guid, with the target record from
        // setReplyTarget or "-1" for the review itself.
        HttpSetting setting = new HttpSetting();
        setting.setHost(Configuration.getCommentHost());
        setting.setFunctionId("pubReply");
        setting.putJsonParam("commentId", comment.guid);
        setting.putJsonParam("replyData", replyData);
        if (replyToRecordId == null) {
            setting.putJsonParam("replyedRecordId", "-1");
        } else {
            setting.putJsonParam("replyedRecordId", replyToRecordId);
        }
        setting.setListener(new ReplySubmitListener(this));
        getHttpGroupaAsynPool().add(setting);
    }

    /**
     * 设置回复对象，recordId为空时回复评论本身
     */
    final void setReplyTarget(String recordId, String nickName) {
        // Clears any typed text and sets the hint to the generic prompt or to one that names the
        // target user.
        replyToRecordId = recordId;
        replyEditText.setText("");
        if (replyToRecordId == null) {
            replyEditText.setHint(R.string.coo_reply_hint);
        } else {
            replyEditText.setHint(getString(R.string.coo_reply_somebody, nickName));
        }
    }

    /**
     * 回复列表返回后的处理
     */
    final void onReplyListLoaded(boolean loadMore, CooCommentReplyList result) {
        // Clearing the flag first lets later loadReplies calls go through whatever the result is.
        replyLoading = false;
        // A refresh replaces the whole list; a null or empty result hides the list, the divider
        // line and the load-more footer.
        if (!loadMore) {
            replyList = result;
            if (replyList != null && replyList.mReplyList.size() != 0) {
                replyListView.setVisibility(View.VISIBLE);
                replyListView.setHeaderDividersEnabled(false);
                replyLine.setVisibility(View.VISIBLE);
                if (replyAdapter == null) {
                    replyAdapter = new ReplyAdapter();
                    replyListView.setAdapter(replyAdapter);
                } else {
                    replyAdapter.notifyDataSetChanged();
                }
                // The next request asks for the following page.
                replyPage++;
                // A first page under 10 items is taken as the last page, so loading more stops and
                // the footer is hidden.
                if (replyList.mReplyList.size() < 10) {
                    hasMoreReplies = false;
                    loadingLayout.setVisibility(View.GONE);
                }
                replyCountText.setText(getString(R.string.coo_reply_count, replyList.mReplyCount));
            } else {
                replyListView.setVisibility(View.GONE);
                hasMoreReplies = false;
                loadingLayout.setVisibility(View.GONE);
                replyLine.setVisibility(View.GONE);
            }
            // Only the refresh branch ends the pull-to-refresh state.
            scrollView.onRefreshComplete();
        } else if (result != null && result.mReplyList.size() != 0) {
            replyList.mReplyList.addAll(result.mReplyList);
            replyList.mReplyCount = result.mReplyCount;
            replyAdapter.notifyDataSetChanged();
            replyPage++;
            // This compares the accumulated list size: a 10-item page and then a 4-item page make
            // 14, so hasMoreReplies stays true until a later empty result reaches the else branch.
            if (replyList.mReplyList.size() < 10) {
                hasMoreReplies = false;
                loadingLayout.setVisibility(View.GONE);
            }
            replyCountText.setText(getString(R.string.coo_reply_count, replyList.mReplyCount));
        } else {
            hasMoreReplies = false;
            loadingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 显示回复布局并加载回复列表
     */
    final void showReplyLayout() {
        // Makes the reply area visible and reloads replies from page 1.
        replyLayoutShown = true;
        replyLayout.setVisibility(View.VISIBLE);
        loadReplies(false);
    }

    /**
     * 给评论点赞
     */
    final void requestPraise() {
        // Sends a clickUseful request for this review; UsefulClickListener receives the result.
        HttpSetting setting = new HttpSetting();
        setting.setHost(Configuration.getCommentHost());
        setting.setFunctionId("clickUseful");
        setting.putJsonParam("commentId", comment.guid);
        setting.setListener(new UsefulClickListener(this));
        getHttpGroupaAsynPool().add(setting);
    }

    /**
     * 提交回复，未登录时先登录
     */
    final void submitReply() {
        // The text is trimmed, then must be 1 to 400 characters; empty or 401+ characters shows
        // the toast instead.
        String replyData = replyEditText.getText().toString().trim();
        if (!TextUtils.isEmpty(replyData) && replyData.length() <= 400) {
            // When logged out, the trimmed text is carried in LoginReplyRunnable to the login flow
            // instead of being sent now.
            if (!LoginUser.hasLogin()) {
                LoginUser.getInstance().executeLoginRunnable(this, new LoginReplyRunnable(this, replyData));
            } else {
                sendReply(replyData);
            }
            // The send click is logged whether or not a login was needed.
            JDMtaUtils.onClick(this, "Evaluate_Send", EvaluateDetailActivity.class.getName());
        } else {
            ToastUtils.showToast(getString(R.string.coo_reply_nothing));
        }
    }

    /**
     * 刷新点赞状态
     */
    final void updatePraiseBackground() {
        // Used to redraw the like state after it changes, with the same mapping as bindComment.
        if (comment.canPraise) {
            likeText.setBackgroundResource(R.drawable.coo_evaluate_like_unchecked);
        } else {
            likeText.setBackgroundResource(R.drawable.coo_evaluate_like_checked);
        }
    }

    /**
     * 显示错误布局
     */
    final void showErrorView() {
        // With a network connection the generic error layout and retry button appear; without one
        // the offline layout replaces it.
        if (NetUtils.isNetworkAvailable()) {
            errorLayout.setVisibility(View.VISIBLE);
            errorText.setVisibility(View.VISIBLE);
            errorIcon.setVisibility(View.VISIBLE);
            retryButton.setVisibility(View.VISIBLE);
        } else {
            errorLayout.setVisibility(View.GONE);
            netErrorLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads replyList directly, so after the list is replaced or appended notifyDataSetChanged
     * must be called.
     */
    final class ReplyAdapter extends BaseAdapter {

        final EvaluateDetailActivity activity = EvaluateDetailActivity.this;

        @Override
        public int getCount() {
            // Reports 0 rows while no list has been loaded.
            return replyList != null && replyList.mReplyList != null ? replyList.mReplyList.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return replyList != null && replyList.mReplyList != null ? replyList.mReplyList.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            // Row position serves as the item id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row builds its holder and stores it as the view tag; a recycled row gets it
            // back from the tag below.
            ReplyViewHolder holder = null;
            if (replyList != null && replyList.mReplyList != null) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(EvaluateDetailActivity.this).inflate(
                            R.layout.coo_activity_evaluate_detail_comment_list_item, null);
                    holder = new ReplyViewHolder();
                    holder.userImage = (ImageView) convertView.findViewById(R.id.coo_evaluate_detail_comment_image);
                    holder.pubDate = (TextView) convertView.findViewById(R.id.coo_evaluate_detail_comment_pubDate);
                    holder.bodyText = (TextView) convertView.findViewById(R.id.coo_evaluate_detail_comment_body);
                    holder.pubUserName = (TextView) convertView.findViewById(R.id.coo_evaluate_detail_comment_pubUserId);
                    holder.plusLabel = (TextView) convertView.findViewById(R.id.coo_evaluate_detail_comment_plus);

                    convertView.setTag(holder);
                }
                // The click listener is replaced on every bind so a recycled row reports its
                // current position.
                convertView.setOnClickListener(new ReplyItemClickListener(this,position));
                CommentReply reply = replyList.mReplyList.get(position);
                holder = (ReplyViewHolder) convertView.getTag();
                JDImageUtils.displayImage(reply.getUserImgURL(), holder.userImage);
                holder.pubDate.setText(reply.getReplyDate());
                holder.pubUserName.setText(reply.getUserNickName());
                //如果有回复的人的昵称就加入做样式处理
                if(!TextUtils.isEmpty(reply.getParentNickName())) {
                    String itemStubbing = getString(R.string.coo_reply_somebody, reply.getParentNickName());
                    String itemReplyData = itemStubbing + reply.getReplyData();
                    SpannableString replyDataHtml = new SpannableString(TextUtils.isEmpty(itemReplyData) ? "" : Html.fromHtml(itemReplyData));
                    SpannableString itemStubbingSpannable = new SpannableString(TextUtils.isEmpty(itemStubbing) ? "" : Html.fromHtml(itemStubbing));
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#252525"));
                    // The dark colour spans from index 2 up to the trimmed length of the rendered
                    // prefix.
                    replyDataHtml.setSpan(colorSpan, 2, TextUtils.getTrimmedLength(itemStubbingSpannable), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.bodyText.setText(replyDataHtml);
                }else{
                    holder.bodyText.setText(TextUtils.isEmpty(reply.getReplyData()) ? "" : Html.fromHtml(reply.getReplyData()));
                }

                // The label branches clear the level icon, because a recycled row may still carry
                // one from an earlier bind.
                if ("101".equals(reply.getPlusAvailable())) {// 试用标志
                    holder.plusLabel.setBackgroundResource(R.drawable.label_36);// 标签背景
                    holder.plusLabel.setText("试用");// 标签文字说明
                    holder.plusLabel.setVisibility(View.VISIBLE);
                    holder.pubUserName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                } else if ("201".equals(reply.getPlusAvailable())) {// 显示Plus会员信息
                    holder.plusLabel.setBackgroundResource(R.drawable.plus_a_2);
                    holder.plusLabel.setText("");
                    holder.plusLabel.setVisibility(View.VISIBLE);
                    holder.pubUserName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                } else {// 显示用户等级
                    holder.plusLabel.setVisibility(View.GONE);
                    holder.pubUserName.setCompoundDrawablesWithIntrinsicBounds(0, 0, UserLevel
                            .getTypeById(reply.getUserLevel()).getTumbleResId(), 0);
                }

                holder.plusLabel.setOnClickListener(new PlusClickListener(EvaluateDetailActivity.this));
            } else {
                // Returns no view when no list is loaded.
                convertView = null;
            }
            return convertView;
        }
    }

    /**
     * Caches one reply row's child views so getView skips repeated findViewById calls.
     */
    private static final class ReplyViewHolder {
        public ImageView userImage;
        public TextView pubDate, bodyText, pubUserName,plusLabel;
    }

    /**
     * 获取评论的回复列表
     *
     * @param loadMore
     *            true加载更多，false从第一页刷新列表
     */
    final void loadReplies(boolean loadMore) {
        // Only one reply request runs at a time; calls made while one is pending are dropped.
        if (replyLoading) {
            return;
        }
        replyLoading = true;
        // A refresh starts again from page 1 and assumes more pages may follow.
        if (!loadMore) {
            replyPage = 1;
            hasMoreReplies = true;//获取评论列表，需要判断滑动的状态应该是获取更多，还是刷新列表
        }
        // A refresh always requests; load-more requests only while more pages are expected.
        if (!loadMore || hasMoreReplies) {
            HttpSetting setting = new HttpSetting();
            setting.setHost(Configuration.getCommentHost());
            setting.setFunctionId("getReplyList");
            setting.putJsonParam("isCommentDetail", true);
            setting.putJsonParam("commentId", comment.guid);
            setting.putJsonParam("productId", mProductId);
            // The page number goes to the server as a String offset.
            setting.putJsonParam("offset", String.valueOf(replyPage));
            setting.putJsonParam("forward", "D");
            setting.setListener(new ListLoadListener(this, loadMore));

            getHttpGroupaAsynPool().add(setting);
        } else {
            // With nothing more to load, no request is made and a DetailRefreshCompleteRunnable is
            // posted instead.
            post(new DetailRefreshCompleteRunnable(this));

        }
    }

    @Override
    public void onBackPressed() {
        // When replies were posted or the state changed, RESULT_OK returns the reply count and the
        // like state; for example replyTimes 2 sends replyTimes 2 with the current canPraise and
        // praiseCnt.
        if (replyTimes > 0 || replied) { // 状态有变化，则需要通知前一页面刷新
            Intent lastIntent = new Intent();
            lastIntent.putExtra("replyTimes", replyTimes);
            // 点赞状态需要返回给上一页
            lastIntent.putExtra("isCanPraise", comment.canPraise);
            lastIntent.putExtra("praiseCnt", comment.praiseCnt);
            setResult(RESULT_OK, lastIntent);
            finish();
        } else {
            super.onBackPressed();
        }
    }


}
