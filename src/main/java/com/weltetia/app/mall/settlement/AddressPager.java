/*
 * Loads addresses near a point page by page into a list, with NextPageLoader driving the requests.
 * toList parses each response into AddressParamer rows and reports to the load callback whether
 * the page was empty. The empty and error hooks report an empty result. The adapter built in
 * createAdapter shares currentAddress with selectAddress and getCurrentAddress, so the field is
 * read and written from both binding and outside calls.
 */
package com.weltetia.app.mall.settlement;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.framework.json.JDJSON;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.settlement.view.activity.LocationPickerActivity;
import com.weltetia.common.entity.settlement.AddressParamer;
import com.weltetia.common.entity.settlement.CoordinateToAddress;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.JdOnTouchListener;
import com.weltetia.common.utils.MySimpleAdapter;
import com.weltetia.common.utils.NextPageLoader;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Pages the addresses near a point into a list; one row is the chosen address, the first row until
 * another is picked. Each answer tells the load callback whether the list came back empty.
 */
public class AddressPager extends NextPageLoader {

    /**
     * Gets false only when a parsed page holds at least one address; empty pages, null responses,
     * empty results and errors all give true.
     */
    private final LocationPickerActivity.LoadCallback loadCallback;

    private AddressPageListener pageListener;

    /**
     * Stays null until selectAddress is called or row 0 is first bound.
     */
    private AddressParamer currentAddress;

    /**
     * Null until the loader calls createAdapter.
     */
    private MySimpleAdapter adapter;

    public AddressPager(IMyActivity activity, AdapterView view, View loadingView, String functionId, JSONObject params,
            LocationPickerActivity.LoadCallback loadCallback) {
        super(activity, view, loadingView, functionId, params);
        this.loadCallback = loadCallback;
    }

    public void setPageListener(AddressPageListener pageListener) {
        this.pageListener = pageListener;
    }

    public void setJdOntouchListener(JdOnTouchListener listener) {
        // Sets the touch listener field inherited from NextPageLoader.
        this.jdOnTouchListener = listener;
    }

    public AddressParamer getCurrentAddress() {
        return currentAddress;
    }

    /**
     * Only stores the choice; rows show it the next time getView runs for them.
     */
    public void selectAddress(AddressParamer address) {
        this.currentAddress = address;
    }

    public MySimpleAdapter getAdapter() {
        return adapter;
    }

    @Override
    protected MySimpleAdapter createAdapter(final IMyActivity activity, HttpGroup httpGroup, AdapterView view, ArrayList<?> list) {
        adapter = new MySimpleAdapter(activity, list, R.layout.item_target, new String[]{"title", "fullName"},
                new int[]{R.id.tv_title, R.id.tv_snippet}) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = super.getView(position, convertView, parent);
                AddressParamer address = (AddressParamer) getItem(position);
                // The default is set during binding, so getCurrentAddress returns null until row 0
                // has been drawn.
                if (currentAddress == null && position == 0) {
                    currentAddress = address;
                }
                // Rows are matched by title; an empty title is never the chosen one.
                boolean selected = address != null && currentAddress != null && !TextUtils.isEmpty(currentAddress.getTitle())
                        && TextUtils.equals(currentAddress.getTitle(), address.getTitle());
                // The tick and the color are set on every bind because reused rows would otherwise
                // keep an earlier row's state.
                row.findViewById(R.id.iv_selected_pos).setVisibility(selected ? View.VISIBLE : View.GONE);
                ((TextView) row.findViewById(R.id.tv_title)).setTextColor(activity.getThisActivity().getResources()
                        .getColor(selected ? R.color.c_F23030 : R.color.c_232326));
                return row;
            }
        };
        return adapter;
    }

    @Override
    protected ArrayList<?> toList(HttpGroup.HttpResponse response) {
        ArrayList<AddressParamer> list = new ArrayList<AddressParamer>();
        // A null response skips parsing and leaves the list empty.
        CoordinateToAddress result = response == null ? null
                : JDJSON.parseObject(response.getJSONObject().toString(), CoordinateToAddress.class);
        if (result != null && result.getAddressList() != null) {
            list = result.getAddressList();
        }
        // Runs for every page, so an empty later page also reports true.
        loadCallback.onLoaded(list.isEmpty());
        return list;
    }

    @Override
    protected void showEmpty(boolean isNetWorkError) {
        // Reports empty for both no data and network errors.
        loadCallback.onLoaded(true);
    }

    @Override
    protected void showError() {
        loadCallback.onLoaded(true);
    }

    /**
     * The list keeps its place; rows are not scrolled to.
     */
    @Override
    public void setSelection(int position) {
    }
}
