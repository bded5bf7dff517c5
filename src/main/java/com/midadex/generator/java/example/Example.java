/*
 * Runs one of two generator tasks from the command line, giving it file-backed input and
 * folder-backed output in place of the task runner. The "framework" path hands a schema file to
 * GenerateJavaFramework. The "code" path first builds by hand the graph of a small Order class,
 * registers it in the GraphContainer singleton under "order", and runs GenerateJavaCode with a
 * vertex-field parameter of that name. In both paths the FolderOutput is closed in a finally
 * block, because closing is what flushes the writers the task received, even when the task throws.
 */
package com.midadex.generator.java.example;

import com.midadex.framework.ast.ASTDocument;
import com.midadex.framework.ast.ASTElement;
import com.midadex.framework.constants.OntClass;
import com.midadex.framework.constants.OntProperty;
import com.midadex.framework.constants.VertexProperty;
import com.midadex.framework.core.IAdapterInput;
import com.midadex.framework.core.IAdapterOutput;
import com.midadex.framework.vertex.Graph;
import com.midadex.framework.vertex.Vertex;
import com.midadex.framework.vertex.factory.GraphContainer;
import com.midadex.generator.java.task.GenerateJavaCode;
import com.midadex.generator.java.task.GenerateJavaFramework;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Starts a task the way the task runner does:
 * <pre>
 * framework &lt;schema.xsd&gt; &lt;out-dir&gt;   GenerateJavaFramework on the schema
 * code &lt;out-dir&gt;                      GenerateJavaCode on the graph of a small class, Order
 * </pre>
 */
public class Example {

    public static void main(String[] args) throws Exception {
        // Both the argument count and the first word must match; anything else falls through to
        // the usage line and exit code 2.
        if (args.length == 3 && args[0].equals("framework")) {
            FolderOutput target = new FolderOutput(new File(args[2]));
            try {
                // The parameter map is empty, so getParameterValue returns null for every name,
                // and the environment passed is null.
                new GenerateJavaFramework().execute(
                        new FileInput(new File(args[1]), new HashMap<String, String>()), target, null);
            } finally {
                target.close();
            }
        } else if (args.length == 2 && args[0].equals("code")) {
            // The graph goes in under the same name that the vertex-field parameter below carries,
            // and it is registered before the task runs.
            GraphContainer.getInstance().addGraph("order", buildOrderGraph());
            FolderOutput target = new FolderOutput(new File(args[1]));
            try {
                // The input file "order" is relative to the working directory and is opened only
                // if the task calls getStream; Map.of gives an immutable parameter map.
                new GenerateJavaCode().execute(
                        new FileInput(new File("order"), Map.of("vertex-field", "order")), target, null);
            } finally {
                target.close();
            }
        } else {
            System.err.println("usage: framework <schema.xsd> <out-dir> | code <out-dir>");
            System.exit(2);
        }
    }

