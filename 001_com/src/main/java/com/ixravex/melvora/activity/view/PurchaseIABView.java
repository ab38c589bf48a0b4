/*
 * Marker contract with no methods beyond the shared view methods.
 */
package com.ixravex.melvora.activity.view;

public interface PurchaseIABView extends BaseView {
}
