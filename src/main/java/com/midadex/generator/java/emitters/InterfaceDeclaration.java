/*
 * Writes an interface declaration: modifiers, the interface keyword, the name, an optional extends
 * list and the member declarations between braces on their own lines.
 */
package com.midadex.generator.java.emitters;

import com.midadex.framework.code.generation.CodeEmitter;
import com.midadex.generator.java.definitions.JavaEmitter;

import java.io.PrintWriter;

public class InterfaceDeclaration extends JavaEmitter implements CodeEmitter {
	
	Modifier[] _modifiers = null;
	Identifier _interfaceName = null;
	InterfaceName[] _interface_names = null;
	FieldDeclaration[] _field_declaration = null;

	public InterfaceDeclaration(Modifier[] modifiers, Identifier interfaceName, InterfaceName[] interface_names, FieldDeclaration[] field_declarations) {
		_modifiers = modifiers;
		_interfaceName = interfaceName;
		_interface_names = interface_names;
		_field_declaration = field_declarations;
	}
	
	@Override
	public void write(PrintWriter pw, int indentation) {
		emitCommaSeperatedList(pw, _modifiers);
		pw.print(" interface ");
		// _interfaceName must not be null.
		_interfaceName.write(pw, indentation);
		// A null array skips the extends clause; a non-null array prints the keyword before its
		// list, whatever its length.
		if(this._interface_names!=null) {
			pw.print(" extends ");
			emitCommaSeperatedList(pw, _interface_names);
		}
		pw.println(" {");
		// Members go through the same list helper that is used for the modifiers and the parent
		// interfaces.
		emitCommaSeperatedList(pw, _field_declaration);
		pw.println(" }");
	}

}
