/*
 * Shows a shop's name and its QR code image. onCreate reads the shop id, name, QR code URL and an
 * optional source from the intent, sets the layout, then fills the title text and loads the image
 * into the layout's image view.
 */
package com.weltetia.common.sample.jshop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.sample.jshop.ui.JshopTitle;
import com.weltetia.common.sample.jshop.util.ShopUtils;
import com.weltetia.common.utils.JDImageUtils;

/**
 * 店铺二维码界面
 */
public class JshopQrcodeActivity extends MyActivity {
    private String shopName;
    private JshopTitle titleBar;
    private TextView titleText;
    private String qrCodeUrl;
    public SourceEntity sourceEntity;
    private String mShopId;
    private boolean isLoading  = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature has to be requested before any content is set, so this call comes ahead
        // of setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // Extras are read before initView, which needs shopName and qrCodeUrl.
        readIntentExtras();
        setContentView(R.layout.jshop_qrcode_layout);
        initView();
    }

    private void readIntentExtras(){
        Intent intent = getIntent();
        if (intent == null) {
            finish();
        }else {
            // intent携带了source对象，则取出该对象
            SourceEntity intentSourceEntity = (SourceEntity) getIntent().getSerializableExtra("source");
            // Without the extra, sourceEntity keeps whatever value it already had instead of being
            // cleared.
            if (intentSourceEntity != null) {
                this.sourceEntity = intentSourceEntity;
            }
            mShopId = intent.getStringExtra("shopId");
            shopName = intent.getStringExtra("name");
            qrCodeUrl = intent.getStringExtra("qrCode");
        }
    }

    private void initView() {
        titleBar = (JshopTitle)findViewById(R.id.qrcode_title);
        titleText = (TextView)findViewById(R.id.jshop_qrcode_title_text);
        titleText.setText(shopName);
        titleBar.setOnTitleClickListener(new QrcodeTitleListener(this));
        loadQrcodeImage((ImageView)findViewById(R.id.jshop_qrcode_img),qrCodeUrl );
    }

    private void loadQrcodeImage(ImageView ssImgView,String qrCodeUrl) {
        // A layout without the image view skips loading instead of failing.
        if (ssImgView != null) {
            // RGB_565 stores each pixel in two bytes instead of four, halving bitmap memory at the
            // cost of transparency.
            JDDisplayImageOptions ssImgOptions = JDDisplayImageOptions.createSimple().bitmapConfig(Bitmap.Config.RGB_565).setPlaceholder(19);
            JDImageUtils.displayImage(ShopUtils.formatImageUrl(qrCodeUrl), ssImgView, ssImgOptions);
        }
    }
}
