/*
 * Checks TripleDesCrypto against fixed ciphertexts for explicit and default keys in hex and
 * Base64, and checks that bad keys, IVs or ciphertexts give null rather than an exception.
 */
package com.drararia.browser.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.net.URL;
import java.net.URLClassLoader;

import org.junit.Test;

/**
 * TripleDesCrypto 测试，期望密文由 openssl enc -des-ede3-cbc 给出
 *
 */
public class TripleDesCryptoTest {

	/**
	 * A 24-character key and an 8-character IV, the sizes the hex path accepts; WRONG_KEY is the
	 * same characters reversed.
	 */
	private static final String KEY = "0123456789abcdefghijklmn";
	private static final String IV = "12345678";
	private static final String WRONG_KEY = "nmlkjihgfedcba9876543210";
	private static final String TEXT = "你好，世界";

	@Test
	public void encryptToHex() {
		// Five bytes of plaintext pad to one 8-byte block, so the expected hex has 16 digits.
		assertEquals("dc23059571476414", TripleDesCrypto.encrypt("hello", KEY, IV));
	}

	@Test
	public void decryptFromHex() {
		assertEquals("hello", TripleDesCrypto.decrypt("dc23059571476414", KEY, IV));
	}

	@Test
	public void encryptToBase64() {
		// Base64.DEFAULT 末尾带换行
		assertEquals("3CMFlXFHZBQ=\n", TripleDesCrypto.encryptBase64("hello", KEY, IV));
	}

	@Test
	public void decryptFromBase64() {
		// Decoding is expected to accept input without the trailing newline.
		assertEquals("hello", TripleDesCrypto.decryptBase64("3CMFlXFHZBQ=", KEY, IV));
	}

	// 默认密钥取前24字节，加默认IV；明文为 UTF-8
	@Test
	public void defaultKeyAndIvUseFirst24KeyBytesAndUtf8Text() {
		// TEXT is five three-byte UTF-8 characters, 15 bytes, padded to two blocks: 32 hex digits.
		assertEquals("9cce080631dd38cf6d9cd056b5df08ce", TripleDesCrypto.encrypt(TEXT));
		assertEquals(TEXT, TripleDesCrypto.decrypt("9cce080631dd38cf6d9cd056b5df08ce"));
		assertEquals("nM4IBjHdOM9tnNBWtd8Izg==\n", TripleDesCrypto.encryptBase64(TEXT));
		assertEquals(TEXT, TripleDesCrypto.decryptBase64("nM4IBjHdOM9tnNBWtd8Izg=="));
	}

	// 系统属性 tripledes.key 在类加载时设置默认密钥，故用新的类加载器
	@Test
	public void defaultKeyComesFromSystemProperty() throws Exception {
		// The code source location lets a second loader read the same class files.
		URL[] classes = { TripleDesCrypto.class.getProtectionDomain().getCodeSource().getLocation() };
		// This is set before loading, since the default key is read when the class initialises.
		System.setProperty("tripledes.key", KEY);
		// With a null parent, the class is loaded afresh instead of reusing the one already
		// initialised.
		try (URLClassLoader loader = new URLClassLoader(classes, null)) {
			Class<?> crypto = loader.loadClass(TripleDesCrypto.class.getName());
			// Reflection is needed because the freshly loaded class is a different type from the
			// imported one.
			assertEquals("43ab1c59ee4b57a1", crypto.getMethod("encrypt", String.class).invoke(null, "hello"));
		} finally {
			// This is cleared so later tests see no property.
			System.clearProperty("tripledes.key");
		}
	}

	@Test
	public void shortKeyIsZeroPaddedForBase64AndRefusedForHex() {
		assertEquals("mMiZSoUuTZM=\n", TripleDesCrypto.encryptBase64("hello", "short", IV));
		assertEquals("hello", TripleDesCrypto.decryptBase64("mMiZSoUuTZM=", "short", IV));
		assertNull(TripleDesCrypto.encrypt("hello", "short", IV));
		assertNull(TripleDesCrypto.decrypt("dc23059571476414", "short", IV));
	}

	@Test
	public void failuresReturnNull() {
		assertNull(TripleDesCrypto.decrypt("dc23059571476414", WRONG_KEY, IV));
		assertNull(TripleDesCrypto.decryptBase64("3CMFlXFHZBQ=", WRONG_KEY, IV));
		// 截断的密文、奇数长度的十六进制
		assertNull(TripleDesCrypto.decrypt("dc230595714764", KEY, IV));
		assertNull(TripleDesCrypto.decrypt("dc2305957147641", KEY, IV));
		assertNull(TripleDesCrypto.decryptBase64("3CMFlXFHZB==", KEY, IV));
		// IV 不是8字节
		assertNull(TripleDesCrypto.encrypt("hello", KEY, "1234"));
		assertNull(TripleDesCrypto.encryptBase64("hello", KEY, "1234"));
	}
}
