/*
 * Reads an XML schema and writes one .java stub for each xs:complexType child of the root. Each
 * stub's constructors throw NotImplementedException. Class names are built from the type's name
 * attribute, and the names list that generate fills as it goes keeps them unique.
 * FrameworkSignature supplies each constructor's parameters and the schema fragment they came
 * from. That fragment is embedded as a block comment above the throw.
 */
package com.midadex.generator.java.generator;

import com.midadex.framework.ast.ASTDocument;
import com.midadex.framework.ast.ASTElement;
import com.midadex.framework.constants.CoreConstants;
import com.midadex.framework.core.IAdapterOutput;
import com.midadex.framework.utilities.StringUtilities;

import java.io.InputStream;
import java.io.PrintWriter;
import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

/* Generates a Java class stub for each complex type of an XML schema,
 * with one constructor per signature found in the type.
 */

public class FrameworkGenerator implements CoreConstants {

  public static void generate(InputStream isSource, IAdapterOutput target) throws Exception {
    // Collects every class name already emitted, so a later type with the same name gets a
    // numbered suffix instead of overwriting an earlier file.
    ArrayList<String> names = new ArrayList<String>();
    ASTDocument dom = new ASTDocument(isSource);
    for (ASTElement elem :
        dom.getDocumentElement().getChildren(new String[] {"xs:complexType"})) {
      String clazzName = getClassName(elem, names);
      names.add(clazzName);
      PrintWriter out = target.getPrintWriter(clazzName + ".java");
      out.println("package com.ibm.arc.lang.cobol.generator.emitters;");
      out.println();
      out.println("import com.ibm.arc.framework.utilities.exception.NotImplementedException;");
      out.println();
      out.println("class " + clazzName + " {");
      FrameworkSignature[] signatures = FrameworkSignature.getSignatures(elem);
      // A type with no signatures gets its whole schema text as a comment, so the stub still shows
      // what it came from.
      if (signatures.length == 0) {
        out.println("/*");
        out.println(elem.serialize(true).replace("*/", "\\*\\/"));
        out.println("*/");
      }
      for (FrameworkSignature signature : signatures) {
        out.print("    public " + clazzName + " (");
        FrameworkParameter[] parms = signature.getFrameworkParameter();
        int p = 0;
        for (FrameworkParameter parm : parms) {
          // Names that equal their own upper-case form are skipped and give no parameter. For
          // example, ID is dropped, while customer_id becomes parameter 1.
          if (!parm.getName().equals(parm.getName().toUpperCase())) {
            if (p != 0) {
              out.print(", ");
            }
            // p counts only the emitted parameters, both for placing commas and for the _1, _2
            // suffixes that keep parameter names distinct.
            p++;
            out.print(getClassName(parm.getName()));
            if (parm.isArray()) {
              out.print("[]");
            }
            out.print(" ");
            out.print(parm.getName() + "_" + p);
            if (parm.isOptional()) {
              out.print("/* Optional */");
            }
          }
        }
        out.println("    ){");
        out.println("/*");
        ASTElement schemaNode = signature.getSchemaNode().clone(true);
        // Declares the xs prefix on the fragment, so the embedded XML is namespace-complete when
        // read on its own.
        schemaNode.setAttribute("xmlns:xs", "http://www.w3.org/2001/XMLSchema");
        out.println(schemaNode.serialize(true).replace("*/", "\\*\\/"));
        out.println("*/");
        out.println("        throw new NotImplementedException();");
        out.println("    }");
      }
      out.println("}");
    }
  }

  private static String getClassName(ASTElement elem, ArrayList<String> names) {
    String baseClazzName = getClassName(elem.getAttribute("name"));
    String clazzName = baseClazzName;
    int suffix = 0;
    // Tries numbered suffixes until the name is free. If Foo and Foo_1 are taken, the result is
    // Foo_2.
    while (names.contains(clazzName)) {
      suffix++;
      clazzName = baseClazzName + "_" + suffix;
    }
    return clazzName;
  }

  // Turns an underscore separated name into a capitalized camel case name
  private static String getClassName(String text) {
    String result = StringUtils.capitalize(text);
    // Each pass joins the text before the first underscore with the capitalized remainder from
    // StringUtilities.substringAfter. The loop ends once no underscore is left.
    while (result.contains("_")) {
      String part1 = StringUtils.substringBefore(result, "_");
      String part2 = StringUtils.capitalize(StringUtilities.substringAfter(result, "_"));
      result = part1.concat(part2);
    }
    return result;
  }
}
