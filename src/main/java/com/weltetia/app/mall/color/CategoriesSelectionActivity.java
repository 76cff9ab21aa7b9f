/*
 * Shows a grid of product categories fetched from the network and returns the user's picks as a
 * comma-joined string of "level:categoryNum" keys. onCreate wires the views, restores the previous
 * picks from shared preferences, then calls loadCategories. CategoryListener parses the response,
 * prepends an "all" entry, selects every category when no earlier key was stored, and posts the
 * adapter binding. Taps add or remove keys in selectedCategories, and the adapter reads that same
 * set to draw each cell. Submit stores the joined keys and finishes with them as the result.
 */
package com.weltetia.app.mall.color;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.jdsdk.network.toolbox.ExceptionReporter;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.HttpGroup.HttpError;
import com.weltetia.common.utils.HttpGroup.HttpResponse;
import com.weltetia.common.utils.HttpGroup.HttpSetting;
import com.weltetia.common.utils.HttpGroup.HttpSettingParams;
import com.weltetia.common.utils.HttpGroup.OnCommonListener;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;

/**
 * 颜色购选择分类的activity
 */
public class CategoriesSelectionActivity extends MyActivity {

	static final String TAG = CategoriesSelectionActivity.class
			.getSimpleName();

	GridView categoryGrid;
	Button submitButton;
	View loadingView;
	View loadingErrorView;
	View contentView;
	ProgressBar loadingProgressBar;
	/**
	 * Filled by CategoryListener.onEnd, with index 0 always holding the prepended "all" entry; the
	 * click handler and adapter index into it by grid position.
	 */
	ArrayList<Category> categories;
	/**
	 * Holds Category.toString() keys; for example, level 2 and number 1315 give "2:1315". The tap
	 * handler, adapter, submit button and onEnd all share this set.
	 */
	Set<String> selectedCategories = new HashSet<String>();
	boolean selectable = true;
	
