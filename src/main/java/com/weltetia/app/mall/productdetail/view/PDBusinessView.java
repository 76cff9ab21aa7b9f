/*
 * Builds the business-platform strip on the product page from a JSON array of item entries. Each
 * entry becomes a PDBusinessInfoEntity in one of two ways: type 1 walks a slash-separated path
 * inside one of the product's JSON objects, and type 2 uses the entry's own info. Results are kept
 * in a TreeMap keyed by uid, so they appear sorted by uid string, and a later entry with the same
 * uid replaces an earlier one. bindDataView shows one fixed layout for a single business or a
 * pager for several, and onClick chooses among login, network request, URL or event by jumpToType
 * and businessType.
 */
package com.weltetia.app.mall.productdetail.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.framework.json.JDJSON;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.productdetail.event.ProductDetailEvent;
import com.weltetia.app.mall.productdetail.adapter.BusinessPagerAdapter;
import com.weltetia.app.mall.productdetail.request.BusinessRequest;
import com.weltetia.app.mall.productdetail.utils.PDOrderNavigator;
import com.weltetia.app.mall.product.detail.ProductDetailTracker;
import com.weltetia.app.mall.productdetail.entity.wareindex.PDBusinessInfoEntity;
import com.weltetia.app.mall.productdetail.entity.wareindex.PDBusinessItemEntity;
import com.weltetia.app.mall.productdetail.entity.wareindex.PDBusinessPathEntity;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.BaseActivity;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.common.deeplinkhelper.DeepLinkCommonHelper;
import com.weltetia.common.login.LoginUserHelper;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

public class PDBusinessView extends PDBaseLinearView implements ViewPager.OnPageChangeListener, View.OnClickListener {

    /**
     * Assigned only by the attribute constructor, and cast to BaseActivity in onClick, so the host
     * must be a BaseActivity.
     */
    Context mContext;

    private RelativeLayout mOneBusinessLayout;
    private RelativeLayout mMultipleBusinessLayout;

    private ViewPager mBusinessViewPager;
    private CircleIndicator mIndicator;

    private ImageView mOneBusinessImg;
    private TextView mOneBusinessName;
    private TextView mOneBusinessSubName;

    private Map<String, PDBusinessInfoEntity> mBusinessData;
    int mCount;

    public PDBusinessView(Context context) {
        super(context);
    }

    public PDBusinessView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    @Override
    protected void initView() {
        mOneBusinessLayout = (RelativeLayout) findViewById(R.id.detail_business_one_layout);
        mMultipleBusinessLayout = (RelativeLayout) findViewById(R.id.detail_business_multiple_layout);
        mBusinessViewPager = (ViewPager) findViewById(R.id.detail_business_viewpager);
        // Keeps three pages on each side of the current page alive.
        mBusinessViewPager.setOffscreenPageLimit(3);
        mBusinessViewPager.addOnPageChangeListener(this);

        mIndicator = (CircleIndicator) findViewById(R.id.detail_business_indicator);
        mOneBusinessImg = (SimpleDraweeView) findViewById(R.id.detail_business_one_img);
        mOneBusinessName = (TextView) findViewById(R.id.detail_business_one_name);
        mOneBusinessSubName = (TextView) findViewById(R.id.detail_business_one_subname);
    }

