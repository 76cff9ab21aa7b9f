/*
 * Extends JDClearEditText so that lifting a finger on the field calls JDMtaUtils.onClickWithPageId
 * with arguments chosen by the view's own id. On ACTION_UP it first decides whether the lift
 * landed inside the horizontal band of the right compound drawable. Inside the band it empties the
 * field and passes an event id together with a position string. A lift outside the band, or on a
 * field with no right drawable, makes a different call for three detail_ ids only. Every event
 * then continues to the parent class's onTouchEvent.
 */
package com.weltetia.common.jdtravel.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.ui.JDClearEditText;
import com.weltetia.jdsdk.mta.JDMtaUtils;

public class JDFlightClearEditText extends JDClearEditText {
    public JDFlightClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public JDFlightClearEditText(Context context) {
        super(context);
    }

    public JDFlightClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the release is examined, so down and move events pass straight to the parent class.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            boolean isInner = false;
            // Index 2 is the right-hand compound drawable; without it there is no clear area to
            // hit.
            if (getCompoundDrawables()[2] != null) {

                // The band runs from where the total right padding begins, which covers the
                // drawable and its padding, to where the plain right padding begins. Example:
                // width 600, total right padding 80 and right padding 20 give 520 < x < 580. The y
                // coordinate is not checked.
                if (event.getX() > getWidth()
                        - getTotalPaddingRight()
                        && (event.getX() < ((getWidth() - getPaddingRight())))) {
                    isInner = true;
                }
                if (isInner) {
                    // The text is cleared before the parent class sees this release.
                    setText("");

                    int id = getId();
                    // Each case passes an event id, the simple class name of the hosting context,
                    // a position string and a page id; ids not listed are cleared without any
                    // call.
                    switch (id) {
                        case R.id.boarder_name:
                            JDMtaUtils.onClickWithPageId(getContext(), "AirTicket_New_ClearIn", getContext().getClass()
                                    .getSimpleName(), "1", "AirTicket_New");
                            break;
                        case R.id.zj_num:
                            JDMtaUtils.onClickWithPageId(getContext(), "AirTicket_New_ClearIn", getContext().getClass()
                                    .getSimpleName(), "2", "AirTicket_New");
                            break;
                        case R.id.boarder_last_name:
                            JDMtaUtils.onClickWithPageId(getContext(), "AirTicket_New_ClearOut", getContext().getClass()
                                    .getSimpleName(), "1", "AirTicket_New");
                            break;
                        case R.id.boarder_first_name:
                            JDMtaUtils.onClickWithPageId(getContext(), "AirTicket_New_ClearOut", getContext().getClass()
                                    .getSimpleName(), "2", "AirTicket_New");
                            break;
                        case R.id.boarder_id_number:
                            JDMtaUtils.onClickWithPageId(getContext(), "AirTicket_New_ClearOut", getContext().getClass()
                                    .getSimpleName(), "3", "AirTicket_New");
                            break;
                        case R.id.detail_check_name:
                            JDMtaUtils.onClickWithPageId(getContext(), "AirTicket_Order_Clear", getContext().getClass()
                                    .getSimpleName(), "1", "AirTicket_FillOrder");
                            break;
                        case R.id.detail_phonenumber_et:
                            JDMtaUtils.onClickWithPageId(getContext(), "AirTicket_Order_Clear", getContext().getClass()
                                    .getSimpleName(), "2", "AirTicket_FillOrder");
                            break;
                        case R.id.detail_email_et:
                            JDMtaUtils.onClickWithPageId(getContext(), "AirTicket_Order_Clear", getContext().getClass()
                                    .getSimpleName(), "3", "AirTicket_FillOrder");
                            break;
                    }
                } else {
                    // A release outside the band makes a field-specific call with no position
                    // string, and only for the three detail_ fields.
                    int id = getId();
                    switch (id) {
                        case R.id.detail_check_name:
                            JDMtaUtils.onClickWithPageId(getContext(), "AirTicket_Order_Name", getContext().getClass()
                                    .getSimpleName(), "AirTicket_FillOrder");
                            break;
                        case R.id.detail_phonenumber_et:
                            JDMtaUtils.onClickWithPageId(getContext(), "AirTicket_Order_Phone", getContext().getClass()
                                    .getSimpleName(),  "AirTicket_FillOrder");
                            break;
                        case R.id.detail_email_et:
                            JDMtaUtils.onClickWithPageId(getContext(), "AirTicket_Order_Email", getContext().getClass()
                                    .getSimpleName(),  "AirTicket_FillOrder");
                            break;
                    }
                }

            } else {

                // With no right drawable every release counts as outside the clear area, so the
                // same three detail_ fields make the same calls as the branch above.
                int id = getId();
                switch (id) {
                    case R.id.detail_check_name:
                        JDMtaUtils.onClickWithPageId(getContext(), "AirTicket_Order_Name", getContext().getClass()
                                .getSimpleName(),"AirTicket_FillOrder");
                        break;
                    case R.id.detail_phonenumber_et:
                        JDMtaUtils.onClickWithPageId(getContext(), "AirTicket_Order_Phone", getContext().getClass()
                                .getSimpleName(), "AirTicket_FillOrder");
                        break;
                    case R.id.detail_email_et:
                        JDMtaUtils.onClickWithPageId(getContext(), "AirTicket_Order_Email", getContext().getClass()
                                .getSimpleName(), "AirTicket_FillOrder");
                        break;
                }

            }
        }
        // super.onTouchEvent runs after the calls, so the base class handles the same release only
        // after any clearing done here.
        return super.onTouchEvent(event);
    }
}
