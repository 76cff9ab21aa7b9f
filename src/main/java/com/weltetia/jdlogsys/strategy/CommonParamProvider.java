/*
 * Declares the source of a CommonParamInfo, built from a Context on request.
 */
package com.weltetia.jdlogsys.strategy;

import android.content.Context;

import com.weltetia.jdlogsys.model.CommonParamInfo;

public interface CommonParamProvider {
    CommonParamInfo getCommonParamInfo(Context context);
}
