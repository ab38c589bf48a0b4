package com.ixravex.melvora.model.fanletter;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A banner of the fan letter store. Unknown JSON keys are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FanLetterStoreBanner {
}
