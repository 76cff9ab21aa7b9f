/*
 * Shows a filter panel for a shop's followed-goods list. It fetches the followed categories over
 * HTTP, lists each one with its goods count, and lets the user pick a single category or all of
 * them. The arguments supply the starting category, as a decimal string, and an in-stock flag. The
 * category reply fills ClassifyAdapter, and restoreSelection then drops a starting category that
 * is missing from the list. Each pick updates the shared fields categoryId, selectedPosition and
 * inStock, repaints the rows, and 100 ms later calls onApplyFilter, which hands those values and
 * the total count to the host activity in an Intent.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.product.ProductBaseFragment;
import com.weltetia.app.mall.searchRefactor.presentation.presenter.filter.FilterPresenter;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.common.BaseActivity;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpGroup.OnCommonListener;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * 依据商品栏目分类结果筛选
 *
 */
@SuppressLint("NewApi")
public class JShopFavoFilterFragment extends ProductBaseFragment {

	/**
	 * Set in onAttach. The adapter's inflater, the categories request and onApplyFilter all go
	 * through it.
	 */
	BaseActivity activity;
	
	private ListView classifyList;
	/**
	 * Sum of the count fields from the latest categories reply. It is sent as "allCount" and shown
	 * on the "all" row.
	 */
	int allCount = 0;
	/**
	 * Index of the list row the user clicked, or -1 when no row is picked. Clicking "all" sets it
	 * back to -1, and getView compares it with each position.
	 */
	int selectedPosition = -1;

	ScrollView filterScrollView;
	TextView allText;
	TextView allCountText;
	ImageView allSelImage;
	RelativeLayout allLayout;
	RelativeLayout xianhuoLayout;
	CheckBox xianhuoCheck;
	TextView xianhuoText;
	

	/**
	 * One category row, built from one entry of the reply's "items" array. The cid value is kept
	 * as a boxed Integer, so it is always compared with equals.
	 */
	public static final class CategoryItem {
		public String name;
		public int count;
		public Integer categoryId;

		public CategoryItem(JSONObjectProxy item) {
			name = item.optString("name");
			count = item.optInt("count");
			categoryId = item.getIntOrNull("cid");
		}
	}

	ClassifyAdapter adapter;
	int fromTab;
	/**
	 * A null value means all categories. Otherwise it holds the cid of the chosen row or of the
	 * starting argument.
	 */
	Integer categoryId = null;
	boolean inStock = false;

	Handler handler = new Handler();
	
