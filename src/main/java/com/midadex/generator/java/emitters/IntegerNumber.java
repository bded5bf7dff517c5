/*
 * Writes an int in decimal with Integer.toString, so 42 prints as 42 and negatives get a leading
 * minus, as in -42.
 */
package com.midadex.generator.java.emitters;

import com.midadex.framework.code.generation.CodeEmitter;
import com.midadex.generator.java.definitions.JavaEmitter;

import java.io.PrintWriter;

public class IntegerNumber extends JavaEmitter implements CodeEmitter {
	
	private int _number = 0;

	public IntegerNumber(int number) {
		_number = number;
	}

	@Override
	public void write(PrintWriter pw, int indentation) {
		pw.print(Integer.toString(_number));
	}

}
