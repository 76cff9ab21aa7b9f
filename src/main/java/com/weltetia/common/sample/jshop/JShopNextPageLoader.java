package com.weltetia.common.sample.jshop;

import android.view.View;
import android.widget.AdapterView;

import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.NextPageLoader;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Only page 1 can have a following page; any other current page counts as the last one.
 */
public abstract class JShopNextPageLoader extends NextPageLoader {
    private int currentPage;
    /**
     * 构造方法
     *
     * @param myActivity    - 父Activity
     * @param listView      - adapterView
     * @param footerView    - 转动的等待页脚
     * @param functionId    - 功能名称
     * @param jsonParam     - 功能参数
     */
    public JShopNextPageLoader(IMyActivity myActivity, AdapterView listView, View footerView, String functionId, JSONObject jsonParam) {
        super(myActivity, myActivity.getHttpGroupaAsynPool(), listView, footerView, functionId, jsonParam);
        // Starts on page 1, so the first non-empty result does not end paging.
        currentPage = 1;
    }

    public final void setCurrentPage(int page){
        this.currentPage=page;
    }

    // Paging continues only while on page 1 and the result is not empty.
    @Override
    protected boolean judgeIsLastPage(ArrayList<?> list){
        if(currentPage != 1 || list.size() <= 0){
            return true;
        }
        return false;
    }

}
