package com.weltetia.common.phonecharge.phone;

import android.view.View;
import android.widget.TextView;

// Forwards a click on the whole item to its price view
final class ForwardClickListener
  implements View.OnClickListener
{
  final FlowProductAdapter adapter;
  final TextView textView;

  ForwardClickListener(FlowProductAdapter flowProductAdapter, TextView paramTextView)
  {
    this.adapter = flowProductAdapter;
    this.textView = paramTextView;
  }

  @Override
  public final void onClick(View view)
  {
    this.textView.performClick();
  }
}
