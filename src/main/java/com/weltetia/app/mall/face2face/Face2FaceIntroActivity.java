/*
 * Shows the face-to-face sharing tips page by reusing the shared base activity, inflating the
 * intro layout and hiding its intro title view.
 */
package com.weltetia.app.mall.face2face;

import android.os.Bundle;
import android.view.View;

import com.weltetia.app.mall.R;

public class Face2FaceIntroActivity extends Face2FaceActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setPageId("Share_Face2FaceTips");
		setContentView(R.layout.face2face_activity_intro);
		findViewById(R.id.face2face_title_intro).setVisibility(View.GONE);
	}

	
}
