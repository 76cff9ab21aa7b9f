/*
 * Lets the user pick an image through a content chooser or take one with the camera, then passes
 * the file path to the registered listener. onClick launches the chooser or the camera for a
 * result under a request code, and onActivityResult matches that code. For a capture it reports
 * the path recorded before launch; for a pick it reads the path from the media provider. The
 * button fields are used right after ViewAttacher.attach, so they have to be filled by then.
 */
package com.weltetia.app.mall.story;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.chat.view.ViewAttacher;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/** 选择或拍摄图片 */
public class StoryAddFragment extends Fragment implements View.OnClickListener
{
	private static final int RESULT_GET_PICTURE = 0;// 从照片选择
	private static final int RESULT_CAPTURE = 1; // 照相
	private Button add, voice, picture, capture;
	/**
	 * May be null, in which case results are dropped.
	 */
	private StoryAddFragment$OnPictureListener listener;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}
	
	public void setListener(StoryAddFragment$OnPictureListener listener)
	{
		this.listener = listener;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup root, Bundle savedInfoBundle)
	{
		View view = inflater.inflate(R.layout.xixifinal_detils, root, false); // Fragment的xml
		ViewAttacher.attach(view, this);
		picture.setOnClickListener(this);
		capture.setOnClickListener(this);
		add.setOnClickListener(this);
		voice.setOnClickListener(this);
		return view;
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode)
		{
		case RESULT_CAPTURE:
			// A cancelled or failed capture reports nothing.
			if (resultCode != Activity.RESULT_OK)
			{
				return;
			}
			if (null != listener)
				listener.onPicture(capturePath);
			break;
		case RESULT_GET_PICTURE:
			if (resultCode != Activity.RESULT_OK)
				return;
			// Reads the first row for the returned content URI. The finally block closes the
			// cursor even when reading throws.
			Uri uri = data.getData();
			Cursor cursor = getActivity().getContentResolver().query(uri, null, null, null, null);
			String path;
			try
			{
				cursor.moveToFirst();
				// The reported path is read from the provider's data column of the first row.
				path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
				String name = cursor.getString(2);
				String size = cursor.getString(3);
			}
			finally
			{
				cursor.close();
			}
			if (null != listener)
				listener.onPicture(path);
			break;
		}
	}
	
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.add_picture1://图片
			Intent picture = new Intent(Intent.ACTION_GET_CONTENT);
			picture.setType("image/*");
			startActivityForResult(picture, RESULT_GET_PICTURE);
			break;
		case R.id.add_capture1:
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			File captureFile = getStoreFile();
			// Recorded before launch because the camera writes to the file given as EXTRA_OUTPUT,
			// and its result intent is not read for a path.
			capturePath = captureFile.getPath();
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(captureFile)); // 调用相机拍照
			startActivityForResult(intent, RESULT_CAPTURE); // 用户点击了从相机获取按钮
			break;
		case R.id.story_voice://语音
			Toast.makeText(getActivity(), 2131559095, Toast.LENGTH_LONG).show();
			break;
		}
	}
	
	private File getStoreFile()
	{
		//创建一个唯一的图像名字
		String nameDate = new SimpleDateFormat("yyyyMMdd_HHmmssSSS").format(new Date());
		// The timestamp goes down to milliseconds, so captures made in different milliseconds get
		// different names.
		String storeName = "im_" + nameDate;
		String storePath = "jingdong" + File.separator + "image" + File.separator + storeName + ".jpg";
		// Uses the data directory when external storage is not mounted, and external storage
		// otherwise.
		File storeFile;
		// 如果是sd可用，就放到SD卡；否则，放到data目录
		if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
			storeFile = new File(Environment.getDataDirectory() + File.separator + storePath);
		else
			storeFile = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + storePath);
		// Creates the folder chain so the camera can write the file. The boolean result is
		// ignored.
		storeFile.getParentFile().mkdirs();
		return storeFile;
	}

	private String capturePath;
	private String picturePath;
}
