/*
 * Gson model for an idol reply that reads label from la and groups from da. @Parcel lets it travel
 * through IdolResponse$$Parcelable.
 */
package com.ixravex.melvora.model.response;

import com.google.gson.annotations.SerializedName;
import com.ixravex.melvora.model.IdolGroup;

import java.util.List;

import org.parceler.Parcel;

import lombok.Data;
import lombok.Getter;
import lombok.ToString;

@Parcel
@Data
@ToString
public class IdolResponse {

    /**
     * The fields stay package-private because IdolResponse$$Parcelable, in the same package, reads
     * and assigns them directly.
     */
    @Getter
    @SerializedName("la")
    String label;
    @Getter
    @SerializedName("da")
    List<IdolGroup> groups;


}
