/*
 * Feeds a RecyclerView from a list of floor entities, taking each row's view type from the
 * entity's floor type. Type 1543 rows get a product card holder built with the shared click
 * listener. Every other type gets a zero-size placeholder, so it takes no space. At bind time the
 * entity at the position is handed to its holder, after product entities have been told whether
 * they sit in the last row.
 */
package com.weltetia.app.mall.faxianV2.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxianV2.model.entity.article.ArticleProductEntity;
import com.weltetia.app.mall.faxianV2.model.entity.article.IFloorEntity;
import com.weltetia.app.mall.faxianV2.view.viewholder.article.ArticleBaseHolder;
import com.weltetia.app.mall.faxianV2.view.viewholder.article.ArticleProductHolder;
import com.weltetia.app.mall.faxianV2.view.viewholder.article.EmptyHolder;

import java.util.ArrayList;
import java.util.List;

public class ArticleGoodsAdapter extends RecyclerView.Adapter<ArticleBaseHolder>{

    private String page_param = "";


    /**
     * 布局视图
     */
    private LayoutInflater mLayoutInflater;
    private Context context;

    /**
     * 用来绑定的数据
     */
    private List<IFloorEntity> floorEntities;

    /**
     * 各种点击事件
     */

    private View.OnClickListener clickListener;




    public ArticleGoodsAdapter(Context context) {
        this(context, null);
    }

    public ArticleGoodsAdapter(Context context, List<IFloorEntity> floorEntities) {
        this.context = context;
        mLayoutInflater = LayoutInflater.from(context);
        // A null list becomes a new empty one; a non-null list is kept by reference, so later
        // changes the caller makes to it change the adapter's data.
        if (null == floorEntities) {
            this.floorEntities = new ArrayList<>();
        } else {
            this.floorEntities = floorEntities;
        }
    }

    public void setFloorEntities(List<IFloorEntity> floors) {
        // Replaces the list reference, without copying it, and redraws every row.
        floorEntities = floors;
        notifyDataSetChanged();
    }

    @Override
    public ArticleBaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(ArticleBaseHolder holder, int position) {
        bindHolder(holder,position);
    }

    @Override
    public int getItemCount() {
        return floorEntities.size();
    }

    @Override
    public int getItemViewType(int position) {
        return floorEntities.get(position).getFloorType();
    }

    public ArticleBaseHolder createHolder(ViewGroup parent, int viewType) {

        ArticleBaseHolder holder;

        switch (viewType) {
            case 1543:
                View productView = mLayoutInflater.inflate(R.layout.discover_article_product_card,parent,false);
                holder = new ArticleProductHolder(productView,page_param,clickListener);
                break;
            default:
                // Unknown floor types still need a holder, so a bare View with 0 by 0 layout
                // params is used; the row exists but shows nothing.
                View nullView = new View(context);
                RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(0, 0);
                nullView.setLayoutParams(lp);
                holder = new EmptyHolder(nullView,page_param);
                break;
        }

        return holder;
    }

    public void bindHolder(ArticleBaseHolder baseholder, int position) {
        if (position < getItemCount()) {
            IFloorEntity data = floorEntities.get(position);
            // Flags the last product before bindData runs, so the holder sees the current value:
            // with three floors, position 2 gets isLastItem true and positions 0 and 1 get false.
            if (data instanceof ArticleProductEntity){
                ((ArticleProductEntity)data).isLastItem = (position==getItemCount()-1);
            }

            baseholder.bindData(data);
        }
    }

    /**
     * Holders read the listener only when they are created, so set it before the list is shown;
     * holders built earlier keep the listener they were given.
     */
    public void setClickListener(View.OnClickListener clickListener){
        this.clickListener=clickListener;
    }
}
