/*
 * Holds the integer ids that name this module's data binding variables, with 0 standing for all
 * properties.
 */
package com.fenvolin.buslive;

public class BR {
  public static final int _all = 0;

  public static final int emptyModel = 1;

  public static final int item = 2;

  public static final int line = 3;

  public static final int searchViewModel = 4;

  public static final int vm = 5;
}
