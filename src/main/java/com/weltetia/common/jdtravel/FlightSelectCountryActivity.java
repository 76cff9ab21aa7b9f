/*
 * Shows a searchable country picker: onCreate creates the lists, wires the title, search field and
 * list to listener objects that are given this activity, fills the list with ten built-in entries
 * and then queues an asynchronous server request. The adapter is bound to filteredCountries, so
 * the displayed set only changes when that same list object is changed in place and refreshList is
 * called afterwards. The list fields are package-private, so other classes in this package, such
 * as those listeners, can read and change them. The server response is handled by
 * CountryListResponseListener, not here.
 */
package com.weltetia.common.jdtravel;

import android.os.Bundle;
import android.text.TextWatcher;
import android.widget.ListView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.jdtravel.adapter.CountryAdapter;
import com.weltetia.common.jdtravel.country.CountryInfo;
import com.weltetia.common.jdtravel.country.MyEditText;
import com.weltetia.common.jdtravel.ui.TravelTitle;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import java.util.ArrayList;
import java.util.List;

/**
 * CountryInfo picker. Ten built-in countries are shown at once, and the server list is requested
 * afterwards. The ListView always shows filteredCountries, while allCountries holds the full set.
 */
public class FlightSelectCountryActivity extends MyActivity {
    /**
     * Created in setupAdapter; refreshList dereferences it, so refreshList must not run before
     * setupAdapter.
     */
    private CountryAdapter countryAdapter;
    MyEditText searchInput;
    private ListView countryList;
    List<CountryInfo> allCountries;
    List<CountryInfo> searchResults = new ArrayList<>();
    /**
     * The adapter's backing list: reassigning this field would leave the adapter showing the old
     * list, so change its contents instead.
     */
    List<CountryInfo> filteredCountries = new ArrayList<>();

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

        // Must exist before loadCountries adds to it.
        allCountries = new ArrayList<>();

        // 初始化界面元素
        initView();

        // 初始化listview
        setupAdapter();

        // Order matters: initView finds countryList, setupAdapter needs it, and loadCountries
        // calls refreshList, which needs countryAdapter. Loading the built-in entries first keeps
        // the list filled while the request is pending.
        loadCountries();
        requestCountries();
    }

    /**
     * 初始化界面元素
     */
    private void initView() {
        TravelTitle title = (TravelTitle) findViewById(R.id.add_boarder_title);
        title.setOnTitleClickListener(new FlightSelectCountryTitleListener(this));

        searchInput = (MyEditText) findViewById(R.id.edt_search_input);
        searchInput.addTextChangedListener(searchWatcher);
        countryList = (ListView) findViewById(R.id.lv_country);
        countryList.setOnItemClickListener(new CountryItemClickListener(this));
    }

    /**
     * 初始化listview适配器
     */
    private void setupAdapter() {
        countryAdapter = new CountryAdapter(this, filteredCountries);
        countryList.setAdapter(countryAdapter);
    }

    /**
     * 读取内置常用国家信息
     */
    private void loadCountries() {
        {
            // Each block adds one entry, and the order of the blocks is the order in which they
            // are displayed.
            CountryInfo c = new CountryInfo();
            c.codeAbbr = "CN";
            c.quanpin = "zhongguodalu";
            c.enName = "CHINA";
            c.cnName = "中国大陆";
            c.jianpin = "ZGDL";
            allCountries.add(c);
        }
        {
            CountryInfo c = new CountryInfo();
            c.codeAbbr = "HK";
            c.quanpin = "zhongguoxianggang";
            c.enName = "HONGKONG";
            c.cnName = "中国香港";
            c.jianpin = "ZGXG";
            allCountries.add(c);
        }
        {
            CountryInfo c = new CountryInfo();
            c.codeAbbr = "MO";
            c.quanpin = "zhongguoaomen";
            c.enName = "MACAO";
            c.cnName = "中国澳门";
            c.jianpin = "ZGAM";
            allCountries.add(c);
        }
        {
            CountryInfo c = new CountryInfo();
            c.codeAbbr = "TW";
            c.quanpin = "zhongguotaiwan";
            c.enName = "CHINESETAIPEI";
            c.cnName = "中国台湾";
            c.jianpin = "ZGTW";
            allCountries.add(c);
        }
        {
            CountryInfo c = new CountryInfo();
            c.codeAbbr = "US";
            c.quanpin = "meiguo";
            c.enName = "AMERICA";
            c.cnName = "美国";
            c.jianpin = "MG";
            allCountries.add(c);
        }
        {
            CountryInfo c = new CountryInfo();
            c.codeAbbr = "GB";
            c.quanpin = "yingguo";
            c.enName = "England";
            c.cnName = "英国";
            c.jianpin = "YG";
            allCountries.add(c);
        }
        {
            CountryInfo c = new CountryInfo();
            c.codeAbbr = "JP";
            c.quanpin = "riben";
            c.enName = "JAPAN";
            c.cnName = "日本";
            c.jianpin = "RB";
            allCountries.add(c);
        }
        {
            CountryInfo c = new CountryInfo();
            c.codeAbbr = "CA";
            c.quanpin = "jianada";
            c.enName = "CANADA";
            c.cnName = "加拿大";
            c.jianpin = "JND";
            allCountries.add(c);
        }
        {
            CountryInfo c = new CountryInfo();
            c.codeAbbr = "FR";
            c.quanpin = "faguo";
            c.enName = "FRANCE";
            c.cnName = "法国";
            c.jianpin = "FG";
            allCountries.add(c);
        }
        {
            CountryInfo c = new CountryInfo();
            c.codeAbbr = "KR";
            c.quanpin = "hanguo";
            c.enName = "REPUBLICOFKOREA";
            c.cnName = "韩国";
            c.jianpin = "HG";
            allCountries.add(c);
        }

        // With no search text the list shows every built-in country. Both lists share the same
        // CountryInfo objects.
        filteredCountries.addAll(allCountries);

        // filteredCountries was filled after it was bound to the adapter, so the ListView must be
        // told that its data changed.
        refreshList();
    }

    /**
     * 请求常用国家列表数据
     */
    private void requestCountries() {
        HttpSetting requestSetting = new HttpSetting();
        requestSetting.setHost(Configuration.getJDTravelHost());
        requestSetting.setFunctionId("getIntJpContrys");
        // Silent to the user, one attempt only, with 30-second read and connect timeouts.
        requestSetting.setNotifyUser(false);
        requestSetting.setEffect(1);
        requestSetting.setAttempts(1);
        requestSetting.setReadTimeout(30000);
        requestSetting.setConnectTimeout(30000);
        // Cookies are sent only when a user is logged in.
        if (!LoginUserBase.hasLogin()) {
            requestSetting.setUseCookies(false);
        } else {
            requestSetting.setUseCookies(true);
        }

        requestSetting.setListener(new CountryListResponseListener(this));

        // Queued asynchronously: onCreate returns at once and the built-in list stays shown until
        // the listener acts.
        getHttpGroupaAsynPool().add(requestSetting);
    }

    /**
     * 刷新列表，更新适配器
     */
    final void refreshList() {
        // Only notifies the adapter; callers must have changed filteredCountries first.
        countryAdapter.notifyDataSetChanged();
    }

}
