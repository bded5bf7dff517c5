package com.midadex.generator.java.definitions;

import com.midadex.framework.ast.ASTElement;
import com.midadex.framework.code.generation.CodeEmitter;
import com.midadex.framework.constants.CoreConstants;
import com.midadex.framework.constants.OntClass;
import com.midadex.framework.constants.OntProperty;
import com.midadex.framework.constants.VertexProperty;
import com.midadex.framework.log.CoreLogger;
import com.midadex.framework.utilities.IntegerUtilities;
import com.midadex.framework.utilities.StringUtilities;
import com.midadex.framework.vertex.Edge;
import com.midadex.framework.vertex.Graph;
import com.midadex.framework.vertex.Vertex;
import com.midadex.framework.vertex.support.VertexVariableTracing;
import com.midadex.generator.java.emitters.Arglist;
import com.midadex.generator.java.emitters.ClassName;
import com.midadex.generator.java.emitters.CreatingExpression;
import com.midadex.generator.java.emitters.DecimalDigits;
import com.midadex.generator.java.emitters.Expression;
import com.midadex.generator.java.emitters.ExpressionFragment;
import com.midadex.generator.java.emitters.FloatLiteral;
import com.midadex.generator.java.emitters.FloatLiteral1;
import com.midadex.generator.java.emitters.ForStatement;
import com.midadex.generator.java.emitters.Identifier;
import com.midadex.generator.java.emitters.IntegerLiteral;
import com.midadex.generator.java.emitters.IntegerNumber;
import com.midadex.generator.java.emitters.LiteralExpression;
import com.midadex.generator.java.emitters.LogicalExpression;
import com.midadex.generator.java.emitters.MethodExpression;
import com.midadex.generator.java.emitters.Modifier;
import com.midadex.generator.java.emitters.NumericExpression;
import com.midadex.generator.java.emitters.Statement;
import com.midadex.generator.java.emitters.String2;
import com.midadex.generator.java.emitters.StringExpression;
import com.midadex.generator.java.emitters.Type;
import com.midadex.generator.java.emitters.TypeSpecifier;
import com.midadex.generator.java.emitters.VariableDeclaration;
import com.midadex.generator.java.emitters.VariableDeclarator;
import com.midadex.generator.java.emitters.VariableInitializer;
import com.midadex.generator.java.emitters.WrappedExpression;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * A module to generate the expressions - the atomic logic units,
 * activities, method bodies, field values and array vertex.
 * Provides common functionality for inheriting processors.
 **/

