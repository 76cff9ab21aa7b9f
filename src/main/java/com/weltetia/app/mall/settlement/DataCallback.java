/*
 * Declares callbacks for result, error and cancel outcomes: the Bundle and Serializable variants
 * carry a request code, the double variants a status flag and a value, and isEnabled lets an
 * implementer say whether it is usable.
 */
package com.weltetia.app.mall.settlement;

import android.os.Bundle;

import java.io.Serializable;

public interface DataCallback {
    void onBundleResult(int requestCode,Bundle bundle);//根据requestCode处理回调
    void onSerializableResult(int requestCode, Serializable obj);//根据requestCode处理回调
    void onDoubleResult(boolean status, double value);
    void onBundleError(int requestCode,Bundle bundle);//根据requestCode处理回调
    void onSerializableError(int requestCode, Serializable obj);//根据requestCode处理回调
    void onDoubleError(boolean status, double value);
    void onBundleCancel(int requestCode,Bundle bundle);//根据requestCode处理回调
    boolean isEnabled();//是否可用
}
