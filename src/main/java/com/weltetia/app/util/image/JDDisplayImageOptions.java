/*
 * Mutable set of image display settings: each setter stores one value and returns this for
 * chaining, and a getter hands it to whatever code reads it. For each of the three states
 * (loading, empty URI, failure) the setters keep either a resource id or a Drawable, clearing the
 * other, and the getter resolves a non-zero id through the Resources it is given. The constructor
 * installs placeholder drawables, so an instance starts with them unless createSimple or a later
 * setter replaces them.
 */
package com.weltetia.app.util.image;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.weltetia.app.util.image.assist.JDBitmapProcessor;
import com.weltetia.app.util.image.listener.JDImageReportListener;
import com.weltetia.app.util.image.placeholder.JDPlaceholderDrawable;

/**
 * 图片显示参数（链式设置）。new 出来的带默认占位图，createSimple() 不带占位图
 */
public class JDDisplayImageOptions {

    /** 默认占位图类型 */
    public static final int DEFAULT_PLACEHOLDER = 18;

    /**
     * Resource id 0 means no resource; for each state a non-zero id wins over the matching
     * Drawable field in the getters.
     */
    private int imageResOnLoading = 0;
    private int imageResForEmptyUri = 0;
    private int imageResOnFail = 0;
    private Drawable imageOnLoading;
    private Drawable imageForEmptyUri;
    private Drawable imageOnFail;
    private boolean resetViewBeforeLoading = false;
    /**
     * Memory and disk caching both start on and are independent flags.
     */
    private boolean cacheInMemory = true;
    private boolean cacheOnDisk = true;
    private boolean considerExifParams = false;
    private boolean isScale = true;
    private boolean useThumbnail = true;
    /**
     * Kept at 1 or more by inSampleSize().
     */
    private int inSampleSize = 1;
    /**
     * Starts as RGB_565; bitmapConfig(null) keeps the current value.
     */
    private Bitmap.Config bitmapConfig = Bitmap.Config.RGB_565;
    /**
     * This and the three fields below stay null until set, so their getters can return null.
     */
    private BitmapFactory.Options decodingOptions;
    private BitmapDisplayer displayer;
    private JDBitmapProcessor postProcessor;
    private JDImageReportListener reportListener;

    public JDDisplayImageOptions() {
        // Because the constructor runs setPlaceholder, subclasses such as ImageDisplayOptions also
        // start with placeholders.
        setPlaceholder(DEFAULT_PLACEHOLDER);
    }

    /**
     * 不带占位图的参数
     */
    public static JDDisplayImageOptions createSimple() {
        JDDisplayImageOptions options = new JDDisplayImageOptions();
        // Only the drawables need clearing: setPlaceholder already left all three ids at 0, so the
        // three getters return null, while caching, scaling and the other defaults stay as new()
        // set them.
        options.imageOnLoading = null;
        options.imageForEmptyUri = null;
        options.imageOnFail = null;
        return options;
    }

    /**
     * 加载中、地址为空、失败三种情况都使用该类型的占位图
     */
    public JDDisplayImageOptions setPlaceholder(int type) {
        // The ids are zeroed first because a non-zero id left over from an earlier setter would
        // take precedence over the new placeholders.
        imageResOnLoading = imageResForEmptyUri = imageResOnFail = 0;
        // Three separate instances, since a Drawable holds its own bounds and alpha; a single
        // shared one placed in views of different sizes would have its bounds changed for the
        // others.
        imageOnLoading = new JDPlaceholderDrawable(type);
        imageForEmptyUri = new JDPlaceholderDrawable(type);
        imageOnFail = new JDPlaceholderDrawable(type);
        return this;
    }

    public JDDisplayImageOptions showImageOnLoading(int imageRes) {
        // Setting an id clears the Drawable and setting a Drawable resets the id to 0, so the
        // getters never have to choose between two values set by the caller.
        imageResOnLoading = imageRes;
        imageOnLoading = null;
        return this;
    }

    public JDDisplayImageOptions showImageOnLoading(Drawable drawable) {
        imageResOnLoading = 0;
        imageOnLoading = drawable;
        return this;
    }

