package com.midadex.framework.vertex.factory;

import com.midadex.framework.vertex.Graph;

import java.util.HashMap;
import java.util.Map;

/**
 * The graphs of the program, by name.
 */
public class GraphContainer {

    private static final GraphContainer INSTANCE = new GraphContainer();

    private Map<String, Graph> _graphs = new HashMap<String, Graph>();

    public static GraphContainer getInstance() {
        return INSTANCE;
    }

    public void addGraph(String name, Graph graph) {
        _graphs.put(name, graph);
    }

    /**
     * @return the graph registered under the name, or null.
     */
    public Graph getGraph(String name) {
        return _graphs.get(name);
    }
}
