package com.obteren.android.phone.util;

import com.obteren.android.phone.utils.LgUitls;

/**
 * 日志输出，同LgUitls
 */
public class L extends LgUitls {
}