	/**
	 * Host for the category request built in loadCategories.
	 */
	private String host = Configuration.getProperty("paiHost");
	private Button loadingErrorButton;
	private TextView titleText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_categories_selection);
		
		ImageView titleBack = (ImageView) findViewById(R.id.title_back);
		setTitleBack(titleBack);
		titleText=(TextView) findViewById(R.id.titleText);
		titleText.setText(getString(R.string.color_categories_selection_title));
		contentView = findViewById(R.id.cats_selection_content_view);
		categoryGrid = (GridView) findViewById(R.id.cats_selection_gridveiw);

		categoryGrid.setOnItemClickListener(new OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view, int pos,
					long id) {
				// The holder was attached as the view tag in getView, so every grid cell carries
				// one.
				ItemHolder holder = (ItemHolder) view.getTag();

				// Whether the tapped cell's key is already selected decides whether a tap adds or
				// removes it.
				if (!selectedCategories.contains(categories.get(pos).toString())) {
					selectedCategories.add(categories.get(pos).toString());
					// Any added key enables submit, which starts disabled; removing keys leaves
					// the button state unchanged here.
					submitButton.setEnabled(true);
				} else {
					selectedCategories.remove(categories.get(pos).toString());
				}
				// 设置选择视图
				switchItemView(CategoriesSelectionActivity.this, holder);
				selectable = !selectable;
			}

		});
		submitButton = (Button) findViewById(R.id.cats_selection_submit_btn);
		submitButton.setEnabled(false);
		submitButton.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				// Joins keys in HashSet iteration order, not grid order: {"0:0","1:5"} may become
				// "0:0,1:5" or "1:5,0:0".
				StringBuilder sb = new StringBuilder();
				for (String string : selectedCategories) {
					if (sb.length() != 0) {
						sb.append(',');
					}
					sb.append(string);
				}
				// Saved under the same key that onCreate reads back, so the next launch restores
				// this selection.
				Editor editor = CommonUtil.getJdSharedPreferences().edit();
				editor.putString("color_buy_selected_categories",
						sb.toString());
				editor.commit();
				finishWithResult(sb.toString());
			}
		});
		loadingView = findViewById(R.id.cats_selection_empty);
		loadingProgressBar = (ProgressBar) findViewById(R.id.cats_selection_loading);
		loadingErrorView=findViewById(R.id.cats_selection_loading_error);
		loadingErrorButton=(Button) findViewById(R.id.loading_error_but);
		loadingErrorButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Retry repeats the whole load, which resets the loading, error and content
				// visibility itself.
				loadCategories();
			}
		});
		// 初始化已选择的category
		String[] splited = CommonUtil.getJdSharedPreferences()
				.getString("color_buy_selected_categories", "").split(",");
		// With nothing stored, split returns one empty element, so the set gains an empty key;
		// onEnd skips empty keys when deciding whether to select everything.
		for (int i = 0; i < splited.length; i++) {
			selectedCategories.add(splited[i]);
		}
		
		// Runs after the restore so that onEnd sees the earlier keys.
		loadCategories();
	}

	/**
	 * 以动画切换分类项的默认视图和选择视图
	 */
	private void switchItemView(Context context, ItemHolder holder) {
		View outView;
		View inView;
		// Direction comes from what the cell currently shows: if the default look is hidden, the
		// selected look animates out and the default look animates in.
		if (holder.primaryView.getVisibility() == View.GONE) {
			outView = holder.secondaryView;
			inView = holder.primaryView;
		} else {
			outView = holder.primaryView;
			inView = holder.secondaryView;
		}
		Animation inAnimation = AnimationUtils.loadAnimation(context, R.anim.view_in);
		Animation outAnimation = AnimationUtils.loadAnimation(context, R.anim.view_out);
		inAnimation.setDuration(200L);
		outAnimation.setDuration(200L);
		inAnimation.setAnimationListener(new AnimationStateListener(this));
		outAnimation.setAnimationListener(new HideAfterAnimationListener(this, outView));
		// The incoming view is made visible before animating; hiding the outgoing view is left to
		// its animation listener.
		inView.setVisibility(View.VISIBLE);
		inView.setAnimation(inAnimation);
		outView.setAnimation(outAnimation);
	}

	private void finishWithResult(String selected) {
		Intent intent = new Intent();
		// Same key string as the preference, carrying the same joined value.
		intent.putExtra("color_buy_selected_categories", selected);
		setResult(RESULT_OK, intent);
		finish();
	}

	/**
	 * The empty from/to arrays leave SimpleAdapter's own binding with nothing to do; getView
	 * inflates a different layout and binds each Category directly.
	 */
	private void setCategoryAdapter(final List list) {
		SimpleAdapter adapter = new SimpleAdapter(this, list,
				R.layout.category_grid_item, new String[0], new int[0]) {

			public View getView(int position, View convertView,
					ViewGroup parent) {

				ItemHolder holder;
				View view;
				// Only fresh views get a new ItemHolder tag; recycled views reuse theirs.
				if (null == convertView) {
					holder = new ItemHolder();
					view = getLayoutInflater().inflate(
							R.layout.categories_selection_grid_item,
							null);
					holder.title = (TextView) view
							.findViewById(R.id.cats_selection_grid_item_title);
					holder.subtitle = (TextView) view
							.findViewById(R.id.cats_selection_grid_item_subtitle);
					holder.icon = (ImageView) view
							.findViewById(R.id.cats_selection_grid_item_img);
					holder.primaryView = view.findViewById(R.id.cats_selection_grid_item_default_bg);
					holder.secondaryView = view.findViewById(R.id.cats_selection_grid_item_secondary_bg);
					holder.itemView=view;
					view.setTag(holder);
				} else {
					holder = (ItemHolder) convertView.getTag();
					view=convertView;
				}
				Category category = (Category) list.get(position);
				holder.title.setText(category.description);
				holder.subtitle.setVisibility(View.GONE);
				// 默认选择视图
				holder.primaryView.setVisibility(View.VISIBLE);
				// Both looks are reset on every call because a recycled view keeps the previous
				// cell's state.
				holder.secondaryView.setVisibility(View.GONE);
				// 设置已选择的icon和样式
				if (selectedCategories.contains(category.toString())) {
					holder.primaryView.setVisibility(View.GONE);
					holder.secondaryView.setVisibility(View.VISIBLE);
				}
				// 设置icon
				if (position == 0) {
					// Position 0 is the "all" entry prepended in onEnd. Other cells look up their
					// icon by categoryNum and fall back to a default icon.
					holder.icon.setImageResource(R.drawable.color_buy_categories_all);
				} else if (null != ColorBuyModel.CATEGORY_ICONS_MAPPING
						.get(category.categoryNum)) {
					holder.icon.setImageResource(ColorBuyModel.CATEGORY_ICONS_MAPPING
							.get(category.categoryNum));
				} else {
					holder.icon.setImageResource(R.drawable.color_buy_categories_default);
				}
				return view;
			}
		};
		categoryGrid.setAdapter(adapter);
	}

	/**
	 * Shows the loading view and hides error and content before queueing the request.
	 * CategoryListener later switches the views back through post.
	 */
	final void loadCategories() {
		loadingView.setVisibility(View.VISIBLE);
		loadingErrorView.setVisibility(View.GONE);
		contentView.setVisibility(View.GONE);
		// 构建请求
		HttpSetting httpSetting = new HttpSetting();
		httpSetting.setFunctionId("categoryMessage");
		httpSetting.setHost(host);
		// The response is cached locally for one day.
		httpSetting.setLocalFileCache(true);
		// 一天
		httpSetting.setLocalFileCacheTime(DateUtils.DAY_IN_MILLIS);
		httpSetting.setEffect(0);
		// The reporter is built from the same setting, so the listener can report business
		// failures for this request.
		ExceptionReporter exceptionReporter = new ExceptionReporter(httpSetting);
		httpSetting.setListener(new CategoryListener(exceptionReporter));
		HttpGroup httpGroup = getHttpGroupaAsynPool();
		httpGroup.add(httpSetting);
	}
	/**
	 * Handles the category response: on failure it shows the error view; on success it fills
	 * categories and selectedCategories and then binds the grid.
	 */
	final class CategoryListener implements OnCommonListener {

		private ExceptionReporter exceptionReporter;

		public CategoryListener(ExceptionReporter exceptionReporter) {
			this.exceptionReporter = exceptionReporter;
		}

		public void onEnd(HttpResponse httpResponse) {
			JSONObjectProxy jsonObject = httpResponse.getJSONObject();

			JSONArrayPoxy categoryJsonArray = jsonObject
					.getJSONArrayOrNull("category");
			// A missing or empty "category" array is reported and treated like a network error.
			if (null == categoryJsonArray || categoryJsonArray.length() == 0) {

				exceptionReporter.reportHttpBusinessException(httpResponse);

				showError();
				return;
			}
			categories = parseCategories(categoryJsonArray);
			// parseCategories stops at the first JSONException and returns the items parsed so
			// far. A short list is reported but still shown.
			if (categories.size() < categoryJsonArray.length()) {
				exceptionReporter.reportHttpBusinessException(httpResponse);
			}

			// add the "全部" category
			Category allSelectCat = new Category();
			allSelectCat.description = getString(R.string.color_categories_all_selection);
			allSelectCat.level = 0;
			// The "all" entry's key is "0:0".
			allSelectCat.categoryNum = 0;
			categories.add(0, allSelectCat);

			// 是否包含已选择的category
			boolean isContain = false;
			// Only a non-empty stored key counts, so the lone empty key from an empty preference
			// still triggers select-all.
			for (String selectd : selectedCategories) {
				if (!TextUtils.isEmpty(selectd)) {
					isContain = true;
					break;
				}
			}
			// 全选
			if (!isContain) {
				// Select-all includes the "0:0" entry.
				for ( Category c : categories) {
					selectedCategories.add(c.toString());
				}
			}
			// View changes and adapter binding are posted rather than done inline in the callback.
			post(new Runnable() {

				public void run() {
					loadingView.setVisibility(View.GONE);
					loadingErrorView.setVisibility(View.GONE);
					contentView.setVisibility(View.VISIBLE);

					setCategoryAdapter(categories);
				}
			});
		}

		public void onError(HttpError httpError) {
			showError();
		}

		public void onReady(HttpSettingParams httpSettingParams) {
		}
		
		/**
		 * Only loading and error visibility change here; the error view's button calls
		 * loadCategories again.
		 */
		private void showError() {
			post(new Runnable() {
				public void run() {
					loadingView.setVisibility(View.GONE);
					loadingErrorView.setVisibility(View.VISIBLE);
				}
			});
		}
	}

	/**
	 * @hide
	 */
	static final class ItemHolder {
		TextView title;
		TextView subtitle;
		ImageView icon;
		/**
		 * primaryView is the unselected look and secondaryView the selected look; after getView
		 * exactly one of them is visible.
		 */
		View primaryView;
		View secondaryView;
		View itemView;
	}

	/**
	 * @hide
	 */
	static final class Category {
		public String description;
		public int level;
		public long categoryNum;

		@Override
		public final String toString() {
			// This string is the selection key stored in the set, the preference and the result.
			return level + ":" + categoryNum;
		}
	}

	/**
	 * 启动该Activity
	 * 
	 * @param context
	 */
	public static void launch(Activity context,int requestCode) {
		// The picked keys come back in the result intent under "color_buy_selected_categories".
		Intent intent = new Intent();
		intent.setClass(context, CategoriesSelectionActivity.class);
		context.startActivityForResult(intent, 101);
	}

	/**
	 * 解析颜色购商品分类信息
	 * 
	 * @param jsonArray
	 */
	public static ArrayList<Category> parseCategories(JSONArrayPoxy jsonArray) {
		// Reads cateLevel, cateNum and doc from each object. The list is created before parsing
		// starts, so a JSONException yields a shorter list, never null.
		ArrayList<Category> categories = null;
		try {
			categories = new ArrayList<CategoriesSelectionActivity.Category>();
			JSONObjectProxy item;
			Category category;
			for (int i = 0; i < jsonArray.length(); i++) {
				item = jsonArray.getJSONObject(i);
				category = new Category();
				category.level = item.getInt("cateLevel");
				category.categoryNum = item.getLong("cateNum");
				category.description = item.getString("doc");
				categories.add(category);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return categories;
	}
}
