/*
 * Abstract RelativeLayout base that notice views such as TopNoticeView extend, passing their
 * context up to the superclass.
 */
package com.weltetia.app.mall.personel.home.view;

import android.content.Context;
import android.widget.RelativeLayout;

public abstract class NoticeBaseView extends RelativeLayout {

    protected NoticeBaseView() {
        super(null);
    }

    protected NoticeBaseView(Context context) {
        super(context);
    }
}
