package com.ixravex.melvora.util;

/** The outline AppIconLoader cuts pictures to. */
public enum ImageShape {
    Rounded,
    Circle,
    ShadowCircle
}
