package com.weltetia.common.utils;

import android.content.Context;

/**
 * The data helper of a screen: it keeps the screen's context; its callers call no other member.
 */
public class DataHelper {

    final Context context;

    public DataHelper(Context context) {
        this.context = context;
    }
}
