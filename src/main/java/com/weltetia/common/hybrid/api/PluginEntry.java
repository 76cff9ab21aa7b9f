/*
 * Holds one configured plugin's service, action, class name and load options, and makes the plugin
 * instance for it. The factories look up pluginClass by reflection, accept it only if it is a
 * Plugin or IPlugin type, and keep the result in the plugin field. The load variants also push the
 * async flag, action, params and callback id into the instance and call onLoadInitPlugin.
 * createLoadPlugin stores its instance in the plugin manager's cacheClasses, which the
 * three-argument createPlugin reads. Class lookup or type failures are logged and give null.
 */
package com.weltetia.common.hybrid.api;

import com.weltetia.common.hybrid.HybridWebViewWrapper;
import com.weltetia.corelib.utils.Log;

public class PluginEntry {

	private final static String Tag = "plugin";

	/**
	 * Empty unless the seven-argument constructor sets it; used as the cacheClasses key.
	 */
	public String action = "";

	public String service = "";

	public String pluginClass = "";

	public IPlugin plugin = null;

	public boolean onload = false;

	public boolean isasync = false;

	public String jsonParams;

	public String callbackId;

	public PluginEntry(String service, String action, String pluginClass,
			boolean onload, boolean isasync, String jsonParams,
			String callbackId) {
		super();
		this.service = service;
		this.action = action;
		this.pluginClass = pluginClass;
		this.onload = onload;
		this.isasync = isasync;
		this.jsonParams = jsonParams;
		this.callbackId = callbackId;
	}

	public PluginEntry(String service, String pluginClass, boolean onload) {
		super();
		this.service = service;
		this.pluginClass = pluginClass;
		this.onload = onload;

	}

	public PluginEntry(String service, String pluginClass, boolean onload,
			boolean isasync) {
		super();
		this.service = service;
		this.pluginClass = pluginClass;
		this.onload = onload;
		this.isasync = isasync;

	}

	public PluginEntry(String service, String pluginClass, boolean onload,
			boolean isasync, String jsonParams) {
		super();
		this.service = service;
		this.pluginClass = pluginClass;
		this.onload = onload;
		this.isasync = isasync;
		this.jsonParams = jsonParams;

	}

	public PluginEntry(String service, String pluginClass, boolean onload,
			boolean isasync, String jsonParams, String callbackId) {
		super();
		this.service = service;
		this.pluginClass = pluginClass;
		this.onload = onload;
		this.isasync = isasync;
		this.jsonParams = jsonParams;
		this.callbackId = callbackId;

	}

	/**
	 * Returns the stored instance if present. Otherwise it creates one through the public
	 * no-argument constructor that Class.newInstance needs, without setting the wrapper or call
	 * state. Returns null if the class is missing or not a plugin type.
	 */
	public IPlugin createPlugin(HybridWebViewWrapper ctx) {
		if (null != this.plugin) {
			return plugin;
		}
		try {

			Class c = this.getClassByName(pluginClass);

			if (isHybridPlugin(c)) {
				this.plugin = (IPlugin) c.newInstance();

				Log.i(Tag, "New plugin successfully " + pluginClass + ".");
				return this.plugin;
			} else {
				Log.e(Tag, "New plugin failed " + pluginClass + ".");
			}

		} catch (Exception e) {
			e.printStackTrace();
			Log.e(Tag, "Error adding plugin " + pluginClass + ".");
		}
		return null;
	}

