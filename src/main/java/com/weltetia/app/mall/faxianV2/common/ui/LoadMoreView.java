/*
 * Footer for paged lists with two inflated areas: a loading row holding a progress bar and text,
 * and a second message area. setState sets the visibility, clickability and text of each area for
 * the given LoadState. setRetryListener attaches one click listener to both areas.
 */
package com.weltetia.app.mall.faxianV2.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.ui.JDProgressBar;

public class LoadMoreView extends RelativeLayout {

  private LoadState state;

  private LinearLayout loadingLayout;
  private TextView loadingText;
  private JDProgressBar loadingProgressBar;
  private LinearLayout jdDogLayout;
  private TextView jdDogText;

  public LoadMoreView(Context context) {
    this(context, null);
  }

  public LoadMoreView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public LoadMoreView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    // Inflated with attachToRoot true, so the child ids below resolve through findViewById on this
    // view.
    LayoutInflater.from(context)
        .inflate(R.layout.load_more_view, this, true);
    loadingLayout = (LinearLayout)findViewById(R.id.loading_layout);
    loadingProgressBar = (JDProgressBar)findViewById(R.id.loading_pb);
    loadingText = (TextView)findViewById(R.id.loading_tv);

    jdDogLayout = (LinearLayout)findViewById(R.id.jddog_layout);
    jdDogText = (TextView)findViewById(R.id.jddog_text);
  }

  public final void setState(LoadState state) {
    this.state = state;
    // A null state throws NullPointerException at the switch, after the field has already been
    // assigned.
    switch (state) {
      // LOADING shows spinner and text with the row unclickable, so taps do not reach the retry
      // listener during a load.
      case LOADING:
        loadingLayout.setVisibility(View.VISIBLE);
        jdDogLayout.setVisibility(View.GONE);
        loadingProgressBar.setVisibility(View.VISIBLE);
        loadingLayout.setClickable(false);
        loadingText.setText("加载中");
        break;
      // INIT hides both areas and makes both unclickable.
      case INIT:
        loadingLayout.setVisibility(View.GONE);
        loadingLayout.setClickable(false);
        jdDogLayout.setVisibility(View.GONE);
        jdDogLayout.setClickable(false);
        break;
      // NET_ERROR keeps the loading row but hides the spinner and makes the row clickable, so a
      // tap reaches the retry listener.
      case NET_ERROR:
        loadingLayout.setVisibility(View.VISIBLE);
        jdDogLayout.setVisibility(View.GONE);
        loadingProgressBar.setVisibility(View.GONE);
        loadingLayout.setClickable(true);
        loadingText.setText("网络错误，点击重新加载");
        break;
      // DATA_ERROR swaps to the message area and makes it tappable for a retry.
      case DATA_ERROR:
        loadingLayout.setVisibility(View.GONE);
        jdDogLayout.setVisibility(View.VISIBLE);
        jdDogLayout.setClickable(true);
        jdDogText.setText("列表出错，刷新试试？");
        break;
      // DATA_EMPTY and NOMORE both show a final message with neither area clickable; they differ
      // in which area carries the text.
      case DATA_EMPTY:
        loadingLayout.setVisibility(View.GONE);
        jdDogLayout.setVisibility(View.VISIBLE);
        loadingProgressBar.setVisibility(View.GONE);
        loadingLayout.setClickable(false);
        jdDogLayout.setClickable(false);
        jdDogText.setText("暂无新内容可看！去别地方逛逛");
        break;
      case NOMORE:
        loadingLayout.setVisibility(View.VISIBLE);
        jdDogLayout.setVisibility(View.GONE);
        loadingProgressBar.setVisibility(View.GONE);
        loadingLayout.setClickable(false);
        jdDogLayout.setClickable(false);
        loadingText.setText("没有更多内容啦！等等再来逛逛");
        break;
      default:
        break;
    }
  }

  /**
   * In Android, setting a click listener also marks the view clickable, so calling this after
   * setState turns taps back on for areas that setState made unclickable.
   */
  public final void setRetryListener(OnClickListener click) {
    loadingLayout.setOnClickListener(click);
    jdDogLayout.setOnClickListener(click);
  }
}
