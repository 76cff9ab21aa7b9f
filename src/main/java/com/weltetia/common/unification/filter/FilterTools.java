/*
 * Names the filter kinds and gives each one a 4x5 colour matrix. A CommonFilter is built from a
 * kind and its matrix, and the UI shows the kind's lower-case name. Each matrix is laid out row by
 * row: each row computes one output channel (R, G, B, A) from the input R, G, B and A plus a
 * constant offset on the 0–255 scale.
 */
package com.weltetia.common.unification.filter;

import com.weltetia.common.unification.filter.filter.CommonFilter;

/**
 * 滤镜的种类、名字和每种的颜色矩阵（4x5，作用于 R、G、B、A 与常量 1）。
 */
public class FilterTools {

    public enum FilterType {
        NO_FILTER, GRAY, SEPIA, WARM, COOL
    }

    /**
     * 用于保存文件名，如 "filter-sepia"
     */
    public static String getFilterName(FilterType type) {
        // The enum constant in lower case, e.g. SEPIA gives "sepia"; FilterView also uses this
        // text to match items to kinds.
        return type.name().toLowerCase();
    }

    public static CommonFilter createFilter(FilterType type) {
        return new CommonFilter(type, getMatrix(type));
    }

    /**
     * Returns a fresh array on every call, so a caller may keep or change it without affecting
     * other filters. For GRAY, a pixel (200, 100, 50) becomes 0.299*200 + 0.587*100 + 0.114*50 ≈
     * 124 in each of R, G and B.
     */
    static float[] getMatrix(FilterType type) {
        switch (type) {
            case GRAY:
                return new float[] {
                        0.299f, 0.587f, 0.114f, 0, 0,
                        0.299f, 0.587f, 0.114f, 0, 0,
                        0.299f, 0.587f, 0.114f, 0, 0,
                        0, 0, 0, 1, 0};
            case SEPIA:
                return new float[] {
                        0.393f, 0.769f, 0.189f, 0, 0,
                        0.349f, 0.686f, 0.168f, 0, 0,
                        0.272f, 0.534f, 0.131f, 0, 0,
                        0, 0, 0, 1, 0};
            // WARM adds 30 to red and 10 to green and takes 30 from blue, with results clamped
            // later to 0–255.
            case WARM:
                return new float[] {
                        1, 0, 0, 0, 30,
                        0, 1, 0, 0, 10,
                        0, 0, 1, 0, -30,
                        0, 0, 0, 1, 0};
            case COOL:
                return new float[] {
                        1, 0, 0, 0, -30,
                        0, 1, 0, 0, 0,
                        0, 0, 1, 0, 30,
                        0, 0, 0, 1, 0};
            // NO_FILTER, and any kind without its own case, gets the identity matrix, which leaves
            // colours unchanged.
            default:
                return new float[] {
                        1, 0, 0, 0, 0,
                        0, 1, 0, 0, 0,
                        0, 0, 1, 0, 0,
                        0, 0, 0, 1, 0};
        }
    }
}
