/*
 * Click handler bound to a PersonalLoadingMoreLayout; on each click it reads the layout's
 * footerListener into a local variable, and only when that listener is non-null.
 */
package com.weltetia.app.mall.personel.home.view;

import android.view.View;

final class LoadingMoreClickListener implements View.OnClickListener {

    final PersonalLoadingMoreLayout layout;

    LoadingMoreClickListener(PersonalLoadingMoreLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onClick(View v) {
        if (layout.footerListener != null) {
            PersonalLoadingMoreLayout.FooterListener footerListener = layout.footerListener;
        }
    }
}
