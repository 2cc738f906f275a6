package com.obteren.android.phone.obj;

/**
 * Two instances are equal when sid, ep and rst match; f is never compared.
 */
public class BaiduInfo {
	public String sid;
	public int ep;
	public String rst;
	public String f;

	@Override
	public boolean equals(Object o) {
		// The argument is cast without a type check and sid and rst are dereferenced directly.
		BaiduInfo tOther = (BaiduInfo) o;
		return this.sid.equals(tOther.sid) && this.ep == tOther.ep && this.rst.equals(tOther.rst);
	}
}
