/*
 * BaseEvent subclass holding one InfoUser payload in a public data field.
 */
package com.obteren.android.phone.share.event;

import com.obteren.android.phone.bin.my.info.InfoUser;
import com.obteren.android.phone.framework.event.BaseEvent;

public class EventUpdateUser extends BaseEvent {
    public InfoUser data;

    public EventUpdateUser(InfoUser pData) {
        data = pData;
    }
}
