/*
 * Renders one product review: the nickname, a star rating, the text, and a row of thumbnails
 * capped so it fits the screen width. Tapping the text or the thumbnail row sends the manager's
 * comment-page event and records a click. Tapping a single thumbnail opens CommentPhotoActivity
 * with the review's JSON, the thumbnail's index and the sku. bindData must run before clicks,
 * because it supplies the manage key, and setSku should come before clicks for tracking.
 */
package com.weltetia.app.mall.product.detail.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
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
import com.weltetia.app.mall.product.CommentListActivity;
import com.weltetia.app.mall.product.CommentPhotoActivity;
import com.weltetia.app.mall.product.detail.DetailActivityManager;
import com.weltetia.app.mall.product.detail.ProductDetailTracker;
import com.weltetia.app.mall.product.detail.entity.detailcomment.PdCommentItemInfo;
import com.weltetia.app.mall.product.detail.entity.detailcomment.PdCommentPictureInfo;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.app.util.image.display.JDRoundedBitmapDisplayer;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.corelib.utils.Log;

import java.util.List;

public class PDCommentItemView extends PDBaseRelativeView implements View.OnClickListener {
    private RatingBar ratingBar;
    private TextView nameView;
    private TextView contentView;
    private LinearLayout picturesLayout;

    private PdCommentItemInfo commentInfo;
    private String sku;

    public PDCommentItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setSku(final String sku) {
        this.sku = sku;
    }

    @Override
    protected final void initView() {
        ratingBar = (RatingBar) findViewById(R.id.item_rating);
        //设置评星高度
        Drawable start = getResources().getDrawable(R.drawable.ps_star_on);
        ViewGroup.LayoutParams params = ratingBar.getLayoutParams();
        params.height = start.getIntrinsicHeight()+1;
        ratingBar.setLayoutParams(params);

        nameView = (TextView) findViewById(R.id.item_username);
        contentView = (TextView) findViewById(R.id.item_content);
        picturesLayout = (LinearLayout) findViewById(R.id.pic_contains);    //图片容器布局
        // Taps on the thumbnail row outside any thumbnail go to the comment-list case.
        picturesLayout.setOnClickListener(this);
    }

    @Override
    public final void release() {
        ratingBar = null;
        nameView = null;
        contentView = null;
        picturesLayout = null;
    }

    public final void setCommentInfo(final PdCommentItemInfo commentInfo) {
        // A null review hides the item and keeps the previously stored review.
        if (commentInfo == null) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        this.commentInfo = commentInfo;
        final String userNickName = commentInfo.userNickName;
        nameView.setText(userNickName);

        float commentScore = commentInfo.commentScore;
        // A negative score is shown as a full five stars.
        if (commentScore < 0) {
            commentScore = 5;
        }
        ratingBar.setRating(commentScore);

        String commentData = commentInfo.commentData;
        if (!TextUtils.isEmpty(commentData)) {
            contentView.setText(commentData);
            // The text becomes clickable only when the review has content.
            contentView.setOnClickListener(this);
        }
        // Old thumbnails are removed first so a rebind does not add to them.
        picturesLayout.removeAllViews();
        List<PdCommentPictureInfo> pictureInfoList = this.commentInfo.pictureInfoList;
        boolean picturesFlag = pictureInfoList != null && pictureInfoList.size() != 0;
        if (picturesFlag) {
            // One thumbnail slot is the thumbnail size plus its 12dp right margin.
            int tmp = getResources().getDimensionPixelSize(R.dimen.old_45dp) + DPIUtil.dip2px(12);
            // Usable width is the screen width minus 10dp on each side.
            int pictureMaxLength = DPIUtil.getWidth()  - 2 * DPIUtil.dip2px(10);
            int indexTag = 0;
            int width = 0;
            // 图片总宽度超过屏幕可用宽度后不再添加
            for (PdCommentPictureInfo commentPictureInfo : this.commentInfo.pictureInfoList) {
                if (commentPictureInfo == null) {
                    // Null entries take no width and no index.
                    continue;
                }

                width += tmp;
                // For example, with a 171px slot and a 1020px limit, five thumbnails fit (855px).
                // The sixth would bring the total to 1026px, so the loop stops.
                if (pictureMaxLength < width) {
                    break;
                }

                String imageUrl = commentPictureInfo.picURL;
                int size = getResources().getDimensionPixelSize(R.dimen.old_45dp);
                ImageView ivTemp = new SimpleDraweeView(context);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(size, size);
                layoutParams.rightMargin = DPIUtil.dip2px(12);
                ivTemp.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ivTemp.setLayoutParams(layoutParams);
                ivTemp.setBackgroundResource(R.drawable.img_background);
                JDImageUtils.displayImage(imageUrl, ivTemp, new JDDisplayImageOptions().
                        displayer(new JDRoundedBitmapDisplayer(DPIUtil.dip2px(4)))
                        .postProcessor(new PictureProcessor(this)));
                // The tag counts only the thumbnails actually added, so it matches the list
                // position only when no null entry came before.
                ivTemp.setTag(indexTag);
                // Every thumbnail shares this id, which sends its clicks to the photo case in
                // onClick.
                ivTemp.setId(R.id.common_tag_third);
                ivTemp.setOnClickListener(this);
                picturesLayout.addView(ivTemp);
                indexTag++;
            }
            picturesLayout.setVisibility(View.VISIBLE);
        } else {
            picturesLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 点击评论内容进入评论列表，点击图片进入图片浏览。
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            /*
            点击评论列表。
             */
            case R.id.item_content:
            case R.id.pic_contains: {
                // The event goes to the manager for the key that bindData stored.
                DetailActivityManager.getInstance(manageKey).sendEvent("pd_ProductDetailActivity", "pd_ProductDetailActivity_tocCommentPage", 0);
                // Both branches record "Productdetail_Comments"; the new comment page also passes
                // the CommentListActivity class name.
                if (ProductDetailTracker.isNewCommentPage()) {
                    ProductDetailTracker.onClick("Productdetail_Comments",null,activityClassName, sku,null,null, CommentListActivity.class.getName(),null);
                } else {
                    ProductDetailTracker.onClick("Productdetail_Comments", null, activityClassName, sku);
                }
                break;
            }
            /*
            点击图片进入图片浏览。
             */
            case R.id.common_tag_third: {
                // The index is the per-item tag set in setCommentInfo.
                int index = (Integer) view.getTag();
                if (Log.D) {
                    Log.d("ProductDetailActivity", "gotoPhoto index = " + index);
                    Log.d("ProductDetailActivity", "gotoPhoto commentInfo = " + commentInfo.jsonString);
                }
                Intent intent = new Intent();
                // The photo screen gets the whole review as JSON, plus the starting position and
                // the sku.
                intent.putExtra("commentInfo_json", commentInfo.jsonString);
                intent.putExtra("position", index);
                intent.putExtra("sku", sku);
                intent.setClass(context, CommentPhotoActivity.class);
                ((Activity) context).startActivityForResult(intent, 36);
                // The photo click is recorded with the same target class name as the new
                // comment-page branch.
                ProductDetailTracker.onClick("Productdetail_CommentsPic",null, activityClassName, sku,null,null, CommentListActivity.class.getName(),null);
                break;
            }
            default:
                break;
        }
    }
}
