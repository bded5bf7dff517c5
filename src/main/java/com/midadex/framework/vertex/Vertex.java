/*
 * A vertex keeps a type, a base name, a free-text description, text properties keyed by
 * VertexProperty, XML descriptions keyed by kind, and an ordered list of outgoing edges. Edges
 * stay in insertion order, so every getFirst method returns the earliest added edge that matches,
 * and all edge filtering goes through getEdges with a property and a type. Vertices are built by
 * Graph through the package-private constructor; adding an edge never adds its target to any
 * graph.
 */
package com.midadex.framework.vertex;

import com.midadex.framework.ast.ASTElement;
import com.midadex.framework.constants.OntClass;
import com.midadex.framework.constants.OntProperty;
import com.midadex.framework.constants.VertexProperty;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A vertex of a graph: a type, a base name, text properties, XML descriptions and outgoing edges.
 */
public class Vertex {

    private OntClass _type;
    private String _baseName;
    private String _description = null;
    /**
     * An EnumMap iterates in enum order, which is the order getTrace prints properties in.
     */
    private Map<VertexProperty, String> _properties = new EnumMap<VertexProperty, String>(VertexProperty.class);
    private Map<String, ASTElement> _descriptions = new HashMap<String, ASTElement>();
    private List<Edge> _edges = new ArrayList<Edge>();

    Vertex(OntClass type, String baseName) {
        _type = type;
        _baseName = baseName;
    }

    public OntClass getType() {
        return _type;
    }

    public boolean hasTypeOf(OntClass[] types) {
        // contains uses equals and accepts null, so a vertex with a null type matches only an
        // array that holds null.
        return Arrays.asList(types).contains(_type);
    }

    public String getBaseName() {
        return _baseName;
    }

    public String getName() {
        // A vertex with a null type prints as "null:" followed by its base name.
        return _type + ":" + _baseName;
    }

    public void setProperty(VertexProperty property, String value) {
        // Setting a property again replaces its value; a null value later reads the same as an
        // absent one.
        _properties.put(property, value);
    }

    /**
     * @return the property's value, or null when it is absent.
     */
    public String getProperty(VertexProperty property) {
        return _properties.get(property);
    }

    /**
     * @return true when the value, read as a comma-separated list, holds the item.
     */
    public boolean testProperty(VertexProperty property, String item) {
        String value = getProperty(property);
        // The split is on bare commas with no trimming, so "public,static" holds "static" but
        // "public, static" does not.
        return value != null && Arrays.asList(value.split(",")).contains(item);
    }

    public Edge addEdge(OntProperty property, Vertex targetVertex) {
        // Duplicates are allowed: the same property and target added twice show up twice in
        // getEdges and getTrace.
        Edge result = new Edge(property, targetVertex);
        _edges.add(result);
        return result;
    }

    public Collection<Edge> getEdges() {
        // The live list is returned, so a caller that changes it changes this vertex's edges.
        return _edges;
    }

    public List<Edge> getEdges(OntProperty property) {
        return getEdges(property, null);
    }

    /**
     * @param type the target's type; null for any type.
     */
    public List<Edge> getEdges(OntProperty property, OntClass type) {
        List<Edge> result = new ArrayList<Edge>();
        for (Edge edge : _edges) {
            // The type test reads the target's own type, so asking for CLASSIFIER skips an edge to
            // a null-typed vertex, while a null type lets every edge of the property through.
            if (edge.getProperty() == property && (type == null || edge.getTargetVertex().getType() == type)) {
                result.add(edge);
            }
        }
        return result;
    }

    public Edge getFirstEdge(OntProperty property) {
        return getFirstEdge(property, null);
    }

    public Edge getFirstEdge(OntProperty property, OntClass type) {
        List<Edge> edges = getEdges(property, type);
        return edges.isEmpty() ? null : edges.get(0);
    }

    public Vertex getFirstVertex(OntProperty property) {
        return getFirstVertex(property, null);
    }

    public Vertex getFirstVertex(OntProperty property, OntClass type) {
        Edge edge = getFirstEdge(property, type);
        return edge == null ? null : edge.getTargetVertex();
    }

    public void setXMLDescription(String kind, ASTElement description) {
        // One description per kind; setting the same kind again replaces the earlier element.
        _descriptions.put(kind, description);
    }

    /**
     * @return the description of the kind, e.g. "logic-model" or "source-text"; null when none.
     */
    public ASTElement getXMLDescription(String kind) {
        return _descriptions.get(kind);
    }

    public void setDescription(String description) {
        _description = description;
    }

    public String getDescription() {
        return _description;
    }

    /**
     * @return a one-line readable form: the name, the properties and the edges.
     */
    public String getTrace() {
        // For the Order field count this gives "FIELD:com.example.shop.Order.count
        // {MODIFIER=private, VARIABLE_NAME=count} DATA_TYPE_DEFINED_BY->CLASSIFIER:int
        // VALUE_CALCULATED_BY->COMPUTATIONALDIRECTIVE:directive".
        StringBuilder result = new StringBuilder(getName()).append(' ').append(_properties);
        for (Edge edge : _edges) {
            result.append(' ').append(edge.getProperty()).append("->").append(edge.getTargetVertex().getName());
        }
        return result.toString();
    }

    public String toString() {
        return getName();
    }
}
