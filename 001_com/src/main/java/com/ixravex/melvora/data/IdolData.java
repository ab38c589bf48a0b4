package com.ixravex.melvora.data;

/**
 * An idol the user can pick: its id and name.
 */
public class IdolData {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
