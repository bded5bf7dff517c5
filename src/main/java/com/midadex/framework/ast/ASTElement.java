/*
 * Wraps a DOM Element so callers can walk, search, edit and print XML by tag name. Each lookup
 * builds new wrappers, so two wrappers of one node are distinct objects, while edits such as wrap,
 * createAndAppend and setAttribute change the shared DOM document. Every name filter goes through
 * testName, and the single-result lookups take the head of the full filtered list.
 */
package com.midadex.framework.ast;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A DOM element. Wherever names are taken, an empty array means any name; absent results are
 * null.
 */
public class ASTElement {

    private Element _element;

    public ASTElement(Element element) {
        _element = element;
    }

    public String getName() {
        return _element.getTagName();
    }

    /**
     * Starts true only for an empty array, then ORs in each exact, case-sensitive match, so
     * {"a","b"} on element b goes false, then true; a null array throws a NullPointerException at
     * names.length.
     */
    public boolean testName(String[] names) {
        boolean result = names.length == 0;
        for (String name : names) {
            result = result || name.equals(getName());
        }
        return result;
    }

    /**
     * @return the attribute's value, "" when it is absent.
     */
    public String getAttribute(String name) {
        return _element.getAttribute(name);
    }

    public void setAttribute(String name, String value) {
        _element.setAttribute(name, value);
    }

    public String getID() {
        return getAttribute("id");
    }

    public List<ASTElement> getChildren() {
        return getChildren(new String[0]);
    }

    public List<ASTElement> getChildren(String[] names) {
        List<ASTElement> result = new ArrayList<ASTElement>();
        for (Node node = _element.getFirstChild(); node != null; node = node.getNextSibling()) {
            // DOM children include text and comment nodes, so only Element nodes are wrapped and
            // tested; the search covers direct children only.
            if (node instanceof Element) {
                ASTElement child = new ASTElement((Element) node);
                if (child.testName(names)) {
                    result.add(child);
                }
            }
        }
        return result;
    }

    public ASTElement getFirstChild() {
        return getFirstChild(new String[0]);
    }

    public ASTElement getFirstChild(String[] names) {
        // Builds the whole filtered list and returns its head, so the cost grows with the number
        // of children.
        List<ASTElement> children = getChildren(names);
        return children.isEmpty() ? null : children.get(0);
    }

    /**
     * @return the next sibling element.
     */
    public ASTElement getNext() {
        Node node = _element.getNextSibling();
        // Skips text and comment siblings; the result is null once the parent's child list runs
        // out.
        while (node != null && !(node instanceof Element)) {
            node = node.getNextSibling();
        }
        return node == null ? null : new ASTElement((Element) node);
    }

    public ASTElement getParent() {
        return getParent(new String[0]);
    }

    /**
     * @return the nearest ancestor with one of the names.
     */
    public ASTElement getParent(String[] names) {
        ASTElement result = null;
        Node node = _element.getParentNode();
        // Starts at the parent, never this element, and stops at the Document node because it is
        // not an Element; with an empty array the first pass returns the direct parent, or null
        // for the root.
        while (result == null && node instanceof Element) {
            ASTElement parent = new ASTElement((Element) node);
            if (parent.testName(names)) {
                result = parent;
            }
            node = node.getParentNode();
        }
        return result;
    }

    /**
     * @return this element and its descendants with one of the names, in document order.
     */
    public List<ASTElement> getDescendantsOrSelf(String[] names) {
        List<ASTElement> result = new ArrayList<ASTElement>();
        // Preorder: this element first, then each child's subtree in turn, so with no names
        // <a><b><c/></b><d/></a> gives a, b, c, d.
        if (testName(names)) {
            result.add(this);
        }
        for (ASTElement child : getChildren()) {
            result.addAll(child.getDescendantsOrSelf(names));
        }
        return result;
    }

    public ASTElement getFirstDescendantOrSelf(String[] names) {
        List<ASTElement> list = getDescendantsOrSelf(names);
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Puts a new element of the name in this one's place, with this one inside it.
     * @return the new element.
     */
    public ASTElement wrap(String name) {
        // The wrapper must belong to the same owner document to be inserted; replaceChild takes
        // this element out, and appending it to the wrapper puts it back one level down.
        Element wrapper = _element.getOwnerDocument().createElement(name);
        _element.getParentNode().replaceChild(wrapper, _element);
        wrapper.appendChild(_element);
        return new ASTElement(wrapper);
    }

    /**
     * @return the new last child of the name.
     */
    public ASTElement createAndAppend(String name) {
        Element child = _element.getOwnerDocument().createElement(name);
        _element.appendChild(child);
        return new ASTElement(child);
    }

    public void renameElement(String name) {
        // renameNode may return a different node than it was given, so the field is reassigned;
        // null makes the new name carry no namespace.
        _element = (Element) _element.getOwnerDocument().renameNode(_element, null, name);
    }

    public ASTElement clone(boolean deep) {
        // The copy belongs to the same document but has no parent until it is inserted somewhere.
        return new ASTElement((Element) _element.cloneNode(deep));
    }

    /**
     * @return the element's XML text, with no XML declaration.
     */
    public String serialize(boolean indent) {
        StringWriter result = new StringWriter();
        try {
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            transformer.setOutputProperty(OutputKeys.INDENT, indent ? "yes" : "no");
            // A new transformer is built per call; this output key sets the indent width to two
            // spaces when indent is on.
            transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
            transformer.transform(new DOMSource(_element), new StreamResult(result));
        } catch (Exception e) {
            // Transformer failures are rethrown unchecked, so callers such as toString need no
            // throws clause.
            throw new IllegalStateException(e);
        }
        // trim removes the whitespace the transformer may leave before or after the element.
        return result.toString().trim();
    }

    public String toString() {
        return serialize(false);
    }
}
