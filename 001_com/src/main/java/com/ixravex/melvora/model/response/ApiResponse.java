/*
 * Generic response envelope holding a status code, a message, a typed payload and a User.
 */
package com.ixravex.melvora.model.response;

import com.ixravex.melvora.model.User;

import lombok.Data;

@Data
public class ApiResponse<T> {

  private
  int status;
  private
  String message;
  private
  T data;
  private
  User user;
}
