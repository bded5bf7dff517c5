package com.midadex.framework.code.generation;

import java.io.PrintWriter;

/**
 * An element of generated source that writes itself at an indentation level.
 */
public interface CodeEmitter {

    enum NumericOperator { PLUS, PLUS_EQ, MINUS, MULTIPLY, DIVIDE, MODULUS }

    enum StringOperator { PLUS, PLUS_EQ }

    enum LogicalOperator { EQ, NE, GT, GE, LT, LE, BIT_OR, OR, AND_AND, AND }

    enum ExpressionOperator { DOT, COMMA }

    enum CommentType { LINE_COMMENT, BLOCK_COMMENT, MULILINE_COMMENT }

    void write(PrintWriter out, int indentation);
}
