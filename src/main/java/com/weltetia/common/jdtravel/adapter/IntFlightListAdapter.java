/*
 * Binds international flight offers to list rows, showing the outbound leg and, for round trips,
 * the return leg. Each row shows times, airports, airline or logo, day-change and stop labels, and
 * a price. Two lists are shared with the package runnables: flights is what the rows show, and
 * allFlights is the unfiltered set that filterDirect restores. setFlights and filterDirect post
 * their work to one handler, so the two run in call order on that handler's thread. The sort
 * methods and getView read the current state directly, and the selection methods only mark offers
 * and leave the redraw to the caller.
 */
package com.weltetia.common.jdtravel.adapter;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.jdtravel.flight.FlightDetailData2;
import com.weltetia.common.jdtravel.flight.FlightOffer;
import com.weltetia.common.jdtravel.ui.AlignedTextView;
import com.weltetia.common.jdtravel.util.AirlineLogoUtils;
import com.weltetia.common.jdtravel.util.IntFlightInfoManager;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public final class IntFlightListAdapter extends BaseAdapter {
   private JSONArray jsonCache = new JSONArray();
   /**
    * Rows are read from this list. SetFlightsRunnable replaces it with the caller's own list
    * object, and FilterFlightsRunnable clears and refills it.
    */
   List<FlightOffer> flights = new ArrayList<FlightOffer>();
   /**
    * Holds the unfiltered offers so that turning the direct filter off can restore them. Sorting
    * keeps it in the same order as flights.
    */
   List<FlightOffer> allFlights = new ArrayList<FlightOffer>();
   /**
    * Created on the thread that builds the adapter, so posted runnables run on that thread's
    * looper in the order they were posted.
    */
   private Handler mHandler = new Handler();
   /**
    * filterDirect casts this to IntFlightListActivity, so that is the context type the adapter
    * expects.
    */
   Context mContext;

   public IntFlightListAdapter(Context context) {
      this.mContext = context;
   }

   /**
    * Nothing changes until the handler runs the posted runnable, so getCount still reports the old
    * list right after this call returns.
    */
   final public void setFlights(final List<FlightOffer> someFlights) {
      mHandler.post(new SetFlightsRunnable(this, someFlights));
   }

   public final int getCount() {
      // flights is replaced by reference when new flights are set, so a null list is reported as
      // zero rows.
      return flights == null ? 0 : flights.size();

   }

   public final FlightOffer getFlight(int position) {
      // Has no bounds check, so a position outside the list throws.
      return flights.get(position);
   }

   public final Object getItem(int position) {
      return getFlight(position);
   }

   public final long getItemId(int position) {
      // Every row reports id 0.
      return 0;
   }

   /**
    * Caches the row's child views in the row's tag, so recycled rows skip the findViewById
    * lookups.
    */
   static final class FlightViewHolder {
      TextView tripArrow;
      LinearLayout rootView;

      TextView goDepTime;
      TextView goArrTime;
      TextView goDepCity;
      TextView goArrCity;
      TextView goStopType;
      TextView goOneDayLabel;
      TextView goFlightName;
      TextView goFlightPrice;
      TextView goFlightTax;
      ImageView goLabel;
      SimpleDraweeView goCompanyLogo;
      TextView goDuration;

      LinearLayout returnLayout;
      LinearLayout goLayout;
      TextView returnDepTime;
      TextView returnArrTime;
      TextView returnDepCity;
      TextView returnArrCity;
      TextView returnStopType;
      TextView returnOneDayLabel;
      TextView returnFlightName;
      SimpleDraweeView returnCompanyLogo;
      TextView returnDuration;
      TextView tripArrowReturn;
   }

   @Override
   public final View getView(int position, View convertView, ViewGroup parent) {
      // This holder is only filled in when a new row is inflated. A recycled row swaps it for the
      // one stored in its tag.
      FlightViewHolder viewHolder = new FlightViewHolder();

      FlightOffer flight = getFlight(position);
      FlightOffer.FlightOption goFlight;
      FlightOffer.FlightOption returnFlight;

      if (convertView == null) {
         convertView = LinearLayout.inflate(mContext, R.layout.flight_list_item_layout_int, null);

         viewHolder.rootView = (LinearLayout) convertView.findViewById(R.id.root_view);
         viewHolder.tripArrow = (TextView) convertView.findViewById(R.id.trip_arrow);
         viewHolder.tripArrowReturn = (TextView) convertView.findViewById(R.id.trip_arrow_return);

         viewHolder.goLayout = (LinearLayout) convertView.findViewById(R.id.int_flight_go_layout);
         viewHolder.returnLayout = (LinearLayout) convertView.findViewById(R.id.int_flight_return_layout);

         viewHolder.goDepTime = (TextView) convertView.findViewById(R.id.int_flight_go_dep_time);
         viewHolder.goArrTime = (TextView) convertView.findViewById(R.id.int_flight_go_arr_time);

         viewHolder.goDepCity = (TextView) convertView.findViewById(R.id.int_flight_go_dep_city);
         viewHolder.goArrCity = (TextView) convertView.findViewById(R.id.int_flight_go_arr_city);
         viewHolder.goStopType = (TextView) convertView.findViewById(R.id.int_flight_go_stop_type);
         viewHolder.goOneDayLabel = (TextView) convertView.findViewById(R.id.int_flight_go_1day_label);

         viewHolder.goFlightName = (TextView) convertView.findViewById(R.id.int_flight_go_flight_name);
         viewHolder.goFlightPrice = (TextView) convertView.findViewById(R.id.int_flight_go_flight_price);
         viewHolder.goFlightTax = (TextView) convertView.findViewById(R.id.int_flight_go_flight_tax);

         viewHolder.goLabel = (ImageView) convertView.findViewById(R.id.int_flight_go_label);
         viewHolder.goCompanyLogo = (SimpleDraweeView) convertView.findViewById(R.id.int_flight_company_logo);
         viewHolder.goDuration = (TextView) convertView.findViewById(R.id.int_flight_go_duration);

         viewHolder.returnDepTime = (TextView) convertView.findViewById(R.id.int_flight_return_dep_time);
         viewHolder.returnArrTime = (TextView) convertView.findViewById(R.id.int_flight_return_arr_time);

         viewHolder.returnDepCity = (TextView) convertView.findViewById(R.id.int_flight_return_dep_city);
         viewHolder.returnArrCity = (TextView) convertView.findViewById(R.id.int_flight_return_arr_city);
         viewHolder.returnStopType = (TextView) convertView.findViewById(R.id.int_flight_return_stop_type);
         viewHolder.returnOneDayLabel = (TextView) convertView.findViewById(R.id.int_flight_return_1day_label);

         viewHolder.returnFlightName = (TextView) convertView.findViewById(R.id.int_flight_return_flight_name);
         viewHolder.returnCompanyLogo = (SimpleDraweeView) convertView.findViewById(R.id.int_flight_company_logo_return);
         viewHolder.returnDuration = (TextView) convertView.findViewById(R.id.int_flight_return_duration);

         convertView.setTag(viewHolder);

         // The alignment is applied once, when the row is inflated, because later binds reuse the
         // same views.
         if (viewHolder.goArrCity instanceof AlignedTextView) {
            ((AlignedTextView) viewHolder.goArrCity).alignWith(viewHolder.goDepCity, viewHolder.goArrTime);
         }

      } else {
         viewHolder = (FlightViewHolder) convertView.getTag();
      }

      // Both branches set the background, so a recycled row never keeps the highlight of the offer
      // it showed before. The flag is set by selectItem and clearSelection.
      if (flight.selected) {
         viewHolder.rootView.setBackgroundColor(mContext.getResources().getColor(R.color.flight_item_selected));

      } else {
         viewHolder.rootView.setBackgroundResource(R.drawable.flight_list_item_selector);
      }

      // for single trip
      if (FlightDetailData2.isSingleTrip()) {
         // A single trip hides the return block and the outbound label. A round trip shows both.
         viewHolder.goLayout.setVisibility(View.VISIBLE);
         viewHolder.returnLayout.setVisibility(View.GONE);
         viewHolder.goLabel.setVisibility(View.GONE);
      } else {
         viewHolder.goLayout.setVisibility(View.VISIBLE);
         viewHolder.returnLayout.setVisibility(View.VISIBLE);
         viewHolder.goLabel.setVisibility(View.VISIBLE);
      }
      // If the first journey or its first option is missing, the row returns with only its
      // background and visibility updated, and the text views keep whatever they held before.
      if (flight.journeys == null || flight.journeys == null || flight.journeys.get(0) == null
            || flight.journeys.get(0).getOptions() == null || flight.journeys.get(0).getOptions().get(0) == null) {
         return convertView;
      }

      // Journey 0 is the outbound leg, and only its first option is shown.
      goFlight = (FlightOffer.FlightOption) flight.journeys.get(0).getOptions().get(0);

      viewHolder.goDepTime.setText(goFlight.depTime);
      // The terminal is appended straight after the airport name, with no separator.
      viewHolder.goDepCity.setText(goFlight.depAirportName + goFlight.termdep);
      viewHolder.goArrTime.setText(goFlight.arrTime);
      viewHolder.goArrCity.setText(goFlight.arrAirportName + goFlight.termarr);

      Log.d("IntFlightListAdapter", " ****** goAvailableJourneyOptionMO = " + goFlight);
      // For a single airline, the logo URL is built from the airline name and flight number.
      if (!goFlight.multiAirlineFlag) { // 不是多个航司联飞
         viewHolder.goFlightName.setText(goFlight.airLineName);

         String logo_url = AirlineLogoUtils.getLogoUrl(goFlight.airLineName, goFlight.airFlightNo);
         viewHolder.goCompanyLogo.setImageURI(Uri.parse(logo_url));
         viewHolder.goCompanyLogo.setVisibility(View.VISIBLE);

      } else {
         // Several airlines get a fixed label. The logo comes from the first segment's airline,
         // and the logo is hidden if there are no segments or the lookup returns null.
         viewHolder.goFlightName.setText("\u591a\u4e2a\u822a\u53f8");

         // GONE if the company logo is null

         if (viewHolder.goCompanyLogo != null) {

            // picture the first logo
            List<FlightOffer.FlightSegment> segments = goFlight.segments;
            if (segments != null && segments.size() > 0) {
               FlightOffer.FlightSegment seg = segments.get(0);
               String goLogoUrl = AirlineLogoUtils.getLogoUrl(seg.airLineName, seg.airLine);
               if (goLogoUrl == null) {
                  viewHolder.goCompanyLogo.setVisibility(View.GONE);
               } else {
                  viewHolder.goCompanyLogo.setImageURI(Uri.parse(goLogoUrl));
                  viewHolder.goCompanyLogo.setVisibility(View.VISIBLE);
               }

            } else {
               viewHolder.goCompanyLogo.setVisibility(View.GONE);
            }

         }
      }

      // 是否多于1天的航行
      if ("0".equals(goFlight.dayChange)) {
         // A dayChange of "0" hides the label. Any other value is shown followed by a fixed
         // suffix, so "1" shows as 1 plus the suffix.
         viewHolder.goOneDayLabel.setVisibility(View.GONE);
      } else {
         viewHolder.goOneDayLabel.setVisibility(View.VISIBLE);
         viewHolder.goOneDayLabel.setText(goFlight.dayChange + "\u5929");
      }

      // 直飞 / 转 / 经停
      boolean tarnsferSameStay = "0".equals(goFlight.transferCount);

      // Set as soon as any non-null segment reports one or more stops. Null segments and a null
      // segment list leave it false.
      boolean hasStop = false;
      List<FlightOffer.FlightSegment> segments = goFlight.segments;
      for (int j = 0; segments != null && j < segments.size(); j++) {
         FlightOffer.FlightSegment seg = segments.get(j);
         if (seg != null && seg.stop > 0) {
            hasStop = true;
            break;
         }
      }

      // Exactly one of the three branches always applies. A transferCount of "0" with no stops is
      // direct, and its label is hidden. Any other transferCount counts as a transfer, even when a
      // segment also has a stop. Only transferCount "0" together with a stop gets the stop label.
      // For example, transferCount "1" with a one-stop segment takes the transfer branch.
      if (tarnsferSameStay && !hasStop) {
         viewHolder.goStopType.setText("\u76f4\u98de");
         viewHolder.goStopType.setVisibility(View.GONE);
         viewHolder.tripArrow.setBackgroundResource(R.drawable.flight_arrow_cut_f);
      } else if (!tarnsferSameStay) {
         viewHolder.goStopType.setText("\u8f6c");
         viewHolder.goStopType.setVisibility(View.VISIBLE);
         viewHolder.tripArrow.setBackgroundResource(R.drawable.flight_arrow_cut_s);
      } else if (hasStop) {
         viewHolder.goStopType.setText("\u7ecf\u505c");
         viewHolder.goStopType.setVisibility(View.VISIBLE);
         viewHolder.tripArrow.setBackgroundResource(R.drawable.flight_arrow_cut_l);
      }
      // Duration text comes ready-formatted from getDurationShow.
      viewHolder.goDuration.setText(goFlight.getDurationShow());

      // The return leg is bound only for round trips. Journey 1 must exist with a first option,
      // otherwise the return layout is hidden and only the price is bound.
      if (!FlightDetailData2.isSingleTrip() && (flight.journeys.size() < 2 || flight.journeys.get(1) == null
            || flight.journeys.get(1).getOptions() == null || flight.journeys.get(1).getOptions().get(0) == null)) {
         viewHolder.returnLayout.setVisibility(View.GONE);
      } else if (!FlightDetailData2.isSingleTrip()) {
         // Journey 1 is the return leg, and only its first option is shown.
         returnFlight = (FlightOffer.FlightOption) flight.journeys.get(1).getOptions().get(0);

         viewHolder.returnDepTime.setText(returnFlight.depTime);
         viewHolder.returnDepCity.setText(returnFlight.depAirportName + returnFlight.termdep);
         viewHolder.returnArrTime.setText(returnFlight.arrTime);
         viewHolder.returnArrCity.setText(returnFlight.arrAirportName + returnFlight.termarr);

         if (!returnFlight.multiAirlineFlag) { // 不是多个航司联飞
            viewHolder.returnFlightName.setText(returnFlight.airLineName);
            String logo_url = AirlineLogoUtils.getLogoUrl(returnFlight.airLineName, returnFlight.airFlightNo);
            // If no logo URL is found for the airline, the return logo is hidden.
            if (logo_url == null) {
               viewHolder.returnCompanyLogo.setVisibility(View.GONE);
            } else {
               viewHolder.returnCompanyLogo.setImageURI(Uri.parse(logo_url));
               viewHolder.returnCompanyLogo.setVisibility(View.VISIBLE);
            }

         } else {
            viewHolder.returnFlightName.setText("\u591a\u4e2a\u822a\u53f8");

            // GONE if the company logo is null

            if (viewHolder.returnCompanyLogo != null) {

               // picture the first logo
               List<FlightOffer.FlightSegment> returnSegments = returnFlight.segments;
               if (returnSegments != null && returnSegments.size() > 0) {
                  FlightOffer.FlightSegment seg = returnSegments.get(0);
                  String retuenLogoUrl = AirlineLogoUtils.getLogoUrl(seg.airLineName, seg.airLine);
                  if (retuenLogoUrl == null) {
                     viewHolder.returnCompanyLogo.setVisibility(View.GONE);
                  } else {
                     viewHolder.returnCompanyLogo.setImageURI(Uri.parse(retuenLogoUrl));
                     viewHolder.returnCompanyLogo.setVisibility(View.VISIBLE);
                  }

               } else {
                  viewHolder.returnCompanyLogo.setVisibility(View.GONE);
               }

            }
         }

         // 是否多于1天的航行
         if ("0".equals(returnFlight.dayChange)) {
            // Same day-change rule as the outbound leg: "0" hides the label, and any other value
            // is shown followed by the suffix.
            viewHolder.returnOneDayLabel.setVisibility(View.GONE);
         } else {
            viewHolder.returnOneDayLabel.setVisibility(View.VISIBLE);
            viewHolder.returnOneDayLabel.setText(returnFlight.dayChange + "\u5929");
         }

         // 直飞 / 转 / 经停
         boolean tarnsferSameReturnStay = "0".equals(returnFlight.transferCount);

         boolean returnHasStop = false;
         List<FlightOffer.FlightSegment> returnSegments = returnFlight.segments;
         for (int j = 0; returnSegments != null && j < returnSegments.size(); j++) {
            FlightOffer.FlightSegment seg = returnSegments.get(j);
            if (seg != null && seg.stop > 0) {
               returnHasStop = true;
               break;
            }
         }

         // Same priority as the outbound leg: direct, then transfer, then stop. The return arrow
         // drawable is chosen the same way.
         if (tarnsferSameReturnStay && !returnHasStop) {
            viewHolder.returnStopType.setText("\u76f4\u98de");
            viewHolder.returnStopType.setVisibility(View.GONE);
            viewHolder.tripArrowReturn.setBackgroundResource(R.drawable.flight_arrow_cut_f);
         } else if (!tarnsferSameReturnStay) {
            viewHolder.returnStopType.setText("\u8f6c");
            viewHolder.returnStopType.setVisibility(View.VISIBLE);
            viewHolder.tripArrowReturn.setBackgroundResource(R.drawable.flight_arrow_cut_s);
         } else if (returnHasStop) {
            viewHolder.returnStopType.setText("\u7ecf\u505c");
            viewHolder.returnStopType.setVisibility(View.VISIBLE);
            viewHolder.tripArrowReturn.setBackgroundResource(R.drawable.flight_arrow_cut_l);
         }
         viewHolder.returnDuration.setText(returnFlight.getDurationShow());
      }

      // If the first cabin group or its first fare is missing, the row returns without touching
      // the price and tax views, so a recycled row keeps its old price text.
      if (flight.getCabinGroups() == null || flight.getCabinGroups().get(0) == null
            || ((FlightOffer.CabinGroup) flight.getCabinGroups().get(0)).airPrices == null
            || ((FlightOffer.CabinGroup) flight.getCabinGroups().get(0)).airPrices.get(0) == null) {
         return convertView;
      }

      // Only the first fare of the first cabin group is priced.
      FlightOffer.PassengerFare price = ((FlightOffer.CabinGroup) flight.getCabinGroups().get(0)).airPrices.get(0);

      if (!FlightDetailData2.isAutoApply()) {

         // When not auto-apply, one total is shown. The sum is truncated, not rounded: 1234.6 +
         // 300.5 = 1535.1, shown as "1535".
         viewHolder.goFlightPrice.setText(String.valueOf((int) (price.platformPrice + price.taxAmount)));
         viewHolder.goFlightTax.setText("\u542b\u7a0e\u603b\u4ef7");
         return convertView;

      }

      // When auto-apply, price and tax are shown separately and each is truncated: 1234.6 is shown
      // as "1234", and a tax of 300.5 as "300" after the fixed prefix.
      viewHolder.goFlightPrice.setText(String.valueOf((int) (price.platformPrice)));
      String priceStr = String.valueOf((int) price.taxAmount);

      viewHolder.goFlightTax.setText("\u7a0e\u8d39\uffe5" + priceStr);

      return convertView;
   }

   /**
    * Only resets the flags, skipping null entries. The caller must call notifyDataSetChanged for
    * the highlight to disappear.
    */
   final public void clearSelection() {
      if (flights != null) {
         for (int i = 0; i < flights.size(); i++) {
            if (flights.get(i) != null) {

               flights.get(i).selected = false;

            }
         }

      }
   }

   final public void selectItem(int location) {
      // Does not clear other offers, so call clearSelection first for a single selection. An
      // out-of-range location throws, and no redraw is triggered.
      if (flights != null && flights.get(location) != null) {

         flights.get(location).selected = true;

      }
   }

   final public void sortByPrice(String field) {
      Log.d("samlee", "=======>enter sortByPrice");
      // Both lists are sorted so that turning the direct filter off restores the same order. The
      // auto-apply flag is the one getView uses to choose which price to show.
      IntFlightInfoManager.sortByPrice(flights, field, FlightDetailData2.isAutoApply());
      IntFlightInfoManager.sortByPrice(allFlights, field, FlightDetailData2.isAutoApply());
      Log.i("IntFlightListAdapter", "sortByPrice " + field);
      notifyDataSetChanged();
   }

   final public void sortFlights(String field) {

      // Sorts the shown list and the full list by the same field, so filtered and restored views
      // stay consistent.
      IntFlightInfoManager.sortByTime(flights, field);

      IntFlightInfoManager.sortByTime(allFlights, field);
      notifyDataSetChanged();

   }

   final public void filterDirect(boolean isDirect) {
      Log.d("samlee", "enter filterDirect" + isDirect);
      // Posted to the same handler as setFlights, so a filter requested after new flights are set
      // runs after they are applied.
      mHandler.post(new FilterFlightsRunnable(this, isDirect));

   }
}
