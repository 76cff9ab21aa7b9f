/*
 * Pushes continuous-sign progress to its view as the percentage of signedDays over targetDays,
 * along with the raw counts. For example, 3 of 7 gives 42 after truncation. Exceptions are only
 * logged.
 */
package com.weltetia.common.sample.jshop.fragment;

class SignProgressRunnable implements Runnable {
    final JShopSignFragment signFragment;

    SignProgressRunnable(JShopSignFragment fragment) {
        this.signFragment = fragment;
    }

    @Override
    public void run() {
        try {
            int process = (int) ((float) signFragment.signedDays / signFragment.targetDays * 100);
            signFragment.continuousSignView.setProgress(process, signFragment.signedDays, signFragment.targetDays);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
