// Replaces com.bdlibrary's BundleValue: marks a field that BundleUtils saves into and restores from the saved-state Bundle.
package com.bdlibrary.annotation.bundle;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface BundleValue {
    BundleType type();
}
