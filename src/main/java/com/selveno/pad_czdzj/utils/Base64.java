/*
 * Encodes bytes as a single-line Base64 string through the platform encoder, with NO_WRAP keeping
 * line breaks out.
 */
package com.selveno.pad_czdzj.utils;

/**
 * Base64编码（标准字母表，带填充，不换行）
 */
public class Base64 {

    public static String encode(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }
}
