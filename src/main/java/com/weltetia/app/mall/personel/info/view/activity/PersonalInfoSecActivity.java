/*
 * Shows the signed-in user's profile screen (avatar, read-only username, nickname, sex and
 * birthday) and applies edits to it. onCreate stops early unless the shared PersonalInfoManager
 * holds a user record. Otherwise it builds the rows and fills them from that manager's
 * getUserInfoSns() object, which the other methods read and also write back into. Taps on editable
 * rows are wrapped in runnables and handed to LoginUser.executeLoginRunnable. Results come back
 * through onActivityResult (avatar request codes 1–3, nickname 4, sex 5) or updateBirthday, each
 * of which updates the shared record before refreshing the matching row. The static updateUserInfo
 * sends a server request carrying the changed values.
 */
package com.weltetia.app.mall.personel.info.view.activity;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.personel.AvatarPhotoHelper;
import com.weltetia.app.mall.personel.UserInfoUpdateListener;
import com.weltetia.app.mall.personel.home.statistics.AccountSetStatistics;
import com.weltetia.app.mall.personel.info.presenter.impl.PersonalInfoPresenter;
import com.weltetia.app.mall.personel.info.presenter.navigator.PersonalInfoNavigator;
import com.weltetia.app.mall.personel.info.view.contract.PersonalInfoView;
import com.weltetia.app.mall.personel.view.PersonalItemTitle;
import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.ui.MvpBaseActivity;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.utils.PersonalInfoManager;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.HostConfig;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * MVP activity that is also its own click listener and the PersonalInfoView handed to the
 * presenter. The progress callbacks required by that view are empty here.
 */
public class PersonalInfoSecActivity extends MvpBaseActivity implements View.OnClickListener,PersonalInfoView{


    /**
     * Row views are looked up in initView and stay null until then, which is why updateBirthday
     * and onActivityResult null-check the rows before writing to them.
     */
    private View userPicLayout;
    private PersonalItemTitle nicknameItem;
    private PersonalItemTitle sexItem;
    private PersonalItemTitle birthdayItem;

    ImageView userImageView;
    /**
     * Cached in onCreate from the singleton; every later read of user data goes through this
     * reference.
     */
    PersonalInfoManager personalInfoManager;
    /**
     * Created only in loadUserInfo, so it stays null if onCreate finished early. onActivityResult
     * cases 1–3 call it inside try blocks whose catch absorbs the resulting exception.
     */
    AvatarPhotoHelper avatarPhotoHelper;

