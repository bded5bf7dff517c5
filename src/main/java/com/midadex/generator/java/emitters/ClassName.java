/*
 * Writes a type name from an identifier, optionally followed by generic type arguments, which are
 * themselves ClassName emitters written recursively.
 */
package com.midadex.generator.java.emitters;

import com.midadex.framework.code.generation.CodeEmitter;
import com.midadex.framework.utilities.exception.NotImplementedException;
import com.midadex.generator.java.definitions.JavaEmitter;

import java.io.PrintWriter;

public class ClassName extends JavaEmitter implements CodeEmitter {

    private Identifier _identifier;
    private ClassName[] _templateClasses = null;

    public ClassName(Identifier identifier) {
        _identifier = identifier;
        // Only this constructor passes the identifier to testSetter; the generic constructor below
        // stores it without that check.
        testSetter(_identifier);
    }

    public ClassName(PackageName packageName, Identifier identifier) {
        // Package-qualified names are not supported: this constructor always throws
        // NotImplementedException.
        throw new NotImplementedException();
    }

    /**
     * Example  - Class<T>
     */
    public ClassName(Identifier identifier, ClassName[] templateClasses) {
        _identifier = identifier;
        _templateClasses = templateClasses;
    }

    /*
     * Overridden in ClassName class.
     * @see com.midadex.framework.code.generation.CodeEmitter#write(java.io.PrintWriter, int)
     */
    public void write(PrintWriter out, int indentation) {

        // When testGetter rejects the identifier, nothing is written at all, not even the type
        // arguments.
        if (testGetter(_identifier)) {
            _identifier.write(out, indentation);

            if (_templateClasses != null) {
                // An empty argument array writes no brackets. Example: identifier Map with [K, V]
                // writes "Map<K, V>".
                if (_templateClasses.length != 0) {
                    out.print("<");
                    super.emitCommaSeperatedList(out, _templateClasses);
                    out.print(">");
                }
            }
        }
    }

}
