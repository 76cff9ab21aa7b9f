/*
 * Builds the freight detail view: it inflates a layout holding a warning TextView and a ListView,
 * shows the order's freight warning with an explanation icon after it, and fills the list with
 * per-vendor rows through FreightDetailAdapter. Each vendor row adds one line per freight entry
 * and a horizontal list of SKU pictures backed by FreightSkuAdapter. buildView can be called
 * again; the first call creates the adapter and sizes the list, later calls only swap the data.
 * ViewHolder2 caches child view lookups in each row's tag.
 */
package com.weltetia.app.mall.settlement;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.NewCurrentOrder;
import com.weltetia.common.entity.YunFeiDetail;
import com.weltetia.common.entity.YunFeiFreight;
import com.weltetia.common.entity.YunFeiShowSku;
import com.weltetia.common.ui.HorizontalListView;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.List;

public class FreightDialog {
    private final String  TAG                 = FreightDialog.class.getSimpleName();
    private TextView      warnText;
    private ListView      mListView;
    BaseActivity activity;
    private View          detailView;
    private FreightDetailAdapter freightAdapter;

    /**
     * 构建运费明细视图
     */
    public FreightDialog(BaseActivity activity, NewCurrentOrder newCurrentOrder) {
        this.activity = activity;
        // initView must run before showWarnMessage, which writes into the warnText looked up
        // there.
        initView();

        Drawable drawable = activity.getResources().getDrawable(
                R.drawable.use_jdbean_newrule_explain);
        showWarnMessage(newCurrentOrder, drawable);
    }


    /**
     * 展示运费提示消息，末尾附带说明图标
     */
    private void showWarnMessage(NewCurrentOrder newCurrentOrder, Drawable drawable) {
        String warnMsg = newCurrentOrder.getYunfeiWarnMsg();
        if (!TextUtils.isEmpty(warnMsg) && drawable != null && warnText != null) {
            // Two spaces are appended and the icon covers the last one, leaving one space between
            // text and icon; "abc" becomes "abc  " of length 5, and the span covers index 4 to 5.
            warnMsg = warnMsg + "  ";
            SpannableString spannableString = new SpannableString(warnMsg);
            // An ImageSpan draws its drawable within its bounds, so they are set to the intrinsic
            // size first.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            spannableString.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM),
                    warnMsg.length() - 1, warnMsg.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            warnText.setText(spannableString);
            // The click listener is attached only when a message is actually shown.
            bindWarnClick(newCurrentOrder);
        }
    }

    /**
     * 给提示消息设置点击事件，点击后打开对应的H5地址
     */
    private void bindWarnClick(NewCurrentOrder newCurrentOrder) {
        String yunfeiWarnUrl = newCurrentOrder.getYunfeiWarnUrl();
        if (!TextUtils.isEmpty(yunfeiWarnUrl)) {
            warnText.setOnClickListener(new FreightDetailClickListener(this,yunfeiWarnUrl
            ));
        }
    }
	
	private void initView() {
		detailView = ImageUtil.inflate(R.layout.yunfei_detail_dialog,null);
		mListView = (ListView)detailView.findViewById(R.id.yunfei_detail_dialog_listView);
		warnText = (TextView)detailView.findViewById(R.id.yunfei_detail_message);
	}
	
	/**
	 * 构建运费明细列表视图
	 * @param dataList 数据源
	 * @return 视图
	 */
	public View buildView(ArrayList<YunFeiDetail> dataList) {
		if (mListView == null) {
			// Returns null when the inflated layout has no list view.
			return null;
		}
		if (freightAdapter == null) {
			freightAdapter = new FreightDetailAdapter(dataList);
			mListView.setAdapter(freightAdapter);
			// The height is set only on the first call; later data sets keep the height chosen
			// then.
			setTotalHeightofListView(mListView);
		}else {
            freightAdapter.setDetails(dataList);
            freightAdapter.notifyDataSetChanged();
        }

		return detailView;
	}

	/**
	 * 设置运费明细弹框高度
	 * @param listView listView
	 */
	protected void setTotalHeightofListView(ListView listView) {
        try {
            ListAdapter mListAdapter = listView.getAdapter();
            if (mListAdapter == null) {
                return;
            }
            int numberOfItems = mListAdapter.getCount();
            if (numberOfItems > 0) {
                int item_height = DPIUtil.dip2px(110);
                int max_height = (int) (activity.getResources().getDimension(R.dimen.base_ui_jd_dialog_content_maxheight));
                // Items count as 110dp tall; once the count reaches how many fit in the maximum
                // dialog content height, the list is fixed at that maximum. With a 440px maximum
                // and 110px items the threshold is 440 / 110 = 4, so 4 or more items cap the
                // height at 440px and 3 leave it alone.
                if (numberOfItems >= max_height / item_height) {
                    ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
                    //重新设置ListView的高度
                    layoutParams.height = max_height;
                    listView.setLayoutParams(layoutParams);
                    listView.requestLayout();
                }
            }
        } catch (Exception e) {
            // Any failure leaves the height unchanged; the trace is printed only when debug
            // logging is on.
            if (Log.D)
                e.printStackTrace();
        }
    }

	 
	static class ViewHolder2 {

