package com.jd.viewkit;

/**
 * Stand-in for the ViewKit SDK's bridge (the maker's DSL floor renderer, not served by any
 * registry). The babel floor adapter only holds one and hands it to renderers that draw DSL
 * floors; none of its members is called here.
 */
public class ViewKitBridge {
}
