/*
 * Shows a list of products in a RecyclerView, one ProductGroupBuyingBigView per row. Each row is
 * created full width in compact layout and updated from the ProductEntity at its position.
 */
package com.weltetia.common.babel.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.weltetia.common.babel.model.entity.ProductEntity;
import com.weltetia.common.babel.view.view.floor.ProductGroupBuyingBigView;
import com.weltetia.common.baseRecycleAdapter.BaseViewHolder;

import java.util.List;

public class ProductGroupBuyingThreeAdapter extends RecyclerView.Adapter {
	private List<ProductEntity> products;

	private Context context;

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		// The cast makes Java pick the BaseViewHolder overload below instead of calling this
		// method again.
		onBindViewHolder((BaseViewHolder) viewHolder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// viewType is ignored, so every row gets the same kind of view.
		return createBigViewHolder(parent, viewType);
	}

	public BaseViewHolder createBigViewHolder(ViewGroup parent, int viewType) {
		ProductGroupBuyingBigView view = new ProductGroupBuyingBigView(parent.getContext());
		view.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		view.initView("");
		// The compact layout is applied after initView has built the view.
		view.applyCompactLayout();
		return new BaseViewHolder(view);
	}

	public void onBindViewHolder(BaseViewHolder holder, int position) {
		// The cast relies on the holder wrapping the view created in createBigViewHolder.
		ProductGroupBuyingBigView bigView = (ProductGroupBuyingBigView) holder.getConvertView();
		ProductEntity entity = products.get(position);
		bigView.update(entity);
	}

	@Override
	public int getItemCount() {
		// A null list counts as empty.
		return products == null ? 0 : products.size();
	}
}
