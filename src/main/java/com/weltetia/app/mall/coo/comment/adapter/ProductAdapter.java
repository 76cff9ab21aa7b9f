/*
 * Binds order products to list rows, or to a single row from the ViewProvider while the empty-view
 * flag is set. Each bound row shows the product image and name, a status button whose icon follows
 * the item's voucher status, and optional bean and gift lines. It then attaches new click
 * listeners that carry the row's item and read mActivity and TAG from this adapter.
 */
package com.weltetia.app.mall.coo.comment.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.coo.comment.CommentWareInfo2;
import com.weltetia.app.mall.coo.comment.callback.ViewProvider;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;

/**
 * 订单商品列表适配器
 * 
 * 
 */
public class ProductAdapter extends BaseAdapter {

	String TAG = ProductAdapter.class.getSimpleName();
	
	//当前选中的位置
	private int selectedPosition;
	
	private String orderType = "99";
	private int mType = 1;

	BaseActivity mActivity;
	
	private ArrayList<CommentWareInfo2> items = new ArrayList<CommentWareInfo2>();
	
	//是否显示空视图
	private boolean showEmptyView = false;
	
	// 当适配器中没有数据时候是否显示空数据页面的提供者
	private ViewProvider viewProvider;
	
	public ProductAdapter(BaseActivity activity, ArrayList<CommentWareInfo2> items, int type,
			ViewProvider _viewProvider) {
		this.mActivity = activity;
		this.viewProvider = _viewProvider;
		// A null list leaves the rows empty. Otherwise the entries are copied into the adapter's
		// own list, so later changes to the caller's list are not seen until setData.
		if (items != null) {
			this.items.clear();
			this.items.addAll(items);
			this.selectedPosition = 0;
		}
	}

