/*
 * An Edge holds one relation and its target; its source is the Vertex whose list holds it, and
 * only same-package code can create one or read its property.
 */
package com.midadex.framework.vertex;

import com.midadex.framework.constants.OntProperty;

/**
 * A relation from one vertex to another.
 */
public class Edge {

    private OntProperty _property;
    private Vertex _targetVertex;

    Edge(OntProperty property, Vertex targetVertex) {
        _property = property;
        _targetVertex = targetVertex;
    }

    OntProperty getProperty() {
        return _property;
    }

    public Vertex getTargetVertex() {
        return _targetVertex;
    }
}
