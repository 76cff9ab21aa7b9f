/*
 * Shows the product detail info page for a ProductDetailEntity passed in the intent extra
 * "product". The page comes from a FlipPageAdapter, and a buy button is configured by
 * ProductHelper. When plugins are enabled, each resume tries to open a size plugin's floating
 * button and each pause closes it. Any plugin error is ignored.
 */
package com.weltetia.app.mall.product;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.plug.framework.PlugManager;
import com.weltetia.app.mall.plug.framework.open.items.mySize.IPlugMySize1;
import com.weltetia.app.mall.product.detail.FlipPageAdapter;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.app.mall.utils.ProductHelper;
import com.weltetia.common.entity.ProductDetailEntity;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.utils.CommonUtil;
import com.weltetia.common.utils.ViewInflater;

public class ProductDetailInfoActivity extends MyActivity
{
  private View topBar;
  private Button buyButton;
  private RelativeLayout container;
  private ProductDetailEntity productEntity;
  FlipPageAdapter adapter;

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(2130903753);
    this.container = ((RelativeLayout)findViewById(2131431370));
    this.topBar = findViewById(2131428830);
    // 0 is View.VISIBLE.
    this.topBar.setVisibility(0);

    this.topBar.setOnClickListener(new TopBarClickListener(this));
    Bundle bundle = getIntent().getExtras();
    // The launching intent must carry extras containing this key.
    this.productEntity = ((ProductDetailEntity)bundle.get("product"));
    this.adapter = new FlipPageAdapter(this, ViewInflater.inflate(2130903754, null), this.productEntity);
    this.adapter.setPage(0);
    this.container.addView(this.adapter.getView());

    ((TextView)findViewById(2131427449)).setText(getString(2131560351));
    setTitleBack((ImageView)findViewById(2131427447));

    this.buyButton = ((Button)findViewById(2131428105));
    this.buyButton.setText(getString(2131560214));
    ProductHelper.setupBuyButton(this, this.buyButton, this.productEntity, getHttpGroupaAsynPool(), null, null);
  }

  @Override
  protected void onResume()
  {
    // The adapter is refreshed on every resume, not only on creation.
    this.adapter.refresh();

    // Clickability is restored on every resume, so the button works again after returning to this
    // screen.
    this.buyButton.setClickable(true);
    if (CommonUtil.getPlugOn()) {
      try {
        IPlugMySize1 plug = (IPlugMySize1)PlugManager.getInstance().getInstallePlugInstance(this, "com.jd.plug.mysizeplug", IPlugMySize1.class);

        int chicun = this.productEntity.supportSizeType;

        // The floating button opens only for size types 1 or 2 and only while a user is logged in.
        if ((plug != null) && ((chicun == 1) || (chicun == 2)) && 
          (LoginUserBase.hasLogin())) {
          plug.openSuspendedButton(this, chicun);
        }

      }
      catch (Exception e)
      {
      }
    }
    // The superclass resume runs after the plugin attempt.
    super.onResume();
  }

  @Override
  protected void onPause()
  {
    super.onPause();
    // The plugin is closed on every pause whenever plugins are on, even if no button was opened.
    if (CommonUtil.getPlugOn())
      try {
        IPlugMySize1 plug = (IPlugMySize1)PlugManager.getInstance().getInstallePlugInstance(this, "com.jd.plug.mysizeplug", IPlugMySize1.class);

        if (plug != null)
          plug.closeSuspendedButton(this);
      }
      catch (Exception e)
      {
      }
  }
}
