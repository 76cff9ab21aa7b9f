/*
 * Feeds the author page list, mapping each entry of mList to one of three row kinds by its runtime
 * class: ArticleEntity, AuthorGoodEntity or AuthorInventoryEntity. getItemViewType picks the kind,
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder hands the
 * entity to that holder. One extra view, set through setHeaderView, is shown as type 0 at a
 * position past the end of mList that is also the last adapter position.
 */
package com.weltetia.app.mall.faxianV2.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxianV2.model.entity.ArticleEntity;
import com.weltetia.app.mall.faxianV2.model.entity.author.AuthorGoodEntity;
import com.weltetia.app.mall.faxianV2.model.entity.author.AuthorInventoryEntity;
import com.weltetia.app.mall.faxianV2.model.entity.author.IAuthorEntity;
import com.weltetia.app.mall.faxianV2.view.viewholder.author.ArticleItemViewHolder;
import com.weltetia.app.mall.faxianV2.view.viewholder.author.GoodsItemViewHolder;
import com.weltetia.app.mall.faxianV2.view.viewholder.author.InventoryItemViewHolder;
import com.weltetia.app.mall.faxianV2.view.widget.BaseRecyclerViewAdapter;
import com.weltetia.common.utils.ImageUtil;

/**
 * 作者页面 ==> recyclerview
 */
public class AuthorArticlesAdapter extends BaseRecyclerViewAdapter {
    final String TAG = AuthorArticlesAdapter.class.getSimpleName();
    /**
     * View type codes shared by the three methods below; 0 is the extra view and -1 any unmatched
     * position.
     */
    private final int TYPE_ARTICLE = 1;//作者的画报
    private final int TYPE_INVENTORY = 3;//作者的清单
    private final int TYPE_GOODS = 2;//作者的好货

    public AuthorArticlesAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View currentView = null;
        // Goods rows reuse the article layout with a different holder. Type 0 wraps the existing
        // headerView instead of inflating a layout.
        switch (viewType) {
            case TYPE_ARTICLE:
                currentView = ImageUtil.inflate(R.layout.fx_item_article, null);
                viewHolder = new ArticleItemViewHolder(currentView);
                break;
            case TYPE_INVENTORY:
                currentView = ImageUtil.inflate(R.layout.layout_inventory_list_item, null);
                viewHolder = new InventoryItemViewHolder(currentView);
                break;
            case TYPE_GOODS:
                currentView = ImageUtil.inflate(R.layout.fx_item_article, null);
                viewHolder = new GoodsItemViewHolder(currentView);
                break;
            case 0:
                viewHolder= new SimpleViewHolder(headerView);
                break;
            default:
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Recomputes the type from the position, then checks both the holder class and the entity
        // class before casting, so a mismatched pair is skipped instead of throwing. Type 0 gets
        // no binding.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case TYPE_ARTICLE:
                if (holder instanceof ArticleItemViewHolder && mList.get(position) instanceof ArticleEntity) {
                    ArticleEntity entity = (ArticleEntity)mList.get(position);
                    ((ArticleItemViewHolder) holder).bindArticle(entity);
                }
                break;
            case TYPE_INVENTORY:
                if (holder instanceof InventoryItemViewHolder && mList.get(position) instanceof AuthorInventoryEntity) {
                    AuthorInventoryEntity entity = (AuthorInventoryEntity) mList.get(position);
                    ((InventoryItemViewHolder) holder).bindEntity(entity);
                }
                break;
            case TYPE_GOODS:
                if (holder instanceof GoodsItemViewHolder && mList.get(position) instanceof AuthorGoodEntity) {
                    AuthorGoodEntity entity = (AuthorGoodEntity) mList.get(position);
                    ((GoodsItemViewHolder) holder).bindGoods(entity);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only positions inside mList are read as entities. Each must be an IAuthorEntity or the
        // cast throws ClassCastException, and an entity of any other class falls through to -1.
        if (position<mList.size()) {
            IAuthorEntity entity = (IAuthorEntity) mList.get(position);
            if (entity instanceof ArticleEntity) {
                return TYPE_ARTICLE;
            }
            else if (entity instanceof AuthorGoodEntity) {
                return TYPE_GOODS;
            }
            else if (entity instanceof AuthorInventoryEntity) {
                return TYPE_INVENTORY;
            }
        } else if (position == getItemCount() - 1 && headerView != null) {//index越界
            return 0;
        }

        return -1;
    }
}
