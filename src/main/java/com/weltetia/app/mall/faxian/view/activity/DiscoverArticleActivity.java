/*
 * Shows one discovery article as a list of floors in a RecyclerView, driven by ArticlePresenter.
 * onCreate builds the content view, footer and like and comment buttons, reads the jump arguments
 * and asks the presenter to load. The presenter then calls back through the ArticleDetailView
 * methods to show floors, footer counts, loading tips or the fail page. The container swaps
 * between the content view and a fail view that is built on first need. footerEntity, set by
 * showFooter, is shared by the like handler and the comment result handling, and navigation goes
 * through the jump history stack built from the intent extras.
 */
package com.weltetia.app.mall.faxian.view.activity;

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

import butterknife.Bind;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxian.common.event.ArticleTypeCache;
import com.weltetia.app.mall.faxian.common.CountFormatter;
import com.weltetia.app.mall.faxian.common.LikeController;
import com.weltetia.app.mall.faxian.model.entity.article.ArticleCommentHeaderEntity;
import com.weltetia.app.mall.faxian.model.entity.article.ArticleFooterEntity;
import com.weltetia.app.mall.faxian.model.entity.article.Author2Entity;
import com.weltetia.app.mall.faxian.model.entity.article.AuthorEntity;
import com.weltetia.app.mall.faxian.model.entity.article.CommentEntity;
import com.weltetia.app.mall.faxian.model.entity.article.IFloorEntity;
import com.weltetia.app.mall.faxian.navigation.FaxianNavigator;
import com.weltetia.app.mall.faxian.presenter.ArticlePresenter;
import com.weltetia.app.mall.faxian.article.view.ArticleDetailView;
import com.weltetia.app.mall.faxian.view.adapter.DiscoverArticleAdapter;
import com.weltetia.app.mall.faxianV2.common.utils.JumpHistoryManager;
import com.weltetia.app.mall.faxianV2.common.utils.JumpHistoryStack;
import com.weltetia.app.mall.faxianV2.common.utils.JumpParams;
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
 * 文章视图实现
 */
