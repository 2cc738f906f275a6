/*
 * Holds one home tab entry as a tid and a name.
 */
package com.obteren.android.phone.bin.home.info;

import com.obteren.android.phone.framework.data.BaseInfo;

public class InfoHomeTab extends BaseInfo
{
    public int tid;
    public String name;
}
