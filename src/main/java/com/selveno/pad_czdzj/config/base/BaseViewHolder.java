/*
 * Declares an empty class with no fields or methods.
 */
package com.selveno.pad_czdzj.config.base;

public class BaseViewHolder {
}
