/*
 * Plain data record of a package name, id and content that is both parcelable and Gson-mapped.
 */
package com.ixravex.melvora.model;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

import lombok.Data;

@Parcel
@Data
public class TaskKiller {

  @SerializedName("packagename")
  String packageName;
  String id;
  String content;
}
