/*
 * Shows the result screen after a price report is submitted. It reads the product id and an
 * optional failure reason from the intent extras, displays the reason text, and wires the back
 * button to a close listener.
 */
package com.weltetia.app.mall.product;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;

public class PriceReportSuccessActivity extends MyActivity {

  private TextView reasonView;
  private Button backButton;
  private Long productId;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.price_report_success);
    ((TextView) findViewById(R.id.titleText)).setText(R.string.price_report_submit_suceess);
    setTitleBack((ImageView) findViewById(R.id.title_back));
    reasonView = (TextView) findViewById(R.id.price_report_success_view);
    backButton = (Button) findViewById(R.id.price_report_back_product);
    Bundle bundle = getIntent().getExtras();
    // Bundle.getLong returns 0 when the "id" extra is absent.
    productId = bundle.getLong("id");
    String reason = bundle.getString("failedReason");
    // A missing or empty reason is normalised to "", so the view is always cleared rather than
    // given null.
    if (TextUtils.isEmpty(reason)) {
      reason = "";
    }
    reasonView.setText(reason);
    backButton.setOnClickListener(new PriceReportSuccessCloseListener(this));
  }

}
