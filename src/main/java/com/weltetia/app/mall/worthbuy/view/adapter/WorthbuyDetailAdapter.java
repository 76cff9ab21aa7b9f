/*
 * Lays out a product detail list in a RecyclerView. Each entity's getType code maps to a view
 * type, and the matching holder is created and then bound with the entity and the srv value. An
 * optional footer view is appended as one extra last row. Similar-product entities are numbered
 * from 1 in the order they are first bound, and setData restarts that numbering. Codes without a
 * mapping render as an empty view.
 */
package com.weltetia.app.mall.worthbuy.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.personel.home.viewholder.SimpleViewHolder;
import com.weltetia.app.mall.worthbuy.model.entity.AuthorDetailEntity;
import com.weltetia.app.mall.worthbuy.model.entity.IWBEntity;
import com.weltetia.app.mall.worthbuy.model.entity.ImgsEntity;
import com.weltetia.app.mall.worthbuy.model.entity.LabelEntity;
import com.weltetia.app.mall.worthbuy.model.entity.SimilarProEntity;
import com.weltetia.app.mall.worthbuy.view.view.LabelContainer;
import com.weltetia.app.mall.worthbuy.view.view.SimilarProductView;
import com.weltetia.app.mall.worthbuy.view.viewholder.AuthorDetailViewHolder;
import com.weltetia.app.mall.worthbuy.view.viewholder.LabelViewHolder;
import com.weltetia.app.mall.worthbuy.view.viewholder.ProductImgsViewHolder;
import com.weltetia.app.mall.worthbuy.view.viewholder.SimilarProductViewHolder;
import com.weltetia.common.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class WorthbuyDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // 列表项视图类型
    private static final int TYPE_IMGS = 11000;
    private static final int TYPE_AUTHOR = 11001;
    private static final int TYPE_SIMILAR = 11003;
    private static final int TYPE_OTHER = 11004;
    private static final int TYPE_FOOTER = 11005;
    private static final int TYPE_SIMILAR_MORE = 11006;
    private static final int TYPE_LABEL = 11007;

    // 数据实体类型
    private static final int ITEM_TYPE_IMAG = 52494340;
    /**
     * These are the codes returned by IWBEntity.getType; getItemViewType translates each into one
     * of the TYPE_ constants above.
     */
    private static final int ITEM_TYPE_SIMILAR_MORE = 52494341;
    private static final int ITEM_TYPE_SIMILAR = 52494342;
    private static final int ITEM_TYPE_LABEL = 52494354;
    private static final int ITEM_TYPE_AUTHOR = 52494356;

    private BaseActivity mActivity;
    private List<IWBEntity> mList;
    /**
     * Passed as is to the similar, image and author holders on every bind, so it should be set
     * before rows are bound.
     */
    public String srv;
    /**
     * Last number given to a similar-product entity; the next one gets this value plus one.
     */
    private int similarPosition = 0;
    /**
     * When non-null, shown as one extra row after all entities.
     */
    private View footer;

    public WorthbuyDetailAdapter(BaseActivity activity) {
        mActivity = activity;
    }

    /**
     * Replaces the contents with the entries of the given list, which must be non-null, and
     * restarts the similar-product counter. Entities that already carry a nonzero position keep
     * it, because only a position of 0 is renumbered.
     */
    public void setData(List<IWBEntity> list) {
        if (mList == null) {
            mList = new ArrayList<IWBEntity>();
        }
        mList.clear();
        similarPosition = 0;
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Goes through getItemViewType, so the footer row and out-of-range positions answer false.
     */
    public boolean isSimilarType(int pos){
        return getItemViewType(pos) == TYPE_SIMILAR;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case TYPE_LABEL:
                LabelContainer labelContainer = new LabelContainer(mActivity);
                viewHolder = new LabelViewHolder(labelContainer);
                break;
            case TYPE_SIMILAR:
                SimilarProductView simView = new SimilarProductView(mActivity);
                viewHolder = new SimilarProductViewHolder(simView);
                break;
            case TYPE_FOOTER:
                // Every footer holder wraps the same single footer view.
                viewHolder = new SimpleViewHolder(footer);
                break;
            case TYPE_IMGS:
                View imgsView = LayoutInflater.from(mActivity).inflate(R.layout.worthbuy_detail_imgs, parent, false);
                viewHolder = new ProductImgsViewHolder(imgsView);
                break;
            case TYPE_AUTHOR:
                View authorView = LayoutInflater.from(mActivity).inflate(R.layout.worthbuy_author_detail, parent, false);
                viewHolder = new AuthorDetailViewHolder(mActivity, authorView);
                break;
            case TYPE_SIMILAR_MORE:
                View simMoreView = LayoutInflater.from(mActivity).inflate(R.layout.worthbuy_similar_more, parent, false);
                viewHolder = new SimpleViewHolder(simMoreView);
                break;
            default:
                // TYPE_OTHER and any unmapped code get a blank view, which onBindViewHolder leaves
                // untouched.
                viewHolder = new SimpleViewHolder(new View(mActivity));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        int type = getItemViewType(position);
        switch (type) {
            case TYPE_LABEL:
                if (viewHolder instanceof LabelViewHolder) {
                    // Only the holder type is checked. The cast assumes that an entity reporting
                    // the label code is a LabelEntity, and likewise for the other branches.
                    LabelEntity entity = (LabelEntity) mList.get(position);
                    ((LabelViewHolder) viewHolder).bindLabel(entity);
                }
                break;
            case TYPE_SIMILAR:
                if (viewHolder instanceof SimilarProductViewHolder) {
                    SimilarProEntity spe = (SimilarProEntity) mList.get(position);
                    // Numbered on first bind only. Three similar items bound in turn get 1, 2 and
                    // 3, and rebinding the first keeps its 1.
                    if (spe.position == 0) {
                        spe.position = ++similarPosition;
                    }
                    ((SimilarProductViewHolder) viewHolder).bindEntity(spe, srv);
                }
                break;
            case TYPE_IMGS:
                if (viewHolder instanceof ProductImgsViewHolder) {
                    ImgsEntity imgsEntity = (ImgsEntity) mList.get(position);
                    ((ProductImgsViewHolder)viewHolder).bindImgs(imgsEntity, srv);
                }
                break;
            case TYPE_AUTHOR:
                if (viewHolder instanceof AuthorDetailViewHolder) {
                    AuthorDetailEntity authorEntity = (AuthorDetailEntity) mList.get(position);
                    ((AuthorDetailViewHolder)viewHolder).bind(authorEntity, srv);
                }
                break;
            case TYPE_SIMILAR_MORE:
                // This row has no entity data to bind.
                break;

        }
    }

    @Override
    public int getItemCount() {
        // For example, five entities plus a footer give six rows, with the footer at position 5. A
        // null list counts as empty.
        return (mList != null ? mList.size() : 0) + (footer == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        // Out-of-range positions fall back to the blank type before the list is read.
        if(position >= getItemCount() || position < 0){
            return TYPE_OTHER;
        }
        // Checked before the list lookup, because the footer's position has no entity behind it.
        if(position == getItemCount() - 1 && footer != null){
            return TYPE_FOOTER;
        }
        int hostType = mList.get(position).getType();
        switch (hostType) {
            case ITEM_TYPE_LABEL:
                return TYPE_LABEL;
            case ITEM_TYPE_SIMILAR:
                return TYPE_SIMILAR;
            case ITEM_TYPE_IMAG:
                return TYPE_IMGS;
            case ITEM_TYPE_AUTHOR:
                return TYPE_AUTHOR;
            case ITEM_TYPE_SIMILAR_MORE:
                return TYPE_SIMILAR_MORE;
            default:
                return TYPE_OTHER;
        }
    }

    /**
     * Changes the row count and the last row's type from the next layout on; no change is
     * signalled here.
     */
    public void setFooter(View view){
        footer = view;
    }
}
