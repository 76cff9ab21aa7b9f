/*
 * A personal-centre screen that shows the user's header, balance, bean and coupon counts, and
 * masked personal details, depending on login state. onCreateView binds every view and then calls
 * fillAllCtrols. fillAllCtrols runs again on resume, when the fragment is shown again, and when
 * the login button is tapped while already logged in. When logged in, it fires two asynchronous
 * requests whose callbacks write into the views through updateBscUserInfo and updateUserInfo.
 * mUserInfoEntity holds the last profile received, and the person-info click handler needs it to
 * open the edit screen.
 */
package com.jd.lottery.lib.ui.personalcenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.lottery.lib.R;
import com.jd.lottery.lib.constants.Constants.API_ERROR;
import com.jd.lottery.lib.engine.jdlop.RequestManager;
import com.jd.lottery.lib.engine.jdlop.model.CouponInfo;
import com.jd.lottery.lib.engine.jdlop.model.UserBscEntity;
import com.jd.lottery.lib.engine.jdlop.model.UserInfoEntity;
import com.jd.lottery.lib.login.LoginManager;
import com.jd.lottery.lib.tools.exception.ErrorCodeException;
import com.jd.lottery.lib.tools.utils.StringUtils;
import com.jd.lottery.lib.tools.utils.TimeManager;
import com.jd.lottery.lib.tools.utils.ToastUtil;
import com.jd.lottery.lib.ui.lotteryhall.bet.EditPersonalInfoActivity;
import com.jd.lottery.lib.ui.mylottery.orderlist.MyOrdersActivity;

/**
 * 个人信息主界面
 * */
public class PersonalCenterFragment extends Fragment {
	/**
	 * Request codes let onActivityResult tell the login flow apart from the edit-profile flow; the
	 * two values must stay distinct.
	 */
	private static final int ACTIVITY_REQUEST_CODE_LOGIN = 1;
	private static final int ACTIVITY_REQUEST_CODE_UPDATE_USER_INFO = 2;

	// 头像 & 昵称
	private Button mLoginButton;
	/**
	 * Only one of the two header layouts is visible at a time, and fillAllCtrols swaps them based
	 * on login state.
	 */
	private LinearLayout mHeadLogined;
	private LinearLayout mHeadUnLogin;
	private ImageView mHeadImage;
	private TextView mNickName;
	// 我的余额，京豆、优惠券
	private TextView mTextViewYuEr;
	private TextView mTextViewJingdou;
	private TextView mTextViewYouhuiquan;

	// 我的彩票
	private LinearLayout mMyLottery;
	// 我之个人信息
	private LinearLayout mPersonInfoLayout;
	private TextView mUserName;
	private TextView mUserPhone;
	private TextView mUserID;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The third argument is false because the fragment manager attaches the returned view to
		// the container itself.
		View view = inflater.inflate(R.layout.lottery_fragment_personcenter, container, false);

		// 头像 & 昵称
		mHeadLogined = (LinearLayout) view.findViewById(R.id.head_logined);
		mHeadUnLogin = (LinearLayout) view.findViewById(R.id.head_unlogined);
		mLoginButton = (Button) view.findViewById(R.id.login_button);
		mHeadImage = (ImageView) view.findViewById(R.id.head_image);
		mNickName = (TextView) view.findViewById(R.id.nick_name);
		// 我的余额，京豆、优惠券
		mTextViewYuEr = (TextView) view.findViewById(R.id.yuer);
		mTextViewJingdou = (TextView) view.findViewById(R.id.jingdou);
        mTextViewYouhuiquan = (TextView) view.findViewById(R.id.youhuiquan);

