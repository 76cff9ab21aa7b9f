/*
 * Shows the cover side of a story card: a background bitmap, the poster's face and name, and the
 * trimmed story body. Tapping the face or the name opens the poster's MyStoryFragmentGroup;
 * tapping anywhere else on the root finishes the activity. refreshData lets a caller supply the
 * item later, but once a user has been bound, later items are ignored.
 */
package com.jd.lib.story.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.lib.story.FragmentStartTools;
import com.jd.lib.story.R;
import com.jd.lib.story.entity.StoryItem;
import com.jd.lib.story.entity.User;
import com.jd.lib.story.fragment.group.MyStoryFragmentGroup;
import com.jd.lib.story.util.BitmapUtil;
import com.jd.lib.story.util.JMAHelper;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.corelib.utils.Log;

public class PicCoverFragment extends StoryBaseFragment {
	private static final String TAG = PicCoverFragment.class.getName();

	StoryItem mStoryItem;
	private Bitmap bm;
	/**
	 * Becomes true the first time initView binds an item with a user, after which refreshData
	 * ignores new items.
	 */
	private boolean mIsLoadSuccess = false;
	/**
	 * Kept so refreshData can rebind without getView; it is null before onCreateView, and in that
	 * case initView logs and returns.
	 */
	private View mRootView;

	private OnClickListener goToMyStoryListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			if (mStoryItem != null && mStoryItem.user != null) {
				FragmentStartTools.startFragmentInNewActivity(getActivity(),
						MyStoryFragmentGroup.class, new Intent().putExtra(
								"encryUserId", mStoryItem.encryUserId));
				JMAHelper.onJMAEvent("JD_StoryList_UpFace", "");
			}
		}
	};

	public static PicCoverFragment newInstance(StoryItem item) {
		PicCoverFragment fragment = new PicCoverFragment();
		fragment.mStoryItem = item;
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		mRootView = inflater.inflate(R.layout.lib_story_fragment_pic_cover,
				container, false);
		return mRootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ImageView im_cover_bg = (ImageView) view.findViewById(R.id.im_cover_bg);
		// Failures in bitmap creation are caught so the page still shows, just without its
		// background.
		try {
			bm = BitmapUtil.createBitmapWithClean(getActivity(), R.drawable.lib_story_cover_bg, im_cover_bg.getWidth(), im_cover_bg.getHeight());
		}catch (Exception e){
			e.printStackTrace();
		}
		if(bm!= null && !bm.isRecycled()){
			im_cover_bg.setImageBitmap(bm);
		}
		initView(view);
	}

	public void refreshData(StoryItem item) {
		// Example: refreshData(item) before the view exists stores the item, initView returns
		// early and the flag stays false; onViewCreated later binds that stored item.
		if (null != item && !mIsLoadSuccess) {
			mStoryItem = item;
			initView(mRootView);
		} else {
			Log.i(TAG, "refreshData() -> item is null or mIsLoadSuccess: "
					+ mIsLoadSuccess);
		}
	}

	private void initView(View v) {
		if (null == v) {
			Log.i(TAG, "initView() -> view is null");
			return;
		}
		ImageView user_face = (ImageView) v.findViewById(R.id.user_face);
		TextView user_name = (TextView) v.findViewById(R.id.user_name);
		TextView content = (TextView) v.findViewById(R.id.story_content);
		user_face.setOnClickListener(goToMyStoryListener);
		user_name.setOnClickListener(goToMyStoryListener);
		if (mStoryItem != null && mStoryItem.user != null) {
			mIsLoadSuccess = true;
			User user = mStoryItem.user;
			user_name.setText(user.name);
			// A null or empty body leaves the content text as it is in the layout.
			if (!TextUtils.isEmpty(mStoryItem.body)) {
				content.setText(mStoryItem.body.trim());
			}
			JDImageUtils.displayImage(user.faceUrl, user_face, null, false);
		}
		// The root listener is attached even when no item was bound. The face and name have their
		// own listeners, so taps on them open the profile instead.
		v.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				getActivity().finish();
			}
		});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The bitmap is released here after the base teardown.
		if (bm != null && !bm.isRecycled()) {
			bm.recycle();
			bm = null;
		}
	}
}
