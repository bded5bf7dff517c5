package com.midadex.generator.java.example;

import com.midadex.framework.core.IAdapterInput;
import com.midadex.framework.core.IAdapterOutput;
import com.midadex.generator.java.task.GenerateJavaFramework;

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
 * </pre>
 */
public class Example {

    public static void main(String[] args) throws Exception {
        if (args.length == 3 && args[0].equals("framework")) {
            FolderOutput target = new FolderOutput(new File(args[2]));
            try {
                new GenerateJavaFramework().execute(
                        new FileInput(new File(args[1]), new HashMap<String, String>()), target, null);
            } finally {
                target.close();
            }
        } else {
            System.err.println("usage: framework <schema.xsd> <out-dir>");
            System.exit(2);
        }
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
            File file = new File(_folder, path).getCanonicalFile();
            file.getParentFile().mkdirs();
            PrintWriter result = new PrintWriter(new FileWriter(file, StandardCharsets.UTF_8, append));
            _writers.add(result);
            System.out.println("wrote " + file);
            return result;
        }

        void close() {
            for (PrintWriter writer : _writers) {
                writer.close();
            }
        }
    }
}
