package com.ixravex.melvora.activity.view;

/**
 * The older screen that asks for a change of the chosen idol; it shows what the idol request
 * screen shows.
 */
public interface IdolChangeRequestView extends FanLetterIdolRequestView {
}
