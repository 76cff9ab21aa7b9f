/*
 * Lists the self-pick sites passed in by the caller and offers a map of them. onCreate fills a
 * NewShipmentInfo from the launching intent, binds the sites to a PickSiteAdapter and scrolls to
 * the site matching the shipment's pick id. The title-bar button opens SelfMapActivity under
 * request code 1000. A result code of 1000 is then copied into this activity's own result before
 * it finishes, so a choice made on the map reaches this screen's caller.
 */
package com.weltetia.app.mall.settlement;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.entity.LastOrderInfo;
import com.weltetia.common.entity.NewShipmentInfo;
import com.weltetia.common.entity.PickSite;
import com.weltetia.common.entity.SelfPickShipment;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;

public class SelfPickShipmentListActivity extends MyActivity
{
  private static final String TAG = SelfPickShipmentListActivity.class.getSimpleName();

  private TextView titleView,mapButton;
  private ListView listView;
  private BaseAdapter pickSiteAdapter;
  private ArrayList<PickSite> pickSites = new ArrayList();
  SelfPickShipment selfPickShipment = new SelfPickShipment();
  NewShipmentInfo shipmentInfo = new NewShipmentInfo();

  /**
   * Sends both the selfPickShipment field and shipmentInfo, and SelfMapActivity reads the
   * "new_shipment_info" extra.
   */
  static void startSelfMapActivity(SelfPickShipmentListActivity activity)
  {
    Intent intent = new Intent(activity, SelfMapActivity.class);
    intent.putExtra("shipment_info", activity.selfPickShipment);
    intent.putExtra("new_shipment_info", activity.shipmentInfo);
    activity.startActivityForResultNoException(intent, 1000);
  }

  @Override
  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setContentView(R.layout.fill_order_self_pick_layout);
    this.titleView = ((TextView)findViewById(R.id.titleText));
    this.listView = ((ListView)findViewById(R.id.fill_order_self_pick_list));
    this.mapButton = ((TextView)findViewById(R.id.common_title_tight_textView));
    this.mapButton.setVisibility(View.VISIBLE);
    this.mapButton.setText("地图");
    setTitleBack((ImageView)findViewById(R.id.title_back));
    this.titleView.setVisibility(View.VISIBLE);
    this.titleView.setText(R.string.select_type_self);
    this.mapButton.setOnClickListener(new OpenMapClickListener(this));
    Intent localIntent = getIntent();
    if (localIntent != null) {
      // Replaced by the "selfPick" extra; getSelectedPickSiteIndex handles a null list.
      this.pickSites = ((ArrayList)localIntent.getSerializableExtra("selfPick"));
      LastOrderInfo lastOrderInfo = (LastOrderInfo)localIntent.getSerializableExtra(LastOrderInfo.class.getSimpleName());
      SelfPickShipment selfPickShipment = (SelfPickShipment)localIntent.getSerializableExtra("shipment_info");
      // The pick id of this shipment drives both the adapter's preselection and the scroll
      // position below.
      this.shipmentInfo.setSelfPickShipment(selfPickShipment);
      if (lastOrderInfo != null) {
        this.shipmentInfo.setUserInfo(lastOrderInfo.mUserInfo);
      }
    }
    if(Log.D){
      Log.d(TAG, " setAdapter -->> ");
      Log.d(TAG, " pickSiteList -->> " + this.pickSites);
    }
    this.pickSiteAdapter = new PickSiteAdapter(this, this.pickSites, getHttpGroupWithNPSGroup(), this.shipmentInfo.getSelfPickShipment().getPickId());
    this.listView.setAdapter(this.pickSiteAdapter);
    // Scrolls to the currently picked site, or to the top when no site matches.
    this.listView.setSelection(getSelectedPickSiteIndex());
    onClickEventWithPageId("ShipPaytype_SelfPickList", "Neworder_PayAndShipWay");
    setPageId("NeworderSelfPickAddressList");
  }

  @Override
  protected void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent) {
    if(Log.D) {
        Log.d(TAG, " requestCode=== " + paramInt1);
        Log.d(TAG, " resultCode=== " + paramInt2);
    }
    // Only request code 1000 paired with result code 1000 is forwarded: the data becomes this
    // screen's result and the activity finishes. Other results go straight to super. A null intent
    // skips all of this, including the call to super.
    if (paramIntent != null) {
      switch (paramInt1) {
        case 1000:
          if (paramInt2 != 1000)
            break;
          setJDData(paramIntent);
          setJDResult(1000);
          finish();
      }
      super.onActivityResult(paramInt1, paramInt2, paramIntent);
    }
  }

  /**
   * Returns the index of the first site whose id equals the shipment's pick id, or 0 for a null or
   * empty list or when nothing matches. For example, ids 5, 8 and 12 with pick id 8 give 1, while
   * pick id 9 gives 0.
   */
  private int getSelectedPickSiteIndex()
  {
    int j = 0;
    if ((this.pickSites != null) && (this.pickSites.size() > 0)) {
      int i = this.pickSites.size();
      int k = 0;
      while (j < i) {
        PickSite localPickSite = (PickSite)this.pickSites.get(j);
        if ((localPickSite != null) && (localPickSite.getSiteId() == this.shipmentInfo.getSelfPickShipment().getPickId())) {
            k = j;
            break;
        }
        j++;
      }
      return k;
    }
    return 0;
  }
}
