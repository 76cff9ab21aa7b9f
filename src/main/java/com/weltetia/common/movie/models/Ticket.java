/*
 * Holds one ticket offer for a cinema and movie: its prices, its purchase limit, and the schedule
 * date and time the user picked. It is parcelable. The Parcel constructor reads fields in the same
 * order writeToParcel writes them, which here matches the declaration order.
 */
package com.weltetia.common.movie.models;

import android.os.Parcel;
import android.os.Parcelable;

public class Ticket implements Parcelable {
    public String ticketId = "";
    public String cinemaId = "";
    public String ticketName = "";
    public String ticketDesc = "";
    public String ticketLimit = "";//描述限制信息：比如"每人限购X张票"等信息
    /**
     * Three prices are kept side by side: originalPrice, salePrice and jdPrice. Each is parceled
     * as a double, in that order.
     */
    public double originalPrice;//原价
    public double salePrice;//售价
    public double jdPrice;//自有折扣价
    public int ticketCount;//限购张数
    public String showDate = "";//用户选择的时间的排期日期
    public String showTime = "";//用户选择的时间的排期时间
    public String movieId="";


    public Ticket() {

    }

    protected Ticket(Parcel in) {
        ticketId = in.readString();
        cinemaId = in.readString();
        ticketName = in.readString();
        ticketDesc = in.readString();
        ticketLimit = in.readString();
        originalPrice = in.readDouble();
        salePrice = in.readDouble();
        jdPrice = in.readDouble();
        // ticketCount is the per-order purchase limit. It is read as an int between the prices and
        // showDate.
        ticketCount = in.readInt();
        showDate = in.readString();
        showTime = in.readString();
        movieId=in.readString();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ticketId);
        dest.writeString(cinemaId);
        dest.writeString(ticketName);
        dest.writeString(ticketDesc);
        dest.writeString(ticketLimit);
        dest.writeDouble(originalPrice);
        dest.writeDouble(salePrice);
        dest.writeDouble(jdPrice);
        dest.writeInt(ticketCount);
        dest.writeString(showDate);
        dest.writeString(showTime);
        dest.writeString(movieId);

    }

    public static final Creator<Ticket> CREATOR = new TicketParcelCreator();

}
