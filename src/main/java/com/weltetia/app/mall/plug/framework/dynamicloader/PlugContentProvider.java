/*
 * Forwards content-provider calls to a provider loaded from an installed plugin. Each call goes
 * through instanceCheck, which parses the incoming uri with splitPlugUri and loads the plugin's
 * provider on first use. The loaded provider is kept in a static map keyed by plugin name. query,
 * getType, insert, delete and update then fetch it with loadedCP and pass it the rebuilt uri. If
 * parsing fails or no provider is cached, they return null, or 0 for delete and update.
 */
package com.weltetia.app.mall.plug.framework.dynamicloader;

import android.annotation.SuppressLint;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.weltetia.app.mall.plug.framework.PlugManager;
import com.weltetia.app.mall.plug.framework.plug.PlugItem;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;

/**
 * 本ContentProvider用来转发插件调用到对应的插件ContentProvider上
 * <p/>
 * 插件uri格式: content://packagenamr/plug/pluginname/otheruripath
 *
 */
public class PlugContentProvider extends ContentProvider {
    private static final String TAG = "PlugMainService";
    /**
     * Maps plugin name to its loaded ContentProvider; read and written only in instanceCheck and
     * loadedCP.
     */
    private static HashMap subCP = new HashMap();

    public SubCP splitPlugUri(Uri plugUri) {
        Iterator iterator = plugUri.getPathSegments().iterator();
        if ((!iterator.hasNext()) || (!((String) iterator.next()).equals("plug")))
            return null;

        if (!iterator.hasNext())
            return null;

        SubCP subCP = new SubCP();
        subCP.plugName = ((String) iterator.next());
        // the plug name becomes the authority of the forwarded uri
        StringBuilder realUriBuilder = new StringBuilder("content:/");
        realUriBuilder.append('/').append(subCP.plugName);
        while (iterator.hasNext()) {
            realUriBuilder.append('/').append((String) iterator.next());
        }
        subCP.realUri = Uri.parse(realUriBuilder.toString());
        return subCP;
    }

    /**
     * A non-null result does not mean a provider is cached. If loading or onCreate throws, the
     * trace is printed and the parsed SubCP is still returned, so callers must also check
     * loadedCP.
     */
    @SuppressLint("NewApi")
    private synchronized SubCP instanceCheck(Uri plugUri) {
        SubCP subCP = splitPlugUri(plugUri);

        // Names already in the map skip the PlugManager lookup and class loading.
        if (subCP == null || this.subCP.containsKey(subCP.plugName))
            return subCP;

        PlugItem plugItem = PlugManager.getInstance().getPlugItem(getContext(), subCP.plugName);

        if (plugItem == null)
            return null;

        // The class loader is built from the plugin's install path, name and version.
        PlugClassLoader classLoader = PlugClassLoader.getClassLoader(new File(plugItem.installPath), subCP.plugName, plugItem.version);
        try {
            // The class is loaded by the bare name "PlugContentProvider", with no package, through
            // the plugin's loader.
            ContentProvider cp = (ContentProvider) classLoader.loadClass("PlugContentProvider").newInstance();
            // Cached only after onCreate returns, so a provider whose onCreate throws is not cached
            // and is retried on the next call.
            cp.onCreate();
            this.subCP.put(subCP.plugName, cp);

        } catch (java.lang.Exception e) {
            e.printStackTrace();
        }

        return subCP;
    }

    private synchronized ContentProvider loadedCP(String plugName) {
        return (ContentProvider) subCP.get(plugName);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SubCP subCP = instanceCheck(uri);
        // Both checks are needed, because instanceCheck can return a parsed uri whose provider
        // failed to load.
        if (subCP == null || loadedCP(subCP.plugName) == null)
            return null;

        // The rebuilt realUri is passed on, not the original, so the plugin sees its own name as
        // the authority.
        return loadedCP(subCP.plugName).query(subCP.realUri, projection, selection, selectionArgs, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        SubCP subCP = instanceCheck(uri);
        if (subCP == null || loadedCP(subCP.plugName) == null)
            return null;

        return loadedCP(subCP.plugName).getType(subCP.realUri);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        SubCP subCP = instanceCheck(uri);
        if (subCP == null || loadedCP(subCP.plugName) == null)
            return null;

        return loadedCP(subCP.plugName).insert(subCP.realUri, values);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SubCP subCP = instanceCheck(uri);

        // The failure value here is 0 rows rather than null.
        if (subCP == null || loadedCP(subCP.plugName) == null)
            return 0;

        return loadedCP(subCP.plugName).delete(subCP.realUri, selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        SubCP subCP = instanceCheck(uri);
        if (subCP == null || loadedCP(subCP.plugName) == null)
            return 0;

        return loadedCP(subCP.plugName).update(subCP.realUri, values,
                selection, selectionArgs);
    }

    /**
     * Holds the result of splitPlugUri: the plugin name and the uri to forward.
     */
    class SubCP {
        String plugName;

        Uri realUri;
    }
}
