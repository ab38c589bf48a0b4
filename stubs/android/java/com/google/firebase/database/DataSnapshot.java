// Stand-in for firebase-database (Realtime Database, not served): the value at one location, as
// plain maps, lists, strings, numbers and booleans; getValue maps it onto a class with Gson, whose
// @SerializedName names match the models' @PropertyName names.
package com.google.firebase.database;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {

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
        Gson gson = new Gson();
        return gson.fromJson(gson.toJsonTree(value), valueType);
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
