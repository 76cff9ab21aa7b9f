/*
 * Shows one business floor on a platform page, picking a single-row layout or a swipeable pager by
 * how many entries the data holds. showData sets isTopSupport from the entity id, parses the JSON
 * payload into a BusinessEntity and hands it to bindDataView. That method lays out the entries and
 * queues an exposure event for when the view attaches to a window. Item clicks, from the single
 * row or from the pager adapter, come back to onClick, which sends a click event and then acts on
 * the item type. isTopSupport and eventId are kept from the last bind and pick the event names
 * that both the exposure runnable and onClick use later.
 */
package com.weltetia.sdk.platform.business.viewholder;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.framework.json.JDJSON;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.login.LoginUserHelper;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.sdk.aac.navigator.BaseNavigator;
import com.weltetia.sdk.platform.base.BaseData;
import com.weltetia.sdk.platform.base.BaseEntity;
import com.weltetia.sdk.platform.base.BaseViewHolder;
import com.weltetia.sdk.platform.business.R;
import com.weltetia.sdk.platform.business.adapter.BusinessPagerAdapter;
import com.weltetia.sdk.platform.business.entity.BusinessEntity;
import com.weltetia.sdk.platform.business.entity.BusinessItemEntity;
import com.weltetia.sdk.platform.business.utils.JumpHelper;
import com.weltetia.sdk.platform.business.views.CircleIndicator;
import com.weltetia.sdk.platform.mta.MtaParams;
import com.weltetia.sdk.platform.utils.PlatformEventUtils;
import com.weltetia.sdk.platform.utils.PlatformTools;

public class CommonBusinessViewHolder extends BaseViewHolder implements ViewPager.OnPageChangeListener,View.OnClickListener {
    /**
     * Matched against BusinessItemEntity.type in onClick; an item with any other type sends the
     * click event and then does nothing else.
     */
    private static final int CLICK_TYPE_ONE=1;
    private static final int CLICK_TYPE_TWO=2;
    private static final int CLICK_TYPE_THREE=3;
    private RelativeLayout mOneBusinessLayout;
    private ImageView mOneBusinessImg,mOneBusinessArrow;
    private TextView mOneBusinessName,mOneBusinessSubName;
    private RelativeLayout mMultipleBusinessLayout;
    private ViewPager mBusinessViewPager;
    private CircleIndicator mIndicator;
    /**
     * Kept from the last successful bind so that later clicks build their event names from the
     * same prefix.
     */
    String eventId;
    /**
     * Starts false and changes only when the entity id is one of the two known ids; any other id
     * keeps the previous value.
     */
    boolean isTopSupport;

    public CommonBusinessViewHolder(Context context, BaseData data, String manageKey, ViewGroup parent) {
        super(context,data,manageKey,parent);
    }

    @Override
    public void showData(BaseEntity entity) {
        if(TextUtils.equals(entity.mId,"bpTopSupport")){
            isTopSupport=true;
        }else if(TextUtils.equals(entity.mId,"bpBusSupport")){
            isTopSupport=false;
        }
        // A null payload leaves the view as it was; it is neither hidden nor rebound.
        if(entity.mData!=null){
            bindDataView(JDJSON.parseObject(entity.mData.toString(), BusinessEntity.class));
        }
    }

    @Override
    protected void onDestroyView() {
        mOneBusinessLayout=null;
        mOneBusinessImg=null;
        mOneBusinessArrow=null;
        mOneBusinessName=null;
        mOneBusinessSubName=null;
        mMultipleBusinessLayout=null;
        mBusinessViewPager=null;
        mIndicator=null;
    }

    @Override
    protected void onCreatedView() {
        // Only picks the layout resource here; views are looked up in initView.
        mLayoutId=R.layout.lib_platform_floor_business;
    }

    @Override
    protected void initView() {
        mOneBusinessLayout=(RelativeLayout) findViewById(R.id.platform_business_one_layout);
        // The cast result is stored in an ImageView field, which works because SimpleDraweeView is
        // an ImageView subclass.
        mOneBusinessImg=(SimpleDraweeView) findViewById(R.id.platform_business_one_img);
        mOneBusinessName=(TextView) findViewById(R.id.platform_business_one_name);
        mOneBusinessSubName=(TextView) findViewById(R.id.platform_business_one_subname);
        mOneBusinessArrow=(SimpleDraweeView) findViewById(R.id.platform_business_arrow);
        mMultipleBusinessLayout=(RelativeLayout)findViewById(R.id.platform_business_multiple_layout);
        mBusinessViewPager=(ViewPager)findViewById(R.id.platform_business_viewpager);
        // Keeps up to three pages on each side of the current one alive, so swiping back and forth
        // does not rebuild them.
        mBusinessViewPager.setOffscreenPageLimit(3);
        // Registers this holder so that onPageSelected can move the indicator.
        mBusinessViewPager.addOnPageChangeListener(this);
        mIndicator=(CircleIndicator) findViewById(R.id.platform_business_indicator);
    }

