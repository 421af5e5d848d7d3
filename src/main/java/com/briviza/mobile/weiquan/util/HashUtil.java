/*
 * Hashes the UTF-8 bytes of a string with MessageDigest and writes the digest as lowercase hex;
 * md5 and digest only pick the algorithm name.
 */
package com.briviza.mobile.weiquan.util;

import java.security.MessageDigest;

/**
 * Lowercase hex hashes of UTF-8 text, for request signatures.
 */
public class HashUtil {

	public static String md5(String text) {
		return hash("MD5", text);
	}

	// SHA-1
	public static String digest(String text) {
		return hash("SHA-1", text);
	}

	private static String hash(String algorithm, String text) {
		try {
			byte[] bytes = MessageDigest.getInstance(algorithm).digest(text.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : bytes) {
				// Masking with 0xff makes the byte unsigned, and %02x keeps a leading zero: byte
				// -1 becomes "ff" and 10 becomes "0a", so an MD5 result is always 32 characters
				// and SHA-1 40.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
