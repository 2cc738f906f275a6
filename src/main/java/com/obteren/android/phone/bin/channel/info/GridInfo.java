/*
 * Data object carrying a title string and a url string.
 */
package com.obteren.android.phone.bin.channel.info;

import com.obteren.android.phone.framework.data.BaseInfo;

public class GridInfo extends BaseInfo{
    public String title;
    public String url;
}
