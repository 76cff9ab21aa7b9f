/*
 * Concrete BaseViewHolder that forwards its constructor arguments to the base class and leaves
 * initView, onCreatedView, showData and onDestroyView empty, adding no behaviour of its own.
 */
package com.weltetia.sdk.platform.viewholder;

import android.content.Context;
import android.view.ViewGroup;

import com.weltetia.sdk.platform.base.BaseData;
import com.weltetia.sdk.platform.base.BaseEntity;
import com.weltetia.sdk.platform.base.BaseViewHolder;

public class CommonAViewHolder extends BaseViewHolder {

    /**
     * Same parameter list as the parent-taking createViewHolder overload.
     */
    public CommonAViewHolder(Context context, BaseData baseData, String id, ViewGroup parent) {
        super(context, baseData, id, parent);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onCreatedView() {

    }

    @Override
    public void showData(BaseEntity entity) {

    }

    @Override
    protected void onDestroyView() {

    }

}
