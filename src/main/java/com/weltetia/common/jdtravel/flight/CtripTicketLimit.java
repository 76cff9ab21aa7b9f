package com.weltetia.common.jdtravel.flight;

import org.json.JSONObject;

/**
 * The promotion that limits a domestic ticket (the shop it comes from, and whether a child may
 * fly on it), with the passengers it allows: their types and document types (codes joined by
 * ","), their age range ("12-60") and how many may book.
 */
public class CtripTicketLimit {
    public String shopId = "";
    public boolean supportChildTicket;
    public String passengerTypeLimit;
    public String ageRange;
    public String certificateTypes;
    public int maxSeat = 9;
    public int ticketMax = 9;
    public String bookFlightKey;
    /** What the ticket is reimbursed with: "Itinerary", "OnlyInvoice" or "InvoiceOrItinerary". */
    public String billType = "";

    public CtripTicketLimit() {
    }

    public CtripTicketLimit(JSONObject json) {
        shopId = json.optString("shopId");
        supportChildTicket = json.optBoolean("supportChildTicket");
        passengerTypeLimit = json.optString("passengerTypeLimit", null);
        ageRange = json.optString("ageRange", null);
        certificateTypes = json.optString("certificateTypes", null);
        maxSeat = json.optInt("maxSeat", maxSeat);
        ticketMax = json.optInt("ticketMax", ticketMax);
        bookFlightKey = json.optString("bookFlightKey", null);
        billType = json.optString("billType");
    }
}
