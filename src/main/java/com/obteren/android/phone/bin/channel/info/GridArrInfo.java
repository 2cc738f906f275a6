/*
 * Data object holding a list of GridInfo entries.
 */
package com.obteren.android.phone.bin.channel.info;

import com.obteren.android.phone.framework.data.BaseInfo;

import java.util.ArrayList;

public class GridArrInfo extends BaseInfo {
    public ArrayList<GridInfo> mArr;
}
