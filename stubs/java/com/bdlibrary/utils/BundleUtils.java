// Replaces com.bdlibrary's BundleUtils: saves and restores every @BundleValue field (private ones and those of
// superclasses included) of the object passed, keyed by the field name.
package com.bdlibrary.utils;

import android.content.Context;
import android.os.Bundle;

import com.bdlibrary.annotation.bundle.BundleValue;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class BundleUtils {

    public static void save(Context context, Bundle bundle) {
        for (Field field : fields(context)) {
            try {
                Object value = field.get(context);
                if (value == null) {
                    continue;
                }
                String key = field.getName();
                switch (field.getAnnotation(BundleValue.class).type()) {
                    case SERIALIZABLE:
                        bundle.putSerializable(key, (Serializable) value);
                        break;
                    case INTEGER:
                        bundle.putInt(key, ((Number) value).intValue());
                        break;
                    case STRING:
                        bundle.putString(key, String.valueOf(value));
                        break;
                    case FLOAT:
                        bundle.putFloat(key, ((Number) value).floatValue());
                        break;
                    case BOOLEAN:
                        bundle.putBoolean(key, (Boolean) value);
                        break;
                    case LONG:
                        bundle.putLong(key, ((Number) value).longValue());
                        break;
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    public static void restore(Context context, Bundle bundle) {
        if (bundle == null) {
            return;
        }
        for (Field field : fields(context)) {
            if (!bundle.containsKey(field.getName())) {
                continue;
            }
            try {
                field.set(context, convert(bundle.get(field.getName()), field.getType()));
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    /** The stored value in the field's own type (a LONG kept for an int field comes back as an int). */
    private static Object convert(Object value, Class<?> type) {
        if (value instanceof Number) {
            Number n = (Number) value;
            if (type == int.class || type == Integer.class) return n.intValue();
            if (type == long.class || type == Long.class) return n.longValue();
            if (type == float.class || type == Float.class) return n.floatValue();
            if (type == double.class || type == Double.class) return n.doubleValue();
        }
        if (type == String.class && value != null) {
            return String.valueOf(value);
        }
        return value;
    }

    private static List<Field> fields(Object object) {
        List<Field> list = new ArrayList<Field>();
        // The framework's own classes carry no @BundleValue fields.
        for (Class<?> c = object.getClass(); c != null && !c.getName().startsWith("android."); c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(BundleValue.class)) {
                    field.setAccessible(true);
                    list.add(field);
                }
            }
        }
        return list;
    }
}
