/*
 * Replaces the app's Resources with one whose AssetManager also holds the asset paths of other
 * APKs, and finds identifiers missing from the host by reading each bundle's R class.
 * addAssetPathSafely runs doAddAssetPath on the main thread, posting a ResourceLoadTask and
 * waiting on lock when called from any other thread. The first call, and every call on Sony
 * devices or API 20 and below, gathers the host path, the original asset paths and all known paths
 * into newAssetPaths. It then builds a fresh AssetManager from them and publishes the new
 * Resources to ResourcesHolder and the Application. Other calls append the path to the
 * application's existing AssetManager and to newAssetPaths.
 */
package com.weltetia.aura.core.runing;

import android.app.Application;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.weltetia.aura.core.engine.AssetPathFilter;
import com.weltetia.aura.core.engine.AuraBundle;
import com.weltetia.aura.core.engine.ExceptionReporter;
import com.weltetia.aura.core.engine.cool.BundleRegistry;
import com.weltetia.aura.core.reflection.ApplicationResources;
import com.weltetia.aura.core.reflection.AssetManagerReflection;
import com.weltetia.aura.core.util.log.Logger;
import com.weltetia.aura.core.util.log.LoggerFactory;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import bundle.framework.api.PluginBundle;

/**
 * 继承Resources，增加对其它apk中资源的支持。
 */
public class DelegateResources extends Resources {
    private static final Logger logger = LoggerFactory.getLogger(DelegateResources.class);
    /**
     * Every asset path loaded so far, in insertion order with the host APK first; null until the
     * first doAddAssetPath rebuild.
     */
    private static Set newAssetPaths;

    /**
     * ResourceLoadTask sets its done flag and calls notifyAll on this same object, so the waiting
     * caller and the task must share it.
     */
    static Object lock = new Object();//增加资源需要在主线程执行，非主线程调用时用于等待


    /**
     * Maps "package:name" to an id found through a bundle's R class; only nonzero ids are stored.
     */
    private Map identifierCache = new ConcurrentHashMap();

    /**
     * Read once when the class loads; when true, every doAddAssetPath call rebuilds the
     * AssetManager instead of appending to it.
     */
    private static boolean isSonyDevice = SonyBrandChecker.isSonyBrand();
    //初始的原始的AssertManager里的资源集合
    private static List originalAssetPaths = null;

    /**
     * Keeps the base Resources' display metrics and configuration but reads assets from the given
     * AssetManager.
     */
    public DelegateResources(AssetManager assets, Resources base) {
        super(assets, base.getDisplayMetrics(), base.getConfiguration());
    }

    /**
     * Off the main thread the caller holds lock, posts the task and loops on wait until done is
     * set; wait releases lock so the task can take it to notify, and the loop absorbs spurious
     * wakeups. Exceptions thrown inside the posted task do not reach this caller.
     */
    public static void addAssetPathSafely(Application application, Resources resources, String path) throws Exception {
        if (Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId()) {
            doAddAssetPath(application, resources, path);
        } else {
            synchronized (lock) {
                Handler handler = new Handler(Looper.getMainLooper());
                ResourceLoadTask resourceLoadTask = new ResourceLoadTask(application, resources, path);
                handler.post(resourceLoadTask);
                while (!resourceLoadTask.done) lock.wait();//等待主线程加载完成
            }
        }
    }

    static void doAddAssetPath(Application application, Resources resources, String path) throws Exception {
        // Rebuild branch: taken when nothing is loaded yet, and on every call on Sony devices or
        // API 20 and below.
        if (newAssetPaths == null || isSonyDevice || Build.VERSION.SDK_INT <= 20) {
            //第一次调用的时候生成asset的集合（这时包括原始的和新加载的资源集合）
            Set allAssetPath = collectAssetPaths(application, path);
            // A null set means the path is already in newAssetPaths, so nothing is rebuilt and
            // only the log line is written.
            if (allAssetPath == null) {
                logAddPath(path);
                return;
            }
            newAssetPaths = allAssetPath;
            //创建新的assetManager 并添加所有资源
            AssetManager assetManager = (AssetManager) AssetManager.class.newInstance();
            // Paths go in set order, so the host APK's sourceDir gets the first cookie.
            for (String assetPath : (Set<String>) newAssetPaths) {
                tryAddAssetPath(assetManager, assetPath);
            }
            //在创建新的delegateResource
            Resources newDelegateResources;
            // A MiuiResources base is replaced through that class's (AssetManager, DisplayMetrics,
            // Configuration) constructor so the type is kept; any other base becomes a
            // DelegateResources.
            if (resources != null && resources.getClass().getName().equals("android.content.res.MiuiResources")) {
                Class miuiResourcesClass = Class.forName("android.content.res.MiuiResources");
                Constructor constructor = miuiResourcesClass.getDeclaredConstructor(AssetManager.class, DisplayMetrics.class, Configuration.class);
                constructor.setAccessible(true);
                newDelegateResources = (Resources) constructor.newInstance(assetManager, resources.getDisplayMetrics(), resources.getConfiguration());
            } else {
                newDelegateResources = new DelegateResources(assetManager, resources);
            }
            //更新resource
            ResourcesHolder.resources = newDelegateResources;
            // 更新Application.mResource
            ApplicationResources.update(application, newDelegateResources);
        } else {//添加新资源到现有的AssetManager
            // Null, empty and already loaded paths are skipped, so no path is added twice to the
            // existing AssetManager.
            if (!TextUtils.isEmpty(path)) {
                if (!newAssetPaths.contains(path)) {
                    //如果path不在资源集合中，需要加载进去
                    tryAddAssetPath(application.getAssets(), path);
                    // The set is changed in place; it is the LinkedHashSet built by
                    // collectAssetPaths.
                    newAssetPaths.add(path);//直接添加，不用生成新的集合
                }
            }
        }
        logAddPath(path);
    }