	/**
	 * Records which list (load stage) the items belong to.
	 */
	public void setLoadStage(int loadStage) {
		this.mType = loadStage;
	}

	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}

	public void setData(ArrayList<CommentWareInfo2> items, boolean showEmptyView) {
		// A null list keeps the current rows, but the flag is still applied. For example,
		// setData(null, true) keeps the old items, yet getCount returns 1.
		if (items != null) {
			this.items.clear();
			this.items.addAll(items);
		}
		this.showEmptyView = showEmptyView;
	}

	/**
	 * With the empty flag set, the count is exactly 1 whatever the item list holds, so getView is
	 * then asked only for position 0.
	 */
	@Override
	public int getCount() {
		//如果没有数据的话，显示一个空视图
		if (showEmptyView) return 1;
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		//没有数据的话，不需要进行索引。否则会出现数据越界
		if (showEmptyView || items == null) return null;
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View view = null;
		//没有数据的话，我们要创建一个空数据的视图来填充
		if (showEmptyView) {
			view = viewProvider.getEmptyView();
		} else {
			ViewHolder viewHolder = null;
			// A recycled view without a holder tag, such as one that came from the ViewProvider,
			// is not reused. A new row is inflated instead, and its holder is saved as the tag.
			if (convertView == null || convertView.getTag() == null) {
				
				view = mActivity.getLayoutInflater().inflate(R.layout.evaluatcenter_product_item, null);
				viewHolder = new ViewHolder();
				
				viewHolder.productImage = (ImageView) view.findViewById(R.id.eval_product_item_image);
				viewHolder.productTitle = (TextView) view.findViewById(R.id.eval_product_item_title);
				viewHolder.commentButton = (TextView) view.findViewById(R.id.eval_product_item_comment_btn);
				viewHolder.jdBean = (TextView) view.findViewById(R.id.eval_product_item_jdbean);
				viewHolder.commentButtonLayout = (LinearLayout) view.findViewById(R.id.ll_eval_product_item_comment_btn);
				viewHolder.giftText = (TextView) view.findViewById(R.id.eval_product_item_gift);
				viewHolder.divider = view.findViewById(R.id.eval_product_item_divider);
				viewHolder.topLine = view.findViewById(R.id.eval_product_item_top_line);
				viewHolder.topLine1 = view.findViewById(R.id.eval_product_item_top_line1);
				//保存到缓存
				view.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
				view = convertView;
			}
			
			// The first row shows the alternate top line and hides the divider. Every later row
			// shows the normal top line and the divider.
			if(position == 0){
				viewHolder.topLine.setVisibility(View.GONE);
				viewHolder.topLine1.setVisibility(View.VISIBLE);
				viewHolder.divider.setVisibility(View.GONE);
			}else {
				viewHolder.topLine.setVisibility(View.VISIBLE);
				viewHolder.topLine1.setVisibility(View.GONE);
				viewHolder.divider.setVisibility(View.VISIBLE);
			}
			
			//重新绑定数据
			final CommentWareInfo2 info = items.get(position);
			JDImageUtils.displayImage(info.imageurl , viewHolder.productImage);
			
			viewHolder.productTitle.setText(info.wname);
			viewHolder.commentButton.setText(info.voucherStatusName);
			
			// 根据评价状态选择按钮图标
			Drawable drawable = null;
			String status = info.voucherStatus;
			// Statuses "2" and "1" each get their own icon. Any other value, null included, gets
			// the uncommented icon.
			if ("2".equals(status)) {//已晒图
				drawable = mActivity.getResources().getDrawable(
						R.drawable.evaluate_center_coo_commented);
			} else if("1".equals(status)){//已评论(无晒图)
				drawable = mActivity.getResources().getDrawable(
						R.drawable.evaluate_center_coo_nopicture);
			}else{//未评论
				drawable = mActivity.getResources().getDrawable(
						R.drawable.evaluate_center_coo_uncomment);
			}
			
			// Bounds must be set because setCompoundDrawables draws the drawable at its own
			// bounds; here it is a 12dp square to the left of the text.
			drawable.setBounds(0, 0, DPIUtil.dip2px(12), DPIUtil.dip2px(12));
			viewHolder.commentButton.setCompoundDrawables(drawable, null, null, null); 
			
			//如果有京豆或者审核状态，显示京豆信息
			if (!TextUtils.isEmpty(info.jingBeanOrAuditStatus)) {
				viewHolder.jdBean.setVisibility(View.VISIBLE);
				viewHolder.jdBean.setText(info.jingBeanOrAuditStatus);
			} else {
				viewHolder.jdBean.setVisibility(View.GONE);
			}
			
			//如果有礼物，显示礼物信息
			if (info.hasCommentGift.trim().equals("true")) {
				// hasCommentGift must be non-null here, since it is trimmed before the compare.
				// The gift line sits 8dp down when the bean line is shown and 5dp when that line
				// is hidden.
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewHolder.giftText.getLayoutParams();
				if (TextUtils.isEmpty(info.jingBeanOrAuditStatus)) {
					params.topMargin = DPIUtil.dip2px(5); 
				} else {
					params.topMargin = DPIUtil.dip2px(8);
				}
				viewHolder.giftText.setLayoutParams(params);
				viewHolder.giftText.setVisibility(View.VISIBLE);
			} 
			else{
				viewHolder.giftText.setVisibility(View.GONE);
			}
			
			//注册事件监听器
			viewHolder.commentButtonLayout.setOnClickListener(new CommentStatusClickListener(this, info));
			// Listeners are created on every bind because each holds this position's item. A
			// recycled row keeping its old listeners would act on the item it showed before.
			viewHolder.productTitle.setOnClickListener(new ProductClickListener(this, info));
			viewHolder.productImage.setOnClickListener(new ProductImageClickListener(this, info));
			view.setOnClickListener(new ConvertViewClickListener(this));
		}

		return view;
	}
	
	private final static class ViewHolder {
		ImageView productImage;
		TextView productTitle;
		TextView commentButton;
		LinearLayout commentButtonLayout;
		TextView jdBean;
		TextView giftText;
		View divider;
		View topLine;
		View topLine1;
	}
}
