/*
 * Base class for the Java source emitters: each subclass writes its own text through
 * write(PrintWriter, int), and toString reuses write to render an element into a String. The
 * static helpers map AST operator names to CodeEmitter operator enums, and getOperatorLiteral maps
 * those enums back to Java operator text. The emitCommaSeperatedList overloads all go through
 * emitList and differ only in the separator they pass: ", " for interfaces, expressions,
 * parameters, template classes and variable initializers, a single space for modifiers, and
 * nothing at all for field declarations.
 */
package com.midadex.generator.java.definitions;

import com.midadex.framework.ast.ASTElement;
import com.midadex.framework.code.generation.AbstractEmitter;
import com.midadex.framework.code.generation.CodeEmitter;
import com.midadex.generator.java.emitters.ClassName;
import com.midadex.generator.java.emitters.Expression;
import com.midadex.generator.java.emitters.FieldDeclaration;
import com.midadex.generator.java.emitters.InterfaceName;
import com.midadex.generator.java.emitters.Modifier;
import com.midadex.generator.java.emitters.Parameter;
import com.midadex.generator.java.emitters.VariableInitializer;

import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;

/**
 * Emitter definitions for Java
 *
 */
public abstract class JavaEmitter extends AbstractEmitter {

    /**
     * 
     * @param out
     * @param dimension
     */
    protected void addDimension(PrintWriter out, int dimension) {
        // Writes one "[]" pair per dimension, so 2 writes "[][]"; zero or a negative value writes
        // nothing.
        for (int i = 0; i < dimension; i++) {
            out.print("[]");
        }
    }

    /**
     * Writes the Java source of this element.
     * @param out
     * @param indentation
     */
    public abstract void write(PrintWriter out, int indentation);

    /*
     * Overridden in JavaEmitter class.
     * @see java.lang.Object#toString()
     */
    public String toString() {
        // Renders at indentation 0 into an in-memory buffer, so the text never carries a leading
        // indent from the caller's context.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintWriter out = new PrintWriter(baos);
        write(out, 0);// indentation 0
        // The PrintWriter buffers its output, so without this flush the byte stream could still be
        // empty or partial when it is read.
        out.flush();
        // Decodes with the platform default charset, the same one the PrintWriter used to encode,
        // so the text comes back unchanged.
        return baos.toString();
    }

    /**
     * 
     * @param elem
     * @return
     */
    protected static CodeEmitter.NumericOperator getNumericOperator(ASTElement elem) {
        // Null is returned both for a null element and for a name that matches none of the cases
        // below.
        CodeEmitter.NumericOperator result = null;
        if (elem != null) {
            String name = elem.getName();
            if (name.equals("plus")) {
                result = CodeEmitter.NumericOperator.PLUS;
            } else if (name.equals("minus")) {
                result = CodeEmitter.NumericOperator.MINUS;
            } else if (name.equals("asterisk")) {
                // Both "asterisk" and "mult" map to MULTIPLY, so either AST spelling gives "*".
                result = CodeEmitter.NumericOperator.MULTIPLY;
            } else if (name.equals("mult")) {
                result = CodeEmitter.NumericOperator.MULTIPLY;
            } else if (name.equals("divide")) {
                result = CodeEmitter.NumericOperator.DIVIDE;
            } else if (name.equals("modulus")) {
                result = CodeEmitter.NumericOperator.MODULUS;
            }
        }
        // PLUS_EQ is never produced here, even though getOperatorLiteral has a case for it.
        return result;
    }

    /**
     * 
     * @param elem
     * @return
     */
    protected static CodeEmitter.StringOperator getStringOperator(ASTElement elem) {
        CodeEmitter.StringOperator result = null;
        if (elem != null) {
            String name = elem.getName();
            if (name.equals("plus")) {
                result = CodeEmitter.StringOperator.PLUS;
            } else if (name.equals("plus-equals")) {
                result = CodeEmitter.StringOperator.PLUS_EQ;
            }
        }
        return result;
    }

    /**
     * 
     * @param operator
     * @return
     */
    protected String getOperatorLiteral(CodeEmitter.NumericOperator operator) {
        // Returns null for an operator with no case below, including null.
        String result = null;
        if (operator == CodeEmitter.NumericOperator.PLUS) {
            result = "+";
        } else if (operator == CodeEmitter.NumericOperator.PLUS_EQ) {
            result = "+=";
        } else if (operator == CodeEmitter.NumericOperator.MINUS) {
            result = "-";
        } else if (operator == CodeEmitter.NumericOperator.MULTIPLY) {
            result = "*";
        } else if (operator == CodeEmitter.NumericOperator.DIVIDE) {
            result = "/";
        } else if (operator == CodeEmitter.NumericOperator.MODULUS) {
            result = "%";
        }
        return result;
    }

    /**
     * 
     * @param operator
     * @return
     */
    protected String getOperatorLiteral(CodeEmitter.StringOperator operator) {
        // Returns null for any operator other than PLUS and PLUS_EQ, including null.
        String result = null;
        if (operator == CodeEmitter.StringOperator.PLUS) {
            result = "+";
        } else if (operator == CodeEmitter.StringOperator.PLUS_EQ) {
            result = "+=";
        }
        return result;
    }

    /**
     * 
     * @param out
     * @param _interface_names
     */
    protected void emitCommaSeperatedList(PrintWriter out, InterfaceName[] _interface_names) {
        emitList(out, _interface_names, ", ");
    }

    /**
     * 
     * @param out
     * @param _field_declarations
     */
    protected void emitCommaSeperatedList(PrintWriter out, FieldDeclaration[] _field_declarations) {
        // The empty separator places field declarations directly after one another, so any line
        // breaks must come from each declaration's own write.
        emitList(out, _field_declarations, "");
    }

    /**
     * 
     * @param out
     * @param modifiers
     */
    protected void emitCommaSeperatedList(PrintWriter out, Modifier[] modifiers) {
        // A space separator gives text such as "public static" for two modifiers.
        emitList(out, modifiers, " ");
    }

    /**
     * 
     * @param out
     * @param _expressions
     */
    protected void emitCommaSeperatedList(PrintWriter out, Expression[] _expressions) {
        emitList(out, _expressions, ", ");
    }

    /**
     * 
     * @param out
     * @param _parameters
     */
    protected void emitCommaSeperatedList(PrintWriter out, Parameter[] _parameters) {
        emitList(out, _parameters, ", ");
    }

    /**
     * 
     * @param out
     * @param _templateClasses
     */
    protected void emitCommaSeperatedList(PrintWriter out, ClassName[] _templateClasses) {
        emitList(out, _templateClasses, ", ");
    }

    /**
     * 
     * @param out
     * @param _variableInitializers
     */
    protected void emitCommaSeperatedList(PrintWriter out, VariableInitializer[] _variableInitializers) {
        emitList(out, _variableInitializers, ", ");
    }

    /**
     * Writes each element that testGetter accepts, in order, with the separator between them. A
     * null array writes nothing.
     */
    private void emitList(PrintWriter out, JavaEmitter[] emitters, String separator) {
        if (emitters != null) {
            // The prefix starts empty and becomes the separator only after something has been
            // written, so skipped elements never leave a dangling separator. Example: [a, b] with
            // ", " writes "a, b".
            String prefix = "";
            for (JavaEmitter emitter : emitters) {
                if (testGetter(emitter)) {
                    out.print(prefix);
                    // Each child is written at indentation 0, whatever indentation the caller is
                    // using.
                    emitter.write(out, 0);
                    prefix = separator;
                }
            }
        }
    }
}
