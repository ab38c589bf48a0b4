/*
 * Generic holder that pairs a list of items with a separate int count.
 */
package com.ixravex.melvora.model.response;

import java.util.List;

import lombok.Data;

@Data
public class ListResponse<T> {

  private
  List<T> list;
  private
  int count;
}
