/*
 * Adapter that shows a list of comment floor entities and can add one footer row at the end.
 * getItemViewType returns each entity's floor type, or 1551 for the footer slot. createHolder
 * turns that type into a header, comment or footer holder, and bindItem passes the matching entity
 * to it. The footer View must be set before the list is shown, because getItemCount,
 * getItemViewType and createHolder all read it.
 */
package com.weltetia.app.mall.faxianV2.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxianV2.model.entity.article.IFloorEntity;
import com.weltetia.app.mall.faxianV2.view.viewholder.article.BaseCommentViewHolder;
import com.weltetia.app.mall.faxianV2.view.viewholder.comment.CommentViewHolder;
import com.weltetia.app.mall.faxianV2.view.viewholder.comment.CommentsHeadersViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private CommentViewHolder.ItemActionListener clickListener;
    private List<IFloorEntity> entities;
    private View footerView;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindItem((BaseCommentViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }


    /**
     * Creates the entity list here, so entities is never null in the other methods.
     */
    public CommentAdapter(Context context) {
        entities = new ArrayList<>();
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    public void setClickListener(CommentViewHolder.ItemActionListener listener) {
        this.clickListener = listener;
    }

    /**
     * Replaces the contents; the refresh happens through addList's notifyDataSetChanged.
     */
    public void setList(List<IFloorEntity> list) {
        if (entities != null) {
            this.entities.clear();
        }
        addList(list);
    }

    public void addList(List<IFloorEntity> list) {
        this.entities.addAll(list);
        notifyDataSetChanged();
    }

    public List<IFloorEntity> getList() {
        return this.entities;
    }

    /**
     * Types 1568 and 1570 share a holder built on a plain TextView, and 1547 inflates the comment
     * item layout with the click listener set at this moment. Any other type returns null.
     */
    public BaseCommentViewHolder createHolder(ViewGroup parent, int viewType) {
        BaseCommentViewHolder holder = null;
        View root = null;
        switch (viewType) {
            case 1568:
            case 1570:
                holder = new CommentsHeadersViewHolder(new TextView(mContext));
                break;
            case 1547:
                root = mLayoutInflater.inflate(
                        R.layout.discovery_comment_item,
                        parent, false);
                holder = new CommentViewHolder(root, this.clickListener);
                break;
            case 1551:
                holder = new FooterViewHolder(footerView);
                break;
        }
        return holder;
    }

    public void bindItem(BaseCommentViewHolder holder, int position) {
        // Positions at or past entities.size() are the footer slot, which is bound with null.
        if (position < getItemCount()) {
            if (position < entities.size()) {
                holder.bind(entities.get(position));
            } else {
                holder.bind(null);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // For example, with 3 entities and a footer the count is 4, so position 3 gives 1551 and
        // positions 0 to 2 use their entity's type.
        if (position == this.getItemCount()-1 && footerView != null) {
            return 1551;
        }
        IFloorEntity item = entities.get(position);
        return item.getFloorType();
    }

    @Override
    public int getItemCount() {
        // Adds one slot only when a footer View has been set.
        return (this.entities == null ? 0 : this.entities.size()) + (this.footerView != null ? 1 : 0);
    }

    public void setFooterView(View footerView) {
        this.footerView = footerView;
    }

    /**
     * Wraps the supplied footer View; bind does nothing because the footer carries no entity.
     */
    class FooterViewHolder extends BaseCommentViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(IFloorEntity entity) {

        }
    }
}
