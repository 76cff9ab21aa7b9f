/*
 * Stand-in for the QQ sign-in SDK (com.tencent.tauth), which is not served by any registry.
 * Sign-in is a service that can't be had here: a plain stand-in written from the app's calls.
 */
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
