package com.midadex.generator.java.task;

import com.midadex.framework.ast.ASTDocument;
import com.midadex.framework.constants.OntClass;
import com.midadex.framework.constants.OntProperty;
import com.midadex.framework.constants.VertexProperty;
import com.midadex.framework.vertex.Graph;
import com.midadex.framework.vertex.Vertex;
import com.midadex.framework.vertex.factory.GraphContainer;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Builds a program graph for GenerateJavaCode, as the pipeline's earlier tasks would, and runs
 * the task on it.
 */
class ProgramGraph {

    private static int _count = 0;

    final String _name = "graph" + (++_count);
    final Graph _graph = new Graph();
    final Vertex _int;
    final Vertex _class;

    /** A public classifier named by its qualified name, in its package. */
    ProgramGraph(String className) {
        _int = vertex(OntClass.CLASSIFIER, "int", VertexProperty.MODIFIER, "predefined");
        _class = vertex(OntClass.CLASSIFIER, className, VertexProperty.MODIFIER, "public");
        _class.addEdge(OntProperty.CONTAINED_BY, _graph.addVertex(null, className.substring(0, className.lastIndexOf('.'))));
    }

    /** A vertex with pairs of property and value. */
    Vertex vertex(OntClass type, String baseName, Object... properties) {
        Vertex result = _graph.addVertex(type, baseName);
        for (int i = 0; i < properties.length; i += 2) {
            result.setProperty((VertexProperty) properties[i], (String) properties[i + 1]);
        }
        return result;
    }

    /** A vertex whose logic model holds the XML. */
    Vertex vertex(OntClass type, String xml, String kind) {
        Vertex result = vertex(type, kind, VertexProperty.TYPE, kind);
        result.setXMLDescription("logic-model", model(xml));
        return result;
    }

    Vertex directive(String xml) {
        return vertex(OntClass.COMPUTATIONALDIRECTIVE, "<logic-model>" + xml + "</logic-model>", "directive");
    }

    Vertex assign(String name, String xml) {
        return directive("<assignment><lhs><identifier text='" + name + "'/></lhs><rhs>" + xml + "</rhs></assignment>");
    }

    /** An int variable of the name, with the initial value. */
    Vertex variable(OntClass type, String name, String xml) {
        Vertex result = vertex(type, name, VertexProperty.VARIABLE_NAME, name);
        result.addEdge(OntProperty.DATA_TYPE_DEFINED_BY, _int);
        if (xml != null) {
            result.addEdge(OntProperty.VALUE_CALCULATED_BY, directive(xml));
        }
        return result;
    }

    /** A public void method of the class with the statements as its body. */
    Vertex method(String name, Vertex... statements) {
        Vertex result = vertex(OntClass.TRANSFERTARGET, name, VertexProperty.MODIFIER, "public");
        Vertex method = vertex(OntClass.ABSTRACTTARGET, name);
        _class.addEdge(OntProperty.DEFINES, method);
        method.addEdge(OntProperty.DEFINES, result);
        result.addEdge(OntProperty.NEXT_IN_SEQUENCE, chain(statements));
        return result;
    }

    /** Links the vertices by NEXT_IN_SEQUENCE. */
    static Vertex chain(Vertex... vertices) {
        for (int i = 1; i < vertices.length; i++) {
            vertices[i - 1].addEdge(OntProperty.NEXT_IN_SEQUENCE, vertices[i]);
        }
        return vertices[0];
    }

    static com.midadex.framework.ast.ASTElement model(String xml) {
        try {
            return new ASTDocument(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    MemoryAdapters.Output generate() throws Exception {
        MemoryAdapters.Output result = new MemoryAdapters.Output();
        GraphContainer.getInstance().addGraph(_name, _graph);
        new GenerateJavaCode().execute(MemoryAdapters.input(_name, "", Map.of("vertex-field", _name)), result, null);
        return result;
    }

    /** The text of the class's file. */
    String generateClass() throws Exception {
        return generate().text(_class.getBaseName().replace('.', '/') + ".java");
    }
}
