/*
 * RecyclerView adapter that draws a video-buy page from a list of row entities, each picking its
 * layout through getType: author 1, product head 2, product 3, related videos 4, product footer 5
 * and comment 6. createHolder inflates the layout for a type, or uses the caller-supplied footer
 * view for type 6. The holder constructor then finds that type's child views once. bindHolder
 * fills author, product and related-video rows; the other types are static. Clickable views carry
 * their entity as a tag and share one caller-supplied listener, so the caller tells clicks apart
 * by tag. Setters for the follow observable, product count and footer view must run before the
 * rows they affect are created or bound.
 */
package com.weltetia.app.mall.faxianV2.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxianV2.common.helper.VideoBuyUtils;
import com.weltetia.app.mall.faxianV2.common.util.ArticleImageUtil;
import com.weltetia.app.mall.faxianV2.model.entity.videobuy.BaseVideoBuyEntity;
import com.weltetia.app.mall.faxianV2.model.entity.videobuy.VBAboutVideoEntity;
import com.weltetia.app.mall.faxianV2.model.entity.videobuy.VBAboutVideoEntitys;
import com.weltetia.app.mall.faxianV2.model.entity.videobuy.VBAuthorEntity;
import com.weltetia.app.mall.faxianV2.model.entity.videobuy.VBProductEntity;
import com.weltetia.app.mall.home.floor.view.view.GradientTextView;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.widget.custom.CustomFollowUtil;
import com.weltetia.common.widget.custom.FXUnifyFollowBtn;
import com.weltetia.jdsdk.utils.FontsUtil;

import java.util.ArrayList;
import java.util.List;

public class AdapterForVideoBuy extends RecyclerView.Adapter<AdapterForVideoBuy.VideoBuyViewHolder> {

    /**
     * Each element's getType selects the layout, so the list order is the on-screen row order.
     */
    private ArrayList<BaseVideoBuyEntity> floors;
    private View.OnClickListener onClickListener;
    /**
     * Attached to every author follow button at bind time; a later change only reaches buttons
     * bound afterwards.
     */
    private CustomFollowUtil.FollowStateChangeObservable followStateChangeObservable;
    /**
     * Zero or less hides the divider above the related-videos block.
     */
    private int productCount;

    /**
     * Used as the item view for type 6, so it must be set before such a holder is created; a null
     * view makes the RecyclerView.ViewHolder constructor throw.
     */
    private View footerView;

    public AdapterForVideoBuy(ArrayList<BaseVideoBuyEntity> floors, View.OnClickListener onClickListener) {
        this.floors = floors;
        this.onClickListener = onClickListener;
    }

    @Override
    public VideoBuyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(VideoBuyViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    /**
     * Inflates with attachToRoot false because RecyclerView attaches item views itself; an unknown
     * type gets an empty View so the holder never wraps null.
     */
    public VideoBuyViewHolder createHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view;
        switch (viewType) {
            case 1:// author
                view = layoutInflater.inflate(R.layout.layout_video_buy_author, parent, false);
                break;
            case 2:// product head
                view = layoutInflater.inflate(R.layout.layout_video_buy_product_head, parent, false);
                break;
            case 3:// product
                view = layoutInflater.inflate(R.layout.layout_video_buy_product, parent, false);
                break;
            case 4:// about videos
                view = layoutInflater.inflate(R.layout.layout_video_buy_about_video, parent, false);
                break;
            case 5:// product footer
                view = layoutInflater.inflate(R.layout.layout_video_buy_product_footer, parent, false);
                break;
            case 6:// comment
                // Reuses the single supplied view instead of inflating a new one.
                view = footerView;
                break;
            default:
                view = new View(parent.getContext());
                break;
        }
        return new VideoBuyViewHolder(view, viewType);
    }

