/*
 * Writes one import line for a package, a class or an interface, whichever its constructor
 * received. A package gets the wildcard form, so package a.b prints import a.b.*; while a class
 * prints its name followed by a semicolon.
 */
package com.midadex.generator.java.emitters;

import com.midadex.framework.code.generation.CodeEmitter;
import com.midadex.generator.java.definitions.JavaEmitter;

import java.io.PrintWriter;

public class ImportStatement extends JavaEmitter implements CodeEmitter {
	
	private InterfaceName _interface_name;
	private ClassName _class_name;
	private PackageName _package_name;

	public ImportStatement(PackageName package_name) {
		_package_name = package_name;
	}
	
	public ImportStatement(ClassName class_name) {
		_class_name = class_name;
	}
	
	public ImportStatement(InterfaceName interface_name) {
		_interface_name = interface_name;
	}

	@Override
	public void write(PrintWriter pw, int indentation) {
		addIndentation(pw, indentation);
		// Package is tested before class and interface; with none set, only the indentation is
		// written.
		if(this._package_name!=null) {
			pw.print("import ");
			_package_name.write(pw, indentation);
			// Each form ends with a trailing space rather than a newline.
			pw.print(".*; ");
		} else if(this._class_name!=null) {
			pw.print("import ");
			_class_name.write(pw, indentation);
			pw.print("; ");
		} else if(_interface_name!=null) {
			pw.print("import ");
			_interface_name.write(pw, indentation);
			pw.print("; ");
		}
	}

}
