/*
 * Reads a plugin description in XML, from a file on device storage or from the app's assets, into
 * a table of PluginEntry objects keyed by each entry's action. It then starts the entries marked
 * for loading and routes JavaScript calls and activity events to them. The flow runs from init
 * through loadPluginsFromAssets and addActionService into entries, then through startupPlugins.
 * Later, invokeNative asks getPlugin for an instance, which an entry creates when it holds none.
 * The lifecycle and message methods walk the same entries and reach only those whose plugin field
 * is set. The entries table stays empty until init or one of the add methods fills it.
 */
package com.weltetia.common.hybrid.api;

import android.content.Intent;
import android.content.res.AssetManager;

import com.weltetia.common.hybrid.CallbackContext;
import com.weltetia.common.hybrid.HybridWebViewWrapper;
import com.weltetia.corelib.utils.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class PluginManager {
    private static String TAG = "PluginManager";
    // 是否第一次执行
    private boolean firstRun;
    // 插件的入口
    private final HashMap<String, PluginEntry> entries = new HashMap<String, PluginEntry>();
    /**
     * Supplies the context for asset access, the XML path, and the callback channel back to
     * JavaScript.
     */
    private final HybridWebViewWrapper wrapper;
    /**
     * Holds the params attribute of the most recently parsed plugin element and is overwritten by
     * each element.
     */
    private String jsonParams;
    private String callbackId;
    /**
     * Keyed by action; startupPlugins reuses an instance found here instead of having the entry
     * build a new one.
     */
    public HashMap<String, IPlugin> cacheClasses = new HashMap<String, IPlugin>();
    /**
     * Compared with a duration in milliseconds, so a warning needs a call longer than 100000 ms,
     * i.e. 100 seconds.
     */
    private static final int SLOW_EXEC_WARNING_THRESHOLD = 100000;
    /**
     * Static, so every manager shares it; holds the versionName attribute of the plugins element,
     * or null when that attribute is absent.
     */
    private static String versionAssets;

    public PluginManager(HybridWebViewWrapper wrapper) {
        this.wrapper = wrapper;
        Log.i(TAG, "====INIT PluginManager Construct, wrapper is " + this.wrapper);
        // Marks the manager so that its first init parses the XML.
        this.firstRun = true;
    }

    public void init(Intent intent) {
        Log.d(TAG, "init()");

        // The first call parses the XML; later calls keep the parsed entries and only throw away
        // the instances before restarting them.
        if (this.firstRun) {
            Log.i(TAG, "=====================================================================================");
            Log.i(TAG, "===========================INIT: first init and load all plugins=====================");
            Log.i(TAG, "=====================================================================================");
            // 插件的xml的路径或者包名
            Log.d(TAG, "The plugin xml path import debug -- >> " + wrapper.getPluginXml());

            // A path under the app's private data directory is read as a plain file, anything else
            // as an asset; e.g. "/data/data/app/files/plugins.xml" takes the file route and
            // "plugins.xml" takes the asset route. The file route opens wrapper.xmlPath, not the
            // getPluginXml value tested here.
            if (wrapper.getPluginXml().contains("data/data")) {
                this.loadPluginsFromAssets(true);
            } else {
                this.loadPluginsFromAssets(false);
            }

            // Cleared even when parsing failed or found nothing, so later init calls never parse
            // again.
            this.firstRun = false;
        } else {
            // Plugins get onPause and then onDestroy before clearPluginObjects nulls them; in the
            // other order they would get neither call, because the lifecycle methods skip null
            // plugins.
            this.onPause();
            this.onDestroy();
            this.clearPluginObjects();
        }
        Log.i(TAG, "===========================Start up plugins which onload is true =====================");
        // Runs after both branches, so onload plugins are created again after a reset.
        this.startupPlugins();
        // Sent after startup, so it reaches the onload entries whose plugin field is set by then.
        if (intent != null) {
            onNewIntent(intent);
            Log.d(TAG, "Send intent to init plugins");
        }
    }

    public boolean loadPluginsFromSDCard() {
        return false;
    }

    /**
     * Load plugins from the local xml file (isDebug) or from the assets xml.
     */
    public void loadPluginsFromAssets(boolean isDebug) {
        AssetManager assetManager = wrapper.hybridContext.getAssets();
        InputStream pluginInputStream = null;
        String pluginPath = wrapper.xmlPath;
        try {
            if (isDebug) {

                File file = new File(pluginPath);
                Log.d(TAG, "Read from local plugins xml-->" + file.getAbsolutePath());
                // With no file, the method returns before any entry is touched; the finally block
                // still runs but finds no stream to close.
                if (file.exists()) {
                    pluginInputStream = new FileInputStream(file);
                } else {
                    Log.e(TAG, "=============No local plugins Xml====================");
                    return;
                }

            } else {

                pluginPath = wrapper.getPluginXml();
                Log.i(TAG, "Read from asset plugins xml-->" + pluginPath);

                // A missing asset makes open throw FileNotFoundException, which the handler below
                // reports as missing configuration.
                pluginInputStream = assetManager.open(pluginPath);
            }
            String name = "";
            String value = "";
            String needInit = "";
            String action = "";
            String asynchronous = "";
            // Holds the attribute name that is looked up, not a value.
            String params = "params";
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            XmlPullParser xpp = factory.newPullParser();
            xpp.setInput(pluginInputStream, "UTF-8");

            // Starts at -1, which matches no case, so the first pass only advances the parser.
            int eventType = -1;

            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.END_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        String strNode = xpp.getName();
                        if (strNode.equals("plugins")) {
                            versionAssets = xpp.getAttributeValue(null, "versionName");
                            Log.i(TAG, "==== the xml version name is " + versionAssets + " ====");
                        }
                        // Absent attributes come back as null. A flag is true only for the exact
                        // string "true", so "TRUE", "1" or a missing attribute all give false.
                        if (strNode.equals("plugin")) {
                            name = xpp.getAttributeValue(null, "name");
                            action = xpp.getAttributeValue(null, "action");
                            value = xpp.getAttributeValue(null, "value");
                            needInit = xpp.getAttributeValue(null, "needInit");
                            asynchronous = xpp.getAttributeValue(null, "async");
                            jsonParams = xpp.getAttributeValue(null, params);
                            this.callbackId = xpp.getAttributeValue(null, "callbackId");

                            boolean onload = "true".equals(needInit);
                            boolean isasync = "true".equals(asynchronous);

                            Log.i(TAG, "====The plugin name is service " + name + " the plugin action is " + action + " the plugin class is " + value + " the onload is " + onload + " the async  is " + isasync + " the callbackId is " + this.callbackId + " the params is " + jsonParams + " ====");
                            // Keyed by action, so a later plugin element with the same action
                            // replaces the earlier entry.
                            this.addActionService(new PluginEntry(name, action, value, onload, isasync, jsonParams, this.callbackId));
                        }
                        break;
                    case XmlPullParser.TEXT:
                        break;
                }
                // A parse or read error here ends the loop instead of escaping it, so the entries
                // added before the bad element stay registered.
                try {
                    eventType = xpp.next();
                } catch (XmlPullParserException e) {
                    e.printStackTrace();
                    eventType = XmlPullParser.END_DOCUMENT;
                } catch (IOException e) {
                    e.printStackTrace();
                    eventType = XmlPullParser.END_DOCUMENT;
                }
            }

        } catch (FileNotFoundException e) {
            // Only logs; the table keeps whatever was added before the failure.
            this.pluginConfigurationMissing();
            e.printStackTrace();

        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closes the stream on every exit path, including errors in the middle of parsing.
            if (pluginInputStream != null) {
                try {
                    pluginInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Add a plugin class that implements a service to the service entry table.
     * This does not create the plugin object instance.
     *
     * @param entry The plugin entry
     */
    public void addService(PluginEntry entry) {
        // Keys by service, while getPlugin looks up by action, so such an entry is found only when
        // its service string equals the action requested.
        this.entries.put(entry.service, entry);
    }

    /**
     * Add a plugin class that implements a service to the service entry table.
     * This does not create the plugin object instance.
     *
     * @param entry The plugin entry
     */
    public void addActionService(PluginEntry entry) {
        // Registers only the entry; its instance is created later, at startup or on the first
        // call.
        this.entries.put(entry.action, entry);
    }

    /**
     * clear all the cached plugin object.
     */
    public void clearPluginObjects() {
        for (Object object : cacheClasses.values()) {
        }
        // Nulls each entry's instance but keeps the entry, so a later getPlugin builds a fresh
        // instance through createPlugin.
        for (Iterator<PluginEntry> it = this.entries.values().iterator(); it.hasNext(); ) {
            it.next().plugin = null;
        }
    }

    /**
     * 启动
     */
    public void startupPlugins() {
        Log.i(TAG, "=====================================================================================");
        Log.i(TAG, "===========================Start up all init plugins Begin ==========================");
        // 枚举进去检查其onload标志来启动
        for (PluginEntry entry : this.entries.values()) {
            // Entries without the onload flag are created only when invokeNative first asks for
            // them.
            if (entry.onload) {
                //if onload is true,do createPlugin.
                if (cacheClasses == null || cacheClasses.get(entry.action) == null) {
                    Log.d(TAG, "cache class is null---->> plugin name:" + entry.pluginClass + " plugin action " + entry.action + " plugin callbackId " + entry.callbackId);
                    if (entry.jsonParams != null) {
                        entry.createLoadPlugin(this.wrapper, entry.isasync, entry.action, entry.jsonParams, entry.callbackId);
                        continue;
                    } else {
                        entry.createLoadPlugin(this.wrapper, entry.isasync, entry.action, null, entry.callbackId);
                        continue;
                    }
                } else {
                    Log.d(TAG, "cache class is not null");
                    IPlugin obj = cacheClasses.get(entry.action);
                    if (entry.jsonParams != null) {
                        entry.createCacheLoadPlugin(this.wrapper, obj, entry.isasync, entry.action, entry.jsonParams, entry.callbackId);
                        continue;
                    } else {
                        entry.createCacheLoadPlugin(this.wrapper, obj, entry.isasync, entry.action, null, entry.callbackId);
                        continue;
                    }

                }
            }
        }
        Log.i(TAG, "===========================Start up all init plugins End  ==========================");
    }

    /**
     * 调用原生
     *
     * @param service      插件名字
     * @param jsonArguments 插件参数
     * @param callbackId   回调方法
     */
    public void invokeNative(final String service, String jsonArguments, final String callbackId) {
        // The outer catch also takes a JSONException from malformed arguments such as "{"; that is
        // only printed, and no callback is sent.
        try {
            Log.d(TAG, "The json args -->> " + jsonArguments);
            JSONArray args = null;
            // Null arguments leave args null, and the plugin receives null.
            if (jsonArguments != null) {
                args = new JSONArray(jsonArguments);
            }

            // The service string is used as the action key, and an instance is created when the
            // entry holds none.
            IPlugin plugin = this.getPlugin(service);
            Log.d(TAG, "The plugin is -->> " + plugin);
            if (plugin == null) {
                // 插件没有在 plugin.xml 中注册
                Log.d(TAG, "exec() call to unknown plugin: " + service);
                // An unregistered action is answered at once with CLASS_NOT_FOUND_EXCEPTION on the
                // given callbackId.
                PluginResult cr = new PluginResult(PluginResult.Status.CLASS_NOT_FOUND_EXCEPTION);
                this.wrapper.callbackFromNative(callbackId, cr);
            } else {
                // Binds the callbackId to the wrapper so the plugin can reply, and so an exception
                // from the plugin reaches JavaScript through error.
                final CallbackContext callbackContext = new CallbackContext(callbackId, this.wrapper);
                try {
                    // The timing covers onLoadInitPlugin as well as invoke.
                    long pluginStartTime = System.currentTimeMillis();

                    // Runs on every call, before invoke, with the plugin's own params.
                    plugin.onLoadInitPlugin(this.wrapper, plugin.getJsonParams());
                    plugin.invoke(service, args, callbackContext, false);

                    plugin.invoke(service, args, callbackId, false);
                    long duration = System.currentTimeMillis() - pluginStartTime;

                    // A call of 150 ms logs nothing; one of 120000 ms logs the warning.
                    if (duration > SLOW_EXEC_WARNING_THRESHOLD) {
                        Log.w(TAG, "THREAD WARNING: exec() call to " + service + " blocked the main thread for " + duration + "ms. Plugin should use Hybrid.getThreadPool().");
                    }
                } catch (Exception e) {
                    Log.e(TAG, "Uncaught exception from plugin", e);
                    callbackContext.error(e.getMessage());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Load a class by its name.
     *
     * @param claName The class name.
     * @return the class, or null if the name is null or loading fails
     */
    private Class getClassByName(String claName) throws ClassNotFoundException {
        // Load failures are caught here and give null, so callers see null rather than the
        // declared exception.
        Class c = null;
        if (claName != null) {
            try {
                c = Class.forName(claName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return c;
    }

    /**
     * Get the plugin object that implements a service.
     * If the plugin object does not already exist, then create it.
     * If the service doesn't exist, then return null.
     *
     * @param action The action
     * @return IPlugin or null
     */
    private IPlugin getActionPlugin(String action) {
        PluginEntry entry = this.entries.get(action);
        if (entry == null) {
            return null;
        }
        IPlugin plugin = entry.plugin;
        boolean isasync = entry.isasync;
        String params = entry.jsonParams;
        // createPlugin receives the entry's async flag and params, so the new instance sees the
        // same configuration as the XML.
        if (plugin == null) {
            plugin = entry.createPlugin(this.wrapper, isasync, params);
        }
        return plugin;
    }

    /**
     * Get the plugin object that implements a service.
     * If the plugin object does not already exist, then create it.
     * If the service doesn't exist, then return null.
     *
     * @param action The action
     * @return IPlugin or null
     */
    private IPlugin getPlugin(String action) {
        PluginEntry entry = this.entries.get(action);
        if (entry == null) {
            return null;
        }
        IPlugin plugin = entry.plugin;
        boolean isasync = entry.isasync;
        String params = entry.jsonParams;
        // After clearPluginObjects, the next lookup for an action comes here again and a new
        // instance is built.
        if (plugin == null) {
            plugin = entry.createPlugin(this.wrapper, isasync, params);
        }
        return plugin;
    }

    /**
     * Called when the plugin.xml file is missing.
     */
    private void pluginConfigurationMissing() {
        // Only logs; loading carries on with an empty or partial table.
        Log.e(TAG, "=====================================================================================");
        Log.e(TAG, "ERROR: plugin.xml is missing.  Add res/xml/plugins.xml to your project.");
        Log.e(TAG, "=====================================================================================");
    }

    /**
     * Forward a new intent to the loaded plugins whose onload flag is set.
     */
    public void onNewIntent(Intent intent) {
        for (Iterator<PluginEntry> it = this.entries.values().iterator(); it.hasNext(); ) {
            PluginEntry entry = it.next();
            // Unlike the other lifecycle methods, this one skips a plugin that was created lazily
            // without the onload flag.
            if (entry.plugin != null && entry.onload) {
                entry.plugin.onNewIntent(intent);
            }
        }
    }

    public void onResume() {
        // Calls go out in HashMap order, not in the order the XML listed the plugins.
        for (Iterator<PluginEntry> it = this.entries.values().iterator(); it.hasNext(); ) {
            PluginEntry entry = it.next();
            if (entry.plugin != null) {
                entry.plugin.onResume();
            }
        }
    }

    public void onPause() {
        for (Iterator<PluginEntry> it = this.entries.values().iterator(); it.hasNext(); ) {
            PluginEntry entry = it.next();
            if (entry.plugin != null) {
                entry.plugin.onPause();
            }
        }
    }

    /**
     * Tears down the instances but keeps the entries; init calls this before clearPluginObjects.
     */
    public void onDestroy() {
        for (Iterator<PluginEntry> it = this.entries.values().iterator(); it.hasNext(); ) {
            PluginEntry entry = it.next();
            if (entry.plugin != null) {
                entry.plugin.onDestroy();
            }
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        for (Iterator<PluginEntry> it = this.entries.values().iterator(); it.hasNext(); ) {
            PluginEntry entry = it.next();
            // Every instance gets every result whatever the requestCode, so each plugin must pick
            // out its own requests.
            if (entry.plugin != null) {
                entry.plugin.onActivityResult(requestCode, resultCode, intent);
            }
        }
    }

    public Object postMessage(String id, Object data) {
        // The wrapper answers first, and the first non-null reply stops the search. Plugins are
        // asked in HashMap order, so when two plugins answer the same id, which one wins is not
        // fixed. Null means nobody answered.
        Object obj = this.wrapper.onMessage(id, data);
        if (obj != null) {
            return obj;
        }
        for (Iterator<PluginEntry> it = this.entries.values().iterator(); it.hasNext(); ) {
            PluginEntry entry = it.next();
            if (entry.plugin != null) {
                obj = entry.plugin.onMessage(id, data);
                if (obj != null) {
                    return obj;
                }
            }
        }
        return null;
    }
}