	    /**
	     * Keeps a SparseArray of child views in the parent's tag, keyed by view id, so each id is
	     * searched with findViewById once per recycled row. The parent's tag must hold nothing
	     * else, since it is cast to SparseArray. The caller picks the return type, so a mismatched
	     * type fails with ClassCastException where the result is assigned.
	     */
	    public static <T extends View> T findCachedView(View parentView, int id) {
	        SparseArray<View> viewHolder = (SparseArray<View>) parentView.getTag();
	        if (viewHolder == null) {
	            viewHolder = new SparseArray<View>();
	            parentView.setTag(viewHolder);
	        }
	        View childView = viewHolder.get(id);
	        if (childView == null) {
	            childView = parentView.findViewById(id);
	            viewHolder.put(id, childView);
	        }
	        return (T) childView;
	    }
	}
	
	/**
	 * 运费明细的适配器
	 *
	 */
	public static class FreightDetailAdapter extends BaseAdapter {
	    /**
	     * The list is held by reference; after setDetails the caller must call
	     * notifyDataSetChanged, as buildView does.
	     */
	    private ArrayList<YunFeiDetail> yunFeiDetails;
	 
	    public FreightDetailAdapter(ArrayList<YunFeiDetail> yunFeiDetails) {
	        this.yunFeiDetails = yunFeiDetails;
	    }
	 
	    public void setDetails(ArrayList<YunFeiDetail> yunFeiDetails) {
	        this.yunFeiDetails = yunFeiDetails;
	    }
	 
	    @Override
	    public int getCount() {
	        // A null list counts as empty, so no rows are shown.
	        return yunFeiDetails == null ? 0 : yunFeiDetails.size();
	    }
	 
	    @Override
	    public Object getItem(int position) {
	        return yunFeiDetails.get(position);
	    }
	 
	    @Override
	    public long getItemId(int position) {
	        return position;
	    }
	 
	    @Override
	    public View getView(int position, View convertView, ViewGroup parent) {
	    	if (null == convertView) {
	    		convertView = ImageUtil.inflate(R.layout.yunfei_detail_list_item, null);
	 
	    	}
	    	ViewGroup layout = ViewHolder2.findCachedView(convertView, R.id.yunfei_item_layout);
	    	View dividerLine = ViewHolder2.findCachedView(convertView, R.id.yunfei_detail_list_item_dividerLine);
	    	HorizontalListView mHListView = ViewHolder2.findCachedView(convertView, R.id.yunfei_item_horizontal_listview);
	    	// The divider width is converted from 10dp and set again on every bind.
	    	mHListView.setDividerWidth(DPIUtil.dip2px(10.0f));
	 
	        YunFeiDetail yunFeiDetail = yunFeiDetails.get(position);
	        if (null != yunFeiDetail) {
	            List<YunFeiFreight> freights = yunFeiDetail.getFreights();
	            if (freights != null && freights.size() > 0) {
	            	// Old freight lines are cleared before new ones are added, because a recycled
	            	// row still holds the lines of its previous vendor.
	            	layout.removeAllViews();
	            	 int size = freights.size();
	            	 for (int i = 0; i < size; i ++) {
	            		 YunFeiFreight freight = freights.get(i);
	            		 if (freight != null) {
	            			 View view = ImageUtil.inflate(R.layout.yunfei_detail_freight, null);
	            			 TextView venderNameText = (TextView) view.findViewById(R.id.yunfei_item_venderName);
	            			 TextView yunfeiText = (TextView)view.findViewById(R.id.yunfei_item_yunfei);
	            			 TextView tipsText = (TextView)view.findViewById(R.id.yunfei_item_tips);
	            			 // Only the first freight line of a vendor shows the vendor name, so
	            			 // the name appears once per vendor group.
	            			 if (i == 0) {
		            			 venderNameText.setText(yunFeiDetail.getVenderName());
		            			 venderNameText.setVisibility(View.VISIBLE);
		            		 }else {
		            			 venderNameText.setVisibility(View.GONE);
		            		 }
	            			 
	            			 yunfeiText.setText(freight.yunfeiMessage);
	            			 // The tips line is hidden when a freight has no explanation, so a
	            			 // line with only a message takes no extra space.
	            			 if (!TextUtils.isEmpty(freight.yunfeiExplain)) {
	            				 tipsText.setText(freight.yunfeiExplain);
	            				 tipsText.setVisibility(View.VISIBLE);
	            			 }else {
	            				 tipsText.setVisibility(View.GONE);
	            			 }
	            			 layout.addView(view);
	            		 }
	            	 }
	            }
 
	            ListAdapter adapter = mHListView.getAdapter();
	            List<YunFeiShowSku> skuList = yunFeiDetail.getShowSku();
	            // A recycled row keeps its FreightSkuAdapter and only swaps the SKU list; a new
	            // adapter, with its image domain, is created only when the row has none.
	            if (adapter != null && adapter instanceof FreightSkuAdapter) {
	            	FreightSkuAdapter tempAdapter = (FreightSkuAdapter)adapter;
	            	tempAdapter.setSkuList(skuList);
	            	tempAdapter.notifyDataSetChanged();
	            }else {
	            	FreightSkuAdapter tempAdapter = new FreightSkuAdapter(skuList);
		            tempAdapter.setImageDomain(yunFeiDetail.imageDomain);
		            mHListView.setAdapter(tempAdapter);
	            }
	            
	          //最后一项不显示分隔线
	            if (getCount() == position + 1) {
	            	// Example: with 3 vendors, position 2 hides the divider and positions 0 and 1
	            	// show it.
	            	dividerLine.setVisibility(View.GONE);
	            }else {
	            	dividerLine.setVisibility(View.VISIBLE);
	            }
	        }
	 
	        return convertView;
	    }
	}
	

}