public class DiscoverArticleActivity extends MvpBaseActivity implements
		View.OnClickListener, ArticleDetailView {

	/**
	 * Both bound fields are assigned by DiscoverArticleActivity$$ViewBinder and set back to null
	 * by its unbind.
	 */
	@Bind(R.id.bn_discover_article_back)
	SimpleDraweeView bnTitleBack;
	/**
	 * 容纳内容布局的FrameLayout
	 */
	@Bind(R.id.article_content)
	FrameLayout container;

	/**
	 * 遮罩层，拦截触摸事件
	 */
	private View contentCover;
	/**
	 * RecyclerView底部加载布局
	 */
	private View footerView;
	/**
	 * Footer parts looked up in onCreate; showTip switches them per footer state and returns early
	 * if any of them is null.
	 */
	private LinearLayout loadingLayout;
	private JDProgressBar loadingProgress;
	private TextView loadingText;
	private SimpleDraweeView noDataImage;
	/**
	 * 回到顶部的按钮
	 */
	private SimpleDraweeView snapToTopButton;
	/**
	 * Package-visible so ScrollToTopListener can reach it.
	 */
	RecyclerView recyclerView;
	/**
	 * 文章ID
	 */
	public String articleId = "0";
	/**
	 * 测试ID
	 */
	public String testId = "";

	/**
	 * Gains one entry per loadArguments call with a non-null bundle, duplicates included.
	 */
	private List<String> articleIds = new ArrayList<>();

	/**
	 * 记录楼层位置
	 */
	public int floorPosition;

	/**
	 * Views found inside contentView; LikeController receives the whole holder to update them.
	 */
	private ArticleHeaderViews contentHolder;
	private View contentView;

	/**
	 * 回到顶部按钮状态变化的最小滑动距离
	 */
	private int scrollThreshold = DPIUtil.getHeight();
	private DiscoverArticleAdapter articleAdapter;
	/**
	 * 加载失败布局
	 */
	private View failView;
	/**
	 * Created together with failView on the first showFailLayout call and reused afterwards.
	 */
	private Button failButton;
	private ImageView failImage;
	/**
	 * 本页面Context
	 *
	 */
	private BaseActivity thisActivity;
	/**
	 * 本页面Bundle
	 */
	private Bundle extras;
	/**
	 * 跳转栈
	 */
	private JumpHistoryStack jumpInfo;

	// 底部数据
	private ArticleFooterEntity footerEntity;

	@Override
	protected BaseNavigator createNavigator() {
		return new FaxianNavigator();
	}

	@Override
	protected BasePresenter createPresenter() {
		return new ArticlePresenter();
	}

	/**
	 * Order matters: the presenter is attached before any load, the footer is inflated before
	 * setFooterView, and loadArguments runs before followAuthor so the load uses the intent's
	 * article ID.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isUseBasePV = false;
		((ArticlePresenter) getPresenter()).attachUI(this);
		// 初始化view，放置数据
		contentCover = findViewById(R.id.article_content_ceng);
		// 不响应下层点击事件
		contentCover.setOnTouchListener(new TouchConsumeListener(this));
		// Inflated without a parent; it is only added to the container once showFloors receives
		// data.
		contentView = ImageUtil.inflate(R.layout.discover_article_content, null);
		// 点赞、评论按钮视图
		contentHolder = new ArticleHeaderViews();
		contentHolder.commentWriteLayout = (LinearLayout) contentView.findViewById(R.id.layout_article_write_comments);
		contentHolder.likeLayout = (LinearLayout) contentView.findViewById(R.id.layout_article_like);
		contentHolder.commentsLayout = (LinearLayout) contentView.findViewById(R.id.layout_article_comments);
		contentHolder.likeIcon = (SimpleDraweeView) contentView.findViewById(R.id.iv_article_like);
		contentHolder.likeText = (TextView) contentView.findViewById(R.id.tv_article_like);
		contentHolder.commentsCountText = (TextView) contentView.findViewById(R.id.tv_article_comments_num);
		// recyclerView底部布局
		footerView = ImageUtil.inflate(R.layout.channel_listview_footer, null);
		loadingLayout = (LinearLayout) footerView.findViewById(R.id.channel_loading_layout);
		loadingProgress = (JDProgressBar) loadingLayout.findViewById(R.id.channel_loading_pb);
		loadingText = (TextView) loadingLayout.findViewById(R.id.channel_loading_tv);
		// Tapping the footer requests the next page, but showTip leaves it clickable only in the
		// error state.
		loadingLayout.setOnClickListener(new NextPageClickListener(this));
		noDataImage = (SimpleDraweeView) footerView.findViewById(R.id.channel_nodata_layout);
		JDImageUtils.displayImage("res:///2130839797", noDataImage);

		// 回到顶部按钮
		snapToTopButton = (SimpleDraweeView) contentView.findViewById(R.id.snap_to_top);
		// RecyclerView内容视图
		recyclerView = (RecyclerView) contentView.findViewById(R.id.discover_article_recycler_view);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		// RecyclerView数据适配器
		articleAdapter = new DiscoverArticleAdapter(this);
		// The footer view becomes the adapter's footer item, so showTip changes appear at the end
		// of the list.
		articleAdapter.setFooterView(footerView);
		recyclerView.setAdapter(articleAdapter);

		// RecyclerView滚动监听器
		recyclerView.addOnScrollListener(new ArticleScrollListener(this));

		// 点击返回按钮
		bnTitleBack.setOnClickListener(new BackClickListener(this));
		snapToTopButton.setOnClickListener(new ScrollToTopListener(this));
		// One listener class serves all three layouts and branches on the clicked view's ID.
		contentHolder.likeLayout.setOnClickListener(new ArticleLayoutClickListener());
		contentHolder.commentWriteLayout.setOnClickListener(new ArticleLayoutClickListener());
		contentHolder.commentsLayout.setOnClickListener(new ArticleLayoutClickListener());

		thisActivity = this;
		overridePendingTransition(R.anim.nothing, R.anim.nothing);
		// 获取跳转参数
		extras = getIntent().getExtras();
		// jumpInfo is used later by back navigation and by the author and article page openings.
		jumpInfo = JumpHistoryManager.getController(new JumpParams(DiscoverArticleActivity.class, extras));
		// With null extras, articleId keeps its initial value "0".
		loadArguments(extras);

		((ArticlePresenter) getPresenter()).followAuthor(articleId,false);
		articleAdapter.setPageParam(String.format("", articleId, testId));
	}


	@Override
	protected void onNewIntent(Intent intent) {
		// Reached when an existing instance gets a new intent: arguments and the jump stack are
		// replaced, and followAuthor is called with true, where onCreate passes false.
		super.onNewIntent(intent);
		extras = intent.getExtras();
		jumpInfo = JumpHistoryManager.getController(new JumpParams(DiscoverArticleActivity.class,
				extras));
		loadArguments(extras);
		((ArticlePresenter) getPresenter()).attachUI(this);
		// 获取文章top章节信息和数据
		((ArticlePresenter) getPresenter()).followAuthor(articleId, true);
	}


	/**
	 * 加载跳转参数
	 *
	 * @param bundle
	 */
	private void loadArguments(Bundle bundle) {
		// Missing keys give an empty ID, an empty test ID and floor position 0; a null bundle
		// leaves all these fields as they were.
		if(bundle != null){
			articleId = bundle.getString("id", "");
			articleIds.add(articleId);
			testId = bundle.getString("testId", "");
			floorPosition = bundle.getInt("floorPosition");
		}
	}

	@Override
	protected int createLayout() {
		return R.layout.activity_discover_article;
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
		// The presenter is told the page is shown here and hidden again in onPause.
		super.onResume();
		((ArticlePresenter) getPresenter()).setIsShow(true);
	}

	@Override
	protected void onPause(){
		super.onPause();
		((ArticlePresenter) getPresenter()).setIsShow(false);
	}

	@Override
	public boolean isRetain() {
		return false;
	}

	/**
	 * Writes the value into the hasfollowed field of every AuthorEntity and Author2Entity floor,
	 * then redraws the whole list; other floor types are left untouched.
	 */
	@Override
	public final void showCommentNum(int hasfollowed) {
		DiscoverArticleAdapter adapter = (DiscoverArticleAdapter) recyclerView.getAdapter();
		List<IFloorEntity> floorList = adapter.getFloorList();
		for (int i = 0; i < floorList.size(); i++) {
			if(floorList.get(i) instanceof AuthorEntity){
				((AuthorEntity)floorList.get(i)).hasfollowed = hasfollowed;
			}else if(floorList.get(i) instanceof Author2Entity){
				((Author2Entity)floorList.get(i)).hasfollowed = hasfollowed;
			}
		}
		recyclerView.getAdapter().notifyDataSetChanged();
	}

	/**
	 * Opens the author page through the static FaxianNavigator call, passing the jump stack and
	 * extras.
	 */
	@Override
	public final void showAuthor(String authorId) {
		getNavigator();
		FaxianNavigator.openAuthorPage(getThisActivity(), authorId, jumpInfo, extras);
	}

	@Override
	public final void showShareDialog(String picUrl, String desc, String shareUrl) {
		getNavigator();
		FaxianNavigator.openArticleOrProduct(getThisActivity(), picUrl, desc, shareUrl);
	}

	@Override
	public final void showShareUrl(String articleId) {
		getNavigator();
		FaxianNavigator.openArticlePage(getThisActivity(), articleId, testId, jumpInfo, extras);
	}

	/**
	 * true hides the cover; false shows it, and TouchConsumeListener then swallows every touch on
	 * it so the content beneath can't be tapped.
	 */
	@Override
	public final void setLiked(boolean canShow) {
		contentCover.setVisibility(canShow ? android.view.View.GONE : android.view.View.VISIBLE);
	}

	/**
	 * A null or empty list leaves whatever the container shows unchanged. Otherwise contentView
	 * replaces the container's children, the adapter gets the new list, and the list jumps to
	 * floorPosition only when it is a valid index: floorPosition 7 with 5 items makes no scroll.
	 */
	@Override
	public final void showFloors(List<IFloorEntity> floorList) {
		if (floorList == null
				|| floorList.isEmpty()) {
			return;
		}
		container.removeAllViews();
		container.addView(contentView);
		if (recyclerView == null
				|| recyclerView.getAdapter() == null) {
			;
		} else {
			((DiscoverArticleAdapter) recyclerView.getAdapter()).setFloorList(floorList);
			recyclerView.getAdapter().notifyDataSetChanged();
			if (floorPosition < recyclerView.getAdapter().getItemCount()) {
				((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(floorPosition, 0);
			}
		}
		((ArticlePresenter) getPresenter()).bindRecyclerView(this, recyclerView);
	}

	/**
	 * Builds the fail page only on the first call; later calls reuse the same view and retry
	 * listener.
	 */
	@Override
	public final void showFailLayout() {
		if (failView == null) {
			failView = ImageUtil.inflate(R.layout.jd_common_state_page_01, null);
			failButton = (Button) failView.findViewById(R.id.jd_tip_button);
			failButton.setText(R.string.loading_error_again);
			failImage = (ImageView) failView.findViewById(R.id.jd_tip_image);
			failImage.setBackgroundResource(R.drawable.y_03);
			TextView tv1 = (TextView) failView.findViewById(R.id.jd_tip_tv1);
			tv1.setText(R.string.cart_error_fail);
			TextView tv2 = (TextView) failView.findViewById(R.id.jd_tip_tv2);
			tv2.setText(R.string.cart_error_fail_check);
			failButton.setOnClickListener(new RetryClickListener(this));
		}
		container.removeAllViews();
		container.addView(failView);
	}

	/**
	 * Keeps the entity for later like and comment-count updates; hasLiked 0 picks the first icon
	 * and any other value the second, and both counts go to CountFormatter with the cap 99999.
	 */
	@Override
	public final void showFooter(ArticleFooterEntity footerEntity) {
		this.footerEntity = footerEntity;
		int liked = footerEntity.hasLiked;
		int likeNum = footerEntity.likeNum;
		int total = footerEntity.commentNum;

		contentHolder.likeIcon.setImageResource(liked == 0 ? R.drawable.faxian_article_like_icon1 : R.drawable.faxian_article_like_icon2);
		contentHolder.likeText.setText(CountFormatter.formatCount(likeNum, 99999, getResources().getString(R.string.like_text)));
		contentHolder.commentsCountText.setText(CountFormatter.formatCount(total, 99999, getResources().getString(R.string.comments_text)));
	}

	/**
	 * Each of the four known states sets the no-data image, spinner, text and whether tapping the
	 * footer loads the next page, and only the error state leaves it clickable. Any other string
	 * changes nothing but still invalidates the layout.
	 */
	@Override
	public final void showTip(String mobile_channel_footer_loading) {
		if(footerView == null
				|| noDataImage == null
				|| loadingLayout == null
				|| loadingProgress == null
				|| loadingText == null){
			return;
		}
		switch (mobile_channel_footer_loading) {
			case "TYPE_FOOTER_NODATA":
				noDataImage.setVisibility(android.view.View.VISIBLE);
				loadingProgress.setVisibility(android.view.View.GONE);
				loadingLayout.setClickable(false);
				loadingText.setText(R.string.discover_article_footer_no_data);
				break;
			case "TYPE_FOOTER_NOMAL":
				// 底部加载中的提示文字
				noDataImage.setVisibility(android.view.View.GONE);
				loadingProgress.setVisibility(android.view.View.VISIBLE);
				loadingLayout.setClickable(false);
				loadingText.setText(R.string.mobile_channel_footer_loading);
				break;
			case "TYPE_FOOTER_ERROR":
				// 底部点击加载下一页的提示文字
				noDataImage.setVisibility(android.view.View.GONE);
				loadingProgress.setVisibility(android.view.View.GONE);
				loadingLayout.setClickable(true);
				loadingText.setText(R.string.article_comment_footer_error);
				break;
			case "TYPE_FOOTER_END":
				loadingProgress.setVisibility(android.view.View.GONE);
				loadingLayout.setClickable(false);
				loadingText.setVisibility(android.view.View.VISIBLE);
				noDataImage.setVisibility(android.view.View.GONE);
				loadingText.setText(R.string.discover_article_footer_end);
				break;
		}

		loadingLayout.postInvalidate();
	}

	/**
	 * Ignored when the entity is null or the presenter has no UI. If the last floor is the comment
	 * header, its count text goes up by one and the footer shows the end state; the comment is
	 * then inserted at the presenter's page index plus one.
	 */
	@Override
	public final void addComment(CommentEntity entity) {
		if (entity == null
				|| ((ArticlePresenter) getPresenter()).getUI() == null){
			return;
		}
		List<IFloorEntity> floorList = ((DiscoverArticleAdapter) recyclerView.getAdapter()).getFloorList();
		if(floorList.get(floorList.size() - 1) instanceof ArticleCommentHeaderEntity){
			((ArticleCommentHeaderEntity)floorList.get(floorList.size() - 1))
					.commentNum = incrementCountText(((ArticleCommentHeaderEntity)floorList.get(floorList.size() - 1)).commentNum);
			showTip("TYPE_FOOTER_END");
		}
		((DiscoverArticleAdapter) recyclerView.getAdapter()).insertEntity(entity, ((ArticlePresenter) getPresenter()).getPageIndex()+1);
	}

	/**
	 * Text longer than five characters, a result above 99999 or a negative result gives an empty
	 * string, and unparseable text comes back unchanged. Examples: "41" gives "42", "99999"
	 * becomes 100000 and so empty, "-5" becomes -4 and so empty, "abc" stays "abc".
	 */
	private static String incrementCountText(String originText){
		if(originText.length() > 5){
			return "";
		}
		try {
			int origin = Integer.parseInt(originText);
			int incremented = origin + 1;
			//最多显示99999
			if(incremented > 99999){
				return "";
			}
			//负数不显示
			if(incremented < 0){
				return "";
			}
			return incremented + "";
		}catch (Exception e){
			// 无法解析时保留原文字
			return originText;
		}
	}

	/**
	 * Shows the offline toast, then leaves through the jump history like the back button.
	 */
	@Override
	public final void finishPage() {
		showToast(getResources().getString(R.string.article_off_line));
		onBackPressed();
	}

	/**
	 * 点赞、评论按钮视图
	 */
	public static final class ArticleHeaderViews {
		/**
		 * Filled once in onCreate from contentView.
		 */
		public LinearLayout likeLayout;
		public LinearLayout commentWriteLayout;
		public LinearLayout commentsLayout;
		public SimpleDraweeView likeIcon;
		public TextView likeText;
		public TextView commentsCountText;
	}

	/**
	 * 点赞、评论按钮的点击监听
	 */
	final class ArticleLayoutClickListener implements android.view.View.OnClickListener {

		@Override
		public final void onClick(View v) {
			Intent mintent;
			switch (v.getId()) {
				case R.id.layout_article_like:
					// Uses the footerEntity from the latest showFooter call.
					LikeController.like(articleId,DiscoverArticleActivity.this,footerEntity,contentHolder);
					break;
				case R.id.layout_article_write_comments:
					// Opens the comment editor with request code 0, which onActivityResult
					// handles; any saved draft for this article is read from
					// ArticleTypeCache.names, keyed by the presenter's article ID parsed as an
					// int.
					mintent = new Intent(DiscoverArticleActivity.this, CommentActivity.class);
					mintent.putExtra("faxianBid", "discoveryArticle");//表明这是发现页
					mintent.putExtra("faxianEid", ((ArticlePresenter) getPresenter()).getArticleId());//被评论的文章id
					mintent.putExtra("userInputComment", ArticleTypeCache.names.get(Integer.parseInt(((ArticlePresenter) getPresenter()).getArticleId()),""));//从父界面传递给评论界面的数据
					mintent.putExtra("", ((ArticlePresenter) getPresenter()).isFollowing());
					mintent.putExtra("inBlack", ((ArticlePresenter) getPresenter()).isShareEnabled());
					startActivityForResult(mintent, 0);
					overridePendingTransition(R.anim.comment_layout_translate_in, R.anim.nothing);
					break;
				// Scrolls to the presenter's page index, the same position addComment inserts
				// comments after, then logs the click with articleId_testId.
				case R.id.layout_article_comments:
					((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(
							((ArticlePresenter) getPresenter()).getPageIndex(), 0);
					JDMtaUtils.onClick(DiscoverArticleActivity.this, "Discover_ContentComment",
							DiscoverArticleActivity.this.getClass().getName(), "", articleId + "_" + testId);
					break;

				default:
					break;
			}
		}
	}

	// onclick
	@OnClick({R.id.bn_discover_share})
	@Override
	public void onClick(View v) {
		// Reached through the debounced ShareClickListener set up by the view binder; opens the
		// share dialog with the presenter's share info and logs the click.
		ShareUtil.showShareDialog(thisActivity, ((ArticlePresenter) getPresenter()).getShareInfo());
		JDMtaUtils.onClick(this, "Discover_ContentShare",
				getClass().getName(), "",  articleId + "_" + testId);
	}

	/**
	 * Request code 0 is the comment editor: the returned draft is stored under its article ID, and
	 * the shown count is the stored count plus the newly added comments. A stored count above
	 * 99999 is first clamped to 100000, so 120000 with 3 new comments passes 100003 to the
	 * formatter with cap 99999 and stores 100003. Request code 2 only clears the like-in-progress
	 * flag.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 0) {
			if (resultCode == RESULT_OK) {
				try {
					int newAddedCommentCount = data.getIntExtra("newAddedCommentCount", 0);
					String faxianEidString=data.getStringExtra("faxianEid");
					String userInputComment=data.getStringExtra("userInputComment");
					if(faxianEidString!=null){
						ArticleTypeCache.names.put(Integer.parseInt(faxianEidString), userInputComment);//以文章id为主键存储用户输入的评论
					}

					if(footerEntity.commentNum > 99999){
						footerEntity.commentNum = 100000;
					}
					contentHolder.commentsCountText.setText(CountFormatter.formatCount(footerEntity.commentNum + newAddedCommentCount, 99999, ""));
					footerEntity.commentNum = footerEntity.commentNum + newAddedCommentCount;
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}
		}
		if(requestCode == 2){
			LikeController.isLikeInProgress = false;
		}
	}

	/**
	 * Back steps through the jump history built from the extras.
	 */
	@Override
	public void onBackPressed() {
		JumpHistoryManager.back(jumpInfo, this);
	}

	/**
	 * Called on every scroll; returns early until the RecyclerView has a layout manager and an
	 * adapter. An offset above scrollThreshold shows the button, anything else makes it INVISIBLE:
	 * with threshold 1920, offset 2400 shows it and offset 1920 hides it because the comparison is
	 * strict.
	 */
	public final void updateSnapToTopVisibility(){
		if(recyclerView == null || recyclerView.getLayoutManager() == null){
			return;
		}
		if(recyclerView.getAdapter() == null){
			return;
		}

		int scrollDistance = recyclerView.computeVerticalScrollOffset();
		if(scrollDistance > scrollThreshold){
			if(snapToTopButton != null){
				snapToTopButton.setVisibility(android.view.View.VISIBLE);
			}
		}else{
			if(snapToTopButton != null){
				snapToTopButton.setVisibility(android.view.View.INVISIBLE);
			}
		}
	}
}
