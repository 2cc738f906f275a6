// Stand-in for the Alipay payment library (not served by any registry): the pool that the
// order and payment-check tasks run on.
package com.alipay.android.app.lib;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Utils {

    private static final ExecutorService POOL = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "Alipay");
        t.setDaemon(true);
        return t;
    });

    public static ExecutorService getPool() {
        return POOL;
    }
}
