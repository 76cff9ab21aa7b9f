/*
 * Coordinates skin switching across home floors through static state: floorSkinMap ties each
 * registered floor id to its FloorSkinResources, and skinEnabled holds the current on or off
 * choice. Other calls take effect only after registerFloor(id, true); setFloorResources then
 * starts image downloads. Each finished download rechecks readiness and posts a main-thread
 * refresh. That refresh adds the start button to one floor once every registered floor is ready,
 * or else removes it. Tapping the button runs an animation, after which toggleSkin flips
 * skinEnabled and resets every ready floor, and getNoSkinUrlById lets floors show default images
 * while skins are off.
 */
package com.weltetia.app.mall.home.floor.skin;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.home.JDHomeFragment;
import com.weltetia.app.mall.home.floor.animation.skinchange.ISkinChangeView;
import com.weltetia.app.mall.home.floor.animation.FloorType;
import com.weltetia.app.mall.home.floor.skin.FloorSkinResources.SkinResource;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_Banner;
import com.weltetia.app.mall.home.floor.xview.HomeImageLoader;
import com.weltetia.common.entity.Commercial;
import com.weltetia.common.entity.HomeFloorNewElement;
import com.weltetia.common.entity.HomeFloorNewElements;
import com.weltetia.common.entity.HomeFloorNewModel;
import com.weltetia.common.utils.StringUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 楼层换肤管理器
 */
public class SkinChangeController {

    /**
     * 换肤接口状态值:1换肤
     */
    private final static int INVOLVE_SKIN_ENABLE = 1;
    /**
     * Boxed and public; it starts true, and within this class only toggleSkin changes it.
     */
    public static Boolean skinEnabled = true;

    /**
     * ConcurrentHashMap holds no null values, so entries read while iterating are never null; its
     * iteration order is unspecified, which decides the floor findChangeableFloor picks.
     */
    public static Map<String, FloorSkinResources> floorSkinMap = new ConcurrentHashMap<>();
    /**
     * 是否参与换肤：默认false，由ICON楼层下一楼层的“involveSkin”字段控制
     */
    private volatile static boolean involveSkin = false;

    public static boolean containsFloorSkin(String floorId) {
        return floorSkinMap.containsKey(floorId);
    }

    /**
     * 服务器接口定义：1接口可以换肤，0接口不能换肤
     */
    public static boolean isInvolveSkinValue(int involveSkin) {
        // Only the value 1 counts; 0 or any other number means the floor does not take part.
        return involveSkin == INVOLVE_SKIN_ENABLE;
    }

    /**
     * 注册换肤楼层
     *
     * @param floorId 楼层Id
     * @param enabled 是否注册
     */
    public static void registerFloor(String floorId, boolean enabled) {
        if (StringUtil.isEmpty(floorId)) {
            // 设置入参错误
            if (Log.D) {
                Log.d("SkinChangeBusinessCtrl", "set empty floor id for change skin.");
            }
            return;
        }
        if (enabled) {
            // Registering again replaces the earlier entry with an empty one, so the host, skin
            // view, type and resources must all be set again.
            floorSkinMap.put(floorId, new FloorSkinResources());
        } else {
            // Disabling removes the entry and clears its item array; an id that was never
            // registered is ignored.
            FloorSkinResources resources = floorSkinMap.remove(floorId);
            if (resources != null) {
                resources.release();
            }
        }
    }

    /**
     * 检查是否开启换肤功能,并处理皮肤UI
     *
     * @param floorResources 开始检查那些资源
     */
    static void checkStartChangeSkin(FloorSkinResources floorResources) {
        // 检查资源是否准备完成
        floorResources.checkCanChangeSkin();

        if (Log.D) {
            Log.d("SkinChangeBusinessCtrl", "checkStartChangeSkinBtnOnMainThread:" + floorResources.floorType + ";" + floorResources.canChangeSkin);
        }

        // If this floor's host cannot start a skin change (no host, a host that is not
        // SkinChangeable, or one that declines), the refresh is redirected to another registered
        // floor whose host can. If none is found, the original is kept, and refreshStartBtn only
        // tries to remove its button.
        if (!canFloorStartSkinChange(floorResources.floorHost)) {
            // this floor can't start skin change, find other floor
            floorResources = findChangeableFloor(floorResources);
        }

        // 在主线程刷新换肤开关按钮
        ShowStartBtnTask runnable = new ShowStartBtnTask(floorResources);
        // Posting to the main looper keeps the view changes on the UI thread, whichever thread the
        // download callback ran on.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(runnable);
    }

