package com.midadex.framework.vertex;

import com.midadex.framework.constants.OntClass;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The vertices of a program, in the order they were added.
 */
public class Graph {

    private List<Vertex> _vertices = new ArrayList<Vertex>();

    /**
     * @param type the vertex's type; null for a vertex that only carries a name, such as a
     * package or a comment.
     */
    public Vertex addVertex(OntClass type, String baseName) {
        Vertex result = new Vertex(type, baseName);
        _vertices.add(result);
        return result;
    }

    public Iterator<Vertex> getIterator(OntClass type) {
        List<Vertex> result = new ArrayList<Vertex>();
        for (Vertex vertex : _vertices) {
            if (vertex.getType() == type) {
                result.add(vertex);
            }
        }
        return result.iterator();
    }

    /**
     * @return the vertex of the type with the base name, or null.
     */
    public Vertex findVertex(OntClass type, String baseName) {
        Vertex result = null;
        Iterator<Vertex> iter = getIterator(type);
        while (result == null && iter.hasNext()) {
            Vertex vertex = iter.next();
            if (vertex.getBaseName().equals(baseName)) {
                result = vertex;
            }
        }
        return result;
    }
}
