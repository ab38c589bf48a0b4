// Stand-in for firebase-database (Realtime Database, not served): the value at one location, as
// plain maps, lists, strings, numbers and booleans; getValue maps it onto a class with Gson, under
// the fields' @PropertyName (or @SerializedName) names, leaving out @Exclude fields.
package com.google.firebase.database;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {

    private static final Gson GSON = new GsonBuilder()
            .setFieldNamingStrategy(field -> field.isAnnotationPresent(PropertyName.class)
                    ? field.getAnnotation(PropertyName.class).value() : field.getName())
            .setExclusionStrategies(new ExclusionStrategy() {
                @Override
                public boolean shouldSkipField(FieldAttributes field) {
                    return field.getAnnotation(Exclude.class) != null;
                }

                @Override
                public boolean shouldSkipClass(Class<?> type) {
                    return false;
                }
            })
            .create();

    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    /**
     * Null when the location holds nothing.
     */
    public <T> T getValue(Class<T> valueType) {
        if (value == null) {
            return null;
        }
        return GSON.fromJson(GSON.toJsonTree(value), valueType);
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                children.add(new DataSnapshot(String.valueOf(entry.getKey()), entry.getValue()));
            }
        }
        return children;
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + key + ", value = " + value + " }";
    }
}
