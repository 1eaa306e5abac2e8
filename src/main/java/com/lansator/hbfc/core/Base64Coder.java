/*
 * Decodes Base64 text to bytes through Base64.decodeBase64 from commons-codec.
 */
package com.lansator.hbfc.core;

import org.apache.commons.codec.binary.Base64;

/**
 * Base64 解码，交给 commons-codec 处理
 */
public class Base64Coder {

	public static byte[] decode(String s) {
		return Base64.decodeBase64(s);
	}
}
