/*
 * Feeds the worth-buy home list through HeaderFooterRecyclerAdapter, whose data-item hooks here
 * take indices into mList. Pages of entities arrive through loadItems; each entity's getType code
 * picks a view type, and the matching holder is built and bound. Products, album cards and
 * inventory cards share one running counter that numbers them in the order they are first bound.
 * pendingPosition marks a product row that a later refreshPendingItem or removePendingItem call
 * redraws or drops. showFeedbackTip shows a toast at most once.
 */
package com.weltetia.app.mall.worthbuy.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.app.mall.utils.ui.HeaderFooterRecyclerAdapter;
import com.weltetia.app.mall.worthbuy.model.entity.AlbumCardEntity;
import com.weltetia.app.mall.worthbuy.model.entity.AuthorCardEntity;
import com.weltetia.app.mall.worthbuy.model.entity.AuthorEntity;
import com.weltetia.app.mall.worthbuy.model.entity.IWBEntity;
import com.weltetia.app.mall.worthbuy.model.entity.ProductEntity;
import com.weltetia.app.mall.worthbuy.view.view.BannerView;
import com.weltetia.app.mall.worthbuy.view.view.UpdatableView;
import com.weltetia.app.mall.worthbuy.view.viewholder.AlbumCardViewHolder;
import com.weltetia.app.mall.worthbuy.view.viewholder.AuthorCardViewHolder;
import com.weltetia.app.mall.worthbuy.view.viewholder.AuthorViewHolder;
import com.weltetia.app.mall.worthbuy.view.viewholder.InventoryViewHolder;
import com.weltetia.app.mall.worthbuy.view.viewholder.ProductViewHolder;
import com.weltetia.common.BaseActivity;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class WorthbuyMainAdapter extends HeaderFooterRecyclerAdapter {
    // 列表项视图类型
    private static final int TYPE_ITEM_PRODUCT = 10003;
    private static final int TYPE_ITEM_BANNER = 10004;
    private static final int TYPE_ITEM_OTHER = 10005;
    private static final int TYPE_ITEM_AUTHOR = 10006;
    private static final int TYPE_ITEM_ALBUM = 10007;
    private static final int TYPE_ITEM_AUTHOR_LIST = 10008;
    private static final int TYPE_ITEM_INVENTORY = 10009;

    // 数据实体类型
    private static final int ITEM_TYPE_PRODUCT = 52494337;
    /**
     * Codes missing from getDataItemViewType's switch render as TYPE_ITEM_OTHER.
     */
    private static final int ITEM_TYPE_BANNER = 52494338;
    private static final int ITEM_TYPE_AUTHOR = 52494339;
    private static final int ITEM_TYPE_ALBUM = 52494344;
    private static final int ITEM_TYPE_AUTHOR_CARD = 52494352;
    private static final int ITEM_TYPE_INVENTORY = 52494355;

    private BaseActivity mActivity;

    private int bannerPosition = 0;
    private int authorPosition = 0;
    /**
     * Last number given to a product, album or inventory card; reset only when page 1 loads.
     */
    private int itemPosition = 0;

    /**
     * Data index of a product row awaiting refresh or removal, or -1 when there is none. It is
     * public, so callers can set it.
     */
    public int pendingPosition = -1;


    private List<IWBEntity> mList = new ArrayList<>();

    public WorthbuyMainAdapter(BaseActivity mActivity) {
        this.mActivity = mActivity;
    }

    /**
     * Page 1 replaces the list and resets the numbering and the pending row; any other page number
     * appends. For example, 10 items for page 1 and then 10 for page 2 leave 20 rows, numbered on
     * as they are bound.
     */
    public void loadItems(List<IWBEntity> entityList, int pageNo) {
        if (1 == pageNo) {
            mList.clear();
            itemPosition = 0;
            pendingPosition = -1;
        }
        mList.addAll(entityList);

        notifyDataSetChanged();
    }

    public void refreshPendingItem() {
        // The index must still be in range and point at a ProductEntity. Otherwise nothing is
        // notified and pendingPosition keeps its value.
        if (pendingPosition >= 0
                && pendingPosition < getDataItemCount()
                && mList.size() > 0
                && mList.get(pendingPosition) instanceof ProductEntity) {
            notifyItemChanged(pendingPosition);
            pendingPosition = -1;
        }
    }

    /**
     * Runs the same checks as refreshPendingItem, then removes the entity and clears the mark.
     */
    public void removePendingItem() {
        if (pendingPosition >= 0
                && pendingPosition < getDataItemCount()
                && mList.size() > 0
                && mList.get(pendingPosition) instanceof ProductEntity) {
            mList.remove(pendingPosition);
            notifyItemRemoved(pendingPosition);
            // Rebinds every row from the removed index on. Product click listeners are built with
            // their row index, and the rows after the removed one have shifted up by one. For
            // example, removing index 2 makes the former index 3 rebind with index 2.
            notifyItemRangeChanged(pendingPosition, getItemCount() - pendingPosition);

            pendingPosition = -1;
        }
    }


    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (i) {
            case TYPE_ITEM_PRODUCT:
                View productItemView = LayoutInflater.from(mActivity).inflate(R.layout.worthbuy_product_item, viewGroup, false);
                viewHolder = new ProductViewHolder(productItemView);
                break;
            case TYPE_ITEM_BANNER:
                BannerView bannerView = new BannerView(mActivity);
                viewHolder = new SimpleViewHolder(bannerView);
                break;
            case TYPE_ITEM_OTHER:
                break;
            case TYPE_ITEM_INVENTORY:
                View inView = LayoutInflater.from(mActivity).inflate(R.layout.worthbuy_inventory_item, viewGroup, false);
                viewHolder = new InventoryViewHolder(mActivity, inView);
                break;
            case TYPE_ITEM_ALBUM:
                View albumView = LayoutInflater.from(mActivity).inflate(R.layout.worthbuy_album_card_item, viewGroup, false);
                viewHolder = new AlbumCardViewHolder(mActivity, albumView);
                break;
            case TYPE_ITEM_AUTHOR:
                View authorView = LayoutInflater.from(mActivity).inflate(R.layout.worthbuy_author, viewGroup, false);
                viewHolder = new AuthorViewHolder(mActivity, authorView);
                break;
            case TYPE_ITEM_AUTHOR_LIST:
                View listAuthorView = LayoutInflater.from(mActivity).inflate(R.layout.worthbuy_author_card, viewGroup, false);
                viewHolder = new AuthorCardViewHolder(mActivity, listAuthorView);
                break;
        }
        return viewHolder;
    }



    @Override
    public void bindItemView(RecyclerView.ViewHolder viewHolder, int i) {
        // The type is worked out again from the entity. Each branch checks both the holder and the
        // entity class before casting, and binds nothing on a mismatch.
        int type = getDataItemViewType(i);
        switch (type) {
            case TYPE_ITEM_BANNER:
                if (viewHolder instanceof SimpleViewHolder) {
                    ((SimpleViewHolder)viewHolder).update(mList.get(i));
                }
                break;
            case TYPE_ITEM_PRODUCT:
                if (viewHolder instanceof ProductViewHolder && mList.get(i) instanceof ProductEntity) {
                    ProductEntity productEntity = (ProductEntity) mList.get(i);
                    // Numbered on first bind only, from 1, and the counter is shared with album
                    // and inventory cards. A product bound first gets 1 and an album card bound
                    // next gets 2; rebinding keeps the number.
                    if (productEntity.position == 0) {
                        productEntity.position = ++itemPosition;
                    }

                    ((ProductViewHolder) viewHolder).bindProduct(productEntity);
                    ((ProductViewHolder) viewHolder).setClickListener(new ProductClickListener(this, i));
                }
                break;
            case TYPE_ITEM_ALBUM:
                if (viewHolder instanceof AlbumCardViewHolder && mList.get(i) instanceof AlbumCardEntity) {
                    AlbumCardEntity cardEntity = (AlbumCardEntity) mList.get(i);
                    if (cardEntity.pos == 0) {
                        cardEntity.pos = ++itemPosition;
                    }
                    ((AlbumCardViewHolder) viewHolder).bind(cardEntity);
                }
                break;
            case TYPE_ITEM_OTHER:
                break;
            case TYPE_ITEM_INVENTORY:
                // Inventory rows are backed by AlbumCardEntity, the same class as album rows, and
                // take numbers from the same counter.
                if (viewHolder instanceof InventoryViewHolder && mList.get(i) instanceof AlbumCardEntity) {
                    AlbumCardEntity cardEntity = (AlbumCardEntity) mList.get(i);
                    if (cardEntity.pos == 0) {
                        cardEntity.pos = ++itemPosition;
                    }
                    ((InventoryViewHolder) viewHolder).bindAlbumCard(cardEntity);
                    ((InventoryViewHolder) viewHolder).setExternalClickListener(new InventoryClickListener(this));
                }
                break;
            case TYPE_ITEM_AUTHOR:
                if (viewHolder instanceof AuthorViewHolder && mList.get(i) instanceof AuthorEntity) {
                    AuthorEntity authorEntity = (AuthorEntity) mList.get(i);
                    ((AuthorViewHolder) viewHolder).bindAuthor(authorEntity);
                }
                break;
            case TYPE_ITEM_AUTHOR_LIST:
                if (viewHolder instanceof AuthorCardViewHolder && mList.get(i) instanceof AuthorCardEntity) {
                    AuthorCardEntity authorCardEntity = (AuthorCardEntity) mList.get(i);
                    ((AuthorCardViewHolder) viewHolder).bind(authorCardEntity);
                }
                break;
        }
    }

    /**
     * 获取每个条目对应的类型
     */
    @Override
    public int getDataItemViewType(int i) {
        // Indices outside mList map to TYPE_ITEM_OTHER before the list is read.
        if (i < mList.size() && i >= 0) {
            int hostType = mList.get(i).getType();
            switch (hostType) {
                case ITEM_TYPE_BANNER:
                    return TYPE_ITEM_BANNER;
                case ITEM_TYPE_ALBUM:
                    return TYPE_ITEM_ALBUM;
                case ITEM_TYPE_AUTHOR:
                    return TYPE_ITEM_AUTHOR;
                case ITEM_TYPE_PRODUCT:
                    return TYPE_ITEM_PRODUCT;
                case ITEM_TYPE_AUTHOR_CARD:
                    return TYPE_ITEM_AUTHOR_LIST;
                case ITEM_TYPE_INVENTORY:
                    return TYPE_ITEM_INVENTORY;
                default:
                    return TYPE_ITEM_OTHER;
            }
        } else {
            return TYPE_ITEM_OTHER;
        }
    }

    /**
     * Inner class, so each instance holds a reference to this adapter. When the wrapped view
     * implements UpdatableView, initView runs once as the holder is created and update receives
     * each bound entity. Other views are held without any calls.
     */
    public class SimpleViewHolder extends RecyclerView.ViewHolder {
        public SimpleViewHolder(View itemView) {
            super(itemView);

            if (itemView instanceof UpdatableView) {
                ((UpdatableView)itemView).initView();
            }
        }

        private void update(IWBEntity entity) {
            if (itemView instanceof UpdatableView) {
                ((UpdatableView)itemView).update(entity);
            }
        }
    }

    @Override
    public int getDataItemCount() {
        // Counts entities only; any header or footer rows are left to the base class.
        return mList == null ? 0 : mList.size();
    }


    /**
     * Shows the toast at most once. The preference defaults to true and is set to false with a
     * synchronous commit before the toast appears, so later calls find it false. While the
     * activity is finishing, nothing happens and the flag stays true for a later call.
     */
    public void showFeedbackTip() {
        if (CommonUtil.getJdSharedPreferences().getBoolean("worthbuy_feedback_tip", true)) {
            if (!mActivity.isFinishing()) {
                CommonUtil.getJdSharedPreferences().edit().putBoolean("worthbuy_feedback_tip", false).commit();

                // The toast says that fewer products of this kind will be recommended.
                ToastUtils.longToast("将减少该类商品的推荐");
            }
        }
    }
}
