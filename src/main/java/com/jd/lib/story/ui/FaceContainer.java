/*
 * Shows a row of user face images for a story, sized to fit the screen width, with each slot
 * opening that user's page when tapped. The constructor works out how many slots fit, init
 * inflates that many hidden slots once, and loadImage fills them from a user list, turning the
 * final slot into a more marker. The click listener maps a slot's stored position back into the
 * same list and, from the more slot, opens the full user list instead; mType picks which
 * statistics event each click records.
 */
package com.jd.lib.story.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jd.lib.story.FragmentStartTools;
import com.jd.lib.story.R;
import com.jd.lib.story.entity.User;
import com.jd.lib.story.fragment.FavoriteUserFragment;
import com.jd.lib.story.fragment.group.MyStoryFragmentGroup;
import com.jd.lib.story.util.ImageOptionUtil;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.utils.ClickStatistics;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;

public class FaceContainer extends LinearLayout {
	final static String TAG = FaceContainer.class.getName();
	ArrayList mUserList;
	Context mContext;
	String mStoryId;
	String mStoryEventId;
	JDDisplayImageOptions options;
	/**
	 * Upper bound on the computed slot count.
	 */
	private final int MAX_ITEM_COUNT = 10;
	private int itemWidth;
	private int itemPaddingRight;
	int maxItemCount;
	/**
	 * Picks the click statistics event; set only by the first init call.
	 */
	int mType = 0;
	private boolean mIsFirst = false;
	Fragment mCurrentFragment;

	public FaceContainer(Context context) {
		this(context, null);
		mContext = context;
		options = ImageOptionUtil.getOptionWithDefaultImage(R.drawable.lib_story_icon_face_default);
	}

