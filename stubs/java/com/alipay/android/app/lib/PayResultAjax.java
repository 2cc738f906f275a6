// Stand-in for the Alipay payment library (not served by any registry): the server's answer to
// a payment check; success is "true" when the order was paid.
package com.alipay.android.app.lib;

public class PayResultAjax {
    public String success;
}
