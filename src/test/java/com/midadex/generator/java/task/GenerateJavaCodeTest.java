/*
 * Checks what GenerateJavaCode writes for small program graphs. Each test builds its vertices
 * through ProgramGraph and links them with sequence, true/false branch, protected-block,
 * definition and type edges. It then runs the task in memory and looks for expected Java fragments
 * in the output, with white space collapsed first. One test also compiles the written class with
 * the system Java compiler, and another checks which file paths the task creates for each
 * classifier.
 */
package com.midadex.generator.java.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.midadex.framework.constants.OntClass;
import com.midadex.framework.constants.OntProperty;
import com.midadex.framework.constants.VertexProperty;
import com.midadex.framework.vertex.Vertex;

import java.nio.file.Files;
import java.nio.file.Path;

import javax.tools.ToolProvider;

import org.junit.Test;

public class GenerateJavaCodeTest {

    /** The text with each run of white space as one space. */
    private static String flat(String text) {
        // Collapsing runs of white space lets the expected fragments ignore indentation and line
        // breaks, so "{\n    count = 1;\n}" becomes "{ count = 1; }".
        return text.replaceAll("\\s+", " ");
    }

    private static void assertHas(String text, String... parts) {
        for (String part : parts) {
            // The message holds both the missing fragment and the whole text, so a failure shows
            // what the generator wrote instead.
            assertTrue(part + " in:\n" + text, text.contains(part));
        }
    }

    /**
     * The kind ("if", "else-if", "while", "switch") is stored as both base name and TYPE, and the
     * condition is wrapped in a condition element of the logic model. The false edge is added only
     * when whenFalse is given, so a "while" or one-armed "if" has only a true branch.
     */
    private static Vertex ifVertex(ProgramGraph g, String kind, String condition, Vertex whenTrue, Vertex whenFalse) {
        Vertex result = g.vertex(OntClass.COMPUTATIONALLOGIC, "<condition>" + condition + "</condition>", kind);
        result.addEdge(OntProperty.NEXT_IN_SEQUENCE_IF_TRUE, whenTrue);
        if (whenFalse != null) {
            result.addEdge(OntProperty.NEXT_IN_SEQUENCE_IF_FALSE, whenFalse);
        }
        return result;
    }

    /**
     * The vertex is named after its type, for example "RETURN", and its expression sits in a
     * directive reached by VALUE_CALCULATED_BY; return and throw statements are built this way.
     */
    private static Vertex withValue(ProgramGraph g, OntClass type, String xml) {
        Vertex result = g.vertex(type, type.name());
        result.addEdge(OntProperty.VALUE_CALCULATED_BY, g.directive(xml));
        return result;
    }

    @Test
    public void writesACompilableClassAndItsLog() throws Exception {
        ProgramGraph g = new ProgramGraph("com.example.Order");
        // An IMPORTS edge to a predefined classifier becomes "import java.util.List;" after the
        // package line.
        g._class.addEdge(OntProperty.IMPORTS, g.vertex(OntClass.CLASSIFIER, "java.util.List", VertexProperty.MODIFIER, "predefined"));
        Vertex count = g.variable(OntClass.FIELD, "com.example.Order.count", "<number text='0'/>");
        // variable() set VARIABLE_NAME to the qualified name; resetting it to "count" is what
        // makes the field read "private int count = 0;".
        count.setProperty(VertexProperty.VARIABLE_NAME, "count");
        count.setProperty(VertexProperty.MODIFIER, "private");
        g._class.addEdge(OntProperty.DEFINES_VARIABLE, count);
        // A TRANSFERTARGET linked by CALLS_ON_CONSTRUCTION, whose name ends in the class name, is
        // written as the constructor with its NEXT_IN_SEQUENCE chain as body.
        Vertex constructor = g.vertex(OntClass.TRANSFERTARGET, "com.example.Order.Order", VertexProperty.MODIFIER, "public");
        constructor.addEdge(OntProperty.NEXT_IN_SEQUENCE, g.assign("count", "<number text='1'/>"));
        g._class.addEdge(OntProperty.CALLS_ON_CONSTRUCTION, constructor);
        // The local total is initialised from the field's qualified identifier, which the expected
        // text shows shortened to "count".
        Vertex total = g.method("com.example.Order.total",
                g.variable(OntClass.VARIABLE, "total", "<identifier text='com.example.Order.count'/>"),
                ifVertex(g, "if", "<gt><identifier text='total'/><number text='1'/></gt>",
                        g.assign("total", "<number text='1'/>"), g.assign("total", "<number text='2'/>")),
                withValue(g, OntClass.RETURN, "<identifier text='total'/>"));
        // Without HAS_RETURN_TYPE the method would be written as void; with the int classifier it
        // reads "public int total()".
        total.addEdge(OntProperty.HAS_RETURN_TYPE, g._int);

        MemoryAdapters.Output out = g.generate();

        // The file path follows the package: com.example.Order goes to com/example/Order.java.
        String text = out.text("com/example/Order.java");
        assertHas(flat(text), "package com.example; import java.util.List; public class Order {",
                "private int count = 0;", "public Order(){ count = 1; }",
                "public int total(){ int total = count; if(total > 1){ total = 1; } else { total = 2; } return total; }");
        // Besides the class, the task writes a log named after the graph under ../log/generation/.
        assertTrue(out._files.containsKey("../log/generation/" + g._name + ".log"));
        Path folder = Files.createTempDirectory("generated");
        // The package folders are created so the source sits where javac expects it for package
        // com.example.
        Path file = Files.writeString(Files.createDirectories(folder.resolve("com/example")).resolve("Order.java"), text);
        // Null streams send compiler output to the standard streams, and 0 means the class
        // compiled; getSystemJavaCompiler returns null when no JDK compiler is present.
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", folder.toString(), file.toString()));
    }

