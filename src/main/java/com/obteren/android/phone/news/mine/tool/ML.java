package com.obteren.android.phone.news.mine.tool;

import com.obteren.android.phone.utils.LgUitls;

/**
 * 日志输出，同LgUitls
 */
public class ML extends LgUitls {
}
