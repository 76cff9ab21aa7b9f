/*
 * Builds and starts a Volley RequestQueue with a disk cache in the app's cache folder and a
 * BasicNetwork. The network's HTTP stack is wrapped in a DefaultHeaderStack that receives one
 * shared, lazily built default-header map. A LifecycleDispatcher is registered for request events.
 * setKeepAlive edits that same map object, which every queue built later also receives.
 */
package com.jd.framework.volley.adapter;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;

public class VolleyQueueFactory {
    private static ConcurrentHashMap<String, String> defaultHeaders = null;

    public static com.android.volley.RequestQueue createQueue(Context context, com.android.volley.toolbox.BaseHttpStack stack) {
        File cacheDir = getCacheDir(context);
        try {
            String packageName = context.getPackageName();
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            String userAgent = packageName + "/" + info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
        // A null stack gets a HurlStack, and createDefaultQueue relies on this.
        if (stack == null) {
            stack = new com.android.volley.toolbox.HurlStack();
        }
        
        com.android.volley.toolbox.BasicNetwork network = new com.android.volley.toolbox.BasicNetwork(new DefaultHeaderStack(stack, getDefaultHeaders()));
        // The disk cache is capped at 5 * 1024 * 1024 = 5,242,880 bytes.
        com.android.volley.RequestQueue queue = new com.android.volley.RequestQueue(new com.android.volley.toolbox.DiskBasedCache(cacheDir, 5 * 1024 * 1024), network);
        queue.addRequestEventListener(new LifecycleDispatcher());
        // The queue is returned already started.
        queue.start();
        return queue;
    }
    
    /**
     * The method is synchronized on the class, so concurrent first calls still build the map once,
     * and later calls return that same instance.
     */
    private static synchronized ConcurrentHashMap getDefaultHeaders() {
    	if (null == defaultHeaders) {
    		defaultHeaders = new ConcurrentHashMap<String,String>();
    		defaultHeaders.put("Connection", "close");
    		defaultHeaders.put("Accept-Encoding", "gzip,deflate");
    		defaultHeaders.put("Charset", "UTF-8");
    	}
    	return defaultHeaders;
    }
    
    public static synchronized void setKeepAlive(boolean isKeepAlive){
    	// This shares the class lock with getDefaultHeaders. For example, true sets Connection to
    	// Keep-Alive, and false restores the default, close.
    	getDefaultHeaders().put("Connection", isKeepAlive ? "Keep-Alive" : "close");
    }
    
    /** The folder of the queues' disk cache: "jd_volley" under the app's cache directory. */
    public static File getCacheDir(Context context) {
        return new File(context.getCacheDir(), "jd_volley");
    }

    public static com.android.volley.RequestQueue createDefaultQueue(Context context) {
        return createQueue(context, (com.android.volley.toolbox.BaseHttpStack) null);
    }
}
