/*
 * Events that GvrVideoView hands to createRenderer: cart adds, model closing and back navigation.
 */
package com.jd.vrplayer;

public interface IVRModelCallBack {
    public void onAddToCart(String baseCoding);

    public void onCloseModel(String modelType);

    public void onBack();
}
