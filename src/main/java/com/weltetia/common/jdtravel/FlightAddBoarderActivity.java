/*
 * Collects one new passenger's name, id type, id number and birthday, checks them, and sends them
 * to the travel service as "addUsedLinkman". onCreate fills the id type choices from
 * BoarderHelper's card type config, falling back to a resource array, and keeps BoarderHelper's
 * selected boarders for duplicate checks. Clicks on the id type and birthday fields open pickers
 * whose listeners write back into the views. The OK button runs validateAndSubmit, which fills the
 * passenger field from the views. SubmitResponseListener handles the server reply.
 */
package com.weltetia.common.jdtravel;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.jdtravel.bean.Boarder;
import com.weltetia.common.jdtravel.bean.BoarderHelper;
import com.weltetia.common.jdtravel.util.BoarderValidator;
import com.weltetia.common.jdtravel.util.CalendarUtil;
import com.weltetia.common.jdtravel.util.DateUtils2;
import com.weltetia.common.jdtravel.util.SecureUtils;
import com.weltetia.common.jdtravel.ui.JDFlightClearEditText;
import com.weltetia.common.jdtravel.ui.IdSelectDialog;
import com.weltetia.common.jdtravel.ui.TravelTitle;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.model.datetime.DateTimePickerDialog;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class FlightAddBoarderActivity extends MyActivity implements View.OnClickListener {

    private Button okButton;
    private JDFlightClearEditText nameEdit;
    JDFlightClearEditText idNumberEdit;
    TextView idTypeView;
    TextView birthdayView;
    private ImageView nameHelpView;
    TextView nameView;
    TextView birthdayTipView;

    private String[] strings = null;
    boolean isCapitalStore;
    Calendar defaultBirthday = null;
    /**
     * -1 means a new passenger is being added; isEditing and saveBoarder branch on it.
     */
    private int editIndex = -1;
    int maxSeatNum = 9;

    private DateTimePickerDialog datePicker;

    InputMethodManager inputMethodManager;

    /**
     * Attached to the id number field in initViews.
     */
    private final TextWatcher nameTextWatcher = new IdCardTextWatcher(this);

    Boarder passenger;

    /**
     * BoarderHelper's selected boarders, used to reject a passenger that is already chosen.
     */
    List<Boarder> list;

    /**
     * Parsed from the birthday text in validateAndSubmit and read by getAge and the ticket type
     * decision.
     */
    Date birthday;

    IdSelectDialog idTypeDialog;

    LinearLayout birthdayLayout;
    View birthdayDivider;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageId("AirTicket_New");
        setContentView(R.layout.flight_add_boarder_layout);
        // A restored instance closes itself rather than rebuilding the form.
        if (savedInstanceState != null) {
            this.finish();
        } else {
            if (getIntent() != null) {
                Bundle bundle = getIntent().getExtras();
                if (bundle != null) {
                    maxSeatNum = getIntent().getIntExtra("maxseat", 9);
                    isCapitalStore = getIntent().getBooleanExtra("isCapitalStore", false);
                    
                }
            }

            if (BoarderHelper.hasCardTypeConfig() && BoarderHelper.getCardTypeConfig() != null
                    && !TextUtils.isEmpty(BoarderHelper.getCardTypeConfig().cardTypes)) {
                // Each "/"-separated code is mapped to a display name through
                // Boarder.getPapersTypeName. A config of only separators, such as "/", splits to
                // an empty array, so the resource list is used.
                String[] strs = BoarderHelper.getCardTypeConfig().cardTypes.split("/");
                if (strs.length > 0) {
                    strings = new String[strs.length];
                    for (int i = 0; i < strs.length; i++) {
                        strings[i] = Boarder.getPapersTypeName(strs[i]);
                    }
                } else {
                    strings = getResources().getStringArray(R.array.add_boarder_id_type);
                }
            } else {
                strings = getResources().getStringArray(R.array.add_boarder_id_type);
            }

            initViews();

            passenger = new Boarder();

            list = BoarderHelper.getSelectedBoarders();

            inputMethodManager = ((InputMethodManager) this
                    .getSystemService(Context.INPUT_METHOD_SERVICE));
        }
    }

    private void initViews() {
        idTypeView = (TextView) this.findViewById(R.id.boarder_id_type);
        if (strings != null && strings.length > 0) {
            // The first choice is shown as the default id type.
            idTypeView.setText(strings[0]);
        }
        idTypeView.setOnClickListener(this);

        nameEdit = (JDFlightClearEditText) this.findViewById(R.id.boarder_name);

        birthdayView = (TextView) this.findViewById(R.id.boarder_birthday);

        birthdayTipView = (TextView) this.findViewById(R.id.birthday_tip);

        birthdayView.setOnClickListener(this);

        nameHelpView = (ImageView) this.findViewById(R.id.name_help);
        nameHelpView.setOnClickListener(this);

        idNumberEdit = (JDFlightClearEditText) this.findViewById(R.id.zj_num);
        idNumberEdit.addTextChangedListener(nameTextWatcher);

        TravelTitle title = (TravelTitle) this.findViewById(R.id.add_boarder_title);
        title.setOnTitleClickListener(new AddBoarderTitleCallback(this));

        birthdayLayout = (LinearLayout) findViewById(R.id.birthday_layout);

        birthdayDivider = findViewById(R.id.birthday_divider);

        okButton = (Button) this.findViewById(R.id.ok_btn);
        okButton.setOnClickListener(this);

    }

    /**
     * Runs the checks in a fixed order and stops at the first failure with a dialog. Field errors
     * use showErrorDialog with the offending field; the others use showMessageDialog. Only when
     * every check passes is the passenger filled in and the request sent.
     */
    private void validateAndSubmit() {
        if (BoarderValidator.isEmpty(nameEdit)) {
            
            showErrorDialog(nameEdit, "输入信息不完整,姓名不能为空");

            return;
        }

        if (!BoarderValidator.isValidName(nameEdit.getText().toString())) {
            showErrorDialog(nameEdit, getString(R.string.jdtravel_boarder_name_regex));
            return;
        }

        if (BoarderValidator.isEmpty(idNumberEdit)) {
            showErrorDialog(idNumberEdit, "输入信息不完整,证件号不能为空");
            
            return;
        }

        // Compares the shown label with the exact id card text, so the id card rules apply only
        // when that label is chosen.
        if (getText(idTypeView).equals("身份证")) {
            String idNumber = getText(idNumberEdit);
            try {
                // validateIdCard returns a non-empty string when it rejects the number, and an
                // empty one when the number is valid. If it throws ParseException, idNumber keeps
                // the raw input, which is non-empty, so the error dialog still shows.
                idNumber = BoarderValidator.validateIdCard(idNumber);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(idNumber)) {
                
                showErrorDialog(idNumberEdit, "证件号码输入不合法，请输入正确的证件号码");
                return;
            }

            // The birthday from the id card must match the chosen birthday text exactly.
            if (!(BoarderValidator.getIdCardBirthday().equals(birthdayView.getText().toString()))) {
                
                showErrorDialog(idNumberEdit, "输入信息不正确认,出生日期与身份证的日期不一致");
                return;
            }

        } else {
            String idNumber = getText(idNumberEdit);
            // Other id types accept 1 to 18 ASCII letters and digits only.
            Pattern pattern = Pattern.compile("^[A-Za-z0-9]{1,18}$");
            Matcher macher = pattern.matcher(idNumber);
            if (!macher.matches()) {

                showErrorDialog(idNumberEdit, "证件号码输入不合法，请输入正确的证件号码");
                return;
            }
        }

        if (BoarderValidator.isEmpty(birthdayView)) {
            
            showMessageDialog("输入信息不完整,出生日期不能为空");
            
            return;
        }

        if (!BoarderValidator.isEmpty(birthdayView)) {
            try {
                // The text is parsed with the same year-month-day pattern the birthday view
                // displays.
                birthday = DateUtils2.parseDateWithPattern(birthdayView.getText().toString(), "yyyy年MM月dd日");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        
        // Passengers under 2 by getAge are refused.
        if(this.getAge(birthday) < 2){
        	
        	showMessageDialog("暂不支持购买2岁以下婴儿票");
        	
        	return;
        	
        }

        String name = getText(nameEdit);
        passenger.name = name;

        String idNumber = getText(idNumberEdit);
        passenger.idNumber = idNumber;

        String idType = getText(idTypeView);
        passenger.setIdTypeName(idType);
        // ADT: adult ticket, CHD: child ticket
        if (!CalendarUtil.isChild(BoarderValidator.toCalendar(birthday), BoarderHelper.getCurrentCalendar())) {
            // CHD is used when CalendarUtil.isChild judges the birthday against BoarderHelper's
            // current calendar; otherwise ADT.
            passenger.ticketType = "ADT";
        } else {
            passenger.ticketType = "CHD";
        }

        passenger.birthday = birthday;

        // Duplicates are found through List.contains, so they depend on Boarder's equals. Both the
        // current selection and the passengers loaded by BoarderListActivity are checked.
        if (!isEditing()) {
            // 判断是否存在重复旅客
            if (list != null && list.contains(passenger)) {
                
                showMessageDialog("证件号码不能重复");
                return;
            }

            // 判断是否存在重复旅客
            List<Boarder> nwtworkBoarders = BoarderListActivity.boarderList;
            if (nwtworkBoarders != null && nwtworkBoarders.contains(passenger)) {
                showMessageDialog("证件号码不能重复");
                return;
            }
        }
        
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("passengerName", passenger.name);
            jsonObj.put("ticketType", passenger.ticketType);
            // Only the id number is encrypted with SecureUtils before sending; the other fields go
            // in plain form.
            jsonObj.put("papersNumber", SecureUtils.encrypt(passenger.idNumber, "YOUR_DECRYPT_KEY"));
            jsonObj.put("papersType", passenger.getPapersType());
            jsonObj.put("passengerBirthday", passenger.getPassengerBirthday());

        } catch (JSONException e) {

        }
        submitRequest("addUsedLinkman", jsonObj);
    }

    /**
     * Same request settings as the list screen: one attempt, 30 second timeouts, cookies only when
     * logged in. SubmitResponseListener handles the reply.
     */
    private void submitRequest(String functionId, JSONObject jsonObj) {
        HttpSetting entity = new HttpSetting();
        entity.setHost(Configuration.getJDTravelHost());
        entity.setFunctionId(functionId);
        entity.setJsonParams(jsonObj);

        entity.setNotifyUser(false);
        entity.setEffect(1);
        entity.setAttempts(1);
        entity.setReadTimeout(30000);
        entity.setConnectTimeout(30000);
        if (!LoginUserBase.hasLogin()) {
            entity.setUseCookies(false);
        } else {
            entity.setUseCookies(true);
        }
        Log.i("FlightAddBoarderActivity", "params = " + jsonObj);

        entity.setListener(new SubmitResponseListener(this));
        getHttpGroupaAsynPool().add(entity);
    }

    /**
     * When editing, the entry at editIndex is removed and the new one is appended, so it moves to
     * the end. When adding, any equal entry is removed first, so the list holds one copy, placed
     * last.
     */
    void saveBoarder(List<Boarder> list, Boarder boarder) {
        if (isEditing()) {
            list.remove(editIndex);
            list.add(boarder);
        } else {
            if (boarder != null && list != null) {
                if (list.contains(boarder)) {
                    list.remove(boarder);
                }
                list.add(boarder);
            }
        }
    }

    private String getText(TextView view) {
        return view.getText().toString();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.name_help:
                showHelpDialog(getString(R.string.jdtravel_help_name));
                break;
            case R.id.boarder_id_type:
                showIdTypeSelector(102, strings,
                        idTypeView.getText().toString());
                break;
            case R.id.boarder_birthday:
                if (defaultBirthday == null) {

                    // The picker's starting value is created once and reused on later opens.
                    defaultBirthday = Calendar.getInstance();
                    defaultBirthday.set(1985, 0, 1);
                }
                // The picker spans 100 years either side of the current year, and
                // BirthdayPickListener gets the chosen date.
                datePicker = new DateTimePickerDialog(this, "date", Calendar.getInstance().get(
                        Calendar.YEAR) - 100, Calendar.getInstance().get(Calendar.YEAR) + 100,
                        defaultBirthday, new BirthdayPickListener(this));
                datePicker.show();
                break;
            case R.id.ok_btn:

                validateAndSubmit();
                break;
            default:
                break;
        }
    }

    private void showHelpDialog(String message) {
        JDDialog helpDialog = JDDialogFactory.getInstance().createJdDialogWithStyle1(this, message, "我知道了");
        helpDialog.setOnLeftButtonClickListener(new CloseDialogClickListener(this, helpDialog));
        helpDialog.setCancelable(true);
        helpDialog.setCanceledOnTouchOutside(false);
        helpDialog.show();
    }

    private boolean isEditing() {
        return editIndex != -1;
    }

    /**
     * Not cancelable, and the field is passed to the button listener so it can act on that input.
     */
    private void showErrorDialog(EditText view, String message) {
        JDDialog errorDialog = JDDialogFactory.getInstance().createJdDialogWithStyle1(this, message, "我知道了");
        errorDialog.setOnLeftButtonClickListener(new ShowInputDialogClickListener(this, errorDialog, view));
        errorDialog.setCancelable(false);
        errorDialog.setCanceledOnTouchOutside(false);
        errorDialog.show();
    }

    private void showMessageDialog(String message) {
        JDDialog errorDialog = JDDialogFactory.getInstance().createJdDialogWithStyle1(this, message, "我知道了");
        errorDialog.setOnLeftButtonClickListener(new CancelDialogClickListener(this, errorDialog));
        errorDialog.setCancelable(false);
        errorDialog.setCanceledOnTouchOutside(false);
        errorDialog.show();
    }
    
    private void showIdTypeSelector(int requestFor, String[] choices, String defaultString) {
        idTypeDialog = new IdSelectDialog(this, new SelectItemCallback(this, requestFor,
                choices), choices);
        // With no current label, the dialog gets an empty selection and clearSelection(99).
        if (TextUtils.isEmpty(defaultString)) {
            idTypeDialog.setSelectedId("");
            idTypeDialog.clearSelection(99);
        } else {
            idTypeDialog.setSelectedId(defaultString);
        }

        idTypeDialog.show();
    }
    
    /**
     * Computes whole years from BoarderHelper's current calendar and throws if the birthday is
     * later than now. For example, when the birthday falls in the current month of two years ago
     * but five days after today, the age is 2 - 1 = 1, which validateAndSubmit rejects.
     */
    private int getAge(Date birthDay) {  
    	Calendar now = BoarderHelper.getCurrentCalendar();  
        if (now.before(birthDay)) {      
        	throw new IllegalArgumentException("The birthDay is before Now.It's unbelievable!");    
        }    
        int yearNow = now.get(Calendar.YEAR);    
        int monthNow = now.get(Calendar.MONTH)+1;  
        int dayNow = now.get(Calendar.DAY_OF_MONTH);   
        // Date.getYear counts from 1900 and getMonth starts at 0, so both are shifted to match the
        // Calendar values above.
        int yearBirth = birthDay.getYear()+1900;   
        int monthBirth = birthDay.getMonth()+1;  
        int dayBirth = birthDay.getDate();  
        int age = yearNow - yearBirth;  
         // One year is subtracted when this year's birthday has not yet come, either in a later
         // month or later in the same month.
         if (monthNow <= monthBirth) { 
        	 if (monthNow == monthBirth) {    
        		 // monthNow==monthBirth  
        		 if (dayNow < dayBirth) {  
        			 age--;  
        		 }
        	 }else{     
                 // monthNow<monthBirth    
        		 age--;  
        	 }   
         } 
         Log.d("getAgeByBirthday", age+"");  
         return age;  
    }
}
