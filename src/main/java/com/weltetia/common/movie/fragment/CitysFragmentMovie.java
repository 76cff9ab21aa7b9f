/*
 * Loads city data for the city picker, choosing from the "type" argument: 1 loads the grouped city
 * list and 2 looks up info for the selected city by name. loadCities reads the file cache first
 * and sends a network request only when the cache is empty. Cached text is parsed and posted to
 * the handler as message 1, and null is posted when parsing throws. The network paths deliver
 * results to separate callback classes that hold this fragment, and noData switches the screen to
 * a retry message.
 */
package com.weltetia.common.movie.fragment;

import com.weltetia.common.movie.api.MovieRequests;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.movie.api.CityApi;
import com.weltetia.common.movie.models.City;
import com.weltetia.common.movie.models.SerResult;
import com.weltetia.common.movie.utils.FileCache;
import com.weltetia.common.movie.utils.MovieCityState;
import com.weltetia.common.movie.utils.StringDateUtils;
import com.weltetia.common.movie.widget.LoadingView;
import com.weltetia.common.movie.widget.sort.SideBar;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import java.util.HashMap;
import java.util.List;

public class CitysFragmentMovie extends MovieBaseFragment {

    int type;
    RelativeLayout cityLayout;
    ListView cityListView;
    LoadingView loadingView;
    private TextView indexText;
    private SideBar sideBar;
    HashMap<String, Integer> letterPositions = new HashMap<>();

    Handler handler = new CityListHandler(this);

    /**
     * 功能：获取布局文件ID
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_citys;
    }

    SharedPreferences preferences;

    /**
     * 功能：初始化控件对象
     */
    @Override
    public void initViews(View contentView) {
        Bundle extras = getArguments();
        // getArguments must not return null here. When the key is missing, type defaults to 1.
        type = extras.getInt("type", 1);

        cityLayout = (RelativeLayout) contentView.findViewById(R.id.rl_citys);
        cityListView = (ListView) contentView.findViewById(R.id.lv_citys);
        loadingView = (LoadingView) contentView
                .findViewById(R.id.wgt_loading_citys);
        indexText = (TextView) contentView.findViewById(R.id.tv_curindex);
        sideBar = (SideBar) contentView.findViewById(R.id.sidrbar);
        sideBar.setTextView(indexText);
        sideBar.setOnTouchingLetterChangedListener(new LetterScrollListener(this));

    }

    /**
     * 功能：加载数据
     */
    @Override
    public void loadData() {
        // Any type other than 1 or 2 loads nothing.
        if (type == 1) {
            loadCities();
        } else if (type == 2) {
            loadCityInfo(MovieCityState.getSelectedCity().cityName);
        }
    }

    /**
     * The request carries the given city name as a JSON parameter and is queued on the activity's
     * asynchronous pool. The response goes to CityListCallback.
     */
    public void loadCityInfo(String ciytName) {
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setHost(Configuration.getVirtualHost());
        httpSetting.setFunctionId("getTicketCityInfo");
        httpSetting.putJsonParam("cityName",ciytName);
        // 设置接口处理类
        httpSetting.setListener(new CityListCallback(this));
        // 添加至请求队列
        activity.getHttpGroupaAsynPool().add(httpSetting);
    }

    /**
     * 功能：加载城市列表，优先使用缓存
     */
    final void loadCities() {
        // The cache is keyed by the request code as a string, so the cache and the network request
        // stay paired.
        String result = FileCache.readCache(1002 + "", 1);
        if (StringDateUtils.isEmpty(result)) {
            MovieRequests.sendMovieRequest(activity, 1002, null, new CityDataCallback(this));
        } else {
            try {
                SerResult<List<List<City>>> serResult = CityApi.getGroupedCities(1002, true, result);
                // A cache hit is delivered through the same handler message as a network result
                // would be, which keeps the UI update on one path.
                handler.obtainMessage(1, serResult.data).sendToTarget();
            } catch (Exception e) {
                // On a parse failure, null is posted in place of the data.
                handler.obtainMessage(1, null).sendToTarget();
            }
        }
    }

    /**
     * 功能：没有城市数据
     */
    final void noData() {
        // Hides the city list and shows the message with a retry tap handled by
        // LocateClickListener.
        cityLayout.setVisibility(View.GONE);
        loadingView.showNoData("\u6ca1\u6709\u57ce\u5e02\u6570\u636e\uff0c\u8bf7\u70b9\u51fb\u91cd\u8bd5", new LocateClickListener(this));
    }
}
