package com.midadex.framework.constants;

/**
 * The relation an edge stands for, from its source vertex to its target vertex.
 */
public enum OntProperty {
    CALLED_BY_ON_CONSTRUCTION,
    CALLS_ON_COMPLETION,
    CALLS_ON_CONSTRUCTION,
    CALLS_ON_ERROR,
    CONTAINED_BY,
    DATA_TYPE_DEFINED_BY,
    DEFINES,
    DEFINES_CLASSIFIER,
    DEFINES_VARIABLE,
    EXTENDS,
    HAS_COMMENT,
    HAS_RETURN_TYPE,
    IMPLEMENTS,
    IMPORTS,
    NEXT_IN_PROTECTED_SEQUENCE,
    NEXT_IN_SEQUENCE,
    NEXT_IN_SEQUENCE_IF_FALSE,
    NEXT_IN_SEQUENCE_IF_TRUE,
    NEXT_PARAMETER,
    USES,
    VALUE_CALCULATED_BY
}
