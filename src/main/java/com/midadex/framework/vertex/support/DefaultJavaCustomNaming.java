package com.midadex.framework.vertex.support;

import com.midadex.framework.client.settings.naming.CustomNamingDef;
import com.midadex.framework.vertex.Graph;
import com.midadex.framework.vertex.Vertex;

/**
 * Returns each name as a Java name: dots are kept, so qualified and package names pass, and any
 * other character that can't stand in a Java identifier becomes '_'. Null stays null.
 */
public class DefaultJavaCustomNaming implements CustomNamingDef {

    public String filterClassName(Vertex vertex, String name, Vertex containingClassifier, Graph graph) {
        return toJavaName(name);
    }

    public String filterMethodName(Vertex vertex, String name) {
        return toJavaName(name);
    }

    public String filterFieldName(Vertex vertex, String name) {
        return toJavaName(name);
    }

    private String toJavaName(String name) {
        String result = null;
        if (name != null) {
            StringBuilder text = new StringBuilder(name);
            for (int i = 0; i < text.length(); i++) {
                if (text.charAt(i) != '.' && !Character.isJavaIdentifierPart(text.charAt(i))) {
                    text.setCharAt(i, '_');
                }
            }
            result = text.toString();
        }
        return result;
    }
}
