package com.weltetia.sdk.lib.puppetlayout.ylayout;

// ylayout的属性
public class Attrs {
}
