/*
 * Holds integer ids, 0 through 9, that name the bindable variables of this module's layouts;
 * DataBinderMapperImpl maps the same ids back to these names.
 */
package com.fenvolin.buslineplan;

public class BR {
  public static final int _all = 0;

  public static final int commonlyAddress = 1;

  public static final int distance = 2;

  public static final int emptyModel = 3;

  public static final int isHistory = 4;

  public static final int item = 5;

  public static final int line = 6;

  public static final int searchViewModel = 7;

  public static final int simpleType = 8;

  public static final int vm = 9;
}
