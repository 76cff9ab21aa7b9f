/*
 * Shows the product-detail comment summary: the title with the total count, the good-comment rate,
 * up to three recommended comments, the discuss and consult buttons and the bad-comment entry.
 * showCommentInfo sends a CommentRequest through the hosting MyActivity. The reply arrives as a
 * DataEvent with key "detail_comment_key", and bindData2View stores it in mPdCommentInfo and fills
 * each part in turn. The inherited mProduct supplies the product id, type flags and publish
 * settings. onClick later reads mPdCommentInfo and posts comment-page events to
 * DetailActivityManager with 0, 3 or 4 depending on the entry, or starts BuyAskListActivity for
 * consultation, logging most clicks through ProductDetailTracker.
 */
package com.weltetia.app.mall.product.detail.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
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
import com.weltetia.app.mall.product.BuyAskListActivity;
import com.weltetia.app.mall.product.CommentListActivity;
import com.weltetia.app.mall.product.ProductDetailActivity;
import com.weltetia.app.mall.product.detail.DetailActivityManager;
import com.weltetia.app.mall.product.detail.ProductDetailTracker;
import com.weltetia.app.mall.product.detail.entity.detailcomment.PdCommentInfo;
import com.weltetia.app.mall.product.detail.entity.detailcomment.PdCommentItemInfo;
import com.weltetia.app.mall.product.detail.event.DataEvent;
import com.weltetia.app.mall.product.detail.request.CommentRequest;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.List;

/***
 * 商品详情页，评论
 * 
 */
public class PDCommentView extends PDBaseLinearView implements View.OnClickListener {
	/**
	 * Activity class name passed as the page argument to every ProductDetailTracker.onClick call
	 * below.
	 */
	private static final String CLASS_NAME = ProductDetailActivity.class.getName();
	/** 商品评价基本信息 **/
	private PdCommentInfo mPdCommentInfo;

	/** 查看全部评价 **/
	private TextView mTitleView;
	/** 好评率文字描述 **/
	private TextView mGoodCommentRateView;
	/** 差评数控件 **/
	private TextView mBadCommentView;
	/** 容器 **/
	private LinearLayout mCommentListContainer;
	/** 全部评论容器 **/
	private ViewGroup mGoodCommentlayout;
	/** 差评入口 **/
	private ViewGroup mBadCommentLayout;
	/** 讨论按钮 **/
	private TextView mDiscussBtn;
	/** 咨询入口 **/
	private TextView mConsultBtn;
	/** 讨论、咨询按钮布局 **/
	private LinearLayout mBtnLayout;
	/** 按钮区域上边框 **/
	private View mDeliver;

	public PDCommentView(Context context) {
		super(context);
	}

	public PDCommentView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void initView() {
		// The bad-comment layout is cast to RelativeLayout, so the view at pd_comment_bad_layout
		// must be one. The two layouts and two buttons that register this view as listener are the
		// ids handled in onClick.
		mTitleView = (TextView) findViewById(R.id.pd_comment_title);
		mGoodCommentRateView = (TextView) findViewById(R.id.pd_comment_good_rate);
		mBadCommentView = (TextView) findViewById(R.id.pd_comment_bad);
		mCommentListContainer = (LinearLayout) findViewById(R.id.pd_comment_list_container);
		mGoodCommentlayout = (ViewGroup)findViewById(R.id.pd_comment_all_layout);
		mGoodCommentlayout.setOnClickListener(this);
		mBadCommentLayout = (RelativeLayout)findViewById(R.id.pd_comment_bad_layout);
		mBadCommentLayout.setOnClickListener(this);
		
		mDiscussBtn = (TextView) findViewById(R.id.pd_comment_discuss);
		mDiscussBtn.setOnClickListener(this);
		mConsultBtn = (TextView) findViewById(R.id.pd_comment_consult);
		mConsultBtn.setOnClickListener(this);
		
		mBtnLayout = (LinearLayout) findViewById(R.id.pd_comment_btn_layout);
		mDeliver = findViewById(R.id.pd_comment_bottom_line);
	}

