/*
 * Lets the user replace a face image or a header background by taking a photo or picking one from
 * storage, cropping it, and uploading it. A click on either image view sets userState, and that
 * one field then selects the menu items, dialog title, crop shape, temp file names, request
 * setting and toast text. Camera, picker and crop results return to the host's root fragment under
 * request codes 7457, 7456 and 7458, and startPhotoZoom and setPicToView are the public steps for
 * handling them. The cropped image is decoded, JPEG-compressed, encoded, queued on the story HTTP
 * pool, and on success shown in the matching view.
 */
package com.jd.lib.story.user;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.jd.lib.story.FragmentStartTools;
import com.jd.lib.story.IStoryBaseActivity;
import com.jd.lib.story.R;
import com.jd.lib.story.entity.ResultEntity;
import com.jd.lib.story.fragment.BigFaceFragment;
import com.jd.lib.story.util.CommonUtil;
import com.jd.lib.story.util.ImageOptionUtil;
import com.jd.lib.story.util.JsonParser;
import com.jd.lib.story.util.ServiceProtocol;
import com.jd.lib.story.util.ShowToast;
import com.weltetia.common.account.AccountAdapter;
import com.weltetia.common.utils.ClickStatistics;
import com.weltetia.common.utils.HttpGroup.HttpError;
import com.weltetia.common.utils.HttpGroup.HttpResponse;
import com.weltetia.common.utils.HttpGroup.HttpSetting;
import com.weltetia.common.utils.HttpGroup.HttpSettingParams;
import com.weltetia.common.utils.HttpGroup.OnCommonListener;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.corelib.utils.Log;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class UserPhotoUpload implements View.OnClickListener {

    private static final String TAG = "UserPhotoUpload";

    /**
     * Host object that supplies the Activity for dialogs and the content resolver, the root
     * fragment that starts activities for results, the HTTP pool, and the post and login helpers
     * used after the upload.
     */
    IStoryBaseActivity myActivity;

    /**
     * Values stored in userState. init stores 1 and 2 as keyed view tags, and the value 3 comes in
     * only through the second constructor.
     */
    private static final int UPDATE_USER_FACE = 1;
    private static final int UPDATE_USER_HEAD_BG = 2;

    public static final int UPLOAD_USER_PHOTO = 3;

    ImageView mUserFace;
    private ImageView mUserHeaderBg;

    /**
     * Created on the first dialog and reused for every later one, so items and listener are
     * replaced on each show.
     */
    private AlertDialog.Builder alertDialogBuilder;

    // 用户状态(更新头像、背景图、上传照片)
    int userState;

    /**
     * File names inside the userPhoto directory. The plain name is the camera capture target and
     * the one cleared after an upload, and the small name is the crop output.
     */
    private static final String NAEM_USER_FACE = "appstory_user_face.jpg";
    private static final String NAEM_USER_FACE_SMALL = "appstory_user_face_small.jpg";

    private static final String NAME_USER_HEAD_BG = "appstory_user_head_bg.jpg";
    private static final String NAME_USER_HEAD_BG_SMALL = "appstory_user_head_bg_small.jpg";

    /**
     * Views must be non-null because init wires both of them at once.
     */
    public UserPhotoUpload(IStoryBaseActivity myActivity, ImageView userFace, ImageView userHeaderBg) {
        this.myActivity = myActivity;
        mUserFace = userFace;
        mUserHeaderBg = userHeaderBg;
        init();
    }

    /**
     * Builds an instance with no views and no click handling, so the mode is fixed by the caller
     * and getImageView returns null for UPLOAD_USER_PHOTO.
     */
    public UserPhotoUpload(IStoryBaseActivity myActivity, int userState) {
        this.myActivity = myActivity;
        this.userState = userState;
    }

    /**
     * The keyed tag holds the mode, which leaves the plain tag free for the current image URL that
     * onClick reads and the success handler writes.
     */
    public void init() {
        mUserFace.setOnClickListener(this);
        mUserFace.setTag(R.id.lib_story_key_update_face, UPDATE_USER_FACE);
        mUserHeaderBg.setOnClickListener(this);
        mUserHeaderBg.setTag(R.id.lib_story_key_update_face, UPDATE_USER_HEAD_BG);
    }

    @Override
    public void onClick(View v) {
        // 用户状态
        userState = (Integer) v.getTag(R.id.lib_story_key_update_face);
        // 头像
        if (userState == UPDATE_USER_FACE) {
            // The plain tag holds the face URL. A tag equal to the placeholder URL gives the
            // two-item list without the view-large item; an empty or other tag gives all three
            // items.
            String img = (String) v.getTag();
            ShowPickDialog(getDialogList(!TextUtils.isEmpty(img) && img.equals("http://img.shop.example/img/no-img.png")));
        } else if (userState == UPDATE_USER_HEAD_BG) {
            ShowPickDialog(getDialogList(false));
        }
    }

    /**
     * Picks the view matching the current mode, or null for any other mode.
     */
    public ImageView getImageView() {
        ImageView imageView = null;
        switch (userState) {
            case UPDATE_USER_FACE:
                imageView = mUserFace;
                break;
            case UPDATE_USER_HEAD_BG:
                imageView = mUserHeaderBg;
                break;
            default:
                break;
        }
        return imageView;
    }

    /**
     * Returns null for modes other than face and background.
     */
    private String[] getDialogList(boolean isDefaultIcon) {
        String[] dialogList = null;
        if (userState == UPDATE_USER_FACE) {
            if (isDefaultIcon) {
                dialogList = new String[]{"拍照上传", "本地上传"};
            } else {
                dialogList = new String[]{"查看大图", "拍照上传", "本地上传"};
            }
        } else if (userState == UPDATE_USER_HEAD_BG) {
            dialogList = new String[]{"拍照上传", "本地上传"};
        }
        return dialogList;
    }

    private String getDialogTitle() {
        String dialogTitle = "";
        switch (userState) {
            case UPDATE_USER_FACE:
                dialogTitle = "修改头像";
                break;
            case UPDATE_USER_HEAD_BG:
                dialogTitle = "修改背景";
                break;
            default:
                break;
        }
        return dialogTitle;
    }

    /**
     * Title is set on the built dialog, so it follows whatever userState the last click set.
     */
    private void ShowPickDialog(String[] dialogList) {
        if (alertDialogBuilder == null) {
            alertDialogBuilder = new AlertDialog.Builder(myActivity.getThisActivity());
        }
        alertDialogBuilder.setItems(dialogList, onItemcClickListener);
        AlertDialog dialog = alertDialogBuilder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setTitle(getDialogTitle());
        dialog.show();
    }

    android.content.DialogInterface.OnClickListener onItemcClickListener = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            /******************************************* 查看大图 拍照上传  本地上传 **************************************************************/
            if (userState == UPDATE_USER_FACE) {
                // Item indexes depend on which list was shown. With the placeholder URL the list
                // is camera then local, so cases 0 and 1 are remapped below. With an empty tag the
                // three-item list is shown, and item 0 returns without action.
                String img = "";
                if (null != mUserFace) {
                    img = (String) mUserFace.getTag();
                }
                switch (which) {
                    case 0:
                        // 查看大图
                        if (myActivity == null || myActivity.getThisActivity() == null || mUserFace == null || TextUtils.isEmpty(img)) {
                            return;
                        }
                        // A placeholder tag means the two-item list was shown, where index 0 is
                        // the camera item.
                        if (img.equals("http://img.shop.example/img/no-img.png")) {
                            getFromCamera();
                            return;
                        }
                        // Opens BigFaceFragment in a new activity with the face URL under "key",
                        // then records the click.
                        Intent intent = new Intent();
                        intent.putExtra("key", img);
                        FragmentStartTools.startFragmentInNewActivity(myActivity.getThisActivity(),
                                BigFaceFragment.class, intent);
                        ClickStatistics.sendClickData(myActivity.getThisActivity(), "Own_BigHead", "", "onClick", myActivity.getRootFragment(), "", BigFaceFragment.class, "");
                        break;
                    case 1:
                        // 拍照上传
                        if (TextUtils.isEmpty(img)) {
                            getFromCamera();
                            return;
                        }
                        // In the two-item placeholder list index 1 is the local item, so it opens
                        // the picker rather than the camera.
                        if (img.equals("http://img.shop.example/img/no-img.png")) {
                            getFromLocal();
                            return;
                        }
                        getFromCamera();
                        break;
                    case 2:
                        // 本地上传
                        getFromLocal();
                        break;
                    default:
                        break;
                }
            } else if (userState == UPDATE_USER_HEAD_BG) {
                // The background list is always [camera, local], so indexes map directly.
                switch (which) {
                    case 0:
                        // 拍照上传
                        getFromCamera();
                        break;

                    case 1:
                        // 本地上传
                        getFromLocal();
                        break;

                    default:
                        break;
                }
            }
        }
    };

    /**
     * Sends the image at uri to the system crop action, and the result returns to the root
     * fragment under code 7458. Crop size follows userState; for example a background crop is 8:5
     * at 640x400 pixels.
     */
    public void startPhotoZoom(Uri uri) {
        Log.i(TAG, "startPhotoZoom()");
        Log.d("Temp", "startPhotoZoom uri -->> " + uri.toString());
        Intent intent = getPhotoZoomIntent();
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // The crop is written to the small file and return-data is false, so the result carries no
        // bitmap and the image is read back from the file URI, which is why setPicToView takes a
        // Uri.
        intent.putExtra("output", Uri.fromFile(getUserPhotoFile(true)));
        intent.putExtra("return-data", false);
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);// 去黑边
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        myActivity.getRootFragment().startActivityForResult(intent, 7458);

        Log.i(TAG, "---------------------------->goZoom");
    }

    /**
     * Face crops are 1:1 at 150x150 and uploaded photos 1:1 at 800x800. For the background, 640/8
     * and 400/5 both give 80, so size and ratio agree. Any other mode gets no size extras.
     */
    private Intent getPhotoZoomIntent() {
        Intent intent = new Intent("com.android.camera.action.CROP");
        switch (userState) {
            case UPDATE_USER_FACE:
                intent.putExtra("aspectX", 1); // 设置宽高比例
                intent.putExtra("aspectY", 1);
                intent.putExtra("outputX", 150); // 设置裁剪图片宽高
                intent.putExtra("outputY", 150);
                break;
            case UPDATE_USER_HEAD_BG:
                intent.putExtra("aspectX", 8); // 设置宽高比例
                intent.putExtra("aspectY", 5);
                intent.putExtra("outputX", 640); // 设置裁剪图片宽高
                intent.putExtra("outputY", 400);
                break;
            case UPLOAD_USER_PHOTO:
                intent.putExtra("aspectX", 1); // 设置宽高比例
                intent.putExtra("aspectY", 1);
                intent.putExtra("outputX", 800); // 设置裁剪图片宽高
                intent.putExtra("outputY", 800);
                break;
            default:
                break;
        }
        return intent;
    }

    /**
     * Decodes the image at uri and uploads it. A null uri or an image that cannot be decoded stops
     * here with no toast.
     */
    public void setPicToView(Uri uri) {
        Log.i(TAG, "setPicToView()");
        if (uri != null) {
            Bitmap bitmap = decodeUriAsBitmap(uri);
            if (bitmap != null) {
                uploadBitmap(bitmap);
            }
        }
    }

    /**
     * Requires the SD card check because the capture is written to the full-size photo file; the
     * result comes back under code 7457.
     */
    public void getFromCamera() {
        Log.i(TAG, "getFromCamera()");
        if (CommonUtil.checkSDcard()) {
            Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // With EXTRA_OUTPUT set, the camera writes the image to this file instead of returning
            // it in the result.
            i.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(getUserPhotoFile(false)));
            myActivity.getRootFragment().startActivityForResult(i, 7457);
        } else {
            ShowToast.showToast(myActivity, "您的手机没有安装SD卡，请安装SD卡后重试！");
        }
    }

    /**
     * Opens the system content picker for images, with the result under code 7456; the same SD
     * card check guards it.
     */
    public void getFromLocal() {
        Log.i(TAG, "getFromLocal()");
        if (CommonUtil.checkSDcard()) {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            myActivity.getRootFragment().startActivityForResult(intent, 7456);
        } else {
            ShowToast.showToast(myActivity, "您的手机没有安装SD卡，请安装SD卡后重试！");
        }
    }

    /**
     * Returns null when the stream cannot be opened or the data is not a decodable image. The
     * stream is closed in finally on both paths.
     */
    private Bitmap decodeUriAsBitmap(Uri uri) {
        Bitmap bitmap = null;
        InputStream in = null;
        try {
            in = myActivity.getThisActivity().getContentResolver().openInputStream(uri);
            bitmap = BitmapFactory.decodeStream(in);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }

    /**
     * Runs compression, encoding and sending in that order. Bitmap2Bytes recycles the bitmap, so
     * the bitmap passed on to requestUpload is already recycled.
     */
    private void uploadBitmap(Bitmap bitmap) {
        Log.i(TAG, "uploadBitmap()");
        byte[] bytes = Bitmap2Bytes(bitmap);
        String stream = AccountAdapter.encode(bytes);
        Log.i(TAG, "uploadBitmap() -> stream: " + stream);
        // 上传服务器
        requestUpload(stream, bitmap);
    }

    /**
     * 上传服务器
     */
    final void requestUpload(final String stream, final Bitmap bitmap) {
        // Only the face and background states map to a request setting. Any other userState gives
        // null here, and nothing is sent.
        HttpSetting httpSetting = getHttpSetting(stream);
        if (httpSetting == null) {
            return;
        }
        // Effect and user notification are set on the request before the listener is attached and
        // the request queued.
        httpSetting.setEffect(1);
        httpSetting.setNotifyUser(true);
        httpSetting.setListener(new OnCommonListener() {

            @Override
            public void onReady(HttpSettingParams settingParams) {
            }

            @Override
            public void onError(HttpError error) {
                Log.i(TAG, "onError() -> error");
                // On a network error only the camera capture file is cleared; no toast is shown
                // here.
                clearCropImageCache();
            }

            @Override
            public void onEnd(HttpResponse response) {
                Log.i(TAG, "onEnd()");
                Activity thisActivity = null;
                // Skips all handling when the host or its Activity is gone or finishing, so no
                // view or toast is touched after the screen closes.
                if (myActivity == null || (thisActivity = myActivity.getThisActivity()) == null || thisActivity.isFinishing()) {
                    return;
                }
                JSONObject json = response.getJSONObject();
                if (json != null) {
                    ResultEntity resultEntity = new ResultEntity(json);
                    // Success path: the view update is posted, while the cache clear and the
                    // success toast run right away, before the posted task.
                    if (resultEntity.isSuccess() && myActivity != null) {
                        myActivity.post(new Runnable() {
                            @Override
                            public void run() {
                                String url = "";
                                ImageView imageView = getImageView();
                                // When reached through uploadBitmap the bitmap is already
                                // recycled, so this branch runs and the view is refreshed from the
                                // URL in the response: imgURL for a face, bgImgURL for a
                                // background. Setting the tag keeps the placeholder check in
                                // onClick current.
                                if (bitmap == null || bitmap.isRecycled()) {
                                    if (userState == UPDATE_USER_FACE) {
                                        url = JsonParser.getString(json, "imgURL");
                                        imageView.setTag(url);
                                        JDImageUtils.displayImage(url, imageView, ImageOptionUtil.getOptionWithDefaultImage(R.drawable.lib_story_icon_face_default), false);
                                    } else if (userState == UPDATE_USER_HEAD_BG) {
                                        url = JsonParser.getString(json, "bgImgURL");
                                        imageView.setTag(url);
                                        JDImageUtils.displayImage(url, imageView, null, false);
                                    }
                                    Log.i(TAG, "requestUpload -> userState: " + userState);
                                    Log.i(TAG, "requestUpload -> imageView: " + imageView);
                                    Log.i(TAG, "requestUpload -> imageUrl: " + url);
                                } else {
                                    // Only a live bitmap supplied by a direct requestUpload caller
                                    // reaches this branch.
                                    if (null != imageView) {
                                        getImageView().setImageBitmap(bitmap);
                                    }
                                }
                            }
                        });
                        clearCropImageCache();
                        ShowToast.showToast(myActivity, getResultMessage(true));
                    } else if (resultEntity.isNoLogin()) {
                        // When the server reports no login, the same encoded stream and bitmap are
                        // resent after login finishes, so nothing is compressed again.
                        myActivity.startLogin(new Runnable() {

                            @Override
                            public void run() {
                                requestUpload(stream, bitmap);
                            }
                        }, null);
                    } else {
                        // Any other result shows the failure text for the mode; a null JSON body
                        // only logs.
                        ShowToast.showToast(myActivity, getResultMessage(false));
                    }
                    Log.i(TAG, "onEnd() -> json:" + json.toString());
                } else {
                    Log.i(TAG, "onEnd() -> error");
                }
            }
        });
        // Queued on the host's asynchronous pool, so the listener runs later.
        myActivity.getStoryHttpGroupaAsynPool().add(httpSetting);
    }

    /**
     * 获取返回结果文案
     * @param isSuccess 是否成功
     * @return 结果文案
     */
    final String getResultMessage(boolean isSuccess) {
        // Modes other than face and background give an empty message.
        String resultMessage = "";
        switch (userState) {
            case UPDATE_USER_FACE:
                resultMessage = isSuccess ? "更新头像成功" : "更新头像失败";
                break;
            case UPDATE_USER_HEAD_BG:
                resultMessage = isSuccess ? "更新背景图片成功" : "更新背景图片失败";
                break;
            default:
                break;
        }
        return resultMessage;
    }

    /**
     * 根据请求类型返回请求设置
     * @param stream 图片流
     * @return 请求设置
     */
    private HttpSetting getHttpSetting(String stream) {
        // Each mode maps to its own protocol request carrying the encoded image; other modes give
        // null.
        HttpSetting httpSetting = null;
        switch (userState) {
            case UPDATE_USER_FACE:
                httpSetting = ServiceProtocol.getUpdateUserFace(stream);
                break;
            case UPDATE_USER_HEAD_BG:
                httpSetting = ServiceProtocol.getUpdateUserBg(stream);
                break;
            default:
                break;
        }
        return httpSetting;
    }

    /**
     * 释放Bitmap
     * @param bitmap Bitmap
     */
    private void recycleBitmap(Bitmap bitmap) {
        // Null is ignored; after recycle the bitmap can no longer be drawn.
        if (null != bitmap) {
            bitmap.recycle();
        }
    }

    /**
     * 获取文件名
     * @param isSmall 是否为缩略图
     * @return 文件名
     */
    private String getUserPhotoName(boolean isSmall) {
        // UPLOAD_USER_PHOTO reuses the background names, so both modes read and write the same two
        // files. Other modes give an empty name.
        String photoName = "";
        switch (userState) {
            case UPDATE_USER_FACE:
                photoName = isSmall ? NAEM_USER_FACE_SMALL : NAEM_USER_FACE;
                break;
            case UPDATE_USER_HEAD_BG:
                photoName = isSmall ? NAME_USER_HEAD_BG_SMALL : NAME_USER_HEAD_BG;
                break;
            case UPLOAD_USER_PHOTO:
                photoName = isSmall ? NAME_USER_HEAD_BG_SMALL : NAME_USER_HEAD_BG;
                break;
            default:
                break;
        }
        Log.i(TAG, "getUserPhotoName() -> photoName: " + photoName);
        return photoName;
    }

    /**
     * 获取文件
     * @param isSmall 是否为缩略图
     * @return 文件
     */
    public File getUserPhotoFile(boolean isSmall) {
        // Returns null when the SD card check fails or an exception is thrown. The shared
        // directory under external storage is created on first use.
        File file = null;
        try {
            if (CommonUtil.checkSDcard()) {
                String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/shopapp/appStory" + "/userPhoto";
                File parentDir = new File(path);
                if (!parentDir.exists()) {
                    parentDir.mkdirs();
                }
                file = new File(parentDir, getUserPhotoName(isSmall));
                Log.i(TAG, "getUserPhotoFile() -> file path: " + parentDir.getAbsolutePath());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * Bitmap转为byte[]
     * @param bitmap bitmap
     * @return byte[]
     */
    private byte[] Bitmap2Bytes(Bitmap bitmap) {
        // Quality 100 is the highest JPEG setting. The input bitmap is recycled before returning,
        // so callers must not draw it afterward.
        int resJPG = 100;// 图片质量
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, resJPG, os);
        recycleBitmap(bitmap);
        return os.toByteArray();
    }

    /**
     * 删除图片缓存
     */
    final void clearCropImageCache() {
        // deleteOnExit only schedules removal for when the VM ends, and only the plain capture
        // file is scheduled; the cropped small file stays.
        File file = getUserPhotoFile(false);
        if (file != null) {
            file.deleteOnExit();
        }
    }

    /**
     * Static and independent of the mode: passes the shared photo directory and the ".jpg" suffix
     * to CommonUtil.delAllFile, covering the face, background and small files alike.
     */
    public static void clearCache() {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/shopapp/appStory" + "/userPhoto";
        CommonUtil.delAllFile(path, ".jpg");
    }
}
