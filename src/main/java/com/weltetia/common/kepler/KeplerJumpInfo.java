/*
 * Mutable record of the app to jump back to, shared through KeplerDragBanner's static field.
 */
package com.weltetia.common.kepler;

public class KeplerJumpInfo {
    public String appKey;
    public String appName;
    public boolean isShow;
    public String packageName;
    public int posY;

    @Override
    public String toString() {
        // The packageName value is printed under the label action.
        return "KeplerJumpInfo{appName='" + this.appName + "', appKey='" + this.appKey + "', posY=" + this.posY + ", isShow=" + this.isShow + ", action='" + this.packageName + "'}";
    }
}
