/*
 * BaseEvent subclass holding one InfoCatagory payload in a public field set by its constructor.
 */
package com.obteren.android.phone.share.event;

import com.obteren.android.phone.framework.event.BaseEvent;
import com.obteren.android.phone.share.info.InfoCatagory;

public class EventChannelCatagory extends BaseEvent {
    public InfoCatagory data;

    public EventChannelCatagory(InfoCatagory pData) {
        data = pData;
    }
}
