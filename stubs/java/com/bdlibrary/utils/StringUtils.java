// Replaces com.bdlibrary's StringUtils: the mobile number check (11 digits starting with 1).
package com.bdlibrary.utils;

public class StringUtils {

    public static boolean isPhoneNumber(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }
}
