package com.midadex.framework.constants;

/**
 * The name of a property that a vertex holds as text.
 */
public enum VertexProperty {
    DIMENSION,
    INSTRUMENTATION_LEVEL,
    MODIFIER,
    TYPE,
    VARIABLE_NAME
}