    public void bindDataView(BusinessEntity entity) {
        // The holder is hidden and the method returns before eventId is updated, so clicks would
        // still use the previous prefix.
        if(entity==null||!entity.isEffective()){
            hideViewHolder();
            return;
        }
        eventId = entity.eventId;
        // Replaces bizList with the processed list, and everything below works from that list.
        entity.bizList = entity.dealData();
        final int showNum = entity.bizList.size();
        // With 1 entry only the single row shows. With 2 or 3 the pager shows without dots. With 4
        // or more the dots show too. With 0 both layouts are hidden, yet the else branch still
        // installs an adapter over the empty list.
        mOneBusinessLayout.setVisibility(showNum == 1 ? View.VISIBLE : View.GONE);
        mMultipleBusinessLayout.setVisibility(showNum > 1 ? View.VISIBLE : View.GONE);
        mIndicator.setVisibility(showNum >= 4 ? View.VISIBLE : View.GONE);
        if (showNum == 1) {
            showOneBusiness(entity.bizList.get(0));
        } else {
            BusinessPagerAdapter businessPagerAdapter = new BusinessPagerAdapter(mContext);
            businessPagerAdapter.setData(entity.bizList);
            businessPagerAdapter.setItemOnClickListener(this);
            mBusinessViewPager.setAdapter(businessPagerAdapter);
            // Takes the dot count from the adapter's getCount rather than from the list size.
            mIndicator.initData(businessPagerAdapter.getCount(), 0);
            if (entity.slide != null) {
                // The second argument to each getColorValue call is the default resource color
                // passed as the fallback.
                mIndicator.setFillColor(PlatformTools.getColorValue(entity.slide.slideSelect, getResources().getColor(R.color.platform_color_f23030)));
                mIndicator.setStrokeColor(PlatformTools.getColorValue(entity.slide.slideColor, getResources().getColor(R.color.platform_color_e3e5e9)));
            }
            // A new adapter starts on its first page, so the dots are reset to match.
            mIndicator.setCurrentPage(0);
        }
        final StringBuilder builder = new StringBuilder();
        builder.append(getBaseEntity().getMtaParam());
        builder.append("_");
        // For a single entry with a key the label is, for example, "param_k". A single entry with
        // an empty key falls through to the loop, which appends nothing and leaves "param_".
        if (showNum == 1 && !TextUtils.isEmpty(entity.bizList.get(0).bizKey)) {
            builder.append(entity.bizList.get(0).bizKey);
        } else {
            // Entries with an empty bizKey are skipped. A dash separates the non-empty keys, so
            // keys a, b, c give "param_a-b-c".
            final int prefixLen = builder.length();
            for (int i = 0; i < showNum; i++) {
                if (!TextUtils.isEmpty(entity.bizList.get(i).bizKey)) {
                    if (builder.length() > prefixLen) {
                        builder.append("-");
                    }
                    builder.append(entity.bizList.get(i).bizKey);
                }
            }
        }
        // The exposure is reported only once the view is attached, and the runnable reads the
        // builder finished above.
        runOnAttachToWindow(new Runnable() {
            @Override
            public void run() {
                // Stops a holder destroyed before it attached from reporting an exposure.
                if(mIsDestroy){
                    return;
                }
                // Only the variant flag decides the event name suffix; the label is the same for
                // both.
                if (isTopSupport) {
                    PlatformEventUtils.sendMtaEvent(getBaseData().mManageKey, new MtaParams(eventId + "_bpIndependentBPFloorExpo", builder.toString()));
                } else {
                    PlatformEventUtils.sendMtaEvent(getBaseData().mManageKey, new MtaParams(eventId + "_bpBusinessPlatform_Expo", builder.toString()));
                }
            }
        });
    }

