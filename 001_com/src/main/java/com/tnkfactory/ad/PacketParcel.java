package com.tnkfactory.ad;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One request or answer: named headers (p is the packet kind: 1 a request, 10 an answer, 11 an
 * error whose message is the text), then the messages (the call's parameters, or the one
 * result). On the wire: the header count, name and value pairs, the message count, the values.
 */
class PacketParcel {

	private final Map<String, Object> headers = new LinkedHashMap<String, Object>();
	private final List<Object> messages = new ArrayList<Object>();

	void putHeader(String name, Object value) {
		headers.put(name, value);
	}

	int getIntHeader(String name) {
		Object value = headers.get(name);
		return value == null ? 0 : ((Number) value).intValue();
	}

	void addMessage(Object message) {
		messages.add(message);
	}

	/** The first message, or null when there is none. */
	Object getMessage() {
		return messages.isEmpty() ? null : messages.get(0);
	}

	void writeExternal(PacketOutputStream out) throws IOException {
		out.writeInt(headers.size());
		for (Map.Entry<String, Object> e : headers.entrySet()) {
			out.writeUTF(e.getKey());
			out.writeObject(e.getValue());
		}
		out.writeInt(messages.size());
		for (Object message : messages) {
			out.writeObject(message);
		}
		out.flush();
	}

	void readExternal(PacketInputStream in) throws IOException {
		int count = in.readInt();
		for (int i = 0; i < count; i++) {
			String name = in.readUTF();
			headers.put(name, in.readObject());
		}
		count = in.readInt();
		for (int i = 0; i < count; i++) {
			messages.add(in.readObject());
		}
	}
}
