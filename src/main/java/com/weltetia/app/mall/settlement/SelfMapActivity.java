/*
 * Shows the pick-up sites of a self-pick shipment on a Tencent map and lets the user choose one
 * from a marker's info window. onCreate reads a NewShipmentInfo from the launching intent, centres
 * the map on the current site's coordinates, registers the map listeners and starts a
 * PickSiteLoader thread that reports back through loadListener. The static helpers take the
 * activity as an argument and wrap positions into task objects (markers, camera moves, span zooms,
 * info windows) that are passed to post rather than applied directly. MarkerInfoAdapter builds
 * each marker's info window once, caches it, and fills it from shipmentInfo's self-pick details.
 * setSelectedPickDetails hands a chosen site back to the caller under result code 1000.
 */
package com.weltetia.app.mall.settlement;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.entity.NewShipmentInfo;
import com.weltetia.common.entity.PickSite;
import com.weltetia.common.entity.PickSitesCoordinate;
import com.weltetia.common.entity.SelfPickDetails;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.tencent.mapsdk.raster.model.BitmapDescriptorFactory;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.Marker;
import com.tencent.mapsdk.raster.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.map.MapView;
import com.tencent.tencentmap.mapsdk.map.TencentMap;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelfMapActivity extends MyActivity implements TencentMap.b_2, TencentMap.g_2
{
  static final String TAG = SelfMapActivity.class.getSimpleName();
  private MapView mapView;
  MarkerInfoAdapter infoWindowAdapter;
  TencentMap tencentMap;
  Marker selfPickMarker;
  Marker selectedMarker;
  LatLng selfPickLatLng;
  private TextView titleView,titleTightView;
  PickSiteLoader pickSiteLoader;
  /**
   * Emptied at the start of onCreate, so each new activity instance starts with no cached
   * coordinates.
   */
  Map<String, PickSitesCoordinate> pickSiteCoordinates = new HashMap();
  Handler handler = new MapHandler(this);
  /**
   * Replaced in onCreate by the "new_shipment_info" extra, which makes it null when the intent
   * lacks that extra.
   */
  NewShipmentInfo shipmentInfo = new NewShipmentInfo();
  /**
   * Starts false and, in this class, is only ever set to true, by setPickSitesLoaded.
   */
  boolean hasLoadedPickSites = false;
  /**
   * Attached to the loader thread in onCreate before the thread starts.
   */
  PickSiteLoader.LoadListener loadListener = new SelfMapLoadListener(this);

  /**
   * Stores the details in the result data under SelfPickDetails' simple class name and sets result
   * code 1000. SelfPickShipmentListActivity waits for that code before forwarding the data to its
   * own caller. Null details leave the result unchanged.
   */
  static void setSelectedPickDetails(SelfMapActivity activity, SelfPickDetails details)
  {
    if (details != null) {
      activity.getJDData().putExtra(SelfPickDetails.class.getSimpleName(), details);
      activity.setJDResult(1000);
    }
  }

  // Unless both points already lie within 0.02 of each other, pads each one outward by 0.02 and shows the span between them.
  static void zoomToSpan(SelfMapActivity activity, LatLng first, LatLng second)
  {
    if (first != null && second != null && !first.equals(second)) {
      double firstA = first.a();
      double secondA = second.a();
      double firstB = first.b();
      double secondB = second.b();
      // Example: first (39.90, 116.40) and second (39.95, 116.45) differ by 0.05 in both a() and
      // b(), so padding runs. First becomes (39.88, 116.38) and second becomes (39.97, 116.47).
      // Points only 0.01 apart in both values post no zoom at all.
      if (!(Math.abs(firstA - secondA) < 0.02) || !(Math.abs(firstB - secondB) < 0.02)) {
        double secondLat;
        double firstLat;
        // Whichever point holds the larger a() value is pushed up and the other pushed down. The
        // b() values below follow the same rule, so the two corners always enclose both inputs.
        if (firstA > secondA) {
          secondLat = secondA - 0.02;
          firstLat = 0.02 + firstA;
        } else {
          secondLat = 0.02 + secondA;
          firstLat = firstA - 0.02;
        }
        double firstLng;
        double secondLng;
        if (firstB > secondB) {
          firstLng = firstB + 0.02;
          secondLng = secondB - 0.02;
        } else {
          firstLng = firstB - 0.02;
          secondLng = 0.02 + secondB;
        }
        LatLng firstCorner = new LatLng(firstLat, firstLng);
        LatLng secondCorner = new LatLng(secondLat, secondLng);
        activity.post(new ZoomToSpanTask(activity, firstCorner, secondCorner));
      }
    }
  }

  /**
   * Each non-null entry becomes one marker with the self-pick icon, posted as an AddMarkerTask
   * that carries both the options and the source coordinate. Entries are cast to
   * PickSitesCoordinate, and an empty list adds nothing.
   */
  static void addPickSiteMarkers(SelfMapActivity activity, List list)
  {
    if (list.size() > 0) {
      for (int i = 0; i < list.size(); i++) {
        PickSitesCoordinate coordinate = (PickSitesCoordinate) list.get(i);
        if (coordinate != null && coordinate != null) {
          LatLng latLng = new LatLng(coordinate.getLaty(), coordinate.getLngx());
          MarkerOptions options = new MarkerOptions();
          options.position(latLng).icon(BitmapDescriptorFactory.fromResource(R.drawable.self_pick_map_icon));
          activity.post(new AddMarkerTask(activity, options, coordinate));
        }
      }
    }
  }

  /**
   * Marks the pick sites as loaded and returns true.
   */
  static boolean setPickSitesLoaded(SelfMapActivity activity, boolean loaded)
  {
    activity.hasLoadedPickSites = true;
    return true;
  }

  /**
   * Walks the coordinate list of info and returns the position of the first entry whose id equals
   * the pick id in the activity's own shipmentInfo. Returns null when info, its list, or a
   * matching entry is missing.
   */
  static LatLng findSelectedSiteLatLng(SelfMapActivity activity, NewShipmentInfo info)
  {
    if (info != null) {
      List<PickSitesCoordinate> pickSitesCoordinateList = info.getPickSitesCoordinateList();
      if (pickSitesCoordinateList != null) {
        int size = pickSitesCoordinateList.size();
        for (int i = 0; i < size; i++) {
          PickSitesCoordinate coordinate = pickSitesCoordinateList.get(i);
          if (coordinate != null && coordinate.getId() == activity.shipmentInfo.getSelfPickShipment().getPickId()) {
            return new LatLng(coordinate.getLaty(), coordinate.getLngx());
          }
        }
      }
    }
    return null;
  }

  /**
   * A null position posts nothing.
   */
  static void postShowSelectedSite(SelfMapActivity activity, LatLng latLng)
  {
    if (latLng != null) {
      activity.post(new ShowSelectedSiteTask(activity, latLng));
    }
  }

  /**
   * Unlike the neighbouring helpers, this one posts even when latLng is null.
   */
  static void postMoveCamera(SelfMapActivity activity, LatLng latLng)
  {
    activity.post(new MoveCameraTask(activity, latLng));
  }

  /**
   * A null position posts nothing.
   */
  static void postShowSiteInfo(SelfMapActivity activity, LatLng latLng)
  {
    if (latLng != null) {
      activity.post(new ShowSiteInfoTask(activity, latLng));
    }
  }

  /**
   * A missing shipmentInfo or an empty number shows the toast instead of calling. ACTION_CALL
   * places the call directly rather than opening the dialer.
   */
  static void callPickSitePhone(SelfMapActivity activity)
  {
    String phone = "";
    if (activity.shipmentInfo != null) {
      phone = activity.shipmentInfo.getmSelfPickDetails().getpPhone();
    }
    if (TextUtils.isEmpty(phone)) {
      Toast.makeText(activity.getApplicationContext(), "没有电话号码", Toast.LENGTH_SHORT).show();
    } else {
      activity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
    }
  }

  /**
   * Uses the coordinates parsed from the self-pick shipment and does nothing when either one is
   * blank.
   */
  static void recenterOnSelfPick(SelfMapActivity activity)
  {
    LatLng latLng = activity.getSelfPickLatLng();
    if (latLng != null) {
      activity.post(new RecenterTask(activity, latLng));
    }
  }

  @Override
  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setContentView(R.layout.self_map_layout);
    this.mapView = ((MapView)findViewById(R.id.map));
    this.pickSiteCoordinates.clear();
    this.titleView = ((TextView)findViewById(R.id.titleText));
    this.titleTightView = ((TextView)findViewById(R.id.common_title_tight_textView));
    this.titleView.setText(getString(R.string.fill_order_self_map_title));
    setTitleBack((ImageView)findViewById(R.id.title_back));
    Intent localIntent = getIntent();
    // If the extra is absent, getSerializableExtra yields null and shipmentInfo becomes null.
    if (localIntent != null)
      this.shipmentInfo = ((NewShipmentInfo)localIntent.getSerializableExtra("new_shipment_info"));
    // The MapView receives the saved state before its map object is fetched on the next line.
    this.mapView.a(paramBundle);
    this.tencentMap = mapView.f();
    // The first centre comes from the self-pick shipment's own coordinates, before any pick sites
    // have loaded.
    LatLng localLatLng = getSelfPickLatLng();
    if (localLatLng != null)
      post(new InitCenterTask(this, localLatLng));
    this.tencentMap.a(new MapLoadedListener(this));
    this.tencentMap.a(new MapClickListener(this));
    if (this.shipmentInfo != null)
    {
      // Seeds the pick-site id from the current pick id before the loader is built from this same
      // shipmentInfo.
      this.shipmentInfo.setPickSiteId(this.shipmentInfo.getSelfPickShipment().getPickId());
      try {
        this.pickSiteLoader = new PickSiteLoader(getHttpGroupWithNPSGroup(), this.shipmentInfo);
      }
      catch (Exception localException) {
        // ignored
      }
      // The modify type, the request type and the listener are all set before start(), so the
      // thread has them from its first step.
      this.shipmentInfo.setModifyType(1);
      PickSiteLoader loader = this.pickSiteLoader;
      PickSiteLoader.LoadListener listener = this.loadListener;
      // LoadThread is an inner class, so it has to be created through the loader instance.
      PickSiteLoader.LoadThread loadThread = loader.new LoadThread();
      loadThread.requestType = 1;
      loadThread.setLoadListener(listener);
      loadThread.start();
    }
  }

  /**
   * True only when the details' site id is not disabled and equals the shipment's pick id written
   * as a decimal string. For example, pick id 42 matches site id "42" but not "042". Any exception
   * thrown along the call chain yields false.
   */
  private boolean isSelfPickSelected()
  {
    boolean bool = false;
    try {
      if ((!isDisabledPickSite(this.shipmentInfo.getmSelfPickDetails().getPickSiteId()))
              && (TextUtils.equals("" + this.shipmentInfo.getSelfPickShipment().getPickId(), this.shipmentInfo.getmSelfPickDetails().getPickSiteId())))
        bool = true;
      return bool;
    } catch (Exception localException) {
      // ignored
    }
    return bool;
  }

  /**
   * Linear scan of the shipment's disabled list that compares each site id, as a string, with
   * paramString. Empty or null input is never treated as disabled, and the first match ends the
   * loop.
   */
  final boolean isDisabledPickSite(String paramString)
  {
    boolean bool = false;
    int i = 0;
    if (TextUtils.isEmpty(paramString))
      return bool;
    int j = this.shipmentInfo.getSelfPickShipment().getDisablePickSiteList().size();
    if (j > 0)
      for (;;) {
        if (i >= j)
          break;
        PickSite localPickSite = (PickSite)this.shipmentInfo.getSelfPickShipment().getDisablePickSiteList().get(i);
        if ((localPickSite != null) && (TextUtils.equals("" + localPickSite.getSiteId(), paramString)))
        {
          bool = true;
          break;
        }
        i++;
      }
    return bool;
  }

  /**
   * Parses both strings with CommonUtil.string2Double. Returns null unless both are non-empty.
   */
  final LatLng getSelfPickLatLng()
  {
    LatLng localLatLng = null;
    String latitude = this.shipmentInfo.getSelfPickShipment().getLatitude();
    String longitude = this.shipmentInfo.getSelfPickShipment().getLongitude();
    if ((!TextUtils.isEmpty(latitude)) && (!TextUtils.isEmpty(longitude)))
      localLatLng = new LatLng(CommonUtil.string2Double(latitude), CommonUtil.string2Double(longitude));
    return localLatLng;
  }

  /**
   * Supplies info-window views only for markers registered through putMarkerInfo, keyed by the
   * Marker object itself.
   */
  final class MarkerInfoAdapter
    implements TencentMap.a_2
  {
    private HashMap<Marker, SelfMapActivity.MarkerInfoAdapter.MarkerInfo> markerInfos = new HashMap();

    public MarkerInfoAdapter() {
    }

    /**
     * Each registration gets state 1, the only state for which a view is produced. Re-registering
     * a marker replaces its entry and drops any view already cached for it.
     */
    public final void putMarkerInfo(Marker paramMarker, int paramInt) {
      SelfMapActivity.MarkerInfoAdapter.MarkerInfo localMarkerInfo = new SelfMapActivity.MarkerInfoAdapter.MarkerInfo();
      localMarkerInfo.state = 1;
      this.markerInfos.put(paramMarker, localMarkerInfo);
    }

    public final void clearMarkerInfos() {
      this.markerInfos.clear();
    }

    /**
     * Returns null for an unregistered marker or a state other than 1. The window is built once
     * per MarkerInfo and cached in view, so later calls reuse it together with the listeners
     * attached at build time.
     */
    @Override
    public final View a(Marker paramMarker)
    {
      View localView = null;
      SelfMapActivity.MarkerInfoAdapter.MarkerInfo localMarkerInfo = (SelfMapActivity.MarkerInfoAdapter.MarkerInfo)this.markerInfos.get(paramMarker);
      if (localMarkerInfo == null) {
        return localView;
      }
      if (localMarkerInfo.state == 1) {
        if (localMarkerInfo.view == null)
        {
          localMarkerInfo.tag = new SelfMapActivity.MarkerInfoAdapter.InfoWindowViews();
          InfoWindowViews localInfoWindowViews = (InfoWindowViews)localMarkerInfo.tag;
          localInfoWindowViews.rootLayout.setBackgroundResource(R.drawable.logistics_packet_popup_bg);
          ((InfoWindowViews)localMarkerInfo.tag).phoneIcon.setOnClickListener(new PhoneCallClickListener(this));
          ((InfoWindowViews)localMarkerInfo.tag).checkBox.setOnCheckedChangeListener(new SelectCheckedListener(this, localMarkerInfo));
          localMarkerInfo.view = ((InfoWindowViews)localMarkerInfo.tag).rootLayout;
        }
        localView = localMarkerInfo.view;
      }
      return localView;
    }

    /**
     * state decides whether a window is shown, view caches the built window, and tag holds its
     * InfoWindowViews.
     */
    final class MarkerInfo
    {
      int state;
      View view;
      Object tag;

      MarkerInfo()
      {
      }
    }

    /**
     * Builds the window in code: a horizontal root holding, in this order, the check box, a
     * vertical column (a name-and-date row above the address), a line image and a phone icon. Its
     * contents come from shipmentInfo's self-pick details.
     */
    final class InfoWindowViews
    {
      LinearLayout rootLayout;
      LinearLayout rowLayout;
      LinearLayout columnLayout;
      TextView nameView;
      TextView dateView;
      TextView addressView;
      CheckBox checkBox;
      ImageView phoneIcon;
      ImageView lineIcon;

      public InfoWindowViews() {

        // Pixel dimensions are read once here and reused for several margins below.
        int topPaddingTop = getResources().getDimensionPixelSize(R.dimen.self_margin_top);
        int addressTop = getResources().getDimensionPixelSize(R.dimen.self_address_margin_top);
        int TextPadding = getResources().getDimensionPixelSize(R.dimen.self_phone_margin_left);

        this.rootLayout = new LinearLayout(SelfMapActivity.this);
        this.rootLayout.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
        this.rootLayout.setOrientation(LinearLayout.HORIZONTAL);
        this.rootLayout.setGravity(17);

        this.rowLayout = new LinearLayout(SelfMapActivity.this);
        applyMargins(this.rowLayout, 0, 0, 0, 0);
        this.rowLayout.setOrientation(0);
        this.rowLayout.setGravity(Gravity.LEFT);
        this.nameView = new TextView(SelfMapActivity.this);
        applyMargins(this.nameView, 0, 0, 0, 0);
        // The pixel dimension is converted with DPIUtil.px2sp and then applied in sp units, so the
        // text size follows the dimension resource.
        this.nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, DPIUtil.px2sp(SelfMapActivity.this, getResources().getDimensionPixelSize(R.dimen.self_text_size_28)));
        this.nameView.setTextColor(getResources().getColor(R.color.fill_order_delivery_dark));
        this.dateView = new TextView(SelfMapActivity.this);
        applyMargins(this.dateView, 0, 0, TextPadding, 0);
        this.dateView.setTextSize(TypedValue.COMPLEX_UNIT_SP, DPIUtil.px2sp(SelfMapActivity.this, getResources().getDimensionPixelSize(R.dimen.self_text_size_22)));
        this.dateView.setTextColor(getResources().getColor(R.color.fill_order_delivery_light));
        this.rowLayout.addView(this.nameView);
        this.rowLayout.addView(this.dateView);

        this.addressView = new TextView(SelfMapActivity.this);
        applyMargins(this.addressView, 0, addressTop, 0, 0);
        this.addressView.setTextSize(TypedValue.COMPLEX_UNIT_SP, DPIUtil.px2sp(SelfMapActivity.this, getResources().getDimensionPixelSize(R.dimen.self_text_size_22)));
        this.addressView.setTextColor(getResources().getColor(R.color.fill_order_delivery_light));
        this.addressView.setMaxLines(10);
        // The address is capped at 60% of DPIUtil.getWidth(), so a width of 1080 gives 648 px, and
        // up to ten lines wrap within it.
        int maxWidth = (int) (DPIUtil.getWidth() * 0.6);
        this.addressView.setMaxWidth(maxWidth);


        LinearLayout.LayoutParams marginParams = new LinearLayout.LayoutParams(-2, -2);

        this.columnLayout = new LinearLayout(SelfMapActivity.this);
        marginParams.setMargins(0, topPaddingTop, 0, topPaddingTop);
        this.columnLayout.setLayoutParams(marginParams);
        this.columnLayout.setOrientation(LinearLayout.VERTICAL);
        this.columnLayout.setGravity(Gravity.LEFT);
        this.columnLayout.addView(this.rowLayout);
        this.columnLayout.addView(this.addressView);

        this.checkBox = new CheckBox(SelfMapActivity.this);
        int dimenPixelSize = getResources().getDimensionPixelSize(R.dimen.self_address_select_icon);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dimenPixelSize, dimenPixelSize);
        lp.setMargins(TextPadding, 0, TextPadding, 0);
        this.checkBox.setLayoutParams(lp);

        this.phoneIcon = new ImageView(SelfMapActivity.this);
        applyMargins(this.phoneIcon, 0, 0, TextPadding, 0);

        this.lineIcon = new ImageView(SelfMapActivity.this);
        LinearLayout.LayoutParams marginParams2 = new LinearLayout.LayoutParams(-2, -1);
        marginParams2.setMargins(TextPadding, topPaddingTop, TextPadding, topPaddingTop);
        this.lineIcon.setLayoutParams(marginParams2);

        this.checkBox.setButtonDrawable(R.drawable.button_i);
        this.phoneIcon.setImageResource(R.drawable.logistics_bar_phone);
        this.lineIcon.setImageResource(R.drawable.self_pick_line);

        this.rootLayout.addView(this.checkBox);
        this.rootLayout.addView(this.columnLayout);
        this.rootLayout.addView(this.lineIcon);
        this.rootLayout.addView(this.phoneIcon);

        // The check box carries the details object as its tag and starts checked only when
        // isSelfPickSelected holds.
        if (SelfMapActivity.this.shipmentInfo != null)
        {
          this.checkBox.setTag(SelfMapActivity.this.shipmentInfo.getmSelfPickDetails());
          this.checkBox.setChecked(SelfMapActivity.this.isSelfPickSelected());

          String name = SelfMapActivity.this.shipmentInfo.getmSelfPickDetails().getpName();
          setTextLater(this.addressView, SelfMapActivity.this.shipmentInfo.getmSelfPickDetails().getpLocation());
          if (!TextUtils.isEmpty(SelfMapActivity.this.shipmentInfo.getmSelfPickDetails().getpDate())) {
            setTextLater(this.dateView, SelfMapActivity.this.getResources().getString(R.string.self_pick_data_hint, new Object[] { SelfMapActivity.this.shipmentInfo.getmSelfPickDetails().getpDate() }));
          }
          // A disabled site is shown in the greyed colour with its name prefixed by "[已满]".
          // Otherwise the name is shown unchanged.
          if (SelfMapActivity.this.isDisabledPickSite(SelfMapActivity.this.shipmentInfo.getmSelfPickDetails().getPickSiteId())) {
            this.dateView.setTextColor(SelfMapActivity.this.getResources().getColor(R.color.cart_login_empty_state));
            this.nameView.setTextColor(SelfMapActivity.this.getResources().getColor(R.color.cart_login_empty_state));
            this.addressView.setTextColor(SelfMapActivity.this.getResources().getColor(R.color.cart_login_empty_state));
            if (!TextUtils.isEmpty(name)) {
              setTextLater(this.nameView, "[已满]" + name);
            }
          } else {
            setTextLater(this.nameView, name);
          }
          // Names longer than 8 characters switch to the smaller 24 dimension: a 9-character name
          // is shrunk, an 8-character one is not.
          if ((!TextUtils.isEmpty(name)) && (name.length() > 8)) {
            this.nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, DPIUtil.px2sp(SelfMapActivity.this, SelfMapActivity.this.getResources().getDimensionPixelSize(R.dimen.self_text_size_24)));
          }
        }
      }
      /**
       * Gives the view wrap-content params with weight 1 and sets the given top and right margins.
       */
      private void applyMargins(View paramView, int leftPadding, int topPadding, int rightPadding, int bottomPadding)
      {
        if (paramView == null)
          return;
        LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(-2, -2);
        localLayoutParams.weight = 1.0F;
        localLayoutParams.setMargins(0, topPadding, rightPadding, 0);
        paramView.setLayoutParams(localLayoutParams);
      }
      /**
       * The text is set through the activity's post as a SetTextTask, and a null view is skipped.
       */
      private void setTextLater(View paramView, String paramString)
      {
        if (paramView == null)
          return;
        post(new SetTextTask(this, paramView, paramString));
      }
    }
  }
}
