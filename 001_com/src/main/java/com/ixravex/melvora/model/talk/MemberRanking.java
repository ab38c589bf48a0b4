/*
 * One ranking entry with position, name, gender and point, tied to an idol id and a member id.
 */
package com.ixravex.melvora.model.talk;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class MemberRanking {

  private
  int rank;
  private
  String name;
  /**
   * The JSON desc value is stored here as groupName.
   */
  @SerializedName("desc")
  private
  String groupName;
  @SerializedName("idol_id")
  private
  String idolId;
  @SerializedName("member_id")
  private
  String memberId;
  private
  String gender;
  private
  String point;
}
