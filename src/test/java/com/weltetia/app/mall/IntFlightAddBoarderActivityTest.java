/*
 * Runs the boarder list screen against MallServer with a scripted click string and checks what the
 * add-passenger form does. FORM fills the name, country and birthday, and DOCUMENT adds a passport
 * type and number. run() appends the final steps, starts the app and returns the top shown
 * activity. The tests cover a saved passenger read back from FlightDetailData2 and from a second
 * run's list, and warnings for a missing document type, a surname with a digit and a comma in the
 * id number. A further test checks a child's row.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.weltetia.common.jdtravel.IntBoarderListActivity;
import com.weltetia.common.jdtravel.IntFlightAddBoarderActivity;
import com.weltetia.common.jdtravel.flight.FlightDetailData2;
import com.weltetia.common.jdtravel.flight.Passenger2;

import java.util.Calendar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.MallServer;

/** The boarder list's add button opens the form; a complete passenger is kept by the server and joins the booking. */
@RunWith(RobolectricTestRunner.class)
public class IntFlightAddBoarderActivityTest {
    /**
     * Ends with a comma so DOCUMENT or further steps can be appended directly; the birthday dialog
     * is closed with its positive button, keeping whatever date it opens on.
     */
    static final String FORM = "id:jdtravel_title_right_btn,id:boarder_last_name=wang,id:boarder_first_name=xiao ming,"
            + "id:boarder_country,text:中国大陆,id:boarder_birthday,id:jd_dialog_pos_button,";
    static final String DOCUMENT = "id:boarder_id_type,text:护照,id:boarder_id_number=E12345678,";

    @After
    public void clearStart() {
        System.clearProperty("start.activity");
        System.clearProperty("start.click");
    }

    /**
     * Each call restarts the server and the app. The first test calls this twice and expects the
     * second run's list to show the passenger saved by the first.
     */
    private Activity run(String clicks) {
        MallServer.start();
        System.setProperty("start.activity", "com.weltetia.common.jdtravel.IntBoarderListActivity");
        System.setProperty("start.click", clicks);
        new StartApp().start();
        return StartApp.SHOWN.peek().get();
    }

    @Test
    public void addedPassengerIsKeptAndListedNextTime() {
        Activity list = run(FORM + DOCUMENT + "id:boarder_id_validity,id:jd_dialog_pos_button,id:ok_btn");
        assertTrue(list.isFinishing());
        // The new passenger is read as the last entry of the static passenger list. The name is
        // expected upper-cased as SURNAME/GIVEN, so wang and xiao ming give WANG/XIAO MING, with
        // papers type PSP and ticket type ADT.
        Passenger2 added = FlightDetailData2.getPassengers().get(FlightDetailData2.getPassengers().size() - 1);
        assertEquals("WANG/XIAO MING", added.name);
        assertEquals("PSP", added.papersType);
        assertEquals("ADT", added.ticketType);

        // An empty click string only opens the list, whose last row must be the passenger saved
        // above, passport number included.
        Activity again = run("");
        ListView rows = again.findViewById(R.id.boarder_list);
        Passenger2 last = (Passenger2) rows.getAdapter().getItem(rows.getAdapter().getCount() - 1);
        assertEquals("WANG/XIAO MING", last.name);
        assertEquals("E12345678", last.papersNumber);
    }

    @Test
    public void incompleteFormStaysOpenWithItsWarning() {
        Activity form = run(FORM + "id:ok_btn");
        assertEquals(IntFlightAddBoarderActivity.class, form.getClass());
        assertTrue(NewFillOrderActivityTest.hasText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "证件类型不能为空"));
        // This run fills only the surname wang2, so the letters-and-spaces warning is expected
        // instead of the document one. The far end of SHOWN must still be the list, since the form
        // opens on top of it.
        Activity named = run("id:jdtravel_title_right_btn,id:boarder_last_name=wang2,id:ok_btn");
        assertEquals(IntFlightAddBoarderActivity.class, named.getClass());
        assertTrue(NewFillOrderActivityTest.hasText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "姓只能包含字母和空格"));
        assertEquals(IntBoarderListActivity.class, StartApp.SHOWN.getLast().get().getClass());
    }

    @Test
    public void idNumberWithACommaIsRefused() {
        // The number E1234,567 is typed with setText instead of through the script; its comma must
        // bring the letters-and-digits warning and keep the form on top.
        Activity form = run(FORM + "id:boarder_id_type,text:护照,");
        ((TextView) form.findViewById(R.id.boarder_id_number)).setText("E1234,567");
        form.findViewById(R.id.ok_btn).performClick();
        StartApp.idle();
        assertEquals(IntFlightAddBoarderActivity.class, StartApp.SHOWN.peek().get().getClass());
        assertTrue(NewFillOrderActivityTest.hasText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "证件号码只能为字母和数字"));
    }

    @Test
    public void childBoarderCanBePicked() {
        Activity list = run("");
        // A start date and a child count of one are set after the list opens. The first row's
        // passenger is then made a CHD born eight years back, for example January 1st of the
        // current year minus eight, so checking its box is expected to stick.
        FlightDetailData2.setStartDate(Calendar.getInstance());
        FlightDetailData2.setChildNumber("1");
        ListView rows = list.findViewById(R.id.boarder_list);
        Passenger2 child = (Passenger2) rows.getAdapter().getItem(0);
        child.ticketType = "CHD";
        child.passengerBirthday = (Calendar.getInstance().get(Calendar.YEAR) - 8) + "-01-01";
        CheckBox childBox = rows.getChildAt(0).findViewById(R.id.select_check);
        childBox.performClick();
        assertTrue(childBox.isChecked());
    }
}
