package com.weltetia.app.mall.searchRefactor.view.baseview;

import android.app.Activity;
import android.view.View;

import com.weltetia.common.utils.VoiceUtil;

/**
 * Voice button of the search title: shows the voice search dialog.
 */
final class TitleVoiceClickListener implements View.OnClickListener {
    final SearchTitleView titleView;

    TitleVoiceClickListener(SearchTitleView searchTitleView) {
        titleView = searchTitleView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        VoiceUtil.showVoiceDialog((Activity) titleView.getContext());
    }
}