	/**
	 * Always replaces the stored instance with the one passed in, using pluginClass only to
	 * confirm the configured class is a plugin type.
	 */
	public IPlugin createCacheLoadPlugin(HybridWebViewWrapper ctx,
			IPlugin plugin, boolean async, String action, String jsonParams,
			String callbackId) {

		try {

			Class c = this.getClassByName(pluginClass);

			if (isHybridPlugin(c)) {
				try {
					this.plugin = plugin;
					this.plugin.setAsync(async);
					this.plugin.setAction(action);
					// Null params or callback id leave the plugin's current values.
					// onLoadInitPlugin below still receives jsonParams, and the base Plugin
					// assigns it even when null.
					if (jsonParams != null) {
						this.plugin.setJsonParams(jsonParams);
					}
					if (callbackId != null) {

						this.plugin.setCallbackId(callbackId);

					}
					this.plugin.onLoadInitPlugin(ctx, jsonParams);

				} catch (Exception e) {
					e.printStackTrace();
					Log.e(Tag, "Not this funciton onLoadPlugin");
				}
				Log.i(Tag, "New plugin successfully " + pluginClass + ".");
				return this.plugin;
			} else {
				Log.e(Tag, "New plugin failed " + pluginClass + ".");
			}

		} catch (Exception e) {
			e.printStackTrace();
			Log.e(Tag, "Error adding plugin " + pluginClass + ".");
		}
		return null;

	}
	
	
	/**
	 * Creates a new instance only when none is stored, registers it, then applies call state and
	 * runs onLoadInitPlugin as createCacheLoadPlugin does.
	 */
	public IPlugin createLoadPlugin(HybridWebViewWrapper ctx, boolean async,
			String action, String jsonParams, String callbackId) {
		if (null != this.plugin) {
			return plugin;
		}
		try {

			Class c = this.getClassByName(pluginClass);

			if (isHybridPlugin(c)) {
				try {
					this.plugin = (IPlugin) c.newInstance();
					// Keyed by this entry's action field, not the action parameter.
					ctx.getPluginManager().cacheClasses.put(this.action, this.plugin);
					this.plugin.setAsync(async);
					this.plugin.setAction(action);
					if (jsonParams != null) {
						this.plugin.setJsonParams(jsonParams);
					}
					if (callbackId != null) {

						this.plugin.setCallbackId(callbackId);

					}
					this.plugin.onLoadInitPlugin(ctx, jsonParams);

				} catch (Exception e) {
					e.printStackTrace();
					Log.e(Tag, "Not this funciton onLoadPlugin");
				}

				Log.i(Tag, "New plugin successfully " + pluginClass
						+ " callbackId " + this.callbackId + " jsonparam "
						+ this.jsonParams);
				return this.plugin;
			} else {
				Log.e(Tag, "New plugin failed " + pluginClass + ".");
			}

		} catch (Exception e) {
			e.printStackTrace();
			Log.e(Tag, "Error adding plugin " + pluginClass + ".");
		}
		return null;
		
	}

	
	/**
	 * Takes an instance from cacheClasses under this entry's action if one exists. Otherwise it
	 * builds one and sets the wrapper, async flag and non-null params; onLoadInitPlugin is not
	 * called.
	 */
	public IPlugin createPlugin(HybridWebViewWrapper ctx, boolean async,
			String jsonParams) {
		if (null != this.plugin) {
			return plugin;
		}

		try {

			// A missing map or missing key both lead to a new instance, which is not put into the
			// cache.
			if (ctx.getPluginManager().cacheClasses == null
					|| ctx.getPluginManager().cacheClasses.get(this.action) == null) {
				Class c = this.getClassByName(this.pluginClass);
				if (isHybridPlugin(c)) {
					this.plugin = (IPlugin) c.newInstance();
				}
				this.plugin.setHybridWrapper(ctx);
				this.plugin.setAsync(async);
				if (jsonParams != null) {

					this.plugin.setJsonParams(jsonParams);

				}
				Log.i(Tag, "New plugin successfully " + this.pluginClass + ".");
				return this.plugin;
			}
			// The cached instance is returned without applying the async or jsonParams arguments.
			this.plugin = ctx.getPluginManager().cacheClasses.get(this.action);
			Log.i(Tag, "New plugin successfully " + this.pluginClass + ".");
			return this.plugin;
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(Tag, "Error adding plugin " + this.pluginClass + ".");
		}
		return null;

	}

	/**
	 * Lookup failures are caught and logged here, so a null or unknown name yields null instead of
	 * the declared exception.
	 */
	private Class getClassByName(String pluginClass2)
			throws ClassNotFoundException {

		Class c = null;

		try {
			if (null != pluginClass2) {
				c = Class.forName(pluginClass2);
			}
		} catch (Exception e) {

			Log.e(Tag,
					"!=============no this class,plz reconfigure your plugin.xml=============!");
			e.printStackTrace();
		}
		return c;
	}

	/**
	 * Plugin implements IPlugin, so any class accepted here can be cast to IPlugin as the
	 * factories do.
	 */
	@SuppressWarnings("rawtypes")
	private boolean isHybridPlugin(Class c) {
		if (c == null) {
			return false;
		}
		@SuppressWarnings("unchecked")
		boolean isPlugin = Plugin.class.isAssignableFrom(c)
				|| IPlugin.class.isAssignableFrom(c);
		return isPlugin;
	}
}
