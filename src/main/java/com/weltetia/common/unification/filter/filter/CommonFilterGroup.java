/*
 * Chains filters into one matrix, applying them in the order they were added. The inherited apply
 * calls this class's getColorMatrix, so it uses the chained matrix.
 */
package com.weltetia.common.unification.filter.filter;

import android.graphics.ColorMatrix;

import com.weltetia.common.unification.filter.FilterTools;

import java.util.ArrayList;
import java.util.List;

/**
 * 依次作用的几个滤镜，合成一个矩阵；空的一项（原图）跳过
 */
public class CommonFilterGroup extends CommonFilter {

    private final List<CommonFilter> filters = new ArrayList<CommonFilter>();

    public CommonFilterGroup() {
        // The inherited matrix is the identity and is never read here, because getColorMatrix is
        // overridden; the group's own intensity has no effect.
        super(FilterTools.FilterType.NO_FILTER, FilterTools.createFilter(FilterTools.FilterType.NO_FILTER).getColorMatrix().getArray());
    }

    public void addFilter(CommonFilter filter) {
        // Null entries are ignored, so an original-only choice can be passed in without a check.
        if (filter != null) {
            filters.add(filter);
        }
    }

    @Override
    public ColorMatrix getColorMatrix() {
        ColorMatrix result = new ColorMatrix();
        for (CommonFilter filter : filters) {
            // postConcat applies each filter after those before it. Each one uses its own current
            // intensity, and an empty group yields the identity.
            result.postConcat(filter.getColorMatrix());
        }
        return result;
    }
}
