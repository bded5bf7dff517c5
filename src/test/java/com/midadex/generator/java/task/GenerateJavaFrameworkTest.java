/*
 * Runs GenerateJavaFramework on small XML schemas held in memory and checks the stub classes it
 * writes for each complexType. The tests cover file names, constructor signatures built from
 * sequence, choice and all groups, occurrence markers, and the schema text copied into the class.
 */
package com.midadex.generator.java.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;

import org.junit.Test;

public class GenerateJavaFrameworkTest {

    private static MemoryAdapters.Output generate(String types) throws Exception {
        MemoryAdapters.Output result = new MemoryAdapters.Output();
        // Each test passes only the types; they are wrapped in an xs:schema root that declares the
        // XML Schema namespace.
        String schema = "<xs:schema xmlns:xs=\"http://www.w3.org/2001/XMLSchema\">" + types + "</xs:schema>";
        // The input has a path, schema.xsd, and no parameters; the task writes into result.
        new GenerateJavaFramework().execute(
                MemoryAdapters.input("schema.xsd", schema, new HashMap<String, String>()), result, null);
        return result;
    }

    @Test
    public void writesOneStubClassPerComplexType() throws Exception {
        // Two complexTypes named foo give Foo.java and Foo_1.java.
        MemoryAdapters.Output out = generate(
                "<xs:complexType name='foo'><xs:sequence><xs:choice>"
                + "<xs:element name='card'/><xs:element name='voucher'/>"
                + "</xs:choice></xs:sequence></xs:complexType>"
                + "<xs:complexType name='foo'><xs:sequence>"
                + "<xs:element name='order_line' minOccurs='0'/>"
                + "<xs:element name='SKU'/>"
                + "<xs:element name='item' maxOccurs='unbounded'/>"
                + "</xs:sequence></xs:complexType>");

        assertEquals("[Foo.java, Foo_1.java]", out._files.keySet().toString());
        String foo = out.text("Foo.java");
        assertTrue(foo.contains("class Foo {"));
        // A choice directly in the sequence gives one constructor per branch, with element names
        // turned into type names and parameters numbered by position.
        assertTrue(foo.contains("    public Foo (Card card_1    ){"));
        assertTrue(foo.contains("    public Foo (Voucher voucher_1    ){"));
        // The branch's schema element is copied into the class with its namespace declared.
        assertTrue(foo.contains("<xs:element xmlns:xs=\"http://www.w3.org/2001/XMLSchema\" name=\"card\"/>"));
        assertTrue(foo.contains("        throw new NotImplementedException();"));
        assertTrue(out.text("Foo_1.java").contains(
                "    public Foo_1 (OrderLine order_line_1/* Optional */, Item[] item_2    ){"));
    }

    @Test
    public void sequenceOccursMarksItsElements() throws Exception {
        // Occurrence limits on the sequence apply to every element in it, so both parameters are
        // arrays marked Optional.
        String foo = generate("<xs:complexType name='foo'><xs:sequence minOccurs='0' maxOccurs='unbounded'>"
                + "<xs:element name='item'/><xs:element name='note' maxOccurs='2'/>"
                + "</xs:sequence></xs:complexType>").text("Foo.java");

        assertTrue(foo.contains("(Item[] item_1/* Optional */, Note[] note_2/* Optional */    )"));
    }

    @Test
    public void nestedGroupsKeepEveryElementInOneSignature() throws Exception {
        // A choice nested after another element joins the same signature instead of splitting it
        // into separate constructors.
        String foo = generate("<xs:complexType name='foo'><xs:sequence>"
                + "<xs:element name='id'/><xs:choice><xs:element name='a'/><xs:element name='b'/></xs:choice>"
                + "</xs:sequence></xs:complexType>").text("Foo.java");

        assertTrue(foo.contains("    public Foo (Id id_1, A a_2, B b_3    ){"));
        assertFalse(foo.contains("public Foo (A"));
        // An xs:all group lists its elements in one constructor the same way.
        assertTrue(generate("<xs:complexType name='bar'><xs:all><xs:element name='a'/><xs:element name='b'/></xs:all>"
                + "</xs:complexType>").text("Bar.java").contains("    public Bar (A a_1, B b_2    ){"));
    }

    @Test
    public void choiceWithoutBranchesKeepsTheSchemaInAComment() throws Exception {
        String foo = generate("<xs:complexType name='foo'><xs:sequence><xs:choice/></xs:sequence>"
                + "<xs:annotation><xs:documentation>a */ b</xs:documentation></xs:annotation>"
                + "</xs:complexType>").text("Foo.java");

        // A choice with no elements leaves no constructor.
        assertFalse(foo.contains("public Foo ("));
        assertTrue(foo.contains("/*\n<xs:complexType name=\"foo\">"));
        // The comment closer is expected escaped as \*\/.
        assertTrue(foo.contains("a \\*\\/ b"));
    }
}
