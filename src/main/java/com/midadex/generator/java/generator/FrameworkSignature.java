/*
 * Turns a complex type into constructor signatures. If the type's xs:sequence holds only an
 * xs:choice, each alternative of the choice becomes its own signature. Otherwise the whole type
 * yields a single signature. Each signature keeps the schema node it came from and one parameter
 * for every xs:element in that node.
 */
package com.midadex.generator.java.generator;

import com.midadex.framework.ast.ASTElement;

import java.util.ArrayList;

public class FrameworkSignature {
  private FrameworkParameter[] _parms = null;
  private ASTElement _elem = null;

  public FrameworkSignature(ASTElement parent) {
    _elem = parent;
  }

  public static FrameworkSignature[] getSignatures(ASTElement elem) {
    ArrayList<FrameworkSignature> list = new ArrayList<FrameworkSignature>();
    // When this returns true, the sequence and its choice are known to be present, so the lookups
    // below do not need null checks.
    if (hasTopLevelChoice(elem)) {
      ASTElement sequence = elem.getFirstChild(new String[] {"xs:sequence"});
      ASTElement choice = sequence.getFirstChild(new String[] {"xs:choice"});
      for (ASTElement item : choice.getChildren(new String[] {})) {
        list.add(getSignatureItems(item));
      }
    } else {
      list.add(getSignatureItems(elem));
    }
    return list.toArray(new FrameworkSignature[0]);
  }

  private static boolean hasTopLevelChoice(ASTElement elem) {
    boolean result = false;
    // A type without an xs:sequence child, such as an xs:all group, has no top-level choice.
    ASTElement sequence = elem.getFirstChild(new String[] {"xs:sequence"});
    ASTElement choice = sequence == null ? null : sequence.getFirstChild(new String[] {"xs:choice"});
    // The choice counts as top-level only when it is the sequence's sole child. A sequence that
    // mixes a choice with other elements yields one combined signature.
    if (choice != null && sequence.getChildren(new String[] {}).size() == 1) {
      result = true;
    }
    return result;
  }

  private static FrameworkSignature getSignatureItems(ASTElement parent) {
    FrameworkSignature result = new FrameworkSignature(parent);
    ArrayList<FrameworkParameter> list = new ArrayList<FrameworkParameter>();
    // The search covers elements nested at any depth below the node, and the node itself, so the
    // elements of inner groups all become flat parameters of this one signature.
    for (ASTElement elem : parent.getDescendantsOrSelf(new String[] {"xs:element"})) {
      FrameworkParameter parm = new FrameworkParameter();
      list.add(parm);
      parm.setName(elem.getAttribute("name"));
      // An element is optional when it or its enclosing sequence has minOccurs of "0". The
      // attribute check on the parent applies only when that parent is an xs:sequence.
      if (elem.getAttribute("minOccurs").equals("0")) {
        parm.setOptional();
      } else {
        ASTElement par = elem.getParent(new String[] {});
        if (par.testName(new String[] {"xs:sequence"})
            && par.getAttribute("minOccurs").equals("0")) {
          parm.setOptional();
        }
      }
      // Array when the element or its immediate parent sequence has maxOccurs equal to
      // "unbounded", as XML Schema spells it.
      if (elem.getAttribute("maxOccurs").equals("unbounded")) {
        parm.setArray();
      } else {
        ASTElement par = elem.getParent(new String[] {});
        if (par.testName(new String[] {"xs:sequence"})
            && par.getAttribute("maxOccurs").equals("unbounded")) {
          parm.setArray();
        }
      }
    }
    // Written directly to the private field, because no setter exists and the array is fixed once
    // built.
    result._parms = list.toArray(new FrameworkParameter[0]);
    return result;
  }

  public FrameworkParameter[] getFrameworkParameter() {
    return _parms;
  }

  public ASTElement getSchemaNode() {
    return _elem;
  }
}
