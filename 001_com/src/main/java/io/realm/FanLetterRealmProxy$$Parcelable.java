/*
 * Passes a FanLetterRealmProxy straight to the FanLetter$$Parcelable constructor and adds nothing
 * else.
 */
package io.realm;

import com.ixravex.melvora.model.fanletter.FanLetter$$Parcelable;

public class FanLetterRealmProxy$$Parcelable extends FanLetter$$Parcelable {

    public FanLetterRealmProxy$$Parcelable(FanLetterRealmProxy fanLetter) {
        super(fanLetter);
    }
}
