/*
 * Shows one demo floor by turning the entity's mData into a JSON string, parsing it into a
 * DemoEntity and putting that entity's toString text into a single TextView. Empty data or a null
 * parse result hides the floor instead. The base class drives the order: onCreatedView supplies
 * the layout id, initView looks up the TextView, showData binds it, and onDestroyView drops the
 * reference.
 */
package com.weltetia.sdk.platform.business.mydemo.floor;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jd.framework.json.JDJSON;
import com.weltetia.sdk.platform.base.BaseData;
import com.weltetia.sdk.platform.base.BaseEntity;
import com.weltetia.sdk.platform.base.BaseViewHolder;
import com.weltetia.sdk.platform.business.mydemo.R;
import com.weltetia.sdk.platform.business.mydemo.entity.DemoEntity;

public class DemoViewHolder extends BaseViewHolder {

    TextView mTextView;

    public DemoViewHolder(Context context, BaseData baseData, String cellString, ViewGroup parent) {
        super(context, baseData, cellString, parent);
    }

    @Override
    public void showData(BaseEntity baseEntity) {

        // 使用JSON解析数据
        String jsonString = baseEntity.mData == null ? null : baseEntity.mData.toString();
        // A null mData and an empty string both end in the same hide path below.
        if (!TextUtils.isEmpty(jsonString)) {
            // 解析成对象
            DemoEntity demoEntity = JDJSON.parseObject(jsonString, DemoEntity.class);
            if (demoEntity != null) {
                // 绑定数据到视图
                mTextView.setText(demoEntity.toString());
            } else {
                // 隐藏该FloorView，相应的解加载该ViewHolder
                hideViewHolder();
            }
        } else {
            hideViewHolder();
        }
    }

    /**
     * view销毁时调用
     */
    @Override
    protected void onDestroyView() {
        mTextView = null;
    }

    /**
     * view创建时调用
     */
    @Override
    protected void onCreatedView() {
        // 获取layout的rid
        mLayoutId = R.layout.lib_platform_floor_demo;
    }

    /**
     * view创建时调用，一般在其中初始化控件
     */
    @Override
    protected void initView() {
        // mTextView stays null until this runs, so showData depends on initView having been called
        // before it.
        mTextView = (TextView) findViewById(R.id.platform_floor_demo_title);
    }
}