    /**
     * Types 2, 5 and 6 need no per-position data and fall through unbound; the instanceof checks
     * skip a row whose class does not match its reported type.
     */
    public void bindHolder(VideoBuyViewHolder holder, int postion) {
        BaseVideoBuyEntity entity = floors.get(postion);
        switch (getItemViewType(postion)) {
            case 1:// author
                if (entity instanceof VBAuthorEntity) {
                    VBAuthorEntity authorEntity = (VBAuthorEntity) entity;
                    holder.title.setText(authorEntity.title);
                    holder.authorName.setText(authorEntity.authorName);
                    ArticleImageUtil.displayAvatar(authorEntity.authorPic, holder.authorPic);
                    // The cast requires the RecyclerView to live in a BaseActivity; any other
                    // context throws ClassCastException here.
                    holder.followButton.bindFollow((BaseActivity) holder.itemView.getContext(), authorEntity.hasfollowed, authorEntity.authorId);
                    holder.followButton.customFollowUtil.setOnFollowStateChangeObservable(followStateChangeObservable);
                    // The tag lets the shared click listener recover which author was tapped.
                    holder.authorLayout.setTag(authorEntity);
                    holder.authorLayout.setOnClickListener(onClickListener);
                }
                break;
            case 3:// product
                if (entity instanceof VBProductEntity) {
                    VBProductEntity productEntity = (VBProductEntity) entity;
                    JDImageUtils.displayImage(productEntity.img, holder.productPic);
                    holder.productTitle.setText(productEntity.title);
                    holder.productPrice.setText(ArticleImageUtil.getPrice(productEntity.price));

                    // The button needs both a label and a jump target; for example, desc set but
                    // jump null leaves it invisible.
                    if (!TextUtils.isEmpty(productEntity.desc) && productEntity.jump != null) {
                        holder.addCartButton.setVisibility(View.VISIBLE);
                        // When isProductJump accepts the jump's des and skuId, a fixed label
                        // replaces desc.
                        if (VideoBuyUtils.isProductJump(productEntity.jump.des, productEntity.skuId)) {
                            holder.addCartButton.setText("查看详情");
                        } else{
                            holder.addCartButton.setText(productEntity.desc);
                        }
                        holder.addCartButton.setTag(productEntity);
                        holder.addCartButton.setOnClickListener(onClickListener);
                    } else{
                        // INVISIBLE rather than GONE keeps the button's space, so the row layout
                        // does not shift.
                        holder.addCartButton.setVisibility(View.INVISIBLE);
                    }
                    holder.itemView.setTag(productEntity);
                    holder.itemView.setOnClickListener(onClickListener);
                }
                break;
            case 4:// about videos
                if (entity instanceof VBAboutVideoEntitys) {
                    VBAboutVideoEntitys aboutVideoEntitys = (VBAboutVideoEntitys) entity;
                    // For example, setProductCount(0) makes the divider GONE, and 2 makes it
                    // VISIBLE.
                    holder.aboutVideoDivider.setVisibility(productCount <= 0 ? View.GONE : View.VISIBLE);
                    bindAboutVideos(holder.itemView.getContext(), aboutVideoEntitys.vbAboutVideoEntities, holder.aboutVideoContent);
                }
                break;
        }
    }

