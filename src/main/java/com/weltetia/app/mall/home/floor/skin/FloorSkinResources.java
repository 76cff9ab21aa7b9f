/*
 * Holds one floor's skin data: a per-item array of SkinResource pairs (default and skin image,
 * each as a URL and a downloaded local path), an optional background pair for ICON floors, the
 * start-button image, the floor's host and its skin view. SkinChangeController fills the array
 * through setResourceCount and then setResource, and the download listeners write the local paths.
 * checkCanChangeSkin turns those paths into the canChangeSkin flag that the controller reads.
 * Array access goes through one read-write lock, which is static and so shared by every instance;
 * the other fields are plain fields set by the controller.
 */
package com.weltetia.app.mall.home.floor.skin;

import com.weltetia.app.mall.home.floor.animation.skinchange.ISkinChangeView;
import com.weltetia.app.mall.home.floor.animation.FloorType;
import com.weltetia.common.utils.StringUtil;
import com.weltetia.corelib.utils.Log;

import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 楼层皮肤换肤资源存储
 */

public class FloorSkinResources {

    /**
     * 皮肤资源模型
     */
    public static class SkinResource {
        /**
         * 默认背景网络地址
         */
        public String noSkinUrl;
        /**
         * 皮肤背景网络地址
         */
        public String skinUrl;
        /**
         * 默认背景本地路径
         */
        public String noSkinLocalPath;
        /**
         * 皮肤背景本地路径
         */
        public String skinLocalPath;
    }

    /**
     * 资源读写锁
     */
    private static ReentrantReadWriteLock lock = new ReentrantReadWriteLock();


    /**
     * 楼层换肤视图
     */
    ISkinChangeView skinChangeView;

    /**
     * 对应楼层的默认背景资源与皮肤背景资源地址
     */
    protected SkinResource[] resources;

    /**
     * 可搭配皮肤背景的资源处于可换肤状态
     */
    protected boolean canChangeSkin;

    /**
     * 楼层类型
     */
    FloorType floorType;

    /**
     * 横版背景类型
     */
    protected SkinResource bgResource;

    /**
     * 楼层宿主
     */
    protected FloorHost floorHost = null;

    /**
     * 存储换肤开关图片资源
     */
    protected SkinResource startBtnResource;


