/*
 * BaseEvent subclass carrying an InfoUserMessage payload, stored as given in the public data
 * field.
 */
package com.obteren.android.phone.share.event;

import com.obteren.android.phone.bin.my.info.InfoUserMessage;
import com.obteren.android.phone.framework.event.BaseEvent;

public class EventForgetPasswordMobile extends BaseEvent {
    public InfoUserMessage data;

    public EventForgetPasswordMobile(InfoUserMessage pData) {
        data = pData;
    }
}
