/*
 * Holds the drop-beans floor configuration and the values derived from it: the floor type, the
 * long-connection timeout and sourceValue. The first setFloorModel copies the floor straight into
 * mFloorModel. Later calls only stage a copy in mNewFloorModel under a write lock, and
 * refreshFloorModel promotes that staged copy and recomputes the derived fields. The remaining
 * methods read the type and the current floor to answer display questions.
 */
package com.weltetia.app.mall.home.dropbeans;

import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class JDHomeDropBeansModel {

    public static final String FLOORTYPENAME = "userbean";
    static final int TYPE_NORMAL = 0;
    static final int TYPE_SMALL = 1;
    static final int TYPE_BIG = 2;
    static final int TYPE_XVIEW = 3;
    static final int PULLSHOW_TIME_SMALL = 1500;
    // 长链接超时时间
    static final int PULLSHOW_CONNECTTIMEOUT_SMALL = 1000;
    static final int PULLSHOW_CONNECTTIMEOUT_DEFAULT = 2000;
    static final int PULLSHOW_TIME_BIG = 5;
    // 下拉开始修改画面高度
    static final float PULLMORE_START_HEIGHT_NORMAL = DPIUtil.getWidthByDesignValue(240, 750);
    // 下拉继续固定画面高度
    static final float PULLMORE_END_HEIGHT_NORMAL = DPIUtil.getWidthByDesignValue(320, 750);
    static final float PULLMORE_START_HEIGHT_SMALL = DPIUtil.getWidthByDesignValue(166, 750);
    static final float PULLMORE_END_HEIGHT_SMALL = DPIUtil.getWidthByDesignValue(240, 750);
    static final float PULLMORE_START_HEIGHT_BIG = PULLMORE_START_HEIGHT_SMALL;
    static final float PULLMORE_END_HEIGHT_BIG = PULLMORE_END_HEIGHT_SMALL;
    static final float PULLMORE_START_HEIGHT_XVIEW = DPIUtil.getWidthByDesignValue(240, 750); // 下拉开始修改画面高度
    static final float PULLMORE_END_HEIGHT_XVIEW = DPIUtil.getWidthByDesignValue(320, 750);// 下拉继续固定画面高度
    // 大小楼层下拉时默认停留高度
    static final int STAY_HEADER_HEIGHT_NORMAL = (int)PULLMORE_START_HEIGHT_NORMAL;
    static final int STAY_HEADER_HEIGHT_SMALL = (int)PULLMORE_START_HEIGHT_SMALL;
    static final int STAY_HEADER_HEIGHT_BIG = (int)PULLMORE_START_HEIGHT_BIG;
    static final int STAY_HEADER_HEIGHT_XVIEW = (int)PULLMORE_START_HEIGHT_XVIEW;
    // 大小楼层下拉时回滚时间
    static final int SMOOTH_SCROLL_DURATION_MS_SMALL = 200;
    static final int SMOOTH_SCROLL_LONG_DURATION_MS_SMALL = 325;
    static final int SMOOTH_SCROLL_DURATION_MS_BIG = 200;
    static final int SMOOTH_SCROLL_LONG_DURATION_MS_BIG = 325;
    static final int SMOOTH_SCROLL_DURATION_MS_NORMAL = 200;
    static final int SMOOTH_SCROLL_LONG_DURATION_MS_NORMAL = 325;
    static final int SMOOTH_SCROLL_DURATION_MS_XVIEW = 200;
    static final int SMOOTH_SCROLL_LONG_DURATION_MS_XVIEW = 325;
    /**
     * Static, so one lock guards staging for every instance of this class.
     */
    static ReadWriteLock mNewFloorModelLock = new ReentrantReadWriteLock();
    // 当前类别
    int mType = TYPE_NORMAL;
    // HTTP长链接超时时间
    int mPullShowConnectTimeout = PULLSHOW_CONNECTTIMEOUT_DEFAULT;
    // 现模板
    JDHomeDropBeansFloorModel mFloorModel = null;
    // 另存一份楼层
    JDHomeDropBeansFloorModel mNewFloorModel = null;
    String mDropBeansTipsDefault = "";// 默认送集提示语
    String mDropBeansTips = "";// 送集提示语
    int mDropBeanCount = 0;// 返回送集数量
    String mInterfaceReturnCode = "";// 送集返回值
    String sourceValue = "";

    /**
     * Only the refresh path takes the lock; the first load writes mFloorModel directly into a new
     * model held by this object.
     */
    void setFloorModel(JDHomeDropBeansFloorModel floorModel) {
        if (mFloorModel == null) {// 初次加载
            // 楼层保存拷贝
            mFloorModel = new JDHomeDropBeansFloorModel();
            mFloorModel.copy(floorModel);
            mType = mFloorModel.moduleType;
            // Small floors use a 1000 ms timeout; all other types use 2000 ms.
            mPullShowConnectTimeout = isSmallType() ? PULLSHOW_CONNECTTIMEOUT_SMALL : PULLSHOW_CONNECTTIMEOUT_DEFAULT;
            // For example, moduleId "a1" with moduleType 1 gives "a1_1".
            sourceValue = String.format("%s_%d", mFloorModel.moduleId, mFloorModel.moduleType);
        } else {// 刷新
            mNewFloorModelLock.writeLock().lock();
            try {
                if (mNewFloorModel == null) {
                    mNewFloorModel = new JDHomeDropBeansFloorModel();
                }
                mNewFloorModel.copy(floorModel);
            } finally {
                mNewFloorModelLock.writeLock().unlock();
            }

        }
    }

    /**
     * Returns false and changes nothing when no refresh is staged. Otherwise the staged copy
     * replaces the current floor, the derived fields are recomputed as on first load, and the
     * staged slot is cleared so each staged refresh is applied once.
     */
    boolean refreshFloorModel() {
        boolean result = true;
        mNewFloorModelLock.writeLock().lock();
        try {
            if (mNewFloorModel != null) {
                if (mFloorModel == null) {// 初次加载
                    mFloorModel = new JDHomeDropBeansFloorModel();
                }
                mFloorModel.copy(mNewFloorModel);
                mType = mFloorModel.moduleType;
                mPullShowConnectTimeout = isSmallType() ? PULLSHOW_CONNECTTIMEOUT_SMALL : PULLSHOW_CONNECTTIMEOUT_DEFAULT;
                sourceValue = String.format("%s_%d", mFloorModel.moduleId, mFloorModel.moduleType);
                mNewFloorModel = null;
            } else {
                result = false;
            }
        } finally {
            mNewFloorModelLock.writeLock().unlock();
        }
        return result;
    }

    void refreshSourceValue() {
        // Uses mType rather than the floor's moduleType. Needs mFloorModel to be set, or a
        // NullPointerException follows.
        sourceValue = String.format("%s_%d", mFloorModel.moduleId, mType);
    }

    public boolean isSmallType() {
        return mType == TYPE_SMALL;
    }

    public boolean isBigType() {
        return mType == TYPE_BIG;
    }

    public boolean isXViewType() {
        return mType == TYPE_XVIEW;
    }

    int getShowTime() {
        // Returns -1 only for a big floor with a model loaded; every other case, including a big
        // type with no model, gives 1500.
        return mType == TYPE_BIG && mFloorModel != null ? -1 : PULLSHOW_TIME_SMALL;
    }

    /**
     * 是否显示下拉引导动画
     */
    public boolean isNeedGuidAnim() {
        // The guide animation is on when gifGuideImgSwitch is "1" or "2"; a null model or any
        // other value means off.
        return mFloorModel != null && ("1".equals(mFloorModel.gifGuideImgSwitch) || "2".equals(mFloorModel.gifGuideImgSwitch));
    }

    void clearInterfaceReturnMsg() {
        // Tips are cleared only for small floors, while the count and the return code are reset
        // for every type.
        if (isSmallType()) {
            mDropBeansTips = "";
        }
        mDropBeanCount = 0;
        mInterfaceReturnCode = "";
    }

}
