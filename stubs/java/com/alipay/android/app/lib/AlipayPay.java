// Stand-in for the Alipay payment library (not served by any registry), a billing stand-in:
// there is no payment service, so every payment ends unpaid. The result string, status 6001
// (cancelled), is handed back as message 1 (the caller's RQF_PAY).
package com.alipay.android.app.lib;

import android.app.Activity;
import android.os.Handler;

public class AlipayPay {

    private static final int RQF_PAY = 1;

    public static void pay(Activity activity, Handler handler, String subject, String body, String price,
            String outTradeNo) {
        handler.obtainMessage(RQF_PAY, "resultStatus={6001};memo={};result={}").sendToTarget();
    }
}
