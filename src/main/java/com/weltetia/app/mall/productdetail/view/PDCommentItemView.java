/*
 * Renders one product review: the reviewer's nickname, a star rating, the comment text and a row
 * of rounded thumbnails. bindData2View fills these from a PdCommentItemInfo, and showImage adds
 * only as many thumbnails as fit across the screen. A tap on a thumbnail opens
 * CommentPhotoActivity at that thumbnail's index, while a tap on the text or the thumbnail row
 * asks the detail page to open the comment list; both are tracked. setParamId supplies the sku
 * passed to the photo screen, and onDestoryView clears the view references, so binding must happen
 * before it.
 */
package com.weltetia.app.mall.productdetail.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.productdetail.utils.DetailManager;
import com.weltetia.app.mall.product.detail.ProductDetailTracker;
import com.weltetia.app.mall.productdetail.comment.CommentPhotoActivity;
import com.weltetia.app.mall.productdetail.entity.detailcomment.PdCommentItemInfo;
import com.weltetia.app.mall.productdetail.entity.detailcomment.PdCommentPictureInfo;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.app.util.image.assist.JDBitmapProcessor;
import com.weltetia.app.util.image.display.JDRoundedBitmapDisplayer;
import com.weltetia.common.BaseActivity;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.corelib.utils.Log;

import java.util.List;

public class PDCommentItemView extends PDBaseRelativeView implements View.OnClickListener {

	
	private PdCommentItemInfo mCommentItemInfo;
	private TextView mCommentContentView;
	private TextView mCommentDateView;

	private LinearLayout mProductContainer;
	private RatingBar mRatingBar;
	/**
	 * Sku forwarded to the photo screen; stays null unless setParamId is called first.
	 */
	private String mSkuId;

	public PDCommentItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setParamId(String skuId) { 
		mSkuId = skuId;
	}
	@Override
	protected void initView() {
		mRatingBar = (RatingBar) findViewById(R.id.pd_comment_score);
		// Fixes the bar's height to the small star drawable's intrinsic height plus one pixel.
		int height = getResources().getDrawable(R.drawable.lib_pd_ratingbar_small_progress).getIntrinsicHeight()+1;
		ViewGroup.LayoutParams layoutParams = mRatingBar.getLayoutParams();	
		layoutParams.height = height;			
		mRatingBar.setLayoutParams(layoutParams);

		mCommentDateView = (TextView) findViewById(R.id.pd_comment_name_date);
		mCommentContentView = (TextView) findViewById(R.id.pd_comment_content);
		mProductContainer = (LinearLayout) findViewById(R.id.pd_comment_pic_container);
		mProductContainer.setOnClickListener(this);
	}

	@Override
	public void onDestoryView() {
		// Drops the view references, after which bindData2View and showImage would throw on them.
		mRatingBar = null;
		mCommentDateView = null;
		mCommentContentView = null;
		mProductContainer = null;
	}

	/**
	 * 绑定数据
	 * 
	 */
	public void bindData2View(PdCommentItemInfo commentInfo, int index) {
		if (commentInfo == null) {
			setVisibility(View.GONE);
			return;
		}
		mCommentItemInfo = commentInfo;

		String userName = commentInfo.userNickName;
		mCommentDateView.setText(userName);

		float score = commentInfo.commentScore;
		// A negative score is shown as a full five stars.
		if (score < 0) {
			mRatingBar.setRating(5);
		} else {
			mRatingBar.setRating(score);
		}

		getCommentContent(commentInfo.commentData);

		showImage();
	}

	/**
	 * An empty comment leaves the text view's content and click listener as they were.
	 */
	private void getCommentContent(String content) {
		if (!TextUtils.isEmpty(content)) {
			mCommentContentView.setText(content);
			mCommentContentView.setOnClickListener(this);
		}

	}
	/**
	 * 是否有晒单图片
	 */
	private boolean hasImgList(){
        List<PdCommentPictureInfo> imginfoList = mCommentItemInfo.pictureInfoList;
        return imginfoList != null && !imginfoList.isEmpty() ;
	}
	
