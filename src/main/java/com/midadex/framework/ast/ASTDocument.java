package com.midadex.framework.ast;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * An XML document parsed with the JDK's DOM. It is not namespace-aware, so names keep their
 * prefix, e.g. "xs:complexType". Whitespace between elements is dropped, so a serialized element
 * is indented once.
 */
public class ASTDocument {

    private Document _document;

    public ASTDocument(InputStream isSource) throws Exception {
        _document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(isSource);
        dropWhitespace(_document.getDocumentElement());
    }

    private static void dropWhitespace(Node node) {
        Node child = node.getFirstChild();
        while (child != null) {
            Node next = child.getNextSibling();
            if (child.getNodeType() == Node.TEXT_NODE && child.getNodeValue().isBlank()) {
                node.removeChild(child);
            } else {
                dropWhitespace(child);
            }
            child = next;
        }
    }

    public ASTElement getDocumentElement() {
        return new ASTElement(_document.getDocumentElement());
    }
}
