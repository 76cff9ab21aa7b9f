/*
 * Parses city and region responses and caches some raw responses. getGroupedCities runs
 * CityListHandler over the text, then regroups its flat list into a list of lists: index 0 holds
 * hot cities, and each later list holds a run of cities sharing cityPy. getRegions and getCity
 * each fill a new SerResult through their handler. getGroupedCities and getCity write the original
 * text to FileCache only after a successful parse.
 */
package com.weltetia.common.movie.api;

import com.weltetia.common.movie.parser.xml.XmlCallback;
import com.weltetia.common.movie.parser.xml.XmlDelegateHandler;
import com.weltetia.common.movie.parser.xml.XmlParser;
import com.weltetia.common.movie.models.City;
import com.weltetia.common.movie.models.KeyValueItem;
import com.weltetia.common.movie.models.SerResult;
import com.weltetia.common.movie.utils.FileCache;
import com.weltetia.common.movie.utils.StringDateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 取得城市列表，影院区域列表
 */
public final class CityApi {

    /**
     * 取得按拼音分组的城市列表，第一组为热门城市
     *
     * @param isHot 为 true 时不写入缓存
     */
    public static SerResult<List<List<City>>> getGroupedCities(final int cityId, final boolean isHot, final String content) throws Exception {
        // Left raw because the handler stores a List<City> in data; the loop below casts it back.
        final SerResult result = new SerResult();
        XmlCallback handler = new CityListHandler(result);

        XmlDelegateHandler mainHandler = new XmlDelegateHandler();
        mainHandler.setListener(handler);

        XmlParser.parse2(content, mainHandler);

        List<List<City>> grouped = new ArrayList<List<City>>();
        List<City> hots = new ArrayList<City>();
        // The hot list goes in first so it is always index 0, even when it stays empty or parsing
        // failed.
        grouped.add(hots);// add hots

        String pk = "";
        List<City> currentGroup = new ArrayList<City>();
        if (!StringDateUtils.isListEmpty((List<City>) result.data)) {// not empty
            for (int i = 0; i < ((List<City>) result.data).size(); i++) {
                City city = ((List<City>) result.data).get(i);

                // 按拼音分组
                if (!city.cityPy.equals(pk)) {
                    pk = city.cityPy;
                    if (!StringDateUtils.isListEmpty(currentGroup)) {
                        grouped.add(currentGroup);
                    }
                    currentGroup = new ArrayList<City>();
                }
                currentGroup.add(city);

                // A city matching any of ten fixed names also gets a new City, built from its id
                // and name, in the hot list; the original stays in its pinyin group too.
                if (city.cityName.equals("北京") || city.cityName
                        .equals("上海") || city.cityName.equals("广州")
                        || city.cityName.equals("成都") || city.cityName
                        .equals("深圳")|| city.cityName
                        .equals("武汉")|| city.cityName
                        .equals("重庆")|| city.cityName
                        .equals("天津")|| city.cityName
                        .equals("南京")|| city.cityName
                        .equals("西安")) {
                    City currentCity = new City(city.cityId, "热门城市", city.cityName, 1);
                    hots.add(currentCity);
                }
            }

            // add last
            if (currentGroup.size() > 0) {
                grouped.add(currentGroup);
            }
        }

        SerResult<List<List<City>>> groupedList = new SerResult<List<List<City>>>();
        groupedList.success = result.success;
        groupedList.code = result.code;
        groupedList.memo = result.memo;
        groupedList.data = grouped;

        // if success
        if (groupedList.success && grouped.size() > 1 && !isHot) {
            String cacheKey = "1002";
            FileCache.writeCache(cacheKey, content);
        }

        return groupedList;
    }

    /**
     * 影院区域
     */
    public static SerResult<List<KeyValueItem>> getRegions(String content) throws Exception {
        XmlDelegateHandler mainHandler = new XmlDelegateHandler();
        SerResult<List<KeyValueItem>> result = new SerResult<List<KeyValueItem>>();
        mainHandler.setListener(new RegionListHandler(result));
        XmlParser.parse2(content, mainHandler);
        return result;
    }

    /**
     * 解析单个城市，成功时写入缓存
     */
    public static SerResult<City> getCity(final String content, String cacheKey, final boolean wipe) throws Exception {
        XmlDelegateHandler mainHandler = new XmlDelegateHandler();
        SerResult<City> result = new SerResult<City>();
        mainHandler.setListener(new CityDetailHandler(result));
        XmlParser.parse2(content, mainHandler);

        // if success
        if (result.success && result.data != null) {
            FileCache.writeCache(cacheKey, content);
        }

        return result;
    }
}
