/*
 * Holder with a public field that callers can read or replace.
 */
package com.weltetia.app.mall.web;

import com.weltetia.app.mall.CommonMFragment;

public class FragmentHolder
{
    public CommonMFragment fragment;

    public FragmentHolder(CommonMFragment fragment)
    {
        this.fragment = fragment;
    }
}
