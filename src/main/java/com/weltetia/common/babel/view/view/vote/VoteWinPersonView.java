/*
 * Extends the lottery winner view with a centred title above the list and lets the list use a
 * colour given by the caller. The constructor adds the title. showWinners first runs the parent's
 * init, then recolours the title. It then replaces the parent's scroll adapter with a
 * WinPersonAdapter built from the same list and colour, and starts scrolling.
 */
package com.weltetia.common.babel.view.view.vote;

import android.content.Context;
import android.graphics.Color;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.model.entity.GuagualeEntity;
import com.weltetia.common.babel.view.adapter.WinPersonAdapter;
import com.weltetia.common.babel.view.view.BabelAutoScrollLayout;
import com.weltetia.common.babel.view.view.lottery.LotteryWinPersonView;

import java.lang.reflect.Field;
import java.util.List;

public class VoteWinPersonView extends LotteryWinPersonView {
  /**
   * This is kept for the adapter built in showWinners; it is assigned after initTextView, which
   * uses getContext instead.
   */
  private Context context;

  public VoteWinPersonView(Context context) {
    super(context);

    initTextView();

    this.context = context;

  }

  private void initTextView() {
    textView = new TextView(getContext());
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    // The title is centred horizontally, 15 dp below the top.
    params.addRule(RelativeLayout.CENTER_HORIZONTAL);
    params.topMargin = DensityUtils.dip2px(15);
    textView.setText("中奖名单");
    textView.setTextColor(Color.WHITE);
    addView(textView, params);
  }

  private TextView textView;

  public void showWinners(List<GuagualeEntity.WinEntity> winerList, String winerBgUrl, String item, int start, String color) {
    super.init(winerList,winerBgUrl,item,start);


    // A null or unparsable colour leaves the title white or at its earlier colour.
    try {
      textView.setTextColor(Color.parseColor(color));
    } catch (Exception e) {
    }

    // The scroll layout is private in the parent class, so it is reached by reflection
    try {
      // Any failure here, such as a missing field, a wrong type or a null layout, is caught, and
      // the list stays as the parent's init set it up.
      Field field = LotteryWinPersonView.class.getDeclaredField("autoScrollLayout");
      field.setAccessible(true);
      BabelAutoScrollLayout autoScrollLayout = (BabelAutoScrollLayout) field.get(this);
      autoScrollLayout.setAdapter(new WinPersonAdapter(context,winerList,color));
      autoScrollLayout.startFlipping();
    } catch (Exception e) {
    }
  }
}