    /**
     * Both factory hooks delegate to protected methods, so a subclass can override newNavigator or
     * newPresenter to supply different implementations without touching the MVP base wiring.
     */
    @Override
    protected BaseNavigator createNavigator() {
        return newNavigator();
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected PersonalInfoNavigator newNavigator(){
        return new PersonalInfoNavigator();
    }

    protected PersonalInfoPresenter newPresenter() {
        return new PersonalInfoPresenter();
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same page id string is passed as the page argument of every click-statistics call
        // below.
        setPageId("MyJD_PersonalInformation");
        personalInfoManager = PersonalInfoManager.getInstance();
        // Guard before any view setup. Without the early return, initView and loadUserInfo would
        // dereference a missing user record.
        if (personalInfoManager == null || !personalInfoManager.isAvailable() || personalInfoManager.getUserInfoSns() == null) {
            finish();
            return;
        }
        // initView must run first because loadUserInfo uses the row fields it assigns.
        initView();
        loadUserInfo();
    }

    @Override
    protected int createLayout() {
        return R.layout.personal_info_second_activity;
    }


    /**
     * Only looks up views and sets the title. Contents and listeners for every row are applied
     * afterwards in loadUserInfo.
     */
    private void initView(){
        final TextView titlecontent = (TextView) findViewById(R.id.titleText);
        userPicLayout = findViewById(R.id.personel_item_userpic);
        userImageView = (ImageView) userPicLayout.findViewById(R.id.user_img_view);
        nicknameItem = (PersonalItemTitle) findViewById(R.id.nickname_layout);
        sexItem = (PersonalItemTitle) findViewById(R.id.sex_layout);
        birthdayItem = (PersonalItemTitle) findViewById(R.id.birthday_layout);

        titlecontent.setText(getString(R.string.personal_info_sec_page_title));
        setTitleBack((ImageView) findViewById(R.id.title_back));
    }



    /**
     * 加载个人用户信息
     */
    private void loadUserInfo() {
        ((TextView) userPicLayout.findViewById(R.id.userpic_text)).setText("头像");

        // The helper is bound to the same ImageView that loadAvatar and later onActivityResult
        // processing update.
        avatarPhotoHelper = new AvatarPhotoHelper(this);
        avatarPhotoHelper.setAvatarView(userImageView);
        // A local bitmap (cached avatar file or the bundled default) is shown first. loadUserImage
        // then starts an asynchronous fetch of the remote image URL, if one exists.
        loadAvatar(this, avatarPhotoHelper, userImageView);
        loadUserImage();

        userPicLayout.setOnClickListener(new AvatarClickListener(this));

        final PersonalItemTitle usernameLayout = (PersonalItemTitle) findViewById(R.id.username_layout);
        usernameLayout.setTitle(getString(R.string.personal_info_username));
        // 4 is the value of View.INVISIBLE and 0, used on the other rows, is View.VISIBLE. The
        // username row shows no edit arrow, and its click handler only shows a toast.
        usernameLayout.setArrowVisibility(4);
        usernameLayout.setMessage(personalInfoManager.getUserInfoSns().unickName);
        usernameLayout.setOnClickListener(this);
        usernameLayout.setOnLongClickListener(new UsernameLongClickListener(this));

        nicknameItem.setTitle(getString(R.string.personal_info_nickname));
        nicknameItem.setArrowVisibility(0);
        nicknameItem.setMessage(personalInfoManager.getUserInfoSns().petName);
        nicknameItem.setOnClickListener(this);

        // Sex codes map to labels as 0 → male and 1 → female, with any other value (such as 2)
        // falling back to the "secret" label assigned here.
        String strSex = getString(R.string.personal_info_secret);
        int sex = personalInfoManager.getUserInfoSns().sex;
        if (sex == 0) {
            strSex = getString(R.string.personal_info_male);
        } else if (sex == 1) {
            strSex = getString(R.string.personal_info_female);
        }
        sexItem.setArrowVisibility(0);
        sexItem.setTitle(getString(R.string.personal_info_sex));
        sexItem.setMessage(strSex);
        sexItem.setOnClickListener(this);

        birthdayItem.setTitle(getString(R.string.personal_info_birthday));
        birthdayItem.setArrowVisibility(0);
        // The stored birthday is expected as yyyy-MM-dd. For example, "1990-05-07" is shown as
        // "1990年05月07日" after re-formatting.
        if (!TextUtils.isEmpty(personalInfoManager.getUserInfoSns().birthday)) {
            Log.d("PersonalInfoSecActivity", "getBirthday：" + personalInfoManager.getUserInfoSns().birthday);
            Date date = null;
            try {
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                date = df.parse(personalInfoManager.getUserInfoSns().birthday);
            } catch (ParseException e1) {
                e1.printStackTrace();
            }
            // If parsing fails the row message is left unset, so an unparseable stored birthday
            // shows an empty value rather than the raw string.
            if (date != null) {
                String notSplitDate = new SimpleDateFormat("yyyy年MM月dd日").format(date);
                birthdayItem.setMessage(notSplitDate);
            }
        }
        birthdayItem.setOnClickListener(this);
    }



    /**
     * Decodes the cached avatar file when it exists, otherwise takes the bitmap of the bundled
     * default drawable. It then rounds the corners and posts the result to the ImageView. Any null
     * argument makes it a no-op.
     */
    private void loadAvatar(BaseActivity activity, AvatarPhotoHelper avaterhelper, ImageView userAvatarImage) {
        if (activity == null || avaterhelper == null || userAvatarImage == null) {
            return;
        }
        // Throwable rather than Exception is caught so that errors raised while decoding, as well
        // as a failed cast of the default drawable, do not crash the screen.
        try{
            File tempFile = avaterhelper.getAvatarFile();
            Bitmap bmp;

            if((tempFile != null) && tempFile.exists()){

                if (Log.D)
                    Log.d("Temp", "file setDefaultUserPhoto-->> "  + tempFile.getAbsolutePath());

                bmp = BitmapFactory.decodeFile(tempFile.getAbsolutePath());
            }else{
                // The cast requires the default resource to be a bitmap drawable. Any other
                // drawable type throws here and lands in the outer catch.
                BitmapDrawable defaultImg = (BitmapDrawable) activity.getResources().getDrawable(R.drawable.personal_user_info_avatar_default);
                bmp = defaultImg.getBitmap();
            }

            if (bmp != null) {
                // The corner radius is 8dp converted to pixels for the current density, so it
                // looks the same across screens.
                Bitmap gloasImg = avaterhelper.toRoundCorner(bmp,  DPIUtil.dip2px(8));
                // The rounded bitmap is applied through a posted runnable instead of being set
                // directly on the view.
                activity.post(new AvatarSetRunnable(this, userAvatarImage, gloasImg));
            }

        }catch (Throwable e){
            if (Log.E)
                e.printStackTrace();
        }

    }


    /**
     * 加载用户头像
     */
    private void loadUserImage() {
        // Repeats the onCreate guard so the method can be called on its own without risking a null
        // user record.
        if (personalInfoManager == null || !personalInfoManager.isAvailable()
                || personalInfoManager.getUserInfoSns() == null) {
            return;
        }
        try {
            String url = personalInfoManager.getUserInfoSns().imgUrl;

            if (Log.D)
                Log.d("Temp", "setUserImage url -->> " + url);
            if (!TextUtils.isEmpty(url)) {
                // Nothing is requested when the record has no image URL, leaving the local avatar
                // from loadAvatar in place.
                JDImageUtils.loadImage(url, new UserImageLoadListener(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {
        // Each editable row records a statistics event and runs its action through
        // LoginUser.executeLoginRunnable. The username row is never editable and only shows the
        // manager's noModifyText.
        switch (v.getId()) {
            case R.id.username_layout: {
                ToastUtils.shortToast(personalInfoManager.noModifyText);
                JDMtaUtils.onClickWithPageId(this.getThisActivity(), "MyJD_PersonalInformation_UserName", PersonalInfoSecActivity.class.getName(), "MyJD_PersonalInformation");
            }
            break;
            case R.id.nickname_layout: {
                // The view is checked with instanceof before the cast so a different view type
                // carrying the same id cannot throw here.
                PersonalItemTitle nickname = null;
                if (v instanceof PersonalItemTitle) {
                    nickname = (PersonalItemTitle) v;
                }
                if (nickname != null) {
                    String title = nickname.getMessage();
                    // The current row text is passed to the nickname runnable. When the row is
                    // empty, nothing runs and no statistics event is sent.
                    if (!TextUtils.isEmpty(title)) {
                        NicknameLoginRunnable loginRun = new NicknameLoginRunnable(this, title);
                        LoginUser.getInstance().executeLoginRunnable(this, loginRun);
                        AccountSetStatistics.onClickEvent(this,"Accountset_NickName","","MyJD_PersonalInformation");
                    }
                }
            }
            break;

            case R.id.sex_layout:  //处理性别
            {
                SexLoginRunnable loginRun = new SexLoginRunnable(this);
                LoginUser.getInstance().executeLoginRunnable(this, loginRun);
                AccountSetStatistics.onClickEvent(this,"Accountset_Gender","","MyJD_PersonalInformation");
            }

            break;
            case R.id.birthday_layout: { // 处理生日
                BirthdayLoginRunnable loginRun = new BirthdayLoginRunnable(this);
                LoginUser.getInstance().executeLoginRunnable(this, loginRun);
                AccountSetStatistics.onClickEvent(this,"Accountset_Birthday","","MyJD_PersonalInformation");
            }

            break;
        }
    }

    /**
     * Opens a date picker seeded with the stored birthday, limited to dates between 1930-01-01 and
     * now. The dialog's set-date listener is the birthdayDateSetListener field.
     */
    final void showBirthdayPicker(BaseActivity context){
        int year = 0;
        int month = 0;
        int day = 0;

        try {
            // Splits the stored string on "-". For "1990-05-07" this gives year 1990, month 5 and
            // day 7. A number that fails to parse throws and leaves the remaining parts at 0.
            if (personalInfoManager != null && personalInfoManager.isAvailable()
                    && personalInfoManager.getUserInfoSns() != null
                    && !TextUtils.isEmpty(personalInfoManager.getUserInfoSns().birthday)) {
                String[] yyyymmdd = personalInfoManager.getUserInfoSns().birthday.split("-");
                if (yyyymmdd != null && yyyymmdd.length >= 3) {
                    year = Integer.parseInt(yyyymmdd[0]);
                    month = Integer.parseInt(yyyymmdd[1]);
                    day = Integer.parseInt(yyyymmdd[2]);
                }
            }
        } catch (Exception e) {
            if (Log.D)
                e.printStackTrace();
        }

        DatePickerDialog birthdayDialog;
        // All three parts must be positive to use the stored date. For example, a parse that sets
        // year 1990 but fails on month leaves month 0 and falls back to today's date.
        // Calendar.MONTH is already zero-based, so only the stored month needs the subtraction.
        if (year > 0 && month > 0 && day > 0) {
            // DatePicker 的月份从 0 开始
            month = month - 1;
        } else {
            Calendar cal = Calendar.getInstance();
            year = cal.get(Calendar.YEAR);
            month = cal.get(Calendar.MONTH);
            day = cal.get(Calendar.DAY_OF_MONTH);
        }


        // DatePickerDialog.getDatePicker and the min/max date setters exist only from API 11, so
        // older versions take the legacy dialog branch below.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
            if (android.os.Build.VERSION.SDK_INT >= 14) {
                try {
                    // The styled constructor is tried first, and if it throws, the plain
                    // constructor is used so a dialog still appears.
                    birthdayDialog = new DatePickerDialog(context, R.style.date_picker_dialog, birthdayDateSetListener, year, month, day);
                } catch (Exception e) {
                    birthdayDialog = new DatePickerDialog(context, birthdayDateSetListener, year, month, day);
                }
            } else {
                birthdayDialog = new DatePickerDialog(context, birthdayDateSetListener, year, month, day);
            }

            final DatePicker dp = birthdayDialog.getDatePicker();

            // The pattern yyyy-MM-dd still accepts single-digit fields such as "1930-1-1", which
            // parses to 1 January 1930 and becomes the earliest selectable date.
            try {
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                Date d = df.parse("1930-1-1");
                if (d != null) {
                    dp.setMinDate(d.getTime());
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Today is the latest selectable date, so a future birthday cannot be picked.
            dp.setMaxDate(Calendar.getInstance().getTimeInMillis());

        } else {
            Calendar cal = Calendar.getInstance();
            int maxYear = cal.get(Calendar.YEAR);
            int maxMonth = cal.get(Calendar.MONTH);
            int maxDay = cal.get(Calendar.DAY_OF_MONTH );

            // Below API 11 the date limits cannot be set on the picker, so today's year,
            // zero-based month and day are passed to the legacy dialog instead.
            birthdayDialog = new LegacyDatePickerDialog(this, context,
                    birthdayDateSetListener, year, month, day, maxYear, maxMonth, maxDay);
        }


        // The dialog is shown before getButton because an AlertDialog's buttons exist only after
        // it has been shown. The positive button's label is then replaced.
        birthdayDialog.show();
        try {
            Button saveBirthday = birthdayDialog.getButton(DialogInterface.BUTTON_POSITIVE);
            saveBirthday.setText("确定");
        } catch (Exception e) {
            if (Log.D)
                e.printStackTrace();
        }
    }

    /**
     * 更新用户数据
     *
     * @param context
     * @param nickname
     * @param sex
     * @param birthday
     */
    public static void updateUserInfo(final BaseActivity context, final String nickname, final String sex, final String birthday) {
        // Returns without a request when the activity is gone or finishing, or when all three
        // values are empty. A non-empty value in any one field is enough to send.
        if (context == null || context.isFinishing()) {
            return;
        }
        if (TextUtils.isEmpty(nickname) && TextUtils.isEmpty(sex) && TextUtils.isEmpty(birthday)) {
            return;
        }
        HttpSetting httpSetting = new HttpSetting();
        // The request goes to the host configured under "personal_host" with function id
        // "updateUserInfo". The listener receives the same three values and the activity, for
        // handling the response.
        httpSetting.setHost(HostConfig.getInstance().getHost("personal_host"));
        httpSetting.setNotifyUser(true);
        httpSetting.setFunctionId("updateUserInfo");
        httpSetting.setListener(new UserInfoUpdateListener(nickname, sex, birthday, context));
        httpSetting.setEffect(0);
        context.addHttpGroupWithNPSSetting(httpSetting);
    }


    /**
     * Writes the raw string into the shared user record first, even if it does not parse, and
     * refreshes the row label only when it parses as yyyy-MM-dd. Empty input changes nothing.
     */
    public void updateBirthday(String birthday) {
        if (!TextUtils.isEmpty(birthday)) {
            if (personalInfoManager != null && personalInfoManager.isAvailable()
                    && personalInfoManager.getUserInfoSns() != null) {
                personalInfoManager.getUserInfoSns().birthday = birthday;
            }
            Date date = null;
            try {
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                date = df.parse(birthday);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (date != null) {
                String notSplitDate = new SimpleDateFormat("yyyy年MM月dd日").format(date);
                if (birthdayItem != null) {
                    birthdayItem.setMessage(notSplitDate);
                }
            }
        }
    }

    /**
     * Initialised during construction, so it is ready before showBirthdayPicker can be called,
     * even though it is declared after the methods that use it.
     */
    private DatePickerDialog.OnDateSetListener birthdayDateSetListener = new BirthdayDateSetListener(this);


    /**
     * 显示提示对话框
     *
     * @param context
     * @param TipContent
     */
    public static void showTipDialog(BaseActivity context, String TipContent) {
        // Builds a one-button tip dialog that can also be dismissed with back. The button's
        // listener closes the same dialog instance.
        final JDDialog unLoginDialog = JDDialogFactory.getInstance().createJdDialogWithStyle1(context, TipContent, "我知道了");
        unLoginDialog.setCancelable(true);
        unLoginDialog.setOnLeftButtonClickListener(new DialogCloseListener(unLoginDialog));
        unLoginDialog.show();
    }



    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Only RESULT_OK results are acted on. super.onActivityResult is called afterwards for
        // every request code and result.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Request 1 uses the URI returned in the Intent and needs both Intent data and a
                // usable temp file. The temp file is passed as the processing target with mode 1.
                case 1:

                    try {
                        final File tempFile = avatarPhotoHelper.getTempFile();
                        if (data != null && avatarPhotoHelper.isFileAvailable(tempFile)) {
                            final Uri uri = data.getData();
                            avatarPhotoHelper.processImage(uri, tempFile, 1);
                        }
                    } catch (Exception e) {
                        if (Log.D)
                            e.printStackTrace();
                    }
                    break;
                // Request 2 processes the helper's own temp file. On API 24 and above it is
                // exposed as a FileProvider content URI and passed along with the file. On older
                // versions a file URI is used with a null file argument.
                case 2:
                    try {
                        final File file = avatarPhotoHelper.getTempFile();
                        Uri uri;
                        if (avatarPhotoHelper.isFileAvailable(file)) {
                            if (Build.VERSION.SDK_INT > 23) {
                                uri = FileProvider.getUriForFile(PersonalInfoSecActivity.this,
                                        "com.weltetia.app.mall.fileProvider", file);
                                avatarPhotoHelper.processImage(uri, file, 2);
                            } else {
                                uri = Uri.fromFile(file);
                                avatarPhotoHelper.processImage(uri, null, 2);
                            }


                        }
                    } catch (Exception e1) {
                        if (Log.D)
                            e1.printStackTrace();
                    }
                    break;
                // Request 3 hands the processed temp file to applyProcessedImage, using a content
                // URI on API 24 and above and a file URI below that.
                case 3:

                    try {
                        final File tempFile = avatarPhotoHelper.getTempFile();
                        if (avatarPhotoHelper.isFileAvailable(tempFile)) {
                            Uri uri;
                            if (Build.VERSION.SDK_INT > 23) {
                                uri = FileProvider.getUriForFile(PersonalInfoSecActivity.this,
                                        "com.weltetia.app.mall.fileProvider", tempFile);// 通过FileProvider创建一个content类型的Uri
                            } else {
                                uri = Uri.fromFile(tempFile);
                            }

                            avatarPhotoHelper.applyProcessedImage(uri);
                        }
                    } catch (Exception e1) {
                        if (Log.D) {
                            e1.printStackTrace();
                        }
                    }

                    // Sits outside the try block, so result 10001 is set for every OK request 3,
                    // even when the file is unavailable or applying it failed.
                    setResult(10001);

                    break;
                // Request 4 takes the new nickname from the "input_nickname" extra. It is stored
                // both through setNickName and in the record's petName field, then shown on the
                // row. An empty value is ignored.
                case 4:
                    if (data != null) {
                        String nickname = data.getStringExtra("input_nickname");

                        if (!TextUtils.isEmpty(nickname)) {
                            if (personalInfoManager != null && personalInfoManager.isAvailable()) {
                                personalInfoManager.setNickName(nickname);
                            }
                            if (personalInfoManager != null && personalInfoManager.isAvailable()
                                    && personalInfoManager.getUserInfoSns() != null) {
                                personalInfoManager.getUserInfoSns().petName = nickname;
                            }
                            if (nicknameItem != null) {
                                nicknameItem.setMessage(nickname);
                            }

                        }
                    }
                    break;
                // Request 5 reads the "select_sex" extra as text. An empty extra is ignored, and a
                // non-numeric value falls back to code 2.
                case 5:
                    if (data != null) {
                        String sex = data.getStringExtra("select_sex");

                        if (!TextUtils.isEmpty(sex)) {
                            // The default of 2 survives a failed parse. For example, "x" becomes
                            // 2, which stores sex 2 and shows the "secret" label, matching the
                            // mapping in loadUserInfo.
                            int psex = 2;

                            try {
                                psex = Integer.parseInt(sex);

                            } catch (Exception e) {

                            }

                            String strSex = "";
                            if (psex == 0) {
                                strSex = getString(R.string.personal_info_male);
                                if (personalInfoManager != null && personalInfoManager.isAvailable()
                                        && personalInfoManager.getUserInfoSns() != null) {
                                    personalInfoManager.getUserInfoSns().sex = 0;
                                }
                            } else if (psex == 1) {
                                strSex = getString(R.string.personal_info_female);
                                if (personalInfoManager != null && personalInfoManager.isAvailable()
                                        && personalInfoManager.getUserInfoSns() != null) {
                                    personalInfoManager.getUserInfoSns().sex = 1;
                                }
                            } else {
                                strSex = getString(R.string.personal_info_secret);
                                if (personalInfoManager != null && personalInfoManager.isAvailable()
                                        && personalInfoManager.getUserInfoSns() != null) {
                                    personalInfoManager.getUserInfoSns().sex = 2;
                                }
                            }
                            if (sexItem != null) {
                                sexItem.setMessage(strSex);
                            }

                        }
                    }
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }



    /**
     * Progress callbacks required by PersonalInfoView do nothing on this screen.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * Returns false for the MVP base's retain query.
     */
    @Override
    public boolean isRetain() {
        return false;
    }
}
