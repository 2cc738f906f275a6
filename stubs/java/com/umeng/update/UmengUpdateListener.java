// Stand-in for UMeng update (not served by any registry): told the outcome of an update check.
package com.umeng.update;

public interface UmengUpdateListener {
    /** updateStatus: 0 an update, 1 none, 2 no Wi-Fi, 3 timed out. */
    void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
