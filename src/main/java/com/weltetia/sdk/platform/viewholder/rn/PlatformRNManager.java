/*
 * Builds and holds one React Native instance for a platform view described by a PlatformRNEntity,
 * then lets a caller start it in a ReactRootView and pass lifecycle events on to it. init decides
 * whether to keep, replace or build the helper. Outside develop mode it first gets a bundle path
 * from PlatformRNDownloadUtil and builds through activity.post. In develop mode it builds at once
 * with an empty path. initRNManager copies the entity's JSON params into a Bundle and, when a
 * listener is set, resumes the instance and notifies the listener. The appName stored by init is
 * the component name later used by startReactApplication.
 */
package com.weltetia.sdk.platform.viewholder.rn;

import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.jdreactFramework.JDReactPackage;
import com.weltetia.common.jdreactFramework.download.PluginListener;
import com.weltetia.common.jdreactFramework.download.PluginUpdateInfo;
import com.weltetia.common.jdreactFramework.utils.AbstractJDReactInitialHelper;
import com.weltetia.common.utils.CommonUtil;
import com.weltetia.sdk.platform.entity.PlatformRNEntity;

import java.util.Iterator;

import org.json.JSONObject;

public class PlatformRNManager {
    public String appName;
    public String mPlatformRNUrl;
    public AbstractJDReactInitialHelper mAbstractJDReactInitialHelper;
    /**
     * When set, each run of initRNManager resumes the new instance and then calls onDataChanged,
     * so the caller learns when it can start its root view.
     */
    private OnDataChangeListener mOnDataChangeNotifyListener;

    public void setOnDataChangeListener(OnDataChangeListener onDataChangeListener) {
        mOnDataChangeNotifyListener = onDataChangeListener;
    }

    public void init(final BaseActivity activity, final PlatformRNEntity entity, String pluginName) {
        if (entity == null) {
            return;
        }
        // A live manager is kept when no URL was stored or the URL is unchanged. For example,
        // stored "a" and new "b" destroys the old helper so that a fresh one is built below.
        if ((mAbstractJDReactInitialHelper != null && mAbstractJDReactInitialHelper.getReactManager() != null)) {
            if (mPlatformRNUrl == null || mPlatformRNUrl.equals(entity.jsUrl)) {
                return;
            } else {
                mAbstractJDReactInitialHelper.onDestroy();
                mAbstractJDReactInitialHelper = null;
            }
        }

        appName = entity.appName;
        mPlatformRNUrl = entity.jsUrl;
        // With the develop flag off, all three of jsUrl, jsBundleName and moduleName must be
        // non-empty, or nothing is built; appName and mPlatformRNUrl are still overwritten above.
        boolean developFlag = CommonUtil.getJdSharedPreferences().getBoolean("react_develop_flag", false);
        if (!developFlag && !TextUtils.isEmpty(entity.jsUrl) && !TextUtils.isEmpty(entity.jsBundleName) && !TextUtils.isEmpty(entity.moduleName)) {
            PlatformRNDownloadUtil.getBundlePath(activity, entity.jsUrl, entity.moduleName, entity.jsBundleName, pluginName, new PluginListener() {
                @Override
                public void onFinish(final PluginUpdateInfo info) {
                    // The build is posted through the activity instead of running directly in the
                    // download callback; onFailure and progress are ignored, so a failed download
                    // creates no manager.
                    activity.post(new Runnable() {
                        @Override
                        public void run() {
                            initRNManager(activity, entity, info.pluginUpdateName);
                        }
                    });
                }

                @Override
                public void onFailure(String message) {

                }

                @Override
                public void onDownloadProgressChanged(int progress) {

                }
            });
        } else if (developFlag) {
            initRNManager(activity, entity, "");
        }
    }

    final void initRNManager(BaseActivity activity, PlatformRNEntity entity, String path) {
        mAbstractJDReactInitialHelper = new AbstractJDReactInitialHelper() {
            @Override
            protected void defaultOnBackPressed() {}

            @Override
            protected JDReactPackage getDefaultReactPackage() {
                return new JDReactPackage();
            }

            @Override
            protected void initRootView(ReactRootView reactRootView) {}
        };
        // Only a split value of exactly "1" turns useSB on and picks transport 3; any other value,
        // null included, gives false and 0.
        boolean useSB = "1".equals(entity.split);
        int transport = useSB ? 3 : 0;
        Bundle bundle = new Bundle();
        putParams(bundle, entity.params);
        mAbstractJDReactInitialHelper.initReactManager(null, path, "", activity,entity.appName,entity.moduleName, bundle, useSB, transport,"");
        if (mOnDataChangeNotifyListener != null) {
            onResume();
            mOnDataChangeNotifyListener.onDataChanged();
        }
    }

    /**
     * If the string is not a JSON object, the parse exception is logged and nothing is added.
     * Otherwise each top-level key is copied with put.
     */
    public void putParams(Bundle bundle, String json) {
        if (bundle != null && !TextUtils.isEmpty(json)) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(json);
                for (Iterator iterator = jsonObject.keys(); iterator.hasNext(); ) {
                    String key = (String) iterator.next();
                    put(bundle, key, jsonObject.opt(key));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The value type picks the Bundle setter, for example 5 becomes putInt and true becomes
     * putBoolean. Any other type, such as a nested object, array or JSONObject.NULL, is stored as
     * its toString text; only a Java null is skipped.
     */
    private void put(Bundle bundle, String key, Object value) {
        if (value == null) {
            return;
        }
        try {
            if (value instanceof Boolean) {
                bundle.putBoolean(key, (Boolean) value);
            } else if (value instanceof String) {
                bundle.putString(key, String.valueOf(value));
            } else if (value instanceof Byte) {
                bundle.putByte(key, (Byte) value);
            } else if (value instanceof Float) {
                bundle.putFloat(key, (Float) value);
            } else if (value instanceof Integer) {
                bundle.putInt(key, (Integer) value);
            } else if (value instanceof Short) {
                bundle.putShort(key, (Short) value);
            } else if (value instanceof Double) {
                bundle.putDouble(key, (Double) value);
            } else if (value instanceof Long) {
                bundle.putLong(key, (Long) value);
            } else {
                bundle.putString(key, value.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes appName as the component name. If no manager has been built yet, getReactManager
     * returns null and that null is handed to the root view.
     */
    public void startReactApplication(ReactRootView rootView, Bundle bundle) {
        if (rootView != null) {
            rootView.startReactApplication(getReactManager(), appName, bundle);
        }
    }

    /**
     * Returns null until initRNManager has created the helper.
     */
    public ReactInstanceManager getReactManager() {
        return mAbstractJDReactInitialHelper != null ? mAbstractJDReactInitialHelper.getReactManager() : null;
    }

    public void onResume() {
        if (mAbstractJDReactInitialHelper != null)
            mAbstractJDReactInitialHelper.onResume();
    }

    public void onPause() {
        if (mAbstractJDReactInitialHelper != null) {
            mAbstractJDReactInitialHelper.onPause();
        }
    }

    public void onDestroy() {
        if (mAbstractJDReactInitialHelper != null) {
            mAbstractJDReactInitialHelper.onDestroy();
        }
    }
}