    /**
     * Scans the map in its iteration order and returns the first entry whose host can start a skin
     * change, otherwise the argument unchanged.
     */
    private static FloorSkinResources findChangeableFloor(FloorSkinResources floorResources) {
        Set<Map.Entry<String, FloorSkinResources>> floorSkinResourcesSet = floorSkinMap.entrySet();
        if (floorSkinResourcesSet != null) {
            Iterator<Map.Entry<String, FloorSkinResources>> iterator = floorSkinResourcesSet.iterator();
            while (iterator.hasNext()) {
                FloorSkinResources resources = iterator.next().getValue();
                if (resources == null) {
                    break;
                }

                // 找到一个可以发起换肤的楼层
                if (canFloorStartSkinChange(resources.floorHost)) {
                    floorResources = resources;
                    break;
                }
            }
        }
        return floorResources;
    }

    /**
     * 每次体验到楼层都可能引发的换肤按钮的刷新
     *
     * @param floorResources 当前需要刷新的资源
     */
    static void refreshStartBtn(FloorSkinResources floorResources) {
        FloorHost floorHost = floorResources.getFloorHost();
        if (Log.D && floorResources.floorType == FloorType.CAROUSELFIGURE_185H) {
            Log.d("SkinChangeBusinessCtrl", "checkStartChangeSkinBtnOnMainThread2:" + canFloorStartSkinChange(floorHost));
        }
        // 不可换肤或楼层不能发起换肤时移除换肤按钮
        if (!floorResources.canChangeSkin || !canFloorStartSkinChange(floorHost) || !canChangeSkinAndShowBtn(floorResources)) {
            // Reached when any of the three checks fails. Evaluation stops at the first failure,
            // so canChangeSkinAndShowBtn, which may add the button, runs only for a ready floor
            // whose host can start a skin change. Example: this floor is ready but another
            // registered floor is not, so the result is false and the button is removed from this
            // host.
            removeStartBtn(floorHost);
        }
    }

