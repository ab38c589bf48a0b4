package com.tnkfactory.framework.vo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A table of rows, each row a map of named values. A single answer is a table of one row; the
 * getters without a row index read the first row. getRowAsVo shares the row's map, so a change
 * made through it shows in this table too.
 */
public class ValueObject {

    private final List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();

    public ValueObject() {
    }

    public ValueObject(Map<String, Object> row) {
        rows.add(row);
    }

    public int size() {
        return rows.size();
    }

    /** Adds a row: a map, or the first row of another ValueObject. */
    @SuppressWarnings("unchecked")
    public void add(Object row) {
        if (row instanceof ValueObject) {
            rows.add(((ValueObject) row).rows.get(0));
        } else {
            rows.add((Map<String, Object>) row);
        }
    }

    public ValueObject getRowAsVo(int index) {
        return new ValueObject(rows.get(index));
    }

    public List<Map<String, Object>> rows() {
        return rows;
    }

    public Object get(String key) {
        return rows.isEmpty() ? null : rows.get(0).get(key);
    }

    public void set(String key, Object value) {
        if (rows.isEmpty()) {
            rows.add(new HashMap<String, Object>());
        }
        rows.get(0).put(key, value);
    }

    public String getString(String key) {
        return getString(key, null);
    }

    public String getString(String key, String defaultValue) {
        Object value = get(key);
        return value == null ? defaultValue : String.valueOf(value);
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int defaultValue) {
        Object value = get(key);
        if (value == null) {
            return defaultValue;
        }
        return value instanceof Number ? ((Number) value).intValue() : Integer.parseInt(String.valueOf(value));
    }

    /** The value in the given row. */
    public int getInt(int row, String key, int defaultValue) {
        return getRowAsVo(row).getInt(key, defaultValue);
    }

    public long getLong(String key) {
        Object value = get(key);
        if (value == null) {
            return 0;
        }
        return value instanceof Number ? ((Number) value).longValue() : Long.parseLong(String.valueOf(value));
    }

    @Override
    public String toString() {
        return String.valueOf(rows);
    }
}
