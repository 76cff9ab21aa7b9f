/*
 * Turns the server's saved-boarder reply into Passenger2 objects for the international boarder
 * list. On a code of "0" with a result object, it walks passengerList and reads each entry's
 * AirIntlUsualPassengerMO array, building one passenger per element. Each passenger gets either
 * the insurances already chosen for a matching selected passenger or a new single ItemCount. The
 * list then goes to the adapter, and a runnable is posted that shows it. Any other reply, or a
 * transport error, posts a runnable that shows the error layout and hides the list.
 */
package com.weltetia.common.jdtravel;

import com.weltetia.common.jdtravel.flight.FlightDetailData2;
import com.weltetia.common.jdtravel.flight.ItemCount;
import com.weltetia.common.jdtravel.flight.Passenger2;
import com.weltetia.common.jdtravel.util.FlightJsonParser;
import com.weltetia.common.jdtravel.util.SecureUtils;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class IntBoarderListFetchListener implements HttpGroup.OnCommonListener {
    final IntBoarderListActivity activity;

    IntBoarderListFetchListener(IntBoarderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
        String s = FlightJsonParser.getString("code", httpResponse.getJSONObject());
        JSONObject result = httpResponse.getJSONObject().optJSONObject("result");
        if ("0".equals(s) && result != null) {
            IntBoarderListActivity intBoarderListActivity = this.activity;
            JSONArray arr = result.optJSONArray("passengerList");
            List<Passenger2> vector = new ArrayList<Passenger2>();
            // Passengers already chosen in the shared flight data, used below to carry their
            // insurance choices over to the rebuilt objects.
            List<Passenger2> selectedPassengers = FlightDetailData2.getPassengers();
            Log.d("FlightJSONParse", (arr == null) + "");
            if (arr != null) {
                int i = 0;
                while (i < arr.length()) {
                    Log.d("FlightJSONParse", "arr.i" + arr.optJSONObject(i).toString());
                    JSONArray arr2 = FlightJsonParser.getJSONArrayOrNull("AirIntlUsualPassengerMO", arr.optJSONObject(i));
                    if (arr2 == null) {
                        // An entry without the inner array ends the whole walk, so later entries
                        // are skipped even if they hold passengers.
                        break;
                    }
                    for (int i2 = 0; i2 < arr2.length(); i2++) {
                        Passenger2 passenger = new Passenger2();
                        JSONObject passengerJson = arr2.optJSONObject(i2);
                        // Default insurance item with a count of 1, used only when the passenger
                        // was not selected before.
                        ItemCount itemCount = new ItemCount();
                        itemCount.count = 1;
                        itemCount.contactName = "QP010609";
                        passenger.passengerBirthday = FlightJsonParser.getString("passengerBirthday", passengerJson);
                        // The document number arrives encrypted and is decrypted with SecureUtils
                        // before it is stored.
                        passenger.papersNumber = SecureUtils.decrypt(FlightJsonParser.getString("papersNumber", passengerJson), "DECRYPT_KEY_PLACEHOLDER");
                        passenger.id = FlightJsonParser.getLong("id", passengerJson);
                        passenger.sex = FlightJsonParser.getString("sex", passengerJson);
                        passenger.nationality = FlightJsonParser.getString("nationality", passengerJson);
                        passenger.ticketType = FlightJsonParser.getString("ticketType", passengerJson);
                        passenger.papersType = FlightJsonParser.getString("papersType", passengerJson);
                        passenger.certificateCountry = FlightJsonParser.getString("certificateCountry", passengerJson);
                        String name = FlightJsonParser.getString("surName", passengerJson);
                        String name2 = FlightJsonParser.getString("givenName", passengerJson);
                        passenger.surName = name;
                        passenger.givenName = name2;
                        // The display name joins both parts with a slash; for example, surName A
                        // and givenName B give A/B.
                        passenger.name = name + "/" + name2;
                        passenger.identityVaildDate = FlightJsonParser.getString("identityVaildDate", passengerJson);
                        // contains and indexOf match by Passenger2.equals. On a match, the
                        // selected passenger's insurance list object is assigned to the rebuilt
                        // passenger rather than copied.
                        if (selectedPassengers != null && selectedPassengers.contains(passenger)) {
                            passenger.insurances = selectedPassengers.get(selectedPassengers.indexOf(passenger)).insurances;
                        } else {
                            passenger.insurances.add(itemCount);
                        }
                        vector.add(passenger);
                    }
                    i++;
                }
            }
            // The list is replaced, not merged, so an empty passengerList leaves the screen with
            // no boarders.
            intBoarderListActivity.passengers = vector;

            Log.d("IntBoarderListActivity", "mBoarders = " + this.activity.passengers.size());
            for (int i = 0; i < this.activity.passengers.size(); i++) {
                Log.d("IntBoarderListActivity", this.activity.passengers.get(i).toString());
            }
            this.activity.passengerAdapter.replaceData(this.activity.passengers);
            this.activity.post(new ShowListRunnable(this));
            return;
        }
        this.activity.post(new ShowErrorRunnable(this));
    }

    @Override
    public final void onError(HttpGroup.HttpError httpError) {
        Log.d("IntBoarderListActivity", "error");
        activity.post(new ShowErrorOnFailRunnable(this));
    }
}
