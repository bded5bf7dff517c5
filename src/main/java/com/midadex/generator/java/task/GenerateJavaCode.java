/*
 * Generates Java source for every classifier, class and interface vertex of a graph held in
 * GraphContainer. The three kinds are visited in that order, and each pass is timed. Each vertex
 * gets its own JavaClassEmitter. Vertices that are predefined, primitive or java.lang are skipped.
 * The CompilationUnit built by the emitter is written to a path derived from the class name.
 */
package com.midadex.generator.java.task;

import com.midadex.framework.TaskStatus;
import com.midadex.framework.adapter.IEnvironment;
import com.midadex.framework.constants.CoreConstants;
import com.midadex.framework.constants.OntClass;
import com.midadex.framework.constants.VertexProperty;
import com.midadex.framework.core.IAdapterInput;
import com.midadex.framework.core.IAdapterOutput;
import com.midadex.framework.core.IFrameworkGraphene;
import com.midadex.framework.metrics.TransitionalConstants;
import com.midadex.framework.utilities.TimingUtilities;
import com.midadex.framework.vertex.Graph;
import com.midadex.framework.vertex.Vertex;
import com.midadex.framework.vertex.factory.GraphContainer;
import com.midadex.framework.vertex.support.VertexVariableTracing;
import com.midadex.generator.java.definitions.JavaClassEmitter;
import com.midadex.generator.java.emitters.CompilationUnit;

import java.io.PrintWriter;
import java.util.Iterator;

/**
 * Generates Java source files for the classifiers, classes and interfaces of a graph.
 */
public class GenerateJavaCode implements IFrameworkGraphene,
                                         CoreConstants,
                                         TransitionalConstants{

    /**
     * Shared across calls to execute, so the elapsed-time checkpoints of every pass go through the
     * same TimingUtilities instance.
     */
    TimingUtilities _tu = new TimingUtilities(false);

    public TaskStatus execute(
        IAdapterInput  source, 
        IAdapterOutput target, 
        IEnvironment   parm)
            throws Exception {
        
        TaskStatus       result = new TaskStatus();
 
        _tu.printElapsedTime("GenerateJavaCode/Start");

        // One log per input file, at ../log/generation/<relative path>.log. The same writer is
        // passed to every generateCode call.
        PrintWriter log = target.getPrintWriter("../log/generation/" + source.getRelativePath() + ".log", false);
        
        log.print("test");
        
        // The graph is looked up by the value of the input's vertex-field parameter.
        Graph            graph    = GraphContainer.getInstance().getGraph(source.getParameterValue("vertex-field"));
        Iterator<Vertex> iter     = graph.getIterator(OntClass.CLASSIFIER);
        
        while(iter.hasNext()) 
            generateCode(iter.next(),source, target,graph,log);
        
        _tu.printElapsedTime("GenerateJavaCode/Classifiers");
        
        Iterator<Vertex> classIter = graph.getIterator(OntClass.CLASS);
        
        while(classIter.hasNext()) 
            generateCode(classIter.next(),source, target,graph,log);
        
        _tu.printElapsedTime("GenerateJavaCode/Class");
        
        Iterator<Vertex> interfaceIter = graph.getIterator(OntClass.INTERFACE);
        
        while(interfaceIter.hasNext()) 
            generateCode(interfaceIter.next(),source, target,graph,log);
        
        _tu.printElapsedTime("GenerateJavaCode/Interfaces");
        
        return result;
        
    }

    private void generateCode(
        Vertex         axiom,
        IAdapterInput  source, 
        IAdapterOutput target,
        Graph          graph,
        PrintWriter    log) throws Exception {
        
        JavaClassEmitter emitter               = new JavaClassEmitter(graph);
        
        // Types the generated code can use without writing a file for them produce no output.
        if (emitter.isPredefined(axiom) || 
            VertexVariableTracing.isPrimitiveType(axiom.getBaseName()) ||
            VertexVariableTracing.isJavaLang(axiom.getBaseName()))
            return;
        
        String clazzName = emitter.getClassName(axiom);   
        
        _tu.printElapsedTime("GenerateJavaCode/generate : " + clazzName);
        
        CompilationUnit  cu = emitter.getCompilationUnit(axiom,log);
               
        // A null compilation unit means the emitter produced nothing for this vertex, so no file
        // is opened.
        if (cu != null) {
            
                // Package dots become directories, so a.b.C is written to a/b/C.java.
                String path = clazzName.replace(".", "/") + ".java";
    
                String level = axiom.getProperty(VertexProperty.INSTRUMENTATION_LEVEL);
                 
                // Any instrumentation level other than "0" redirects the file, for example to
                // ../instrumentation/a/b/C.java. A vertex with no level stays in the normal tree.
                if ((level != null) && (!level.equals("0")))
                    path = "../instrumentation/" + path;
                
                PrintWriter out = target.getPrintWriter(path, false);
                 
                cu.write(out, 0);
            
            }
            
     }

 }
