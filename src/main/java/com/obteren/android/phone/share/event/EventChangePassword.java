/*
 * BaseEvent subclass carrying an InfoUserChangePassword payload, stored as given in the public
 * data field.
 */
package com.obteren.android.phone.share.event;

import com.obteren.android.phone.bin.my.info.InfoUserChangePassword;
import com.obteren.android.phone.framework.event.BaseEvent;

public class EventChangePassword extends BaseEvent {
    public InfoUserChangePassword data;

    public EventChangePassword(InfoUserChangePassword pData) {
        data = pData;
    }
}
