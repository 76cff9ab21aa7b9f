/*
 * Gives a ViewPager exactly two pages: position 0 is a bare empty View, so swiping to it leaves
 * the video underneath uncovered, and position 1 is the skin, inflated and wired up by bindSkin.
 * bindSkin writes every view it finds into fields of the owning LiveSkinView, where the owner and
 * its listeners read them later. Each time position 1 is instantiated, bindSkin runs again and
 * overwrites those fields, so they always point at the newest skin. The skin is then filled from
 * values the owner already holds, so data that arrived before the page existed still shows.
 */
package com.weltetia.app.mall.videolive.view.widget;

import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;

/**
 * The live room's two pages: page 0 leaves the video clear, page 1 is the skin (author, viewers, chat, hearts,
 * the cart, like and comment buttons), bound to its LiveSkinView when it is made.
 */
class LiveSkinPagerAdapter extends PagerAdapter {
    final LiveSkinView owner;

    LiveSkinPagerAdapter(LiveSkinView owner) {
        this.owner = owner;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page is its own key object, so an identity check is enough to match a view to its
        // page.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Only position 1 is bound; getCount returns 2, so no other position reaches here.
        View page = position == 0 ? new View(owner.mContext) : bindSkin();
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * The owner is the single click listener for the cart, like and comment buttons, so its
     * onClick has to tell the three views apart.
     */
    private View bindSkin() {
        LiveSkinView o = owner;
        View skin = LayoutInflater.from(o.mContext).inflate(R.layout.activity_video_live_room_skin, null);
        o.rootLayout = (RelativeLayout) skin.findViewById(R.id.live_skin_root);
        o.commentRecyclerView = (android.support.v7.widget.RecyclerView) skin.findViewById(R.id.leplayer_recycler_view);
        o.commentRecyclerView.setLayoutManager(new LinearLayoutManager(o.mContext));
        // CommentAdapter and AvatarAdapter are inner classes of LiveSkinView, created with o.new
        // so they can reach the owner's state.
        o.commentAdapter = o.new CommentAdapter();
        o.commentRecyclerView.setAdapter(o.commentAdapter);
        o.cartButton = (Button) skin.findViewById(R.id.live_skin_cart);
        o.likeButton = (Button) skin.findViewById(R.id.live_skin_like);
        o.commentButton = (TextView) skin.findViewById(R.id.live_skin_comment);
        o.cartButton.setOnClickListener(o);
        o.likeButton.setOnClickListener(o);
        o.commentButton.setOnClickListener(o);
        o.avatarGrid = (GridView) skin.findViewById(R.id.live_skin_avatars);
        o.avatarAdapter = o.new AvatarAdapter(o.mContext, o.avatarUrls);
        o.avatarGrid.setAdapter(o.avatarAdapter);
        o.viewerCountView = (TextView) skin.findViewById(R.id.live_skin_viewer_count);
        o.cartCountView = (TextView) skin.findViewById(R.id.live_skin_cart_count);
        o.likeCountView = (TextView) skin.findViewById(R.id.live_skin_like_count);
        o.footerLayout = (LinearLayout) skin.findViewById(R.id.live_skin_footer);
        o.authorAvatar = (ImageView) skin.findViewById(R.id.live_skin_author_avatar);
        o.authorName = (TextView) skin.findViewById(R.id.live_skin_author_name);
        o.heartContainer = (RelativeLayout) skin.findViewById(R.id.live_skin_hearts);
        // Replays the state held before inflation. A like count of 0 or less is skipped and leaves
        // the layout's own text in place, and a null viewer or cart count is skipped the same way.
        o.refreshAuthorView();
        o.updateAvatarGrid(o.avatarUrls);
        if (o.viewerCount != null) {
            o.setViewerCount(o.viewerCount);
        }
        if (o.likeCount > 0) {
            o.setLikeCount("" + o.likeCount);
        }
        if (o.cartCount != null) {
            o.setCartCount(o.cartCount);
        }
        return skin;
    }
}