public class ExpressionProcessor extends VertexVariableTracing implements
        CoreConstants {
    /**
     * Method name appended to string operands when a comparison is rewritten to equals.
     */
    private static final String TRIM = "trim";

    protected String _packageName = null;

    /** The root classifier; its qualified name is stripped from local field names.
     *
     */
    protected Vertex _rootClassifier = null;

    /**
     * Standard constructor.
     *
     * @param mainVertexField Reference to a Vertex Field for support information.
     * @param localVertexField Reference to a Vertex Field for constants and structure.
     */
    public ExpressionProcessor(Graph mainVertexField, Graph localVertexField) {
        super(mainVertexField, localVertexField, null, null, null);
    }

    /**
     * Converts the xml vertex associated with the axiom into an expression.
     *
     * @param expressionVertex The vertex in the zeta database containing the xml document that
     * describes in detail the expression.
     * @return The expression if any or null if there is no logic-model vertex.
     */
    protected Expression getExpression(final Vertex expressionVertex) {
        Expression result = null;
        // Only the logic-model description is read. A vertex without one gives null.
        ASTElement elem = expressionVertex.getXMLDescription("logic-model");
        if (elem != null) {
            result = getExpression(elem, expressionVertex);
        }
        return result;
    }

    /**
     * Creates the modifier array based on the modifier property.
     *
     * @param vertex The Vertex defining the modifiers are contained.
     * @return The modifier array.
     */
    protected Modifier[] getModifiers(final Vertex vertex) {
        ArrayList<String> list = new ArrayList<String>();
        String modifier = vertex.getProperty(VertexProperty.MODIFIER);
        if (modifier != null) {
            // The property is split on commas only. Tokens outside the Java modifier list are
            // dropped and duplicates are kept, so "public,static,foo" gives public and static.
            StringTokenizer tokenizer = new StringTokenizer(modifier, ",");
            while (tokenizer.hasMoreElements()) {
                String name = tokenizer.nextToken();
                if (StringUtilities.matchByName(name, new String[]{
                        "public", "private", "protected", "static", "synchronized",
                        "final", "abstract", "transient", "volatile", "strictfp",
                        "native"})) {
                    list.add(name);
                }
            }
        }
        // A missing or empty property gives an empty array, not null.
        return getModifiers(list.toArray(new String[]{}));
    }

    /**
     * Creates a Modifier array from the the string list.
     *
     * @param names The modifier names.
     * @return The Modifier array.
     */
    protected Modifier[] getModifiers(final String[] names) {
        ArrayList<Modifier> modifierList = new ArrayList<Modifier>();
        for (String name : names) {
            modifierList.add(new Modifier(name));
        }
        return modifierList.toArray(new Modifier[]{});
    }

    /**
     * Generates a expression from the given logic model vertex.
     *
     * @param elem The logic-model element to convert to an expression.
     *
     * @param expressionVertex A Vertex associated with the expression.
     * This is used to find the associated context vertex.
     *
     * @return The expression.
     */
    protected Expression getExpression(final ASTElement elem, final Vertex expressionVertex) {
        Expression result = null;
        // A null element or vertex gives null.
        if ((elem != null) && (expressionVertex != null)) {
            // Branch order decides the result. Condition is tested first, then string operators
            // ahead of numeric ones, so an element that matches both operator lookups becomes a
            // StringExpression.
            if (elem.testName(new String[]{"condition"})) {
                // A condition element is not converted itself. The vertex's logic-model is read
                // again, and its first condition descendant is the one that gets built.
                result = getLogicalExpression(expressionVertex);
            } else if (isStringOperation(elem)) {
                result = getStringOperationExpression(elem, expressionVertex);
            } else if (isNumericOperator(elem)) {
                result = getNumericOperatorExpression(elem, expressionVertex);
            } else if (elem.testName(new String[]{"new-class"})) {
                result = getNewClassExpression(elem, expressionVertex);
            } else if (elem.testName(new String[]{"for"})) {
                result = getForExpression(elem, expressionVertex);
            } else if (elem.testName(new String[]{"left-parens"})) {
                // Only the first child goes inside the parentheses.
                result = new WrappedExpression(getExpression(elem
                        .getFirstChild(), expressionVertex));
            } else if (elem.testName(new String[]{"assignment"})) {
                result = getVariableDeclaratorExpression(elem, expressionVertex);
            } else if (elem.testName(new String[]{"resolved-field"})) {
                result = getResolvedFieldExpression(elem, expressionVertex);
            } else if (elem.testName(new String[]{"resolved-classifier"})) {
                // Unlike other resolved-classifier cases, this type name is always passed through
                // filterClassName.
                result = new Identifier(_customCodeNaming.filterClassName(null, elem
                        .getAttribute("type"), null, null));
            } else if (elem.testName(new String[]{"identifier"})) {
                result = getIdentifierExpression(elem, expressionVertex);                
            } else if (elem.testName(new String[]{"number"})) {
                String text = elem.getAttribute("text");
                // Text with a dot is split at the first dot into integer and fraction digits, so
                // "3.25" gives "3" and "25" and the last two parts stay null. Text without a dot
                // is read by IntegerUtilities.getValue.
                if (text.contains(".")) {
                    //A floating point number...
                    FloatLiteral1 floatLiteral = new FloatLiteral1(new DecimalDigits(StringUtilities
                            .substringBefore(text,".")), new DecimalDigits(StringUtilities
                            .substringAfter(text,".")), null, null);
                    result = new LiteralExpression(new FloatLiteral(floatLiteral));
                } else {
                    //An integer...
                    result = new LiteralExpression(new IntegerLiteral(new IntegerNumber(
                            IntegerUtilities.getValue(text))));
                }
            } else if (elem.testName(new String[]{"character"})) {
                // Only the text after "$" is kept, so "$a" yields "a". A character is emitted as a
                // String2 like a string.
                String character = StringUtilities.substringAfter(elem
                        .getAttribute("text"),"$");
                result = new String2(character);
            } else if (elem.testName(new String[]{"string"})) {
                result = new String2(elem.getAttribute("text"));
            } else if (elem.testName(new String[]{"method", "executable-identifier"})) {
                result = getMethodExpression(elem, expressionVertex);
            } else if (elem.testName(new String[]{"dot"})) {
                result = getDotExpression(elem,expressionVertex);
            } else if (elem.testName(new String[]{"not"})) {
                // Only the first child is negated.
                result = new LogicalExpression(getExpression(elem.getFirstChild(), expressionVertex), true);      
            }  else {
                //For simple expressions - located when walking the structure - return
                //the last corresponding expression object.
                List<ASTElement> children = elem.getChildren();
                // Every child is converted in order and only the last result is kept. A child that
                // gives null overwrites an earlier result, and an element without children gives
                // null.
                for (ASTElement child : children) {
                    result = getExpression(child, expressionVertex);
                }
            }
        }
        return result;
    }

    private Expression getForExpression(final ASTElement elem,
            final Vertex expressionVertex) {
        Expression result = null;
        // Each step below assumes the previous element exists. A missing initializer, eq-assign,
        // lhs or rhs throws, the exception is logged, and the for yields null.
        try {
            final ASTElement parens = elem.getFirstChild(new String[]{
                "left-parens"
            });
            // Without a left-parens child the for yields null and nothing is logged.
            if (parens != null) {
                final ASTElement initializer = parens
                        .getFirstChild(new String[]{
                        "initializer"
                });
                final ASTElement assignment = initializer
                        .getFirstChild(new String[]{
                        "eq-assign"
                });
                final ASTElement lhs = assignment
                        .getFirstChild(new String[]{
                        "lhs"
                });
                final ASTElement rhs = assignment
                        .getFirstChild(new String[]{
                        "rhs"
                });

                // The type ...
                ASTElement typeElem = lhs.getFirstChild(new String[]{"type-declaration"});
                ASTElement varElem = lhs.getFirstChild(new String[]{"identifier"});
                final String var = varElem.getAttribute("text");

                //Get the expression for the assignment
                ASTElement initialExpressionElem = rhs.getFirstChild();

                //Build the variable declaration for the initialization.
                VariableDeclarator variableDeclarator = new VariableDeclarator(new Identifier(var), 0,
                    new VariableInitializer(getExpression(initialExpressionElem, expressionVertex)
                ));
                VariableDeclarator[] variableDeclaratorList = { variableDeclarator };
                final VariableDeclaration variable_declaration =
                    new VariableDeclaration(null, getType(typeElem, 0), variableDeclaratorList);
    
                final ASTElement condition = parens.getFirstChild(new String[]{"condition"});
                final ASTElement increment = parens.getFirstChild(new String[]{"increment"});
    
                // The condition goes through walkAndBuildLogicalExpression rather than
                // getExpression, so string comparisons in it are rewritten. A missing condition
                // gives a null test.
                final Expression test_expression = walkAndBuildLogicalExpression(condition, expressionVertex);
    
                // A missing increment gives a null increment expression.
                final Expression inc_expression = getExpression(increment, expressionVertex);
                
                // The body element falls to the generic branch of getExpression, so the statement
                // holds the expression of its last child only.
                final Statement statement = new Statement(null,
                    getExpression(elem.getFirstChild(new String[]{"body"}), expressionVertex));
                result = new ForStatement(variable_declaration, test_expression, inc_expression, statement);
            }
        } catch (Exception e) {
            CoreLogger.captureException(e);
        }
        return result;
    }

    /**
     * Builds a Java Type from a ast-type entity.
     *
     * @param typeElem The type description from the logic model.
     *
     * @param dimension The depth of the array.
     *
     * @return The Java Type entity.
     */
    private Type getType(ASTElement typeElem, int dimension) {
        String type = typeElem.getAttribute("type");
        // Resolved-classifier types are used verbatim and all others are filtered as class names.
        // The dimension goes straight into the specifier.
        if (!typeElem.getAttribute("data-type").equals("resolved-classifier")) {
            type = _customCodeNaming.filterClassName(null, type, null, null);
        }
        return new Type(new TypeSpecifier(new ClassName(new Identifier(type)), dimension));
    }

    private Expression getDotExpression(final ASTElement elem, final Vertex expressionVertex) {
        Expression result = null;
        // The first two children are the left and right sides, and further children are ignored. A
        // single child gives null without a log entry, and no children logs a structure error.
        final ASTElement lhs = elem.getFirstChild();
        if (lhs != null) {
            final ASTElement rhs = lhs.getNext();
            if (rhs != null) {
                result = new ExpressionFragment(getExpression(lhs, expressionVertex), CodeEmitter.ExpressionOperator.DOT,
                        getExpression(rhs, expressionVertex));
            }
        } else {
            CoreLogger.error("getAssignmentExpression : Structure Error");
        }
        return result;
    }

    private Expression getMethodExpression(final ASTElement elem, final Vertex expressionVertex) {
        Expression result = null;
        try {
            String name = elem.getAttribute("text");
            // The name is used verbatim for resolved classifiers and filtered as a method name
            // otherwise. The arguments come from the direct parameter children.
            if (!elem.getAttribute("data-type").equals("resolved-classifier")) {
                name = _customCodeNaming.filterMethodName(null, name);
            }
            result = new MethodExpression(new Identifier(name), getArgList(elem, expressionVertex));
        } catch (Exception e) {
            CoreLogger.captureException(e);
        }
        return result;
    }

    private Expression getIdentifierExpression(final ASTElement elem, final Vertex expressionVertex) {
        Expression result = null;
        result = new Identifier(getLocalFieldName(elem));

        //Is this an array reference?
        List<ASTElement> braces = elem.getDescendantsOrSelf(new String[]{"left-bracket"});
        if (braces.size() != 0) {
            Expression[] indexes = new Expression[braces.size()];
            for (int p = 0; p < braces.size(); p++) {
                indexes[p] = getExpression(braces.get(p).getFirstChild(), expressionVertex);
            }
            result = new ExpressionFragment(result, indexes);
        }
        return result;
    }

    /**
     * Creates an identifier expression for a resolved field, with array indexes if present.
     *
     * @param elem The resolved-field element.
     * @param expressionVertex A Vertex associated with the expression.
     * @return Expression for the field reference.
     */
    private Expression getResolvedFieldExpression(final ASTElement elem, final Vertex expressionVertex) {
        Expression result = null;
        result = new Identifier(getLocalFieldName(elem));

        //Is this an array reference?
        List<ASTElement> braces = elem.getDescendantsOrSelf(new String[]{"left-bracket"});
        if (braces.size() != 0) {
            Expression[] indexes = new Expression[braces.size()];
            for (int p = 0; p < braces.size(); p++) {
                indexes[p] = getExpression(braces.get(p).getFirstChild(), expressionVertex);
            }
            result = new ExpressionFragment(result, indexes);
        }
        return result;
    }

    private Expression getVariableDeclaratorExpression(final ASTElement elem, final Vertex expressionVertex) {
        Expression result = null;
        try {
            result = getVariableDeclarator(elem, expressionVertex);
        } catch (Exception e) {
            CoreLogger.captureException(e);
        }
        return result;
    }

    private Expression getNumericOperatorExpression(final ASTElement elem, final Vertex expressionVertex) {
        Expression result = null;
        final CodeEmitter.NumericOperator operator = Expression.getNumericOperator(elem);
        // Binary operator: the first child is the left operand and its next sibling the right. A
        // lone operand gives null and no log entry.
        final ASTElement lhs = elem.getFirstChild();
        if (lhs != null) {
            final ASTElement rhs = lhs.getNext();
            if (rhs != null) {
                result = new NumericExpression(getExpression(lhs, expressionVertex), operator,
                        getExpression(rhs, expressionVertex));
            }
        } else {
            CoreLogger.error("getExpression : Structure Error:\n" + elem.serialize(true));
        }
        return result;
    }

    private Expression getStringOperationExpression(final ASTElement elem, final Vertex expressionVertex) {
        Expression result = null;
        final CodeEmitter.StringOperator operator = Expression.getStringOperator(elem);
        // Same child layout and null behaviour as the numeric operator.
        final ASTElement lhs = elem.getFirstChild();
        if (lhs != null) {
            final ASTElement rhs = lhs.getNext();
            if (rhs != null) {
                result = new StringExpression(getExpression(lhs, expressionVertex), operator,
                        getExpression(rhs, expressionVertex));
            }
        } else {
            CoreLogger.error("getExpression : Structure Error :\n" + elem.serialize(true));
        }
        return result;
    }

    /**
     * Builds the creating expression for a new-class element.
     *
     * @param elem
     * @param expressionVertex
     * @return Expression according to the elements in the new-class ast.
     */
    private Expression getNewClassExpression(final ASTElement elem, final Vertex expressionVertex) {
        Expression result = null;
        String type = elem.getAttribute("type");
        // An empty type is only warned about. Construction continues with an empty class name.
        if (type.length() == 0) {
            CoreLogger.warning("getNewClassExpression/Type not specified : " + elem);
        }
        //The type be a resolved classifier or a custom type.
        if (!elem.getAttribute("data-type").equals("resolved-classifier")) {
            type = _customCodeNaming.filterClassName(null, type, null, null);
        }
        try {
            // Checks run in this order: an initializer means an array literal, a left-bracket
            // means an array with dimension expressions, and a parameter means a constructor call.
            // Anything else takes the bracket form with zero dimension expressions.
            if (elem.getFirstChild(new String[]{"initializer"}) != null) {
                // This branch rebuilds the class name through getClassName, which also adds
                // template parameters, so the type filtered above is not used here.
                result = getCreatingExpression(elem, expressionVertex);
            } else if (elem.getFirstChild(new String[] {"left-bracket"}) != null) {
                TypeSpecifier typeSpecifier = new TypeSpecifier(new ClassName(new Identifier(type)), 0);
                result = new CreatingExpression(typeSpecifier, getBrackettedExpressions(elem, expressionVertex));
            } else if (elem.getFirstChild(new String[] {"parameter"}) != null) {
                ArrayList<Expression> list = new ArrayList<Expression>();
                for (ASTElement param : elem.getChildren(new String[] {"parameter"})) {
                    // Parameters whose expression is null are still added here, unlike getArgList,
                    // which skips them.
                    list.add(getExpression(param, expressionVertex));
                }
                Arglist argList = new Arglist(list.toArray(new Expression[]{}));
                result = new CreatingExpression(new ClassName(new Identifier(type)), argList);
            } else {
                TypeSpecifier typeSpecifier = new TypeSpecifier(new ClassName(new Identifier(type)), 0);
                result = new CreatingExpression(typeSpecifier, getBrackettedExpressions(elem, expressionVertex));
            }
        } catch (Exception e) {
            CoreLogger.captureException(e);
        }
        return result;
    }

    /**
     * Checks for brackets. The brackets can have expressions to defined the dimensions.
     *
     * @param elem
     * @param vertex
     * @return The expressions inside the brackets.
     */
    private Expression[] getBrackettedExpressions(final ASTElement elem, final Vertex vertex) {
        // Only direct left-bracket children count. A bracket without a child gives null, so new
        // int[3][] yields {expression for 3, null}.
        List<ASTElement> braces = elem.getChildren(new String[]{"left-bracket"});
        Expression[] expressions = new Expression[braces.size()];
        for (int p = 0; p < braces.size(); p++) {
            expressions[p] = getExpression(braces.get(p).getFirstChild(), vertex);
        }
        return expressions;
    }

    /**
     * Gets the field name according the the java model.
     *
     * The keywords null, true and false and literals return the text, resolved
     * classifiers and predefined types return the type, otherwise the name is
     * resolved against the local field.
     *
     * @param elem The ast reference.
     * @return The field name.
     */
    protected String getLocalFieldName(final ASTElement elem) {
        String result = null;
        // The keywords null, true and false are checked first, so their text is kept whatever
        // data-type they carry.
        if (StringUtilities.matchByName(elem.getAttribute("text"), new String[]{
            "null", "true", "false"
        })) {
            result = elem.getAttribute("text");
        } else if (elem.getAttribute("data-type").equals("resolved-classifier")) {
            result = elem.getAttribute("type");
        } else if (elem.getAttribute("data-type").equals("predefined")) {
            result = elem.getAttribute("type");
        } else if (elem.getAttribute("data-type").equals("literal")) {
            result = elem.getAttribute("text");
        } else {
            result = getLocalFieldName(elem.getAttribute("text"), elem.getAttribute(
                    "path"));
        }
        return result;
    }

    /**
     * Gets the local field name by matching the name to the local field instances.
     * The name is filtered by the code naming; if it matches a field in the local
     * field, the qualifier of the root classifier is truncated.
     *
     * @param name The local field (text) name.
     * @param path The containment information for the element.
     * @return The field name.
     */
    protected String getLocalFieldName(final String name, final String path) {
        // When no local field matches, the filtered name is the result.
        String result = _customCodeNaming.filterFieldName(null, name);
        final Vertex fieldVertex = getLocalVertexField().findVertex(OntClass.FIELD, name);
        if (fieldVertex != null) {
            result = _customCodeNaming.filterFieldName(null, name);
            // The root classifier must be set once a local field matches. With a root base name
            // Order, the field Order.total becomes total.
            String rootName = _customCodeNaming.filterClassName(null,
                    _rootClassifier.getBaseName(), null, null).concat(".");
            if (result.startsWith(rootName)) {
                //Be consistent in the names.
                result = StringUtilities.substringAfter(result, rootName);
            }
	    }
        return result;
    }

    /**
     * Returns the local vertex field handed to the constructor.
     *
     * @return The local vertex field.
     */
    private Graph getLocalVertexField() {
        return _localVertexField;
    }

    /**
     * Indicates it the given elem represent is a numeric operator.
     *
     * @param elem
     * @return true if the elem represents a numeric operator.
     */
    private boolean isNumericOperator(final ASTElement elem) {
        return Expression.getNumericOperator(elem) != null;
    }

    /**
     * Indicates it the given elem represent is a string operation.
     *
     * @param elem
     * @return true if the elem represents a string operation.
     */
    private boolean isStringOperation(final ASTElement elem) {
        return Expression.getStringOperator(elem) != null;
    }

    /**
     *
     * @param elem
     * @param vertex
     * @return The expression that represents a creating an instance of a class
     * with a direct initializer - for example, string init.
     */
    private Expression getCreatingExpression(final ASTElement elem, final Vertex vertex) {
        CreatingExpression creatingExpression = null;
        ClassName className = getClassName(elem, vertex);
        if (elem.getFirstChild(new String[]{"initializer"}) != null) {
            // The dimension is the number of direct left-bracket children, for example 2 for new
            // String[][]{...}.
            int dimension = elem.getChildren(new String[]{"left-bracket"}).size();
            VariableInitializer variableInitializer = getVariableInitializers(elem.getFirstChild(new String[]{"initializer"}),
                    vertex);
            creatingExpression = new CreatingExpression(className, dimension, variableInitializer);
        } else {
            creatingExpression = new CreatingExpression(className, getArgList(elem, vertex));
        }
        return creatingExpression;
    }

    /**
     * Builds the name of the class being created. Including the parameters list.
     *
     * @param elem
     * @param vertex
     * @return The class name.
     */
    private ClassName getClassName(final ASTElement elem, final Vertex vertex) {
        ClassName className = null;
        final ClassName[] classes = getTemplateParameters(elem, vertex);
        String type = elem.getAttribute("type");
        if (!elem.getAttribute("data-type").equals("resolved-classifier")) {
            type = _customCodeNaming.filterClassName(null, type, null, null);
        }
        if (classes != null) {
            className = new ClassName(new Identifier(type), classes);
        } else {
            className = new ClassName(new Identifier(type));
        }
        return className;
    }

    /**
     * The java model is <T extends xyz> or <T,q>. Each of the parameters are
     * types that class be resolved.
     *
     * @param elem
     * @param classifierVertex that the represents the classifier being created.
     * @return The template parameter class names.
     */
    protected ClassName[] getTemplateParameters(final ASTElement elem, final Vertex classifierVertex) {
        final ArrayList<ClassName> classes = new ArrayList<ClassName>();
        if (elem != null) {
            // The first template-declaration at any depth is used. Parameter order is kept, so
            // Map<K,V> gives [K, V], and parameters without a child are skipped.
            final ASTElement templates = elem.getFirstDescendantOrSelf(new String[]{
                "template-declaration"
            });
            if (templates != null) {
                final List<ASTElement> items = templates.getChildren(new String[]{
                    "parameter"
                });
                for (ASTElement item : items) {
                    final ASTElement typeElem = item.getFirstChild();
                    if (typeElem != null) {
                        if (typeElem.getAttribute("data-type").equals("resolved-classifier")) {
                            // Resolved classifiers are used verbatim. Other types are looked up as
                            // classifier vertices and their shortened, filtered name is used.
                            classes.add(new ClassName(new Identifier(typeElem.getAttribute("type"))));
                        } else {
                            classes.add(new ClassName(new Identifier(_customCodeNaming.filterClassName(
                                    null,
                                    getGeneratorClassName(typeElem.getAttribute("type"), classifierVertex),
                                    null,
                                    null))));
                        }
                    }
                }
            }
        }
        // A null elem or no template declaration gives an empty array, never null.
        return classes.toArray(new ClassName[]{});
    }

    private String getGeneratorClassName(String typeName, Vertex classifierVertex) {
        String classType = typeName;
        // The lookup uses the full type name. The name is shortened only for a classifier vertex
        // found in a package; otherwise it is returned as given.
        final Vertex typeVertex = getLocalVertexField().findVertex(OntClass.CLASSIFIER, classType);

        if (typeVertex != null) {
            final Vertex packageVertex = typeVertex.getFirstVertex(OntProperty.CONTAINED_BY);
            if (packageVertex != null) {
                if (isDefinedImport(classifierVertex, typeVertex)) {
                    //If the import exists, do not add it to the name.
                    classType = StringUtilities.substringAfterLast(classType, ".");
                } else if (isDefinedInSamePackage(classifierVertex, typeVertex)) {
                    //If the type is defined in the same package, strip off the package.
                    classType = StringUtilities.substringAfterLast(classType, ".");
                } else if ("java.lang".equals(packageVertex.getBaseName())) {
                    //The assumption is that the program will be referencing the java.lang name.
                    classType = StringUtilities.substringAfterLast(classType, ".");
                }
            }
        }
        return classType;
    }

    private boolean isDefinedInSamePackage(final Vertex firstVertex, final Vertex secondVertex) {
        boolean result = false;
        // Containers are compared by reference, so two classifiers without a container count as
        // the same package. Either vertex being null gives false.
        if ((firstVertex != null) && (secondVertex != null))
            result = firstVertex.getFirstVertex(OntProperty.CONTAINED_BY) == secondVertex.getFirstVertex(OntProperty.CONTAINED_BY);
        return result;
    }

    protected boolean isDefinedImport(final Vertex classifierVertex, final Vertex importAxiom) {
        boolean result = false;
        // Only IMPORTS edges are checked, by reference to the target vertex. The loop stops at the
        // first match.
        for (Edge rel : classifierVertex.getEdges(OntProperty.IMPORTS)) {
            if (rel.getTargetVertex() == importAxiom) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Builds the variable declaration.
     *
     * @param elem
     * @param vertex
     * @return The variable declaration.
     */
    private Expression getVariableDeclarator(final ASTElement elem, final Vertex vertex) {
        Expression result = null;
        // A missing lhs throws here. getVariableDeclaratorExpression catches it, logs it and
        // returns null.
        final ASTElement lhs = elem.getFirstChild(new String[]{"lhs"});
        //The left side is the variable declaration.
        final ASTElement identifier = lhs.getFirstChild(new String[]{"identifier"});
        // No identifier under lhs gives null. The identifier text is used unfiltered, with
        // dimension 0.
        if (identifier != null) {
            // The whole rhs element converts through the generic branch, so its last child becomes
            // the initializer.
            final ASTElement rhs = elem.getFirstChild(new String[]{"rhs"});
            result = new VariableDeclarator(new Identifier(identifier.getAttribute("text")), 
                0, new VariableInitializer(getExpression(rhs, vertex)));
        }
        return result;
    }

    /**
     * Builds the arglist entity from the given ast element structure. The arglist
     * can have complex nested expressions. This method can handle hierarchical
     * structures.
     *
     * @param elem The ast element structure.
     * @param vertex A vertex associated with the entity.
     * @return The arglist entity; parameters that give no expression are skipped.
     */
    private Arglist getArgList(final ASTElement elem, final Vertex vertex) {
        ArrayList<Expression> expressions = new ArrayList<Expression>();
        // Only direct parameter children are read, and each converts through the generic branch to
        // its last child's expression. Parameters that give null are dropped, so the argument
        // count can shrink.
        for (ASTElement parm : elem.getChildren(new String[]{"parameter"})) {
            final Expression expression = getExpression(parm, vertex);
            if (expression != null)
                expressions.add(expression);
            else if (elem.testName(new String[] {"left-bracket"}) &&
               (elem.getDescendantsOrSelf(new String[]{}).size() > 1))
                CoreLogger.warning("getArgList/Unable to resolve parameter :" +
                    elem.getID());
        }
        return new Arglist(expressions.toArray(new Expression[]{}));
    }

    /**
     *
     * @param elem The initializer element; its parent gives the created type.
     * @param vertex A vertex associated with the entity.
     *
     * @return Expression for a variable initializer list.
     */
    private VariableInitializer getVariableInitializers(final ASTElement elem, final Vertex vertex) {
        VariableInitializer result = null;
        // The created type must equal "java.lang.String" exactly. Only then are string elements
        // made into literal initializers directly; every other value goes through getExpression.
        // For {"a", b} this gives a literal "a" and the expression for b.
        if (elem.getParent().getAttribute("type").equals("java.lang.String")) {
            ArrayList<VariableInitializer> list = new ArrayList<VariableInitializer>();
            // Each child is a wrapper whose first child holds the value. Wrappers without a child
            // are skipped.
            for (ASTElement wrapper : elem.getChildren(new String[]{})) {
                ASTElement value = wrapper.getFirstChild(new String[]{});
                if (value != null) {
                    if (value.testName(new String[]{"string"})) {
                        list.add(new VariableInitializer(new LiteralExpression(new String2(
                                value.getAttribute("text")))));
                    } else {
                        list.add(new VariableInitializer(getExpression(value, vertex)));
                    }
                }
            }
            result = new VariableInitializer(list.toArray(
                    new VariableInitializer[]{}));
        } else {
            ArrayList<VariableInitializer> list = new ArrayList<VariableInitializer>();
            for (ASTElement wrapper : elem.getChildren(new String[]{})) {
                ASTElement value = wrapper.getFirstChild(new String[]{});
                if (value != null) {
                    list.add(new VariableInitializer(getExpression(value, vertex)));
                }
            }
            result = new VariableInitializer(list.toArray(
                    new VariableInitializer[]{}));
        }
        return result;
    }

    /**
     * Facilitates building a logiccal expression from an ast structure.
     * @param vertex
     * @return A condition expression.
     */
    protected Expression getLogicalExpression(final Vertex vertex) {        
        ASTElement elem = vertex.getXMLDescription("logic-model");
        if (elem != null) {
            // The first condition at any depth of the logic-model is used. A vertex without a
            // logic-model gives null.
            elem = elem.getFirstDescendantOrSelf(new String[]{"condition"});
        }
        return walkAndBuildLogicalExpression(elem, vertex);
    }

    /**
     * Converts an ast logical expression to an Expression.
     * @param rootElem
     * @param vertex An associated vertex used to map local variable names.
     * @return The resulting logical expression.
     */
    private Expression walkAndBuildLogicalExpression(final ASTElement rootElem, final Vertex vertex) {
        ASTElement elem = rootElem;
        Expression result = null;
        if (elem != null) {
            // The first child is tried as a logical expression first and falls back to
            // getExpression when that gives null.
            if (elem.testName(new String[]{"left-parens"})) {
                Expression expression = walkAndBuildLogicalExpression(elem.getFirstChild(), vertex);
                if (expression == null)
                   expression = getExpression(elem.getFirstChild(), vertex);
                result = new WrappedExpression(expression);
            } else if (elem.testName(new String[]{"left-parens", "resolved-field", "method",
                "identifier", "dot", "plus", "minus", "mult", "modulus", "divide",
                "number","string","assignment"})) {
                result = getExpression(elem, vertex);
            } else if (elem.testName(new String[]{"eq","eq-compare", "ne", "ge", "gt", "le", "lt", "and",
                "or","not"})) {
                ASTElement lhsElem = elem.getFirstChild();
                if (lhsElem != null) {
                    ASTElement rhsElem = lhsElem.getNext();
                    if (rhsElem != null) {
                        // Both operand expressions are built before the string check. When the
                        // string rewrite below applies, they are discarded and the rewritten tree
                        // is built again through getExpression.
                        final Expression lhs = walkAndBuildLogicalExpression(lhsElem, vertex);
                        final Expression rhs = walkAndBuildLogicalExpression(rhsElem, vertex);
                        final CodeEmitter.LogicalOperator operator = getOperatorEnum(elem.getName());
                        if (operator != null) {
                            // Only ne and eq-compare with a string operand on either side are
                            // rewritten. This edits the AST in place through wrap, renameElement
                            // and setAttribute, so a later walk of the same element sees the
                            // rewritten form and the already trimmed literal texts. For name ==
                            // "x" the result is name.trim().equals("x"). For a != b with a string
                            // side it is !(a.trim().equals(b.trim())).
                            if (((elem.testName(new String[]{"ne"})) ||
                                     (elem.testName(new String[]{"eq-compare"}))) &&
                                     ((isStringExpression(lhsElem) || (isStringExpression(rhsElem))))) {
                                //Strings are compared with trim() and equals(...) instead of the operator.
                                String type = elem.getName();
                                // A non-literal operand is wrapped in a dot with an appended trim
                                // method, giving operand.trim(). A quoted literal instead has its
                                // text trimmed once, for example " abc " becomes "abc".
                                if (!lhsElem.testName(new String[] {"string"})) {
                                    lhsElem = lhsElem.wrap("dot");
                                    ASTElement method =lhsElem.createAndAppend("method");
                                    method.setAttribute("text", TRIM);
                                } else {
                                    //Quoted strings are trimmed directly.
                                    lhsElem.setAttribute("text", lhsElem.getAttribute("text").trim());
                                }
                                if (!rhsElem.testName(new String[] {"string"})) {
                                    rhsElem = rhsElem.wrap("dot");
                                    ASTElement method =rhsElem.createAndAppend("method");
                                    method.setAttribute("text", TRIM);
                                } else {
                                    //Quoted strings are trimmed directly.
                                    rhsElem.setAttribute("text", rhsElem.getAttribute("text").trim());
                                }
                                // The rename must come after both operands are wrapped. The dot's
                                // first child is then the trimmed left side and its next child
                                // becomes the equals call.
                                elem.renameElement("dot");
                                // The right side is wrapped first in a parameter and then in a
                                // method named equals. getArgList only collects parameter
                                // children, so this order is what makes it the argument of equals.
                                rhsElem = rhsElem.wrap("parameter");
                                ASTElement method = rhsElem.wrap("method");
                                method.setAttribute("text", "equals");
                                if (type.equals("ne")) {
                                    // elem is rebound to the new not wrapper so that getExpression
                                    // builds the negation around the equals call.
                                    elem = elem.wrap("not");
                                }
                                result = getExpression(elem, vertex);
                            } else {
                                result = new LogicalExpression(lhs, operator, rhs);
                            }
                        } else {
                            CoreLogger.warning("walkAndBuildLogicalExpression/Operator not found : "+elem.getName());
                        }
                    } else {
                        //If there is only 1 part of the logical expression, build an expression.
                        if (elem.testName(new String[]{"not"}))
                            result = new LogicalExpression(walkAndBuildLogicalExpression(lhsElem, vertex), true);
                        else  {
                            CoreLogger.info("walkAndBuildLogicalExpression/Unknown structure : \n"+ elem);
                        }
                    }
                }
            } else {
                //For simple expressions - located when walking the structure - return
                //the last corresponding expression object.
                final List<ASTElement> children = elem.getChildren();
                for (ASTElement child : children) {
                    result = walkAndBuildLogicalExpression(child, vertex);
                }
            }
        }
        return result;
    }
    /**
     * If the string flag is set or the object type is "string" a method call can
     * be made to trim the string.
     * @param elem
     * @return True if the expression represents a string entity.
     */
    private boolean isStringExpression(ASTElement elem) {
        // A string literal element always counts as a string. Otherwise the type attribute must
        // equal "string" exactly, and predefined data types are never matched by type.
        boolean result = elem.testName(new String[] {"string"});
        if (!result) {
            //Only non-predefined data types are checked by their type name.
            if (!elem.getAttribute("data-type").equals("predefined")) {
                result = elem.getAttribute("type").equals("string");
            }
        }
        return result;
    }

    /**
     * Converts a String comparison operator to an Enum.
     *
     * @param name
     * @return The operator, or null if the name is not a comparison operator.
     */
    private CodeEmitter.LogicalOperator getOperatorEnum(final String name) {
        CodeEmitter.LogicalOperator result = null;
        // eq-compare and eq both map to EQ. and maps to AND_AND, or maps to OR. Any other name,
        // including not, gives null.
        if (name.equals("eq-compare")) {
            result = CodeEmitter.LogicalOperator.EQ;
        } else if (name.equals("eq")) {
            result = CodeEmitter.LogicalOperator.EQ;
        } else if (name.equals("ne")) {
            result = CodeEmitter.LogicalOperator.NE;
        } else if (name.equals("ge")) {
            result = CodeEmitter.LogicalOperator.GE;
        } else if (name.equals("gt")) {
            result = CodeEmitter.LogicalOperator.GT;
        } else if (name.equals("le")) {
            result = CodeEmitter.LogicalOperator.LE;
        } else if (name.equals("lt")) {
            result = CodeEmitter.LogicalOperator.LT;
        } else if (name.equals("and")) {
            result = CodeEmitter.LogicalOperator.AND_AND;
        } else if (name.equals("or")) {
            result = CodeEmitter.LogicalOperator.OR;
        }
        return result;
    }
}