    public JDDisplayImageOptions showImageForEmptyUri(int imageRes) {
        imageResForEmptyUri = imageRes;
        imageForEmptyUri = null;
        return this;
    }

    public JDDisplayImageOptions showImageForEmptyUri(Drawable drawable) {
        imageResForEmptyUri = 0;
        imageForEmptyUri = drawable;
        return this;
    }

    public JDDisplayImageOptions showImageOnFail(int imageRes) {
        imageResOnFail = imageRes;
        imageOnFail = null;
        return this;
    }

    public JDDisplayImageOptions showImageOnFail(Drawable drawable) {
        imageResOnFail = 0;
        imageOnFail = drawable;
        return this;
    }

    public JDDisplayImageOptions resetViewBeforeLoading(boolean reset) {
        resetViewBeforeLoading = reset;
        return this;
    }

    public JDDisplayImageOptions cacheInMemory(boolean cache) {
        cacheInMemory = cache;
        return this;
    }

    public JDDisplayImageOptions cacheOnDisk(boolean cache) {
        cacheOnDisk = cache;
        return this;
    }

    public JDDisplayImageOptions considerExifParams(boolean consider) {
        considerExifParams = consider;
        return this;
    }

    public JDDisplayImageOptions bitmapConfig(Bitmap.Config config) {
        // A null config is ignored instead of replacing the current one.
        if (config != null) {
            bitmapConfig = config;
        }
        return this;
    }

    public JDDisplayImageOptions decodingOptions(BitmapFactory.Options options) {
        decodingOptions = options;
        return this;
    }

    public JDDisplayImageOptions displayer(BitmapDisplayer displayer) {
        this.displayer = displayer;
        return this;
    }

    public JDDisplayImageOptions postProcessor(JDBitmapProcessor processor) {
        postProcessor = processor;
        return this;
    }

    /**
     * 是否按控件尺寸缩小解码
     */
    public JDDisplayImageOptions isScale(boolean scale) {
        isScale = scale;
        return this;
    }

    public JDDisplayImageOptions isUseThumbnail(boolean use) {
        useThumbnail = use;
        return this;
    }

    public JDDisplayImageOptions inSampleSize(int sampleSize) {
        // Values below 1 are raised to 1: inSampleSize(0) or inSampleSize(-3) store 1,
        // inSampleSize(4) stores 4.
        inSampleSize = sampleSize < 1 ? 1 : sampleSize;
        return this;
    }

    public JDDisplayImageOptions setReportListener(JDImageReportListener listener) {
        reportListener = listener;
        return this;
    }

    public Drawable getImageOnLoading(Resources res) {
        // The id is resolved on every call through the Resources passed in; with id 0 the stored
        // Drawable is returned, which createSimple or showImageOnLoading(null) makes null.
        return imageResOnLoading != 0 ? res.getDrawable(imageResOnLoading) : imageOnLoading;
    }

    public Drawable getImageForEmptyUri(Resources res) {
        return imageResForEmptyUri != 0 ? res.getDrawable(imageResForEmptyUri) : imageForEmptyUri;
    }

    public Drawable getImageOnFail(Resources res) {
        return imageResOnFail != 0 ? res.getDrawable(imageResOnFail) : imageOnFail;
    }

    public boolean isResetViewBeforeLoading() {
        return resetViewBeforeLoading;
    }

    public boolean isCacheInMemory() {
        return cacheInMemory;
    }

    public boolean isCacheOnDisk() {
        return cacheOnDisk;
    }

    public boolean isConsiderExifParams() {
        return considerExifParams;
    }

    public boolean isScale() {
        return isScale;
    }

    public boolean isUseThumbnail() {
        return useThumbnail;
    }

    public int getInSampleSize() {
        return inSampleSize;
    }

    public Bitmap.Config getBitmapConfig() {
        return bitmapConfig;
    }

    public BitmapFactory.Options getDecodingOptions() {
        return decodingOptions;
    }

    public BitmapDisplayer getDisplayer() {
        return displayer;
    }

    public JDBitmapProcessor getPostProcessor() {
        return postProcessor;
    }

    public JDImageReportListener getImageReportListener() {
        return reportListener;
    }
}
