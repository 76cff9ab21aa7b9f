/*
 * Shows an author's header: background, avatar, name, fan count, synopsis, link icon and follow
 * button, all inflated into this frame. bindIntro stores the activity and entity, fills the views,
 * and gives the follow button a ChannelSyncListener, which calls back into updateFollowed when the
 * follow state changes. onClick, updateFollowed and that listener all read the stored activity and
 * entity, so bindIntro has to run before they can act.
 */
package com.weltetia.app.mall.faxianV2.view.widget.author;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.event.CommercialJumper;
import com.weltetia.app.mall.faxianV2.model.entity.author.AuthorIntroEntity;
import com.weltetia.app.mall.faxianV2.view.activity.FaxianAuthorPageActivity;
import com.weltetia.app.mall.inventory.view.view.CustomFollowButton;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.cleanmvp.ui.MvpBaseActivity;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.Commercial;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.utils.TextHelper;
import com.weltetia.jdsdk.mta.JDMtaUtils;

public class AuthorIntroView extends FrameLayout implements View.OnClickListener {
    /**
     * Package-private so that ChannelSyncListener can use it as its log tag.
     */
    final String TAG = getClass().getSimpleName();

    SimpleDraweeView backPicView;
    SimpleDraweeView avatarView;
    TextView nameText;
    TextView fansText;
    TextView synopsisText;
    SimpleDraweeView linkIconView;
    CustomFollowButton followButton;

    /**
     * Set by bindIntro. onClick casts it to BaseActivity, and ChannelSyncListener checks whether
     * it is a FaxianAuthorPageActivity.
     */
    MvpBaseActivity mActivity;
    /**
     * The entity last passed to bindIntro, possibly null. updateFollowed edits its follow fields
     * in place.
     */
    AuthorIntroEntity authorIntroEntity;


    public AuthorIntroView(Context context) {
        super(context);
        initView( context );
    }

    public AuthorIntroView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView( context );
    }

    public AuthorIntroView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView( context );
    }

    //初始化View
    private void initView( Context context ) {
        // Inflating with this as the root attaches the layout to this view and returns this view,
        // so the cast to FrameLayout holds and the lookups below search the inflated children.
        LayoutInflater inflater = (LayoutInflater)context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        FrameLayout intoView = (FrameLayout)inflater.inflate( R.layout.discover_author_intro_view, this );

        //背景图
        backPicView = intoView.findViewById( R.id.backPic );
        //头像
        avatarView = intoView.findViewById( R.id.avatar );
        //名字
        nameText = intoView.findViewById( R.id.author_name );
        //粉丝数
        fansText = intoView.findViewById( R.id.author_fans );
        //简介
        synopsisText = intoView.findViewById( R.id.synopsis );
        //链接小图标
        linkIconView = intoView.findViewById( R.id.icon_link );
        //关注
        followButton = intoView.findViewById( R.id.follow );
    }


    //-----------------------------------------------------------------------------------------------------
    //绑定作者intro
    public final synchronized void bindIntro( MvpBaseActivity activity, AuthorIntroEntity entity ) {
        mActivity = activity;
        authorIntroEntity = entity;

        // A null entity only replaces the stored fields, and the views keep whatever an earlier
        // bind showed.
        if ( null != authorIntroEntity ) {
            final String backPic = authorIntroEntity.backgroundPic;
            final String avatar = authorIntroEntity.getAuthorPic();
            final String author_name = authorIntroEntity.authorName;
            final String follow_num = authorIntroEntity.getFollowdNums();
            final String intro = authorIntroEntity.authorSynopsis;
            final String faceURL = authorIntroEntity.signatureUrl;

            //加载图片
            JDImageUtils.displayImage( backPic, backPicView, new JDDisplayImageOptions().showImageOnFail( R.drawable.faxian_author_background ).showImageForEmptyUri( R.drawable.faxian_author_background ) );
            // The avatar falls back to its drawable only on load failure, unlike the background,
            // which also uses its fallback for an empty URL.
            JDImageUtils.displayImage( avatar, avatarView, new JDDisplayImageOptions().showImageOnFail( R.drawable.faxian_default_author_img ) );

            //设置文字
            nameText.setText(TextHelper.truncate( 8, author_name ) );
            // Puts the getFollowdNums text into the authorpage_follownums format. The name above
            // is passed to TextHelper.truncate with a limit of 8.
            fansText.setText( String.format( getResources().getString( R.string.authorpage_follownums ), follow_num ) );
            synopsisText.setText( intro );


            //关注
            followButton.bindFollow( mActivity, authorIntroEntity.hasFollowed, authorIntroEntity.authorId );
            // A fresh ChannelSyncListener is set on every bind with an entity, so follow changes
            // come back to this view's updateFollowed.
            followButton.setListener( new ChannelSyncListener( this ) );

            //签名字段
            if ( TextUtils.isEmpty( faceURL )) {
                // With no signature URL, the link icon is hidden and the name loses its click
                // listener, so tapping it does nothing. With a URL, clicks on the name reach
                // onClick.
                linkIconView.setVisibility( GONE );
                nameText.setOnClickListener( null );
            }
            else {
                linkIconView.setVisibility( VISIBLE );
                nameText.setOnClickListener( this );
            }
        }
    }


    //-----------------------------------------------------------------------------------------------------
    //handle click event
    @Override
    public void onClick( View view ) {
        // The name and link icon ids share one branch, which logs the click and opens the entity's
        // signature URL.
        switch ( view.getId() ) {
            case R.id.icon_link:
            case R.id.author_name: {
                    // A later bind with a null entity keeps the name listener set, so the stored
                    // entity may be null here.
                    if ( null == authorIntroEntity ) break;

                    JDMtaUtils.onClick( mActivity, "Discover_PublisherName", FaxianAuthorPageActivity.class.getSimpleName());

                    // The URL is opened through CommercialJumper with no Commercial, and the cast
                    // there needs the bound activity to be a BaseActivity.
                    String signatureUrl = authorIntroEntity.signatureUrl;

                    //打开签名链接
                    CommercialJumper.jump( ( BaseActivity ) mActivity, signatureUrl, ( Commercial ) null );
                }
                break;

            default:
                break;
        }
    }


    //-----------------------------------------------------------------------------------------------------
    //更新关注 数字
    public final void updateFollowed( int followed ) {
        // Does nothing until bindIntro has stored an entity. A followed value of 0 means
        // unfollowed and lowers the count by one; any other value raises it, so followNums 10 with
        // followed 1 becomes 11. The button is then rebound with the new state, and the fan text
        // is reformatted from the changed count.
        if (( null != authorIntroEntity ) && ( null != followButton ) && ( null != fansText )) {
            authorIntroEntity.hasFollowed = followed;
            followButton.bindFollow( mActivity, authorIntroEntity.hasFollowed, authorIntroEntity.authorId );
            if ( 0 == followed ) authorIntroEntity.followNums -= 1;
            else authorIntroEntity.followNums += 1;
            fansText.setText( String.format( getResources().getString( R.string.authorpage_follownums ), authorIntroEntity.getFollowdNums() ) );
        }
    }
}
