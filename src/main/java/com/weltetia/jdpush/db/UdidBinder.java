/*
 * Answers binder transaction code 1 by writing back the caller's int and then the stored id
 * string.
 */
package com.weltetia.jdpush.db;

import android.content.Context;
import android.os.Binder;
import android.os.Parcel;

/**
 * OpenUDID 服务的 Binder：另一个应用来问时，回传对方给的随机数和本应用保存的 OpenUDID
 * （SharedPreferences "openudid_prefs" 中的 "openudid"；还没有时为 null）。
 */
public class UdidBinder extends Binder {
    public static final String PREFS_NAME = "openudid_prefs";
    public static final String PREF_KEY = "openudid";

    private final Context context;

    public UdidBinder(Context context) {
        this.context = context;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        // Any other code returns false and leaves the reply empty.
        if (code != 1) {
            return false;
        }
        // The reply holds the int first and then the string, so the caller must read them in that
        // order.
        reply.writeInt(data.readInt());
        reply.writeString(context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(PREF_KEY, null));
        return true;
    }
}