	public FaceContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		options = ImageOptionUtil.getOptionWithDefaultImage(R.drawable.lib_story_icon_face_default);

		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.lib_story_FaceContainer, 0, 0);

		int defaultWidth = context.getResources()
				.getDimensionPixelSize(R.dimen.lib_story_height_favorite_user_face);
		int defaultSpace = context.getResources()
        		.getDimensionPixelSize(R.dimen.lib_story_marginright_favorite_user_face);
		
		itemWidth = a.getDimensionPixelSize(R.styleable.lib_story_FaceContainer_itemWidth,defaultWidth);
		itemPaddingRight = a.getDimensionPixelSize(R.styleable.lib_story_FaceContainer_itemPaddingRight, defaultSpace);
		a.recycle();
		// Example: a 1080 px screen, 30 px side margins, 100 px items and 20 px gaps give
		// floor(920 / 120 + 1.1) = floor(8.77) = 8 slots; the first item is counted alone and each
		// further one needs an item plus a gap.
		int leftPadding = context.getResources().getDimensionPixelSize(R.dimen.lib_story_activity_horizontal_margin);
        int rightPadding = context.getResources().getDimensionPixelSize(R.dimen.lib_story_activity_horizontal_margin);

		// number of faces that fit in the screen width, capped at MAX_ITEM_COUNT
		maxItemCount = (int) Math.floor((float) (DPIUtil.getWidth() - leftPadding - rightPadding - itemWidth) / (itemWidth + itemPaddingRight) + 1 + 0.1f);
        maxItemCount = maxItemCount <= MAX_ITEM_COUNT ? maxItemCount : MAX_ITEM_COUNT;
	}

	public void setCurrentFragment (Fragment fragment) {
		mCurrentFragment = fragment;
	}
	
	public void init(final int type) {
		// Runs once per view: later calls, including those from loadImage, keep the first type and
		// the existing slots.
		if (mIsFirst) {
			return;
		} else {
			mType = type;
			mIsFirst = true;
			removeAllViews();
			for (int i = 0; i < maxItemCount; i++) {
				FrameLayout itemView = (FrameLayout)LayoutInflater.from(mContext).inflate(R.layout.lib_story_user_imageview, null);
				itemView.setVisibility(View.GONE);
				// The slot position is stored as a tag so the shared click listener can find the
				// matching user.
				itemView.setTag(R.id.lib_story_key_face_position, i);
				addView(itemView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			}
		}
	}

	public void loadImage(ArrayList userList, String sId) {
		loadImage(userList, sId, "");
	}

	public void loadImage(ArrayList userList, String sId, String storyEventId) {
		mUserList = userList;
		mStoryId = sId;
		mStoryEventId = storyEventId;
		// A null or empty list hides the whole row, after the story ids have already been stored.
		if (mUserList == null || mUserList.size() <= 0) {
			this.setVisibility(View.GONE);
			return;
		} 
		// If init was never called, this creates the slots with the default type 0.
		init(mType);
		this.setVisibility(View.VISIBLE);
		// Slots past the end of the list are hidden so faces left from a longer earlier list do
		// not remain.
		if (mUserList.size() < maxItemCount) {
			for (int i = mUserList.size(); i < maxItemCount; i++) {
				((FrameLayout)getChildAt(i)).setVisibility(View.GONE);
			}
		}
		int index = 0;
		FrameLayout itemView;
		for(User user : (ArrayList<User>)mUserList) {
			itemView = (FrameLayout)getChildAt(index);
			if (itemView != null) {
				ImageView imageView = (ImageView)itemView.getChildAt(0);
				// Resets the slot to the default face before any new image is set.
				imageView.setImageResource(R.drawable.lib_story_icon_face_default);
				index++;
				// index has already been advanced, so this is the last slot: with maxItemCount 8,
				// the eighth user gets the more icon instead of a face, and users past the last
				// slot find no child and end the loop.
				if (index == maxItemCount) {
					imageView.setImageResource(R.drawable.lib_story_icon_etc);
					itemView.setOnClickListener(onItemClickListener);
				} else {
					itemView.setOnClickListener(onItemClickListener);
					JDImageUtils.displayImage(user.faceUrl,
							imageView, options, false);
					Log.i("FaceContainer", user.faceUrl);
				}
					itemView.setVisibility(View.VISIBLE);
			} else {
				return;
			}
		}
	}
	
	private OnClickListener onItemClickListener = new OnClickListener() {
		@Override
		public void onClick(View view) {
			int index = (Integer) view.getTag(R.id.lib_story_key_face_position);
			// Ignores a tap on a slot whose position is outside the current list.
			if (mUserList == null || index >= mUserList.size()) {
				return;
			}
			User user = (User)mUserList.get(index);
			if (user != null) {
				Intent intent = new Intent();
				Log.i(TAG, "onItemClickListerner -> mStoryId: " + mStoryId);
				Log.i(TAG, "onItemClickListerner -> index: " + index);
				Log.i(TAG, "onItemClickListerner -> maxItemCount: " + maxItemCount);
				// Only the last slot with a known story id opens the full list for that story;
				// with an empty story id the last slot acts like a normal face and opens that
				// user's page.
				if (!TextUtils.isEmpty(mStoryId) && index == maxItemCount - 1) {
					intent.putExtra("key", mStoryId);
					FragmentStartTools.startFragmentInNewActivity(mContext, FavoriteUserFragment.class, intent);
					if (mType == 5) {
						ClickStatistics.sendClickData(getContext(), "StoryTheme_LikeMore",
								"", "onClick",
								mCurrentFragment, mStoryEventId, FavoriteUserFragment.class, "");
					} else {
						ClickStatistics.sendClickData(getContext(), "Story_LikeMore",
								"", "onClick",
								mCurrentFragment, "", FavoriteUserFragment.class, "");
					}
					return;
				}
				intent.putExtra("encryUserId", user.encryUserId);
				intent.putExtra("personality_key_from", "praiseUser");
				FragmentStartTools.startFragmentInNewActivity(mContext, MyStoryFragmentGroup.class, intent);
				// Types 1 and 2 record the same event; types 3 and 5 also send the story event id;
				// any other type records nothing.
				if (mType == 3) {
					ClickStatistics.sendClickData(getContext(), "Storyid_LikeHead",
							user.encryUserId, "onClick",
							mCurrentFragment, mStoryEventId, MyStoryFragmentGroup.class, user.encryUserId);
				} else if (mType == 1) {
					ClickStatistics.sendClickData(getContext(), "Own_LikeHead",
							user.encryUserId, "onClick",
							mCurrentFragment, "", MyStoryFragmentGroup.class, user.encryUserId);
				} else if (mType == 2) {
					ClickStatistics.sendClickData(getContext(), "Own_LikeHead",
							user.encryUserId, "onClick",
							mCurrentFragment, "", MyStoryFragmentGroup.class, user.encryUserId);
				} else if (mType == 0) {
					ClickStatistics.sendClickData(getContext(), "Story_LikeHead",
							user.encryUserId, "onClick",
							mCurrentFragment, "", MyStoryFragmentGroup.class, user.encryUserId);
				} else if (mType == 5) {
					ClickStatistics.sendClickData(getContext(), "StoryTheme_LikeHead",
							user.encryUserId, "onClick",
							mCurrentFragment, mStoryEventId, MyStoryFragmentGroup.class, user.encryUserId);
				}
			}
		}
	};
}
