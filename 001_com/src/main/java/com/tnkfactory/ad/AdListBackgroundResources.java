package com.tnkfactory.ad;

/**
 * Declares no fields or methods.
 */
public class AdListBackgroundResources {
}
