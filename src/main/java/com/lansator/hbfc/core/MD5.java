/*
 * getPWD hashes once. getTwiceMD5 feeds the hex text of the first hash back in, so the second
 * digest covers 32 ASCII characters rather than the 16 raw bytes.
 */
package com.lansator.hbfc.core;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.binary.StringUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要（UTF-8，32位小写十六进制）
 */
public class MD5 {

	private static String md5(String text) throws NoSuchAlgorithmException {
		MessageDigest md = MessageDigest.getInstance("MD5");
		return Hex.encodeHexString(md.digest(StringUtils.getBytesUtf8(text)));
	}

	/**
	 * 登录密码：密码的MD5
	 */
	public static String getPWD(String pwd) throws NoSuchAlgorithmException {
		return md5(pwd);
	}

	/**
	 * 两次MD5
	 */
	public static String getTwiceMD5(String text) throws NoSuchAlgorithmException {
		return md5(md5(text));
	}
}
