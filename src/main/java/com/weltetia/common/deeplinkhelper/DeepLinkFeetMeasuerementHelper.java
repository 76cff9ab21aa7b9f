/*
 * Opens the feet-measurement screen through DeepLinkCommonHelper and forwards preload and
 * cleanCache calls to a static method of a class that is looked up by name at run time. Both
 * forwarding calls go through callBundleMethod. It checks the switch, loads the class from the
 * application's class loader, finds the named declared method by its parameter types and invokes
 * it with the given arguments. The four checked reflection exceptions are caught and only printed
 * when Log.D is set, so a missing class or method makes the call do nothing.
 */
package com.weltetia.common.deeplinkhelper;

import android.content.Context;
import android.os.Bundle;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.JdSdk;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class DeepLinkFeetMeasuerementHelper {

    private static final String TAG = "DeepLinkFeetMeasuerementHelper";

    public static final String EXTRA_ACTIVITY_URL = "activity_url";
    public static final String EXTRA_ACTIVITY_ID = "activity_id";

    public static void startFeetMeasuerement(Context activity, Bundle params) {
        if (Log.D) {
            Log.d(TAG, "start bundle-feetmeasuerement");
        }
        DeepLinkCommonHelper.startActivityDirect(activity, "feetmeasuerementactivity", params);
    }

    /**
     * Returns true unconditionally, so callBundleMethod always goes on to the reflective lookup.
     */
    private static boolean isBundleSwitchOpen() {
        return true;
    }

    public static void preload(Context context) {
        // Resolves PublicInterface.preload(Context) and passes the given context as its only
        // argument.
        callBundleMethod("preload", new Class[]{Context.class}, new Object[]{context});
    }

    public static void cleanCache(Context context) {
        callBundleMethod("cleanCache", new Class[]{Context.class}, new Object[]{context});
    }

    /**
     * A null paramsClz selects the no-argument overload, and arguments must match paramsClz in
     * count and order.
     */
    public static void callBundleMethod(String methodName, Class[] paramsClz, Object[] arguments) {
        if (!isBundleSwitchOpen()) {
            if (Log.D) {
                Log.d(TAG, "bundle-feetmeasuerement switch is close ");
            }
            return;
        }
        try {
            // Loaded by name at each call, with no caching of the class or method.
            Class clz = JdSdk.getInstance().getApplication().getClassLoader().loadClass("com.jd.lib.feetmeasuerement.PublicInterface");
            if (Log.D) {
                Log.d(TAG, "clz=====" + clz);
            }

            if (clz != null) {
                Method method = null;
                try {
                    if (paramsClz != null) {
                        // getDeclaredMethod sees only methods declared on this class itself, not
                        // inherited ones.
                        method = clz.getDeclaredMethod(methodName, paramsClz);
                    } else {
                        method = clz.getDeclaredMethod(methodName);
                    }
                    if (Log.D) {
                        Log.d(TAG, "method=====" + method);
                    }
                    if (method != null) {
                        // The null receiver means the target must be static.
                        method.invoke(null, arguments);
                    }
                } catch (NoSuchMethodException e) {
                    if (Log.D) {
                        e.printStackTrace();
                    }
                } catch (InvocationTargetException e) {
                    if (Log.D) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (IllegalAccessException e) {
            if (Log.D) {
                e.printStackTrace();
            }
        } catch (ClassNotFoundException e) {
            if (Log.D) {
                e.printStackTrace();
            }
        }
    }
}
