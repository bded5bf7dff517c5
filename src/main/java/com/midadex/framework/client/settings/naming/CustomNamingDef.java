package com.midadex.framework.client.settings.naming;

import com.midadex.framework.vertex.Graph;
import com.midadex.framework.vertex.Vertex;

/**
 * Turns the names of a graph into names of the generated code. The vertices and the graph give a
 * naming its context; callers may pass null for them.
 */
public interface CustomNamingDef {

    String filterClassName(Vertex vertex, String name, Vertex containingClassifier, Graph graph);

    String filterMethodName(Vertex vertex, String name);

    String filterFieldName(Vertex vertex, String name);
}
