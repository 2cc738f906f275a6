/*
 * Carries a list of InfoHomeTab entries in its data field.
 */
package com.obteren.android.phone.bin.home.info;

import com.obteren.android.phone.share.info.InfoBaseApp;

import java.util.ArrayList;

public class InfoHomeTabList extends InfoBaseApp
{
    public ArrayList<InfoHomeTab> data;
}
