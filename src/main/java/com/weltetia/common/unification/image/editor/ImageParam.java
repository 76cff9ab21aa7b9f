/*
 * Serializable so it can travel as an intent extra. A null or empty filterTypes lets
 * FilterView.initData offer every kind.
 */
package com.weltetia.common.unification.image.editor;

import com.weltetia.common.unification.filter.FilterTools;

import java.io.Serializable;
import java.util.List;

/**
 * 图片编辑页的参数（extra "imageParam"）：要编辑的图，和可选的滤镜（为空时全部可选）
 */
public class ImageParam implements Serializable {
    public String editorImagePath;
    public List<FilterTools.FilterType> filterTypes;
}
