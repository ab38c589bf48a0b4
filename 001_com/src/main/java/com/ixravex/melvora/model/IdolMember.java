/*
 * A Parceler-serializable idol member with an id and a name; Lombok generates accessors, and its
 * equals and hashCode ignore inherited fields.
 */
package com.ixravex.melvora.model;

import org.parceler.Parcel;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Parcel
@Data
@EqualsAndHashCode(callSuper = false)
public class IdolMember extends IdolSelect {

    String id;
    String name;

}
