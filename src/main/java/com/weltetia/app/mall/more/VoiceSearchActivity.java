/*
 * Hosts a VoiceSearchLayout that starts recording on each resume and reports results to a
 * VoiceSearchResultHandler, which can open the product list through toProductList. The optional
 * source entity and the isNeedReturn flag are read once from the launching intent in onCreate.
 * Recording, recognition and searching are stopped on stop, on the back key and on the title back
 * button. The activity finishes itself whenever it is stopped.
 */
package com.weltetia.app.mall.more;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.searchRefactor.view.Activity.ProductListActivity;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.database.table.SearchHistoryTable;
import com.weltetia.common.entity.SourceEntity;

public class VoiceSearchActivity extends MyActivity implements View.OnClickListener {
	private VoiceSearchLayout voiceLayout;
	
	private ImageView backButton;
	
	SourceEntity sourceEntity;
	
	boolean needReturn = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		voiceLayout=new VoiceSearchLayout(this);
		voiceLayout.setResultListener(resultCallback);
		setContentView(voiceLayout);
		backButton=(ImageView)(voiceLayout.findViewById(R.id.title_back));
		backButton.setOnClickListener(this);
		
		// source is read only when present, leaving sourceEntity null otherwise; toProductList
		// forwards it only when it is non-null.
		if(getIntent() != null && getIntent().hasExtra("source")){
			sourceEntity = (SourceEntity)getIntent().getSerializableExtra("source");
		}
		if(getIntent() != null){
			needReturn = getIntent().getBooleanExtra("isNeedReturn", false);
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		voiceLayout.startRecord();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clearing the field makes any later stopVoice call skip the released layout.
		if(voiceLayout != null){
			voiceLayout.destory();
			voiceLayout = null;
		}
	}
	
	@Override
	protected void onStop() {
		// Because voice work is stopped and the activity then finishes, leaving the screen even
		// briefly ends the search session.
		stopVoice();
		super.onStop();
		finish();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key stops voice work and then still passes to the default handling, so normal
		// back behavior continues.
		if(keyCode==KeyEvent.KEYCODE_BACK){
			stopVoice();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	VoiceSearchLayout.VoiceSearchResultListener resultCallback=new VoiceSearchResultHandler(this);
	
	// Opens the product list for the recognized keyword and records it in the search history
	static void toProductList(VoiceSearchActivity activity, String keyword, boolean isHotkeyword, boolean isShop, String cid, Bundle extras){
		Intent intent = new Intent(activity, ProductListActivity.class);
		intent.putExtra("isHotkeyword", false);
		intent.putExtra("keyWord", keyword);
		intent.putExtra("isShop", false);
		intent.putExtra("sortKey", -2);
		if(activity.sourceEntity != null){
			intent.putExtra("source", activity.sourceEntity);
		}
		activity.startActivity(intent);
		SearchHistoryTable.saveSearchHistory(keyword, 0, null);
	}
	
	@Override
	public void onClick(View v) {
		if(v==backButton){
			stopVoice();
			super.onBackPressed();
		}
	}
	
	private void stopVoice(){
		if(voiceLayout!=null){
			voiceLayout.stopTextRecogniting();
			voiceLayout.stopToSearch();
			voiceLayout.stopRecord();
		}
	}

}
