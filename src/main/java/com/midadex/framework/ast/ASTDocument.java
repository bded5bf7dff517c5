package com.midadex.framework.ast;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

/**
 * An XML document parsed with the JDK's DOM. It is not namespace-aware, so names keep their
 * prefix, e.g. "xs:complexType".
 */
public class ASTDocument {

    private Document _document;

    public ASTDocument(InputStream isSource) throws Exception {
        _document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(isSource);
    }

    public ASTElement getDocumentElement() {
        return new ASTElement(_document.getDocumentElement());
    }
}