    @Test
    public void writesEachKindOfStatement() throws Exception {
        ProgramGraph g = new ProgramGraph("p.Shop");
        // A for loop takes its initialiser from DEFINES_VARIABLE ("int i = 0"), its test from the
        // condition, and its update from the USES directive, written as "i++".
        Vertex loop = g.vertex(OntClass.LOOP, "<condition><lt><identifier text='i'/><number text='9'/></lt></condition>", "for");
        loop.addEdge(OntProperty.DEFINES_VARIABLE, g.variable(OntClass.VARIABLE, "i", "<number text='0'/>"));
        loop.addEdge(OntProperty.USES, g.directive("<identifier text='i'/>"));
        loop.addEdge(OntProperty.NEXT_IN_SEQUENCE_IF_TRUE,
                ProgramGraph.chain(g.assign("a", "<identifier text='i'/>"), g.assign("b", "<identifier text='a'/>")));
        // With no variable or USES edge, the expected loop header is "for (;a > 0;)".
        Vertex bare = g.vertex(OntClass.LOOP, "<condition><gt><identifier text='a'/><number text='0'/></gt></condition>", "for");
        bare.addEdge(OntProperty.NEXT_IN_SEQUENCE_IF_TRUE, g.assign("a", "<number text='0'/>"));
        // The protected sequence becomes the try body, CALLS_ON_ERROR the catch, and
        // CALLS_ON_COMPLETION the finally.
        Vertex block = g.vertex(OntClass.PROTECTEDBLOCK, "try", VertexProperty.TYPE, "try");
        block.addEdge(OntProperty.NEXT_IN_PROTECTED_SEQUENCE, g.directive("<method text='run'/>"));
        Vertex handler = g.vertex(OntClass.TRANSFERTARGET, "catch");
        // The predefined java.lang.Exception type of e is written in the catch clause by its
        // simple name.
        Vertex error = g.vertex(OntClass.VARIABLE, "e", VertexProperty.VARIABLE_NAME, "e");
        error.addEdge(OntProperty.DATA_TYPE_DEFINED_BY,
                g.vertex(OntClass.CLASSIFIER, "java.lang.Exception", VertexProperty.MODIFIER, "predefined"));
        handler.addEdge(OntProperty.DEFINES_VARIABLE, error);
        handler.addEdge(OntProperty.NEXT_IN_SEQUENCE, g.directive("<method text='fail'/>"));
        block.addEdge(OntProperty.CALLS_ON_ERROR, handler);
        block.addEdge(OntProperty.CALLS_ON_COMPLETION, g.directive("<method text='close'/>"));
        g.method("p.Shop.run",
                ifVertex(g, "if", "<gt><identifier text='a'/><number text='1'/></gt>", g.assign("a", "<number text='1'/>"),
                        ifVertex(g, "else-if", "<lt><identifier text='a'/><number text='0'/></lt>",
                                g.assign("a", "<number text='2'/>"), g.assign("a", "<number text='3'/>"))),
                ifVertex(g, "while", "<gt><identifier text='a'/><number text='0'/></gt>",
                        g.assign("a", "<minus><identifier text='a'/><number text='1'/></minus>"), null),
                loop, bare, block,
                ifVertex(g, "if", "<identifier text='c'/>", g.assign("c", "<number text='1'/>"),
                        g.vertex(OntClass.COMPUTATIONALLOGIC, "<condition/>", "switch")),
                withValue(g, OntClass.THROWDIRECTIVE, "<new-class type='java.lang.IllegalStateException' "
                        + "data-type='resolved-classifier'><parameter><string text='x'/></parameter></new-class>"),
                withValue(g, OntClass.RETURN, "<identifier text='a'/>"));

        // The fragment ending in "try" checks that the try block follows the second loop directly,
        // in chain order.
        assertHas(flat(g.generateClass()),
                "if(a > 1){ a = 1; } else { if(a < 0){ a = 2; } else { a = 3; } }",
                "while(a > 0){ a = a-1; };",
                "for (int i = 0;i < 9;i++) { a = i; b = a; } for (;a > 0;) { a = 0; } try",
                "try { run(); }catch (Exception e) { fail(); }finally { close(); }",
                "if(c){ c = 1; } throw new java.lang.IllegalStateException(\"x\"); return a; }");
    }

