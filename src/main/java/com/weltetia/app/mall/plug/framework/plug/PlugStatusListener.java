package com.weltetia.app.mall.plug.framework.plug;

/**
 * What a caller of IPlugItem's install, start and unInstall hands in to follow that step; no file
 * calls a member on it, so it names the listener and nothing more.
 */
public interface PlugStatusListener {
}
