/*
 * Country picker screen: a list grouped by letter, with a letter side bar and a search box.
 * onCreate builds the views with the side bar and search box disabled and a progress bar shown. It
 * then asks the login helper for the country code list, passing a callback that holds this
 * activity. parseCountryJson refills countryModels, the same list the adapter was given, and sorts
 * it. enableView then unlocks the controls. filterCountries narrows that list by name or spelling
 * and hands the result to the adapter.
 */
package com.weltetia.app.mall.login.country;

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
import com.weltetia.common.utils.UserUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import jd.wjlogin_sdk.common.WJLoginHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CountryListActivity extends MyActivity
{
    private final String TAG = "CountryListActivity";
    private final int listType = 1;

    CountryAdapter adapter;
    ListView countryListView;
    CountryListSideBar sideBar;
    private TextView dialogText;
    MyEditText filterEdit;
    List<CountryModel> countryModels = new ArrayList<CountryModel>();

    private CountryComparator comparator;
    private CountryPinyinHelper countryHelper;
    ImageView searchIcon;
    View searchLayout;

    Handler mHandler = new CountryListHandler(this);
    JDProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_country_list);
        initViews();
        loadCountryCodes();
    }

    /**
     * 解析
     */
    final void parseCountryJson(String jsonDatas)
    {
        // Expects an object whose keys are group labels and whose values are arrays of objects
        // mapping country names to codes. For example, {"a":[{"Chile":"56"}]} yields one entry
        // named Chile with code 56 and sortLetters "A". Null or empty input leaves the current
        // list untouched.
        if (!TextUtils.isEmpty(jsonDatas))
        {
            try
            {
                // The list is shared with the adapter, so it is cleared in place rather than
                // replaced, and repeated calls do not duplicate entries.
                countryModels.clear();
                JSONObject jsonObject = new JSONObject(jsonDatas);
                Iterator nameItr = jsonObject.keys();

                while (nameItr.hasNext())
                {
                    String key = (String) nameItr.next();

                    CountryModel countryModel = new CountryModel();
                    countryModel.name = key;
                    countryModel.sortLetters = key.toUpperCase();
                    JSONArray jsonArray = jsonObject.getJSONArray(key);

                    for (int i = 0; i < jsonArray.length(); i++)
                    {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        Iterator nameItr2 = jsonObject1.keys();
                        while (nameItr2.hasNext())
                        {
                            String key2 = (String) nameItr2.next();
                            String vaule = jsonObject1.getString(key2);

                            CountryModel countryModel2 = new CountryModel();
                            countryModel2.name = key2;
                            countryModel2.countryCode = vaule;
                            countryModel2.sortLetters = key.toUpperCase();
                            countryModels.add(countryModel2);
                        }
                    }
                }
                // Uses the comparator created in initViews, so initViews must run before parsing.
                // A JSONException skips this sort and leaves whatever entries were added so far.
                Collections.sort(countryModels, comparator);
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
    }

    final void enableView()
    {
        sideBar.setEnabled(true);
        filterEdit.setEnabled(true);
        if (progressBar != null)
        {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * The reply is handled by CountryCodeCallback, which receives both this activity and the
     * helper.
     */
    private void loadCountryCodes()
    {
        WJLoginHelper helper = UserUtil.getWJLoginHelper();
        helper.sendGetCountryCodeList(new CountryCodeCallback(this, helper));
    }

    /**
     * 初始化views
     */
    private void initViews()
    {
        // These must exist before any parse or filter call, since both use them.
        countryHelper = CountryPinyinHelper.getInstance();
        comparator = new CountryComparator();

        // 悬浮搜索框
        searchIcon = (ImageView) findViewById(R.id.country_search_icon);
        sideBar = (CountryListSideBar) findViewById(R.id.sidrbar);
        dialogText = (TextView) findViewById(R.id.dialog);
        sideBar.setTextView(dialogText);
        progressBar = (JDProgressBar) findViewById(R.id.countryCode_progress_bar);
        progressBar.setVisibility(View.VISIBLE);
        searchLayout = findViewById(R.id.search_countrycode_layout);

        // The side bar and search box stay disabled until enableView runs.
        sideBar.setEnabled(false);
        // 设置右侧触摸监听
        sideBar.setOnLetterChangedListener(new SideBarLetterListener(this));

        countryListView = (ListView) findViewById(R.id.country_lvcountry);
        countryListView.setOnItemClickListener(new CountryItemClickListener(this));

        // The adapter is built on countryModels itself, so later changes to that list go straight
        // to the adapter's data.
        adapter = new CountryAdapter(this, countryModels);
        countryListView.setAdapter(adapter);

        filterEdit = (MyEditText) findViewById(R.id.filter_edit);
        filterEdit.setEnabled(false);

        filterEdit.addTextChangedListener(new SearchTextWatcher(this));
        // 输入框获取焦点取消滚动并隐藏搜索按钮
        filterEdit.setOnFocusChangeListener(new SearchFocusListener(this));

        // ###########填充标题栏########
        ImageView backImageView = (ImageView) findViewById(R.id.title_back);
        backImageView.setVisibility(View.VISIBLE);
        setTitleBack(backImageView);
        TextView titleTextView = (TextView) findViewById(R.id.titleText);
        titleTextView.setText("选择国家或地区");
    }

    /**
     * 根据输入框中的值来过滤数据并更新ListView
     * 
     * @param filterStr
     */
    final void filterCountries(String filterStr)
    {
        List<CountryModel> filterModels = new ArrayList<CountryModel>();

        if (TextUtils.isEmpty(filterStr))
        {
            // With no filter the full list object itself is used, so the sort below reorders
            // countryModels in place.
            filterModels = countryModels;
        }
        else
        {
            filterModels.clear();
            for (CountryModel sortModel : countryModels)
            {
                String name = sortModel.name;
                // A match is a case-sensitive substring of the name, or a spelling of the name
                // that starts with the lower-cased filter. For example, "zh" keeps any name whose
                // spelling begins with "zh".
                if (name.indexOf(filterStr.toString()) != -1 || countryHelper.getSpelling(name).startsWith(filterStr.toLowerCase()))
                {
                    filterModels.add(sortModel);
                }
            }
        }
        // 根据a-z进行排序
        Collections.sort(filterModels, comparator);
        adapter.updateList(filterModels);
    }
}
