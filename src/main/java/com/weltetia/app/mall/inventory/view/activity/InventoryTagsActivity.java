/*
 * Shows a paged list of inventory entries for one tag, where the tag and title come from the
 * launching intent. onCreate wires the views, builds the footer and an InventoryTagsListPresenter
 * paging source, and wraps them in a CustomPageLoaderRecyclerView placed in the tags container.
 * handleIntent then reads the extras, sets the title and pageParam, and requests page one. Each
 * page comes back through onTagsResult, which builds the adapter on the first success and
 * afterwards only notifies it. onNewIntent reruns handleIntent, so an activity that is already
 * open can switch to another tag.
 */
package com.weltetia.app.mall.inventory.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.inventory.model.InventoryItem;
import com.weltetia.app.mall.inventory.model.response.InventoryTagsResult;
import com.weltetia.app.mall.inventory.model.paging.InventoryTagsListPresenter;
import com.weltetia.app.mall.inventory.presenter.adapter.AdapterForInventoryList;
import com.weltetia.app.mall.inventory.presenter.navigation.InventoryDetailNavigator;
import com.weltetia.app.mall.inventory.presenter.impl.TagsPresenter;
import com.weltetia.app.mall.inventory.presenter.contract.InventoryTagsView;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.ui.MvpBaseActivity;
import com.weltetia.common.widget.custom.CustomListFooterView;
import com.weltetia.common.widget.custom.CustomNetFailLayout;
import com.weltetia.common.widget.custom.CustomPageLoaderRecyclerView;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;

/**
 * 这只是清单列表
 * */
public class InventoryTagsActivity extends MvpBaseActivity implements InventoryTagsView {

    /**
     * P 如 MVC 中的 C
     * */
    @Override protected BaseNavigator createNavigator() {
        // Delegates to the protected typed factory at the end of the class, so overriding
        // createNavigatorImpl changes which navigator is used.
        return createNavigatorImpl();
    }
    @Override protected BasePresenter createPresenter() {
        return createPresenterImpl();
    }

    @Override
    protected int createLayout() {
        return R.layout.activity_inventory_tags;
    }

    InventoryTagsListPresenter listPresenter;//分页加载

    private CustomNetFailLayout failLayout;// 失败重试布局
    private LinearLayout tagsContainer;
    private AdapterForInventoryList adapter;
    private TextView titleText;

    private CustomListFooterView footerView;
    private CustomPageLoaderRecyclerView recyclerView;

    private ArrayList<InventoryItem> inventoryItems = new ArrayList<>();
    /**
     * The initial "_" is replaced in handleIntent with tagId + "_" + title, and getPageParam
     * returns the current value.
     */
    private String pageParam = "_";

    @Override public void showProgress() { }
    @Override public void hideProgress() { }
    @Override public boolean isRetain() { return false; }

    @Override public String getPageParam() { return pageParam; }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        page_id = "DiscoverTagConverge";

        failLayout = (CustomNetFailLayout) findViewById(R.id.inventory_tags_fail);
        titleText = (TextView) findViewById(R.id.titleText);
        tagsContainer = (LinearLayout) findViewById(R.id.ll_inventory_tags);

        footerView = new CustomListFooterView.Builder(this).create(
                "暂时没有清单", "没有更多清单了", "清单");
        // The paging presenter is created before the recycler view because the recycler view
        // constructor takes it. The same footer is later handed to the adapter.
        listPresenter = new InventoryTagsListPresenter(footerView);

        View topView = findViewById(R.id.snap_to_top);
        // The 3.5dp spacing is converted to pixels here, and the snap-to-top view is passed in for
        // the list to drive.
        recyclerView = new CustomPageLoaderRecyclerView(this, listPresenter, DPIUtil.dip2px(3.5f), false, topView);
        tagsContainer.addView(recyclerView);

        findViewById(R.id.title_back).setOnClickListener(new TitleBackClickListener(this));
        // The UI is attached before handleIntent, so the presenter already has this view when page
        // one is requested.
        getPresenter().attachUI(this);

        handleIntent(getIntent());
    }

    private void handleIntent(Intent intent) {
        String title = intent.getStringExtra("name");
        titleText.setText(title);

        String tagId = intent.getStringExtra("tagid");
        listPresenter.setTagId(tagId);

        // For example, tagid "12" and name "Books" give "12_Books". If both extras are missing,
        // string concatenation gives "null_null".
        pageParam = tagId + "_" + title;

        String detailId = intent.getStringExtra("detailInventoryId");
        listPresenter.setDetailInventoryId(detailId);

        // The list scrolls back to the top so that a tag delivered through onNewIntent does not
        // open partway down the previous list.
        if(null != recyclerView && null != recyclerView.getRefreshableView()) {
            recyclerView.getRefreshableView().scrollToPosition(0);
        }
        listPresenter.showPageOne();
    }

    @Override
    public void onTagsResult(InventoryTagsResult result) {
        failLayout.closeFail();

        // The constant is the receiver of equals, so a null message counts as failure rather than
        // throwing.
        if(InventoryTagsResult.SUCCESS.equals(result.getMessage())) {
            inventoryItems = listPresenter.toItemList(result);
            // Only the first successful page creates and attaches the adapter; later pages just
            // notify it.
            if(null == adapter) {
                // Tag lists pass an empty list of header pictures, while InventoryFragment passes
                // banner.headPics here.
                adapter = new AdapterForInventoryList(inventoryItems, footerView, new ArrayList<>());
                // The click listener keeps the result of the first successful page only.
                adapter.setOnItemClickListener(new TagsResultListener(this, result));
                recyclerView.getRefreshableView().setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        } else {
            // A failure after items are shown leaves the list in place. The fail layout was
            // already closed above and stays closed.
            if(null == adapter) {
                failLayout.showFail(new TagsRetryListener(this));
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    /* *********************************************** MVP Pattern ************************************************ */
    protected InventoryDetailNavigator createNavigatorImpl() {
        return new InventoryDetailNavigator();
    }
    protected TagsPresenter createPresenterImpl() {
        return new TagsPresenter();
    }
}
