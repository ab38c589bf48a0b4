package com.tnkfactory.ad;

import com.tnkfactory.framework.vo.ValueObject;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;

/**
 * Writes packet values: a type byte, then the value. Types: 0 null, 1 text, 2 int, 3 long,
 * 4 boolean, 5 double, 6 bytes, 7 map (count, then name and value pairs), 8 table (a
 * ValueObject: count, then one map per row).
 */
class PacketOutputStream extends DataOutputStream {

	PacketOutputStream(OutputStream out) {
		super(out);
	}

	void writeObject(Object value) throws IOException {
		if (value == null) {
			writeByte(0);
		} else if (value instanceof String) {
			writeByte(1);
			writeUTF((String) value);
		} else if (value instanceof Integer) {
			writeByte(2);
			writeInt((Integer) value);
		} else if (value instanceof Long) {
			writeByte(3);
			writeLong((Long) value);
		} else if (value instanceof Boolean) {
			writeByte(4);
			writeBoolean((Boolean) value);
		} else if (value instanceof Double) {
			writeByte(5);
			writeDouble((Double) value);
		} else if (value instanceof byte[]) {
			writeByte(6);
			writeInt(((byte[]) value).length);
			write((byte[]) value);
		} else if (value instanceof Map) {
			writeByte(7);
			writeMap((Map<?, ?>) value);
		} else if (value instanceof ValueObject) {
			ValueObject vo = (ValueObject) value;
			writeByte(8);
			writeInt(vo.size());
			for (Map<String, Object> row : vo.rows()) {
				writeMap(row);
			}
		} else {
			throw new PacketException("Unsupported value: " + value.getClass().getName());
		}
	}

	private void writeMap(Map<?, ?> map) throws IOException {
		writeInt(map.size());
		for (Map.Entry<?, ?> e : map.entrySet()) {
			writeUTF(String.valueOf(e.getKey()));
			writeObject(e.getValue());
		}
	}
}
