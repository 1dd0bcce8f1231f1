// Replaces com.bdlibrary's BundleType: the kind a @BundleValue field is stored as in the Bundle.
package com.bdlibrary.annotation.bundle;

public enum BundleType {
    SERIALIZABLE, INTEGER, STRING, FLOAT, BOOLEAN, LONG
}
