/*
 * Shows a list of topic entries fetched through the portal's topicList call, laid out as rows of
 * either one large card or up to three small cards. onCreate wires the views and listeners,
 * onResume requests page "0", and toList turns the JSON array into PavilionRow objects that
 * PavilionAdapter renders from the shared rows field. A retry button reloads the list, and
 * ScrollListener shows or hides a back-to-top view depending on how close the visible part is to
 * the end of the list.
 */
package com.weltetia.app.mall.pavilion;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

/**
 * 京东馆 二 级列表 页
 */
public class PavilionListActivity extends MyActivity {

	Context mContext;
	
	/**
	 * Loading and error overlay; ShowLoadingTask shows it over a hidden list and ShowListTask
	 * hides it again.
	 */
	FrameLayout loadingErrorTips;
	
	private Button loadErrorButton;
	
	ListView listView;
	
	View snapToTopView;
	
	/**
	 * Created in onCreate but attached to listView only by ShowListTask, so the list stays empty
	 * until that task runs.
	 */
	PavilionAdapter adapter;
	
	/**
	 * Rows rendered by the adapter; a null value counts as zero rows in getCount.
	 */
	ArrayList<PavilionRow> rows;
	
	/**
	 * Tags stored on each PavilionRow by toList. getItemViewType returns 0 for rows tagged
	 * viewTypeVertical, which getView draws with the single large-card layout, and 1 for rows
	 * tagged viewTypeHorizontal, which get the three-slot layout.
	 */
	private final int viewTypeHorizontal = 0;
	private final int viewTypeVertical = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.mContext = this;
		RelativeLayout view = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.pavilion_list, null);
		setContentView(view);
		// 设置标题的内容
		TextView headerView = (TextView)findViewById(R.id.titleText);
		headerView.setText(R.string.pavilion_list_title);
		// 返回按钮
		ImageView backBtn = (ImageView)findViewById(R.id.title_back);
		this.setTitleBack(backBtn);
		
		// loading & error
		loadingErrorTips = (FrameLayout) findViewById(R.id.main_loading_error_tips);
		loadErrorButton = (Button)findViewById(R.id.loading_error_but);
		loadErrorButton.setOnClickListener(new LoadingRetryListener(this));
		
		// back to top
		snapToTopView = findViewById(R.id.snap_to_top);
		snapToTopView.setOnClickListener(new BackToTopListener(this));
		
		listView = (ListView) findViewById(R.id.pavilion_list);
		listView.setOnScrollListener(new ScrollListener());
		adapter = new PavilionAdapter();
		
		// footer
		View footerView = ImageUtil.inflate(R.layout.pavilion_list_footer, null);
		listView.addFooterView(footerView);
	}
	
	@Override
	protected void onResume() {
		// Runs on every resume, so returning to this screen requests the list again from page "0".
		super.onResume();
		// 取得京东馆 二 级列表的产品
		loadPavilionList("0");
	}

	/**
	 * 取得京东馆 二 级列表的所有信息
	 */
	final void loadPavilionList(String page) {
		if (Log.D)
			Log.d("PavilionListActivity", " postPavilionList -->> in ");
		// Queues a POST for topicList on the portal host; page is not put into the request here
		// but kept in the HttpErrorHandler listener, where ReloadListTask reads it back.
		HttpSetting httpSetting = new HttpSetting();
		httpSetting.setFunctionId("topicList");
		httpSetting.setHost(Configuration.getPortalHost());
		httpSetting.setPost(true);
		httpSetting.setEffect(0);
		httpSetting.setListener(new HttpErrorHandler(this, page));
		getHttpGroupaAsynPool().add(httpSetting);
	}

	/**
	 * JSON 转 LIST
	 */
	public ArrayList<PavilionRow> toList(JSONArrayPoxy arr) {
		// Null or empty input yields null rather than an empty list.
		if (arr == null || arr.length() == 0) {
			return null;
		}
		ArrayList<PavilionRow> list = new ArrayList<PavilionRow>();
		int verticalCount = 0;
		ArrayList<PavilionItem> verticalItemList = new ArrayList<PavilionItem>();
		// Grouping goes by array index, not by count of usable elements: a null element is skipped
		// but still uses up its index.
		for (int i = 0; i < arr.length(); i++) {
			JSONObjectProxy element = arr.getJSONObjectOrNull(i);
			if (element != null) {
				// Indices 0-2 and 12-14 each become a one-item row tagged viewTypeVertical; all
				// others fill a buffer flushed as a viewTypeHorizontal row at three items. Example
				// with 20 elements: three single rows, indices 3-11 give three rows of three,
				// three more single rows, 15-17 one row of three and 18-19 a final row of two, 11
				// rows in all. The buffer is not flushed at index 12, so after skipped nulls
				// pending items can share a row with items past index 14.
				if ((i >= 0 && i < 3) || (i >= 12 && i < 15)) {
					PavilionItem entry = new PavilionItem(element);
					ArrayList<PavilionItem> items = new ArrayList<PavilionItem>();
					items.add(entry);
					PavilionRow row = new PavilionRow();
					row.viewType = viewTypeVertical;
					row.items = items;
					list.add(row);
				} else {
					++verticalCount;
					verticalItemList.add(new PavilionItem(element));
					// A count above 2 means the buffer holds three items; they are copied into a
					// new list before clear() so the row keeps them.
					if (verticalCount > 2) {
						verticalCount = 0;
						PavilionRow row = new PavilionRow();
						row.viewType = viewTypeHorizontal;
						ArrayList<PavilionItem> items = new ArrayList<PavilionItem>();
						items.addAll(verticalItemList);
						row.items = items;
						list.add(row);
						verticalItemList.clear();
					}
				}
			}
		}
		// Flushes one or two leftover items as a shorter row; getView hides the unused slots.
		if (verticalItemList.size() > 0) {
			PavilionRow row = new PavilionRow();
			row.viewType = viewTypeHorizontal;
			ArrayList<PavilionItem> items = new ArrayList<PavilionItem>();
			items.addAll(verticalItemList);
			row.items = items;
			list.add(row);
		}
		return list;
	}
	
	/**
	 * One list row: viewType is one of the two tags above and items holds one to three items as
	 * built by toList.
	 */
	static class PavilionRow {
		int viewType;
		ArrayList<PavilionItem> items;
	}

	/**
	 * 京东馆二级列表 model
	 */
	class PavilionItem {

		PavilionItem(JSONObjectProxy json) {
			this.title = json.optString("title");
			this.bigImageUrl = json.optString("bigImg");
			this.smallImageUrl = json.optString("smallImg");
			this.url = json.optString("url");
			this.sourceValue = json.optString("sourceValue"); // sourceValue 为mta需要传递的埋点信息
			this.pvCopy = json.optString("pvCopy"); // 浏览次数
			this.tag = json.optString("tag"); // 标签
			this.shareFlag = json.optInt("isShared"); // 分享状态
			this.tagColor = json.optInt("tagColor"); // 后台返回的标签颜色
		}

		String title;
		String bigImageUrl;
		String smallImageUrl;
		String url;
		String sourceValue;
		String pvCopy;
		String tag;
		int shareFlag;
		int tagColor;		// 1 显示带背景色的标签，其他值不显示标签

	}

	/**
	 * Horizontal item view holder
	 */
	static class HorizontalItemHolder {
		RelativeLayout layout;
		TextView title; // 标题
		ImageView image; // 图片
		TextView pvCopy; // 浏览次数
		TextView tag; // 标签
		/**
		 * Url last requested into image, letting getView skip a repeat request on a recycled view.
		 */
		String imageUrl;
	}
	
	/**
	 * Vertical item view holder, include three items
	 */
	static class VerticalItemHolder {
		/**
		 * Three slots, one per item of a row; the At helpers below pick a slot by index, with any
		 * index other than 0 or 1 meaning slot 3.
		 */
		RelativeLayout layout1;
		TextView title1;
		ImageView image1;
		TextView pvCopy1;
		TextView tag1;
		String imageUrl1;
		RelativeLayout layout2;
		TextView title2;
		ImageView image2;
		TextView pvCopy2;
		TextView tag2;
		String imageUrl2;
		RelativeLayout layout3;
		TextView title3;
		ImageView image3;
		TextView pvCopy3;
		TextView tag3;
		String imageUrl3;
		
		private TextView titleAt(int index){
			return index == 0 ? title1 : (index == 1 ? title2 : title3);
		}
		
		private TextView pvCopyAt(int index){
			return index == 0 ? pvCopy1 : (index == 1 ? pvCopy2 : pvCopy3);
		}
		
		private TextView tagAt(int index){
			return index == 0 ? tag1 : (index == 1 ? tag2 : tag3);
		}
		
		private ImageView imageAt(int index){
			return index == 0 ? image1 : (index == 1 ? image2 : image3);
		}
		
		private RelativeLayout layoutAt(int index){
			return index == 0 ? layout1 : (index == 1 ? layout2 : layout3);
		}
		
		private String imageUrlAt(int index){
			return index == 0 ? imageUrl1 : (index == 1 ? imageUrl2 : imageUrl3);
		}
		
		private void setImageUrlAt(int index, String imageUrl){
			if(index == 0){
				this.imageUrl1 = imageUrl;
			}
			else if(index == 1){
				this.imageUrl2 = imageUrl;
			}
			else{
				this.imageUrl3 = imageUrl;
			}
		}
		
	}
	
	/**
	 * Pavilion list adapter
	 */
	class PavilionAdapter extends BaseAdapter {

		// outer activity, used by the item click listeners
		final PavilionListActivity activity = PavilionListActivity.this;

		@Override
		public int getCount() {
			return rows != null ? rows.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return rows.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			// The type decides both the inflated layout and which holder is read back; with
			// getViewTypeCount at 2, a recycled convertView only comes back for a position of the
			// same type, so the getTag casts match.
			int type = getItemViewType(position);
			
			HorizontalItemHolder holderHorizontal = null;
			VerticalItemHolder holderVertical = null;
			
			View view = convertView;
			if(view == null){
				switch(type){
				case viewTypeHorizontal:
					view = LayoutInflater.from(mContext).inflate(R.layout.pavilion_list_horizontal_item, parent, false);
					holderHorizontal = new HorizontalItemHolder();
					holderHorizontal.layout = (RelativeLayout) view.findViewById(R.id.pavilion_horizontal_item);
					holderHorizontal.title = (TextView) view.findViewById(R.id.pavilion_big_title);
					holderHorizontal.pvCopy = (TextView) view.findViewById(R.id.pavilion_pv_copy);
					holderHorizontal.tag = (TextView) view.findViewById(R.id.pavilion_tag);
					holderHorizontal.image = (ImageView) view.findViewById(R.id.pavilion_big_img);
					view.setTag(holderHorizontal);
					break;
				case viewTypeVertical:
					view = LayoutInflater.from(mContext).inflate(R.layout.pavilion_list_vertical_item, parent, false);
					holderVertical = new VerticalItemHolder();
					// item 1
					holderVertical.title1 = (TextView) view.findViewById(R.id.pavilion_small_title1);
					holderVertical.pvCopy1 = (TextView) view.findViewById(R.id.pavilion_pv_copy1);
					holderVertical.tag1 = (TextView) view.findViewById(R.id.pavilion_tag1);
					holderVertical.image1 = (ImageView) view.findViewById(R.id.pavilion_small_img1);
					holderVertical.layout1 = (RelativeLayout) view.findViewById(R.id.pavilion_vertical_item1);
					// item 2
					holderVertical.title2 = (TextView) view.findViewById(R.id.pavilion_small_title2);
					holderVertical.pvCopy2 = (TextView) view.findViewById(R.id.pavilion_pv_copy2);
					holderVertical.tag2 = (TextView) view.findViewById(R.id.pavilion_tag2);
					holderVertical.image2 = (ImageView) view.findViewById(R.id.pavilion_small_img2);
					holderVertical.layout2 = (RelativeLayout) view.findViewById(R.id.pavilion_vertical_item2);
					// item 3
					holderVertical.title3 = (TextView) view.findViewById(R.id.pavilion_small_title3);
					holderVertical.pvCopy3 = (TextView) view.findViewById(R.id.pavilion_pv_copy3);
					holderVertical.tag3 = (TextView) view.findViewById(R.id.pavilion_tag3);
					holderVertical.image3 = (ImageView) view.findViewById(R.id.pavilion_small_img3);
					holderVertical.layout3 = (RelativeLayout) view.findViewById(R.id.pavilion_vertical_item3);
					view.setTag(holderVertical);
					break;
				}
			}
			else{
				switch(type){
				case viewTypeHorizontal:
					holderHorizontal = (HorizontalItemHolder) view.getTag();
					break;
				case viewTypeVertical:
					holderVertical = (VerticalItemHolder) view.getTag();
					break;
				}
			}
			
			PavilionRow row = (PavilionRow) getItem(position);

            switch(type){
            case viewTypeHorizontal:
                // Only the first item is shown; rows reaching this branch come from toList's
                // single-item indices, and a row with no items stays unbound.
                if(row != null && row.items.size() > 0){
                    PavilionItem item = row.items.get(0);
                    holderHorizontal.title.setText(item.title);
                    holderHorizontal.pvCopy.setText(item.pvCopy);
                    // Only tagColor 1 with a non-empty tag shows the tag on a fixed background
                    // colour; other cases clear text and background, since a recycled view may
                    // still show an earlier item's tag.
                    if(item.tagColor ==1&&!TextUtils.isEmpty(item.tag) ){
                        holderHorizontal.tag.setBackgroundColor(0xFFF35A5C);
                        holderHorizontal.tag.setText(item.tag);
                    }else if(item.tagColor == 2&&!TextUtils.isEmpty(item.tag)){
                        holderHorizontal.tag.setText("");
                        holderHorizontal.tag.setBackgroundResource(0);
                    }else{
                        holderHorizontal.tag.setText("");
                        holderHorizontal.tag.setBackgroundResource(0);
                    }

                    // Requests the image only when the view has none or its last requested url
                    // differs, so scrolling back over the same row does not reload it.
                    if(holderHorizontal.image.getDrawable() == null || holderHorizontal.imageUrl == null || !holderHorizontal.imageUrl.equals(item.bigImageUrl)){
                        holderHorizontal.imageUrl = item.bigImageUrl;
                        JDImageUtils.displayImage(item.bigImageUrl, holderHorizontal.image);
                    }
                    String url = item.url;
                    String sourceValue = item.sourceValue;
                    int shareFlag = item.shareFlag;
                    String title = item.title;
                    // A new listener per bind, carrying this item's values, replaces whatever
                    // listener the recycled view had.
                    holderHorizontal.layout.setOnClickListener(new HorizontalItemClickListener(this, url, sourceValue, shareFlag, title));
                }
                break;
            case viewTypeVertical:
                if (row != null) {
                    // Rows here have one to three items; slots without an item become INVISIBLE,
                    // which keeps their space in the layout. Any other count binds nothing.
                    int itemCount = row.items.size();
                    if(itemCount == 1){
                        bindVerticalItem(row, holderVertical, 0);
                        holderVertical.layoutAt(1).setVisibility(View.INVISIBLE);
                        holderVertical.layoutAt(2).setVisibility(View.INVISIBLE);
                    }
                    else if(itemCount == 2){
                        bindVerticalItem(row, holderVertical, 0);
                        bindVerticalItem(row, holderVertical, 1);
                        holderVertical.layoutAt(2).setVisibility(View.INVISIBLE);
                    }
                    else if(itemCount == 3){
                        bindVerticalItem(row, holderVertical, 0);
                        bindVerticalItem(row, holderVertical, 1);
                        bindVerticalItem(row, holderVertical, 2);
                    }
                }
                break;
            }

			return view;
		}
		
		public void bindVerticalItem(PavilionRow row, VerticalItemHolder verticalHolder, int index){
			PavilionItem item = row.items.get(index);
			verticalHolder.titleAt(index).setText(item.title);
			verticalHolder.pvCopyAt(index).setText(item.pvCopy);
			if(item.tagColor ==1&&!TextUtils.isEmpty(item.tag) ){
                verticalHolder.tagAt(index).setBackgroundColor(0xFFF35A5C);
                verticalHolder.tagAt(index).setText(item.tag);
            }else if(item.tagColor == 2&&!TextUtils.isEmpty(item.tag)){
                verticalHolder.tagAt(index).setText("");
                verticalHolder.tagAt(index).setBackgroundResource(0);
            }else{
                verticalHolder.tagAt(index).setText("");
                verticalHolder.tagAt(index).setBackgroundResource(0);
            }
			// Same reuse check as the large card, using this slot's stored url.
			if(verticalHolder.imageAt(index).getDrawable() == null || verticalHolder.imageUrlAt(index) == null || !verticalHolder.imageUrlAt(index).equals(item.smallImageUrl)){
				verticalHolder.setImageUrlAt(index, item.smallImageUrl);
				JDImageUtils.displayImage(item.smallImageUrl, verticalHolder.imageAt(index));
			}
			String url = item.url;
			String sourceValue = item.sourceValue;
			int shareFlag = item.shareFlag;
			verticalHolder.layoutAt(index).setOnClickListener(new VerticalItemClickListener(this, url, sourceValue, shareFlag));
			// Made VISIBLE again because a recycled view may have hidden this slot for a shorter
			// row.
			verticalHolder.layoutAt(index).setVisibility(View.VISIBLE);
		}
		
		@Override
		public int getItemViewType(int position) {
			PavilionRow row = (PavilionRow) getItem(position);
	        return row.viewType == viewTypeVertical ? 0 : 1;
	    }

	    @Override
	    public int getViewTypeCount() {
	        return 2;
	    }
		
	}
	
	/**
	 * Position just past the last visible list entry, written by onScroll and read by
	 * onScrollStateChanged; it counts the footer as well.
	 */
	private int scrollBottomIndex;
	
	/**
	 * Scroll listener
	 */
	class ScrollListener implements AbsListView.OnScrollListener {

		// outer activity, used by the snap to top tasks
		final PavilionListActivity activity = PavilionListActivity.this;

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			scrollBottomIndex = firstVisibleItem + visibleItemCount;
		}

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			if(adapter != null){
				// Checked only when the scroll state changes. Compares a ListView count, footer
				// included, with the row count minus one, so the view appears once the
				// second-to-last row is on screen. Example: 11 rows, first visible 7 and 3 visible
				// give 10, which meets 11 - 1.
				if(scrollBottomIndex >= (adapter.getCount() - 1)){
					// Visibility checks keep a show or hide from being posted when the view is
					// already in that state.
					if(snapToTopView.getVisibility() == View.GONE){
						// Delay to show snap to top view
						PavilionListActivity.this.post(new ShowBackToTopTask(this), 100);
					}
				}
				else{
					if(snapToTopView.getVisibility() == View.VISIBLE){
						// Delay to hide snap to top view
						PavilionListActivity.this.post(new HideBackToTopTask(this), 100);
					}
				}
			}
		}
		
	}

}
