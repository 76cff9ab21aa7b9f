/*
 * Runs the "my search" list page by page. parseIntent fills params, and requestList copies every
 * key of params into a request along with the page number and a page size of 10. ListListener
 * passes each outcome through activity.post, and showPage merges the reply into the shared
 * products list, builds the tags once, and binds the adapter, the count and the footer. loadMore
 * decides from products and pageIndex whether another page may exist and asks for it with params
 * and requestInfo.
 */
package com.weltetia.app.mall.searchRefactor.presentation.presenter.mysearch;

import android.content.Intent;
import android.widget.AdapterView;

import com.weltetia.app.mall.searchRefactor.model.entity.productlist.PromotionTagInfo;
import com.weltetia.app.mall.searchRefactor.view.Activity.MySearchActivity;
import com.weltetia.app.mall.searchRefactor.view.adapter.MySearchListAdapter;
import com.weltetia.app.mall.searchRefactor.view.interfaces.MySearchView;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.common.entity.Product;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.app.mall.utils.ProductNavigator;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The "my search" list: sends the search with mySearch (or a chosen tag), pages it, and hands the
 * products and the tags of the reply to the page.
 */
public class MySearchPresenter extends BasePresenter<MySearchView> {
    private static final int PAGE_SIZE = 10;

    private final MySearchActivity activity;
    private JSONObject params = new JSONObject();
    /**
     * Used as the function id by loadMore; the first request's id is whatever the caller passes.
     */
    private String requestInfo = "search";
    /**
     * 1-based; page 1 clears the list when it is sent and replaces products when its reply
     * arrives.
     */
    private int pageIndex = 1;
    private final ArrayList<Product> products = new ArrayList<Product>();
    private ArrayList<PromotionTagInfo> tabs;
    private MySearchListAdapter adapter;
    private String title;

    public MySearchPresenter(MySearchActivity activity) {
        this.activity = activity;
    }

    public final void initTitle(MySearchActivity activity, String pageName, String title, boolean showBack) {
        this.title = title;
        getUI().initLoadingView();
    }

    /**
     * The intent's keyword, if any, narrows the list; the plain list is the user's own search.
     */
    public final void parseIntent(Intent intent) {
        try {
            // mySearch is always "1"; a keyword is added only when the extra is non-null, so an
            // empty string is still sent.
            params.put("mySearch", "1");
            if (intent != null && intent.getStringExtra("keyword") != null) {
                params.put("keyword", intent.getStringExtra("keyword"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public final JSONObject getParams() {
        return params;
    }

    public final String getRequestInfo() {
        return requestInfo;
    }

    public final ArrayList<PromotionTagInfo> getTabs() {
        return tabs;
    }

    public final void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    /**
     * Same request as the other overload, with the arguments in the other order.
     */
    public final void requestList(String functionId, JSONObject params) {
        requestList(params, functionId);
    }

    /**
     * Page 1 clears the list first; each reply adds its page.
     */
    public final void requestList(JSONObject params, String functionId) {
        if (pageIndex == 1) {
            getUI().clearList();
        }
        HttpGroup.HttpSetting setting = new HttpGroup.HttpSetting();
        setting.setFunctionId(functionId);
        for (Iterator<String> keys = params.keys(); keys.hasNext(); ) {
            String key = keys.next();
            setting.putJsonParam(key, params.opt(key));
        }
        // Page and page size are sent as strings.
        setting.putJsonParam("page", String.valueOf(pageIndex));
        setting.putJsonParam("pagesize", String.valueOf(PAGE_SIZE));
        setting.setListener(new ListListener());
        activity.getHttpGroupaAsynPool().add(setting);
    }

    /** The next page, once the list reached its end and more remain. */
    public final void loadMore() {
        // A full last page means more may remain: on page 2, 20 products ask for page 3, while 15
        // stop.
        if (products.size() >= pageIndex * PAGE_SIZE) {
            pageIndex++;
            requestList(params, requestInfo);
        }
    }

    public final void handleItemClick(AdapterView<?> adapterView, int position) {
        Object item = adapterView.getItemAtPosition(position);
        if (item instanceof Product) {
            ProductNavigator.startProductDetail(activity, ((Product) item).getId(), ((Product) item).getName(), null);
        }
    }

    public final boolean handleItemLongClick(AdapterView<?> adapterView, int position) {
        return false;
    }

    private void showPage(JSONObjectProxy json) {
        MySearchView ui = getUI();
        ui.finishRefresh();
        ui.hideErrorView();
        JSONArrayPoxy tags = json.getJSONArrayOrNull("mySearchTags");
        // Tags are built only from the first reply that carries them; later replies leave tabs as
        // they are.
        if (tags != null && tabs == null) {
            tabs = new ArrayList<PromotionTagInfo>();
            for (int i = 0; i < tags.length(); i++) {
                JSONObjectProxy tag = tags.getJSONObjectOrNull(i);
                if (tag != null) {
                    PromotionTagInfo info = new PromotionTagInfo();
                    info.tagName = tag.optString("tagName");
                    info.tagValue = tag.optString("tagValue");
                    tabs.add(info);
                }
            }
        }
        ui.initListTitle2();
        // Replacing on page 1 keeps a refresh from doubling the list.
        if (pageIndex == 1) {
            products.clear();
        }
        // A null page adds nothing.
        ArrayList<Product> page = Product.toList(json.getJSONArrayOrNull("wareInfo"), 0);
        if (page != null) {
            products.addAll(page);
        }
        // Without "totalCount" the total is the number held, so the count reads n/n and the footer
        // is added.
        int total = json.optInt("totalCount", products.size());
        ui.showNoData(products.isEmpty());
        // An empty list hides the count and stops before any adapter is made.
        if (products.isEmpty()) {
            ui.hideCountNum();
            return;
        }
        // A new adapter is made when none exists or the list view has lost it; otherwise the same
        // adapter gets the grown list.
        if (adapter == null || ui.getWareInfoList().getAdapter() == null) {
            adapter = new MySearchListAdapter(activity, products);
            ui.getWareInfoList().setAdapter(adapter);
        } else {
            adapter.setItems(products);
            adapter.notifyDataSetChanged();
        }
        ui.showList();
        ui.setCountText(products.size() + "/" + total);
        ui.showCountNum();
        ui.removeFooter();
        // The footer is shown only once all items are held, e.g. 30/30.
        if (products.size() >= total) {
            ui.addFooter();
        }
    }

    private class ListListener implements HttpGroup.OnCommonListener {
        @Override
        public void onReady(HttpGroup.HttpSettingParams settingParams) {
        }

        @Override
        public void onError(HttpGroup.HttpError error) {
            // The view is touched only inside the posted Runnable, never in the callback itself.
            activity.post(new Runnable() {
                @Override
                public void run() {
                    getUI().hideLoading();
                    getUI().showErrorView();
                }
            });
        }

        @Override
        public void onEnd(final HttpGroup.HttpResponse response) {
            activity.post(new Runnable() {
                @Override
                public void run() {
                    showPage(response.getJSONObject());
                }
            });
        }
    }

    @Override
    protected MySearchView createNullObject() {
        // The activity itself serves as the null object.
        return activity;
    }

    @Override
    protected void onAttach(MySearchView ui) {
    }

    @Override
    protected void onDetach(MySearchView ui) {
    }

    @Override
    protected void onSuspend() {
    }

    @Override
    public void onEvent(BaseEvent event) {
    }

    @Override
    public void onEventMainThread(BaseEvent event) {
    }
}
