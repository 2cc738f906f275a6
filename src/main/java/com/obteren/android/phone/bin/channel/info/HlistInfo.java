/*
 * Data object for a titled entry with a selected flag.
 */
package com.obteren.android.phone.bin.channel.info;

import com.obteren.android.phone.framework.data.BaseInfo;

public class HlistInfo extends BaseInfo{

    public String title;

    public boolean isSelected;
}
