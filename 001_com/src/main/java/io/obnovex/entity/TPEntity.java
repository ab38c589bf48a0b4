/*
 * Wraps a Gson JsonObject and reads typed values from it. Each getter first checks has, so an
 * absent key and a JSON null read the same. Java serialization skips the transient object;
 * writeObject and readObject carry it as JSON text instead.
 */
package io.obnovex.entity;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Base of the ObnoVex entities: a view over the JSON object the server sent. Getters return the
 * type's default (null, 0, false) for a missing or JSON-null key. Serializable through its JSON
 * text, so an entity can travel as an Intent extra.
 */
public class TPEntity implements Serializable {

    protected transient JsonObject mJsonObject;

    public TPEntity(JsonObject jsonObject) {
        // A null argument becomes an empty object, so every getter can run without a null check
        // and returns its default.
        mJsonObject = jsonObject == null ? new JsonObject() : jsonObject;
    }

    public JsonObject getJsonObject() {
        return mJsonObject;
    }

    protected boolean has(String key) {
        return mJsonObject.has(key) && !mJsonObject.get(key).isJsonNull();
    }

    public String getProperty(String key) {
        return has(key) ? mJsonObject.get(key).getAsString() : null;
    }

    public void setProperty(String key, String value) {
        mJsonObject.addProperty(key, value);
    }

    public void setProperty(String key, Number value) {
        mJsonObject.addProperty(key, value);
    }

    protected int getInt(String key) {
        return has(key) ? mJsonObject.get(key).getAsInt() : 0;
    }

    protected long getLong(String key) {
        return has(key) ? mJsonObject.get(key).getAsLong() : 0;
    }

    protected boolean getBoolean(String key) {
        return has(key) && mJsonObject.get(key).getAsBoolean();
    }

    protected JsonObject getAsJsonObject(String key) {
        JsonElement element = has(key) ? mJsonObject.get(key) : null;
        return element != null && element.isJsonObject() ? element.getAsJsonObject() : null;
    }

    protected JsonArray getAsJsonArray(String key) {
        JsonElement element = has(key) ? mJsonObject.get(key) : null;
        // A missing or non-array value gives a new empty array that is not attached to the entity,
        // so adding to it changes nothing stored. getAsJsonObject returns null in the same case.
        return element != null && element.isJsonArray() ? element.getAsJsonArray() : new JsonArray();
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        // The JSON text follows the default fields, and readObject must take it in that order
        // before parsing it back into an object.
        out.writeObject(mJsonObject.toString());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        mJsonObject = JsonParser.parseString((String) in.readObject()).getAsJsonObject();
    }
}
