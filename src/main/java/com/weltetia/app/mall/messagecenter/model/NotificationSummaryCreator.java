package com.weltetia.app.mall.messagecenter.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Used to create instances of {@link NotificationMessageSummary} from {@link Parcel}
 * objects.
 */
final class NotificationSummaryCreator implements Parcelable.Creator
{

	/**
	 * Both framework hooks forward to the typed helpers below, so callers can get
	 * NotificationMessageSummary values without casting.
	 */
	@Override
	public Object createFromParcel(final Parcel in)
	{
		return parseSummary(in);
	}

	@Override
	public Object[] newArray(final int size)
	{
		return newSummaryArray(size);
	}

	/**
	 * Create a {@link NotificationMessageSummary} instance from a {@link Parcel}.
	 * 
	 * @param in
	 *            the {@link Parcel}
	 * @return the {@link NotificationMessageSummary} instance
	 */
	public NotificationMessageSummary parseSummary(final Parcel in)
	{
		return new NotificationMessageSummary(in);
	}

	/**
	 * Creates an array for {@link NotificationMessageSummary} instances with the
	 * number of elements specified by the given {@code size}
	 * 
	 * @param size
	 *            the number of elements required in the array
	 * @return the array for {@link NotificationMessageSummary} instances
	 */
	public NotificationMessageSummary[] newSummaryArray(final int size)
	{
		return new NotificationMessageSummary[size];
	}
}
