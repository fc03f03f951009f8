/*
 * Converts between byte arrays and lowercase hex, two characters per byte, so fromHexString
 * reverses toHexString.
 */
package com.drararia.browser.utils;

/**
 * 十六进制编解码（小写，每字节两位）
 *
 */
public class HexCodec {

	/**
	 * 字节数组转十六进制字符串
	 * 
	 * @param bytes
	 * @return 十六进制字符串
	 */
	public static String toHexString(byte[] bytes) {
		StringBuilder sb = new StringBuilder(bytes.length * 2);
		for (byte b : bytes) {
			// The mask turns the byte into an int from 0 to 255, so -1 prints as ff.
			sb.append(String.format("%02x", b & 0xff));
		}
		return sb.toString();
	}

	/**
	 * 十六进制字符串转字节数组，格式不对时抛出异常
	 * 
	 * @param hex
	 * @return 字节数组
	 */
	public static byte[] fromHexString(String hex) {
		// An odd length would leave a final half pair.
		if (hex.length() % 2 != 0) {
			throw new IllegalArgumentException("hex length is odd: " + hex.length());
		}
		byte[] bytes = new byte[hex.length() / 2];
		for (int i = 0; i < bytes.length; i++) {
			// Each pair is parsed in base 16, either case.
			bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
		}
		return bytes;
	}
}
