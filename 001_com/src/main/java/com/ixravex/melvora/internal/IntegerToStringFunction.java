/*
 * A stateless singleton function that turns a boxed Integer into its decimal text.
 */
package com.ixravex.melvora.internal;

import com.annimon.stream.function.Function;

public final class IntegerToStringFunction
        implements Function {

    public static final IntegerToStringFunction INSTANCE = new IntegerToStringFunction();

    private IntegerToStringFunction() {
    }

    public final Object apply(Object obj) {
        // The argument must be an Integer: any other type throws ClassCastException, and null
        // throws NullPointerException.
        return Long.toString((long) ((Integer) obj).intValue());
    }
}
