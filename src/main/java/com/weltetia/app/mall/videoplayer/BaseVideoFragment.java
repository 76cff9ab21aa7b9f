/*
 * Base fragment type through which the activity asks for mobile-data warnings.
 */
package com.weltetia.app.mall.videoplayer;

import android.app.Fragment;

abstract class BaseVideoFragment extends Fragment{

    abstract void warnMobileData();
}
