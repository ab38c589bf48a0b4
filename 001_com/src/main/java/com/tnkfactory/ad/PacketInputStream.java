/*
 * Each value starts with a type byte that decides how the rest is read. Maps and tables read their
 * values back through readObject, so nested values decode recursively.
 */
package com.tnkfactory.ad;

import com.tnkfactory.framework.vo.ValueObject;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads the values that PacketOutputStream writes.
 */
class PacketInputStream extends DataInputStream {

	PacketInputStream(InputStream in) {
		super(in);
	}

	Object readObject() throws IOException {
		// readByte is signed, so a byte above 127 arrives negative and falls through to the
		// unknown-type error.
		int type = readByte();
		switch (type) {
		case 0:
			return null;
		case 1:
			return readUTF();
		case 2:
			return readInt();
		case 3:
			return readLong();
		case 4:
			return readBoolean();
		case 5:
			return readDouble();
		case 6:
			// The length prefix sizes the array, and readFully blocks until all the bytes arrive
			// or throws at the end of the stream.
			byte[] data = new byte[readInt()];
			readFully(data);
			return data;
		case 7:
			return readMap();
		case 8:
			// Type 8 is a table: a row count, then one map per row, added to the ValueObject in
			// order.
			ValueObject vo = new ValueObject();
			int rows = readInt();
			for (int i = 0; i < rows; i++) {
				vo.add(readMap());
			}
			return vo;
		default:
			throw new PacketException("Unknown value type " + type);
		}
	}

	private Map<String, Object> readMap() throws IOException {
		Map<String, Object> map = new HashMap<String, Object>();
		int count = readInt();
		for (int i = 0; i < count; i++) {
			String key = readUTF();
			// A repeated key keeps the later value, since HashMap.put replaces the earlier one.
			map.put(key, readObject());
		}
		return map;
	}
}
