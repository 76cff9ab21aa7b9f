/*
 * Fills the product-detail review section from a PdCommentInfo: a title with the total count, the
 * good-review rate, up to three review cards, the discuss and consult buttons, and a bad-review
 * count. bindData2View is the entry point. It hides the whole section on null, stores the info in
 * mPdCommentInfo, and the show helpers then read that field and the inherited mProduct. So
 * initView must have found the child views, and mProduct must be set, before binding. Clicks on
 * the good-review layout, the bad-review row and the left button become DetailManager events keyed
 * by mManagerKey. The right button opens the ask list by deep link, and most clicks also log
 * through ProductDetailTracker.
 */
package com.weltetia.app.mall.productdetail.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.productdetail.utils.DetailManager;
import com.weltetia.app.mall.product.detail.ProductDetailTracker;
import com.weltetia.app.mall.productdetail.entity.detailcomment.PdCommentInfo;
import com.weltetia.app.mall.productdetail.entity.detailcomment.PdCommentItemInfo;
import com.weltetia.common.deeplinkhelper.DeepLinkCommonHelper;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.List;

/**
 * 商品本商详页面用户评价板块
 */
public class PDCommentView extends PDBaseLinearView implements View.OnClickListener {

	private ViewGroup mBadCommentLayout;

	/** 评价 **/
	private TextView mTitleView;
	/** 评价差评 **/
	private TextView mBadCommentView;
	/** 好评率 **/
	private TextView mGoodCommentRateView;
	/** 评价列表 **/
	private LinearLayout mCommentListContainer;
	/** 所有评论卡片 **/
	private ViewGroup mGoodCommentlayout;
	/** 都讨论按钮 **/
	private TextView mDiscussBtn;
	/** 咨询按钮 **/
	private TextView mConsultBtn;
	/** 按钮栏 **/
	private LinearLayout mBtnLayout;
	/**
	 * Divider for the button bar; checkBtnShow always shows or hides it together with mBtnLayout.
	 */
	private View mDeliver;

	/**
	 * Set only by bindData2View; onClick's left-button branch reads it, so a bind must come first.
	 */
	private PdCommentInfo mPdCommentInfo;

	public PDCommentView(Context context) {
		super(context);
	}

	public PDCommentView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void initView() {
		mTitleView = (TextView) findViewById(R.id.pd_comment_title);
		mGoodCommentRateView = (TextView) findViewById(R.id.pd_comment_goodper);
		mBadCommentView = (TextView) findViewById(R.id.pd_bad_comment_title);
		mCommentListContainer = (LinearLayout) findViewById(R.id.pd_comment_list_layout);
		mGoodCommentlayout = (ViewGroup) findViewById(R.id.pd_good_comment_layout);
		mGoodCommentlayout.setOnClickListener(this);
		// The cast requires pd_bad_comment_layout to be a RelativeLayout in the inflated layout,
		// although the field only needs a ViewGroup.
		mBadCommentLayout = (RelativeLayout) findViewById(R.id.pd_bad_comment_layout);
		mBadCommentLayout.setOnClickListener(this);

		mDiscussBtn = (TextView) findViewById(R.id.pd_comment_left_btn);
		mDiscussBtn.setOnClickListener(this);
		mConsultBtn = (TextView) findViewById(R.id.pd_comment_right_btn);
		mConsultBtn.setOnClickListener(this);
		mBtnLayout = (LinearLayout) findViewById(R.id.pd_comment_btn_layout);
		mDeliver = findViewById(R.id.pd_comment_btn_layout_deliver);
	}

	@Override
	public void onDestoryView() {
		super.onDestoryView();
		// After this, binding would dereference the cleared fields, so no bind may follow
		// destruction.
		mGoodCommentRateView = null;
		mBadCommentView = null;
		mCommentListContainer = null;
		mGoodCommentlayout = null;
		mBadCommentLayout = null;
		mDiscussBtn = null;
		mConsultBtn = null;
	}

	/**
	 * 绑定数据
	 */
	public void bindData2View(PdCommentInfo commentInfo) {
		// A null input hides the section and keeps any earlier mPdCommentInfo untouched.
		if (commentInfo == null) {
			setVisibility(View.GONE);
			return;
		} else {
			setVisibility(View.VISIBLE);
		}
		mPdCommentInfo = commentInfo;
		// 绑定评论
		showCommentView();
		// 绑定评论列表
		showCommentList();
		// checkBtnShow sets the bar's visibility and returns true only when both buttons are
		// hidden; in that case their text is not filled at all.
		if (!checkBtnShow()) {
			// 绑定都讨论按钮
			showDiscussBtn();
			// 绑定咨询按钮
			showConsultBtn();
		}
		// 绑定差评按钮是否显示
		showBadComment();
	}

