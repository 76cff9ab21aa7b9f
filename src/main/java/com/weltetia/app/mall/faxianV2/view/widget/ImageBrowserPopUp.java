/*
 * Shows a full-screen popup with a swipeable pager of images taken from a list of SkuContent
 * entries, plus an "n/size" index label and a save button. The constructor inflates the layout
 * once, wraps it in a focusable popup that fills the screen, and moves the two labels below the
 * status bar. bindData stores the list and starting page, then wires the pager, the index label
 * and the save button. The current page index is shared by the page listener, the label and the
 * save action. Confirming the save dialog downloads the current entry's image and stores it in the
 * gallery, and tapping any page hides the popup.
 */
package com.weltetia.app.mall.faxianV2.view.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxianV2.common.utils.ImageUtils;
import com.weltetia.app.mall.faxianV2.model.entity.article.ShaiDanListEntity;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;

import java.util.ArrayList;

/**
 * 查看大图
 *
 */
public class ImageBrowserPopUp {

    /**
     * Inflated once in the constructor; every later view lookup and the popup itself use this same
     * tree.
     */
    private View mContentView;
    private PopupWindow popupWindow;
    private ViewPager viewPager;
    private ImageAdapter adapter;
    private TextView indexText;
    private TextView saveButton;
    BaseActivity mActivity;
    JDDialog saveDialog;
    /**
     * Same list reference as the adapter's, set only through saveData.
     */
    ArrayList<ShaiDanListEntity.SkuContent> contents;
    /**
     * Index of the visible page, moved by the page listener and read by the index label and the
     * save action.
     */
    int mIndex;
    public ImageBrowserPopUp(BaseActivity activity) {
        mActivity = activity;
        mContentView = ImageUtil.inflate(R.layout.activity_unify_image_browse, null);
        // The last argument makes the popup focusable, so it takes touches and key events while
        // shown.
        popupWindow = new PopupWindow(mContentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        // Lets the popup extend beyond the screen bounds, which is why the labels below need a
        // status-bar offset.
        popupWindow.setClippingEnabled(false);
        TextView tvSave = (TextView) mContentView.findViewById(R.id.tv_save);
        TextView tvIndex = (TextView) mContentView.findViewById(R.id.tv_index);
        ViewGroup.MarginLayoutParams params1 = (ViewGroup.MarginLayoutParams) tvSave.getLayoutParams();
        // The layout params are changed in place before the view is attached, so the new margins
        // apply at its first layout.
        params1.topMargin = activity.getStatusHeight();
        ViewGroup.MarginLayoutParams params2 = (ViewGroup.MarginLayoutParams) tvIndex.getLayoutParams();
        params2.topMargin = activity.getStatusHeight() +  DPIUtil.dip2px(13f);
        initView();
    }


    public void show() {
        if (!popupWindow.isShowing()) {
            // Anchored to the decor view at offset 0,0; the isShowing guard keeps a second call
            // from showing it again.
            popupWindow.showAtLocation(mActivity.getWindow().getDecorView(), 0, 0, 0);
        }
    }

    public void hide() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    private void initView() {
        viewPager = (ViewPager) mContentView.findViewById(R.id.viewpager_image_browse);
        indexText = (TextView) mContentView.findViewById(R.id.tv_index);
        saveButton = (TextView) mContentView.findViewById(R.id.tv_save);
    }

    /**
     * With a null or empty list only the two fields change, and the pager, label and save button
     * are left untouched.
     */
    public void bindData(ArrayList<ShaiDanListEntity.SkuContent> list, int index) {
        saveData(list,index);
        if (contents != null && contents.size() > 0){
            adapter = new ImageAdapter(mActivity);
            // The adapter is attached first, so the notifyDataSetChanged in setContents updates
            // the pager count before setCurrentItem selects the starting page.
            viewPager.setAdapter(adapter);
            adapter.setContents(contents);
            viewPager.setCurrentItem(mIndex);
            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Keeping mIndex in step with the visible page is what lets the save action
                    // pick the image the user is looking at.
                    mIndex = position;
                    updateIndexText();
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            updateIndexText();
            saveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showSaveDialog();
                }
            });
        }
    }

    /**
     * Needs a non-null contents list, which holds because it is only called after bindData's
     * non-empty check. With mIndex 0 and 4 entries it shows "1/4", while an out-of-range index
     * such as 4 leaves the label blank.
     */
    final void updateIndexText(){
        int size = contents.size();
        if (mIndex >=0 && size> mIndex){
            indexText.setText((mIndex + 1) + "/" + size);
        }else{
            indexText.setText("");
        }
    }
    final void showSaveDialog(){
        try{
            // Built once and reused, and its listeners read contents and mIndex at click time, so
            // they always use the current page.
            if (saveDialog == null) {
                saveDialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(mActivity, "是否存储图像？", "取消", "确定");
                saveDialog.setCanceledOnTouchOutside(true);
                saveDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        // On API levels above HONEYCOMB the dialog window width is reset to -1,
                        // the MATCH_PARENT value, each time it is dismissed.
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB){
                            LayoutParams attributes = saveDialog.getWindow().getAttributes();
                            attributes.width = -1;
                            saveDialog.getWindow().setAttributes(attributes);
                        }
                    }
                });
                saveDialog.setOnRightButtonClickListener(new JDDialog.OnRightButtonClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog closes before the download starts, and the image comes from
                        // getImageUrl of the entry at mIndex.
                        saveDialog.cancel();
                        JDImageUtils.loadImage(contents.get(mIndex).getImageUrl(), new JDImageLoadingListener() {
                            @Override
                            public void onLoadingStarted(String imageUri, View view) {

                            }

                            // Failure and cancellation are ignored, so nothing tells the user that
                            // the save did not happen.
                            @Override
                            public void onLoadingFailed(String imageUri, View view, JDFailReason failReason) {

                            }

                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                // Only a successful load reaches the gallery save, and only its
                                // success callback shows a toast.
                                JDImageUtils.saveImageToGallery(mActivity, loadedImage, new ImageUtil.ImageLoadCallback() {
                                    @Override
                                    public void onLoadSuccess(String path) {

                                        // Posting to the UI thread lets the toast show whatever
                                        // thread the save callback runs on.
                                        mActivity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                Toast.makeText(mActivity, "保存成功", Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                    }
                                });
                            }

                            @Override
                            public void onLoadingCancelled(String imageUri, View view) {

                            }
                        });

                    }
                });
                saveDialog.setOnLeftButtonClickListener(new JDDialog.OnLeftButtonClickListener() {
                    @Override
                    public void onClick(View v) {
                        saveDialog.cancel();
                    }
                });
            }

            saveDialog.show();
        } catch (Throwable e) {
            // Any Throwable while building or showing the dialog is only logged, so the tap then
            // has no visible effect.
            e.printStackTrace();
        }
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list are seen here and
     * by the adapter.
     */
    private void saveData(ArrayList<ShaiDanListEntity.SkuContent> list, int index){
        contents = list;
        mIndex = index;
    }

    /**
     * Inner class so that a tap on any page can call the outer hide().
     */
    public class ImageAdapter extends PagerAdapter {

        /**
         * Separate from the outer contents field, but bindData passes it the same list.
         */
        private ArrayList<ShaiDanListEntity.SkuContent> contents;

        private LayoutInflater mInflater;

        public ImageAdapter(Context context) {
            this.mInflater = LayoutInflater.from(context);
        }

        public void setContents(ArrayList<ShaiDanListEntity.SkuContent> contents) {
            this.contents = contents;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null list gives zero pages rather than an exception.
            return (contents == null) ? 0 : contents.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ShaiDanListEntity.SkuContent skuContent = contents.get(position);
            View ret;
            // Recommend entries use their own layout, which shows price, title and images. Every
            // other entry shows the first URL of imgList, so its imgList must not be empty.
            if (skuContent.isRealRecommend){
                ret = mInflater.inflate(R.layout.shai_dan_list_vp_item_last,null);
                bindRecommendItem(ret,skuContent);
            }else{
                float ratio = ImageUtils.getImageRatio(skuContent.imgList.get(0));
                ret = mInflater.inflate(R.layout.shai_dian_image_browser_item, null);
                SimpleDraweeView image = (SimpleDraweeView) ret.findViewById(R.id.vp_image);
                // Width is fixed to the screen and height is width divided by ratio. For example,
                // a ratio of 0.75 on a 1080 px screen gives a height of 1440 px. A ratio of zero
                // or less falls back to a square.
                if (ratio > 0) {
                    ViewGroup.LayoutParams params = image.getLayoutParams();
                    params.width = DPIUtil.getWidth();
                    params.height = (int) (params.width / ratio);
                    image.setLayoutParams(params);
                } else {
                    ViewGroup.LayoutParams params = image.getLayoutParams();
                    params.width = DPIUtil.getWidth();
                    params.height = DPIUtil.getWidth();
                    image.setLayoutParams(params);
                }
                JDImageUtils.displayImage(skuContent.imgList.get(0),image);
            }
            container.addView(ret);
            // A tap anywhere on a page closes the whole popup.
            ret.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hide();
                }
            });
            return ret;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Works because instantiateItem returns the page view itself as its key object.
            container.removeView((View) object);
        }

        private void bindRecommendItem(View ret, ShaiDanListEntity.SkuContent skuContent){
            SimpleDraweeView image = (SimpleDraweeView) ret.findViewById(R.id.vp_image);
            SimpleDraweeView smallImage = (SimpleDraweeView) ret.findViewById(R.id.sku_image);
            TextView des = (TextView) ret.findViewById(R.id.sku_des);
            TextView price = (TextView) ret.findViewById(R.id.sku_price);
            price.setText(skuContent.price);
            des.setText(skuContent.title);
            // The large and small images both load the same getImageUrl.
            JDImageUtils.displayImage(skuContent.getImageUrl(),image);
            JDImageUtils.displayImage(skuContent.getImageUrl(),smallImage);
        }
    }
}
