/*
 * Builds one stretched ImageView page per banner item for a ViewPager and sends a tap on a page to
 * the screen that item points at. On a click, getStartType turns the item's type and param into a
 * StartType. URL items and the KuaiSan lottery go through goToM5ByUrl, which requests a token
 * asynchronously and then starts a web intent. Other known lottery types get an activity intent
 * that the click listener starts itself. Both paths record the click through MaiDian with the
 * item's type, url and param plus the resolved target class.
 */
package com.jd.lottery.lib.ui.lotteryhall.main;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.jd.lottery.lib.R;
import com.jd.lottery.lib.constants.LotteryType;
import com.jd.lottery.lib.constants.PlayType;
import com.jd.lottery.lib.engine.jdlop.RequestManager;
import com.jd.lottery.lib.engine.jdlop.model.BannerEntity;
import com.jd.lottery.lib.engine.jdlop.model.TokenInfo;
import com.jd.lottery.lib.tools.maidian.LotteryMaiDianEvent;
import com.jd.lottery.lib.tools.maidian.MaiDian;
import com.jd.lottery.lib.tools.utils.ActivityPathUtil;
import com.jd.lottery.lib.tools.utils.JDImageUtils;
import com.jd.lottery.lib.tools.utils.NetworkUtil;
import com.jd.lottery.lib.tools.utils.ToastUtil;
import com.jd.lottery.lib.ui.lotteryhall.jingcaizuqiu.ZucaiActivity;
import com.jd.lottery.lib.ui.lotteryhall.shuzicai.LotteryActivity;
import com.jd.lottery.lib.ui.lotteryhall.xinshishi.NewShiShiCaiActivity;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BanerViewPagerAdapter extends PagerAdapter {
    /**
     * Used to build the image views, check the network, start activities and reach the package
     * manager when resolving the click target.
     */
    Context mContext;
    private List<BannerEntity.BannerItem> mBannerItems;

    /**
     * How a tapped banner is opened, as chosen by getStartType; UNKNOWN makes the click do
     * nothing.
     */
    enum StartType {
        StartType_URL, //网址
        StartType_JINGCAI_HUNHE, //竞彩足球
        StartType_NewShiShiCai, //新时时彩
        StartType_ShuZiCai, //数字彩
        StartType_ShuZiCai_to_m5, //打开m5快三
        StartType_UNKNOWN;
    }

    public BanerViewPagerAdapter(Context context, List<BannerEntity.BannerItem> goodsItem) {
        mContext = context;
        mBannerItems = goodsItem;
    }

    @Override
    public int getCount() {
        // One page per list entry with no wrap-around padding, so the list must be non-null when
        // the pager asks for the count.
        return mBannerItems.size();
    }

    /**
     * 判断view是否与instantiateItem返回的对象相同
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the ImageView itself as the page key, so an identity comparison
        // is enough.
        return view == object;
    }

    /**
     * 滑到下一个的时候销毁当前的v
     */
    @Override
    public void destroyItem(View container, int position, Object object) {
        // This cast holds because instantiateItem always returns an ImageView.
        ImageView iv = (ImageView) object;
        if (iv != null) {
            ((ViewPager) container).removeView(iv);
        }

    }

    /**
     * 真正创建view的地方
     */
    @Override
    public Object instantiateItem(View container, int position) {
        ImageView iv = new ImageView(mContext);
        iv.setLayoutParams(new ViewPager.LayoutParams());
        iv.setScaleType(ImageView.ScaleType.FIT_XY);// 拉伸图片填满控件

        // Captured as final for the click listener; a null entry still gets a page, but it has no
        // image and its click does nothing.
        final BannerEntity.BannerItem item = mBannerItems.get(position);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item == null) {
                    return;
                }

                // Checked before routing, so offline neither the token request nor an activity
                // start runs.
                if (!NetworkUtil.isNetworkAvailable(mContext)) {
                    ToastUtil.shortToast(mContext, R.string.toast_no_network);
                    return;
                }

                // Stays null for the URL-based cases, because goToM5ByUrl starts its own activity
                // and logs its own click; also stays null for UNKNOWN.
                Intent intent = null;
                switch (getStartType(item)) {
                    case StartType_URL:
                        goToM5ByUrl(item.url, item);
                        break;
                    case StartType_JINGCAI_HUNHE: {
                        intent = ZucaiActivity.getIntent(mContext, mContext.getResources().getString(R.string.jingcaizuqiu));
                        break;
                    }
                    case StartType_ShuZiCai_to_m5: {
                        // Integer.valueOf cannot throw here, because getStartType returns this
                        // case only after parsing the same param successfully.
                        String url = new String("http://lottery-mobile.example/pick/pick?pickType=" + Integer.valueOf(item.param));
                        goToM5ByUrl(url, item);
                    }
                    break;

                    case StartType_NewShiShiCai: {
                        intent = NewShiShiCaiActivity.getIntent(mContext, PlayType.NewShiShiCaiPlayType.NEWSSC_TONGXUAN_5);
                        break;
                    }
                    case StartType_ShuZiCai: {
                        // Non-null here, because getStartType returns ShuZiCai only when this same
                        // lookup yields one of its six listed types.
                        LotteryType lotteryType = LotteryType.getTypeByValue(Integer.valueOf(item.param));
                        intent = LotteryActivity.getIntent(mContext, lotteryType);
                        break;
                    }
                    case StartType_UNKNOWN:
                    default:
                        break;
                }

                // Reached only by the three activity-based cases, which are logged with the method
                // name "onClick".
                if (intent != null) {
                    mContext.startActivity(intent);
                    ActivityPathUtil.getInstance().put(101, "banner");
                    Map customParams = new HashMap();
                    customParams.put(LotteryMaiDianEvent.CustomParamKey.Lottery_CustomParam_BanerType, String.valueOf(item.type));
                    customParams.put(LotteryMaiDianEvent.CustomParamKey.Lottery_CustomParam_BanerUrl, item.url);
                    customParams.put(LotteryMaiDianEvent.CustomParamKey.Lottery_CustomParam_BanerLotteryID, item.param);
                    // targetClass reports the activity the intent resolves to, or this adapter's
                    // class when it cannot be resolved.
                    MaiDian.sendClickPoint(null, "", targetClass(intent), "", "onClick", LotteryMaiDianEvent.EventID.Lottery_FocusPic, "Lottery_EventParam_Custom", customParams);
                }
            }

        });

        // The image loads only for non-null items, but the view is added in every case so the
        // pages match getCount.
        if (item != null) {
            JDImageUtils.displayImage(item.imgUrl, iv);
        }

        ((ViewPager) container).addView(iv);

        return iv;
    }

    /**
     * A param that is null or not numeric throws inside the try and yields UNKNOWN. For example,
     * type 2 with a param that maps to DaLeTou returns ShuZiCai, while type 3 skips both branches
     * and reaches the final return.
     */
    final StartType getStartType(BannerEntity.BannerItem item) {
        try {
            if (item.type == 1) { // 网址
                return StartType.StartType_URL;
            } else if (item.type == 2) { // 彩种
                LotteryType lotteryType = LotteryType.getTypeByValue(Integer.valueOf(item.param));

                if (lotteryType == null) {
                    return StartType.StartType_UNKNOWN;
                }

                switch (lotteryType) {
                    case Zucai_HUNHE: {
                        return StartType.StartType_JINGCAI_HUNHE;
                    }

                    case NewShiCai: { //新时时彩
                        return StartType.StartType_NewShiShiCai;
                    }

                    case DoubleColor: case DaLeTou: case QiXingCai: case PaiLieWu: case Fucai3D: case PaiLieSan: {
                        return StartType.StartType_ShuZiCai;
                    }

                    case KuaiSan: {
                        return StartType.StartType_ShuZiCai_to_m5;
                    }

                    default: {
                        return StartType.StartType_UNKNOWN;
                    }
                }
            }
        } catch (Exception e) {
        }

        return StartType.StartType_UNKNOWN;
    }

    /**
     * The web page is started and the click logged only from onSuccess, so nothing opens until the
     * token request answers.
     */
    final void goToM5ByUrl(final String url, final BannerEntity.BannerItem item) {
        RequestManager.getInstance(mContext).requestToken("lottery", new RequestManager.SimpleRequestListener<TokenInfo>() {
            @Override
            public void onSuccess(TokenInfo result) {
                // Encoding keeps the target's own query inside the single "to" value: "a?x=1&y=2"
                // becomes "a%3Fx%3D1%26y%3D2" instead of splitting the outer query.
                String encodedUrl = URLEncoder.encode(url);
                String html5Url = result.url + "?tokenKey=" + result.tokenKey + "&to=" + encodedUrl;
                Intent intent = NetworkUtil.webIntent(html5Url);
                mContext.startActivity(intent);

                Map customParams = new HashMap();
                customParams.put(LotteryMaiDianEvent.CustomParamKey.Lottery_CustomParam_BanerType, String.valueOf(item.type));
                // For KuaiSan this logs item.url, not the url built from param that was actually
                // opened.
                customParams.put(LotteryMaiDianEvent.CustomParamKey.Lottery_CustomParam_BanerUrl, item.url);
                customParams.put(LotteryMaiDianEvent.CustomParamKey.Lottery_CustomParam_BanerLotteryID, item.param);
                MaiDian.sendClickPoint(null, "", targetClass(intent), "", "goToM5ByUrl", LotteryMaiDianEvent.EventID.Lottery_FocusPic, "Lottery_EventParam_Custom", customParams);
            }}
        );
    }

    /**
     * If no activity handles the intent, resolveActivity gives null; the resulting exception, or a
     * class that cannot be loaded, falls back to this adapter's class.
     */
    private Class<?> targetClass(Intent intent) {
        try {
            return Class.forName(intent.resolveActivity(mContext.getPackageManager()).getClassName());
        } catch (Exception e) {
            return getClass();
        }
    }
}
