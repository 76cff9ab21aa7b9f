/*
 * Collects one international-flight passenger on a form, checks the fields when OK is pressed and
 * posts the result to the travel service as an "addIntPassenger" request. The submit path checks
 * fields in a fixed order: surname, given name, nationality, birth date, ID type, ID number and ID
 * validity. It stops at the first failure with a dialog, and fills the shared passenger object as
 * it goes. Nationality comes back from FlightSelectCountryActivity under request code 101, ID type
 * from an IdSelectDialog tagged 102, and dates from DateTimePickerDialog callbacks. The server
 * reply goes to SaveBoarderListener, built with this activity.
 */
package com.weltetia.common.jdtravel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.jdtravel.country.CountryInfo;
import com.weltetia.common.jdtravel.flight.FlightDetailData2;
import com.weltetia.common.jdtravel.flight.Passenger2;
import com.weltetia.common.jdtravel.ui.FlightDialogs;
import com.weltetia.common.jdtravel.ui.IdSelectDialog;
import com.weltetia.common.jdtravel.util.BoarderValidator;
import com.weltetia.common.jdtravel.util.DateUtils2;
import com.weltetia.common.jdtravel.ui.JDFlightClearEditText;
import com.weltetia.common.jdtravel.ui.TravelTitle;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.model.datetime.DateTimePickerDialog;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class IntFlightAddBoarderActivity extends MyActivity implements View.OnClickListener{

    InputMethodManager inputMethodManager;
    private JDFlightClearEditText firstNameEdit;
    private JDFlightClearEditText lastNameEdit;
    private JDFlightClearEditText idNumberEdit;
    private TextView countryText;
    private Button okButton;
    private RadioGroup sexRadioGroup;
    private DateTimePickerDialog datePickerDialog;
    /**
     * Prefilled in onCreate, so its codes are set even before the user picks a country;
     * onActivityResult replaces the whole object.
     */
    private CountryInfo country = new CountryInfo();
    /**
     * Created on the first birthday-picker open and then handed to every later picker, so each new
     * dialog starts from the same calendar.
     */
    Calendar birthdayCalendar = null;
    Date pendingDate;
    Date birthDate;
    private Calendar validityCalendar = null;
    TextView birthdayText;
    TextView idValidityText;
    TextView idTypeText;
    /**
     * Passenger list taken from FlightDetailData2 in onCreate.
     */
    List<Passenger2> list;
    /**
     * One Passenger2 per screen; submitPassenger writes into it step by step, so a failed attempt
     * leaves earlier fields set for the next try.
     */
    Passenger2 passenger;

    /**
     * Two-way lookup between sex labels and their English values, and between ID-type codes and
     * the labels in the ID-type picker; submit relies on each label having an entry.
     */
    private static final Map<String , String> map = new HashMap<String, String>();
    static {
        map.put("男","Male");
        map.put("女","Female");
        map.put("Male","男");
        map.put("Female","女");
        map.put("PSP", "护照");
        map.put("HKM", "港澳通行证");
        map.put("TWM", "台湾通行证");
        map.put("TW2", "台胞证");
        map.put("TW1", "回乡证");
        map.put("护照","PSP");
        map.put("港澳通行证","HKM");
        map.put("台湾通行证","TWM");
        map.put("台胞证","TW2");
        map.put("回乡证","TW1");
    }

    /**
     * Starts at the first sex label; submitPassenger turns it into the English value through map.
     */
    String sexKey = "男";
    IdSelectDialog optionDialog;
    private ImageView nameHelpIcon;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageId("AirTicket_New");
        setContentView(R.layout.flight_add_boarder_layout_int);
        // A recreated instance finishes at once instead of restoring state, so the form is never
        // rebuilt half-filled.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        country.codeAbbr = "CN";
        country.quanpin = "zhongguodalu";
        country.enName = "CHINA";
        country.cnName = "中国大陆";
        country.jianpin = "ZGDL";
        initViews();
        list = FlightDetailData2.getPassengers();
        passenger = new Passenger2();
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * Wires the title bar and radio group to separate listener classes, and sends every clickable
     * field and the OK button to onClick.
     */
    private void initViews(){
        TravelTitle travelTitle = (TravelTitle) findViewById(R.id.add_boarder_title);
        travelTitle.setOnTitleClickListener(new TitleBackListener(this));
        lastNameEdit = (JDFlightClearEditText) findViewById(R.id.boarder_last_name);
        firstNameEdit = (JDFlightClearEditText) findViewById(R.id.boarder_first_name);
        countryText = (TextView) findViewById(R.id.boarder_country);
        birthdayText = (TextView) findViewById(R.id.boarder_birthday);
        idTypeText = (TextView) findViewById(R.id.boarder_id_type);
        idNumberEdit = (JDFlightClearEditText) findViewById(R.id.boarder_id_number);
        idValidityText = (TextView) findViewById(R.id.boarder_id_validity);
        nameHelpIcon = (ImageView) findViewById(R.id.name_help);
        okButton = (Button) findViewById(R.id.ok_btn);
        sexRadioGroup = (RadioGroup) findViewById(R.id.sex_radio);
        sexRadioGroup.setOnCheckedChangeListener(new RadioCheckedListener(this));
        countryText.setOnClickListener(this);
        birthdayText.setOnClickListener(this);
        idTypeText.setOnClickListener(this);
        idValidityText.setOnClickListener(this);
        nameHelpIcon.setOnClickListener(this);
        okButton.setOnClickListener(this);
    }

    /**
     * Every check returns after showing its dialog, so at most one message shows per tap and no
     * request is sent until every check passes.
     */
    private void submitPassenger() {

        if (BoarderValidator.isEmpty(lastNameEdit)) {
            showErrorDialog(lastNameEdit, "输入信息不完整,姓不能为空");
            return;
        } else if (!BoarderValidator.isValidName(lastNameEdit.getText().toString())) {
            showErrorDialog(lastNameEdit, "姓只能包含字母和空格");
            return;
        }

        if (BoarderValidator.isEmpty(firstNameEdit)) {
            showErrorDialog(firstNameEdit, "输入信息不完整,名不能为空");
            return;
        } else if (!BoarderValidator.isValidName(firstNameEdit.getText().toString())) {
            showErrorDialog(firstNameEdit, "名只能包含字母和空格");
            return;
        }

        // Names are upper-cased and joined as SURNAME/GIVEN for the combined name field.
        final String realLastName = lastNameEdit.getText().toString().toUpperCase();
        final String realFirstName = firstNameEdit.getText().toString().toUpperCase();
        passenger.surName = realLastName;
        passenger.givenName = realFirstName;
        passenger.name = realLastName+"/"+realFirstName;
        // Placeholder only; the ID-type step below replaces it with the code mapped from the
        // chosen label.
        passenger.papersType = "ADT";
        passenger.sex = map.get(sexKey);

        if (BoarderValidator.isEmpty(countryText)) {
            showWarningDialog("输入信息不完整,国籍不能为空");
            return;
        } else {
            // Nationality and certificate country both take the code from the country object, not
            // the displayed text.
            passenger.nationality = country.codeAbbr;
            passenger.certificateCountry = country.codeAbbr;
        }
        if (BoarderValidator.isEmpty(birthdayText)) {
            showWarningDialog("输入信息不完整,出生日期不能为空");
            return;
        } else {
            try {
                // The parse pattern must match the text the birthday picker's listener writes, or
                // a ParseException is printed and the birthday step is skipped.
                Date birthday = DateUtils2.parseDateWithPattern(birthdayText.getText().toString(), "yyyy年MM月dd日");
                int year = birthday.getYear() + 1900;
                int month = birthday.getMonth();
                int date = birthday.getDate();

                Calendar calendar = Calendar.getInstance();
                int nowYear = calendar.get(Calendar.YEAR);
                int nowMonth = calendar.get(Calendar.MONTH);
                int nowDate = calendar.get(Calendar.DATE);
                // Compares year, then month, then day against today, so any future day is rejected
                // and today passes.
                if(nowYear < year ){
                    showWarningDialog("出生日期不正确");
                    return;
                }else if(nowYear == year && nowMonth < month){
                    showWarningDialog("出生日期不正确");
                    return;
                }else if(nowYear == year && nowMonth == month && nowDate<date) {
                    showWarningDialog("出生日期不正确");
                    return;
                }

                // Whole years from calculateAge: under 2 is refused, 2 to 11 is a child ticket
                // (CHD), 12 and over is adult (ADT).
                if (calculateAge(birthday) < 2) {
                    showWarningDialog("暂不支持购买2岁以下婴儿票");
                    return;
                } else if (calculateAge(birthday) < 12) {
                    //12岁以下
                    passenger.passengerBirthday = DateUtils2.formatDate(birthday, "yyyy-MM-dd");
                    passenger.ticketType = "CHD";
                } else {
                    passenger.passengerBirthday = DateUtils2.formatDate(birthday, "yyyy-MM-dd");
                    passenger.ticketType = "ADT";
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

            if (BoarderValidator.isEmpty(idTypeText)) {
                showWarningDialog("输入信息不完整,证件类型不能为空");
                return;
            } else {
                // Reverse lookup from the shown label to its code; a label with no map entry gives
                // null.
                passenger.papersType = map.get(idTypeText.getText().toString());
                if (BoarderValidator.isEmpty(idNumberEdit)) {
                    showErrorDialog(idNumberEdit, "输入信息不完整,证件号码不能为空");
                    return;
                } else if (idNumberEdit.getText().toString().length() > 15) {
                    showErrorDialog(idNumberEdit, "证件号码最多15位");
                    return;
                } else {
                    String idNumber = idNumberEdit.getText().toString();
                    boolean isAlpha = isAlphanumeric(idNumber);
                    if (!isAlpha) {
                        showErrorDialog(idNumberEdit, "输入信息不完整,证件号码只能为字母和数字");
                        return;
                    } else
                        passenger.papersNumber = idNumberEdit.getText().toString();
                }
                if (BoarderValidator.isEmpty(idValidityText)) {
                    showWarningDialog("输入信息不完整,证件有效期不能为空");
                    return;
                } else {
                    try {
                        Date date = DateUtils2.parseDateWithPattern(idValidityText.getText().toString(), "yyyy年MM月dd日");
                        int year = date.getYear() + 1900;
                        int month = date.getMonth();
                        int dateDate = date.getDate();

                        Calendar calendar = Calendar.getInstance();
                        int nowYear = calendar.get(Calendar.YEAR);
                        int nowMonth = calendar.get(Calendar.MONTH);
                        int nowDate = calendar.get(Calendar.DATE);

                        // Mirror of the birthday check: dates before today are rejected, and a
                        // document that expires today is accepted.
                        if(nowYear > year ){
                            showWarningDialog("证件有效期日期不正确");
                            return;
                        }else if(nowYear == year && nowMonth> month){
                            showWarningDialog("证件有效期日期不正确");
                            return;
                        }else if(nowYear == year && nowMonth == month && nowDate > dateDate) {
                            showWarningDialog("证件有效期日期不正确");
                            return;
                        }

                        passenger.identityVaildDate = DateUtils2.formatDate(date, "yyyy-MM-dd");
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    // Body sent to the server: a "type" of "add" plus the passenger's own JSON.
                    JSONObject params = new JSONObject();
                    try {
                        params.put("type", "add");
                        params.put("passenger", passenger.toJson());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    postRequest("addIntPassenger",params);

                }
            }
        }

    }
    /**
     * Removes any element equal to the passenger and then appends it, so the list ends with a
     * single copy at the end; null arguments do nothing.
     */
    void addOrReplacePassenger(List<Passenger2> list, Passenger2 passenger){
        if(passenger != null && list != null){
            if(list.contains(passenger)){
                list.remove(passenger);
            }
            list.add(passenger);
        }
    }
    /**
     * The pattern uses "*", so an empty string matches; the empty case is caught earlier by the
     * isEmpty check.
     */
    private boolean isAlphanumeric(String str) {
        String regex = "[A-Za-z0-9]*";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(str);
        return matcher.matches();
    }
    /**
     * Subtracts birth year from current year, then takes one off if this year's birthday hasn't
     * come yet. Example: with today in month 5, day 19 and birth in month 5, day 20 twelve years
     * earlier, age starts at 12 and drops to 11, giving a child ticket.
     */
    private int calculateAge(Date birthDay) {
        Calendar cal = Calendar.getInstance();
        // Calendar.before is passed a Date here, not a Calendar.
        if (cal.before(birthDay)) {
            throw new IllegalArgumentException(
                    "The birthDay is before Now.It's unbelievable!");
        }
        int yearNow = cal.get( Calendar.YEAR) ;
        int monthNow = cal.get(Calendar.MONTH) +1;
        int dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH);
        int yearBirth = Integer.valueOf(birthDay.getYear()+1900) ;
        int monthBirth = Integer.valueOf(birthDay.getMonth()+1);
        int dayOfMonthBirth = Integer.valueOf(birthDay.getDate());
        int age = yearNow - yearBirth;
        // Months are shifted to 1 to 12 on both sides, so only the relative comparison matters; a
        // later birth month, or the same month with a later day, takes the year off.
        if (monthNow <= monthBirth) {
            if (monthNow == monthBirth) {
                if (dayOfMonthNow < dayOfMonthBirth) {
                    age--;
                }
            } else {
                age--;
            }
        }
        Log.d("getAgeByBirthday",age+"");
        return age;
    }

    /**
     * Builds a single-attempt request to the travel host with 40-second read and connect timeouts,
     * errors not shown to the user by the request itself, and the result passed to
     * SaveBoarderListener.
     */
    private void postRequest(String functionID , JSONObject params) {
        HttpSetting setting = new HttpSetting();
        setting.setHost(Configuration.getJDTravelHost());//设置host
        setting.setFunctionId(functionID);//设置功能id
        setting.setJsonParams(params);//设置json参数
        setting.setNotifyUser(false);
        setting.setEffect(1);//设置loading
        setting.setAttempts(1);//设置重试次数
        setting.setReadTimeout(40000);
        setting.setConnectTimeout(40000);
        // Cookies are sent only when a user is logged in.
        if (!LoginUserBase.hasLogin()) {
            setting.setUseCookies(false);
        } else {
            setting.setUseCookies(true);
        }
        Log.i("IntFlightAddBoarderActivity", "params = " + params);
        setting.setListener(new SaveBoarderListener(this));
        // Queued on the activity's asynchronous pool, so this method returns before any response.
        getHttpGroupaAsynPool().add(setting);

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the country picker (request 101) is handled; a cancel
        // keeps the previous country.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 101:
                    country = (CountryInfo) data.getSerializableExtra("country");
                    Log.d("IntFlightAddBoarderActivity","onActivityResult"+country.toString());
                    String countryName =country.cnName;
                    // Shows the Chinese name, while submit sends codeAbbr from the same object.
                    countryText.setText(""+countryName);
                    break;
            }
        }
    }
    /**
     * The dialog tag and option array go to OptionSelectedListener so the chosen entry can be
     * applied to the right field.
     */
    private void showOptionDialog(int dialogTag,String[] content ,String key){
        optionDialog = new IdSelectDialog(this, new OptionSelectedListener(this, dialogTag, content), content);
        // With no current value the dialog gets an empty id and clearSelection(99); otherwise the
        // current label is preselected.
        if (TextUtils.isEmpty(key))
        {
            optionDialog.setSelectedId("");
            optionDialog.clearSelection(99);
        }
        else {
            optionDialog.setSelectedId(key);
        }
        optionDialog.show();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.name_help:
                JDMtaUtils.onClickWithPageId(IntFlightAddBoarderActivity.this, "AirTicket_New_Question",
                        getClass().getSimpleName(), "AirTicket_New");
                showHelpDialog(this.getString(R.string.jdtravel_help_name_int));
                break;
            case R.id.boarder_id_type:
                // Passes the currently shown ID-type label so the picker opens on it.
                showOptionDialog(102, getResources().getStringArray(R.array.add_boarder_id_type_int), idTypeText.getText().toString());
                break;
            case R.id.boarder_birthday:
                if (birthdayCalendar == null) {
                    birthdayCalendar = Calendar.getInstance();
                    birthdayCalendar.set(1985, 0, 1);//默认出生日期
                }
                // Birthday picker allows a year range of 100 years either side of the current
                // year; future dates are only rejected later on submit.
                datePickerDialog = new DateTimePickerDialog(this, "date",
                        Calendar.getInstance().get(Calendar.YEAR) - 100,
                        Calendar.getInstance().get(Calendar.YEAR) + 100, birthdayCalendar, new BirthdayPickedListener(this));
                datePickerDialog.show();
                break;
            case R.id.ok_btn:
                submitPassenger();
                break;
            case R.id.boarder_country:
                Intent intent = new Intent(this, com.weltetia.common.jdtravel.FlightSelectCountryActivity.class);
                startActivityForResult(intent,101);
                break;
            case R.id.boarder_id_validity: {
                // Validity picker starts at today, and its range begins at the current year, since
                // earlier years would fail the check in submitPassenger.
                if (validityCalendar == null) {
                    validityCalendar = Calendar.getInstance();
                }
                datePickerDialog = new DateTimePickerDialog(this,
                    "date",
                    Calendar.getInstance().get(Calendar.YEAR),
                    Calendar.getInstance().get(Calendar.YEAR) + 100,
                    validityCalendar,
                    new DatePickedListener(this));
                datePickerDialog.show();
                break;
            }
        }
    }
    /**
     * Modal message whose only button goes to DismissAndFocusClickListener together with the
     * dialog and the field that failed.
     */
    private void showErrorDialog(final EditText editText,String word){
        final JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle1(this, word, "我知道了");
        dialog.setOnLeftButtonClickListener(new DismissAndFocusClickListener(this, dialog, editText));
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Same modal style as showErrorDialog, but used for fields that aren't text inputs, so no
     * field is handed over for focus.
     */
    private void showWarningDialog(String word) {
        final JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle1(this, word, "我知道了");
        dialog.setOnLeftButtonClickListener(new DialogDismissListener4(this, dialog));
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
    /**
     * Unlike the validation dialogs, this one may be closed with Back, though still not by
     * touching outside.
     */
    private void showHelpDialog(String word) {
        final JDDialog dialog = FlightDialogs.getInstance().createMessageDialog(IntFlightAddBoarderActivity.this, null, word, "我知道了");
        dialog.setOnLeftButtonClickListener(new JdDialogDismissListener(this, dialog));
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
