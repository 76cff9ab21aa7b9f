package com.weltetia.app.mall.inventory.model.paging;

import android.os.Bundle;

import com.weltetia.app.mall.goodstuff.model.utils.NextPageLoader;
import com.weltetia.app.mall.inventory.event.ListEvent;
import com.weltetia.app.mall.inventory.model.InventoryItem;
import com.weltetia.app.mall.inventory.presenter.request.ListInteractor;
import com.weltetia.app.mall.utils.ui.view.ChannelFooterView;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.widget.custom.CustomListFooterView;

import java.util.ArrayList;

/**
 * 清单列表的分页：page 与 lastId（上一页返回的 offSet）随每页结果前进；结果以 ListEvent 发出。
 * 页面参数里的 innerAnchor 随每页请求带上。
 */
public class InventoryListPresenter implements NextPageLoader {

    public int page = 1;
    public String lastId = "-1";
    final CustomListFooterView footerView;
    private final String anchor;
    private final ArrayList<InventoryItem> items = new ArrayList<>();

    public InventoryListPresenter(CustomListFooterView footerView, Bundle arguments) {
        this.footerView = footerView;
        this.anchor = arguments == null ? null : arguments.getString("innerAnchor");
        footerView.setRetryListener(new ChannelFooterView.RetryListener() {
            @Override
            public void retry() {
                loadNextPage();
            }

            @Override
            public void emptyRetry() {
                showPageOne();
            }
        });
    }

    @Override
    public void showPageOne() {
        page = 1;
        lastId = "-1";
        loadNextPage();
    }

    @Override
    public void loadNextPage() {
        new ListInteractor((BaseActivity) footerView.getContext()).requestList(page, lastId, footerView, anchor);
    }

    /**
     * 一页成功的结果：第一页替换列表，之后的追加，返回的总是同一个列表。page 总会前进，lastId 只在有条目时更新
     */
    public ArrayList<InventoryItem> toItemList(ListEvent event) {
        if (1 == page) {
            items.clear();
        }
        page = page + 1;
        if (!event.items.isEmpty()) {
            lastId = event.offset;
        }
        items.addAll(event.items);
        return items;
    }
}
