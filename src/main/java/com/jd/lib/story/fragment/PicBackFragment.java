/*
 * Shows the back side of a story card: a background bitmap plus the poster's name, love and
 * published counts, intro and face. Tapping the face or the name opens MyStoryFragmentGroup for
 * the poster's encryUserId. The bitmap is created in onViewCreated and recycled in onDestroy.
 */
package com.jd.lib.story.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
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

public class PicBackFragment extends StoryBaseFragment{

	/**
	 * Set only by newInstance. If it is null, the text views keep their layout values, but the
	 * click listeners are still attached.
	 */
	StoryItem mStoryItem;
	Bitmap bm;
	
	private OnClickListener goToMyStoryListener =  new OnClickListener() {
		@Override
		public void onClick(View v) {
			// Nothing happens unless the item has a user, although the id passed on is read from
			// the item itself.
			if(mStoryItem != null && mStoryItem.user !=null){
				FragmentStartTools.startFragmentInNewActivity(getActivity(),MyStoryFragmentGroup.class, new Intent().putExtra("encryUserId", mStoryItem.encryUserId));
				JMAHelper.onJMAEvent("JD_StoryList_UpFace", "");
			}
		}
	};

	public static PicBackFragment newInstance(StoryItem item){
		PicBackFragment fragment = new PicBackFragment();
		fragment.mStoryItem = item;
		return fragment;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.lib_story_fragment_pic_back, null);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ImageView im_back_bg = (ImageView) view.findViewById(R.id.im_back_bg);
		// The ImageView has not been laid out yet at this point, so the width and height passed
		// here can be 0.
		bm = BitmapUtil.createBitmapWithClean(getActivity(), R.drawable.lib_story_cover_bg, im_back_bg.getWidth(), im_back_bg.getHeight());
		// The bitmap is shown only if it was created and is still usable.
		if(bm!= null && !bm.isRecycled()){
			im_back_bg.setImageBitmap(bm);
		}
		initView(view);
	}
	
	private void initView(View v){
		ImageView user_face = (ImageView) v.findViewById(R.id.user_face);
		TextView user_name = (TextView) v.findViewById(R.id.user_name);
		TextView count_love = (TextView) v.findViewById(R.id.count_love);
		TextView count_pub = (TextView) v.findViewById(R.id.count_pub);
		TextView intro = (TextView) v.findViewById(R.id.intro);
		user_face.setOnClickListener(goToMyStoryListener);
		user_name.setOnClickListener(goToMyStoryListener);
		if(mStoryItem != null && mStoryItem.user !=null){
			User user = mStoryItem.user;
			user_name.setText(user.name);
			count_love.setText(user.isLoveCnt);
			count_pub.setText(user.pubStoryCnt);
			intro.setText(user.intro);
			JDImageUtils.displayImage(user.faceUrl, user_face,null,false);
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// The bitmap is recycled and dropped after the base teardown, so it is never used again.
		if(bm != null && !bm.isRecycled()) {
			bm.recycle();
			bm = null;
		}
	}
}
