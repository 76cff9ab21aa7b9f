/*
 * Feeds a RecyclerView with the good-stuff list: an optional carousel row at the top, one row per
 * BaseItem, and a footer row at the bottom. Whether the carousel row exists depends only on
 * subjectList being non-empty, and getItemViewType, getItemCount and toDataIndex all shift by that
 * one row, so any change to subjectList must be followed by a notify call before positions are
 * read again. Row clicks go to the centre and right listeners, which must be set before the rows
 * are created because they are attached only at creation. The carousel view created last is kept
 * so onPause and onResume can be forwarded to it.
 */
package com.weltetia.app.mall.goodstuff.presenter.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxianV2.common.FaxianTracker;
import com.weltetia.app.mall.goodstuff.model.entity.ArticleItem;
import com.weltetia.app.mall.goodstuff.model.entity.BaseItem;
import com.weltetia.app.mall.goodstuff.model.entity.JumpItem;
import com.weltetia.app.mall.goodstuff.model.entity.ProductItem;
import com.weltetia.app.mall.goodstuff.model.utils.LikeCountFormatter;
import com.weltetia.app.mall.utils.ui.view.CarouselFigureView;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.widget.custom.CustomListFooterView;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;

public class AdapterForGoodStuff extends RecyclerView.Adapter<AdapterForGoodStuff.GoodStuffViewHolder> {

    /**
     * Backing data shared with the caller; data index i sits at adapter position i + 1 when the
     * carousel row is shown, and at i otherwise.
     */
    final ArrayList<BaseItem> items;
    private final CustomListFooterView footerView;
    /**
     * Attached to each inflated row at creation only, so setting them after rows exist does not
     * affect those rows.
     */
    private View.OnClickListener centerClickListener, rightClickListener;
    final BaseActivity activity;
    /**
     * Holds the most recently created carousel so activity lifecycle calls can reach it; stays
     * null if no carousel row was ever created.
     */
    private CarouselFigureView carouselView;
    ArrayList<JumpItem> subjectList = null;
    private String trackingParam;

    public AdapterForGoodStuff(BaseActivity act, ArrayList<BaseItem> goodStuffItems, CustomListFooterView footerView, ArrayList<JumpItem> subjectList) {
        activity = act;
        items = goodStuffItems;
        this.footerView = footerView;
        this.subjectList = subjectList;
    }

    public void setCenterClickListener(View.OnClickListener centerClickListener) {
        this.centerClickListener = centerClickListener;
    }

    public void setRightClickListener(View.OnClickListener rightClickListener) {
        this.rightClickListener = rightClickListener;
    }

