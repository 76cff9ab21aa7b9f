/*
 * Binds service-evaluation entries to list rows, or to one ViewProvider row while the empty-view
 * flag is set. Each row shows a vendor header, a comment button with a fixed icon, and the entry's
 * wares, either as one picture with a name or as a strip of thumbnails. Four listeners per row
 * send taps to the evaluate page, the service order detail or the vendor's shop, and each reads
 * mActivity from this adapter. Data is copied in through the constructor or setData.
 */
package com.weltetia.app.mall.coo.comment.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.coo.comment.callback.ViewProvider;
import com.weltetia.app.mall.coo.comment.entity.ServiceEvaluate;
import com.weltetia.app.mall.coo.comment.entity.ServiceWareInfo;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;

/**
 * 服务订单列表适配器
 * 
 * 
 */
public final class ServiceAdapter extends BaseAdapter {

	BaseActivity mActivity;

	// 数据源
	ArrayList<ServiceEvaluate> items = new ArrayList<ServiceEvaluate>();

    // 是否显示空视图
    private boolean showEmptyView = false;
	
    // 当适配器中没有数据时候是否显示空数据页面的提供者
    private ViewProvider viewProvider;

    public ServiceAdapter(ArrayList<ServiceEvaluate> items, ViewProvider _viewProvider, BaseActivity activity) {
        this.viewProvider = _viewProvider;
        this.mActivity = activity;
        // A null list leaves items empty. Otherwise the entries are copied into the adapter's own
        // list, so later changes to the caller's list are not seen.
        if (items != null) {
            this.items.clear();
            this.items.addAll(items);
        }
    }

    public void setData(ArrayList<ServiceEvaluate> items, boolean _showEmptyView) {
        // A null list keeps the previous entries, while the flag still changes.
        if (items != null) {
            this.items.clear();
            this.items.addAll(items);
        }
        this.showEmptyView = _showEmptyView;
    }