    /**
     * Rebuilds the block on every bind, clearing it first so a recycled holder does not pile up
     * old children. Each child is tagged with its entity and shares the click listener. data must
     * be non-null; an empty list leaves the block empty.
     */
    private void bindAboutVideos(Context context, List<VBAboutVideoEntity> data, LinearLayout contentLayout) {
        contentLayout.removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            VBAboutVideoEntity videoEntity = data.get(i);
            View view = ImageUtil.inflate(context, R.layout.layout_video_buy_about_video_single, contentLayout, false);
            view.setTag(videoEntity);
            view.setOnClickListener(onClickListener);

            SimpleDraweeView indexImg = (SimpleDraweeView) view.findViewById(R.id.index_img);
            JDImageUtils.displayImage(videoEntity.indexImage, indexImg);

            TextView titleTxt = (TextView) view.findViewById(R.id.title);
            titleTxt.setText(videoEntity.title);

            TextView videoDurationTxt = (TextView) view.findViewById(R.id.video_duration);
            // A missing videoInfo shows empty duration text instead of failing.
            videoDurationTxt.setText(videoEntity.videoInfo!=null?videoEntity.videoInfo.vd:"");
            // Same font code as the product price.
            FontsUtil.changeTextFont(videoDurationTxt, 4098);

            // Every item except the last shows its divider; with 3 items, items 0 and 1 show one
            // and item 2 hides it.
            view.findViewById(R.id.div).setVisibility(i==data.size()-1?View.GONE:View.VISIBLE);

            contentLayout.addView(view);
        }
    }

    public ArrayList<BaseVideoBuyEntity> getFloors() {
        return floors;
    }

    @Override
    public int getItemViewType(int position) {
        // The short type is widened to int; values 1 to 6 match the cases in createHolder.
        return floors.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return floors.size();
    }

    public void setFollowStateChangeObservable(CustomFollowUtil.FollowStateChangeObservable followStateChangeObservable) {
        this.followStateChangeObservable = followStateChangeObservable;
    }

    /**
     * Swaps the list without notifying RecyclerView, so the caller must trigger a refresh.
     */
    public void updateFloors(ArrayList<BaseVideoBuyEntity> floors) {
        this.floors = floors;
    }

    public void setProductCount(int productCount) {
        this.productCount = productCount;
    }

    public void setFooterView(View footerView) {
        this.footerView = footerView;
    }

    /**
     * Bounds-checked lookup: a negative index, an index past the end or a null list returns null,
     * whereas getItemViewType would throw.
     */
    public BaseVideoBuyEntity getFloor(int position) {
        if (position < 0 || floors == null || position >= floors.size()) {
            return null;
        }
        return floors.get(position);
    }

    /**
     * Only the fields for the holder's own view type are set; the rest stay null.
     */
    class VideoBuyViewHolder extends RecyclerView.ViewHolder {

        // author views
        private TextView title, authorName;
        private View authorLayout;
        private SimpleDraweeView authorPic;
        private FXUnifyFollowBtn followButton;

        // product views
        private SimpleDraweeView productPic;
        private TextView productTitle;
        private TextView productPrice;
        private TextView addCartButton;

        // about-video views
        private LinearLayout aboutVideoContent;
        private View aboutVideoDivider;


        /**
         * Views are looked up once here so binding avoids repeated findViewById; types 5 and 6
         * need no lookups.
         */
        public VideoBuyViewHolder(View itemView, int viewType) {
            super(itemView);
            switch (viewType) {
                case 1:// author
                    title = (TextView) itemView.findViewById(R.id.title);
                    authorName = (TextView) itemView.findViewById(R.id.author_name);
                    authorLayout = itemView.findViewById(R.id.ll_author);
                    authorPic = (SimpleDraweeView) itemView.findViewById(R.id.author_pic);
                    followButton = (FXUnifyFollowBtn) itemView.findViewById(R.id.author_follow);
                    break;
                case 2:// product head
                    GradientTextView productHead = (GradientTextView) itemView.findViewById(R.id.product_head);
                    // The header gradient never changes, so it is applied once at creation instead
                    // of on each bind.
                    productHead.setTextGradient(GradientTextView.GradientType.LeftToRight, new int[]{Color.parseColor("#ff4a7d"), Color.parseColor("#ff5644"), Color.parseColor("#ff6e00")});
                    break;
                case 3:// product
                    productPic = (SimpleDraweeView) itemView.findViewById(R.id.product_pic);
                    productTitle = (TextView) itemView.findViewById(R.id.product_title);
                    productPrice = (TextView) itemView.findViewById(R.id.product_price);
                    FontsUtil.changeTextFont(productPrice, 4098);
                    addCartButton = (TextView) itemView.findViewById(R.id.product_add_cart);
                    break;
                case 4:// about videos
                    aboutVideoContent = (LinearLayout) itemView.findViewById(R.id.about_video_content);
                    aboutVideoDivider = itemView.findViewById(R.id.about_video_div);

                    GradientTextView aboutVideoHead = (GradientTextView) itemView.findViewById(R.id.about_video_head);
                    // Same three-colour left-to-right gradient as the product header.
                    aboutVideoHead.setTextGradient(GradientTextView.GradientType.LeftToRight, new int[]{Color.parseColor("#ff4a7d"), Color.parseColor("#ff5644"), Color.parseColor("#ff6e00")});
                    break;
            }
        }
    }
}
