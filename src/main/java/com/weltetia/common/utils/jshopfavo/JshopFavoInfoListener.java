/*
 * Adds a callback carrying raw JSON favorite info to the status callbacks.
 */
package com.weltetia.common.utils.jshopfavo;

import com.jd.framework.json.JDJSONObject;

public interface JshopFavoInfoListener extends JshopFavoListener{
    public void onFavoInfo(JDJSONObject jsonObject);
}
