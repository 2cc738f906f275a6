// Stand-in for the Alipay payment library (not served by any registry): the order made for the
// price-list item at position.
package com.alipay.android.app.lib;

public class OrderIdObj {
    public int position;
    public String out_trade_no;
}