		// 我的彩票
		mMyLottery = (LinearLayout) view.findViewById(R.id.mylottery);
        // 我之个人信息
        mPersonInfoLayout = (LinearLayout) view.findViewById(R.id.person_info);
        mUserName = (TextView) view.findViewById(R.id.name);
        mUserPhone = (TextView) view.findViewById(R.id.phone);
        mUserID = (TextView) view.findViewById(R.id.userid);
		// Every view must be assigned before this call, because fillAllCtrols writes to them
		// unconditionally.
		fillAllCtrols();
		return view;
	}

	/**
	 * Listeners are attached here rather than in onCreateView, and they rely on the view fields
	 * assigned there.
	 */
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mLoginButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// When not logged in, the login screen opens. If loginIntent returns null, the tap
				// is ignored.
				if (!LoginManager.getInstance().hasLogin()) {
					// login
					Intent intent = LoginManager.getInstance().loginIntent();
					if (intent != null) {
						// A successful login comes back through onActivityResult, which then opens
						// the orders screen.
						startActivityForResult(intent, ACTIVITY_REQUEST_CODE_LOGIN);
					}
				} else {
					fillAllCtrols();
				}
			}
		});
		// 我的彩票
        mMyLottery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!LoginManager.getInstance().hasLogin()) {
                    // login
                    Intent intent = LoginManager.getInstance().loginIntent();
                    if (intent != null) {
                        startActivityForResult(intent, ACTIVITY_REQUEST_CODE_LOGIN);
                    }
                } else {
                    MyOrdersActivity.launch(getActivity());
                }
            }
        });

        mPersonInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no profile has been received yet, or the last request failed and cleared it,
                // the tap does nothing.
                if (mUserInfoEntity != null) {
                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        EditPersonalInfoActivity.launchForResult(activity, mUserInfoEntity, ACTIVITY_REQUEST_CODE_UPDATE_USER_INFO);
                    }
                }
            }
        });
	}

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any successful login result opens the order list, whichever control started the login.
        if (resultCode == Activity.RESULT_OK && requestCode == ACTIVITY_REQUEST_CODE_LOGIN) {
            MyOrdersActivity.launch(getActivity());
        } else if (requestCode == ACTIVITY_REQUEST_CODE_UPDATE_USER_INFO && resultCode == Activity.RESULT_CANCELED && data != null){
            // The returned profile is cast and passed through updateUserInfo, which replaces
            // mUserInfoEntity and redraws the detail rows.
            updateUserInfo((UserInfoEntity) data.getSerializableExtra("data"));
        }
    }

	@Override
	public void onResume() {
		super.onResume();
		// Refreshing on every resume picks up a login or logout that happened in another activity.
		fillAllCtrols();
	}

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The isAdded check avoids refreshing while the fragment is detached. In that state
        // getActivity would be null, so no requests would be sent anyway.
        if (hidden == false && this.isAdded()){
            fillAllCtrols();
        }
    }

	final void fillAllCtrols() {
		// When logged out, the method resets everything to zero and blank values and sends no
		// requests.
		boolean hasLogin = LoginManager.getInstance().hasLogin();
		if (!hasLogin) {
			mHeadLogined.setVisibility(View.GONE);
			mHeadUnLogin.setVisibility(View.VISIBLE);
			mTextViewYuEr.setText("￥0\n余额");
            mTextViewJingdou.setText("0\n京豆");
            mTextViewYouhuiquan.setText("0\n优惠券");

            mUserName.setText("");
            mUserPhone.setText("");
            mUserID.setText("");
		} else {
			mHeadLogined.setVisibility(View.VISIBLE);
			mHeadUnLogin.setVisibility(View.GONE);
			// The nickname comes straight from the login manager, so it appears before either
			// network response arrives.
			mNickName.setText(LoginManager.getInstance().getUserName());

			FragmentActivity activity = getActivity();
			if (activity != null) {
                //用户基本信息
				RequestManager.getInstance(activity).requestUserBsc(LoginManager.getInstance().getUserName(), new RequestManager.SimpleRequestListener() {
                    @Override
                    public void onSuccess(Object retObj) {
                        updateBscUserInfo((UserBscEntity) retObj);
                    }

                    @Override
                    public void onFailure(Object reqParam, Throwable exception) {
                        updateBscUserInfo(null);
                    }

                    @Override
                    public boolean isValid() {
                        // The listener reports the fragment's added state as its validity.
                        return isAdded();
                    }
                });

				// The cached listener can deliver twice: first a stored result through onCached,
				// then a fresh one through onSuccess. Each delivery overwrites the detail rows.
				RequestManager.getInstance(activity).requestUserInfo(LoginManager.getInstance().getUserName(), new RequestManager.SimpleCachedRequestListener(){
                    @Override
                    public void onCached(Object result) {
                        updateUserInfo((UserInfoEntity) result);
                    }

                    @Override
                    public void onSuccess(Object retObj) {
                        updateUserInfo((UserInfoEntity) retObj);
                    }

                    @Override
                    public void onFailure(Object reqParam, Throwable exception) {
                        // Clearing the entity disables the edit-profile click until a later
                        // request succeeds. The rows already shown are left as they are.
                        mUserInfoEntity = null;
                        if (exception != null && exception instanceof ErrorCodeException){
                            ErrorCodeException ece = (ErrorCodeException)exception;
                            // A toast appears only for an error code that is set and is neither
                            // UNDEFINED nor SUCCESS. Any other failure is silent.
                            if (ece.getError() != null && ece.getError() != API_ERROR.UNDEFINED && ece.getError() != API_ERROR.SUCCESS)
                                ToastUtil.shortToast(getActivity(), ece.getError().getErrMsg());
                        }
                    }
                });
			}

		}
	}

    /**
     * This field is written by updateUserInfo and by the failure callback, and read by the
     * person-info click handler.
     */
    UserInfoEntity mUserInfoEntity = null;

    final void updateBscUserInfo(final UserBscEntity ubs) {
        // A null argument means the request failed, so the same zero labels as the logged-out
        // state are shown.
        if (ubs == null) {
            mTextViewYuEr.setText("￥0\n余额");
            mTextViewJingdou.setText("0\n京豆");
            mTextViewYouhuiquan.setText("0\n优惠券");
        } else {
            // The balance is formatted with two decimals. For example, 12.5 becomes "￥12.50" above
            // the label.
            mTextViewYuEr.setText(String.format("￥%.2f\n余额", ubs.balance));
            mTextViewJingdou.setText(String.format("%d\n京豆", ubs.beans));

            // Coupons are counted against the time manager's clock, not the device clock.
            long curTime = TimeManager.getInstace().getTime();
            CouponInfo[] coupons = ubs.getCoupons();
            int nEffectiveCouponCount = 0;
            for (CouponInfo couponInfo : coupons) {
                // Both ends of the range are inclusive. For a coupon valid from 1000 to 2000, a
                // current time of 2000 counts, but 2001 does not.
                if (curTime >= couponInfo.getBeginTime().getTime() && curTime <= couponInfo.getEndTime().getTime() ) {
                    ++nEffectiveCouponCount;
                }
            }
            mTextViewYouhuiquan.setText(String.format("%d\n优惠券", nEffectiveCouponCount));
        }
    }

    final void updateUserInfo(final UserInfoEntity uis) {
        // The entity is stored even when null, so the click handler's null check reflects the
        // latest result.
        mUserInfoEntity = uis;

        // Rows are blanked first so that a null entity, or a field that fails its check, leaves an
        // empty row instead of stale text.
        mUserName.setText("");
        mUserPhone.setText("");
        mUserID.setText("");
        if (uis != null){
            // Each field is shown only when StringUtils.isEmail rejects it.
            if(!StringUtils.isEmail(uis.fullname)) {
                mUserName.setText(uis.fullname);
            }
            if(!StringUtils.isEmail(uis.getIdCard())) {
                // The ID card number and mobile number pass through the StringUtils masking
                // helpers before display, and the full name is shown unmasked.
                mUserID.setText(StringUtils.idCardNumber2Safe4Show(uis.getIdCard()));
            }
            if(!StringUtils.isEmail(uis.mobile)) {
                mUserPhone.setText(StringUtils.phoneNum2Safe4Show(uis.mobile));
            }
        }
    }
}
