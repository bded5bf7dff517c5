/*
 * Lists the fifteen vertex types that Graph and Vertex filter on; a vertex may also have a null
 * type.
 */
package com.midadex.framework.constants;

/**
 * The type of a vertex.
 */
public enum OntClass {
    ABSTRACTTARGET,
    CLASS,
    CLASSIFIER,
    COMPUTATIONALDIRECTIVE,
    COMPUTATIONALLOGIC,
    ENUMERATION,
    FIELD,
    INTERFACE,
    LOOP,
    PARAMETER,
    PROTECTEDBLOCK,
    RETURN,
    THROWDIRECTIVE,
    TRANSFERTARGET,
    VARIABLE
}
