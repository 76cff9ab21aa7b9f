package com.weltetia.common.babel.model.entity;

import android.text.TextUtils;

import com.weltetia.common.entity.JumpEntity;

import java.util.HashMap;

/**
 * Coupon data. jump and jumpGd hold the targets, and x, y, w, h feed getPositionF.
 */
public class CouponEntity {
    public String discount;//优惠券面值
    public String limit;//优惠券限制数字
    public String scene;//使用场景：	RELATIVE_CAT = 相关分类可用;ALL_CAT = 全品类可用;RELATIVE_SKU = 相关商品可用;SKU = 单品优惠券;RELATIVE_VENDER = 相关店铺可用
    public String scope;
    public String beginPeriod;//优惠券开始秒数
    public String endPeriod;//优惠券结束秒数
    public String endTime;
    public String cpStyle;//1:直领优惠券,抵用内容为"券"(该券详情默认为可直领优惠券,即满200减16元,该券详情中获取领取信息,返回的可领取状态为true), 2:直领礼金,抵用内容为"￥"(该券详情默认为可直领优惠券,即满200减16元,该券详情中获取领取信息,返回可领取状态为true), 3:单品优惠券,抵用内容为"￥"(该券详情默认为不可领取,即满200减16元,该券详情中获取领取信息,返回可领取状态为false), 4:满返京豆优惠券,抵用内容为"豆"(该券详情为不可领取券,即满299返圣诞节礼物,该券详情中获取领取信息一定返回false)
    public String cpType;//类型:1.免费送优惠券	2.有码优惠券	3.可叠加优惠券（汇聚）*4.183-L拆分5.拆分6.排期	7.抢购与拍卖	8.分类规则	9.天天低价的试用	10.拼购
    public String type;//02：商品超市0，领券中心0.配置列表内容(10条),1.传入npc的渠道名称，2.传入商品的sku。3.传入店铺Id，4.不传 0 传入jd首页的渠道名称3 传入店铺id
    public String args;//type1可支持同时传入多个渠道名称type为2 传入商品的sku,type为0 传入npc的渠道名称
    public String srv;//点\位的srv
    public String val;//优惠券面值
    public String windowSrv;//优惠券弹窗的srv可点可不点
    public String couponInfo;//优惠券立即领取的文案
    public String canUserGet;//是否可以领取优惠券（无论用户，只要没有被领完）
    public String canUserNowGet;
    public String isEmpty;//这几个优惠券全部领取或被抢完了（告诉用户，去首页挑别的券吧）1是0否
    public String illus;
    public String backupPicUrl;
    public String color;
    public int status;//1可点，0 已点
    public String cpId;
    public String couponStyle;
    public String maxLimit; //是否最大面额优惠券 0:否，1:是
    public String beanNum;
    public String beanSrv;
    public String degradePic; //降级背景淡灰色图片
    public String moduleId; // 京券领取 流式埋点 使用
    public String moduleStatus; // 模块状态
    public HashMap<String,String> flexibleData;//自定义优惠券布局返回的数据
    public String picture;
    public String picUrl;
    public float w;
    public float h;
    public float x;
    public float y;
    public PositionF cpLoc;
    public JumpEntity jump;
    public JumpEntity jumpGd;

    /**
     * Prefers picUrl. When it is null or empty this falls back to picture, which may itself be
     * null.
     */
    public String getPicUrl() {
        return TextUtils.isEmpty(picUrl) ? picture : picUrl;
    }

    /**
     * Built once from x, y, w, h and cached in cpLoc, so later edits to those four are not
     * reflected. If cpLoc is already set, it is returned as it is.
     */
    public PositionF getPositionF() {
        if(cpLoc == null ) {
            cpLoc = new PositionF(x, y, w, h);
        }
        return cpLoc;
    }
}
