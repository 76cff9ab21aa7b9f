/*
 * Shows a one-line status row for a vote activity. For a finished vote it shows a fixed message;
 * while voting is open it shows a label followed by the user's remaining vote count. initView
 * builds two white 18 dp text views side by side in a horizontal LinearLayout centred in the
 * frame, with the count hidden, and it must run before bindVoteItem. bindVoteItem chooses the text
 * from voteActivity.activityStatus and config flags, applies config colours and fixes the row
 * height at 40 dp.
 */
package com.weltetia.common.babel.view.view.vote;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.model.entity.BabelExtendEntity;
import com.weltetia.common.babel.model.entity.vote.VoteItemEntity;
import com.weltetia.common.babel.presenter.contract.FloorView;

public class BabelVoteStateTextView extends FrameLayout implements FloorView {

  private TextView stateText;
  private TextView chanceText;

  public BabelVoteStateTextView(@NonNull Context context) {
    super(context);
  }

  @Override public void update(@NonNull BabelExtendEntity entity) {
    bindVoteItem((VoteItemEntity) entity);
  }

  @Override
  public void initView(String s) {
    stateText = new TextView(getContext());
    // params is shared by both text views, while params1 centres the whole row inside the frame.
    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
    stateText.setTextColor(Color.parseColor("#ffffff"));
    stateText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);

    LinearLayout layout = new LinearLayout(getContext());
    layout.setOrientation(LinearLayout.HORIZONTAL);
    FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
    params1.gravity = Gravity.CENTER;

    layout.addView(stateText,params);

    chanceText = new TextView(getContext());
    chanceText.setTextColor(Color.parseColor("#ffffff"));
    chanceText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
    layout.addView(chanceText,params);

    // The count stays hidden until a bind reaches the open-vote branch.
    chanceText.setVisibility(GONE);

    addView(layout,params1);




  }

  public void bindVoteItem(@NonNull VoteItemEntity item) {
    setBackgroundColor(Color.TRANSPARENT);
    try {
      if ("1".equals(item.config.sameColor)) {
        setBackgroundColor(Color.parseColor(item.config.backgroundColor));
      }
    } catch (Exception e) {
    }
    // The count view is hidden on every bind and is shown again only in the open-vote branch
    // below.
    String state = "";
    chanceText.setVisibility(GONE);
    // With a null voteActivity or status, neither branch runs and stateText keeps the text it
    // already had.
    if (item.voteActivity != null && item.voteActivity.activityStatus != null){
      // Statuses "1", "2" and "3" each map to their own ended-vote message, e.g. "2" gives the
      // waiting-for-draw text; "0" and any other value skip this block.
      if (String.valueOf(2).equals(item.voteActivity.activityStatus) || String.valueOf(1).equals(item.voteActivity.activityStatus) || String.valueOf(3).equals(item.voteActivity.activityStatus)){
        switch (item.voteActivity.activityStatus) {
          case "1":
            state = "投票已结束";
            break;
          case "2":
            state = "投票结束待开奖";
            break;
          case "3":
            state = "投票结束，开奖中";
            break;
          default:
            state = "投票已结束";
            break;
        }
        stateText.setText(state);
        try {
          // The hint colour applies only when config is present and hintTextColor parses;
          // otherwise the previous colour stays.
          stateText.setTextColor(Color.parseColor(item.config.hintTextColor));
        } catch (Exception e) {}
      }

      //投票中并且展示剩余投票次数时,展示剩余投票次数
      if (String.valueOf(0).equals(item.voteActivity.activityStatus)
          && item.config != null
          && "1".equals(item.config.showVoteChance)
          && item.chanceNumRef != null){
        // E.g. status "0", showVoteChance "1" and chanceNum 3 show the label followed by "3" in
        // chanceNumColor.
        stateText.setText("剩余投票次数: ");
        chanceText.setVisibility(VISIBLE);
        chanceText.setText(String.valueOf(item.chanceNumRef.chanceNum));
        try {
          chanceText.setTextColor(Color.parseColor(item.config.chanceNumColor));
        } catch (Exception e) {}
        try {
          stateText.setTextColor(Color.parseColor(item.config.hintTextColor));
        } catch (Exception e) {}
      }
    }
    // The row is 40 dp tall whatever the status, including when no text was set.
    RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT,DensityUtils.dip2px(40));

    setLayoutParams(params);
  }

}
