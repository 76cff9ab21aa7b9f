/*
 * Stand-in for the Tencent X5 video plug-in interfaces (com.tencent.tbs.video.interfaces), which
 * no registry serves. Written from the calls of the first commit's X5 video classes.
 */
package com.tencent.tbs.video.interfaces;

/**
 * Told when the user's state changes while a video plays.
 */
public interface IUserStateChangedListener {

    void onUserStateChanged();
}
