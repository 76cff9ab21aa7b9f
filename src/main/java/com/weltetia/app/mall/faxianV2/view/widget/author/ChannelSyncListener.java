/*
 * Connects the follow button to the intro view. A state change updates the intro's count and
 * button, and also the host's follow state when the host is a FaxianAuthorPageActivity. A click is
 * logged with a label of state and author id, such as 1_123.
 */
package com.weltetia.app.mall.faxianV2.view.widget.author;

import com.weltetia.app.mall.faxianV2.view.activity.FaxianAuthorPageActivity;
import com.weltetia.app.mall.inventory.view.view.CustomFollowButton;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class ChannelSyncListener implements CustomFollowButton.FollowListener {
    private final AuthorIntroView introView;

    ChannelSyncListener( AuthorIntroView introView ) {
        this.introView = introView;
    }


    @Override
    public final void onFollowChanged( int state ) {
        Log.d( introView.TAG, "------stateChanged----" );
        introView.updateFollowed( state );

        //更新 父Activity的关注状态
        if ( introView.mActivity instanceof FaxianAuthorPageActivity ) {
            ((FaxianAuthorPageActivity) introView.mActivity).setFollowState( state );
        }
    }

    /**
     * Reads the author id from the entity that bindIntro stored on the intro view.
     */
    @Override
    public final void onFollowClicked( int state ) {
        //点击关注MTA
        JDMtaUtils.onClick(introView.mActivity, "Discover_PublisherFollow", FaxianAuthorPageActivity.class.getSimpleName(), state + "_" + introView.authorIntroEntity.authorId);
    }
}
