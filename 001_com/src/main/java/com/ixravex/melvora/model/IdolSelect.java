package com.ixravex.melvora.model;

import lombok.Data;

@Data
public abstract class IdolSelect {

    boolean isLabel = false;
    boolean isFirstFromLabel = false;
    String label;

    // Both setLabel overloads are written out; Lombok would generate only one of them
    public void setLabel(boolean label) {
        isLabel = label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public abstract String getName();
    public abstract void setName(String name);

}
