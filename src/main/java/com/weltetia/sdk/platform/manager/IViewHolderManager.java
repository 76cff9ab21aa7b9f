/*
 * Contract for registering view holder classes under string ids and building BaseViewHolder
 * instances for a parent ViewGroup, with lookups between id, class name and integer view type.
 */
package com.weltetia.sdk.platform.manager;

import android.content.Context;
import android.view.ViewGroup;

import com.weltetia.sdk.platform.base.BaseData;
import com.weltetia.sdk.platform.base.BaseViewHolder;

public interface IViewHolderManager {

    void register(String id, String className);

    String getClassNameById(String id);

    String getIdByType(int viewType);

    int getViewHolderCount();

    String getClassNameByType(int viewType);

    int getTypeById(String id);

    BaseViewHolder createViewHolder(Context context, BaseData baseData, String id, ViewGroup parent);

    /**
     * Variant that also receives the class name explicitly.
     */
    BaseViewHolder createViewHolder(Context context, BaseData baseData, String id, String className, ViewGroup parent);

    BaseViewHolder createViewHolder(Context context, BaseData baseData, String id);
}