	/**
	 * The empty flag makes the count exactly 1, whatever items holds, so only position 0 is then
	 * bound.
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
            ServiceHolder viewHolder = null;
            // Rows without a holder tag, such as the provider's empty view, are not reused. A new
            // row is inflated instead, and its holder is stored as the tag.
            if (convertView == null || convertView.getTag() == null) {
                view = mActivity.getLayoutInflater().inflate(R.layout.evaluatecenter_product_service_item, null);

                viewHolder = new ServiceHolder();
                viewHolder.content = (RelativeLayout) view.findViewById(R.id.eval_service_item_content);
                viewHolder.singleImage = (SimpleDraweeView) view.findViewById(R.id.eval_service_item_product_single_img);
                viewHolder.productName = (TextView) view.findViewById(R.id.eval_service_item_product_name);
                viewHolder.imagesContainer = (LinearLayout) view.findViewById(R.id.eval_service_item_images_container);
                viewHolder.serviceButton = (TextView) view.findViewById(R.id.eval_service_item_service_btn);
                viewHolder.shopIcon = (SimpleDraweeView) view.findViewById(R.id.eval_service_item_shop_icon);
                viewHolder.shopName = (TextView) view.findViewById(R.id.eval_service_item_shop_name);
                viewHolder.shopArrow = (ImageView) view.findViewById(R.id.eval_service_item_shop_arrow);
                viewHolder.top = (RelativeLayout) view.findViewById(R.id.eval_sevice_item_top);
                viewHolder.topDivider = view.findViewById(R.id.eval_service_item_top_divider);
                viewHolder.topDividerLine = view.findViewById(R.id.eval_server_item_top_divider_line);
                
                view.setTag(viewHolder);
            } else {
                viewHolder = (ServiceHolder) convertView.getTag();
                view = convertView;
            }
            
            // Both top dividers are hidden on the first row and shown on every other row.
            if(position == 0){
            	viewHolder.topDivider.setVisibility(View.GONE);
            	viewHolder.topDividerLine.setVisibility(View.GONE);
        	}else{
            	viewHolder.topDivider.setVisibility(View.VISIBLE);
            	viewHolder.topDividerLine.setVisibility(View.VISIBLE);
        	}
            
            final ServiceEvaluate info = items.get(position);
            ArrayList<ServiceWareInfo> wareItems = info.serviceWareInfoList;
            
            // The shop icon with an arrow is shown only when venderId is neither -1 nor 0 and
            // canGoToShop is true. ShopClickListener tests the same condition, so the arrow
            // appears exactly on rows whose header opens a shop page.
            if(-1 != info.venderId && 0 != info.venderId && info.canGoToShop){
            	viewHolder.shopIcon.setImageResource(R.drawable.evaluate_center_shop_icon_pop);
            	viewHolder.shopArrow.setVisibility(View.VISIBLE);
            }else{
            	viewHolder.shopIcon.setImageResource(R.drawable.evaluate_center_shop_icon_jd);
            	viewHolder.shopArrow.setVisibility(View.GONE);
            }
            
            // The vendor name is set whichever icon was chosen.
            viewHolder.shopName.setText(info.venderName);
            
            
            // The comment button always gets the same icon, sized to a 12dp square because
            // setCompoundDrawables draws at the drawable's bounds.
            Drawable  drawable = mActivity.getResources().getDrawable(R.drawable.evaluate_center_service_comment);
    		drawable.setBounds(0, 0, DPIUtil.dip2px(12), DPIUtil.dip2px(12));
            viewHolder.serviceButton.setCompoundDrawables(drawable, null, null, null);
            
            // One ware shows its picture and name with the strip hidden. Two or more wares show
            // only the thumbnail strip. A null or empty list hides all three views.
            if (wareItems != null && wareItems.size() > 0) {
                if (wareItems.size() == 1) {
                    viewHolder.singleImage.setVisibility(View.VISIBLE);
                    viewHolder.productName.setVisibility(View.VISIBLE);
                    viewHolder.productName.setText(wareItems.get(0).wname);
                    JDImageUtils.displayImage(wareItems.get(0).picUrl, viewHolder.singleImage);
                    viewHolder.imagesContainer.setVisibility(View.GONE);
                } else {
                    viewHolder.singleImage.setVisibility(View.GONE);
                    viewHolder.productName.setVisibility(View.GONE);
                    viewHolder.imagesContainer.setVisibility(View.VISIBLE);
                    // A recycled container still holds the previous row's thumbnails, so it is
                    // emptied first. For an entry with three wares, three thumbnail items are then
                    // inflated and added in list order.
                    viewHolder.imagesContainer.removeAllViews();
                    for (ServiceWareInfo item : wareItems) {
                        View mImageItem = mActivity.getLayoutInflater().inflate(
                                R.layout.evaluatecenter_service_img_item, null);
                        SimpleDraweeView image = (SimpleDraweeView) mImageItem.findViewById(R.id.eval_service_item_image);
                        viewHolder.imagesContainer.addView(mImageItem);
                        JDImageUtils.displayImage(item.picUrl, image);
                    }
                }

            } else {
                viewHolder.singleImage.setVisibility(View.GONE);
                viewHolder.productName.setVisibility(View.GONE);
                viewHolder.imagesContainer.setVisibility(View.GONE);
            }
            //注册事件监听器
            viewHolder.serviceButton.setOnClickListener(new ServiceCommentClickListener(this, info));
            // The content area and the thumbnail strip both open the service order detail, while
            // the header goes through ShopClickListener. All four listeners are made anew on each
            // bind so they hold this row's entry.
            viewHolder.content.setOnClickListener(new ServiceProductClickListener(this, info));
            viewHolder.imagesContainer.setOnClickListener(new ServiceImagesClickListener(this, info));
            viewHolder.top.setOnClickListener(new ShopClickListener(this, info));
        }

		return view;
	}

	private final static class ServiceHolder {
		RelativeLayout content;
		SimpleDraweeView singleImage;
		TextView productName;
		LinearLayout imagesContainer;
		TextView serviceButton;
		SimpleDraweeView shopIcon;
		TextView shopName;
		ImageView shopArrow;
		RelativeLayout top;
		View topDivider;
		View topDividerLine;
	}
}
