/*
 * View holder for one grid cell; the constructor fills iv and vChoose from the cell view through
 * ButterKnife.
 */
package com.weltetia.common.bing;

import com.weltetia.common.R;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

class ImageChooseAdapter$Holder {

    @Bind(R.id.iv)
    ImageView iv;
    @Bind(R.id.v_choose)
    View vChoose;

    ImageChooseAdapter$Holder(View view) {
        ButterKnife.bind(this, view);
    }
}
