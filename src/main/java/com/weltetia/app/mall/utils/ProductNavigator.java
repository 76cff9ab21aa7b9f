/*
 * Starts the product detail activity whose class name PDHelper supplies. Every public overload
 * ends in start. The id and name forms build their extras through productBundle, or detailBundle
 * when they also carry list data. The bundle forms pass the caller's extras as given, and the
 * index forms add the list position. start works on a copy of the bundle, so the caller's bundle
 * is not changed. onPayFailed only forwards to the order-complete view.
 */
package com.weltetia.app.mall.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.weltetia.app.mall.settlement.CompleteOrder.view.CompleteOrderView;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.helper.PDHelper;
import com.weltetia.corelib.utils.Log;

/**
 * 打开商品详情页。The screens reach the product detail page under several method names; each form
 * builds the same extras ("id", "title", "image", "jdPrice", "targetUrl", "logKey", "source") and
 * starts PDHelper.getPDClassName() by name.
 */
public class ProductNavigator {
    /**
     * Tag for the debug log written in start.
     */
    private static final String TAG = "ProductNavigator";

    private static Bundle productBundle(Long id, String name) {
        Bundle bundle = new Bundle();
        // A null id leaves out the "id" key entirely. A null or empty name leaves out "title".
        if (id != null) {
            bundle.putLong("id", id.longValue());
        }
        if (!TextUtils.isEmpty(name)) {
            bundle.putString("title", name);
        }
        return bundle;
    }

    /**
     * Starts the product detail page with the given extras; source, when given, replaces any
     * "source" in the bundle. A context that is not an activity starts it in a new task.
     */
    private static void start(Context context, Bundle bundle, SourceEntity source) {
        // With no context nothing is started, and no error is raised.
        if (context == null) {
            return;
        }
        // Copying keeps the "source" put below out of the caller's bundle. A null bundle becomes
        // empty extras.
        Bundle extras = bundle == null ? new Bundle() : new Bundle(bundle);
        // A null source keeps whatever "source" the bundle already carried.
        if (source != null) {
            extras.putSerializable("source", source);
        }
        // The Log.D check skips building the log text when debug logging is off.
        if (Log.D) {
            Log.d(TAG, "product detail -->> " + extras.get("id"));
        }
        Intent intent = new Intent();
        // The detail class is given by name at run time, so this class has no compile-time
        // reference to it.
        intent.setClassName(context, PDHelper.getPDClassName());
        intent.putExtras(extras);
        // A non-activity context, such as the application, cannot start an activity without
        // NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    // ----- id, name, source -----

    public static void toProductDetail(Context context, Long id, String name, SourceEntity source) {
        start(context, productBundle(id, name), source);
    }

    public static void openProductDetail(Context context, Long id, String name, SourceEntity source) {
        start(context, productBundle(id, name), source);
    }

    public static void openProduct(Context context, Long id, String name, SourceEntity source) {
        start(context, productBundle(id, name), source);
    }

    public static void startProductDetail(Context context, Long id, String name, SourceEntity source) {
        start(context, productBundle(id, name), source);
    }

    public static void navigate(Context context, Long id, String name, SourceEntity source) {
        start(context, productBundle(id, name), source);
    }

    public static void gotoProductDetail(Context context, Long id, String name, SourceEntity source) {
        start(context, productBundle(id, name), source);
    }

    public static void navigateToProduct(Context context, Long id, String name, SourceEntity source) {
        start(context, productBundle(id, name), source);
    }

    /** index is the position of the product in the caller's list. */
    public static void startProductDetail(Context context, Long id, String name, int index, SourceEntity source) {
        Bundle bundle = productBundle(id, name);
        // For example, index 3 sends "index" = 3 along with "id" and "title".
        bundle.putInt("index", index);
        start(context, bundle, source);
    }

    public static void jumpToProductDetail(Context context, Long id, String name, SourceEntity source) {
        start(context, productBundle(id, name), source);
    }

    public static void open(Context context, Long id, String name, SourceEntity source) {
        start(context, productBundle(id, name), source);
    }

    /**
     * Same as startProductDetail with an index.
     */
    public static void openSkuDetail(Context context, Long id, String name, int index, SourceEntity source) {
        startProductDetail(context, id, name, index, source);
    }

    /**
     * Same as startProductDetail with an index.
     */
    public static void jump(Context context, Long id, String name, int index, SourceEntity source) {
        startProductDetail(context, id, name, index, source);
    }

    // ----- prepared extras -----

    public static void gotoProductDetailByBundle(Context context, Bundle bundle, SourceEntity source) {
        // The caller's bundle must already hold the keys the detail page reads, such as "id".
        start(context, bundle, source);
    }

    public static void toProductDetail(Context context, Bundle bundle, SourceEntity source) {
        start(context, bundle, source);
    }

    public static void startProductDetail(Context context, Bundle bundle, SourceEntity source) {
        start(context, bundle, source);
    }

    public static void toProductDetailByBundle(Context context, Bundle bundle, SourceEntity source) {
        start(context, bundle, source);
    }

    public static void openProductDetail(Context context, Bundle bundle, SourceEntity source) {
        start(context, bundle, source);
    }

    public static void openProduct(Context context, Bundle bundle, SourceEntity source) {
        start(context, bundle, source);
    }

    public static void navigate(Context context, Bundle bundle, SourceEntity source) {
        start(context, bundle, source);
    }

    public static void gotoProductDetail(Context context, Bundle bundle, SourceEntity source) {
        start(context, bundle, source);
    }

    public static void open(Context context, Bundle bundle, SourceEntity source) {
        start(context, bundle, source);
    }

    // ----- with the list item's image, price, target url and log key -----

    public static void toProductDetail(Context context, Long id, String name, String imageUrl, String jdPrice,
            String targetUrl, String logKey, SourceEntity source) {
        start(context, detailBundle(id, name, imageUrl, jdPrice, targetUrl, logKey), source);
    }

    public static void openProductDetail(Context context, Long id, String name, String imageUrl, String jdPrice,
            String targetUrl, String logKey, SourceEntity source) {
        start(context, detailBundle(id, name, imageUrl, jdPrice, targetUrl, logKey), source);
    }

    /** Empty values are left out, so the detail page loads them itself. */
    private static Bundle detailBundle(Long id, String name, String imageUrl, String jdPrice, String targetUrl, String logKey) {
        // For example, an empty imageUrl with jdPrice "12.9" adds only "jdPrice" to "id" and
        // "title".
        Bundle bundle = productBundle(id, name);
        if (!TextUtils.isEmpty(imageUrl)) {
            bundle.putString("image", imageUrl);
        }
        if (!TextUtils.isEmpty(jdPrice)) {
            bundle.putString("jdPrice", jdPrice);
        }
        if (!TextUtils.isEmpty(targetUrl)) {
            bundle.putString("targetUrl", targetUrl);
        }
        if (!TextUtils.isEmpty(logKey)) {
            bundle.putString("logKey", logKey);
        }
        return bundle;
    }

    /** A payment that did not succeed: the order-complete page shows its pay-failed dialog. */
    public static void onPayFailed(CompleteOrderView view) {
        // view must not be null; it shows its own pay-failed dialog.
        view.onPayFailed();
    }
}