    public void bindDataView(String data, int skunum, boolean needreBind) {
        // The map is rebuilt on every call, so a bind never keeps businesses left over from an
        // earlier one.
        getBusinessMapData(data, needreBind);

        if (mBusinessData == null || mBusinessData.isEmpty()) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
            // skunum is stored for the giftShop add-to-cart request in onClick.
            mCount = skunum;
            int businessNum = mBusinessData.size();
            mOneBusinessLayout.setVisibility(businessNum == 1 ? View.VISIBLE : View.GONE);
            mMultipleBusinessLayout.setVisibility(businessNum > 1 ? View.VISIBLE : View.GONE);
            // The dot indicator appears only with four or more businesses; two or three show the
            // pager without dots.
            mIndicator.setVisibility(businessNum < 4 ? View.GONE : View.VISIBLE);
            if (businessNum == 1) {
                showOneBusiness();
            } else {
                showMultipleBusiness();
            }
        }
    }

    /**
     * 根据解析规则,获取到业务展示数据
     */
    private void getBusinessMapData(String data, boolean needreBind) {
        if (mBusinessData == null) {
            // A TreeMap orders entries by uid as strings; for example, uid "10" sorts before "2".
            mBusinessData = new TreeMap<>();
        }
        if (!mBusinessData.isEmpty()) {
            mBusinessData.clear();
        }
        List<PDBusinessItemEntity> itemEntities = JDJSON.parseArray(data,PDBusinessItemEntity.class);
        // Null or empty data leaves the map empty, and bindDataView then hides the whole view.
        if (itemEntities == null || itemEntities.isEmpty()) {
            return;
        }
        for (int i=0; i < itemEntities.size(); i++) {
            procesData(itemEntities.get(i),needreBind);
        }
    }

    /**
     * 根据数据类型解析业务信息：类型1按path从商品数据中逐级解析，类型2直接使用条目自带的业务信息
     */
    private void procesData(PDBusinessItemEntity data, boolean needreBind) {
        if (data == null) {
            return;
        }
        JSONObject resJsonObject = null;
        int dataType = data.dataType;
        if (dataType == 1) {
            PDBusinessPathEntity pathEntity = data.path;
            if (pathEntity == null) {
                return;
            }
            String[] pathValues = null;
            // With status 1, needreBind selects the thirdAddress path in thirdAddrJson; otherwise,
            // and with status 2, skuDetail is preferred over skuDyInfo.
            if (data.status == 1) {
                if (needreBind) {
                    if (pathEntity.thirdAddress != null) {
                        pathValues = pathEntity.thirdAddress.split("/");
                        resJsonObject = mProduct.thirdAddrJson;
                    }

                } else {
                    if (pathEntity.skuDetail != null) {
                        pathValues = pathEntity.skuDetail.split("/");
                        resJsonObject = mProduct.skuDetailJson;
                    } else if (pathEntity.skuDyInfo != null) {
                        pathValues = pathEntity.skuDyInfo.split("/");
                        resJsonObject = mProduct.skuDyInfoJson;
                    }
                }
            } else if (data.status == 2) {
                if (pathEntity.skuDetail != null) {
                    pathValues = pathEntity.skuDetail.split("/");
                    resJsonObject = mProduct.skuDetailJson;
                } else if (pathEntity.skuDyInfo != null) {
                    pathValues = pathEntity.skuDyInfo.split("/");
                    resJsonObject = mProduct.skuDyInfoJson;
                }
            }
            // Any other status leaves pathValues null, and parseJson then returns without adding
            // anything.
            parseJson(data, resJsonObject, pathValues, 1);
        } else if (dataType == 2) {
            getBusinessInfo(data, null, 2);
        }
    }

    /**
     * 生成业务信息，补充条目中的业务属性后按uid保存
     */
    private void getBusinessInfo(PDBusinessItemEntity itemEntity, JSONObject obj, int dataType) {
        PDBusinessInfoEntity businessInfo;
        if (dataType == 2) {
            // Type 2 takes the entry's own info; any other value turns the resolved JSON object
            // into the entity by serializing and reparsing it.
            businessInfo = itemEntity.getBusinessInfo();
        } else {
            String json = (obj.toString());
            businessInfo = JDJSON.parseObject(json, PDBusinessInfoEntity.class);
        }
        if (businessInfo == null) {
            return;
        }
        // The entry's type, jump type and login and request flags are copied so onClick can read
        // them from the view tag alone.
        businessInfo.businessType = itemEntity.businessType;
        businessInfo.jumpToType = itemEntity.jumpToType;
        businessInfo.isLogin = itemEntity.isLogin;
        businessInfo.isLv = itemEntity.isLv;
        // Entries without a uid are dropped even after being filled, since uid is the map key.
        if (TextUtils.isEmpty(itemEntity.uid)) {
            return;
        }
        mBusinessData.put(itemEntity.uid, businessInfo);
    }

    /**
     * 根据路径逐级解析数据，到达最后一级时生成业务信息
     */
    private void parseJson(PDBusinessItemEntity data, JSONObject jsonObject, String[] pathValues, int index) {
        // The first call uses index 1, so the first path segment is skipped. For example,
        // "x/info/biz" looks up "info" and then "biz", and a one-segment path resolves nothing.
        if (pathValues == null || index >= pathValues.length || jsonObject == null) {
            return;
        }
        // A missing or non-object segment ends the walk and adds no entry.
        JSONObject jObject = jsonObject.optJSONObject(pathValues[index]);
        if (jObject == null) {
            return;
        }
        if (index == pathValues.length - 1) {
            getBusinessInfo(data, jObject, -1);
        } else {
            index++;
            parseJson(data, jObject, pathValues, index);
        }

    }

    private void showOneBusiness() {
        for (Map.Entry<String, PDBusinessInfoEntity> entry : mBusinessData.entrySet()) {
            final PDBusinessInfoEntity data = entry.getValue();
            if (data == null) {
                continue;
            }
            // The entity is stored as the tag because onClick reads everything it needs from it.
            mOneBusinessLayout.setTag(data);
            mOneBusinessLayout.setOnClickListener(this);
            boolean isSaveEnergy = TextUtils.equals("saveEnergy", data.businessType);
            boolean isMobile4G = TextUtils.equals("mobile4G", data.businessType);
            JDDisplayImageOptions options = JDDisplayImageOptions.createSimple();
            options.resetViewBeforeLoading(false);
            options.showImageOnLoading(R.drawable.lib_pd_shop_default_logo);
            options.showImageOnFail(R.drawable.lib_pd_shop_default_logo);
            // Same field choice as the item view: saveEnergy uses energyImage and energyText,
            // mobile4G uses ad, and other types use imageUrl and subName.
            JDImageUtils.displayImage(isSaveEnergy ? data.energyImage :data.imageUrl, mOneBusinessImg, options,false);
            mOneBusinessName.setText(data.name);
            if (isSaveEnergy) {
                mOneBusinessSubName.setText(data.energyText);
            }else if(isMobile4G){
                mOneBusinessSubName.setText(data.ad);
            }else{
                mOneBusinessSubName.setText(data.subName);
            }
            ProductDetailTracker.onClick("Productdetail_BusinessPlatform_Expo",data.businessType,CLASS_NAME, null);
        }
    }

    private void showMultipleBusiness() {
        Iterator iter = mBusinessData.entrySet().iterator();
        List<PDBusinessInfoEntity> datas = new ArrayList<>();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            PDBusinessInfoEntity data = (PDBusinessInfoEntity) entry.getValue();
            // Values are taken in uid order, which fixes the page order in the pager.
            datas.add(data);
        }
        // A new adapter is built on each bind; it gets this view as its click listener, so onClick
        // expects each page's tag to be a PDBusinessInfoEntity.
        BusinessPagerAdapter adapter = new BusinessPagerAdapter(this.mContext);
        adapter.setItems(datas);
        adapter.setOnItemClickListener(this);
        mBusinessViewPager.setAdapter(adapter);
        mIndicator.initData(adapter.getCount(), 0);
        mIndicator.setCurrentPage(0);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the indicator dot in step with the pager.
        mIndicator.setCurrentPage(position);
    }

    @Override
    public void onClick(View v) {
        final PDBusinessInfoEntity tag = (PDBusinessInfoEntity) v.getTag();
        // A view with no entity tag does nothing.
        if(tag==null){
            return ;
        }
        final String businessType = tag.businessType;
        // The click is tracked before any branching, so every tagged click is logged even when no
        // action follows.
        ProductDetailTracker.onClick("Productdetail_BusinessPlatform", businessType, CLASS_NAME, mProduct.getSearchParam());
        if (tag.jumpToType == 1) {
            // With isLogin, the action runs through executeLoginRunnable. Without it, tag.url
            // opens directly, even for saveEnergy.
            if (tag.isLogin) {
                LoginUserHelper.getInstance().executeLoginRunnable((BaseActivity) mContext, new Runnable() {

                    @Override
                    public void run() {
                        if (tag.isLv) {
                            BusinessRequest request = new BusinessRequest();
                            // isLv sends a business request for the SKU and type instead of
                            // opening a page.
                            request.setParams(mProduct.skuId, null, businessType, null);
                            ((BaseActivity) mContext).addHttpGroupWithNPSSetting(request.build());
                        } else {
                            if (TextUtils.equals("saveEnergy", businessType)) {
                                PDOrderNavigator.openUrl(null, tag.energyUrl);
                            } else {
                                PDOrderNavigator.openUrl(null, tag.url);
                            }
                        }
                    }
                }, "", false);
            } else {
                PDOrderNavigator.openUrl(null, tag.url);

            }
        } else if (tag.jumpToType == 2) {
            // For jump type 2, only giftShop and ensure act; any other type is only tracked.
            if (TextUtils.equals("giftShop", businessType)) {
                LoginUserHelper.getInstance().executeLoginRunnable((BaseActivity) mContext, new Runnable() {

                    @Override
                    public void run() {
                        HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
                        final JSONObject params = new JSONObject();
                        try {
                            // The product's id is sent as skuId, and the count stored by
                            // bindDataView is sent as skuNum.
                            params.put("skuId", String.valueOf(mProduct.id));
                            params.put("skuNum", mCount);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        httpSetting.setFunctionId("addGiftToCart");
                        httpSetting.setJsonParams(params);
                        httpSetting.setNotifyUser(true);
                        httpSetting.setHost(Configuration.getNgwHost());
                        // The request uses a 15 s read timeout and up to 5 attempts.
                        httpSetting.setReadTimeout(15000);
                        httpSetting.setAttempts(5);
                        httpSetting.setEffect(1);
                        httpSetting.setListener(new HttpGroup.OnCommonListener() {

                            @Override
                            public void onError(HttpGroup.HttpError errorData) {
                                ToastUtils.shortToast(PDBusinessView.this.mContext, "好像出错了");
                            }

                            @Override
                            public void onEnd(HttpGroup.HttpResponse resultObject) {
                                final JSONObject resObj = resultObject.getJSONObject();
                                // A result code of "0" opens the gift shopping page; any other
                                // code, or a failed request, shows the error toast.
                                if ("0".equals(resObj.optString("code"))) {
                                    DeepLinkCommonHelper.startActivityDirect(PDBusinessView.this.mContext, "giftshoppingactivity", null);
                                } else {
                                    ToastUtils.shortToast(PDBusinessView.this.mContext, "好像出错了");
                                }

                            }

                            @Override
                            public void onReady(HttpGroup.HttpSettingParams setting) {
                            }
                        });
                        ((BaseActivity) mContext).addHttpGroupWithNPSSetting(httpSetting);

                    }
                }, "", false);

            } else if (TextUtils.equals("ensure", businessType)) {
                // The service case only posts an event, leaving the handling to EventBus
                // subscribers.
                EventBus.getDefault().post(new ProductDetailEvent("pd_PDBusinessView_service", "none"));

            }
        }
    }
}
