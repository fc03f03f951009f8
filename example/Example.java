/*
 * Encrypts the first argument with TripleDesCrypto to hex and to Base64, printing each result and
 * its decryption; with fewer than three arguments the default-key overloads are used.
 */
import com.drararia.browser.utils.TripleDesCrypto;

/**
 * 示例：用 TripleDesCrypto 把文本加密为十六进制和 Base64，再解密回来
 * 
 * 用法：Example 文本 [密钥 IV]，不给密钥和IV时用默认值
 *
 */
public class Example {

	public static void main(String[] args) {
		// At least one argument is required, or this throws ArrayIndexOutOfBoundsException.
		String text = args[0];
		// A key and IV are used only when both are given.
		boolean withKey = args.length > 2;

		String hex = withKey ? TripleDesCrypto.encrypt(text, args[1], args[2]) : TripleDesCrypto.encrypt(text);
		System.out.println("hex: " + hex);
		System.out.println("decrypt: " + (withKey ? TripleDesCrypto.decrypt(hex, args[1], args[2]) : TripleDesCrypto.decrypt(hex)));

		String base64 = withKey ? TripleDesCrypto.encryptBase64(text, args[1], args[2]) : TripleDesCrypto.encryptBase64(text);
		System.out.println("base64: " + base64);
		System.out.println("decryptBase64: " + (withKey ? TripleDesCrypto.decryptBase64(base64, args[1], args[2]) : TripleDesCrypto.decryptBase64(base64)));
	}
}