	/**
	 * 显示评语内容
	 */
	private void showCommentView() {
		int totalComt = mPdCommentInfo.allCnt;
		// With zero reviews the rate is hidden, which also keeps the division below from running
		// with a zero divisor.
		if (totalComt == 0) {
			mGoodCommentRateView.setVisibility(View.GONE);
			String commentTotal = getContext().getResources().getString(R.string.pd_discuss);
			String noComment = getContext().getResources().getString(R.string.pd_no_comment);
			SpannableString diss = new SpannableString(commentTotal + noComment);
			// The grey span starts at commentTotal.length(), so only the appended no-review text
			// is coloured.
			diss.setSpan(new ForegroundColorSpan(0xffbfbfbf), commentTotal.length(), commentTotal.length() + noComment.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			mTitleView.setText(diss);
		} else {
			mGoodCommentRateView.setVisibility(View.VISIBLE);
			mTitleView.setText(getContext().getResources().getString(R.string.pd_discuss) + "(" + totalComt + ")");
			// Integer percentage, truncated: goodCnt 97 of allCnt 99 gives 9700 / 99 = 97, not 98.
			int goodRate = mPdCommentInfo.goodCnt * 100 / totalComt;
			mGoodCommentRateView.setText(getGoodRate(goodRate + "%"));
		}
	}
	
	/***
	 *颜色设定 
	 *动态拼接参数，可以修改 
	 ***/
	private CharSequence getGoodRate(String goodRate){
		// The two spaces separate the label from the rate; the red span starts after them, so only
		// text such as "97%" is coloured.
		String s = mContext.getString(R.string.pd_good_dicuss)+"  ";
		SpannableString text = new SpannableString(s+goodRate);
		text.setSpan(new ForegroundColorSpan(Color.parseColor("#f23030")), s.length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return text;
	}

	/**
	 * 评论列表
	 */
	private void showCommentList() {
		List<PdCommentItemInfo> commentList = mPdCommentInfo.commentInfoList;
		if (commentList == null || commentList.isEmpty()) {
			mCommentListContainer.setVisibility(View.GONE);
			return;
		}
		mCommentListContainer.setVisibility(View.VISIBLE);
		getCommentListView(commentList);
	}

	/**
	 * 评价列表，最多显示3条
	 * 
	 * @param commentList
	 */
	private void getCommentListView(List<PdCommentItemInfo> commentList) {
		// Cleared first so that binding again replaces the cards instead of adding to them.
		mCommentListContainer.removeAllViews();
		int size = commentList.size();
		// Caps the list at three: 5 entries give 3 cards, 2 give 2. Null entries are skipped but
		// still use up one of the three slots.
		int minSize = size > 3 ? 3 : size;
		PDCommentItemView view;
		PdCommentItemInfo commentItem;
		for (int i = 0; i < minSize; i++) {
			commentItem = commentList.get(i);
			if (commentItem != null) {
				// Inflated with no parent; the cast requires lib_pd_comment_item's root to be a
				// PDCommentItemView.
				view = (PDCommentItemView) LayoutInflater.from(mContext).inflate(R.layout.lib_pd_comment_item, null);
				view.initParamData(mProduct);
				view.setParamId(String.valueOf(mProduct.id));
				view.bindData2View(commentItem,i);
				mCommentListContainer.addView(view);
			}
		}
	}

	/**
	 * 显示都讨论按钮,text显示类型
	 */
	private CharSequence getCommentBtnText(int resid,String appendTxt){
		// Only the appended part after the space gets the 12dp size and grey colour; an empty
		// appendTxt gives zero-length spans.
		String tmp = mContext.getString(resid)+" ";
		SpannableString text = new SpannableString(tmp+appendTxt);
		text.setSpan(new AbsoluteSizeSpan(DPIUtil.dip2px(12f)), tmp.length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		text.setSpan(new ForegroundColorSpan(Color.parseColor("#bfbfbf")), tmp.length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return text;
	}
	
	/**
	 * 商品都讨论按钮，优先显示晒图数，其次显示所有评价数
	 */
	private void showDiscussBtn() {
		int shaiTuSize = mPdCommentInfo.pictureCnt;
		// The picture count wins: pictureCnt 5 with allCnt 40 shows pd_sku_discuss "(5)";
		// pictureCnt 0 with allCnt 40 shows pd_all_discuss "(40)".
		if (shaiTuSize > 0) {
			mDiscussBtn.setVisibility(View.VISIBLE);
			String tmp ="(" + shaiTuSize + ")";
			mDiscussBtn.setText(getCommentBtnText(R.string.pd_sku_discuss,tmp));
		} else if (mPdCommentInfo.allCnt > 0) {
			mDiscussBtn.setVisibility(View.VISIBLE);
			mDiscussBtn.setText(getCommentBtnText(R.string.pd_all_discuss,"("+mPdCommentInfo.allCnt+")"));
		} else {
			mDiscussBtn.setVisibility(View.GONE);
			// Text is still set while hidden, so the button never keeps an old count.
			mDiscussBtn.setText(getCommentBtnText(R.string.pd_all_discuss,""));
		}
	}

	/**
	 * 显示咨询按钮
	 */
	private void showConsultBtn() {
		// These three conditions match the consult part of checkBtnShow, so the consult button and
		// the bar agree.
		if(mProduct.isClothes() || mProduct.mBasicInfo.isPop || !mPdCommentInfo.canConsultFlag){
			mConsultBtn.setVisibility(View.GONE);
		}else{
			mConsultBtn.setVisibility(View.VISIBLE);			
			int cc = mPdCommentInfo.consultationCount;
			// A count of zero or less shows no bracketed number.
			String tmp = cc<=0?"":"("+cc+")";
			mConsultBtn.setText(getCommentBtnText(R.string.pd_online_advice,tmp));
		}
		/**
		 * 绑定都讨论按钮与咨询按钮是否均隐藏
		 * */
		checkBtnShow();
	}

	/*
	* 返回true表示都讨论与咨询按钮均隐藏
	* */
	private boolean checkBtnShow(){
		// Any non-zero count, negative included, keeps the bar visible.
		boolean shouldGoneState = false;
		/*可咨询（非服装、非Pop且咨询开关开启），或有评价、晒图时显示*/
		if((!mProduct.isClothes() && !mProduct.mBasicInfo.isPop && mPdCommentInfo.canConsultFlag)
				|| mPdCommentInfo.allCnt!=0
				|| mPdCommentInfo.pictureCnt!=0)
		{
			mBtnLayout.setVisibility(View.VISIBLE);
			mDeliver.setVisibility(VISIBLE);
		}else{ /*都讨论与提问tab均隐藏*/
			mBtnLayout.setVisibility(View.GONE);
			shouldGoneState = true;
			mDeliver.setVisibility(GONE);
		}
		return shouldGoneState;
	}

	/**
	 * 显示差评
	 */
	private void showBadComment() {
		// When the publish info turns bad reviews off, the row is hidden and its text cleared.
		if (!mProduct.mPublishInfo.isShowBadComments) {
			mBadCommentView.setVisibility(View.GONE);
			mBadCommentView.setText("");
		} else {
			int badCount = mPdCommentInfo.badCnt;
			// With no bad reviews the row stays visible but disabled, and a negative count is
			// shown as 0.
			mBadCommentView.setEnabled(badCount > 0);
			mBadCommentView.setVisibility(View.VISIBLE);
			mBadCommentView.setText(mContext.getString(R.string.pd_bad_count, "" + (badCount <= 0 ? 0 : badCount)));
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		String skuId = String.valueOf(mProduct.id);
		switch (id) {
		// The tracker call adds a CommentListActivity target only when isNewCommentPage is true;
		// the DetailManager event carries 0 in both cases.
		case R.id.pd_good_comment_layout:
			// 跳转所有评论页面
			DetailManager.getInstance(mManagerKey).sendEvent("pd_ProductDetailActivity",
					"pd_ProductDetailActivity_tocCommentPage", 0);
			if(ProductDetailTracker.isNewCommentPage()){
				ProductDetailTracker.onClick("Productdetail_Comment", null, CLASS_NAME, mProduct.getSearchParam(), mProduct.getSkuTag(), mProduct.getShopId(), "CommentListActivity", null);
			}else{
				ProductDetailTracker.onClick("Productdetail_Comment", null, CLASS_NAME, mProduct.getSearchParam(), mProduct.getSkuTag(), mProduct.getShopId());
			}
			break;
		// The bad-review row sends the same event with 3 and logs no tracker click.
		case R.id.pd_bad_comment_layout:
			DetailManager.getInstance(mManagerKey).sendEvent("pd_ProductDetailActivity",
					"pd_ProductDetailActivity_tocCommentPage", 3);
			break;
		case R.id.pd_comment_left_btn:
			// Follows the same rule as showDiscussBtn: with pictures the event carries 4 and logs
			// Shareorder, otherwise it carries 0 and logs AllComments.
			if (mPdCommentInfo.pictureCnt > 0) {
				DetailManager.getInstance(mManagerKey).sendEvent("pd_ProductDetailActivity",
						"pd_ProductDetailActivity_tocCommentPage", 4);
				ProductDetailTracker.onClick("Productdetail_Shareorder", null, CLASS_NAME, skuId, mProduct.getSkuTag(), mProduct.getShopId());
			} else {
				DetailManager.getInstance(mManagerKey).sendEvent("pd_ProductDetailActivity",
						"pd_ProductDetailActivity_tocCommentPage", 0);
				ProductDetailTracker.onClick("Productdetail_AllComments", null, CLASS_NAME, skuId, mProduct.getSkuTag(), mProduct.getShopId());
			}
			break;
		case R.id.pd_comment_right_btn:
			// The ask list receives the product id and name through the bundle keys "id" and
			// "name".
			Bundle bundle = new Bundle();
			bundle.putLong("id", mProduct.id);
			bundle.putString("name", mProduct.mBasicInfo.name);
			DeepLinkCommonHelper.startActivityDirect(mContext, "buyasklistactivity", bundle);
			ProductDetailTracker.onClick("Productdetail_Advise", null, CLASS_NAME, skuId, mProduct.getSkuTag(), mProduct.getShopId(), "BuyAskListActivity", null);
			break;
		default:
			break;
		}
	}

}