    /**
     * 楼层清除资源
     */
    public void release() {
        // Dropping the array makes getResource return null and getFirstResourceIndex return -1;
        // canChangeSkin keeps its current value.
        lock.writeLock().lock();
        try {
            resources = null;
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * 楼层设置资源数
     *
     * @param resourceCount 资源数
     */
    public void setResourceCount(int resourceCount) {
        lock.writeLock().lock();
        try {
            // Replaces any earlier array, so every slot starts null until setResource fills it; a
            // negative count makes the array constructor throw NegativeArraySizeException.
            resources = new SkinResource[resourceCount];
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * 楼层-设置资源
     *
     * @param position 资源位置
     * @param resource 资源描述
     */
    public void setResource(int position, SkinResource resource) {
        lock.writeLock().lock();
        try {
            // Out-of-range positions, and calls made before setResourceCount, are silently
            // ignored.
            if (resources != null && position >= 0 && position < resources.length) {
                resources[position] = resource;
            }
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * 楼层-获取资源
     *
     * @param position 获取哪一个的资源
     * @return 返回哪一个资源
     */
    public SkinResource getResource(int position) {
        lock.readLock().lock();
        try {
            // Returns null for a missing array, an out-of-range index or a slot that was never
            // filled.
            return resources != null && position >= 0 && position < resources.length ? resources[position] : null;
        } finally {
            lock.readLock().unlock();
        }
    }

    /**
     * 所有资源都可换肤才可换肤
     *
     * @return 是否可皮肤化
     */
    public boolean isCanChangeSkin() {
        return canChangeSkin;
    }

    /**
     * 检测资源是否全部可换肤
     */
    public void checkCanChangeSkin() {
        // 楼层部位不支持换肤
        if (floorType == null) {
            return;
        }

        if (Log.D) {
            Log.d("FloorSkinResources", "checkCanChangeSkin:" + floorType);
        }

        // Nothing in this class sets the flag back to false once it is true, so after that later
        // calls return at once and the floor stays skinnable.
        if (canChangeSkin) {
            return;
        }

        boolean isBg = false;
        // An ICON floor whose background has a skin URL must also have both background images
        // downloaded; if not, the check fails before any item is examined.
        if (floorType == FloorType.ICON && hasBgResource()) {
            if (!isResourceValid(bgResource)) {
                canChangeSkin = false;
                return;
            }
            isBg = true;
        }

        boolean isBanner = (floorType == FloorType.CAROUSELFIGURE_BANNER);
        boolean prepared = true;
        lock.readLock().lock();
        // index counts the resources that passed before the loop stopped and is used only in the
        // log.
        int index = 0;
        try {
            if (resources != null) {
                for (SkinResource resource : resources) {
                    if (resource == null) {
                        continue;
                    }
                    boolean resourcePrepared = isResourceValid(resource);
                    if (Log.D) {
                        Log.d("FloorSkinResources", "isResourcePrepared:" + resourcePrepared + ";" + floorType);
                    }
                    // For a banner only the first non-null resource decides: its readiness becomes
                    // the result and the loop stops.
                    if (isBanner) {
                        prepared = resourcePrepared;
                        break;
                    }
                    prepared &= resourcePrepared;
                    // This is the exception for ICON floors with a ready background: the first
                    // unready item whose default URL is empty counts as ready and ends the loop,
                    // leaving later items unchecked. Example: items [ready, no default URL and no
                    // paths, unready] give true with index 1.
                    if (!prepared) {
                        // 有些资源可能默认没有图片,这些资源本身就没有换肤
                        if (isBg && StringUtil.isEmpty(resource.noSkinUrl)) {
                            prepared = true;
                            break;
                        }
                        prepared = false;
                        break;
                    }
                    index++;
                }
                // With no array the flag keeps its old value; an empty array, or one holding only
                // null slots, yields true, because prepared starts true and null slots are
                // skipped.
                canChangeSkin = prepared;
            }
        } finally {
            lock.readLock().unlock();
        }

        if (Log.D) {
            Log.d("FloorSkinResources", "checkCanChangeSkin:" + canChangeSkin + ";" + floorType + ";" + index);
        }
    }

    /**
     * @return 是否有背景资源
     */
    private boolean hasBgResource() {
        // A background counts only when its skin URL is non-empty; without one, the ICON floor is
        // judged on its items alone.
        return bgResource != null && !StringUtil.isEmpty(bgResource.skinUrl);
    }

    /**
     * @return 获取换肤开关图片资源
     */
    public String getStartBtnLocalPath() {
        return startBtnResource == null ? null : startBtnResource.skinLocalPath;
    }

    /**
     * @return 获取换肤开关图片网络资源
     */
    public String getStartBtnUrl() {
        return startBtnResource == null ? null : startBtnResource.skinUrl;
    }

    /**
     * 设置换肤开关图片网络资源
     *
     * @param skinImg 换肤开关的图片网络资源地址
     */
    public void setStartBtnUrl(String skinImg) {
        // Created lazily, so the URL and local-path setters can run in either order and share one
        // object.
        if (startBtnResource == null) {
            startBtnResource = new SkinResource();
        }
        startBtnResource.skinUrl = skinImg;
    }

    /**
     * 设置换肤开关图片本地资源
     *
     * @param skinImg 换肤开关的图片本地资源地址
     */
    public void setStartBtnLocalPath(String skinImg) {
        if (startBtnResource == null) {
            startBtnResource = new SkinResource();
        }
        startBtnResource.skinLocalPath = skinImg;
    }

    /**
     * 注册楼层宿主
     *
     * @param floorHost 楼层宿主
     */
    public void setFloorHost(FloorHost floorHost) {
        this.floorHost = floorHost;
    }

    public FloorHost getFloorHost() {
        return floorHost;
    }

    private boolean isResourceValid(SkinResource resource) {
        // Ready means both images have been downloaded: URLs alone are not enough, only the local
        // paths written by the download listeners count.
        return resource != null && !StringUtil.isEmpty(resource.noSkinLocalPath) && !StringUtil.isEmpty(resource.skinLocalPath);
    }

    /**
     * @return 获取一个有效的资源位置
     */
    public int getFirstResourceIndex() {
        lock.readLock().lock();
        try {
            if (resources != null) {
                // Returns the first filled slot, so [null, r, r] gives 1; it returns -1 when the
                // array is missing or empty or every slot is null.
                for (int index = 0, count = resources.length; index < count; index++) {
                    if (resources[index] != null) {
                        return index;
                    }
                }
            }
        } finally {
            lock.readLock().unlock();
        }
        return -1;
    }

}
