/*
 * Calls addCustomerServiceEntry on the activity held by the owning PersonalInfoEndListener when it
 * runs.
 */
package com.weltetia.app.mall.personel.home;

final class PersonalInfoEndRunnable implements Runnable {
	final PersonalInfoEndListener owner;

	PersonalInfoEndRunnable(PersonalInfoEndListener paramPersonalInfoEndListener) {
		this.owner = paramPersonalInfoEndListener;
	}

	@Override
	public final void run() {
		this.owner.activity.addCustomerServiceEntry();
	}
}
