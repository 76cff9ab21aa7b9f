/*
 * Mutable holder for a target app's name, key, package, posY and isShow flag; toString prints
 * packageName under the label action.
 */
package com.weltetia.common.kepler;

public final class JumpInfo {

    public int posY;
    public String appName;
    public String packageName;
    public String appKey;
    public boolean isShow;

    @Override
    public final String toString() {
        return "KeplerJumpInfo{" +
                "appName='" + appName + '\'' +
                ", appKey='" + appKey + '\'' +
                ", posY=" + posY +
                ", isShow=" + isShow +
                ", action='" + packageName + '\'' +
                '}';
    }
}