	@Override
	public void onDestoryView() {
		// Drops the view references after the base teardown; mTitleView, mBtnLayout and mDeliver
		// are kept.
		super.onDestoryView();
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
	 * 
	 * @param comment
	 */
	private void bindData2View(PdCommentInfo comment) {
		// A null info hides the whole block and leaves mPdCommentInfo at its previous value.
		if (comment == null) {
			setVisibility(View.GONE);
		} else {
			setVisibility(View.VISIBLE);
			mPdCommentInfo = comment;
			/** 评价入口 **/
			showCommentView();
			/** 评价列表 **/
			showCommentList();
			/** 咨询、讨论 **/
			if (!checkBtnShow()) { // 判断讨论入口及咨询入口是否全部隐藏
				// checkBtnShow returns true only when the whole button row is hidden, so the
				// buttons are filled only when the row shows. showConsultBtn calls checkBtnShow
				// again at its end.
				showDiscussBtn();
				showConsultBtn();
			}
			/** 差评 **/
			showBadComment();
		}
	}

	/**
	 * 显示评价入口
	 */
	private void showCommentView() {
		/** 评价总数 **/
		int allCnt = mPdCommentInfo.allCnt;
		// With no comments the rate is hidden and the title gets a suffix; the grey span covers
		// only the suffix characters.
		if (allCnt == 0) { // 没有评价
			mGoodCommentRateView.setVisibility(View.GONE);
			String titleStr = getContext().getResources().getString(R.string.productdetail_comment_title);
			String noComment = getContext().getResources().getString(R.string.productdetail_comment_title_nocomment);
			SpannableString ss = new SpannableString(titleStr+noComment);
			ss.setSpan(new ForegroundColorSpan(0xFFbfbfbf), titleStr.length(), titleStr.length()+noComment.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			mTitleView.setText(ss);
		} else {
			mGoodCommentRateView.setVisibility(View.VISIBLE);
			String titleStr = getContext().getResources().getString(R.string.productdetail_comment_title) + "(" + allCnt + ")";
			mTitleView.setText(titleStr);
			int goodCnt = mPdCommentInfo.goodCnt;
			// Integer division truncates the rate, for example 199 good of 200 gives 19900 / 200 =
			// 99, shown as "99%". allCnt is non-zero in this branch, so the division is defined.
			int goodrate = (goodCnt * 100) / allCnt;
			mGoodCommentRateView.setText(getGoodRate(goodrate + "%"));
		}
	}
	
	/**
	 * 好评率
	 * @param goodRate
	 * @return
	 */
	private CharSequence getGoodRate(String goodRate){
		// Label plus two spaces; only the characters after it, the percentage, are coloured red.
		String desc = mContext.getString(R.string.productdetail_common_goodrate) + "  ";
		SpannableString ss = new SpannableString(desc + goodRate);
		ss.setSpan(new ForegroundColorSpan(Color.parseColor("#f23030")), desc.length(), ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return ss;
	}

	/**
	 * 推荐评价列表
	 */
	private void showCommentList() {
		List<PdCommentItemInfo> list = mPdCommentInfo.commentInfoList;
		/** 推荐评价 **/
		if (list == null || list.isEmpty()) { // 没有推荐评价
			// 隐藏掉这个评价列表
			mCommentListContainer.setVisibility(View.GONE);
		} else {
			mCommentListContainer.setVisibility(View.VISIBLE);
			/** 显示评价列表 **/
			getCommentListView(list);
		}
	}

	/**
	 * 显示评价列表
	 * 
	 * @param list
	 */
	private void getCommentListView(List<PdCommentItemInfo> list) {
		// Clears earlier items so a second bind does not append duplicates.
		mCommentListContainer.removeAllViews();
		int size = list.size();
		// 默认只显示3条
		int maxSize = size > 3 ? 3 : size;
		// At most three entries are read, and null entries are skipped, so fewer than three items
		// can appear.
		for (int i = 0; i < maxSize; i++) {
			PdCommentItemInfo item = list.get(i);
			if (item != null) {
				// The inflated root must be a PDCommentItemView. With a null parent, its layout
				// params come from addView defaults.
				PDCommentItemView itemView = (PDCommentItemView) LayoutInflater.from(mContext).inflate(R.layout.productdetail_comment_item_view, null);
				itemView.bindData(mProduct);
				itemView.setSku(String.valueOf(mProduct.id));
				itemView.setCommentInfo(item);
				mCommentListContainer.addView(itemView);
			}
		}
	}
	
	/**
	 * 评论btn显示样式
	 * @param head
	 * @param body
	 * @return
	 */
	private CharSequence getCommentBtnText(int head, String body){
		// Head string plus a space; the body after it is drawn 12dp (converted to px) and grey,
		// for example "(25)".
		String headStr = mContext.getString(head) + " ";
		SpannableString headSS = new SpannableString(headStr + body);
		headSS.setSpan(new AbsoluteSizeSpan(DPIUtil.dip2px(12)), headStr.length(), headSS.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		headSS.setSpan(new ForegroundColorSpan(Color.parseColor("#bfbfbf")), headStr.length(), headSS.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return headSS;
	}

	/**
	 * 讨论 的数字处理
	 */
	private void showDiscussBtn() {
		// The picture count wins: with pictures the button shows it. Otherwise it shows the
		// all-comments label with allCnt, or hides when there are no comments.
		int picCnt = mPdCommentInfo.pictureCnt;
		if (picCnt > 0) {
			mDiscussBtn.setVisibility(View.VISIBLE);
			String body = "(" + picCnt + ")";
			mDiscussBtn.setText(getCommentBtnText(R.string.productdetail_discuss, body));
		} else {
			if (mPdCommentInfo.allCnt > 0) {
				mDiscussBtn.setVisibility(View.VISIBLE);
				mDiscussBtn.setText(getCommentBtnText(R.string.productdetail_alldiscuss, "(" + mPdCommentInfo.allCnt + ")"));
			} else {
				mDiscussBtn.setVisibility(View.GONE);
				// Text is still reset, so no old count stays on the hidden button.
				mDiscussBtn.setText(getCommentBtnText(R.string.productdetail_alldiscuss, ""));
			}
		}
	}

	/**
	 * 咨询 ,
	 */
	private void showConsultBtn() {
		// pop、服装及不能咨询的商品不显示咨询
		if (mProduct.isClothes() || mProduct.mBasicInfo.isPop || !mPdCommentInfo.canConsultFlag) {
			// Clothing, pop products and products that cannot be consulted hide the consult
			// button.
			mConsultBtn.setVisibility(View.GONE);
		} else {
			mConsultBtn.setVisibility(View.VISIBLE);
			int consultCount = mPdCommentInfo.consultationCount;
			// A count of zero or less shows the label without brackets.
			String text = consultCount <= 0 ? "" : ("(" + consultCount + ")");
			mConsultBtn.setText(getCommentBtnText(R.string.productdetail_consult, text));
		}

		/** 判断讨论入口及咨询入口是否全部隐藏,更新btn显示状态 **/
		checkBtnShow();
	}
	
	/**
	 * 判断讨论入口及咨询入口是否全部隐藏,更新btn显示状态
	 * @return 全部隐藏时为true
	 */
	private boolean checkBtnShow(){
		// && binds tighter than ||, so the row shows when the product is consultable (not
		// clothing, not pop, flag set) or has any comments or any pictures. The result is true
		// only in the hidden case.
		boolean flag = false;
		// 可咨询，或有评价，或有晒单时显示按钮区域
		if ((!mProduct.isClothes() && !mProduct.mBasicInfo.isPop )
				&&mPdCommentInfo.canConsultFlag || (mPdCommentInfo.allCnt != 0 || mPdCommentInfo.pictureCnt != 0)) {
			mBtnLayout.setVisibility(View.VISIBLE);
			mDeliver.setVisibility(View.VISIBLE);
		} else {
			mBtnLayout.setVisibility(View.GONE);
			mDeliver.setVisibility(View.GONE);
			flag = true;
		}
		
		return flag;
	}

	/**
	 * 差评数 处理的一些逻辑,差评（0）差评总数
	 */
	private void showBadComment() {
		if (!mProduct.mPublishInfo.isShowBadComments) { // 后台配置项
			mBadCommentView.setVisibility(View.GONE);
			mBadCommentView.setText("");
		} else {
			/** 差评总数 **/
			int badCnt = mPdCommentInfo.badCnt;
			// Zero bad comments leaves the entry visible but disabled.
			mBadCommentView.setEnabled(badCnt > 0);
			mBadCommentView.setVisibility(View.VISIBLE);
			// Counts of zero or below are shown as "0".
			mBadCommentView.setText(mContext.getString(R.string.productdetail_comment_bad, badCnt <= 0 ? 0 + "" : badCnt + ""));
		}
	}

	/**
	 * 请求评论信息（评论总数，好评数等）
	 */
	public void showCommentInfo() {
		// Built for the current product id; the context must be a MyActivity. The result comes
		// back through onEventMainThread.
		CommentRequest mRequest = new CommentRequest();
		mRequest.setParams(String.valueOf(mProduct.id), "0", "1", "3", "3");
		((MyActivity) mContext).addHttpGroupWithNPSSetting(mRequest.getHttpSetting());
	}

	/**
	 * 获取到评论，进行更新ui
	 * 
	 * @param event
	 */
	public void onEventMainThread(DataEvent event) {
		// Binds only events with the comment key while the view is not destroyed, and casts the
		// data to PdCommentInfo.
		if (event != null) {
			if (!isDestory && TextUtils.equals("detail_comment_key", event.key)) {// 评论信息
				bindData2View((PdCommentInfo) event.data);
			}
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		String skuId = String.valueOf(mProduct.id);
		switch (id) {
		case R.id.pd_comment_all_layout:
			DetailActivityManager.getInstance(mManagerKey)
					.postEvent("pd_ProductDetailActivity", "pd_ProductDetailActivity_tocCommentPage", 0);
			// When the new comment page is active, the tracker also receives CommentListActivity's
			// name as the target page.
			if(ProductDetailTracker.isNewCommentPage()){
				ProductDetailTracker.onClick("Productdetail_Comment", null, CLASS_NAME, skuId,
						mProduct.getSkuTag(),mProduct.getShopId(),CommentListActivity.class.getName(),null);
			}else{
				ProductDetailTracker.onClick("Productdetail_Comment",null,CLASS_NAME, skuId,
						mProduct.getSkuTag(),mProduct.getShopId());
			}
			break;
		case R.id.pd_comment_bad_layout://差评入口
			// The bad-comment entry posts the same comment-page event with 3.
			DetailActivityManager.getInstance(mManagerKey)
					.postEvent("pd_ProductDetailActivity", "pd_ProductDetailActivity_tocCommentPage", 3);
			break;
		case R.id.pd_comment_discuss:// 讨论
			// Same choice as showDiscussBtn: with pictures it posts 4 and logs a share-order
			// click, otherwise it posts 0 and logs an all-comments click.
			if (mPdCommentInfo.pictureCnt > 0) {// 晒单数>0
				DetailActivityManager.getInstance(mManagerKey)
						.postEvent("pd_ProductDetailActivity", "pd_ProductDetailActivity_tocCommentPage", 4);
				ProductDetailTracker.onClick("Productdetail_Shareorder",null,CLASS_NAME,
						skuId,mProduct.getSkuTag(),mProduct.getShopId());
			} else {
				DetailActivityManager.getInstance(mManagerKey)
						.postEvent("pd_ProductDetailActivity", "pd_ProductDetailActivity_tocCommentPage", 0);
				ProductDetailTracker.onClick("Productdetail_AllComments",null,CLASS_NAME,
						skuId,mProduct.getSkuTag(),mProduct.getShopId());
			}
			break;
		case R.id.pd_comment_consult:// 咨询
			// Opens the consultation list directly, passing product id and name as extras; the
			// click is logged before the activity starts.
			Intent intent = new Intent(mContext, BuyAskListActivity.class);
			Bundle bd = new Bundle();
			bd.putLong("id", mProduct.id);
			bd.putString("name", mProduct.mBasicInfo.name);
			intent.putExtras(bd);
			
			ProductDetailTracker.onClick("Productdetail_Advise", null, CLASS_NAME, skuId,
					mProduct.getSkuTag(),mProduct.getShopId(),BuyAskListActivity.class.getName(),null);
			mContext.startActivity(intent);
			break;

		default:
			break;
		}
	}
}
