package com.obteren.android.phone.news.mine.cons;

/**
 * 
 * ClassName: MineConstant <br/>   
 * 所有的Constant类都在此   
 *
 */
public class MineConstant {
}
