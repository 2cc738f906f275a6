/*
 * Computes MD5 digests as hexadecimal text.
 */
package com.obteren.android.phone.utils;

import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * MD5摘要
 */
public class MD5Utils {

	/** 32位大写十六进制的MD5 */
	public String getMD5ofStr(String pStr) {
		try {
			byte[] tDigest = MessageDigest.getInstance("MD5").digest(pStr.getBytes("UTF-8"));
			// Signum 1 makes the digest a positive number, and %032X pads leading zeros back to 32
			// digits.
			return String.format("%032X", new BigInteger(1, tDigest));
		} catch (Exception e) {
			return "";
		}
	}
}