	/**
	 * Keeps the current category if it is still in the loaded list,
	 * otherwise falls back to "all".
	 */
	void restoreSelection(List<CategoryItem> categories) {
		// Example: the starting category is 12 and the reply holds cids 5 and 12, so the loop
		// returns at once. A found category returns here, so the scroll below is skipped.
		if (categoryId != null) {
			for (CategoryItem item : categories) {
				if (item != null && categoryId.equals(item.categoryId)) {
					return;
				}
			}
			// This runs the "all" listener, which clears categoryId and, unless only the in-stock
			// filter is active, applies the filter again.
			allLayout.performClick();
		}
		filterScrollView.smoothScrollTo(0, 0);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		// getArguments() must not be null here, and a missing "fromTab" reads as 0.
		fromTab = bundle.getInt("fromTab");
		inStock = bundle.getBoolean("bStock");
		
		// The category arrives as a string. Integer.valueOf throws NumberFormatException if the
		// string is not a number.
		String tmpCategoryId = bundle.getString("categoryId");
		if(tmpCategoryId != null) {
			categoryId = Integer.valueOf(tmpCategoryId);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.jshop_classify_activity, container, false);
	}
	
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// If the host is not a BaseActivity, the ClassCastException is swallowed and activity
		// stays null.
		try {
			activity = (BaseActivity)getActivity();
		} catch (Exception e) {
		};
	}
	

	LinearLayout filterLayout;
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		filterLayout = (LinearLayout)getView().findViewById(R.id.filter_layout);
		
		allLayout = (RelativeLayout)getView().findViewById(R.id.all_layout);
		allText = (TextView)getView().findViewById(R.id.all_text);
		allCountText = (TextView)getView().findViewById(R.id.all_count);
		allSelImage = (ImageView)getView().findViewById(R.id.all_sel_image);
		// The "all" row starts highlighted only when neither a category nor the in-stock flag was
		// passed in.
		if (categoryId == null && !this.inStock) {
			allSelImage.setVisibility(View.VISIBLE);
			allText.setTextColor(getResources().getColor(com.weltetia.common.R.color.c_F15353));
		}
		allLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// categoryId is cleared even when the branch below is skipped.
				categoryId = null;
				// Example: with inStock true and no row picked, the click clears categoryId but
				// repaints nothing and does not call onApplyFilter.
				if (JShopFavoFilterFragment.this.selectedPosition >= 0
						|| !inStock) {
					allSelImage.setVisibility(View.VISIBLE);
					allText.setTextColor(getResources().getColor(com.weltetia.common.R.color.c_F15353));
					JShopFavoFilterFragment.this.selectedPosition = -1;
					
					adapter.notifyDataSetChanged();
					// The refresh runs on handler's thread 100 ms after the click returns, once
					// the highlight change has been requested.
					handler.postDelayed(new Runnable() {
						public void run() {
							JShopFavoFilterFragment.this.onApplyFilter();
						}
					}, 100);
				}
			}
		});
		
		
		xianhuoLayout = (RelativeLayout)getView().findViewById(R.id.xianhuo_layout);
		xianhuoCheck = (CheckBox)getView().findViewById(R.id.xianhuo_check);
		xianhuoText = (TextView)getView().findViewById(R.id.xianhuo);
		if (inStock) {
			xianhuoCheck.setChecked(true);
			xianhuoText.setTextColor(getResources().getColor(com.weltetia.common.R.color.c_F15353));
		}
		xianhuoLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each click flips the flag, syncs the checkbox and its text color, then applies
				// the filter.
				inStock = !inStock;
				xianhuoCheck.setChecked(inStock);
				if (inStock) {
					xianhuoText.setTextColor(getResources().getColor(com.weltetia.common.R.color.c_F15353));
				} else {
					xianhuoText.setTextColor(getResources().getColor(com.weltetia.app.pay.R.color.c_252525));
				}
				handler.postDelayed(new Runnable() {
					public void run() {
						JShopFavoFilterFragment.this.onApplyFilter();
					}
				}, 100);
			}
		});
		
		TextView title = (TextView) getView().findViewById(R.id.jshop_title_title_text);
		title.setText(R.string.jshop_classify_title);
		// LeftButton
		ImageView tmpImg = (ImageView) getView().findViewById(R.id.jshop_title_left_img);
		tmpImg.setVisibility(View.VISIBLE);
		
		tmpImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The back arrow and the clean button both close the panel by popping the fragment
				// back stack; neither one resets the filter.
				JShopFavoFilterFragment.this.activity.getSupportFragmentManager().popBackStack();
			}
		});
		Button cleanBtn = (Button) getView().findViewById(R.id.clean_btn);
		cleanBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				JShopFavoFilterFragment.this.activity.getSupportFragmentManager().popBackStack();
			}
		});
		
		classifyList = (ListView)getView().findViewById(R.id.product_classify_list);
		
		adapter = new ClassifyAdapter();
		classifyList.setAdapter(adapter);
		// The visible selection is drawn by getView from selectedPosition, not from the list's
		// checked state.
		classifyList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		classifyList.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				JShopFavoFilterFragment.this.selectedPosition = position;
				// The outer class reads the adapter's private list directly, so position indexes
				// the same items getView draws.
				JShopFavoFilterFragment.this.categoryId = adapter.items.get(position).categoryId;
				
				allSelImage.setVisibility(View.GONE);
				allText.setTextColor(getResources().getColor(com.weltetia.app.pay.R.color.c_252525));
				// Picking a category turns the in-stock filter off, so a row pick never sends
				// isStock true.
				xianhuoCheck.setChecked(false);
				xianhuoText.setTextColor(getResources().getColor(com.weltetia.app.pay.R.color.c_252525));
				inStock = false;
				
				adapter.notifyDataSetChanged();

				handler.postDelayed(new Runnable() {
					public void run() {
						JShopFavoFilterFragment.this.onApplyFilter();
					}
				}, 100);
			}
		});
		
		filterScrollView = (ScrollView)getView().findViewById(R.id.filter_scrollview);
		
		// The in-stock row is wired above but hidden, so inStock changes only through the
		// arguments or a row pick.
		xianhuoLayout.setVisibility(View.GONE);

		// getFollowsCategories
		HttpSetting httpSetting = new HttpSetting();
		httpSetting.setHost(Configuration.getJshopHost());
		httpSetting.setFunctionId("getFollowsCategories");
		httpSetting.setNotifyUser(true);
		httpSetting.setListener(new OnCommonListener() {
			// Errors are ignored, so the list keeps its earlier items (empty on the first load).
			public void onError(HttpError error) {
			}
			public void onReady(HttpGroup.HttpSettingParams params) {
			}
			public void onEnd(HttpResponse response) {
				final JSONObjectProxy jsonObject = response.getJSONObject();
				// The reply comes on a request thread: the list and texts are set on the page's thread.
				activity.post(new Runnable() {
					public void run() {
						JSONArrayPoxy items = jsonObject.getJSONArrayOrNull("items");
						ArrayList<CategoryItem> categories = new ArrayList<CategoryItem>();
						// The total is reset before summing so that a later reply does not add to
						// an older total.
						JShopFavoFilterFragment.this.allCount = 0;
						for (int i = 0; i < items.length(); i++) {
							JSONObjectProxy category = items.getJSONObjectOrNull(i);
							CategoryItem item = new CategoryItem(category);
					
							// When the starting category is in the reply, the "all" row is
							// un-highlighted; getView highlights the matching row.
							if (JShopFavoFilterFragment.this.categoryId != null) {
								if (JShopFavoFilterFragment.this.categoryId.equals(item.categoryId)) {
									allText.setTextColor(getResources().getColor(com.weltetia.app.pay.R.color.c_252525));
									allSelImage.setVisibility(View.GONE);
								}
							}
					
							categories.add(item);
							JShopFavoFilterFragment.this.allCount += item.count;
						}
						// Example: counts 3 and 5 give "8个".
						allCountText.setText(Integer.toString(JShopFavoFilterFragment.this.allCount) + "个");
						adapter.setItems(categories);
						adapter.notifyDataSetChanged();
						// This runs after setItems so that the lookup sees the new list.
						JShopFavoFilterFragment.this.restoreSelection(categories);
					}
				});
			}
		});
		activity.getHttpGroupaAsynPool().add(httpSetting);
		
	}

	/**
	 * The shop filter reads and applies its categories itself: it has no presenter or navigator.
	 */
	@Override
	protected FilterPresenter createPresenter() {
		return null;
	}

	@Override
	protected BaseNavigator createNavigator() {
		return null;
	}

	// The categories request shows the request group's own loading overlay (notifyUser); the
	// panel has no progress view of its own.
	@Override
	public void showProgress() {
	}

	@Override
	public void hideProgress() {
	}

	/**
	 * Always returns true.
	 */
	@Override
	public final boolean onBackPressed() {
		return true;
	}
	
	@Override
	public final void onApplyFilter() {
		// The extras carry categoryId as a decimal string, the same form onCreate reads. The key
		// is left out when all categories are chosen.
		Intent data = new Intent();
		if(JShopFavoFilterFragment.this.categoryId != null) {
			data.putExtra("categoryId", Integer.toString(JShopFavoFilterFragment.this.categoryId));	
		}
		data.putExtra("isStock", inStock);
		data.putExtra("allCount", allCount);
		
		activity.refreshProductListByFilterData(data);
	}

	final class ClassifyAdapter extends BaseAdapter {
		private ArrayList<CategoryItem> items = new ArrayList<CategoryItem>();
		private LayoutInflater inflater;

		/**
		 * Replaces the list reference without copying it. The caller must call
		 * notifyDataSetChanged afterwards.
		 */
		public final void setItems(ArrayList<CategoryItem> objects) {
			items = objects;
		}

		public ClassifyAdapter() {
			this.inflater = LayoutInflater.from(JShopFavoFilterFragment.this.activity);
		}
		
		@Override
		public final int getCount() {
			return items.size();
		}

		@Override
		public final Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public final long getItemId(int position) {
			// Every row reports id 0, so row ids cannot tell items apart.
			return 0;
		}

		@Override
		public final View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder dholder;
			if (convertView == null) {
				// New row views are inflated without a parent, and the found children are cached
				// in a ViewHolder tag for reuse.
				convertView = inflater.inflate(R.layout.jshop_classify_adapter, null);
				dholder = new ViewHolder();
				dholder.name = (TextView) convertView.findViewById(com.weltetia.app.pay.R.id.title);
				dholder.countText = (TextView) convertView.findViewById(R.id.all_count);
				dholder.selImage = (ImageView) convertView.findViewById(R.id.sel_image);
				convertView.setTag(dholder);
			} else {
				dholder = (ViewHolder) convertView.getTag();
			}
			dholder.name.setText(items.get(position).name);
			dholder.countText.setText(Integer.toString(items.get(position).count) + "个");

			// Recycled views keep their old state, so both branches set the image and the color
			// every time.
			if (position == JShopFavoFilterFragment.this.selectedPosition) {
				dholder.selImage.setVisibility(View.VISIBLE);
				dholder.name.setTextColor(getResources().getColor(com.weltetia.common.R.color.c_F15353));
			} else {
				dholder.selImage.setVisibility(View.GONE);
				dholder.name.setTextColor(getResources().getColor(com.weltetia.app.pay.R.color.c_252525));
			}
			
			// Before any row click, the row whose cid matches the starting category is highlighted
			// instead.
			if (JShopFavoFilterFragment.this.selectedPosition == -1 
					&& JShopFavoFilterFragment.this.categoryId != null
					&& JShopFavoFilterFragment.this.categoryId.equals(items.get(position).categoryId)) {
				dholder.selImage.setVisibility(View.VISIBLE);
				dholder.name.setTextColor(getResources().getColor(com.weltetia.common.R.color.c_F15353));
			}

			return convertView;
		}
	}

	/**
	 * Holds the three child views of one recycled row so that getView avoids repeated findViewById
	 * calls.
	 */
	public static final class ViewHolder {
		public TextView name;

		public TextView countText;

		public ImageView selImage;
	}
}
