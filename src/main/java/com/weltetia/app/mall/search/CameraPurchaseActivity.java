package com.weltetia.app.mall.search;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.jdsdk.network.toolbox.ExceptionReporter;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

/**
 * 拍照购：the photo search's category list. The server's picture categories are listed; a tap keeps
 * the chosen one (read by CorrectionActivity) and asks for the photo's source, camera or album.
 */
public class CameraPurchaseActivity extends MyActivity {
	static final int REQUEST_CAMERA = 11;
	static final int REQUEST_PHOTOS = 12;

	static String[] categoryNames;
	static String[] categoryTypes;
	static int selectedCategoryIndex = -1;

	String categoryTypeString = "";
	String needDrawRect;
	TextView categoryTitleView;
	ListView categoryListView;
	AlertDialog alertDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_camera_purchase);
		setTitleBack((ImageView) findViewById(R.id.title_back));
		categoryTitleView = (TextView) findViewById(R.id.titleText);
		categoryListView = (ListView) findViewById(R.id.list);

		HttpSetting httpSetting = new HttpSetting();
		httpSetting.setFunctionId("photoBuyWareTypes");
		httpSetting.setEffect(1);
		httpSetting.setListener(new CategoryRequestListener(this, new ExceptionReporter(httpSetting)));
		getHttpGroupaAsynPool().add(httpSetting);
	}

	static void access$6600(CameraPurchaseActivity activity, String type) {
		activity.categoryTypeString += type;
	}

	/** Asks where the photo of the chosen category comes from. */
	static void access$7300(CameraPurchaseActivity activity) {
		String[] items = {activity.getString(R.string.new_discuss_from_camera), activity.getString(R.string.new_discuss_from_photos)};
		activity.alertDialog = new AlertDialog.Builder(activity).setItems(items, new SourceChoiceListener(activity, items)).show();
	}

	static void access$7500(CameraPurchaseActivity activity) {
		activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
	}

	static void access$7600(CameraPurchaseActivity activity) {
		activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_PHOTOS);
	}
}
