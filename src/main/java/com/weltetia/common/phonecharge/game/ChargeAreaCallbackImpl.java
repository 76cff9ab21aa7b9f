/*
 * Relays selector events to QBChargeActivity. An account pick resets the other counts, a load
 * request rechecks the submit state, and layout changes or selections remove or insert the
 * selector layout. Account edits and cancellation are ignored.
 */
package com.weltetia.common.phonecharge.game;

final class ChargeAreaCallbackImpl implements AreaSrvSelectCallback
{
	final QBChargeActivity activity;

	ChargeAreaCallbackImpl(QBChargeActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onAccountChanged(String s)
	{
	}

	@Override
	public final void onAccountSelected(String s)
	{
		activity.resetOtherCounts(s);
	}

	@Override
	public final void onCancelled()
	{
	}

	@Override
	public final void onLoadRequested()
	{
		activity.updateSubmitState();
	}

	@Override
	public final void onSrvLayoutChanged(GameAreaSrvSelecterLay srvLay)
	{
		activity.removeAreaLay(srvLay);
	}

	@Override
	public final void onSrvSelected(GameAreaSrvSelecterLay battleAreaLay,
			int index)
	{
		activity.insertAreaLay(battleAreaLay, index);
	}
}
