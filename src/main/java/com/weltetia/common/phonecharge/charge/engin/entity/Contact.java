package com.weltetia.common.phonecharge.charge.engin.entity;

/**
 * A phone number offered on the charge page: from the address book or the numbers charged
 * before, with the name it is saved under.
 */
public class Contact {

    public static class ContactBean {
        public String name;
        public String number;

        public ContactBean(String name, String number) {
            this.name = name;
            this.number = number;
        }
    }
}
