/*
 * Chat panel fragment with two buttons: capture starts the camera with request code 1, and gallery
 * opens BingAlbumListActivity with request code 0. onActivityResult resolves the returned image to
 * a file path, checks that the file exists and hands it to sendPhoto. sendPhoto builds a
 * ChatMessage and passes it to the ChatSender set through setChatSender, so nothing is sent while
 * no sender is set.
 */
package com.weltetia.common.bing;

import com.weltetia.common.R;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.weltetia.common.bing.net.ChatIdentity;
import com.weltetia.common.bing.helper.PhotoGridHelper;
import com.weltetia.common.bing.model.ChatMessage;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.common.utils.PhotoFileUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.util.ArrayList;

/**
 * 聊天功能面板：拍照和从相册选图
 * 
 */
public class FunPanelFragment extends Fragment implements View.OnClickListener {

	public static FunPanelFragment newInstance(){
		FunPanelFragment fragment = new FunPanelFragment();
		return fragment;
	}
	
	@Bind(R.id.btn_gallery)
	Button btnGallery;
	@Bind(R.id.btn_capture)
	Button btnCapture;
	private View rootView;
	private ChatSender chatSender;

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getArguments();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(2130903523, container, false);
		
		ButterKnife.bind(this, rootView);
		btnCapture.setOnClickListener(this);
		btnGallery.setOnClickListener(this);
		
		return rootView;
	}
	
	public final void setChatSender(ChatSender chatSender) {
		this.chatSender = chatSender;
	}
	
	/**
	 * Set when the capture starts, so the camera result can still find the photo when the returned
	 * Intent carries no URI.
	 */
	public Uri photoUri;	

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 0: // 相册
			if(resultCode == Activity.RESULT_OK){
				// The "photos" key matches the list written by ImageChooseActivity.returnPhoto;
				// only the first entry is used.
				ArrayList<String> photoStrings = data.getStringArrayListExtra("photos");
				if(photoStrings != null && !photoStrings.isEmpty()){
					String imagePath = PhotoFileUtils.getImagePath(getActivity(), Uri.parse(photoStrings.get(0)));
					if(!TextUtils.isEmpty(imagePath) && PhotoFileUtils.fileExists(imagePath)){
						sendPhoto(imagePath);
					} else {
						ToastUtils.shortToast("选择的图片不存在");
					}
				} else {
					ToastUtils.shortToast("选择的图片不存在");
				}
			}
			break;
		case 1: // 拍照
			if(resultCode == Activity.RESULT_OK){
				// A URI in the result takes precedence over the one stored at capture; a missing
				// or nonexistent file is dropped without a toast, unlike the gallery case.
				if(data != null && data.getData() != null){
					photoUri = data.getData();
				}
				if(photoUri != null){
					String imagePath = PhotoFileUtils.getImagePath(getActivity(), photoUri);
					if(!TextUtils.isEmpty(imagePath) && PhotoFileUtils.fileExists(imagePath)){
						sendPhoto(imagePath);
					}
				}
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}
	
	@Override
	public void onDetach() {
		super.onDetach();
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_capture:
			JDMtaUtils.onClickWithPageId(getActivity(), "XiaobingChat_TakePhotoIcon", getActivity().getClass().getName(), "Xiaobing_ChatMain");
			
			// The returned URI is kept in photoUri for use in onActivityResult under request code
			// 1.
			photoUri = PhotoGridHelper.takePhoto(null, this, 1);
			
			break;
		case R.id.btn_gallery:
			JDMtaUtils.onClickWithPageId(getActivity(), "XiaobingChat_ChoosePhotoIcon", getActivity().getClass().getName(), "Xiaobing_ChatMain");
			
			startActivityForResult(new Intent(getActivity(), BingAlbumListActivity.class), 0);
			
			break;
		}
	}
	
	/**
	 * 发送图片
	 * @param imagePath
	 */
	private void sendPhoto(String imagePath){
		// Each message gets a fresh ID and the current time, with type 5 and local set to false.
		ChatMessage message = new ChatMessage();
		message.messageId = ChatIdentity.getMsgId();
		message.setImagePath(imagePath);
		message.setTime(System.currentTimeMillis());
		message.setType(5);
		message.setLocal(false);
		
		JDMtaUtils.onClickWithPageId(getActivity(), "XiaobingChat_UsePhoto", getActivity().getClass().getName(), "Xiaobing_ChatMain");
		
		if(chatSender != null){
			//发送图片
			chatSender.send(message, true);
		}
	}
}
