/*
 * Describes one server by id, name, host and port, plus a second host and port pair.
 */
package com.ixravex.melvora.model.response;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class ServerSpecResponse {

  private
  String id;
  private
  String name;
  private
  String host;
  private
  String port;
  /**
   * The JSON keys push_host and push_port fill the mqtt fields.
   */
  @SerializedName("push_host")
  private
  String mqttHost;
  @SerializedName("push_port")
  private
  String mqttPort;
}
