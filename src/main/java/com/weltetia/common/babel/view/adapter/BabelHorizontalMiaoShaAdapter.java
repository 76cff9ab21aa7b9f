/*
 * Horizontal RecyclerView adapter for product items, inflating babel_horizontal_miaosha_item for
 * each and binding it through ProductHorizontalViewHolder. setData replaces the contents of the
 * adapter's own list and stores a status value that every bind passes to the product, cart-state
 * and cart-click binders. Each bind also sets the item's margins by position and posts that
 * product's exposure event, while reportExpo posts a floor-level event from the ids given to
 * setExpoInfo.
 */
package com.weltetia.common.babel.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weltetia.app.mall.R;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.babel.common.helper.ExpoEvent;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.common.utils.HeaderFooterRecyclerAdapter;
import com.weltetia.common.babel.common.utils.LayoutUtils;
import com.weltetia.common.babel.model.entity.ProductEntity;
import com.weltetia.common.babel.view.viewholder.ProductHorizontalViewHolder;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class BabelHorizontalMiaoShaAdapter extends HeaderFooterRecyclerAdapter {

    /**
     * Never null inside this class: created in the constructor and afterwards only cleared and
     * refilled.
     */
    public List<ProductEntity> mDatas;
    private LayoutInflater mLayoutInflater;
    private Context mContext;
    private String babelId;
    private String expoSrv;
    private int status;

    public BabelHorizontalMiaoShaAdapter(Context context) {
        this(context, null);
    }

    public BabelHorizontalMiaoShaAdapter(Context context, List<ProductEntity> list) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
        mDatas = new ArrayList<>();
        if (list != null) {
            mDatas.addAll(list);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentItemViewHolder(ViewGroup parent, int viewType) {
        View layoutView = mLayoutInflater.inflate(R.layout.babel_horizontal_miaosha_item, parent, false);
        // The context must be a BaseActivity, since the view holder is given one through this
        // cast.
        return new ProductHorizontalViewHolder((BaseActivity) mContext, layoutView);
    }

    @Override
    public void onBindContentItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (mDatas != null) {
            ProductEntity entity = mDatas.get(position);
            ProductHorizontalViewHolder viewHolder = (ProductHorizontalViewHolder) holder;
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams)viewHolder.itemView.getLayoutParams();
            // Margins are reset on every bind because holders are recycled across positions. With
            // a single item, position 0 is both first and last and takes this first branch: edge
            // margin on the left, 5dp on the right.
            if (position == 0) {
                //第一个item 和中间的有些许区别
                layoutParams.setMargins(LayoutUtils.getEdgeMargin(mContext),0, DensityUtils.dip2px(5),0);
            } else if (position == getContentItemCount() - 1) {
                // The last item has no right-hand neighbour, so it gets the edge margin on its
                // right instead of the 5dp gap, mirroring the first item's left margin.
                layoutParams.setMargins(0,0,LayoutUtils.getEdgeMargin(mContext),0);
            } else {
                layoutParams.setMargins(0,0,DensityUtils.dip2px(5),0);
            }
            EventBus.getDefault().post(new ExpoEvent("send_expo_srv", entity.p_babelId, entity.expoSrv));
            viewHolder.bindProduct(entity, status);
            viewHolder.bindPreviousPrice(entity, position);
            viewHolder.bindCartState(entity, status);
            viewHolder.bindClickListener(entity, "Babel_RushDetails");
            viewHolder.bindCartClick(entity, status, "Babel_RushCart");
            //需要绑定的颜色
            viewHolder.bindColors(entity);
        }
    }

    @Override
    public int getContentItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public int getContentItemViewType(int position) {
        return 1;
    }

    public void setExpoInfo(String babelId, String expoSrv) {
        this.babelId = babelId;
        this.expoSrv = expoSrv;
    }

    public void reportExpo() {
        if (!TextUtils.isEmpty(babelId)) {
            EventBus.getDefault().post(new ExpoEvent("send_expo_srv", babelId, expoSrv));
        }
    }


    public void setData(List<ProductEntity> categoryList, int status) {
        // The list is cleared and copied rather than replaced, so the caller's list is not kept
        // and a null argument leaves the adapter empty.
        this.mDatas.clear();
        if (categoryList != null) {
            mDatas.addAll(categoryList);
        }
        this.status = status;
    }
}
