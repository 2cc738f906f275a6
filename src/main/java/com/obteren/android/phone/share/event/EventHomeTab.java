/*
 * BaseEvent subclass carrying an InfoHomeTabList payload, stored as given in the public data
 * field.
 */
package com.obteren.android.phone.share.event;

import com.obteren.android.phone.bin.home.info.InfoHomeTabList;
import com.obteren.android.phone.framework.event.BaseEvent;

public class EventHomeTab extends BaseEvent {
    public InfoHomeTabList data;

    public EventHomeTab(InfoHomeTabList pData) {
        data = pData;
    }
}
