/*
 * Returns the lowercase hexadecimal MD5 digest of a string's default-charset bytes, or an empty
 * string for null or empty input or when MD5 is unavailable.
 */
package com.talterex.utils;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {
	public static String md5(String str) {
		if(TextUtils.isEmpty(str)) {
			return "";
		}else {
			try {
				// 创建具有指定算法名称的信息摘要
				MessageDigest md = MessageDigest.getInstance("MD5");

				// 使用指定的字节数组对摘要进行最后更新，然后完成摘要计算
				byte[] bs = md.digest(str.getBytes());

				StringBuffer stringBuffer = new StringBuffer();

				for (byte b : bs) {

					int bt = b & 0xff;

					String bt16 = Integer.toHexString(bt);

					// A byte such as 0x0a gives "a", so adding a leading zero keeps two digits per
					// byte and 32 characters in all.
					if (bt16.length() == 1) {
						bt16 = 0 + bt16;
					}
					stringBuffer.append(bt16);

				}

				return stringBuffer.toString();
			} catch (NoSuchAlgorithmException e) {
				e.printStackTrace();
			}

			return "";

		}
	}
}
