package com.weltetia.common.phonecharge.charge.event.message;

import com.weltetia.cleanmvp.common.BaseEvent;

/**
 * The service area picked for one form entry of a game (ChargeGameServiceActivity): its type, the
 * entry's position and, in the bundle under the type, the chosen item.
 */
public class GameServiceSelectedEvent extends BaseEvent {
	public final int formListPosition;

	public GameServiceSelectedEvent(String type, int formListPosition) {
		super(type);
		this.formListPosition = formListPosition;
	}
}
