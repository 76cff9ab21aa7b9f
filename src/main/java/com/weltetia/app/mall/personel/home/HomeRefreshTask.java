/*
 * Runnable run after the personal page's home configuration refreshes, which does nothing unless
 * the fragment's home data loader is available. It redraws the adapter and shows the settings red
 * dot when the first navigation config carries a newer red-dot version than the stored one. It
 * rebuilds the fragment's personal data cache from the sub-items of the "dingdanchaxun" and
 * "wodeqianbao" configs plus three fixed ids, replaces the list's item decoration, and asks the
 * fragment to load user data. Last, it decides whether to show the guide image, which needs a
 * visible fragment and an unseen red-dot version.
 */
package com.weltetia.app.mall.personel.home;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.personel.home.content.HomeConfigManager;
import com.weltetia.app.mall.personel.home.view.PersonalMainItemDecoration;
import com.weltetia.app.mall.personel.util.RedDotStore;
import com.weltetia.common.entity.personal.HomeConfig;
import com.weltetia.corelib.utils.Log;

import java.util.Iterator;

final class HomeRefreshTask implements Runnable {
    /**
     * Callback that created this task; its fragment is the shared state that run reads and changes
     * throughout.
     */
    final PersonalRefreshCallback holder;

    HomeRefreshTask(PersonalRefreshCallback callback) {
        this.holder = callback;
    }

    public final void run() {
        if (this.holder.fragment.homeDataLoader.isAvailable()) {
            this.holder.fragment.adapter.notifyDataSetChanged();
            JDPersonalFragment.access$6800(this.holder.fragment, true);
            HomeConfig navigationConfig = HomeConfigManager.getInstance().getFirstNavigation();
            // The dot is turned on only for a newer version. For example, reddotversion 5 against
            // a stored time of 3 shows it (0 is View.VISIBLE), while 3 against 3 leaves it as it
            // is.
            if ((navigationConfig != null)
                    && (navigationConfig.isRedDotFlag())
                    && (navigationConfig.reddotversion > RedDotStore.getRedDotTime(navigationConfig.functionId))) {
                this.holder.fragment.titleBar.setSettingRedDotVisibility(0);
            }
            if (!this.holder.fragment.homeConfigManager.isLoaded()) {
                JDPersonalFragment.access$7700(this.holder.fragment);
            }
            // The cache is cleared before any ids are added, so ids from an earlier config do not
            // linger. The loops below then append each sub-item's functionId.
            this.holder.fragment.personalDataCache.clear();
            HomeConfig orderConfig = HomeConfigManager.getInstance().findConfigByFunctionId(
                    "dingdanchaxun");
            Object item;
            if ((orderConfig != null)
                    && (orderConfig.showItem != null)
                    && (!orderConfig.showItem.isEmpty())) {
                // Only the sub-items listed in showItem are registered, not the parent config's
                // own functionId.
                Iterator iterator = orderConfig.showItem.iterator();
                while (iterator.hasNext()) {
                    item = (HomeConfig) iterator.next();
                    this.holder.fragment.personalDataCache.addFunctionId(((HomeConfig) item).functionId);
                }
            }
            HomeConfig walletConfig = HomeConfigManager.getInstance().findConfigByFunctionId(
                    "wodeqianbao");
            if ((walletConfig != null) && (walletConfig.showItem != null)
                    && (!walletConfig.showItem.isEmpty())) {
                Iterator iterator = walletConfig.showItem.iterator();
                while (iterator.hasNext()) {
                    item = (HomeConfig) iterator.next();
                    this.holder.fragment.personalDataCache.addFunctionId(((HomeConfig) item).functionId);
                }
            }
            if (this.holder.fragment.recyclerView != null) {
                // The old decoration is removed first because addItemDecoration stacks
                // decorations, so repeated refreshes would otherwise draw it several times.
                if (this.holder.fragment.itemDecoration != null) {
                    this.holder.fragment.recyclerView
                            .removeItemDecoration(this.holder.fragment.itemDecoration);
                }
                // The count is reduced by one before it is passed in; with 6 home configs, the
                // decoration receives 5.
                int i = HomeConfigManager.getInstance().getJdHomeConfigCount() - 1;
                this.holder.fragment.itemDecoration = new PersonalMainItemDecoration(
                        this.holder.fragment.thisActivity, i,
                        R.drawable.personal_fragment_decoration);
                this.holder.fragment.recyclerView
                        .addItemDecoration(this.holder.fragment.itemDecoration);
            }
            // These three ids are added on every refresh whatever the config says, after the
            // config-driven ones.
            this.holder.fragment.personalDataCache.addFunctionId("dianpudongtai");
            this.holder.fragment.personalDataCache.addFunctionId("wodeguanzhu");
            this.holder.fragment.personalDataCache.addFunctionId("liulanjilu");
            // loadUserData is called only after the cache has been rebuilt with all ids.
            this.holder.fragment.loadUserData();
            if (HomeConfigManager.getInstance().hasGuideImage()) {
                HomeConfig guideConfig = HomeConfigManager.getInstance().getGuideImage();
                long guideLastVersion = RedDotStore.getRedDotTime(guideConfig.functionId);
                if (Log.D) {
                    Log.e(getClass().getSimpleName(), "guideLastVersion =" + guideLastVersion);
                    Log.e(getClass().getSimpleName(), "guideImage.reddotversion > guideLastVersion ="
                            + (guideConfig.reddotversion > guideLastVersion));
                }
                // The guide is skipped when the fragment is hidden, the red-dot flag is off, or
                // the version is not newer. For example, reddotversion 4 with a stored 4 returns
                // here, and the skip is logged only when Log.D is set.
                if ((!this.holder.fragment.isVisible) || (!guideConfig.isRedDotFlag())
                        || (guideConfig.reddotversion <= guideLastVersion)) {
                    if (!Log.D) return;
                    Log.e(getClass().getSimpleName(), "不再弹出");
                    return;
                }
                // Both calls run only for a visible fragment whose guide version is newer than the
                // stored one.
                JDPersonalFragment.access$4300(this.holder.fragment, 0);
                JDPersonalFragment.access$6700(this.holder.fragment, guideConfig);
                return;
            }
            if (!Log.D) return;
            Log.e(getClass().getSimpleName(), "guideImage is null");
        }
    }
}
