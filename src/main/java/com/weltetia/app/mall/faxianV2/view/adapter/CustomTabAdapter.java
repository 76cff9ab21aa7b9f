/*
 * Renders one tab card per banner, reading the list from a provider each time it is needed, so the
 * adapter holds no copy and its count follows whatever the provider returns. Each card shows the
 * banner title, slogan and rounded image, and banners with a positive customIndex also get a
 * numbered badge. Taps reach the click listener as the banner's current index in the provider
 * list. The customIndex numbers live on the banner objects themselves and are renumbered in place
 * by shiftCustomIndexes.
 */
package com.weltetia.app.mall.faxianV2.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxianV2.mvp.presenter.ExpressNewsPresenter;
import com.weltetia.app.mall.faxianV2.model.entity.FaxianEntity;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.app.util.image.display.JDRoundedBitmapDisplayer;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.utils.FontsUtil;

public class CustomTabAdapter extends RecyclerView.Adapter<CustomTabAdapter.TabViewHolder>{

    /**
     * Starts at 0 and is set back to 0 by resetIndex; read through getSelectedIndex.
     */
    int selectedIndex;
    OnItemClickListener itemClickListener;

    class TabViewHolder extends RecyclerView.ViewHolder{

        RelativeLayout itemLayout;
        SimpleDraweeView itemImage;
        SimpleDraweeView maskImage;
        SimpleDraweeView indexImage;
        TextView indexText;
        TextView nameText;
        TextView sloganText;

        public TabViewHolder(View itemView) {
            super(itemView);
            itemLayout = (RelativeLayout)itemView.findViewById(R.id.rl_custom_tab_item);
            itemImage = (SimpleDraweeView)itemView.findViewById(R.id.item_img);
            maskImage = (SimpleDraweeView)itemView.findViewById(R.id.item_mask);
            indexImage = (SimpleDraweeView)itemView.findViewById(R.id.item_index);
            indexText = (TextView)itemView.findViewById(R.id.tv_index);
            nameText = (TextView)itemView.findViewById(R.id.tv_tab_name);
            sloganText = (TextView)itemView.findViewById(R.id.tv_tab_slogan);

            FontsUtil.changeTextFont(sloganText, 4098);
        }
    }

    private ExpressNewsPresenter.BannerListProvider bannerSource;

    public interface OnItemClickListener{
        public void onItemClick(int position);
    }
    private Context mContext;

    public CustomTabAdapter(Context context){
        mContext = context;
    }

    public void setBannerSource(ExpressNewsPresenter.BannerListProvider source){
        bannerSource = source;
    }
    public void setItemClickListener(OnItemClickListener listener){
        itemClickListener = listener;
    }
    public void resetIndex(){
        // Passing zero selects the branch of shiftCustomIndexes that clears every banner's
        // customIndex, so all badges disappear on the next bind.
        selectedIndex = 0;
        shiftCustomIndexes(0);
    }
    public int getSelectedIndex(){
        return selectedIndex;
    }

    /**
     * With an argument of 0 or less, every customIndex is set to 0. Otherwise only numbers above
     * the argument drop by one: indexes 1, 2, 3 with argument 2 become 1, 2, 2, closing the gap
     * above that number while the banner holding it keeps its value. No rows are refreshed here.
     */
    public void shiftCustomIndexes(int selectedCustomIndex){
        if(bannerSource!=null&&bannerSource.getBannerList()!=null){
            for(FaxianEntity.Banner banner:bannerSource.getBannerList()){
                if(selectedCustomIndex<=0){
                    banner.customIndex = 0;
                }else {
                    if (banner.customIndex > selectedCustomIndex) {
                        banner.customIndex--;
                    }
                }
            }
        }
    }

    @Override
    public TabViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.layout_custom_tab_item,parent,false);
        TabViewHolder holder = new TabViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(TabViewHolder holder, final int position) {
        // The bounds check skips binding when the provider list is shorter than the position,
        // which leaves the recycled views as they were.
        if(bannerSource!=null&&bannerSource.getBannerList()!=null&&
                bannerSource.getBannerList().size()>position){
            final FaxianEntity.Banner banner = bannerSource.getBannerList().get(position);
            holder.nameText.setText(banner.title);
            holder.sloganText.setText(banner.slogan);
            holder.itemImage.setAspectRatio(0.95f);
            holder.maskImage.setAspectRatio(0.95f);
            // Corners are rounded by 5 dp, converted to pixels for the device density.
            JDImageUtils.displayImage(banner.sloganImg, holder.itemImage, new JDDisplayImageOptions().displayer(new JDRoundedBitmapDisplayer(DPIUtil.dip2px(5f))));
            // A customIndex of 0 or below means no badge and hides the index text; a value of 3
            // shows "3" over the badge image.
            if(banner.customIndex>0){
                holder.indexImage.setImageResource(R.drawable.custom_tab_item_index);
                holder.indexText.setText(banner.customIndex+"");
                holder.indexText.setVisibility(View.VISIBLE);
            }else{
                holder.indexImage.setImageResource(-1);
                holder.indexText.setVisibility(View.GONE);
            }
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(itemClickListener!=null&&bannerSource!=null&&bannerSource.getBannerList()!=null){
                        // indexOf finds the banner again at tap time, so the index follows list
                        // changes made after binding and is -1 if the banner is no longer in the
                        // list.
                        itemClickListener.onItemClick(bannerSource.getBannerList().indexOf(banner));
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        if(bannerSource==null||bannerSource.getBannerList()==null){
            return 0;
        }
        return bannerSource.getBannerList().size();
    }
}
