/*
 * Encrypts and decrypts UTF-8 strings with Triple DES in CBC mode with PKCS5 padding, through two
 * separate pairs of methods. The first pair, encrypt/decrypt, builds the key through a
 * SecretKeyFactory and carries ciphertext as HexCodec text. The second pair,
 * encryptBase64/decryptBase64, pads or cuts the key bytes to 24 and carries ciphertext as Base64.
 * Each decrypt method only reads its own pair's text encoding. The one-argument overloads use the
 * shared default key and IV, and every method catches all exceptions, prints the trace and returns
 * null.
 */
package com.drararia.browser.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 3DES（desede/CBC/PKCS5Padding）加解密
 * 
 * encrypt/decrypt：通过 SecretKeyFactory 由 DESedeKeySpec 生成密钥，密文用 HexCodec 编码
 * encryptBase64/decryptBase64：密钥字节填充或截断为24字节，密文用 Base64 编码
 *
 */
public class TripleDesCrypto {

	// 默认密钥，由系统属性 tripledes.key 设置，未设置时用占位值

	private final static String defaultKey = System.getProperty("tripledes.key", "REPLACE_WITH_24_BYTE_SECRET_KEY");
	
	private final static String defaultIv = "692r4a67";
	private final static String charset = "UTF-8";
	/**
	 * 加密
	 * 
	 * @param data
	 * @param key
	 * @param iv
	 * @return 加密结果，失败返回 null
	 */
	public static String encrypt(String data, String key, String iv) {
		String encryptedData = null;

		try {
			SecretKey deskey = null;
			
			// DESedeKeySpec reads only the first 24 key bytes and throws when fewer are given, so
			// a short key makes this method return null instead of padding it.
			DESedeKeySpec spec = new DESedeKeySpec(key.getBytes());
			
			SecretKeyFactory keyfactory = SecretKeyFactory.getInstance("desede");
			
			deskey = keyfactory.generateSecret(spec);
			
			Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
			
			// CBC needs an IV as long as the 8-byte DES block; any other length makes init throw,
			// and the method returns null.
			IvParameterSpec ips = new IvParameterSpec(iv.getBytes());
    	    
    	    cipher.init(Cipher.ENCRYPT_MODE, deskey,ips);
    	    
    	    // PKCS5 padding always adds 1 to 8 bytes, so a 5-byte UTF-8 input gives 8 cipher bytes
    	    // and an 8-byte input gives 16.
    	    byte[] encryptedPlainText = cipher.doFinal(data.getBytes(charset));
    	    
    	    encryptedData = HexCodec.toHexString(encryptedPlainText);
	    	
		} catch (Exception e) {
			e.printStackTrace();
		}

		return encryptedData;
	}

	public static String encrypt(String message) {

		return encrypt(message, defaultKey, defaultIv);
	}
	/**
	 * Base64编码加密
	 * @param data
	 * @param key
	 * @param iv
	 * @return 加密结果，失败返回 null
	 */
	public static String encryptBase64(String data, String key, String iv) {
		String encryptedData = null;
		
		try {

			byte[] rawKey = key.getBytes();
			
			// For example, a 10-byte key fills indexes 0 to 9 and leaves 10 to 23 as zero, while a
			// 30-byte key keeps only its first 24 bytes.
			byte[] keybyte = new byte[DESedeKeySpec.DES_EDE_KEY_LEN];
			
			// 密钥字节不足24位补0，超过则截断
			System.arraycopy(rawKey, 0, keybyte, 0, Math.min(rawKey.length,keybyte.length));

			// 生成密钥
			SecretKey deskey = new SecretKeySpec(keybyte, "desede");
			
			Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
			
			IvParameterSpec ips = new IvParameterSpec(iv.getBytes());

			cipher.init(Cipher.ENCRYPT_MODE, deskey, ips);

			byte[] encryptedText = cipher.doFinal(data.getBytes(charset));
			
			// Base64.DEFAULT may insert line breaks, which decryptBase64 accepts because it
			// decodes with the same flag.
			encryptedData = Base64.encodeToString(encryptedText,Base64.DEFAULT);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return encryptedData;
	}
	
	public static String encryptBase64(String message) {

		return encryptBase64(message, defaultKey, defaultIv);
	}
	/**
	 * 解密
	 * 
	 * @param data
	 * @param key
	 * @param iv
	 * @return 解密结果，失败返回 null
	 */
	public static String decrypt(String data, String key, String iv) {
		String decryptedText = null;
		try {
			SecretKey deskey = null;
			
			DESedeKeySpec spec = new DESedeKeySpec(key.getBytes());

			SecretKeyFactory keyfactory = SecretKeyFactory.getInstance("desede");

			deskey = keyfactory.generateSecret(spec);
			
			Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
			
			IvParameterSpec ips = new IvParameterSpec(iv.getBytes());

			cipher.init(Cipher.DECRYPT_MODE, deskey, ips);

			// A wrong key or IV, or altered ciphertext, normally fails the padding check in
			// doFinal and yields null rather than garbled text.
			byte[] decryptPlainText = cipher.doFinal(HexCodec.fromHexString(data));

			decryptedText = new String(decryptPlainText, charset);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return decryptedText;
	}

	public static String decrypt(String message) {

		return decrypt(message, defaultKey, defaultIv);

	}
	/**
	 * Base64编码解密
	 * @param data
	 * @param key
	 * @param iv
	 * @return 解密结果，失败返回 null
	 */
	public static String decryptBase64(String data, String key, String iv) {
		String decryptText = null;
		try {

			byte[] rawKey = key.getBytes();
			
			byte[] keybyte = new byte[DESedeKeySpec.DES_EDE_KEY_LEN];
			
			// This must match the padding step in encryptBase64 byte for byte, or a key shorter
			// than 24 bytes would give different key material and decryption would fail.
			System.arraycopy(rawKey, 0, keybyte, 0, Math.min(rawKey.length,keybyte.length));

			// 生成密钥
			SecretKey deskey = new SecretKeySpec(keybyte, "desede");
			
			Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
			
			IvParameterSpec ips = new IvParameterSpec(iv.getBytes());

			cipher.init(Cipher.DECRYPT_MODE, deskey, ips);
			
		
			// The decoded bytes must be a whole multiple of 8, or doFinal throws and the result is
			// null.
			byte[] decryptPlainText = cipher.doFinal(Base64.decode(data,Base64.DEFAULT));
			
			decryptText = new String(decryptPlainText, charset);
			

		} catch (Exception e) {
			e.printStackTrace();
		}

		return decryptText;
	}
	
	public static String decryptBase64(String message) {

		// Decrypts only text that encryptBase64(String) produced, because both use the same
		// default key and IV.
		return decryptBase64(message, defaultKey, defaultIv);		

	}


}