    @Test
    public void writesEachKindOfExpression() throws Exception {
        ProgramGraph g = new ProgramGraph("p.Shop");
        g.method("p.Shop.run",
                ifVertex(g, "if", "<eq-compare><identifier text='name' type='string'/><string text=' abc '/></eq-compare>",
                        g.assign("a", "<number text='42'/>"), null),
                ifVertex(g, "if", "<and><ne><identifier text='name' type='string'/><identifier text='other'/></ne>"
                        + "<not><identifier text='done'/></not></and>", g.assign("f", "<number text='3.25'/>"), null),
                ifVertex(g, "if", "<not><eq><identifier text='n'/><number text='1'/></eq></not>", g.assign("b", "<number text='-7'/>"), null),
                g.assign("v", "<new-class type='int'><left-bracket><number text='3'/></left-bracket><left-bracket/></new-class>"),
                g.assign("w", "<new-class type='java.util.ArrayList' data-type='resolved-classifier'>"
                        + "<parameter/><parameter><number text='4'/></parameter></new-class>"),
                g.assign("s", "<new-class type='java.lang.String' data-type='resolved-classifier'><left-bracket/>"
                        + "<initializer><i><string text='a'/></i><i><identifier text='b'/></i></initializer></new-class>"),
                g.assign("t", "<new-class type='Item'/>"),
                g.directive("<dot><identifier text='list'/><method text='add'><parameter><identifier text='v'>"
                        + "<left-bracket><number text='2'/></left-bracket></identifier></parameter>"
                        + "<parameter><string text='q\"&#10;'/></parameter></method></dot>"),
                g.assign("x", "<not><left-parens><mult><identifier text='a'/><number text='2'/></mult></left-parens></not>"));

        assertHas(flat(g.generateClass()),
                "if(name.trim().equals(\"abc\")){ a = 42; }",
                "if(!name.trim().equals(other.trim()) && !done){ f = 3.25; }",
                "if(!(n == 1)){ b = -7; }",
                "v = new int[3][];", "w = new java.util.ArrayList(4);", "s = new java.lang.String[]{\"a\", b};",
                "t = new Item();", "list.add(v[2], \"q\\\"\\n\");", "x = !(a*2);");
    }

