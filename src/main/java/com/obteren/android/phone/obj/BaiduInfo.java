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
		// The argument is type-checked before the cast and sid and rst may be null.
		if (!(o instanceof BaiduInfo)) return false;
		BaiduInfo tOther = (BaiduInfo) o;
		return (this.sid == null ? tOther.sid == null : this.sid.equals(tOther.sid)) && this.ep == tOther.ep && (this.rst == null ? tOther.rst == null : this.rst.equals(tOther.rst));
	}
}
