/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, using a caller-supplied
 * key and an IV decoded from the IV constant. Encrypt output is Base64 text, and decrypt takes
 * Base64 text or raw text. Three native methods are declared as well; they are implemented in the
 * AES library, which the static block loads when the class is first used. Any failure in the Java
 * paths is rethrown as RadiusIllegal.
 */
package com.lansator.hbfc.core;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;

public class AESCoder {

	private static final String KEY_ALGORITHE = "AES";

	private static final String CIPHER_ALGORITHM = "AES/CBC/PKCS5Padding";

	private static final String IV = "Rkb4jvUy/ye7Cd7k89QQgQ==";

	private static String libSoName="AES";
	
	public native static String getSRC();
	public native static String encryptC(String text)throws RadiusIllegal;
	public native static String decryptC(String code)throws RadiusIllegal;
	
	// load the library
	static {
		System.loadLibrary(libSoName);
	}
	  
	private static Key getKey(byte[] secretKey) throws Exception {
		SecretKey sk = new SecretKeySpec(secretKey, KEY_ALGORITHE);
		return sk;
	}

	// decrypt
	public static String decrypt(String code, String secretKey)
			throws RadiusIllegal {
		try {
			byte[] s = Base64Coder.decode(IV);
			byte[] toBeDecoderStr = code.getBytes("UTF-8");
			// Input made only of Base64 alphabet bytes is decoded first. Any other input goes to
			// the cipher as its raw UTF-8 bytes.
			if (Base64.isArrayByteBase64(toBeDecoderStr)) {
				toBeDecoderStr = Base64.decodeBase64(toBeDecoderStr);
			}

			// The key is the raw bytes of the string in the platform charset. AES accepts only 16,
			// 24 or 32 key bytes, so any other length fails init and is reported as RadiusIllegal.
			Key k = getKey(secretKey.getBytes());
			Cipher c = Cipher.getInstance(CIPHER_ALGORITHM);
			IvParameterSpec in = new IvParameterSpec(s);
			c.init(Cipher.DECRYPT_MODE, k, in);
			return new String(c.doFinal(toBeDecoderStr), "UTF-8");
		} catch (Exception e) {
			throw new RadiusIllegal("warning:radius is illegal!");
		}
	}

	// encrypt
	public static String encrypt(String sourceString, String secretKey)
			throws RadiusIllegal {
		try {
			byte[] bytes = Base64Coder.decode(IV);
			byte[] str = sourceString.getBytes("UTF-8");
			Key k = getKey(secretKey.getBytes());
			Cipher c = Cipher.getInstance(CIPHER_ALGORITHM);

			IvParameterSpec iv = new IvParameterSpec(bytes);
			c.init(Cipher.ENCRYPT_MODE, k, iv);
			return toBase64String(c.doFinal(str));
		} catch (Exception e) {
			throw new RadiusIllegal("warning:radius is illegal!");
		}
	}

	// convert to String
	private static String toBase64String(byte[] input) throws Exception {
		return new String(Base64.encodeBase64(input), "UTF-8");
	}

}
