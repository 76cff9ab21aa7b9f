/*
 * Turns a channel's mixed list of article and product items into RecyclerView rows, with an
 * optional carousel row first and a shared footer row always last. getItemViewType picks each
 * row's type from its position and the item's modelType, onCreateViewHolder builds the matching
 * view, and onBindViewHolder fills it. toDataPosition shifts adapter positions by one while
 * carouselGoods is non-empty, so all three methods depend on the same hasCarousel answer. The
 * carousel view built here is kept so the host can forward onPause and onResume to it.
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
import com.weltetia.app.mall.faxianV2.common.utils.ClickParamCache;
import com.weltetia.app.mall.goodstuff.model.entity.ArticleItem;
import com.weltetia.app.mall.goodstuff.model.entity.BaseItem;
import com.weltetia.app.mall.goodstuff.model.entity.JumpItem;
import com.weltetia.app.mall.goodstuff.model.entity.ProductItem;
import com.weltetia.app.mall.goodstuff.model.entity.TypedItem;
import com.weltetia.app.mall.goodstuff.model.utils.LikeCountFormatter;
import com.weltetia.app.mall.goodstuff.view.activity.GoodStuffActivity;
import com.weltetia.app.mall.utils.ui.view.CarouselFigureView;
import com.weltetia.app.mall.utils.ui.view.ChannelFooterView;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;

public class AdapterForContentList extends RecyclerView.Adapter<AdapterForContentList.ContentViewHolder> {
    final BaseActivity activity;
    final ArrayList<BaseItem> items;
    private View.OnClickListener centerItemClickListener;
    private View.OnClickListener rightItemClickListener;
    final TypedItem channel;
    ArrayList<JumpItem> carouselGoods;
    private final ChannelFooterView footerView;
    /**
     * Holds the last carousel view built for type 4, so onPause and onResume reach only that one;
     * it stays null until such a row is created.
     */
    private CarouselFigureView carouselView;

    public AdapterForContentList(BaseActivity activity,final ArrayList<BaseItem> items,ChannelFooterView footerView,TypedItem channel,ArrayList<JumpItem> carouselGoods) {
        this.activity = activity;
        this.items = items;
        this.footerView = footerView;
        this.channel = channel;
        this.carouselGoods = carouselGoods;
    }

    /**
     * Read only in onCreateViewHolder, so it must be set before rows of type 1 are first created;
     * views already built keep the listener they got.
     */
    public void setCenterItemClickListener(View.OnClickListener listener){
        centerItemClickListener = listener;
    }

    /**
     * The same timing rule applies here, for rows of type 2.
     */
    public void setRightItemClickListener(View.OnClickListener listener){
        rightItemClickListener = listener;
    }
    @Override
    public ContentViewHolder onCreateViewHolder(ViewGroup parent,int viewType){
        View view;
        // Inflating with a null parent drops the layout's own root params, so every row gets these
        // explicit full-width, wrap-height params instead.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.WRAP_CONTENT);
        if(1 == viewType){
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_rv_item_good_stuff_text_center,null);
            view.setOnClickListener(centerItemClickListener);
        }else if(2 == viewType ){
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_rv_item_good_stuff_text_right,null);
            view.setOnClickListener(rightItemClickListener);
        }else if(4 == viewType){
            carouselView = new CarouselFigureView(parent.getContext());
            carouselView.init((BaseActivity)(parent.getContext()), parent, DPIUtil.dip2px(173), true, true, DPIUtil.px2dip(10));
            view = carouselView;
            ((FrameLayout.LayoutParams)params).leftMargin = DPIUtil.getWidthByDesignValue720(10);
            ((FrameLayout.LayoutParams)params).rightMargin = DPIUtil.getWidthByDesignValue720(10);
        }else{
            // Every type other than 1, 2 and 4 lands here, including the footer's type 3, and
            // reuses the single footerView passed in.
            view = footerView;
            params.topMargin = DPIUtil.dip2px(20);
        }
        view.setLayoutParams(params);
        return new ContentViewHolder(view,viewType);
    }

    @Override
    public int getItemViewType(int position) {
        // Types are 4 for the carousel at position 0, 3 for the last position, 2 for "niceGoods"
        // items, 1 for "subject" items and -1 for anything else. With a carousel and five items
        // the count is 7: position 0 gives 4, position 6 gives 3, and position 3 reads
        // items.get(2). The footer check runs before any items lookup, so the extra last position
        // never indexes past the list.
        return (position == 0 && hasCarousel())?4:(position == getItemCount()-1)?3:"niceGoods".equals(items.get(toDataPosition(position)).modelType)?2:"subject".equals(items.get(toDataPosition(position)).modelType)?1:-1;

    }
    @Override
    public void onBindViewHolder(ContentViewHolder holder, int position){
        if(4 == holder.getItemViewType()){
            ((CarouselFigureView)(holder.itemView)).setCarouseFigureImageAdapterListener(new BannerImageListener(this, holder));
            return;
        }else if(3 == holder.getItemViewType()){
            return;
        }
        BaseItem item = items.get(toDataPosition(position));
        // Stores the data index, the same value toDataPosition gives, so anything reading the tag
        // sees the item's place in items rather than in the adapter.
        item.position = hasCarousel()?position-1:position;
        holder.itemView.setTag(item);

        if( 1 == holder.getItemViewType()){
            // The cast relies on getItemViewType having matched "subject", so a "subject" item
            // must be an ArticleItem, just as a "niceGoods" item must be a ProductItem below.
            ArticleItem articleItem = (ArticleItem)items.get(toDataPosition(position));
            LikeCountFormatter.setLikeCountText(holder.centerLikeCount,articleItem.likeNum);
            holder.centerSubtitle.setText(articleItem.subTitle);
            holder.centerTitle.setText(articleItem.mainTitle);
            JDImageUtils.displayImage(articleItem.picUrl,holder.centerImage);
        }else if(2 == holder.getItemViewType()){
            ProductItem productItem = (ProductItem)items.get(toDataPosition(position));
            holder.rightDescribe.setText(productItem.recommendReason);
            LikeCountFormatter.setLikeCountText(holder.rightPraiseCount,productItem.likeNum);
            holder.rightTitle.setText(productItem.recommendTheme);
            JDImageUtils.displayImage(productItem.goodsPic,holder.rightImage);
            holder.rightLikeIcon.setImageResource(productItem.hasLiked == 1?R.drawable.good_stuff_liked:R.drawable.good_stuff_dislike);
            holder.rightLikeLayout.setTag(productItem.hasLiked);
            // A new listener is built on every bind with the current adapter position, so a
            // recycled view points at the row it now shows.
            holder.rightLikeLayout.setOnClickListener(new LikeClickListener(this, position));
            ClickParamCache.getInstance().addParam(GoodStuffActivity.class.getName() + "=" + channel.name, productItem.id + "@" + productItem.srv);

        }
    }

    public void onPause(){
        if(carouselView != null){
            carouselView.onPause();
        }
    }
    public void onResume(){
        if(carouselView != null){
            carouselView.onResume();
        }
    }

    /**
     * Changing this flips hasCarousel, which shifts every position and the item count by one. The
     * adapter does not notify itself, so the caller must refresh the list afterwards.
     */
    public void setCarouselGoods(final ArrayList<JumpItem> carouselGoods) {
        this.carouselGoods = carouselGoods;
    }

    private boolean hasCarousel(){
        return carouselGoods != null && carouselGoods.size() > 0;
    }

    final int toDataPosition(int position){
        return hasCarousel()?position-1:position;
    }
    @Override
    public int getItemCount() {
        // One extra row is added for the footer and one more when a carousel is shown, so an empty
        // items list still yields the footer row.
        return hasCarousel()?items.size()+2:items.size()+1;
    }

    /**
     * Each holder looks up only the views of its own type, and the fields of the other type stay
     * null, so binding must follow getItemViewType.
     */
    class ContentViewHolder extends RecyclerView.ViewHolder{

        private TextView centerSubtitle;
        private TextView centerTitle;
        private TextView centerLikeCount;
        private SimpleDraweeView centerImage;
        private TextView rightTitle;
        private SimpleDraweeView rightImage;
        private TextView rightDescribe;
        private TextView rightPraiseCount;
        private ImageView rightLikeIcon;
        private View rightLikeLayout;
        public ContentViewHolder(View itemView,int viewType) {
            super(itemView);
            if(1 == viewType){
                //parse center item
                centerSubtitle = (TextView)itemView.findViewById(R.id.tv_good_stuff_text_center_subtitle);
                centerTitle =  (TextView)itemView.findViewById(R.id.tv_good_stuff_text_center_title);
                centerLikeCount =  (TextView)itemView.findViewById(R.id.tv_good_stuff_text_center_like);
                centerImage = (SimpleDraweeView)itemView.findViewById(R.id.iv_good_stuff_text_center);
            }else if(2 == viewType){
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
