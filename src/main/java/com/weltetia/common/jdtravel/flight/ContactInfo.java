package com.weltetia.common.jdtravel.flight;

/**
 * The order's contact: name, mobile and email.
 */
public class ContactInfo {
    public String name = "";
    public String mobile = "";
    public String email = "";
}