    /**
     * Builds the graph that the pipeline's earlier tasks would leave for this class:
     * <pre>
     * package com.example.shop;
     * import java.util.List;
     * public class Order {
     *     private int count = 0;
     *     public Order() { count = 1; }
     *     public int total(int price) {
     *         int total = price*count;
     *         if (total &gt; 100) { total = total-10; } else { System.out.println("small order"); }
     *         return total;
     *     }
     * }
     * </pre>
     */
    static Graph buildOrderGraph() throws Exception {
        Graph result = new Graph();
        // int and java.util.List are CLASSIFIER vertices marked "predefined"; the one int vertex
        // is shared as the type of the field, the parameter, the local and the return value.
        Vertex intType = result.addVertex(OntClass.CLASSIFIER, "int");
        intType.setProperty(VertexProperty.MODIFIER, "predefined");
        Vertex list = result.addVertex(OntClass.CLASSIFIER, "java.util.List");
        list.setProperty(VertexProperty.MODIFIER, "predefined");

        Vertex order = result.addVertex(OntClass.CLASSIFIER, "com.example.shop.Order");
        order.setProperty(VertexProperty.MODIFIER, "public");
        // The package is a vertex with a null type that only carries its name, reached from the
        // class through CONTAINED_BY.
        order.addEdge(OntProperty.CONTAINED_BY, result.addVertex(null, "com.example.shop"));
        order.addEdge(OntProperty.IMPORTS, list);

        // Members carry a qualified base name, with the bare Java name in VARIABLE_NAME; the
        // initial value 0 hangs off VALUE_CALCULATED_BY as a directive vertex.
        Vertex count = result.addVertex(OntClass.FIELD, "com.example.shop.Order.count");
        count.setProperty(VertexProperty.VARIABLE_NAME, "count");
        count.setProperty(VertexProperty.MODIFIER, "private");
        count.addEdge(OntProperty.DATA_TYPE_DEFINED_BY, intType);
        count.addEdge(OntProperty.VALUE_CALCULATED_BY, directive(result, "<number text='0'/>"));
        order.addEdge(OntProperty.DEFINES_VARIABLE, count);

        // The constructor body is a TRANSFERTARGET linked from the class by CALLS_ON_CONSTRUCTION,
        // and its single statement count = 1 is its NEXT_IN_SEQUENCE.
        Vertex constructor = result.addVertex(OntClass.TRANSFERTARGET, "com.example.shop.Order.Order");
        constructor.setProperty(VertexProperty.MODIFIER, "public");
        constructor.addEdge(OntProperty.NEXT_IN_SEQUENCE, directive(result,
                "<assignment><lhs><identifier text='count'/></lhs><rhs><number text='1'/></rhs></assignment>"));
        order.addEdge(OntProperty.CALLS_ON_CONSTRUCTION, constructor);

        // The method takes two vertices with one base name: the class DEFINES an ABSTRACTTARGET,
        // which DEFINES the TRANSFERTARGET that holds the modifier, return type, parameter and
        // statements.
        Vertex method = result.addVertex(OntClass.ABSTRACTTARGET, "com.example.shop.Order.total");
        Vertex body = result.addVertex(OntClass.TRANSFERTARGET, "com.example.shop.Order.total");
        body.setProperty(VertexProperty.MODIFIER, "public");
        body.addEdge(OntProperty.HAS_RETURN_TYPE, intType);
        Vertex price = result.addVertex(OntClass.PARAMETER, "price");
        price.setProperty(VertexProperty.VARIABLE_NAME, "price");
        price.addEdge(OntProperty.DATA_TYPE_DEFINED_BY, intType);
        // The single parameter price is linked from the body vertex, not from the ABSTRACTTARGET.
        body.addEdge(OntProperty.NEXT_PARAMETER, price);
        order.addEdge(OntProperty.DEFINES, method);
        method.addEdge(OntProperty.DEFINES, body);

        Vertex total = result.addVertex(OntClass.VARIABLE, "total");
        total.setProperty(VertexProperty.VARIABLE_NAME, "total");
        total.addEdge(OntProperty.DATA_TYPE_DEFINED_BY, intType);
        total.addEdge(OntProperty.VALUE_CALCULATED_BY, directive(result,
                "<mult><identifier text='price'/><identifier text='com.example.shop.Order.count'/></mult>"));
        Vertex test = result.addVertex(OntClass.COMPUTATIONALLOGIC, "if");
        test.setProperty(VertexProperty.TYPE, "if");
        // The condition total > 100 sits in a logic-model whose root element is condition, unlike
        // directive, which always uses a logic-model root.
        test.setXMLDescription("logic-model",
                model("<condition><gt><identifier text='total'/><number text='100'/></gt></condition>"));
        // The true branch total = total - 10 and the false branch, the println call, are
        // directives on the two conditional edges.
        test.addEdge(OntProperty.NEXT_IN_SEQUENCE_IF_TRUE, directive(result, "<assignment><lhs><identifier text='total'/>"
                + "</lhs><rhs><minus><identifier text='total'/><number text='10'/></minus></rhs></assignment>"));
        test.addEdge(OntProperty.NEXT_IN_SEQUENCE_IF_FALSE, directive(result, "<dot><identifier text='System.out'/>"
                + "<method text='println'><parameter><string text='small order'/></parameter></method></dot>"));
        Vertex exit = result.addVertex(OntClass.RETURN, "return");
        exit.addEdge(OntProperty.VALUE_CALCULATED_BY, directive(result, "<identifier text='total'/>"));
        // The statements chain through NEXT_IN_SEQUENCE as body, total, if, return; the if's own
        // plain edge leads to the return that follows both branches.
        body.addEdge(OntProperty.NEXT_IN_SEQUENCE, total);
        total.addEdge(OntProperty.NEXT_IN_SEQUENCE, test);
        test.addEdge(OntProperty.NEXT_IN_SEQUENCE, exit);
        return result;
    }

    /**
     * @return a new directive vertex whose logic model holds the expression.
     */
    static Vertex directive(Graph graph, String expression) throws Exception {
        Vertex result = graph.addVertex(OntClass.COMPUTATIONALDIRECTIVE, "directive");
        // The expression gets a logic-model root, and the whole string must parse as XML, or the
        // ASTDocument constructor throws.
        result.setXMLDescription("logic-model", model("<logic-model>" + expression + "</logic-model>"));
        return result;
    }

    static ASTElement model(String xml) throws Exception {
        // The text is encoded as UTF-8, which the parser reads as the default when no XML
        // declaration is present.
        return new ASTDocument(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
    }

    /**
     * A file as a task's input: its content, its name as the relative path, and the parameters.
     */
    static class FileInput implements IAdapterInput {

        private File _file;
        private Map<String, String> _parameters;

        FileInput(File file, Map<String, String> parameters) {
            _file = file;
            _parameters = parameters;
        }

        public InputStream getStream() throws IOException {
            return new FileInputStream(_file);
        }

        public String getRelativePath() {
            return _file.getName();
        }

        public String getParameterValue(String name) {
            // Unset names give null, which is how IAdapterInput reports a parameter that is not
            // set.
            return _parameters.get(name);
        }
    }

    /**
     * A folder as a task's output. The tasks neither flush nor close their writers, so close()
     * closes every writer handed out.
     */
    static class FolderOutput implements IAdapterOutput {

        private File _folder;
        private List<PrintWriter> _writers = new ArrayList<PrintWriter>();

        FolderOutput(File folder) {
            _folder = folder;
        }

        public PrintWriter getPrintWriter(String path) throws IOException {
            return getPrintWriter(path, false);
        }

        public PrintWriter getPrintWriter(String path, boolean append) throws IOException {
            // The path is resolved against the folder and then canonicalized, so a "../x" path
            // lands in the folder's parent, as IAdapterOutput allows.
            File file = new File(_folder, path).getCanonicalFile();
            file.getParentFile().mkdirs();
            // append false truncates an existing file, and each call opens a new writer, even for
            // a path already handed out.
            PrintWriter result = new PrintWriter(new FileWriter(file, StandardCharsets.UTF_8, append));
            // The writer is kept so that close() can flush and close it later.
            _writers.add(result);
            System.out.println("wrote " + file);
            return result;
        }

        void close() {
            for (PrintWriter writer : _writers) {
                // PrintWriter.close reports no IOException, so every writer gets closed in the
                // order it was opened.
                writer.close();
            }
        }
    }
}
