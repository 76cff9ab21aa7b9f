/*
 * Shows a list of liked products as RecyclerView rows followed by one footer row. The row count is
 * always the product count plus one. getItemViewType and onBindViewHolder both treat the index
 * equal to the list size as the footer and every lower index as the product at that same index,
 * with no offset. The item click listener is attached when a product view is created, so
 * setItemClickListener must be called before rows first appear.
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
import com.weltetia.app.mall.goodstuff.model.entity.ProductItem;
import com.weltetia.app.mall.goodstuff.model.utils.LikeCountFormatter;
import com.weltetia.app.mall.utils.ui.view.ChannelFooterView;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;

public class AdapterForLikeList extends RecyclerView.Adapter<AdapterForLikeList.LikeViewHolder> {
    final BaseActivity activity;
    final ArrayList<ProductItem> likeItems;
    private View.OnClickListener onClickListener;
    private final ChannelFooterView footerView;
    public AdapterForLikeList(BaseActivity activity, final ArrayList<ProductItem> likeItems,final ChannelFooterView footerView) {
        this.activity = activity;
        this.likeItems = likeItems;
        this.footerView = footerView;
    }

    @Override
    public LikeViewHolder onCreateViewHolder(ViewGroup parent,int viewType){
        View view;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.WRAP_CONTENT);
        // Type 2 is a product row; anything else, in practice the footer's type 3, reuses the
        // single footerView with a top margin.
        if(viewType == 2){
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_rv_item_good_stuff_text_right,null);
            view.setOnClickListener(onClickListener);
        }else{
            view = footerView;
            params.topMargin = DPIUtil.dip2px(20);
        }

        view.setLayoutParams(params);
        return new LikeViewHolder(view,viewType);
    }

    @Override
    public int getItemViewType(int position) {
        // With four products, positions 0 to 3 give 2 and position 4 gives 3; an empty list gives
        // a single footer row.
        return position < likeItems.size()?2:3;
    }

    @Override
    public int getItemCount() {
        return likeItems.size()+1;
    }

    @Override
    public void onBindViewHolder(LikeViewHolder holder, int position){
        // This is the footer row: it has no product, and its holder fields are null.
        if(position == likeItems.size()){
            return;
        }
        // The tag carries the product itself for whatever click listener was attached when the
        // view was created.
        holder.itemView.setTag(likeItems.get(position));
        if(2 == holder.getItemViewType()){
            ProductItem productItem = likeItems.get(position);
            holder.rightDescribe.setText(productItem.recommendReason);
            LikeCountFormatter.setLikeCountText(holder.rightPraiseCount,productItem.likeNum);
            holder.rightTitle.setText(productItem.recommendTheme);
            JDImageUtils.displayImage(productItem.goodsPic, holder.rightImage);
            holder.rightLikeIcon.setImageResource(productItem.hasLiked == 1?R.drawable.good_stuff_liked:R.drawable.good_stuff_dislike);
            // Unlike the content list adapter, this one also sets the count's text color from
            // hasLiked, using one color when it is 1 and another otherwise.
            holder.rightPraiseCount.setTextColor(productItem.hasLiked == 1?0xFFFF7676:0xFFB3B3B3);
            holder.rightLikeLayout.setTag(productItem.hasLiked);
            // A fresh listener per bind carries the current position, so a recycled view never
            // acts on the product it showed before.
            holder.rightLikeLayout.setOnClickListener(new LikeToggleListener(this, position));
        }
    }

    public void setItemClickListener(View.OnClickListener listener){
        onClickListener = listener;
    }

    /**
     * Only type 2 holders look up their views; the footer holder keeps them null.
     */
    class LikeViewHolder extends RecyclerView.ViewHolder{

        private TextView rightTitle;
        private SimpleDraweeView rightImage;
        private TextView rightDescribe;
        private TextView rightPraiseCount;
        private ImageView rightLikeIcon;
        private View rightLikeLayout;
        public LikeViewHolder(View itemView,int viewType) {
            super(itemView);
            if(viewType ==2){
                rightTitle =  (TextView)itemView.findViewById(R.id.tv_good_stuff_text_right_title);
                rightImage =  (SimpleDraweeView)itemView.findViewById(R.id.iv_good_stuff_text_right);
                rightDescribe =  (TextView)itemView.findViewById(R.id.tv_good_stuff_text_right_describe);
                rightPraiseCount =  (TextView)itemView.findViewById(R.id.tv_good_stuff_text_right_saygood);
                rightLikeIcon =  (ImageView)itemView.findViewById(R.id.iv_good_stuff_text_right_like);
                rightLikeLayout =   itemView.findViewById(R.id.ll_good_stuff_text_right_like);
            }
        }
    }
}