    /**
     * Returns null when newAsset is already in newAssetPaths. Otherwise returns a new ordered set:
     * host sourceDir, then the filtered original paths (first read only), then the existing
     * newAssetPaths, then newAsset; a duplicate keeps its first position.
     */
    private static Set collectAssetPaths(Application application, String newAsset) {
        Set allAssets = null;
        if ((newAsset == null) || newAssetPaths == null || !newAssetPaths.contains(newAsset)) {
            //LinkedHashSet保持插入顺序，宿主资源排在第一位
            allAssets = new LinkedHashSet();
            //增加自己本身的资源
            allAssets.add(application.getApplicationInfo().sourceDir);
            //增加原始的assetCookie名字
            try {
                // Original paths are read only while originalAssetPaths is still null; later
                // rebuilds get them back through newAssetPaths, which already holds them.
                if (Build.VERSION.SDK_INT > 20 && !isSonyDevice && originalAssetPaths == null) {
                    Resources originalResource = application.getResources();
                    AssetManager originalAssetManager = originalResource.getAssets();
                    List originalAssets = getAssetCookieNames(originalAssetManager);
                    if (originalAssets != null) {
                        originalAssetPaths = new ArrayList();
                        for (Object object : originalAssets) {
                            String originalAsset = (String) object;
                            // Null names and names AssetPathFilter excludes are dropped.
                            if ((originalAsset != null) && !AssetPathFilter.isExcluded(originalAsset)) {
                                originalAssetPaths.add(originalAsset);
                            }
                        }
                    }
                    if (originalAssetPaths != null) {//当前的context使用的原始的资源集合
                        allAssets.addAll(originalAssetPaths);
                    }
                }
            } catch (Throwable throwable) {
                // The failure is logged and reported but not rethrown, so the set is still built
                // from the host, existing and new paths.
                logger.debug("get original asset path exception:", throwable);
                ExceptionReporter.report("com.weltetia.aura", "get original asset path exception", "DelegateResources.generateNewAssetPath", throwable);
            }
            if (newAssetPaths != null) {//已经存在的资源集合
                allAssets.addAll(newAssetPaths);
            }
            if (newAsset != null) {//新加资源
                allAssets.add(newAsset);
            }
        }
        return allAssets;
    }

