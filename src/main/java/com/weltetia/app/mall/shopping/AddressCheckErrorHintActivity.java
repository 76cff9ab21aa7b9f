/*
 * Shows a message passed in by whoever starts this screen, under the Intent extra "hint_text", in
 * the "tips" text view, and closes the screen when the back button is pressed.
 */
package com.weltetia.app.mall.shopping;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;

public class AddressCheckErrorHintActivity extends MyActivity implements OnClickListener {

  private static final String _CLASS = AddressCheckErrorHintActivity.class
      .getSimpleName();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.act_address_check_success);

    View btnBack = findViewById(R.id.btn_back);
    btnBack.setOnClickListener(this);

    TextView tips = (TextView) findViewById(R.id.tips);
    Intent intent = this.getIntent();
    // If the extra is absent this is null, and the text view then shows empty text.
    String tipsText = intent.getStringExtra("hint_text");
    tips.setText(tipsText);

  }

  @Override
  public void onClick(View view) {

    switch (view.getId()) {

      case R.id.btn_back:
        finish();
        break;

      // Any other view that routes its clicks here also closes the screen, so every click handled
      // here ends it.
      default:
        finish();
        break;
    }
  }
}
