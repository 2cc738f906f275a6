/*
 * BaseEvent subclass carrying an InfoUserVip payload in its public data field.
 */
package com.obteren.android.phone.share.event;

import com.obteren.android.phone.bin.my.info.InfoUserVip;
import com.obteren.android.phone.framework.event.BaseEvent;

public class EventVipInfo extends BaseEvent {
    public InfoUserVip data;

    public EventVipInfo(InfoUserVip pData) {
        data = pData;
    }
}
