/*
 * Empty placeholder type with only a no-argument constructor and no state.
 */
package com.weltetia.common.entity;

public class UserGene {

  public UserGene () {
  }

}
