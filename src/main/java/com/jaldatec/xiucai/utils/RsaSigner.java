/*
 * Signs text with SHA1withRSA using a Base64 PKCS#8 private key and returns the signature as
 * Base64 text, or null when any step throws.
 */
package com.jaldatec.xiucai.utils;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

public class RsaSigner
{
	public static String sign(String content, String privateKey)
	{
		String charset = "UTF-8";
		try
		{
			// A key string that Base64Codec cannot decode, or that does not parse as a key, ends
			// in the catch block, so null is returned.
			PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec(
					Base64Codec.decode(privateKey));
			KeyFactory keyf = KeyFactory.getInstance("RSA");
			PrivateKey priKey = keyf.generatePrivate(priPKCS8);

			java.security.Signature signature = java.security.Signature
					.getInstance("SHA1WithRSA");

			signature.initSign(priKey);
			// The content is hashed as UTF-8 bytes, so a verifier must encode it the same way.
			signature.update(content.getBytes(charset));

			byte[] signed = signature.sign();

			return Base64Codec.encode(signed);
		} catch (Exception e)
		{
			e.printStackTrace();
		}

		return null;
	}
}
