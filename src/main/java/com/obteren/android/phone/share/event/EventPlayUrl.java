/*
 * BaseEvent subclass carrying a map from Integer keys to InfoVideo; it stores the given map
 * reference, so later changes to that map show through.
 */
package com.obteren.android.phone.share.event;

import com.obteren.android.phone.framework.event.BaseEvent;
import com.obteren.android.phone.share.info.InfoVideo;

import java.util.HashMap;

public class EventPlayUrl extends BaseEvent {
    public HashMap<Integer, InfoVideo> data;

    public EventPlayUrl(HashMap<Integer, InfoVideo> pData) {
        data = pData;
    }
}