    /**
     * @return 查看是否需要换肤,并且决定在什么地方展示换肤按钮
     */
    private static boolean canChangeSkinAndShowBtn(FloorSkinResources floorResources) {
        if (Log.D) {
            Log.d("SkinChangeBusinessCtrl", "checkCanChangeSkinAndShowStartBtn1");
        }
        // With no registered floors there is never a button.
        if (floorSkinMap.size() < 1) {
            return false;
        }

        if (Log.D) {
            Log.d("SkinChangeBusinessCtrl", "checkCanChangeSkinAndShowStartBtn2");
        }
        Set<Map.Entry<String, FloorSkinResources>> floorSkinResourcesSet = floorSkinMap.entrySet();
        if (floorSkinResourcesSet != null) {
            Iterator<Map.Entry<String, FloorSkinResources>> iterator = floorSkinResourcesSet.iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, FloorSkinResources> entry = iterator.next();
                FloorSkinResources resources = entry.getValue();
                if (resources == null) {
                    if (Log.D) {
                        Log.d("SkinChangeBusinessCtrl", "checkCanChangeSkinAndShowStartBtn3:" + entry.getKey());
                    }
                    return false;
                }
                // A single unready floor anywhere in the map blocks the button for all floors.
                if (!resources.isCanChangeSkin()) {
                    if (Log.D) {
                        Log.d("SkinChangeBusinessCtrl", "checkCanChangeSkinAndShowStartBtn4:" + entry.getKey());
                    }
                    return false;
                }
            }
            // Every floor is ready: the button is added only when this resource has a host, but
            // true is returned either way, so refreshStartBtn leaves the button in place.
            if (floorResources.getFloorHost() != null) {
                addStartBtn(floorResources);
            }
            return true;
        }
        return false;
    }

    /**
     * 添加换肤按钮
     *
     * @param resources 那些资源，可能是主动检查引起的换肤按钮添加
     */
    private static void addStartBtn(FloorSkinResources resources) {
        if (Log.D) {
            Log.d("SkinChangeBusinessCtrl", "addStartChangeBtn");
        }
        FloorHost floorHost = resources.getFloorHost();
        Context context = floorHost.getContext();
        ImageView btnView;
        // Reuses the view already carrying the start-button id, so repeated refreshes do not stack
        // buttons; otherwise a new ImageView stretched to fit is built.
        View old = floorHost.findViewById(R.id.home_skinchange_start_btn);
        if (old != null && old instanceof ImageView) {
            btnView = (ImageView) old;
        }
        //没有初始化的图标
        else {
            btnView = new ImageView(context);
            btnView.setScaleType(ImageView.ScaleType.FIT_XY);
            btnView.setId(R.id.home_skinchange_start_btn);
        }

        // 开关图片已下载则使用本地图片,否则使用默认图片
        String localPath = null;
        if (resources != null) {
            localPath = resources.getStartBtnLocalPath();
        }
        if (StringUtil.isEmpty(localPath)) {
            btnView.setImageResource(R.drawable.home_skinchange_start_btn);
        } else {
            // setStartBtnImage also falls back to the bundled drawable when the file cannot be
            // decoded.
            setStartBtnImage(btnView, localPath);
        }

        //Click listener skin start button click
        //use floor id for skin start
        String floorId = floorHost.getFloorId() + "_" + floorHost.getModelId();
        // A fresh helper is bound on every call, which replaces the button's click listener and
        // the skin view's change listener and reinitialises the view. The floorId plus underscore
        // plus modelId label, such as f1_m2, travels on to toggleSkin for statistics.
        SkinButtonHelper helper = new SkinButtonHelper();
        helper.bindStartBtn(resources.skinChangeView, btnView, floorId);

        // added start button to host
        if (btnView.getParent() == null) {
            //相对布局的参数
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DPIUtil.getWidthByDesignValue720(100), DPIUtil.getWidthByDesignValue720(80));
            // Pinned to the host's bottom-right corner, with a size from design values 100 and 80
            // scaled by DPIUtil; the exposure statistic is sent only when the button is first
            // attached.
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            floorHost.addView(btnView, params);
            // exposure statistics
            JDMtaUtils.onClickWithPageId(context, "Home_ChangeSkinExpo",
                    JDHomeFragment.class.getSimpleName(), floorId,
                    "Home_Main");
        }
    }

    /**
     * 设置换肤开关按钮
     *
     * @param btnView   意在修改换肤开关的View
     * @param localPath 本地路径
     */
    static void setStartBtnImage(ImageView btnView, String localPath) {
        // decodeFile returns null for a missing or unreadable file, and then the bundled drawable
        // is shown instead.
        Bitmap bm = BitmapFactory.decodeFile(localPath);
        if (bm != null) {
            btnView.setImageBitmap(bm);
        } else {
            if (Log.D) {
                Log.d("SkinChangeBusinessCtrl", "decode downloadStartBtnImg error");
            }
            btnView.setImageResource(R.drawable.home_skinchange_start_btn);
        }
    }

    /**
     * 删除换肤开关按钮
     *
     * @param host 那个楼层宿主移除那个换肤开关
     */
    private static void removeStartBtn(FloorHost host) {
        if (host == null) {
            return;
        }
        // Finds the button by id, so a host without the button is left unchanged.
        View view = host.findViewById(R.id.home_skinchange_start_btn);
        if (view != null) {
            host.removeView(view);
        }
    }

    /**
     * 获取楼层资源
     *
     * @param floorId 楼层Id
     * @return 楼层资源
     */
    public static FloorSkinResources getFloorResources(String floorId) {
        FloorSkinResources result = null;
        // An empty id returns null without a map lookup.
        if (!StringUtil.isEmpty(floorId)) {
            result = floorSkinMap.get(floorId);
        }
        return result;
    }

    /**
     * 设置楼层的皮肤资源
     *
     * @param floorType 楼层类型
     * @param floor     楼层属性
     * @param adapter   提供图片的适配器
     */
    public static synchronized void setFloorResources(FloorType floorType, HomeFloorNewModel floor, SkinSource adapter) {
        // Floors not registered through registerFloor(id, true) are skipped.
        FloorSkinResources floorResource = getFloorResources(adapter.getFloorId());
        if (floorResource == null) {
            return;
        }

        // The type must be set before any download finishes, because checkCanChangeSkin returns
        // early while it is null.
        floorResource.floorType = floorType;

        // 广告Banner轮播图特殊处理
        JDJSONArray array = floor.getBanner();
        // Banner data takes priority: when the model carries a banner array, the slots follow the
        // commercial list and the adapter's items are ignored.
        if (array != null) {
            ArrayList<Commercial> commercialArray;
            if ((commercialArray = Commercial.toList(array, 0)) != null) {
                int length = commercialArray.size();
                floorResource.setResourceCount(length);
                for (int j = 0; j < length; j++) {
                    Commercial cm;
                    // Only entries with a default image get a resource; the others stay null and
                    // are skipped by the readiness check. Example: three ads where the second
                    // lacks noSkinImg give the slots [r, null, r].
                    if (!StringUtil.isEmpty((cm = commercialArray.get(j)).noSkinImg)) {
                        SkinResource resource = new SkinResource();
                        resource.noSkinUrl = cm.noSkinImg;
                        resource.skinUrl = cm.horizontalImg;
                        storeResource(floorResource, j, resource);
                    }
                }
            }
        }
        // 正常楼层不是banner的情况
        else {
            int length = adapter.getItemCount();
            floorResource.setResourceCount(length);

            // ICON楼层有背景资源
            if (floorType == FloorType.ICON) {
                // ICON floors also download a background pair, which is kept outside the item
                // array and checked separately.
                SkinResource resource = new SkinResource();
                adapter.getBgResource(resource);
                floorResource.bgResource = resource;
                downloadResource(floorResource, resource);
            }

            for (int position = 0; position < length; position++) {
                SkinResource resource = new SkinResource();
                // The adapter fills each fresh SkinResource in place; storing and downloading
                // follow for every position, even if the adapter leaves the resource empty.
                adapter.getItemSkinResource(position, resource);
                storeResource(floorResource, position, resource);
            }
        }
    }

    /**
     * 准备楼层的换肤资源
     *
     * @param floorHost 楼层宿主
     */
    public static void prepareFloorSkin(FloorHost floorHost) {
        // 只有可以发起换肤的楼层才去下载换肤开关图片
        if (!canFloorStartSkinChange(floorHost)) {
            return;
        }

        // 获取楼层资源
        FloorSkinResources floorResource = getFloorResources(floorHost.getFloorId());
        // Needs a prior registerFloor for the host's id; the start-button URL is whatever
        // setStartBtnUrl stored.
        if (floorResource == null) {
            return;
        }

        // 楼层资源的处理
        downloadStartBtnImage(floorResource);
    }

    /**
     * The listener stores the local path and posts UpdateStartBtnTask once the file is saved.
     */
    private static void downloadStartBtnImage(FloorSkinResources resources) {
        // 下载换肤开关图片
        HomeImageLoader.preloadUrl(resources.getStartBtnUrl(), new StartBtnDownloadListener(resources));
    }

    /**
     * 在主线程刷新换肤开关图片
     *
     * @param resources 是哪一部分资源引发的换肤开关的刷新
     */
    static void postStartBtnImageUpdate(FloorSkinResources resources) {
        new Handler(Looper.getMainLooper()).post(new UpdateStartBtnTask(resources));
    }

    /**
     * @return 楼层当前是否可以发起皮肤效果
     */
    public static boolean canFloorStartSkinChange(FloorHost floorHost) {
        if (floorHost == null) {
            return false;
        }

        if (floorHost.getFloorPos() == 11 && floorHost instanceof MallFloor_Banner) {
            // 位置11的Banner楼层在此不作处理
        }

        // Only hosts implementing SkinChangeable can start a skin change, and only when they say
        // so; null hosts and all other hosts give false.
        if (floorHost instanceof SkinChangeable) {
            SkinChangeable changeable = (SkinChangeable) floorHost;
            return changeable.isFloorCanStartSkinChange();
        }

        return false;
    }

    /**
     * 楼层资源存储
     *
     * @param resources 楼层的资源
     * @param index     那一个资源
     * @param resource  资源内容
     */
    private static void storeResource(FloorSkinResources resources, int index, SkinResource resource) {
        // 设置皮肤资源
        resources.setResource(index, resource);

        // 下载那些皮肤状况的图片
        downloadResource(resources, resource);
    }

    /**
     * 下载背景图片
     *
     * @param resources 存储资源的地方
     * @param resource  背景图片资源
     */
    private static void downloadResource(FloorSkinResources resources, SkinResource resource) {
        // 资源可能为空
        if (resource != null) {
            if (Log.D) {
                Log.d("SkinChangeBusinessCtrl", "downloadSkinResources-def:" + resource.noSkinUrl);
            }

            // 默认背景占位key直接作为本地路径,否则下载
            if (!StringUtil.isEmpty(resource.noSkinUrl) && resource.noSkinUrl.equals("BgDefaultKey")) {
                // The placeholder key is copied as the local path with no download, so the default
                // side counts as ready at once.
                resource.noSkinLocalPath = "BgDefaultKey";
            } else {
                // Every other default URL, even an empty one, goes to the loader; on success the
                // listener writes noSkinLocalPath and reruns the readiness check.
                HomeImageLoader.preloadUrl(resource.noSkinUrl, new NoSkinDownloadListener(resource, resources));
            }

            if (Log.D) {
                Log.d("SkinChangeBusinessCtrl", "downloadSkinResources-skin:" + resource.skinUrl);
            }
            // The skin image is always requested; a resource becomes ready only after both local
            // paths are set.
            HomeImageLoader.preloadUrl(resource.skinUrl, new SkinDownloadListener(resource, resources));
        }
    }

    public static void toggleSkin(String floorId) {
        // The flag flips before the loop, so every host receives the new value. Example: true
        // becomes false, ready floors are reset with skins off, and the statistic label ends in
        // _0.
        skinEnabled = !skinEnabled;

        // 开关的表现
        Set<Map.Entry<String, FloorSkinResources>> floorSkinResourcesSet = floorSkinMap.entrySet();
        if (floorSkinResourcesSet != null) {
            Iterator<Map.Entry<String, FloorSkinResources>> iterator = floorSkinResourcesSet.iterator();
            Context context = null;
            while (iterator.hasNext()) {
                FloorSkinResources resources = iterator.next().getValue();
                // Unready floors keep their current look.
                if (resources == null || !resources.isCanChangeSkin()) {
                    continue;
                }
                // 重新设置皮肤
                FloorHost host = resources.getFloorHost();
                host.resetSkin(skinEnabled, resources);
                // The context of the last reset host is used for the click statistic, which is
                // sent only if at least one floor was reset.
                context = host.getContext();
            }

            // 换肤点击统计
            if (context != null) {
                // Example: floorId f1_m2 with skins now on gives f1_m2_1.
                String skinFloorId = floorId + "_" + (skinEnabled ? "1" : "0");
                JDMtaUtils.onClickWithPageId(context, "Home_ChangeSkin",
                        JDHomeFragment.class.getSimpleName(), skinFloorId,
                        "Home_Main");
            }
        }
    }

    /**
     * 注册楼层宿主,以楼层Id关联楼层资源
     *
     * @param floorHost 楼层宿主
     */
    public static void registerFloorHost(FloorHost floorHost) {
        if (floorHost != null) {
            // 同时设置楼层的宿主
            FloorSkinResources resources = floorSkinMap.get(floorHost.getFloorId());
            // Attaches the host only when the floor is already registered; a later
            // registerFloor(id, true) drops this link.
            if (resources != null) {
                resources.setFloorHost(floorHost);
            }
        }
    }

    /**
     * 皮肤视图设置
     *
     * @param floorId         楼层Id
     * @param skinChangeView 皮肤视图
     */
    public static void setSkinChangeView(String floorId, ISkinChangeView skinChangeView) {
        // Null views and unregistered ids are ignored; addStartBtn later binds the start button to
        // the view stored here.
        if (skinChangeView != null) {
            FloorSkinResources resources = floorSkinMap.get(floorId);
            if (resources != null) {
                resources.skinChangeView = skinChangeView;
            }
        }
    }

    /**
     * 基于楼层Id获取皮肤资源
     *
     * @param floorId            楼层Id
     * @param index              获取那个资源
     * @param defaultSkinPicture 默认地址
     * @return 新的地址
     */
    public static String getNoSkinUrlById(String floorId, int index, String defaultSkinPicture) {
        // 换肤链路需要判断开关状态
        if (containsFloorSkin(floorId) && !SkinChangeController.skinEnabled) {
            FloorSkinResources resources = getFloorResources(floorId);
            if (resources != null) {
                SkinResource resource = resources.getResource(index);
                if (resource != null) {
                    // The caller's default is replaced only while skins are off and the slot has a
                    // default URL. Example: with skins off and slot 2 holding a noSkinUrl, that
                    // URL is returned; with skins on, defaultSkinPicture comes back unchanged.
                    if (!StringUtil.isEmpty(resource.noSkinUrl)) {
                        defaultSkinPicture = resource.noSkinUrl;
                        if (Log.D) {
                            Log.d("SkinChangeBusinessCtrl", "checkAndGetNoSkinUrl:" + floorId + "-url:" + defaultSkinPicture);
                        }
                    }
                }
            }
        }

        return defaultSkinPicture;
    }

    /**
     * 基于资源提供者获取默认背景地址
     *
     * @param source             资源提供者
     * @param index              哪一个位置
     * @param defaultSkinPicture 默认的图片地址
     * @return 需要返回的皮肤地址
     */
    public static String getNoSkinUrlFromSource(SkinSource source, int index, String defaultSkinPicture) {
        return getNoSkinUrlById(source.getFloorId(), index, defaultSkinPicture);
    }


    /**
     * 是否包含接口换肤
     *
     * @return 是否含接口换肤
     */
    public static boolean isInvolveSkin() {
        return involveSkin;
    }

    /**
     * 是否含接口换肤
     *
     * @param involveSkin 是否含接口换肤
     */
    public static void setInvolveSkin(boolean involveSkin) {
        SkinChangeController.involveSkin = involveSkin;
    }

    /**
     * 根据ICON楼层的下一楼层更新接口换肤状态
     *
     * @param floorType 楼层数据
     * @param position  楼层在整个楼层列表中的位置
     * @param list      楼层列表
     */
    public static void updateInvolveSkin(HomeFloorNewModel floorType, int position, ArrayList<HomeFloorNewModel> list) {
        // Only an ICON floor that has a following floor can change the flag; in every other case
        // it stays as it is.
        if (FloorType.fromModel(floorType) == FloorType.ICON && (position + 1) < list.size()) {
            //icon下面一个楼层
            HomeFloorNewModel model = list.get(position + 1);
            if (model != null) {
                JDJSONObject jsonObjectProxy = model.getContent();
                if (jsonObjectProxy != null) {
                    ArrayList<HomeFloorNewElements> elementses = HomeFloorNewElements.toList(jsonObjectProxy.optJSONArray("subFloors"));
                    //只接受一个元素
                    if (elementses != null && elementses.size() == 1) {
                        HomeFloorNewElements elements = elementses.get(0);
                        if (elements != null) {
                            ArrayList<HomeFloorNewElement> elementArrayList = elements.getData();
                            // Requires exactly one subfloor holding exactly one element; any other
                            // shape leaves involveSkin untouched.
                            if (elementArrayList != null && elementArrayList.size() == 1) {
                                HomeFloorNewElement homeFloorNewElement = elementArrayList.get(0);
                                if (homeFloorNewElement != null) {
                                    // The element's value passes through isInvolveSkinValue, so
                                    // only 1 turns the flag on.
                                    involveSkin = isInvolveSkinValue(homeFloorNewElement.getInvolveSkin());
                                }
                            }
                        }
                    }

                }
            }
        }
    }
}
