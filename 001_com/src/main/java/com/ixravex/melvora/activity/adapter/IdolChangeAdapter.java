package com.ixravex.melvora.activity.adapter;

/**
 * The idol groups of the idol change screen; the list of {@link IdolSelectAdapter} with a footer.
 */
public class IdolChangeAdapter extends IdolSelectAdapter {
}
