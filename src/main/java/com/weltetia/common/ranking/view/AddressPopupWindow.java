/*
 * A full-screen popup that builds its own views: two equal 300dp lists (provinces on grey, cities
 * on white) above a dimmed area that closes it. The constructor starts the area request at once.
 * onSuccess checks the response and posts showAreas, while onError posts dismiss. showAreas
 * preselects the province of currentAddress and fills its cities. A province, city or reset choice
 * becomes a RankAddress, which select stamps with areaAbTest, passes to the listener and follows
 * with dismiss.
 */
package com.weltetia.common.ranking.view;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.jd.framework.json.JDJSON;
import com.weltetia.app.mall.R;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.ranking.RankApi;
import com.weltetia.common.ranking.adapter.RankCityAdapter;
import com.weltetia.common.ranking.adapter.RankProvinceAdapter;
import com.weltetia.common.ranking.bean.RankAddress;
import com.weltetia.common.ranking.bean.RankArea;
import com.weltetia.common.ranking.util.RankAddressUtil;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

/**
 * 排行榜地区选择弹框：左侧省份，右侧城市。areaAbTest为"3"或选了直辖市时按省选择，否则选到城市。
 * 下方半透明区域点击关闭。
 */
public class AddressPopupWindow extends PopupWindow implements RankProvinceAdapter.OnProvinceClickListener,
        RankCityAdapter.OnCityClickListener, RankApi.RankCallback, View.OnClickListener {

    public interface OnAddressSelectListener {
        void onAddressSelected(RankAddress address);
    }

    private final BaseActivity activity;
    private final RankAddress currentAddress;
    private final RankAddress locationAddress;
    private final String areaAbTest;
    private final RecyclerView provinceList;
    private final RecyclerView cityList;
    /**
     * Null until showAreas runs; the province adapter is also set there, so province rows only
     * exist after that.
     */
    RankArea rankArea;
    /**
     * The province whose cities are listed; onCityClick reads the tapped city from it.
     */
    private RankArea.AreasEntity selectedProvince;
    private OnAddressSelectListener listener;

    public AddressPopupWindow(BaseActivity activity, RankAddress currentAddress, String areaAbTest, RankAddress locationAddress) {
        super(activity);
        this.activity = activity;
        this.currentAddress = currentAddress;
        this.areaAbTest = areaAbTest;
        this.locationAddress = locationAddress;

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout lists = new LinearLayout(activity);
        lists.setOrientation(LinearLayout.HORIZONTAL);
        lists.setBackgroundColor(Color.WHITE);
        provinceList = new RecyclerView(activity);
        provinceList.setLayoutManager(new LinearLayoutManager(activity));
        provinceList.setBackgroundColor(Color.parseColor("#f4f4f4"));
        cityList = new RecyclerView(activity);
        cityList.setLayoutManager(new LinearLayoutManager(activity));
        lists.addView(provinceList, new LinearLayout.LayoutParams(0, DPIUtil.dip2px(300), 1));
        lists.addView(cityList, new LinearLayout.LayoutParams(0, DPIUtil.dip2px(300), 1));
        root.addView(lists, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        View dim = new View(activity);
        dim.setId(R.id.ll_rank_popup_dim);
        dim.setBackgroundColor(Color.parseColor("#80000000"));
        dim.setOnClickListener(this);
        root.addView(dim, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable and outside-touchable with a non-null background lets the back key and outside
        // touches dismiss the popup.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setAnimationStyle(R.style.rank_popup_anim_style);

        // select reads listener only when a choice is made, so a listener set at any time before
        // then receives it.
        RankApi.requestAreaList(activity, this);
    }

    public void setOnAddressSelectListener(OnAddressSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(JSONObjectProxy json) {
        final RankArea area = JDJSON.parseObject(json.toString(), RankArea.class);
        // Unusable responses are ignored here and leave the lists empty; only onError dismisses.
        if (area == null || !"0".equals(area.code) || area.areas == null) {
            return;
        }
        activity.post(new Runnable() {
            @Override
            public void run() {
                showAreas(area);
            }
        });
    }

    @Override
    public void onError() {
        activity.post(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        });
    }

    final void showAreas(RankArea area) {
        rankArea = area;
        RankProvinceAdapter provinceAdapter = new RankProvinceAdapter(activity, area);
        provinceAdapter.setOnItemClickListener(this);
        for (int i = 0; i < area.areas.size(); i++) {
            RankArea.AreasEntity province = area.areas.get(i);
            // Matching is on province id only. The first match is selected and its cities shown;
            // without a current address nothing is preselected.
            if (province != null && currentAddress != null && TextUtils.equals(province.provinceId, currentAddress.proviceId)) {
                provinceAdapter.setSelectedPosition(i);
                showCities(province);
                break;
            }
        }
        provinceList.setAdapter(provinceAdapter);
    }

    private boolean selectsProvince(String provinceId) {
        // Example: with areaAbTest "3" every province is picked as a whole. With any other value
        // only provinces "1" to "4" are, and the rest open their city list.
        return "3".equals(areaAbTest) || RankAddressUtil.isMunicipality(provinceId);
    }

    private void showCities(RankArea.AreasEntity province) {
        selectedProvince = province;
        if (selectsProvince(province.provinceId)) {
            // Clearing the adapter keeps the previous province's cities from staying on screen.
            cityList.setAdapter(null);
            return;
        }
        RankCityAdapter cityAdapter = new RankCityAdapter(activity, province.cityList);
        cityAdapter.setListener(this);
        cityList.setAdapter(cityAdapter);
    }

    /** 省份被点击 */
    @Override
    public void onClick(View view, int position) {
        // isCityRow walks up the tapped view's parents, and a row found under cityList is handled
        // as a city.
        if (isCityRow(view)) {
            onCityClick(position);
            return;
        }
        RankArea.AreasEntity province = rankArea.areas.get(position);
        if (selectsProvince(province.provinceId)) {
            // City id "0" with an empty name marks a province-level choice. useProvinceData is
            // true only under areaAbTest "3", so a municipality picked otherwise keeps it false.
            select(new RankAddress(province.provinceId, province.provinceName, "0", "", "3".equals(areaAbTest)));
        } else {
            showCities(province);
        }
    }

    private boolean isCityRow(View view) {
        View parent = view;
        while (parent != null && parent.getParent() instanceof View) {
            if (parent.getParent() == cityList) {
                return true;
            }
            parent = (View) parent.getParent();
        }
        return false;
    }

    private void onCityClick(int position) {
        // The tap is ignored when no province is chosen yet or the position is outside that
        // province's cities.
        if (selectedProvince == null || selectedProvince.cityList == null || position >= selectedProvince.cityList.size()) {
            return;
        }
        RankArea.AreasEntity.CityListEntity city = selectedProvince.cityList.get(position);
        // String concatenation turns cityId into the String form that RankAddress takes.
        select(new RankAddress(selectedProvince.provinceId, selectedProvince.provinceName, "" + city.cityId, city.cityName, false));
    }

    /** 回到定位地区 */
    @Override
    public void onReset() {
        // Without a located address, reset does nothing and the popup stays open.
        if (locationAddress != null) {
            select(locationAddress);
        }
    }

    private void select(RankAddress address) {
        // Every chosen address, including the located one from onReset, gets this popup's
        // areaAbTest written onto that same object.
        address.areaAbTest = areaAbTest;
        if (listener != null) {
            listener.onAddressSelected(address);
        }
        // dismiss comes after the listener call, so the listener runs while the popup is still
        // showing.
        dismiss();
    }

    /** 半透明区域 */
    @Override
    public void onClick(View v) {
        dismiss();
    }
}
