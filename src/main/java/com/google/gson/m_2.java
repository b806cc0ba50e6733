package com.google.gson;

import java.lang.reflect.Field;

/**
 * The Gson the HTTP layer converts with: a field is named in JSON by its serialization annotation
 * (za.b_2, serialization.*) where it has one.
 */
public final class m_2 {
    public final Gson gson = new GsonBuilder().setFieldNamingStrategy(m_2::nameOf).create();

    static String nameOf(Field f) {
        za.b_2 b = f.getAnnotation(za.b_2.class);
        if (b != null) return b.value();
        serialization.SerializedName s = f.getAnnotation(serialization.SerializedName.class);
        if (s != null) return s.value();
        serialization.JsonField j = f.getAnnotation(serialization.JsonField.class);
        if (j != null) return j.value();
        serialization.FieldKey k = f.getAnnotation(serialization.FieldKey.class);
        if (k != null) return k.value();
        serialization.FieldName n = f.getAnnotation(serialization.FieldName.class);
        if (n != null) return n.value();
        return f.getName();
    }
}
