/*
 * Data object holding a list of HlistInfo entries.
 */
package com.obteren.android.phone.bin.channel.info;

import com.obteren.android.phone.framework.data.BaseInfo;

import java.util.ArrayList;

public class HlistArrInfo extends BaseInfo {

    public ArrayList<HlistInfo> mArr;


}
