package com.ixravex.melvora.util;

/** What AppIconLoader draws: an app's launcher icon. */
public enum IconType {
    AppIcon
}
