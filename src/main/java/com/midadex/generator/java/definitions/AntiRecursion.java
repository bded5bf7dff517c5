package com.midadex.generator.java.definitions;

import com.midadex.framework.log.CoreLogger;
import com.midadex.framework.vertex.Edge;
import com.midadex.framework.vertex.Vertex;

import java.util.Collection;
import java.util.Stack;

/**
 * Stack to anticipate recursion and test for the same Vertex, e.g.
 * A-B-A, D-C-D-C-D-C-D-C-.... etc.
 */
public class AntiRecursion
{
    /**
     * Vertices accepted by setProcessed, in push order. Nothing in this class pops, so the stack
     * only grows.
     */
    Stack<Vertex>  stack = new Stack<Vertex>();

    /**
     * Created the back edge, (circular reference), from the given vertex,
     * call it (1) to and destination vertex, call it (2).
     * Shows the list of vertices in the path of the circular reference,
     * which is defined as follows:
     * <table>
     * <tr> <td>(3)</td><td> from vertex (2) + 1</td> </tr>
     * <tr> <td>...</td><td>..</td> </tr>
     * <tr> <td>(4)</td><td> to vertex (1) - 1</td> </tr>
     * </table>
     * @param vertex
     * @return false when at least one of the vertices in the path
     * is a duplicate, other wise true.
     */
    public boolean isUnprocessed(Vertex vertex) {
        // Stays true unless the vertex is already on the stack and isRevisited rejects it.
        boolean result = true;
        // contains uses equals, while isRevisited compares by identity (==).
        if (stack.contains(vertex)) {
            // Safe to peek here: contains returned true, so the stack is not empty.
            Vertex vertexStack = stack.peek();// Look at top of stack;
            if (!isRevisited(vertexStack, vertex)) {
                result = false;
                CoreLogger.info(">>>>>>>>> showCircularReference/Circular reference : " + vertex);
                // Prints from the top down and stops after the matching vertex. Example: stack
                // [A, B, C] with vertex B prints C, then B.
                for (int i = (stack.size() - 1); i >= 0; i--) {
                    Vertex stackVertex = stack.get(i);
                    CoreLogger.println(stackVertex);
                    if (vertex.equals(stackVertex)) {
                        break;
                    }
                } /* end for */
            }
        } /* end if */
        return result;
    }

    /**
     * Test for an tight-loop to same vertex, back edge, circular reference.
     * A-B-A.
     * @param vertexTop
     * @param vertex
     * @return
     */
    private boolean isRevisited(final Vertex vertexTop, final Vertex vertex) {
        // True only when the top is this same instance and the vertex has no edge pointing back to
        // itself.
        boolean result = false;
        // Test for a a tight loop back edge, (circular reference)
        // Example : do {.. } while...
        // Example : if () {} else if () {} else {..}
        //
        // Note: Does not handle multi-entry depending on switch() statement
        // e.g. fall through condition cases..
        if (vertexTop == vertex) {
            result = true;
            Collection<Edge> edges = vertex.getEdges();
            for ( Edge edge : edges ) {
                Vertex targetVertex = edge.getTargetVertex();
                if (targetVertex == vertex) {
                    // A self-edge means a real loop, so it is not treated as a plain revisit.
                    result = false;
                    break;
                }
            } /* end for */

        }
        return result;
    }

    /**
     * new Vertex to be processed.
     * @param vertex
     * @return
     */
    public boolean setProcessed(final Vertex vertex) {
        // Push only vertices that pass the check, so a rejected vertex never appears twice on the
        // stack.
        boolean result = isUnprocessed(vertex);
        if (result) {
            stack.push(vertex);
        }
        return result;
    }
}
