/*
 * Stand-in for the Tencent X5 video plug-in interfaces (com.tencent.tbs.video.interfaces), which
 * no registry serves. Written from the calls of the first commit's X5 video classes, which only
 * hold and hand on a VideoCallback; none of its calls is made here.
 */
package com.tencent.tbs.video.interfaces;

/**
 * The app's side of a video opened through the X5 player.
 */
public interface VideoCallback {
}
