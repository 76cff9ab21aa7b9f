/*
 * Screen for choosing one image or taking a photo. A CursorLoader queries MediaStore images,
 * limited to the bucket ID passed in the Intent when one is given, and feeds the cursor into
 * ImageChooseAdapter, whose first cell starts the camera. Selecting an image stores its content
 * URI in the adapter and enables the send button only if the URI resolves to an existing file.
 * Send or a finished capture calls returnPhoto, which sets a result carrying a "photos" list with
 * one URI before finish. cameraUri is saved and restored through the instance state so a capture
 * can complete after the activity is recreated.
 */
package com.weltetia.common.bing;

import com.weltetia.common.R;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.bing.helper.PhotoGridHelper;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.common.utils.PhotoFileUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.util.ArrayList;

public class ImageChooseActivity extends BaseActivity implements
        LoaderManager.LoaderCallbacks, View.OnClickListener, AdapterView.OnItemClickListener {

    // 自定义标题栏
    @Bind(R.id.ly_title)
    RelativeLayout lyTitle;
    @Bind(R.id.ly_title_left)
    FrameLayout lyTitleLeft;
    @Bind(R.id.ly_title_right)
    FrameLayout lyTitleRight;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.btn_right)
    Button btnRight;

    @Bind(R.id.gv)
    GridView gv;
    @Bind(R.id.btn_send)
    Button btnSend;
    @Bind(R.id.ly_bottom_bar)
    RelativeLayout lyBottomBar;

    /**
     * Only the _ID column is read, both here and in the adapter, to build each image's content
     * URI.
     */
    private static final String[] PROJECTION = new String[]{
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DATE_TAKEN,
            MediaStore.Images.Media._ID,
    };

    /**
     * The same GridSizer is given to the adapter, so the grid's column count, width and spacing
     * match the cell sizes set in the adapter's newView.
     */
    private GridSizer gridSizer = new GridSizer(
            DPIUtil.dip2px(85), DPIUtil.dip2px(4));
    private ImageChooseAdapter adapter = null;
    private String bucketId;
    private String bucketName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restored before anything else so a camera result delivered after recreation still
            // has the URI that takePhoto returned.
            cameraUri = savedInstanceState.getParcelable("cameraUri");
        }

        setContentView(R.layout.recommend_coupon_item);

        ButterKnife.bind(this);

        bucketId = getIntent().getStringExtra("bucketId");
        bucketName = getIntent().getStringExtra("name");

        if (!TextUtils.isEmpty(bucketName))
        {
            tvTitle.setText(bucketName);
        }

        adapter = new ImageChooseAdapter(this, null, true);
        adapter.setGridSizer(gridSizer);
        gv.setNumColumns(gridSizer.getNumColumns());
        gv.setVerticalSpacing(gridSizer.getSpacing());
        gv.setColumnWidth(gridSizer.getColumnWidth());
        gv.setStretchMode(GridView.STRETCH_SPACING);
        gv.setPadding(gridSizer.getSpacing(), 0, gridSizer.getSpacing(), 0);
        gv.setAdapter(adapter);
        // Loader ID 0 routes back to onCreateLoader, onLoadFinished and onLoaderReset of this
        // activity.
        getSupportLoaderManager().initLoader(0, null, this);
        gv.setOnItemClickListener(this);

        lyTitleLeft.setOnClickListener(this);
        lyTitleRight.setOnClickListener(this);
        btnSend.setOnClickListener(this);
        btnRight.setOnClickListener(this);

        // Sending starts disabled because no image is selected yet.
        btnSend.setEnabled(false);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the adapter's camera cell, not an image row.
        if (position == 0)
        {
            //数据统计
            JDMtaUtils.onClickWithPageId(this, "XiaobingChat_ChoosePhoto", getClass().getName(), "Xiaobing_ChatMain");

            // The URI is kept so onActivityResult can fall back to it when the camera returns no
            // data.
            cameraUri = PhotoGridHelper.takePhoto(this, null, 1);
        }
        else
        {
            Cursor cursor = (Cursor) parent.getAdapter().getItem(position);

            String mediaId = cursor
                    .getString(cursor.getColumnIndex(MediaStore.Images.Media._ID));

            Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon()
                    .appendPath(mediaId).build();

            // Both branches reach the same result because updateSelection clears an invalid URI
            // itself; tapping the selected valid image again keeps it selected rather than
            // toggling it off.
            if (!isValidImage(uri) && uri.equals(adapter.getSelectedUri()))
            {
                updateSelection(null);
            }
            else
            {
                updateSelection(uri);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1: // 拍照
                if (resultCode == Activity.RESULT_OK) {
                    // A URI in the returned Intent takes precedence over the one stored when the
                    // capture started.
                    if (data != null && data.getData() != null) {
                        cameraUri = data.getData();
                    }
                    returnPhoto(cameraUri);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    public Uri cameraUri;


    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // With no bucket ID every external image is listed; otherwise the bucket_id=? placeholder
        // is bound to it. Rows are ordered by _id descending.
        return new CursorLoader(this,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PROJECTION,
                bucketId == null ? null : "bucket_id=?",
                bucketId == null ? null : new String[]{
                        bucketId
                }, "_id DESC");
    }

    @Override
    public void onLoadFinished(Loader loader, Object cursor) {
        adapter.swapCursor((Cursor) cursor);
    }

    @Override
    public void onLoaderReset(Loader loader) {
        // Releasing the cursor lets the loader close it without the grid still reading from it.
        adapter.swapCursor(null);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("cameraUri", cameraUri);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Checked again on each resume, so a selected file deleted while the screen was away
        // cannot still be sent.
        if (!isValidImage(adapter.getSelectedUri()))
        {
            updateSelection(null);
        }
    }

    /**
     * The send button and the adapter's selection change together, and notifyDataSetChanged
     * redraws the choose markers.
     */
    private void updateSelection(Uri uri) {
        if (!isValidImage(uri))
        {
            btnSend.setEnabled(false);
            adapter.setSelectedUri(null);
        }
        else
        {
            btnSend.setEnabled(true);
            adapter.setSelectedUri(uri);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Valid means the URI resolves to a non-empty path of a file that exists; null gives false.
     */
    private boolean isValidImage(Uri uri) {
        if (uri != null)
        {
            String imagePath = PhotoFileUtils.getImagePath(this, uri);
            if (!TextUtils.isEmpty(imagePath)
                    && PhotoFileUtils.fileExists(imagePath))
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ly_title_right:
            case R.id.btn_right:
                // Result code 2 is returned without data.
                setResult(2);
                finish();
                break;
            case R.id.ly_title_left:
                setResult(Activity.RESULT_CANCELED);
                finish();
                break;
            case R.id.btn_send:
                //数据统计
                JDMtaUtils.onClickWithPageId(this, "XiaobingChat_SendPhoto", getClass().getName(), "Xiaobing_ChatMain");

                Uri uri = adapter.getSelectedUri();
                if (uri != null)
                {
                    String imagePath = PhotoFileUtils.getImagePath(this, uri);

                    if (!TextUtils.isEmpty(imagePath))
                    {
                        // A path containing '#' is rejected, so the image is not returned.
                        if (imagePath.contains("#"))
                        {
                            ToastUtils.shortToast("图片名称包含特殊字符");
                            return;
                        }
                        // Unlike isValidImage, this path only has to be non-empty; the file is not
                        // checked for existence again.
                        returnPhoto(adapter.getSelectedUri());
                        finish();
                    }
                    else
                    {
                        ToastUtils.shortToast("文件不存在，可能已被删除");
                    }
                }
                else
                {
                    ToastUtils.shortToast("文件不存在，可能已被删除");
                }
                break;
        }
    }

    private void returnPhoto(Uri uri) {
        // The list always holds exactly one URI string, under the key FunPanelFragment reads.
        ArrayList<String> shareUris = new ArrayList<String>();
        shareUris.add(uri.toString());
        Intent intent = new Intent();
        intent.putStringArrayListExtra("photos", shareUris);
        intent.putExtra("back_finish", true);
        setResult(Activity.RESULT_OK, intent);
    }

    @Override
    public void onBackPressed() {
        // onStateNotSaved is called on the superclass before the default back handling runs.
        super.onStateNotSaved();
        super.onBackPressed();
    }
}
