/*
 * Builds the favourites filter panel: it reads a preset category and stock flag from the fragment
 * arguments, binds the panel's views, and requests the category list that fits the source tab. Tab
 * 0 asks the personal host for favourite categories and shows the stock row. Any other tab asks
 * the shop host for followed-shop categories and hides that row. Row taps, list picks and the
 * request callbacks are handled by helper listener classes that get this fragment. Through them
 * the fragment updates categoryId, stockOnly and allCount. applyFilter then packs those fields
 * into an Intent for the host activity.
 */
package com.weltetia.app.mall.personel.favourites.newfavourites;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.searchRefactor.presentation.presenter.filter.FilterPresenter;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.app.mall.product.ProductBaseFragment;
import com.weltetia.common.BaseActivity;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.config.HostConfig;
import com.weltetia.common.config.HostConstants;
import com.weltetia.common.utils.HttpGroup.HttpSetting;

import java.util.Iterator;
import java.util.List;

@SuppressLint("NewApi")
public class FavoFilterFragment extends ProductBaseFragment {

    RelativeLayout categoryLayout;
    RelativeLayout stockLayout;

    // sent to the activity when the filter is applied
    Integer categoryId = null;
    /**
     * Set from the "bStock" argument; when true, the checkbox starts checked and its label is
     * highlighted, and applyFilter sends it back as "isStock".
     */
    boolean stockOnly = false;

    /**
     * Starts at 0 and is sent back unchanged by applyFilter as "allCount" unless a listener or
     * callback sets it.
     */
    int allCount = 0;
    CategoryAdapter adapter;

    // layout widgets
    TextView categoryText;
    TextView stockLabel;
    TextView allCountText;
    CheckBox stockCheckBox;
    ImageView arrowImage;
    int selectedPosition = -1;

    private ListView listView;

    LinearLayout containerLayout;
    ScrollView scrollView;

    /**
     * Read from "fromTab"; 0 selects the favourite-categories request and a visible stock row, any
     * other value the followed-shops request with the row gone.
     */
    int sourceTab;

    BaseActivity activity;

    // If the preselected category is not in the loaded list, fall back to the category row.
    static void checkSelectedCategory(FavoFilterFragment fragment, List list) {
        // A null list element is skipped rather than compared, and an empty list with a preset id
        // goes straight to the click below.
        if (fragment.categoryId != null) {
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                FavoCategory category = (FavoCategory) iterator.next();
                if (category != null && fragment.categoryId.equals(category.id)) {
                    return;
                }
            }
            // Simulates a tap so the category row's own click listener runs, just as if the user
            // had pressed it.
            fragment.categoryLayout.performClick();
        }
        // Reached only when no id was preset or the id was missing from the list; a match returns
        // above without scrolling.
        fragment.scrollView.smoothScrollTo(0, 0);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();

        // getArguments() is used directly, so the fragment must be created with an arguments
        // Bundle; missing int or boolean keys read as 0 and false.
        sourceTab = bundle.getInt("fromTab");
        stockOnly = bundle.getBoolean("bStock");
        String categoryIdStr = bundle.getString("categoryId");

