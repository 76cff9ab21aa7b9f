/*
 * A screen that lists countries with their dialling codes under index letters, with a letter side
 * bar and a search box. onCreate wires the views and helper listeners and keeps the side bar and
 * search box disabled behind a progress bar. It then hands a CountryCallback built with this
 * activity to the requester. fillCountryList parses a JSON response into countryList, which the
 * adapter shares. filterData narrows and re-sorts that list for the adapter, and
 * onCountryListLoaded unlocks the UI. Helper classes constructed with this activity reach these
 * package-private methods.
 */
package com.weltetia.app.mall.register.country;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.app.mall.utils.ui.MyEditText;
import com.weltetia.common.ui.JDProgressBar;
import com.weltetia.common.utils.LoginHelperUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CountryListActivity extends MyActivity {
	private final String TAG = "CountryListActivity";

	private final int sourceType = 1;

	ListView listView;
	MyEditText filterEdit;
	ImageView searchIcon;
	View searchLayout;
	private TextView dialogText;
	JDProgressBar progressBar;
	CountryListSideBar sideBar;
	CountryListAdapter adapter;
	PinyinComparator pinyinComparator;
	jd.wjlogin_sdk.a.d countryRequester;

	CharacterParser characterParser;
	/**
	 * The same instance is given to the adapter in onCreate, so fillCountryList refills it in
	 * place rather than replacing it.
	 */
	List<CountryModel> countryList = new ArrayList<CountryModel>();

	Handler handler = new CountryListHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_country_list);
		countryRequester = LoginHelperUtil.getWJLoginHelper();

		characterParser = CharacterParser.getInstance();
		pinyinComparator = new PinyinComparator();

		searchIcon = (ImageView) findViewById(R.id.country_search_icon);
		sideBar = (CountryListSideBar) findViewById(R.id.sidrbar);
		dialogText = (TextView) findViewById(R.id.dialog);
		sideBar.setTextView(dialogText);


		progressBar = (JDProgressBar) findViewById(R.id.countryCode_progress_bar);
		progressBar.setVisibility(View.VISIBLE);
		searchLayout = findViewById(R.id.search_countrycode_layout);


		// The side bar and filter box stay disabled until onCountryListLoaded enables them.
		sideBar.setEnabled(false);
		sideBar.setOnTouchingLetterChangedListener(new SideBarTouchListener(this));

		listView = (ListView) findViewById(R.id.country_lvcountry);
		listView.setOnItemClickListener(new CountryItemClickListener(this));
		adapter = new CountryListAdapter(this, countryList);

		listView.setAdapter(adapter);
		filterEdit =  (MyEditText) findViewById(R.id.filter_edit);
		filterEdit.setEnabled(false);
		filterEdit.addTextChangedListener(new FilterTextWatcher(this));
		filterEdit.setOnFocusChangeListener(new FilterFocusListener(this));

		ImageView backButton = (ImageView) findViewById(R.id.title_back);
		backButton.setVisibility(View.VISIBLE);
		setTitleBack(backButton);

		TextView titleView = (TextView) findViewById(R.id.titleText);
		titleView.setText("选择国家或地区");

		countryRequester.c(new CountryCallback(this));
	}

	/**
	 * 填充国家区号数据
	 * @param result
	 */
	void fillCountryList(String result) {
		// A null or empty result leaves the current list as it was.
		if (TextUtils.isEmpty(result)) {
			return;
		}
		// Expected shape: keys are index letters, each mapping to an array of objects that map
		// names to codes. For example, {"b":[{"Name":"99"}]} adds one model with name Name, code
		// 99 and sort letter B.
		try {
			countryList.clear();
			JSONObject jsonObject = new JSONObject(result);
			Iterator<String> keyIterator = jsonObject.keys();
			while(keyIterator.hasNext()) {
				String key = keyIterator.next();
				CountryModel model = new CountryModel();
				model.setName(key);
				model.setSortLetters(key.toUpperCase());
				JSONArray jsonArray = jsonObject.getJSONArray(key);
				for(int i = 0; i < jsonArray.length(); i++) {
					JSONObject object = jsonArray.getJSONObject(i);
					Iterator<String> it = object.keys();
					while(it.hasNext()) {
						String k = it.next();
						String v = object.getString(k);
						CountryModel m = new CountryModel();
						m.setName(k);
						m.setCode(v);
						m.setSortLetters(key.toUpperCase());
						countryList.add(m);
					}
				}
			}
			// A parse failure is only printed; entries added before it stay in the list unsorted.
			Collections.sort(countryList, pinyinComparator);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 根据输入框中的值来过滤数据并更新ListView
	 * @param filterStr
	 */
	void filterData(String filterStr) {
		List<CountryModel> filterDateList = new ArrayList<CountryModel>();
		// An empty filter uses countryList itself, so the sort below reorders the shared list.
		if (TextUtils.isEmpty(filterStr)) {
			filterDateList = countryList;
		} else {
			filterDateList.clear();
			for (CountryModel sortModel : countryList) {
				String name = sortModel.getName();
				// A name matches if it contains the filter as typed, or if the string
				// characterParser.getSpelling returns for it starts with the lower-cased filter.
				// For example, "Zh" matches a name whose spelling begins with "zh".
				if (name.indexOf(filterStr.toString()) != -1 || characterParser.getSpelling(name).startsWith(filterStr.toLowerCase())) {
					filterDateList.add(sortModel);
				}
			}
		}
		// 根据a-z进行排序
		Collections.sort(filterDateList, pinyinComparator);
		adapter.updateListView(filterDateList);
	}

	/**
	 * 数据加载完成后启用侧边栏和搜索框, 隐藏进度条
	 */
	void onCountryListLoaded() {
		sideBar.setEnabled(true);
		progressBar.setVisibility(View.GONE);
		filterEdit.setEnabled(true);
		if(progressBar != null) {
			progressBar.setVisibility(View.GONE);
		}
	}
}
