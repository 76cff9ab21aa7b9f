/*
 * Copies balance amounts from PersonalInfoManager into the wallet info views that MyWalletActivity
 * registered by functionId. WalletInfoRequestListener creates and posts it once a personal-info
 * request ends.
 */
package com.weltetia.app.mall.personel.home;

final class WalletBalanceRefresher implements Runnable {
    final WalletInfoRequestListener listener;

    WalletBalanceRefresher(final WalletInfoRequestListener ownerparams) {
        this.listener = ownerparams;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Runnable#run()
     */
    @Override
    public final void run() {
        // The activity is reached through the listener that posted this runnable.
        final MyWalletActivity activity = listener.activity;
        // If the personal info is not available, all views keep the default values set during
        // binding.
        if (activity.personalInfo.isAvailable()) {
            // Each of the four fixed functionIds is updated only if bindWalletConfig registered a
            // view for it. Ids missing from the config, or cut off by the info layout's child
            // count, are skipped.
            if (activity.walletItemViews.containsKey("zhanghuyue")) {
                activity.walletItemViews.get("zhanghuyue").setBalance(
                        activity.personalInfo.getLableAmountByFunctionId("zhanghuyue"));
            }
            if (activity.walletItemViews.containsKey("jingdongka")) {
                activity.walletItemViews.get("jingdongka").setBalance(
                        activity.personalInfo.getLableAmountByFunctionId("jingdongka"));
            }
            if (activity.walletItemViews.containsKey("jindou")) {
                activity.walletItemViews.get("jindou").setBalance(
                        activity.personalInfo.getLableAmountByFunctionId("jindou"));
            }
            if (activity.walletItemViews.containsKey("youhuiquan")) {
                activity.walletItemViews.get("youhuiquan").setBalance(
                        activity.personalInfo.getLableAmountByFunctionId("youhuiquan"));
            }
        }
    }

}
