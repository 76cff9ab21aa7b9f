/*
 * Presents a header with two buttons that start picking an image from the gallery or the camera
 * through UserPhotoUpload, then walks the results through a chain of activity results. A capture
 * or gallery pick goes to cropping, the cropped file is renamed and handed to
 * PicFilterHandlerFragment, and the path that screen returns becomes an ImgBaseEntity. The host
 * has to forward each activity result to onActivityResult_2 for the chain to advance, and
 * isFromCamera carries the image source from the first step to the filter step.
 */
package com.jd.lib.story.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.lib.story.FragmentStartTools;
import com.jd.lib.story.IStoryBaseActivity;
import com.jd.lib.story.R;
import com.jd.lib.story.entity.ImgBaseEntity;
import com.jd.lib.story.fragment.PicFilterHandlerFragment;
import com.jd.lib.story.user.UserPhotoUpload;
import com.weltetia.corelib.utils.Log;

import java.io.File;

public class PhotoFromLocalView extends LinearLayout implements View.OnClickListener{

	private TextView goPhoto;
	private TextView goCamare;
	private IStoryBaseActivity mActivity;
	private UserPhotoUpload upload;
	/**
	 * Set when a capture or gallery result arrives, and read later when the cropped image is
	 * passed to the filter screen.
	 */
	private boolean isFromCamera;


	public PhotoFromLocalView(Context context) {
		this(context, null);
	}

	public PhotoFromLocalView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Only an IStoryBaseActivity host gets an uploader; with any other context upload stays
		// null and onClick ignores both buttons.
		if (context instanceof IStoryBaseActivity){
			mActivity = (IStoryBaseActivity)context;
			upload = new UserPhotoUpload(mActivity, 3);
		}
		LayoutInflater includeInflater = LayoutInflater.from(context);
		View includeView = includeInflater.inflate(R.layout.lib_story_fragment_select_img_header, null, false);
		this.addView(includeView);
		goPhoto = (TextView)includeView.findViewById(R.id.goPhoto);
		goCamare = (TextView)includeView.findViewById(R.id.goCamare);
		goPhoto.setOnClickListener(this);
		goCamare.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		int id=v.getId();
		if (null==upload){
			return;
		}
		if(id == R.id.goPhoto){
			upload.getFromLocal();
		}else if(id == R.id.goCamare){
			upload.getFromCamera();
		}
	}


	/**
	 * Returns an entity only for the final filter result (7464); the earlier steps start the next
	 * screen and return null.
	 */
	public ImgBaseEntity onActivityResult_2(int requestCode, int resultCode, Intent data){

		File f;
		ImgBaseEntity imgEntity =null;

		// Cancelled or failed results end the chain here.
		if (resultCode != Activity.RESULT_OK){
			return null;
		}
		switch (requestCode) {
		case 7457: // 拍摄返回
			try {
				isFromCamera = true;
				f = upload.getUserPhotoFile(false);

				if (f != null && f.isFile()) {
					upload.startPhotoZoom(Uri.fromFile(f));
				}
			} catch (Exception e) {
				Log.e("PhotoFromLocal", "userPhotoFile---------------------------->"+ e.toString());
				e.printStackTrace();
			}
			break;
		case 7456: // 本地图库返回
			if (data != null) {
				isFromCamera = false;
				upload.startPhotoZoom(data.getData());
			}
			break;

		case 7458:

			if (data != null) {
				f = upload.getUserPhotoFile(true);
				if (f != null && f.isFile()) {
					String parent = f.getParent();
					// Moves the crop output to a name built from the current time in milliseconds,
					// in the same folder, and passes that new path on.
					File rename = new File(parent + File.separator + System.currentTimeMillis()+ ".jpg");
					f.renameTo(rename);
					Intent intent = new Intent();
					intent.putExtra("key", rename.getAbsolutePath());
					intent.putExtra("key1", isFromCamera);
					FragmentStartTools.startFragmentInNewActivityForResult(mActivity.getRootFragment(),
							PicFilterHandlerFragment.class, intent,
							7464);
				}
			}
			break;

		case 7464:
			if (data != null) {
				String filePath = data.getStringExtra("key");
				imgEntity = new ImgBaseEntity();
				imgEntity.imgURL = filePath;
				// wareId is set to an empty string rather than left unset.
				imgEntity.wareId= "";
			}
			break;

		default:
			break;
		}
		return imgEntity;
	}



}
