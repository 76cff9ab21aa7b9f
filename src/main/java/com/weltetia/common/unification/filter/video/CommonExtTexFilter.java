/*
 * An identity filter of kind NO_FILTER. Its matrix blends identity with identity, so it leaves
 * colours unchanged at any intensity.
 */
package com.weltetia.common.unification.filter.video;

import com.weltetia.common.unification.filter.FilterTools;
import com.weltetia.common.unification.filter.filter.CommonFilter;

/**
 * 播放器画面的输入：原样交给后面的滤镜
 */
public class CommonExtTexFilter extends CommonFilter {

    public CommonExtTexFilter() {
        super(FilterTools.FilterType.NO_FILTER, FilterTools.createFilter(FilterTools.FilterType.NO_FILTER).getColorMatrix().getArray());
    }
}
