/*
 * Contract for a fragment to react to a back press with a boolean result.
 */
package com.weltetia.app.mall.plug.framework.open;

public interface IPFragmentBack {
    public boolean onBackPressed();
}
