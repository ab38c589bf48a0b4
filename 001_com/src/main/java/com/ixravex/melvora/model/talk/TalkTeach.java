/*
 * Pairs a request message with its response under one id, plus a selection flag.
 */
package com.ixravex.melvora.model.talk;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class TalkTeach {

  private
  String id;
  @SerializedName("request_msg")
  private
  String request;
  @SerializedName("response_msg")
  private
  String response;
  private
  boolean isSelected;
}
