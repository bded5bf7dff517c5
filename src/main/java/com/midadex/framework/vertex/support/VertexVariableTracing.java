package com.midadex.framework.vertex.support;

import com.midadex.framework.client.settings.naming.CustomNamingDef;
import com.midadex.framework.constants.OntClass;
import com.midadex.framework.constants.OntProperty;
import com.midadex.framework.vertex.Graph;
import com.midadex.framework.vertex.Vertex;

import java.io.PrintWriter;
import java.util.Arrays;

/**
 * Traces variables, their types and their classifiers through the graphs of a program.
 */
public class VertexVariableTracing {

    private static final String[] PRIMITIVE_TYPES = {
        "boolean", "byte", "char", "short", "int", "long", "float", "double", "void"
    };

    protected Graph _mainVertexField;
    protected Graph _localVertexField;
    protected CustomNamingDef _customCodeNaming = new DefaultJavaCustomNaming();
    private Vertex _containingClassifier;
    private PrintWriter _logWriter;

    /**
     * @param customCodeNaming the naming; null keeps the default Java naming.
     */
    public VertexVariableTracing(Graph mainVertexField, Graph localVertexField,
            Vertex containingClassifier, PrintWriter logWriter, CustomNamingDef customCodeNaming) {
        _mainVertexField = mainVertexField;
        _localVertexField = localVertexField;
        _containingClassifier = containingClassifier;
        _logWriter = logWriter;
        if (customCodeNaming != null) {
            _customCodeNaming = customCodeNaming;
        }
    }

    public void setContainingClassifier(Vertex containingClassifier) {
        _containingClassifier = containingClassifier;
    }

    public Vertex getContainingClassifier() {
        return _containingClassifier;
    }

    public void setLogWriter(PrintWriter logWriter) {
        _logWriter = logWriter;
    }

    /**
     * Follows CONTAINED_BY up to the first classifier, class or interface.
     * @return that vertex, else the containing classifier set.
     */
    public Vertex findContainingClassifier(Vertex vertex) {
        Vertex result = vertex.getFirstVertex(OntProperty.CONTAINED_BY);
        while (result != null && !result.hasTypeOf(new OntClass[] {OntClass.CLASSIFIER, OntClass.CLASS, OntClass.INTERFACE})) {
            result = result.getFirstVertex(OntProperty.CONTAINED_BY);
        }
        return result == null ? _containingClassifier : result;
    }

    /**
     * @return the target of the variable's DATA_TYPE_DEFINED_BY edge, or null.
     */
    public Vertex getVariableType(Vertex variable) {
        return variable.getFirstVertex(OntProperty.DATA_TYPE_DEFINED_BY);
    }

    /**
     * @return true for the Java primitive type names and void.
     */
    public static boolean isPrimitiveType(String name) {
        return Arrays.asList(PRIMITIVE_TYPES).contains(name);
    }

    /**
     * @return true for a java.lang name, and for "string", which stands for java.lang.String.
     */
    public static boolean isJavaLang(String name) {
        return name.equals("string") || name.startsWith("java.lang.");
    }
}