    /**
     * Type 1 rows get the centre listener and type 2 rows the right listener; type 4 builds the
     * carousel, and every other type, including -1, uses the footer view passed to the
     * constructor.
     */
    public GoodStuffViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // The layouts are inflated without a parent, so their root layout params are dropped;
        // these params are set on every branch's view instead.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        if(viewType == 1) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_rv_item_good_stuff_text_center, null);
            view.setOnClickListener(centerClickListener);
        }else if(viewType == 2) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_rv_item_good_stuff_text_right, null);
            view.setOnClickListener(rightClickListener);
        }else if(viewType == 4) {
            // init CarouselFigureView
            this.carouselView = new CarouselFigureView(parent.getContext());
            // Casts the RecyclerView's context to BaseActivity, so the list must be hosted in a
            // BaseActivity or this throws ClassCastException.
            this.carouselView.init((BaseActivity) parent.getContext(), parent, DPIUtil.dip2px(173), true, true, DPIUtil.px2dip(10));
            view = this.carouselView;
            lp.leftMargin = DPIUtil.getWidthByDesignValue720(10);
            lp.rightMargin = DPIUtil.getWidthByDesignValue720(10);
        }else {
            view = footerView;
            lp.topMargin = DPIUtil.dip2px(20);
        }
        view.setLayoutParams(lp);
        return new GoodStuffViewHolder(view, viewType);
    }

    /**
     * View types: 4 carousel, 3 footer, 2 nice goods, 1 subject, -1 unknown.
     */
    @Override
    public int getItemViewType(int position) {
        // Checks run in order, so with a subject list position 0 is always the carousel even if it
        // is also the last row; for 3 items and a subject list, positions are 0 carousel, 1 to 3
        // data, 4 footer.
        return position == 0 && hasSubjectList() ? 4 :
                position == getItemCount() - 1 ? 3 :
                "niceGoods".equals(items.get(toDataIndex(position)).modelType) ? 2 :
                "subject".equals(items.get(toDataIndex(position)).modelType) ? 1 : -1;
    }

    /**
     * Carousel rows only get an image adapter listener and footer rows get no data; every other
     * row stores its item as the view tag and fills the fields for its type.
     */
    public void bindItemViewHolder(GoodStuffViewHolder holder, int position) {
        if(4 == holder.getItemViewType()) {
            ((CarouselFigureView)holder.itemView).setCarouseFigureImageAdapterListener(new CarouselImageAdapterListener(this, holder));
        }else if(3 == holder.getItemViewType()) {
        }else {
            BaseItem item = items.get(toDataIndex(position));
            // Gives each item a 1-based data position either way: with the carousel, adapter
            // position 1 holds data index 0 and gets 1; without it, position 0 holds index 0 and
            // also gets 1.
            item.position = hasSubjectList() ? position : position + 1;
            holder.itemView.setTag(item);
            if (1 == holder.getItemViewType()) {
                ArticleItem channel = (ArticleItem) items.get(toDataIndex(position));
                LikeCountFormatter.setLikeCountText(holder.centerLikeCount, channel.likeNum);
                holder.centerSubtitle.setText(channel.subTitle);
                holder.centerTitle.setText(channel.mainTitle);
                JDImageUtils.displayImage(channel.picUrl, holder.centerImage);
            } else if (2 == holder.getItemViewType()) {
                ProductItem productInfo = (ProductItem) items.get(toDataIndex(position));
                holder.rightDescribe.setText(productInfo.recommendReason);
                LikeCountFormatter.setLikeCountText(holder.rightPraise, productInfo.likeNum);
                holder.rightTitle.setText(productInfo.recommendTheme);
                JDImageUtils.displayImage(productInfo.goodsPic, holder.rightImage);
                holder.rightLikeIcon.setImageResource(productInfo.hasLiked == 1 ?
                        R.drawable.good_stuff_liked : R.drawable.good_stuff_dislike);
                // The like container carries the current liked flag (1 means liked) as its tag,
                // alongside the matching icon.
                holder.rightLikeContainer.setTag(productInfo.hasLiked);
                holder.rightLikeContainer.setOnClickListener(new SeeMoreClickListener(this, position));
                // Records an exposure entry keyed as id@srv@trackingParam each time the row is
                // bound; if setTrackingParam was never called the last part is the text null.
                FaxianTracker.getInstance().addExposureData("com.weltetia.app.mall.goodstuff.view.activity.GoodStuffActivity", productInfo.id + "@" + productInfo.srv + "@" + trackingParam);
            }
        }
    }

    @Override
    public void onBindViewHolder(GoodStuffViewHolder holder, int position) {
        bindItemViewHolder(holder, position);
    }

    @Override
    public GoodStuffViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public void onPause() {
        if (carouselView != null) {
            carouselView.onPause();
        }
    }

    public void onResume() {
        if (carouselView != null) {
            carouselView.onResume();
        }
    }

    /**
     * Looks up only the child views for its own type, so the centre fields are null in type 2
     * holders and the reverse, and both sets are null for carousel and footer rows.
     */
    class GoodStuffViewHolder extends RecyclerView.ViewHolder {

        private TextView centerLikeCount, centerSubtitle, centerTitle;
        private SimpleDraweeView centerImage;

        private TextView rightPraise, rightDescribe, rightTitle;
        private SimpleDraweeView rightImage;
        private View rightLikeContainer;
        private ImageView rightLikeIcon;
        public GoodStuffViewHolder(View itemView, int viewType) {
            super(itemView);
            if(1 == viewType) {
                centerSubtitle = (TextView) itemView.findViewById(R.id.tv_good_stuff_text_center_subtitle);
                centerTitle = (TextView) itemView.findViewById(R.id.tv_good_stuff_text_center_title);
                centerLikeCount = (TextView) itemView.findViewById(R.id.tv_good_stuff_text_center_like);
                centerImage = (SimpleDraweeView) itemView.findViewById(R.id.iv_good_stuff_text_center);
            } else if(2 == viewType) {
                rightTitle = (TextView) itemView.findViewById(R.id.tv_good_stuff_text_right_title);
                rightImage = (SimpleDraweeView) itemView.findViewById(R.id.iv_good_stuff_text_right);
                rightDescribe = (TextView) itemView.findViewById(R.id.tv_good_stuff_text_right_describe);
                rightPraise = (TextView) itemView.findViewById(R.id.tv_good_stuff_text_right_saygood);
                rightLikeIcon = (ImageView) itemView.findViewById(R.id.iv_good_stuff_text_right_like);
                rightLikeContainer = itemView.findViewById(R.id.ll_good_stuff_text_right_like);
            }
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the footer, plus one more for the carousel when the subject list is
        // non-empty; an empty item list still yields the footer row.
        return hasSubjectList() ? items.size() + 2 : items.size() + 1;
    }

    public void setSubjectList(ArrayList<JumpItem> subjectList) {
        this.subjectList = subjectList;
    }

    private boolean hasSubjectList(){
        return subjectList != null && subjectList.size() > 0;
    }

    /**
     * 当传进来的position转化为data数组对应的位置
     * */
    final int toDataIndex(int position) {
        return hasSubjectList() ? position - 1 : position;
    }

    public void setTrackingParam(String trackingParam) {
        this.trackingParam = trackingParam;
    }
}
