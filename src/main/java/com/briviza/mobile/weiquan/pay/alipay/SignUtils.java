/*
 * Signs text with an RSA private key given as base64 PKCS#8 text, using SHA1withRSA over the UTF-8
 * bytes. The signature comes back as one base64 line with no line breaks.
 */
package com.briviza.mobile.weiquan.pay.alipay;

import android.text.TextUtils;
import android.util.Base64;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * RSA 签名（SHA1withRSA，商户私钥为 pkcs8 格式的 base64 文本）
 */
public class SignUtils {

	/**
	 * Returns the base64 signature of content, or "" when the key is empty or unusable (never null,
	 * since the caller URL-encodes the result).
	 */
	public static String sign(String content, String privateKey) {
		if (TextUtils.isEmpty(privateKey)) {
			return "";
		}
		try {
			PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT));
			PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(keySpec);
			Signature signature = Signature.getInstance("SHA1WithRSA");
			signature.initSign(key);
			signature.update(content.getBytes("UTF-8"));
			return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
		} catch (Exception e) {
			// Any failure ends here and yields "", a null content included.
			e.printStackTrace();
			return "";
		}
	}
}