    @Test
    public void writesFieldsEnumsInnerClassesAndConstructors() throws Exception {
        ProgramGraph g = new ProgramGraph("p.Shop");
        Vertex shop = g._class;
        // Comma-separated modifiers are written space-separated, giving "public final class".
        shop.setProperty(VertexProperty.MODIFIER, "public,final");
        shop.addEdge(OntProperty.EXTENDS, g.vertex(OntClass.CLASSIFIER, "p.Base", VertexProperty.MODIFIER, "predefined"));
        // IMPLEMENTS targets with no type are written by name as given, in edge order.
        shop.addEdge(OntProperty.IMPLEMENTS, g.vertex(null, "Runnable"));
        shop.addEdge(OntProperty.IMPLEMENTS, g.vertex(null, "java.io.Serializable"));
        // The space in the base name becomes an underscore (unit_values), DIMENSION 1 adds [], and
        // the expected text keeps only the Java modifiers, without "bogus".
        Vertex values = g.variable(OntClass.FIELD, "unit values", null);
        values.setProperty(VertexProperty.DIMENSION, "1");
        values.setProperty(VertexProperty.MODIFIER, "private,static,bogus");
        Vertex note = g.vertex(null, "note");
        // A HAS_COMMENT vertex's description is written as a line comment just before the field.
        note.setDescription(" the values");
        values.addEdge(OntProperty.HAS_COMMENT, note);
        shop.addEdge(OntProperty.DEFINES_VARIABLE, values);
        shop.addEdge(OntProperty.DEFINES_VARIABLE,
                g.vertex(OntClass.ENUMERATION, "<enum><item text='RED'/><item text='GREEN'/></enum>", "Color"));
        // interface elements in an enum's model become its implements list, written before the
        // items.
        Vertex size = g.vertex(OntClass.ENUMERATION,
                "<enum><interface text='java.io.Serializable'/><interface text='Cloneable'/><item text='S'/></enum>", "Size");
        size.setProperty(VertexProperty.MODIFIER, "public");
        shop.addEdge(OntProperty.DEFINES_VARIABLE, size);
        // A predefined classifier under DEFINES_CLASSIFIER is written nested in the outer class,
        // and "predefined" does not appear among its modifiers.
        Vertex item = g.vertex(OntClass.CLASSIFIER, "p.Shop.Item", VertexProperty.MODIFIER, "public,static,predefined");
        Vertex price = g.variable(OntClass.FIELD, "price", "<number text='7'/>");
        item.addEdge(OntProperty.DEFINES_VARIABLE, price);
        // A constructor with no sequence is written with an empty body: "Item(){ }".
        item.addEdge(OntProperty.CALLS_ON_CONSTRUCTION, g.vertex(OntClass.TRANSFERTARGET, "p.Shop.Item.Item"));
        shop.addEdge(OntProperty.DEFINES_CLASSIFIER, item);
        Vertex first = g.vertex(OntClass.FIELD, "first", VertexProperty.VARIABLE_NAME, "first");
        first.addEdge(OntProperty.DATA_TYPE_DEFINED_BY, item);
        shop.addEdge(OntProperty.DEFINES_VARIABLE, first);
        Vertex constructor = g.vertex(OntClass.TRANSFERTARGET, "p.Shop.Shop", VertexProperty.MODIFIER, "public");
        // Parameters are ordered by the NEXT_PARAMETER chain from the constructor, each typed int
        // by variable().
        Vertex a = g.variable(OntClass.PARAMETER, "a", null);
        Vertex b = g.variable(OntClass.PARAMETER, "b", null);
        constructor.addEdge(OntProperty.NEXT_PARAMETER, a);
        a.addEdge(OntProperty.NEXT_PARAMETER, b);
        // Here the initializer comes before the empty bracket in the model, and the output is
        // still "new int[]{a, b}".
        constructor.addEdge(OntProperty.NEXT_IN_SEQUENCE, g.assign("unit_values",
                "<new-class type='int'><initializer><i><identifier text='a'/></i><i><identifier text='b'/></i></initializer>"
                + "<left-bracket/></new-class>"));
        shop.addEdge(OntProperty.CALLS_ON_CONSTRUCTION, constructor);

        assertHas(flat(g.generateClass()),
                "public final class Shop extends p.Base implements Runnable, java.io.Serializable {",
                " enum Color { RED, GREEN }", "public enum Size implements java.io.Serializable, Cloneable { S }",
                "// the values private static int[] unit_values;", "Item first;",
                "public static class Item { int price = 7; Item(){ } }",
                "public Shop(int a, int b){ unit_values = new int[]{a, b}; }");
    }

    @Test
    public void writesOneFilePerClassifierThatIsNotPredefined() throws Exception {
        ProgramGraph g = new ProgramGraph("p.Shop");
        // INSTRUMENTATION_LEVEL 2 sends this class under ../instrumentation, while level 0 and no
        // level give ordinary paths.
        g.vertex(OntClass.CLASSIFIER, "p.Traced", VertexProperty.INSTRUMENTATION_LEVEL, "2", VertexProperty.MODIFIER, "public");
        g.vertex(OntClass.CLASS, "p.Plain", VertexProperty.INSTRUMENTATION_LEVEL, "0");
        g.vertex(OntClass.INTERFACE, "p.Api");
        // Primitive names, java.lang types and classifiers marked predefined are expected to get
        // no file of their own.
        g.vertex(OntClass.CLASSIFIER, "long");
        g.vertex(OntClass.CLASSIFIER, "string");
        g.vertex(OntClass.CLASSIFIER, "java.lang.Integer");
        g.vertex(OntClass.CLASS, "p.Given", VertexProperty.MODIFIER, "public,predefined");

        MemoryAdapters.Output out = g.generate();

        // The key set is sorted by the TreeMap in Output, so this exact list is stable.
        assertEquals("[../instrumentation/p/Traced.java, ../log/generation/" + g._name + ".log, "
                + "p/Api.java, p/Plain.java, p/Shop.java]", out._files.keySet().toString());
        assertHas(flat(out.text("../instrumentation/p/Traced.java")), "public class Traced {");
    }

    @Test
    public void aCycleInTheSequenceEndsTheBlock() throws Exception {
        // Passing first twice makes chain add an edge from second back to first.
        ProgramGraph g = new ProgramGraph("p.Shop");
        Vertex first = g.assign("a", "<number text='1'/>");
        Vertex second = g.assign("b", "<number text='2'/>");
        g.method("p.Shop.run", first, second, first);

        // The expected method body writes each statement once and stops when the sequence returns
        // to a vertex already written.
        assertHas(flat(g.generateClass()), "public void run(){ a = 1; b = 2; }");
    }
}
