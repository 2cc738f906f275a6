/*
 * BaseEvent subclass carrying an InfoDownProgress payload; note that the field is named
 * infoProgress, not data.
 */
package com.obteren.android.phone.share.event;

import com.obteren.android.phone.bin.download.info.InfoDownProgress;
import com.obteren.android.phone.framework.event.BaseEvent;

public class EventDownloadProgress extends BaseEvent {
    public InfoDownProgress infoProgress;

    public EventDownloadProgress(InfoDownProgress pInfo) {
        infoProgress = pInfo;
    }
}
