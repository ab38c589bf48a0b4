package com.ixravex.melvora.util;

/**
 * The older charge screen's receipt bean. It keeps a reference to it but reads nothing from it
 * directly.
 */
public class ReceiptStore {
}
