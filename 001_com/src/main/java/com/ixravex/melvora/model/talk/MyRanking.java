/*
 * Holds only a rank and a name, with no ids or points.
 */
package com.ixravex.melvora.model.talk;

import lombok.Data;

@Data
public class MyRanking {

  private
  int rank;
  private
  String name;
}
