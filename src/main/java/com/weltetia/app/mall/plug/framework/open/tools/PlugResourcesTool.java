/*
 * Gives plugin code an IPlugResources for a given class by delegating to
 * PlugResources.getResource.
 */
package com.weltetia.app.mall.plug.framework.open.tools;

import com.weltetia.app.mall.plug.framework.dynamicloader.PlugResources;

public class PlugResourcesTool {

    /**
     * getResource(ref) description：获取插件资源
     *
     * @param ref
     * @return IPlugResources
     */
    public static IPlugResources getResource(Class ref) {
        return PlugResources.getResource(ref);
    }

}
