package com.weltetia.common.jdtravel;

import android.os.Bundle;
import android.text.TextWatcher;
import android.widget.ListView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.jdtravel.adapter.CountryListAdapter;
import com.weltetia.common.jdtravel.country.Country;
import com.weltetia.common.jdtravel.country.MyEditText;
import com.weltetia.common.jdtravel.ui.TravelTitle;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import java.util.ArrayList;
import java.util.List;

/**
 * Country picker. Ten built-in countries are shown at once, and the server list is requested
 * afterwards. The ListView always shows filteredCountries, while allCountries holds the full set.
 */
public class FlightSelectCountryActivity extends MyActivity {
    private CountryListAdapter countryAdapter;
    MyEditText searchInput;
    private ListView countryList;
    List<Country> allCountries;
    List<Country> searchResults = new ArrayList<>();
    List<Country> filteredCountries = new ArrayList<>();

    /**
     * 当前输入框文本变更时
     */
    private TextWatcher searchWatcher = new CountrySearchWatcher(this);

    /**
     * 生命周期
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_flight_select_country);

        // This list must exist before loadCountries runs, because that method appends to it.
        allCountries = new ArrayList<>();

        // 初始化界面元素
        initView();

        // 初始化listview
        setupAdapter();

        // This must run after setupAdapter, because refreshList calls the adapter, which is still
        // null before that. The built-in entries go in first so the list is filled while the
        // request is pending.
        loadCountries();
        requestCountries();
    }

    /**
     * 初始化界面元素
     */
    private void initView() {
        TravelTitle title = (TravelTitle) findViewById(R.id.add_boarder_title);
        title.setOnTitleClickListener(new CountryTitleClickListener(this));

        searchInput = (MyEditText) findViewById(R.id.edt_search_input);
        searchInput.addTextChangedListener(searchWatcher);
        countryList = (ListView) findViewById(R.id.lv_country);
        countryList.setOnItemClickListener(new CountryItemClickListener(this));
    }

    /**
     * 初始化listview适配器
     */
    private void setupAdapter() {
        // The adapter keeps this exact list object, so filtering must change its contents in
        // place. Assigning a new list to the field would leave the adapter showing the old one.
        countryAdapter = new CountryListAdapter(this, filteredCountries);
        countryList.setAdapter(countryAdapter);
    }

    /**
     * 读取内置常用国家信息
     */
    private void loadCountries() {
        {
            // Entries appear in the list in the order they are added here.
            Country c = new Country();
            c.code = "CN";
            c.pinyin = "zhongguodalu";
            c.englishName = "CHINA";
            c.chineseName = "中国大陆";
            c.pinyinAbbr = "ZGDL";
            allCountries.add(c);
        }
        {
            Country c = new Country();
            c.code = "HK";
            c.pinyin = "zhongguoxianggang";
            c.englishName = "HONGKONG";
            c.chineseName = "中国香港";
            c.pinyinAbbr = "ZGXG";
            allCountries.add(c);
        }
        {
            Country c = new Country();
            c.code = "MO";
            c.pinyin = "zhongguoaomen";
            c.englishName = "MACAO";
            c.chineseName = "中国澳门";
            c.pinyinAbbr = "ZGAM";
            allCountries.add(c);
        }
        {
            Country c = new Country();
            c.code = "TW";
            c.pinyin = "zhongguotaiwan";
            c.englishName = "CHINESETAIPEI";
            c.chineseName = "中国台湾";
            c.pinyinAbbr = "ZGTW";
            allCountries.add(c);
        }
        {
            Country c = new Country();
            c.code = "US";
            c.pinyin = "meiguo";
            c.englishName = "AMERICA";
            c.chineseName = "美国";
            c.pinyinAbbr = "MG";
            allCountries.add(c);
        }
        {
            Country c = new Country();
            c.code = "GB";
            c.pinyin = "yingguo";
            c.englishName = "England";
            c.chineseName = "英国";
            c.pinyinAbbr = "YG";
            allCountries.add(c);
        }
        {
            Country c = new Country();
            c.code = "JP";
            c.pinyin = "riben";
            c.englishName = "JAPAN";
            c.chineseName = "日本";
            c.pinyinAbbr = "RB";
            allCountries.add(c);
        }
        {
            Country c = new Country();
            c.code = "CA";
            c.pinyin = "jianada";
            c.englishName = "CANADA";
            c.chineseName = "加拿大";
            c.pinyinAbbr = "JND";
            allCountries.add(c);
        }
        {
            Country c = new Country();
            c.code = "FR";
            c.pinyin = "faguo";
            c.englishName = "FRANCE";
            c.chineseName = "法国";
            c.pinyinAbbr = "FG";
            allCountries.add(c);
        }
        {
            Country c = new Country();
            c.code = "KR";
            c.pinyin = "hanguo";
            c.englishName = "REPUBLICOFKOREA";
            c.chineseName = "韩国";
            c.pinyinAbbr = "HG";
            allCountries.add(c);
        }

        // With no search text the list shows every built-in country. Both lists share the same
        // Country objects.
        filteredCountries.addAll(allCountries);

        refreshList();
    }

    /**
     * 请求常用国家列表数据
     */
    private void requestCountries() {
        HttpSetting requestSetting = new HttpSetting();
        requestSetting.setHost(Configuration.getJDTravelHost());
        requestSetting.setFunctionId("getIntJpContrys");
        requestSetting.setNotifyUser(false);
        requestSetting.setEffect(1);
        requestSetting.setAttempts(1);
        // 30000 ms is 30 seconds for both read and connect, with a single attempt.
        requestSetting.setReadTimeout(30000);
        requestSetting.setConnectTimeout(30000);
        // Cookies go with the request only for a logged-in user.
        if (!LoginUserBase.hasLogin()) {
            requestSetting.setUseCookies(false);
        } else {
            requestSetting.setUseCookies(true);
        }

        requestSetting.setListener(new CountryListListener(this));

        getHttpGroupaAsynPool().add(requestSetting);
    }

    /**
     * 刷新列表，更新适配器
     */
    final void refreshList() {
        // Call this after every change to filteredCountries. Android requires it to run on the
        // main thread.
        countryAdapter.notifyDataSetChanged();
    }

}
