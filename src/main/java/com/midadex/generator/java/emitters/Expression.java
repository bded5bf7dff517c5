/*
 * Abstract base for expression emitters. Each subclass prints its own Java source text to a
 * PrintWriter at a given indentation.
 */
package com.midadex.generator.java.emitters;

import com.midadex.framework.code.generation.CodeEmitter;
import com.midadex.generator.java.definitions.JavaEmitter;

import java.io.PrintWriter;

public abstract class Expression extends JavaEmitter implements CodeEmitter {
	
	public abstract void write(PrintWriter pw, int indentation);

}