    /**
     * 获取AssetManager中已加载的资源路径，出错时返回空集合
     */
    public static List getAssetCookieNames(AssetManager manager) {
        List names = new ArrayList();
        int cookies = 0;
        try {
            // Cookies are numbered from 1, so a block count of 3 reads the names of cookies 1, 2
            // and 3. Empty names are skipped, and any reflection failure clears the list, giving
            // an empty list rather than a partial one.
            Method getStringBlockCount = manager.getClass().getDeclaredMethod("getStringBlockCount");
            getStringBlockCount.setAccessible(true);
            cookies = (int) getStringBlockCount.invoke(manager);
            // cookie从1开始
            for (int i = 0; i < cookies; i++) {
                String name = (String) manager.getClass().getMethod("getCookieName", int.class).invoke(manager, i + 1);
                if (!TextUtils.isEmpty(name)) {
                    names.add(name);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            names.clear();
        }
        return names;
    }


    /**
     * Lists each path with its file length, or -1 when the file is missing, e.g.
     * "newDelegateResources [/a.apk(1024),/b.apk(-1)]"; the trailing comma is cut before the
     * closing bracket.
     */
    public static String getDebugInfo() {
        String debugInfo;
        if (newAssetPaths != null && !newAssetPaths.isEmpty()) {
            StringBuffer buf = new StringBuffer();
            buf.append("newDelegateResources [");
            for (String assetPath : (Set<String>) newAssetPaths) {
                buf.append(assetPath).append("(").append(getFileLength(assetPath)).append(")").append(",");
            }
            if (buf.length() > 0) {
                buf.setLength(buf.length() - 1);
            }
            buf.append("]");
            debugInfo = buf.toString();
        } else {
            debugInfo = "newDelegateResources []";
        }
        return debugInfo;
    }

    private static long getFileLength(String path) {
        long length = -1;
        if (path != null) {
            File file = new File(path);
            if (file.exists()) {
                length = file.length();
            }
        }
        return length;
    }

    /**
     * addAssetPath returns a cookie and 0 means failure; a zero result is retried up to three more
     * times, after which the path stays unadded with no error. A result that doesn't parse as an
     * int is reported rather than thrown.
     */
    private static void tryAddAssetPath(AssetManager assetManager, String path) throws InvocationTargetException {
        try {
            // 返回0表示添加失败，最多再重试3次
            if (Integer.parseInt(AssetManagerReflection.addAssetPath.invoke(assetManager, path).toString()) == 0) {
                for (int i = 0; i < 3; i++) {
                    if (Integer.parseInt(AssetManagerReflection.addAssetPath.invoke(assetManager, path).toString()) != 0) {
                        break;
                    }
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            ExceptionReporter.report("com.weltetia.aura", "", "DelegateResources.tryAddAssetPath_2", e);
        }
    }

    private static void logAddPath(String path) {
        // getDebugInfo checks every file on disk, so it is built only when debug logging is on.
        if (logger.isDebugEnabled()) {
            StringBuilder sb = new StringBuilder(getDebugInfo());
            if (path != null) {
                sb.append(" Add new path:" + path);
            }
            logger.debug(sb.toString());
        }
    }

    @Override
    public int getIdentifier(String name, String defType, String defPackage) {
        // When the host lookup gives 0 on API above 19, each registered bundle is tried in order:
        // a cached id for "package:name" is returned at once; otherwise an installed bundle's
        // R$type class is loaded through its class loader and the static field named by name is
        // read.
        int id = super.getIdentifier(name, defType, defPackage);
        //SDK>19 并且资源id=0的情况下需要到其他bundle里去查找
        if (id == 0 && Build.VERSION.SDK_INT > 19) {
            // A full name with no type or package is split, e.g. "com.foo:drawable/icon" gives
            // defType "drawable" and name "icon", so each bundle's class becomes <bundle
            // package>.R$drawable.
            if ((defType == null) && (defPackage == null) && name.indexOf("/") != -1) {//完整资源名 package:type/entry
                defType = name.substring(name.indexOf(":") + 1, name.indexOf("/"));
                name = name.substring(name.indexOf("/") + 1);
            }
            if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(defType)) {
                List allBundles = BundleRegistry.getBundles();
                if (allBundles == null || allBundles.isEmpty()) {
                    return 0;
                }
                for (PluginBundle bundle : (List<PluginBundle>) BundleRegistry.getBundles()) {
                    String packageName = bundle.getPackageName();
                    String identKey = packageName + ":" + name;
                    if (!identifierCache.isEmpty() && identifierCache.containsKey(identKey)) {
                        id = (int) identifierCache.get(identKey);
                        if (id != 0) {
                            return id;
                        }
                    }
                    AuraBundle auraBundle = (AuraBundle) bundle;
                    if (auraBundle.getState().isInstalled()) {//已经安装bundle的
                        ClassLoader iClassLoader = auraBundle.getClassLoader();
                        if (iClassLoader != null) {
                            StringBuilder sb = new StringBuilder();
                            sb.append(packageName).append(".R").append("$").append(defType);
                            String className = sb.toString();
                            try {
                                Class r = iClassLoader.loadClass(className);
                                id = getStaticIntField(r, name);
                                // The first nonzero id is cached and ends the loop; a missing R
                                // class moves on to the next bundle, and if no bundle has the
                                // field the result stays 0.
                                if (id != 0) {
                                    identifierCache.put(identKey, id);
                                    break;
                                }
                            } catch (ClassNotFoundException ex) {
                                continue;
                            }
                        }
                    }
                }
            } else {
                return 0;
            }
        }
        return id;
    }

    @Override
    public String getString(int id) {
        String result;
        if (Build.VERSION.SDK_INT >= 21 && (id == 33816578 || id == 262146 || id == 50593794)) {
            result = "Web View";
        } else {
            result = super.getString(id);
        }

        return result;
    }

    /**
     * Returns the named static field's value, or 0 when the class is null or the field is absent
     * or can't be read.
     */
    private static int getStaticIntField(Class clazz, String name) {
        if (clazz != null) {
            try {
                Field field = clazz.getDeclaredField(name);
                if (field != null) {
                    if (!field.isAccessible()) {
                        field.setAccessible(true);
                    }
                    return (Integer) field.get(null);
                }
            } catch (NoSuchFieldException | IllegalAccessException | IllegalArgumentException ignored) {
            }
        }
        return 0;
    }
}
