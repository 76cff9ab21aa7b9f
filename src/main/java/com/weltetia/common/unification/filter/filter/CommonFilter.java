/*
 * A colour filter whose matrix is blended with the identity by an intensity of 0 to 100.
 * getColorMatrix does the blend and is the only source of the matrix. apply pushes every pixel of
 * a bitmap through that blended matrix, so subclasses that override getColorMatrix change apply
 * too.
 */
package com.weltetia.common.unification.filter.filter;

import android.graphics.Bitmap;
import android.graphics.ColorMatrix;

import com.weltetia.common.unification.filter.FilterTools;

/**
 * 一种滤镜：它的颜色矩阵按强度（0 到 100）与原色混合。
 */
public class CommonFilter {

    private final FilterTools.FilterType type;
    private final float[] matrix;
    /**
     * New filters start at full strength.
     */
    private int intensity = 100;

    public CommonFilter(FilterTools.FilterType type, float[] matrix) {
        this.type = type;
        this.matrix = matrix;
    }

    public FilterTools.FilterType getType() {
        return type;
    }

    public void setIntensity(int intensity) {
        // Out-of-range values are clamped, e.g. 150 becomes 100 and -5 becomes 0.
        this.intensity = Math.max(0, Math.min(100, intensity));
    }

    /**
     * 按当前强度混合后的矩阵：强度 0 为原色，100 为整个滤镜
     */
    public ColorMatrix getColorMatrix() {
        float[] mixed = new float[20];
        float t = intensity / 100f;
        for (int i = 0; i < 20; i++) {
            // Indices 0, 6, 12 and 18 are the diagonal of a 4x5 matrix (row r, column r sits at 5r
            // + r), where the identity has its ones.
            float identity = (i % 6 == 0) ? 1 : 0;
            // Linear blend: at intensity 50, GRAY's index 0 gives 1 + (0.299 - 1) * 0.5 ≈ 0.65,
            // and WARM's red offset of 30 becomes 15.
            mixed[i] = identity + (matrix[i] - identity) * t;
        }
        return new ColorMatrix(mixed);
    }

    /**
     * 把滤镜逐个像素作用到图上，得到一张新图
     */
    public Bitmap apply(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        // The matrix is built once for the whole image, so a concurrent intensity change does not
        // affect pixels partway through.
        float[] m = getColorMatrix().getArray();
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            // The unsigned shift keeps alpha in 0–255; the signed shifts are masked for the same
            // reason.
            int a = c >>> 24, r = (c >> 16) & 0xff, g = (c >> 8) & 0xff, b = c & 0xff;
            // The offset m[4] is added on the 0–255 scale, as in Android's ColorMatrix, so the
            // loop agrees with the preview's colour filter.
            int nr = clamp(m[0] * r + m[1] * g + m[2] * b + m[3] * a + m[4]);
            int ng = clamp(m[5] * r + m[6] * g + m[7] * b + m[8] * a + m[9]);
            int nb = clamp(m[10] * r + m[11] * g + m[12] * b + m[13] * a + m[14]);
            int na = clamp(m[15] * r + m[16] * g + m[17] * b + m[18] * a + m[19]);
            pixels[i] = (na << 24) | (nr << 16) | (ng << 8) | nb;
        }
        // The result is always ARGB_8888 and a new bitmap; the source is only read.
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    private static int clamp(float value) {
        return Math.max(0, Math.min(255, Math.round(value)));
    }
}
