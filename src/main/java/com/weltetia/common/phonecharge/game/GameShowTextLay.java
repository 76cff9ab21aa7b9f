/*
 * A RelativeLayout subclass whose single, protected constructor hands a null Context to
 * RelativeLayout.
 */
package com.weltetia.common.phonecharge.game;

import android.widget.RelativeLayout;

public class GameShowTextLay extends RelativeLayout
{
  protected GameShowTextLay()
  {
    super(null);
  }
}
