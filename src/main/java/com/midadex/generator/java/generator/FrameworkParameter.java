/*
 * Holds one constructor parameter taken from a schema element: its name, plus optional and array
 * flags. Both flags start false and can only be switched on by their setters.
 */
package com.midadex.generator.java.generator;

public class FrameworkParameter {
  private String _name = null;
  private boolean _optional = false;
  private boolean _array = false;

  public FrameworkParameter() {
    super();
  }

  public void setName(String name) {
    _name = name;
  }

  public void setOptional() {
    _optional = true;
  }

  public void setArray() {
    _array = true;
  }

  public String getName() {
    return _name;
  }

  public boolean isArray() {
    return _array;
  }

  public boolean isOptional() {
    return _optional;
  }
}
