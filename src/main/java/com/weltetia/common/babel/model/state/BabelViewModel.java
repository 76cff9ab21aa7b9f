/*
 * Holds two lazily created LiveData holders, one for bottom navigation data and one for native
 * info, which survive configuration changes with the ViewModel. Each getter returns the same
 * instance every time, so observers and writers share one stream.
 */
package com.weltetia.common.babel.model.state;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.weltetia.common.babel.model.entity.BabelBottomNavEntity;
import com.weltetia.common.babelrn.entity.BabelNativeInfo;

/**
 *Babel ViewModel统一封装
 */
public class BabelViewModel extends ViewModel {
    /**
     * 底部导航
     */
    private MutableLiveData<BabelBottomNavEntity> bottomNavLiveData;
    /**
     * nativeinfo
     * */
    private MutableLiveData<BabelNativeInfo> nativeInfoLiveData;

    /**
     * 底部导航
     */
    public MutableLiveData<BabelBottomNavEntity> getBottomNavLiveData () {
        if (bottomNavLiveData == null) {
            bottomNavLiveData = new MutableLiveData<>();
        }
        return bottomNavLiveData;
    }

    /**
     * The first call creates the holder with no value set, so observers get nothing until a value
     * is posted.
     */
    public MutableLiveData<BabelNativeInfo> getNativeInfoLiveData() {
        if (nativeInfoLiveData == null) {
            nativeInfoLiveData = new MutableLiveData<>();
        }
        return nativeInfoLiveData;
    }
}