        if (categoryIdStr != null) {
            // The id arrives as text and is parsed, so a non-numeric string throws
            // NumberFormatException here; an absent key leaves categoryId null, meaning no
            // category.
            categoryId = Integer.valueOf(categoryIdStr);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.favo_filter_panel, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // If the host is not a BaseActivity, the ClassCastException is swallowed and the field
            // keeps its previous value, null on a first attach.
            this.activity = (BaseActivity) getActivity();
        } catch (Exception e) {

        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        containerLayout = ((LinearLayout) getView().findViewById(
                R.id.filter_container));

        // category
        categoryLayout = (RelativeLayout) getView().findViewById(
                R.id.filter_category);
        categoryText = (TextView) getView().findViewById(
                R.id.filter_selected_category);
        allCountText = (TextView) getView().findViewById(
                R.id.filter_category_count);
        arrowImage = (ImageView) getView().findViewById(
                R.id.filter_categroy_icon);

        // Only a panel with nothing preset shows the arrow and the selectable color; for example,
        // a categoryId of "12" or a stockOnly of true leaves both at their layout defaults.
        if (categoryId == null && stockOnly == false) {
            arrowImage.setVisibility(View.VISIBLE);
            categoryText.setTextColor(getResources().getColor(
                    R.color.color_can_select));
        }

        categoryLayout.setOnClickListener(new CategoryClickListener(this));

        // filter stock
        stockLayout = (RelativeLayout) getView().findViewById(
                R.id.favo_filter_stock);
        stockCheckBox = (CheckBox) getView().findViewById(
                R.id.favo_filter_stock_check);
        stockLabel = (TextView) getView().findViewById(R.id.favo_filter_stock_text);
        if (stockOnly) {
            stockCheckBox.setChecked(true);
            stockLabel.setTextColor(getResources().getColor(R.color.color_can_select));
        }
        stockLayout.setOnClickListener(new StockClickListener(this));

        // head & confirm button
        ((TextView)getView().findViewById(R.id.header)).setText(R.string.favo_filter);
        ImageView menuBack = (ImageView)getView().findViewById(R.id.header_back_icon);
        menuBack.setVisibility(View.VISIBLE);
        menuBack.setOnClickListener(new ArrowClickListener(this));
        
        ((Button)getView().findViewById(R.id.filter_confirm)).setOnClickListener(new ConfirmClickListener(this));
        
        listView = (ListView) getView().findViewById(R.id.filter_list);
        adapter = new CategoryAdapter(this);
        listView.setAdapter(adapter);
        // Single choice lets the list keep at most one category row checked at a time.
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setOnItemClickListener(new ItemClickListener(this));

        scrollView = (ScrollView) getView().findViewById(R.id.filter_scroll);

        // The branch picks both the host and the callback class, so the response is always parsed
        // by the callback that matches the request sent.
        if (sourceTab == 0) {
            // 商品收藏商品
            stockLayout.setVisibility(View.VISIBLE);
            final HttpSetting setting = new HttpSetting();
            setting.setFunctionId("favoriteCatagoryList");
            setting.setHost(HostConfig.getInstance().getHost(
                    HostConstants.PERSONAL_HOST));
            // Asks the HttpGroup to tell the user about the request itself, which is why
            // showProgress and hideProgress below do nothing.
            setting.setNotifyUser(true);
            setting.setListener(new FavoCategoryCallback(this));
            ((BaseActivity)activity).getHttpGroupaAsynPool().add(setting);
        } else {
            // 商品收藏店铺
            stockLayout.setVisibility(View.GONE);
            final HttpSetting setting = new HttpSetting();
            setting.setHost(Configuration.getJshopHost());
            setting.setFunctionId("getFollowsCategories");
            setting.setNotifyUser(true);
            setting.setListener(new FollowsCategoryCallback(this));
            ((BaseActivity)activity).getHttpGroupaAsynPool().add(setting);
        }
    }

    // The filter hands its choice to the host itself (applyFilter): it has no presenter or navigator.
    @Override
    protected FilterPresenter createPresenter() {
        return null;
    }

    @Override
    protected BaseNavigator createNavigator() {
        return null;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    // The categories' requests show the HttpGroup's own progress.
    @Override public void showProgress() { }

    @Override public void hideProgress() { }

    /**
     * Always true, so the host never finds this filter switched off.
     */
    public final boolean isFilterEnabled() {
        return true;
    }

    public final void applyFilter() {
        // return the selected filter to the activity
        Intent data = new Intent();
        // With no category chosen, the extra is left out rather than sent empty, so the receiver
        // sees a missing "categoryId".
        if (categoryId != null) {
            data.putExtra("categoryId", Integer.toString(categoryId));
        }
        data.putExtra("isStock", stockOnly);
        data.putExtra("allCount", allCount);
        // Uses the activity stored in onAttach; the stock flag and count are always sent, even
        // when they are false and 0.
        activity.refreshProductListByFilterData(data);
    }

    /**
     * Created when the fragment is constructed, so it posts to the Looper of the thread that built
     * the fragment.
     */
    Handler handler = new Handler();
}
