/*
 * Compound view for one community story. The constructors inflate a layout into this
 * RelativeLayout, look up its title, text and image children, size the image row from the static
 * communityItemHeight and wire click listeners. bindStoryItem then stores a StoryItem and shows
 * its title and first image. Three listener fields each wrap this view, so clicks on the title
 * parts, the content and the image row all go to a CommunityStoryClickListener built from the same
 * item view.
 */
package com.weltetia.app.mall.personel.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.entity.personal.CommunityEntry;
import com.weltetia.common.utils.JDImageUtils;

public class CommunityItemLayout extends RelativeLayout {

    private SimpleDraweeView titleImage;
    private ViewGroup titleLayout;
    private TextView titleText;
    private TextView titleSubText;
    private TextView titleContent;
    private TextView titleRightText;
    private TextView contentText;
    private ViewGroup imageLayout;
    private SimpleDraweeView imageOne;
    private SimpleDraweeView imageTwo;
    private SimpleDraweeView imageThree;
    /**
     * Shared by every instance and read only in init, so it must be set before items are
     * constructed; a value set later affects only items created after it.
     */
    public static float communityItemHeight;

    Context context;
    CommunityEntry.StoryItem storyItem;
    public CommunityItemLayout(Context context) {
        this(context, null);
    }

    public CommunityItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The context is stored before init because init inflates through it.
        this.context = context;
        init();
    }

    private void init() {
        // With attachToRoot true the layout's views go under this RelativeLayout, which is why
        // findViewById on this works right after.
        LayoutInflater.from(context).inflate(R.layout.personal_home_community_item, this, true);

        titleImage = (SimpleDraweeView) findViewById(R.id.home_community_item_title_image);
        titleLayout = (ViewGroup) findViewById(R.id.home_community_item_title_layout);
        titleText = (TextView) findViewById(R.id.home_community_item_title_text);
        titleSubText = (TextView) findViewById(R.id.home_community_item_title_subtext);
        titleContent = (TextView) findViewById(R.id.home_community_item_title_content);
        titleRightText = (TextView) findViewById(R.id.home_community_item_title_right_text);
        contentText = (TextView) findViewById(R.id.home_community_item_content);
        imageLayout = (ViewGroup) findViewById(R.id.home_community_item_image_layout);
        imageOne = (SimpleDraweeView) findViewById(R.id.home_community_item_image_one);
        imageTwo = (SimpleDraweeView) findViewById(R.id.home_community_item_image_two);
        imageThree = (SimpleDraweeView) findViewById(R.id.home_community_item_image_three);

        ViewGroup.LayoutParams params = imageLayout.getLayoutParams();
        // Without layout params the image row keeps the height from the layout file; the float is
        // truncated, e.g. 120.7 becomes 120.
        if(params != null){
            params.height = (int)communityItemHeight;
        }

        // The listener fields are initialized after super() returns and before the rest of the
        // constructor body runs, so they are already set when init attaches them here.
        bindClickListeners();

    }

    /**
     * 绑定一条故事：标题与图片，点击打开故事链接
     */
    public void bindStoryItem(CommunityEntry.StoryItem storyItem) {
        // The item stays in a package-visible field after binding, where code holding this view
        // can read it.
        this.storyItem = storyItem;
        titleText.setText(storyItem.storyTitle);
        JDImageUtils.displayImage(storyItem.storyImg, imageOne);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * The title area, the content and the images each open the story's link.
     */
    private void bindClickListeners() {
        titleImage.setOnClickListener(titleClickListener);
        titleLayout.setOnClickListener(titleClickListener);
        titleRightText.setOnClickListener(titleClickListener);
        contentText.setOnClickListener(contentClickListener);
        imageLayout.setOnClickListener(imageClickListener);
    }

    /**
     * Three separate listener instances, each built with this view.
     */
    private View.OnClickListener titleClickListener = new CommunityStoryClickListener(this);

    private View.OnClickListener contentClickListener = new CommunityStoryClickListener(this);

    private View.OnClickListener imageClickListener = new CommunityStoryClickListener(this);

}
