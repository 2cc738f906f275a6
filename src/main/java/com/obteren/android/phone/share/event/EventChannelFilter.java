/*
 * BaseEvent subclass carrying an InfoFilter payload, stored as given in the public data field.
 */
package com.obteren.android.phone.share.event;

import com.obteren.android.phone.framework.event.BaseEvent;
import com.obteren.android.phone.share.info.InfoFilter;

public class EventChannelFilter extends BaseEvent {
    public InfoFilter data;

    public EventChannelFilter(InfoFilter pData) {
        data = pData;
    }
}
