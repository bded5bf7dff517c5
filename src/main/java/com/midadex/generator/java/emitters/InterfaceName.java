/*
 * Emits an interface name from a single identifier. The constructor taking a package name throws
 * NotImplementedException, so qualified names cannot be built here.
 */
package com.midadex.generator.java.emitters;

import com.midadex.framework.code.generation.CodeEmitter;
import com.midadex.framework.utilities.exception.NotImplementedException;
import com.midadex.generator.java.definitions.JavaEmitter;

import java.io.PrintWriter;

public class InterfaceName extends JavaEmitter implements CodeEmitter {
	
	private Identifier _identifier = null;

	public InterfaceName(Identifier identifier) {
		_identifier = identifier;
	}

	public InterfaceName(PackageName package_name, Identifier identifier) {
		throw new NotImplementedException();
	}

	@Override
	public void write(PrintWriter pw, int indentation) {
		// Writes nothing when testGetter rejects the identifier.
		if(testGetter(this._identifier)) {
			_identifier.write(pw, indentation);
		}
	}

}