	/**
	 * Builds a square thumbnail sized by pd_discuss_image_height with a 12dp right margin and 4dp
	 * rounded corners; the post-processor crops each loaded bitmap and passes null through.
	 */
	private View getImageView(String url,int index){
		int mSize = getResources().getDimensionPixelSize(R.dimen.pd_discuss_image_height);
		ImageView imageView = new SimpleDraweeView(mContext);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(mSize, mSize);
		layoutParams.rightMargin = DPIUtil.dip2px(12);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		imageView.setLayoutParams(layoutParams);

		imageView.setBackgroundResource(R.drawable.lib_pd_f1f1f5_corners);

		JDImageUtils.displayImage(url, imageView, new JDDisplayImageOptions().displayer(new JDRoundedBitmapDisplayer(DPIUtil.dip2px(4)))
				.postProcessor(new JDBitmapProcessor() {
			@Override
			public Bitmap process(Bitmap bitmap) {
				return bitmap != null ? JDImageUtils.imageCrop(bitmap) : null;
			}
		}));
		// All thumbnails share one id so onClick can route them, and the tag carries the position
		// sent to the photo screen.
		imageView.setTag(Integer.valueOf(index));
		imageView.setId(R.id.pd_comment_item_img);
		imageView.setOnClickListener(this);
		return imageView;
	}
	
	/**
	 * 显示图片
	 */
	private void showImage() {
		if(hasImgList()){
			// Each thumbnail takes its size plus the 12dp margin, and the row may use the screen
			// width less 10dp on each side.
			int mSpace = getResources().getDimensionPixelSize(R.dimen.pd_discuss_image_height) + DPIUtil.dip2px(12);
			int totalWidth = DPIUtil.getWidth() - DPIUtil.dip2px(10)*2;
			
			int index = 0;
			int width = 0;
			for(PdCommentPictureInfo picInfo : mCommentItemInfo.pictureInfoList){
				if(picInfo == null) continue;
				// Width is counted before adding, so a thumbnail is added only if it fits whole:
				// with a 1020 px row and 276 px per image, totals of 276, 552 and 828 fit and 1104
				// stops the loop at three.
				width += mSpace;
				// 超出可用宽度时不再添加图片。
				if(width > totalWidth){
					break;
				}
				View imageView = getImageView(picInfo.picURL, index);
				mProductContainer.addView(imageView);
				// index counts added thumbnails only, so a null entry earlier in the list makes
				// the tag differ from that picture's list position.
				index++;
			}
			
			mProductContainer.setVisibility(View.VISIBLE);
		}else{
			mProductContainer.setVisibility(View.GONE);
		}
	}
 	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pd_comment_item_img:
			gotoPhotoActivity((Integer)v.getTag());
			ProductDetailTracker.onClick("Productdetail_CommentsPic", null, CLASS_NAME, mProduct.getSearchParam(), null, null,"CommentListActivity",null);
			break;
		case R.id.pd_comment_pic_container:
		case R.id.pd_comment_content:
			// Sends the detail activity the event that opens the comment page.
			DetailManager.getInstance(mManagerKey).sendEvent("pd_ProductDetailActivity", "pd_ProductDetailActivity_tocCommentPage", 0);
			// When isNewCommentPage is true, the click is tracked with the extra
			// CommentListActivity page argument.
			if(ProductDetailTracker.isNewCommentPage()){
				ProductDetailTracker.onClick("Productdetail_Comments", null, CLASS_NAME, mProduct.getSearchParam(), null, null,"CommentListActivity",null);
			}else{
				ProductDetailTracker.onClick("Productdetail_Comments", null, CLASS_NAME, mProduct.getSearchParam());
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Passes the whole comment as raw JSON together with the tapped index and sku, and starts the
	 * activity for a result with request code 36, so mContext must be a BaseActivity.
	 */
	private void gotoPhotoActivity(int index) {

		if (Log.D) {
			Log.d("ProductDetailActivity", "gotoPhoto index = " + index);
			Log.d("ProductDetailActivity", "gotoPhoto commentInfo = " + mCommentItemInfo.jsonString);
		}

		Intent intent = new Intent();
		intent.putExtra("commentInfo_json", mCommentItemInfo.jsonString);
		intent.putExtra("position", index);
		intent.putExtra("sku", mSkuId);
		intent.setClass(mContext, CommentPhotoActivity.class);

		((BaseActivity) mContext).startActivityForResult(intent, 36);
	}


}