    private void showOneBusiness(BusinessItemEntity entity){
        // The second argument is the fallback color if getColorValue cannot use bgColor.
        mOneBusinessLayout.setBackgroundColor(PlatformTools.getColorValue(entity.bgColor,getResources().getColor(R.color.platform_color_white)));
        // Storing the item as the tag is what lets onClick find the tapped business.
        mOneBusinessLayout.setTag(entity);
        mOneBusinessLayout.setOnClickListener(this);
        JDDisplayImageOptions jdDisplayImageOptions = JDDisplayImageOptions.createSimple();
        jdDisplayImageOptions.resetViewBeforeLoading(false);
        jdDisplayImageOptions.setPlaceholder(3);
        JDImageUtils.displayImage(entity.icon, mOneBusinessImg,jdDisplayImageOptions );
        mOneBusinessName.setTextColor(PlatformTools.getColorValue(entity.titleColor, getResources().getColor(R.color.platform_color_2E2D2D)));
        mOneBusinessName.setText(entity.title);
        mOneBusinessSubName.setTextColor(PlatformTools.getColorValue(entity.descColor, getResources().getColor(R.color.platform_color_848484)));
        mOneBusinessSubName.setText(entity.desc);
        // Sets the arrow height: a tail icon height, or the default 20, is halved and converted
        // from dp to pixels. Height 40 gives 20dp, the default gives 10dp, and 25 gives 12dp
        // because of integer division.
        int height=20;
        if(!TextUtils.isEmpty(entity.tailIcon)){
            if(entity.tailIconHt>0){
                height = entity.tailIconHt;
            }
            JDImageUtils.displayImage(entity.tailIcon,mOneBusinessArrow);
        }else{
            // Without a tail icon the bundled arrow is used at the default height.
            mOneBusinessArrow.setImageResource(R.drawable.platform_arrow_r);
        }
        ViewGroup.LayoutParams layoutParams = mOneBusinessArrow.getLayoutParams();
        layoutParams.height = DPIUtil.dip2px(height / 2);
        mOneBusinessArrow.setLayoutParams(layoutParams);
    }


    @Override
    protected BaseNavigator createNavigator() {
        return null;
    }


    @Override
    public Class getViewModelClass() {
        return null;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the dots in step with the page reached by swiping.
        mIndicator.setCurrentPage(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View view) {
        // Only views tagged with an item respond. These are the single-row layout, tagged in
        // showOneBusiness, and whatever the pager adapter routes here.
        if(view.getTag() instanceof BusinessItemEntity){
            final BusinessItemEntity tag=(BusinessItemEntity)view.getTag();
            if(tag!=null){
                final StringBuilder builder = new StringBuilder();
                builder.append(getBaseEntity().getMtaParam());
                builder.append("_");
                // The click label is the floor's MTA param, an underscore, and the tapped item's
                // key.
                builder.append(tag.bizKey);
                if(isTopSupport){
                    PlatformEventUtils.sendMtaEvent(getBaseData().mManageKey,new MtaParams(eventId+"_bpIndependentBPFloor",builder.toString()));
                }else{
                    PlatformEventUtils.sendMtaEvent(getBaseData().mManageKey,new MtaParams(eventId+"_bpBusinessPlatform",builder.toString()));
                }
                // Type 3 does not navigate here; it passes jumpData to the owner through a
                // platform event.
                if(tag.type==CLICK_TYPE_THREE){
                    PlatformEventUtils.sendEventToOwner(getBaseData().mManageKey,"com.weltetia.sdk.platform.EVENT_PLATFORM_SDK_COMMON_BUSINESS_CLICK_TYPE_OTHER",tag.jumpData);
                }else if(tag.type==CLICK_TYPE_ONE){
                    // A login check happens only when the item requires it and the context is a
                    // BaseActivity. Otherwise the item jumps at once, even when mustLogin is set.
                    if (tag.mustLogin&&this.mContext instanceof BaseActivity) {//需要登陆的
                        // The jump is wrapped in a runnable and handed to the login helper instead
                        // of being called directly.
                        LoginUserHelper.getInstance().executeLoginRunnable((BaseActivity) this.mContext, new Runnable() {
                            @Override
                            public void run() {
                                JumpHelper.jump(mContext,tag.url,tag.type);
                            }

                        },"",false);
                    }else{
                        JumpHelper.jump(mContext,tag.url,tag.type);
                    }
                }else if(tag.type==CLICK_TYPE_TWO){
                    // Type 2 always jumps straight away, without any login check.
                    JumpHelper.jump(mContext,tag.url,tag.type);
                }

            }

        }
    }


}
