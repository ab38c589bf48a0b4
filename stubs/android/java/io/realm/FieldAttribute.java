/*
 * Stand-in for Realm Java: an attribute given to a field added to a schema.
 */
package io.realm;

public enum FieldAttribute {
    PRIMARY_KEY
}
