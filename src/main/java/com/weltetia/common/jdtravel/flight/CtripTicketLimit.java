package com.weltetia.common.jdtravel.flight;

/**
 * The promotion that limits a domestic ticket (the shop it comes from, and whether a child may
 * fly on it).
 */
public class CtripTicketLimit {
    public String shopId = "";
    public boolean supportChildTicket;
}
