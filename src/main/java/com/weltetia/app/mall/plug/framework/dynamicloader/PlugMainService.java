/*
 * Hosts plugin PlugService objects inside one Android Service and relays lifecycle callbacks to
 * them. Each plugin service is created lazily and cached in a static map keyed by class name.
 * Callers build intents with getStartServiceIntent or getStopServiceIntent, which carry the class
 * name as a string extra and the Class itself through MallDataIntent. onStart, onStartCommand and
 * onBind send stop-action intents to stopItem and other intents to getInstance plus the matching
 * plugin callback. Configuration changes and destruction are fanned out to every cached service
 * through runAll.
 */
package com.weltetia.app.mall.plug.framework.dynamicloader;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.IBinder;
import android.text.TextUtils;

import com.weltetia.app.mall.framework.MallDataIntent;

import java.util.HashMap;
import java.util.Iterator;

@SuppressLint("NewApi")
public class PlugMainService extends Service {
	private static final String TAG = "PlugMainService";
	private static final String PLUG_CLASS_NAME = "plugClassName";
	private static final String PLUG_CLASS_SERVICE = "serviceClass";
	/**
	 * Maps a plugin class name to its live PlugService instance.
	 */
	private static HashMap services = new HashMap();

	public static final String ACTION_START_SERVICE = "action_start_plug_service";
	public static final String ACTION_STOP_SERVICE = "action_stop_plug_service";

	@Override
	public void onCreate() {
		super.onCreate();
	}

	/**
	 * The plugClassName extra is the cache key. On a miss, the Class carried through MallDataIntent is
	 * instantiated, given onCreate once, and cached under its class name.
	 */
	private PlugService getInstance(Intent intent) {
        // A missing plugClassName extra gives a null key and therefore a cache miss.
        PlugService service = (PlugService) services.get(intent.getStringExtra(PLUG_CLASS_NAME));
        new StringBuilder("intent paramter plugClassName:").append(intent.getStringExtra(PLUG_CLASS_NAME));
		if (service == null) {
            Class clazz = (Class) MallDataIntent.get(intent, PLUG_CLASS_SERVICE);
            service =(PlugService)services.get(clazz.getName());

            // Writes the class name back so the intent passed on to the plugin callback carries
            // it.
            intent.putExtra(PLUG_CLASS_NAME, clazz.getName());
            try
            {
                // Needs an accessible no-argument constructor. On InstantiationException or
                // IllegalAccessException the trace is printed and nothing is cached.
                service = (PlugService) clazz.newInstance();
                service.onCreate();
                // The key is the instance's class name, which matches the clazz name looked up
                // above.
                services.put(service.getClass().getName(), service);
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
		return service;
	}

	@Override
	public void onStart(Intent intent, int startId) {
		// Anything other than the stop action, including an intent with no action, is treated as a
		// start.
		if (intent == null || TextUtils.isEmpty(intent.getAction())
				|| !intent.getAction().equals(ACTION_STOP_SERVICE)) {
            super.onStart(intent, startId);
			PlugService service = getInstance(intent);
			if (service != null)
				service.onStart(intent, startId);
		} else
			stopItem(intent);
	}

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null || TextUtils.isEmpty(intent.getAction())
                || !intent.getAction().equals(ACTION_STOP_SERVICE)) {
            super.onStartCommand(intent,flags, startId);
            PlugService service = getInstance(intent);
            if (service != null)
                service.onStartCommand(intent,startId);

            // START_NOT_STICKY tells the system not to recreate this service with a null intent
            // after it is killed.
            return START_NOT_STICKY;
        } else
            stopItem(intent);

        return START_NOT_STICKY;
    }

    @Override
	public IBinder onBind(Intent intent) {
		// Whatever the plugin does in onBind, the host returns null, so binding clients get no
		// binder.
		if (intent != null && !TextUtils.isEmpty(intent.getAction())
				&& intent.getAction().equals(ACTION_STOP_SERVICE)) {
			stopItem(intent);
		} else {
			PlugService service = getInstance(intent);
			if (service != null)
				service.onBind(intent);
		}
		return null;
	}


	@Override
	public void onConfigurationChanged(final Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		runAll(new MyRunnable() {

			@Override
			public void run(PlugService service) {
				service.onConfigurationChanged(newConfig);
			}
		});
	}

	@Override
	public void onTaskRemoved(Intent rootIntent) {
		super.onTaskRemoved(rootIntent);
	}

	@Override
	public void onDestroy() {
		// Every plugin gets onDestroy before the map is cleared below, so runAll still sees them
		// all.
		runAll(new MyRunnable() {

			@Override
			public void run(PlugService service) {
				service.onDestroy();
			}
		});

		services.clear();
		super.onDestroy();
	}

    /**
     * Goes through getInstance, so a stop for a class that was never started first creates it and
     * runs its onCreate before onDestroy.
     */
    private void stopItem(Intent intent)
    {
        PlugService service = getInstance(intent);
        if (service == null)
            return;
        service.onDestroy();
        services.remove(service.getClass().getName());
        // The host stops itself once the last plugin service is removed.
        if (services != null)
            if (services.size() <= 0)
                stopSelf();
    }

	/**
	 * Callbacks must not add or remove map entries, or the HashMap iterator throws
	 * ConcurrentModificationException.
	 */
	private void runAll(MyRunnable runnable) {
		Iterator keyIterator = services.keySet().iterator();
		while (keyIterator.hasNext()) {
			runnable.run((PlugService) services
					.get(keyIterator.next()));
		}
	}

	/**
	 * Sets only the action and extras, with no component, so the caller must target
	 * PlugMainService before starting it.
	 */
	public static Intent getStartServiceIntent(Class clazz )
    {
        Intent intent = new Intent();
        intent.setAction(ACTION_START_SERVICE);
        intent.putExtra(PLUG_CLASS_NAME, clazz.getName());
        MallDataIntent.put(intent,PLUG_CLASS_SERVICE,clazz);
        return intent;
	}
    public static Intent getStopServiceIntent(Class clazz )
    {
        Intent intent = new Intent();
        intent.setAction(ACTION_STOP_SERVICE);
        intent.putExtra(PLUG_CLASS_NAME, clazz.getName());
        MallDataIntent.put(intent,PLUG_CLASS_SERVICE,clazz);
        return intent;
    }

	/**
	 * Callback applied to each cached service by runAll.
	 */
	interface MyRunnable {
		void run(PlugService plugService);
	}
}
