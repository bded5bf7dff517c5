/*
 * Turns a graph of vertices that describes one classifier into a CompilationUnit syntax tree for a
 * Java source file. getCompilationUnit is the entry point: it fixes the root classifier and the
 * naming filter, then builds the package statement, the imports and the class declaration,
 * recursing into nested classifiers. Class members are gathered in a fixed order (enums, fields,
 * nested classes, constructors, methods), and the method declarations are rendered to UTF-8 text
 * and embedded as bytes. Statement bodies come from walking NEXT_IN_SEQUENCE chains and passing
 * each vertex through a chain of handlers, all sharing one AntiRecursion instance that records
 * handled vertices so shared or circular paths stop.
 */
package com.midadex.generator.java.definitions;

import com.midadex.framework.ast.ASTElement;
import com.midadex.framework.client.settings.naming.CustomNamingDef;
import com.midadex.framework.code.generation.CodeEmitter;
import com.midadex.framework.constants.CoreConstants;
import com.midadex.framework.constants.OntClass;
import com.midadex.framework.constants.OntProperty;
import com.midadex.framework.constants.VertexProperty;
import com.midadex.framework.log.CoreLogger;
import com.midadex.framework.utilities.IntegerUtilities;
import com.midadex.framework.utilities.StringUtilities;
import com.midadex.framework.utilities.TimingUtilities;
import com.midadex.framework.vertex.Edge;
import com.midadex.framework.vertex.Graph;
import com.midadex.framework.vertex.Vertex;
import com.midadex.framework.vertex.exception.TaskException;
import com.midadex.framework.vertex.support.DefaultJavaCustomNaming;
import com.midadex.generator.java.emitters.ByteArrayEmitter;
import com.midadex.generator.java.emitters.CatchStatement;
import com.midadex.generator.java.emitters.ClassDeclaration;
import com.midadex.generator.java.emitters.ClassName;
import com.midadex.generator.java.emitters.Comment;
import com.midadex.generator.java.emitters.CompilationUnit;
import com.midadex.generator.java.emitters.ConstructorDeclaration;
import com.midadex.generator.java.emitters.EnumerationDeclaration;
import com.midadex.generator.java.emitters.Expression;
import com.midadex.generator.java.emitters.FieldDeclaration;
import com.midadex.generator.java.emitters.ForStatement;
import com.midadex.generator.java.emitters.Identifier;
import com.midadex.generator.java.emitters.IfStatement;
import com.midadex.generator.java.emitters.ImportStatement;
import com.midadex.generator.java.emitters.InterfaceName;
import com.midadex.generator.java.emitters.MethodDeclaration;
import com.midadex.generator.java.emitters.Modifier;
import com.midadex.generator.java.emitters.PackageName;
import com.midadex.generator.java.emitters.PackageStatement;
import com.midadex.generator.java.emitters.Parameter;
import com.midadex.generator.java.emitters.ParameterList;
import com.midadex.generator.java.emitters.ReturnStatement;
import com.midadex.generator.java.emitters.Statement;
import com.midadex.generator.java.emitters.StatementBlock;
import com.midadex.generator.java.emitters.ThrowStatement;
import com.midadex.generator.java.emitters.TryStatement;
import com.midadex.generator.java.emitters.Type;
import com.midadex.generator.java.emitters.TypeDeclaration;
import com.midadex.generator.java.emitters.TypeSpecifier;
import com.midadex.generator.java.emitters.VariableDeclaration;
import com.midadex.generator.java.emitters.VariableDeclarator;
import com.midadex.generator.java.emitters.VariableInitializer;
import com.midadex.generator.java.emitters.WhileStatement;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class JavaClassEmitter extends ExpressionProcessor implements CoreConstants {

	/**
	 * When true, getCommentArray appends each vertex's name and trace as an extra line comment, so
	 * every emitted element carries its graph origin.
	 */
	private static boolean _DEBUG = false;
	/**
	 * Shared by every statement handler for the life of this emitter. A vertex recorded here is
	 * skipped by later handlers and ends getStatementBlock's walk, and nothing in this class
	 * clears it between calls to getCompilationUnit.
	 */
	private AntiRecursion _antiRecursion = new AntiRecursion();
	/**
	 * Static, so replacing it in getCompilationUnit changes the writer seen by every instance.
	 */
	public static PrintWriter LOG = new PrintWriter(System.out);
	/**
	 * Prints elapsed-time checkpoints at each major build stage.
	 */
	TimingUtilities _tu = new TimingUtilities(false);
	
	public JavaClassEmitter(Graph graph) {
		super(null,graph);
	}
		
	/**
	 * The order of setup matters: the root classifier, the containing classifier and the naming
	 * filter must be set before any builder runs, because getTypeDef, getReducedTypeName and every
	 * name filter read them. Java evaluates the CompilationUnit arguments left to right, so the
	 * package statement, which rewrites _packageName, is built first, then the imports, then the
	 * class body.
	 */
	public CompilationUnit getCompilationUnit(Vertex axiom, PrintWriter out) {
		_tu.printElapsedTime("Begin Code Generation : " + axiom.getBaseName());
		CompilationUnit result = null;
		setContainingClassifier(axiom);
		setLogWriter(out);
		LOG = out;
	
		_rootClassifier = axiom;
		_customCodeNaming = getCustomNaming();
		
		// Only a CONTAINED_BY vertex sets the package; when there is none, _packageName keeps
		// whatever value it already held.
		Vertex axiomPackage = _rootClassifier.getFirstVertex(OntProperty.CONTAINED_BY);
		if( axiomPackage != null ) {
			_packageName = axiomPackage.getBaseName();
		}
		
		result = new CompilationUnit(
				getPackageStatement(),
				getImportStatements(),
				getTypeDeclarations()
				);
		
		return result;
	}

	/***
	 * @return the default Java naming definition
	 */
	private CustomNamingDef getCustomNaming() {
		return new DefaultJavaCustomNaming();
	}
	
	/**
	 * Always yields a one-element array holding the root classifier's class and its comments;
	 * nested classes come out through addInnerClasses instead.
	 */
	private TypeDeclaration[] getTypeDeclarations() {
		ArrayList<TypeDeclaration> list = new ArrayList<TypeDeclaration>();
		list.add(new TypeDeclaration(
				getCommentArray(_rootClassifier),
				getClassDeclaration(_rootClassifier))
				);
		_tu.printElapsedTime("getTypeDeclarations");
		return list.toArray(new TypeDeclaration[0]);
	}

	/**
	 * Also used recursively for nested classifiers. The filtered name is cut to the part after its
	 * last dot, so a filtered name like "Outer.Inner" is declared as "Inner".
	 */
	private ClassDeclaration getClassDeclaration(Vertex axiomClassifier) {
		String clazzName = getClassName(axiomClassifier);
		if( clazzName.contains(".") ) {
			clazzName = StringUtilities.substringAfterLast(clazzName,".");
		}
		_tu.printElapsedTime("getClassDeclaration : " + axiomClassifier);
		return new ClassDeclaration(
				getModifiers(axiomClassifier),
				new Identifier(clazzName),
				getExtendClassNames(axiomClassifier),
				getInterfaces(axiomClassifier),
				getFieldDecls(axiomClassifier)
				);
	}

	/**
	 * Uses the same filtering as getClassName but cuts the result to the simple name, since a
	 * constructor must carry the class's unqualified name; for example "pkg.Shape" gives "Shape".
	 */
	public String getConstructorName(Vertex axiomClassifier) {
		String name = _customCodeNaming.filterClassName(null,axiomClassifier.getBaseName(),null,null);
		if( name.contains(".") ) {
			name = StringUtilities.substringAfterLast(name,".");
		}
		return name;
	}
	
	public String getClassName(Vertex axiomClassifier) {
		return _customCodeNaming.filterClassName(null,axiomClassifier.getBaseName(),null,null);
	}

	/**
	 * Members are gathered in a fixed order: enums, fields, nested classes, constructors, and last
	 * the methods. Methods are not added as syntax nodes; addMethodDecl renders them to text, and
	 * the bytes are wrapped in one ByteArrayEmitter entry at the end of the list.
	 */
	private FieldDeclaration[] getFieldDecls(Vertex axiomClassifier) {
		ArrayList<FieldDeclaration> list = new ArrayList<FieldDeclaration>();
		addEnumDecls(list,axiomClassifier);
		addFieldDecls(list,axiomClassifier);
		addInnerClasses(list,axiomClassifier);
		addConstructorDecl(list,axiomClassifier);
		list.add(new FieldDeclaration(new ByteArrayEmitter(addMethodDecl(list,axiomClassifier))));
		_tu.printElapsedTime("getFieldDecls " + axiomClassifier);
		return list.toArray(new FieldDeclaration[0]);
	}

	/**
	 * For each abstract target the classifier defines, every transfer target defined under it
	 * becomes one method named after the abstract target, so two transfer targets under one
	 * abstract target emit two methods with the same name. Targets that have a
	 * CALLED_BY_ON_CONSTRUCTION edge are left out here. Each declaration is written to a UTF-8
	 * buffer by FieldDeclaration.write, and any exception while building or writing is wrapped in
	 * a TaskException.
	 */
	private ByteArrayOutputStream addMethodDecl(ArrayList<FieldDeclaration> list, Vertex axiomClassifier) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			PrintWriter out = new PrintWriter(new BufferedWriter(new OutputStreamWriter(baos, "UTF-8")));
			
			for( Edge rel : axiomClassifier.getEdges(OntProperty.DEFINES,OntClass.ABSTRACTTARGET)) {
				
				Vertex axiomAbstractMethod = rel.getTargetVertex();
		
				for( Edge relTransfer : axiomAbstractMethod.getEdges(OntProperty.DEFINES,OntClass.TRANSFERTARGET)) {
					
					Vertex axiomTransferTarget = relTransfer.getTargetVertex();
		
					if( axiomTransferTarget != null ) {
						if( axiomTransferTarget.getFirstEdge(OntProperty.CALLED_BY_ON_CONSTRUCTION) == null ) {
							// Without a classifier return type, typeReturn stays null and
							// MethodDeclaration receives null as its type.
							Vertex axiomReturn = axiomTransferTarget.getFirstVertex(OntProperty.HAS_RETURN_TYPE,OntClass.CLASSIFIER);
							Type typeReturn = null;
							if( axiomReturn != null ) {
								String returnType = axiomReturn.getBaseName();
								// Return-type name trace: "string" becomes "java.lang.String"; if
								// isDefinedImport holds for the root classifier, the name is cut
								// after its last dot; then, unless the vertex is marked
								// resolved-classifier, the naming filter is applied.
								if( returnType.equals("string")) {
									returnType = "java.lang.String";
								}
								if( isDefinedImport(_rootClassifier, axiomReturn)) {
									returnType = StringUtilities.substringAfterLast(returnType, ".");
								}
								// Resolved classifiers keep their name unfiltered
								if( !axiomReturn.testProperty(VertexProperty.MODIFIER,"resolved-classifier")) {
									returnType = _customCodeNaming.filterClassName(null, returnType, null, null);
								}

								typeReturn = new Type(new TypeSpecifier(new ClassName(new Identifier(returnType)),0));
							}
							ParameterList parameterList = getMethodParameters(axiomTransferTarget);
							StatementBlock statementBlock = getStatementBlock(axiomTransferTarget);
							Comment[] comment = null;
							// Comments are looked up only when a HAS_COMMENT edge exists, so a
							// method without one passes null rather than an empty array, and any
							// source-text comment on that vertex is not emitted.
							if( axiomTransferTarget.getFirstEdge(OntProperty.HAS_COMMENT) != null ) {
								comment = getCommentArray(axiomTransferTarget);
							}			
							MethodDeclaration methodDecl = new MethodDeclaration(
									getModifiers(axiomTransferTarget),
																		  typeReturn,
																		  new Identifier(getMethodName(axiomAbstractMethod)),
																		  parameterList,
																		  statementBlock,
																		  comment
																		 );
							
							FieldDeclaration fieldDeclaration = new FieldDeclaration(null, methodDecl);
							fieldDeclaration.write(out,3);
						}
					}
				}
				_tu.printElapsedTime("Build : " + axiomAbstractMethod.getBaseName());
			}
			// The PrintWriter wraps a BufferedWriter, so without this flush the buffered text
			// would never reach baos and the method bodies would be lost.
			out.flush();
			return baos;
		}
		catch(Exception e) {
			throw new TaskException(e);
		}
	}
	
	/**
	 * "a.b.run" gives "run" before filterMethodName is applied.
	 */
	private String getMethodName(Vertex axiomAbstractMethod) {
		String result = axiomAbstractMethod.getBaseName();
		if( result.contains(".")) {
			result = StringUtilities.substringAfterLast(result, ".");
		}
		return _customCodeNaming.filterMethodName(null, result);
	}
	
	/**
	 * Walks the NEXT_IN_SEQUENCE chain from axiomStart. The start vertex may itself be a transfer
	 * target, since method and constructor bodies start at one, but any later transfer target ends
	 * the block, as does a null link. A vertex already recorded in _antiRecursion also ends the
	 * block, which stops circular chains and keeps a statement already emitted elsewhere from
	 * appearing twice. A null start yields an empty block.
	 */
	private StatementBlock getStatementBlock(Vertex axiomStart) {
		ArrayList<Statement> list = new ArrayList<Statement>();
		Vertex axiom = axiomStart;
		BLOCK:
		while( axiom != null && (axiom == axiomStart || (! axiom.hasTypeOf(new OntClass[]{OntClass.TRANSFERTARGET}))) ) {
			if( _antiRecursion.isUnprocessed(axiom) ) {
				processStatement(axiom,list);
			}
			else {
				CoreLogger.info("getStatementBlock/Circular reference " + axiom);
				break BLOCK;
			}
			axiom = axiom.getFirstVertex(OntProperty.NEXT_IN_SEQUENCE);
		}
		return new StatementBlock(list.toArray(new Statement[0]));
	}

	/***
	 * Tries each statement handler in turn; the first one that recognises
	 * the vertex adds its statement to the list.
	 * @param axiom
	 * @param list
	 */
	private void processStatement(Vertex axiom, ArrayList<Statement> list) {
		// The && chain short-circuits, so handlers are tried in exactly this order and the first
		// to return true stops the rest. Each handler compares getType against a different
		// OntClass constant.
		if( 
			_antiRecursion.isUnprocessed(axiom) && 
			(
					! isReturn(axiom, list) ) &&
			(
					! isThrow(axiom, list) ) &&
			(
					! isFor(axiom, list) ) &&
			(
					! protectedBlock(axiom, list) ) &&
			(
					! isVariable(axiom, list) ) &&
			(
					! isDirective(axiom, list) ) &&
			(
					! isLogic(axiom, list) )
			){
		// No handler recognised this vertex
			_antiRecursion.setProcessed(axiom);
		}
	}

	/**
	 * Handles only PROTECTEDBLOCK vertices whose TYPE is "try". The try body starts at the
	 * NEXT_IN_PROTECTED_SEQUENCE target, each CALLS_ON_ERROR target becomes a catch clause, and
	 * the CALLS_ON_COMPLETION target becomes the finally block; a missing try or finally target
	 * leaves that part null. Returns true only when a statement was added.
	 */
	private boolean protectedBlock(Vertex axiom, ArrayList<Statement> list) {
	
		Statement statement = null;
		
		if( axiom.getType() ==  OntClass.PROTECTEDBLOCK ) {
			
			// Marking the block as processed prevents an endless loop
			if( _antiRecursion.setProcessed(axiom) ) {
				if(axiom.testProperty(VertexProperty.TYPE, "try")) {

					Statement tryBlockStatement = null;
					ArrayList<CatchStatement> catchStatements = new ArrayList<CatchStatement>();
					Statement finallyStatement = null;
	
					Edge relTryBlock = axiom.getFirstEdge(OntProperty.NEXT_IN_PROTECTED_SEQUENCE);
					if( relTryBlock != null ) {

						tryBlockStatement = new Statement(getCommentArray(axiom),
								getStatementBlock(relTryBlock.getTargetVertex())
								);
					}
	
					// Each catch vertex must define a VARIABLE vertex for its parameter. Its type,
					// DIMENSION and VARIABLE_NAME build the catch parameter, and the catch
					// statements are walked from the catch vertex itself. A catch without that
					// variable is logged and dropped.
					for( Edge relException : axiom.getEdges(OntProperty.CALLS_ON_ERROR) ) {
						// Catch
						Vertex catchVertex = relException.getTargetVertex();
	
						// Define Variable
						Vertex varVertex = catchVertex.getFirstVertex(OntProperty.DEFINES_VARIABLE,OntClass.VARIABLE);
						if( varVertex != null) {
							Parameter parameter =
									new Parameter(getTypeDef(varVertex),
											IntegerUtilities.getValue(varVertex.getProperty(VertexProperty.DIMENSION)),
											new Identifier(varVertex.getProperty(VertexProperty.VARIABLE_NAME))
											);			
							catchStatements.add(new CatchStatement(parameter,
									new Statement(getCommentArray(catchVertex),getStatementBlock(catchVertex))));
						}
						else {
							CoreLogger.info("protectedBlock/Expected Variable : " + axiom);
						}
					}
	
					// Finally
					Edge relFinally = axiom.getFirstEdge(OntProperty.CALLS_ON_COMPLETION);
					if( relFinally != null ) {
						finallyStatement = new Statement(getCommentArray(axiom),getStatementBlock(relFinally.getTargetVertex()));
					}
	
					TryStatement tryStatement = new TryStatement(tryBlockStatement, 
							catchStatements.toArray(new CatchStatement[0]),
							finallyStatement);
					statement = new Statement(getCommentArray(axiom),tryStatement);
					list.add(statement);
				}
			}
			else {
				CoreLogger.warning("protectedBlock/Unknown type : " + axiom);
			}
		}
		
		return statement != null;
	}
	
	/**
	 * Handles COMPUTATIONALLOGIC vertices whose TYPE is "if", "else-if" or "while"; any other TYPE
	 * adds nothing and returns false. A while body is the block starting at the
	 * NEXT_IN_SEQUENCE_IF_TRUE target, and it is empty when that edge is missing.
	 */
	private boolean isLogic(Vertex axiom, ArrayList<Statement> list) {

		Statement statement = null;

		if( axiom.getType() == OntClass.COMPUTATIONALLOGIC ) {
			if(axiom.testProperty(VertexProperty.TYPE, "if")) {
				statement = processIfStatement(axiom);
			}
			else if(axiom.testProperty(VertexProperty.TYPE, "else-if")) {
				statement = processIfStatement(axiom);
			}
			else if(axiom.testProperty(VertexProperty.TYPE, "while")) {
				if( _antiRecursion.setProcessed(axiom) ) {
					Edge relTrue = axiom.getFirstEdge(OntProperty.NEXT_IN_SEQUENCE_IF_TRUE);
					Statement[] doStatements = new Statement[0];
					if( relTrue != null) {
						doStatements = getStatementBlock(relTrue.getTargetVertex()).getStatements();
					}
					Expression condition = getLogicalExpression(axiom);

					statement = new Statement(getCommentArray(axiom), new WhileStatement(condition,doStatements));
				}
			}
			if( statement != null ) {
				list.add(statement);
			}
		}
		return statement != null;
	}

	private Statement processIfStatement_old(Vertex axiom) {
		Statement statement = null;
		
		if( _antiRecursion.setProcessed(axiom) ) {
			Edge relTrue = axiom.getFirstEdge(OntProperty.NEXT_IN_SEQUENCE_IF_TRUE);
			Statement[] thenStatements = new Statement[0];
			if( relTrue != null) {
				Vertex targetVertex = relTrue.getTargetVertex();
				thenStatements = getStatementBlock(targetVertex).getStatements();
			}

			Statement[] elseStatements = new Statement[0];
			Vertex axiomFalse = axiom.getFirstVertex(OntProperty.NEXT_IN_SEQUENCE_IF_FALSE);
			Expression condition = getLogicalExpression(axiom);

			IfStatement ifStatement = null;

			if(axiomFalse == null) {
				// NO ELSE
			}
			else if(axiomFalse.getType() == OntClass.COMPUTATIONALLOGIC && 
					axiomFalse.getFirstEdge(OntProperty.NEXT_IN_SEQUENCE) == null) {
				elseStatements = new Statement[]{processIfStatement(axiomFalse)};
				ifStatement = new IfStatement(condition,thenStatements,elseStatements);
			}
			else {
				elseStatements = getStatementBlock(axiomFalse).getStatements();
				ifStatement = new IfStatement(condition,thenStatements,elseStatements);
			}
		
			statement = new Statement(getCommentArray(axiom),ifStatement);
		}

	return statement;
	}

	/**
	 * Builds the then-branch from the NEXT_IN_SEQUENCE_IF_TRUE target and the else-branch from the
	 * NEXT_IN_SEQUENCE_IF_FALSE target. An else target typed "else-if" is turned into a single
	 * nested if statement by recursion, so "if A, else-if B, else C" becomes IfStatement(A, then,
	 * [IfStatement(B, then, C's statements)]). Without a false target the else array stays empty.
	 * Returns null when setProcessed returns false.
	 */
	private Statement processIfStatement(Vertex axiom) {
		Statement statement = null;
		
		if( _antiRecursion.setProcessed(axiom) ) {
			Edge relTrue = axiom.getFirstEdge(OntProperty.NEXT_IN_SEQUENCE_IF_TRUE);
			Statement[] thenStatements = new Statement[0];
			if( relTrue != null) {
				Vertex targetVertex = relTrue.getTargetVertex();
				thenStatements = getStatementBlock(targetVertex).getStatements();
			}

			Statement[] elseStatements = new Statement[0];
			Vertex axiomFalse = axiom.getFirstVertex(OntProperty.NEXT_IN_SEQUENCE_IF_FALSE);
			
			if(axiomFalse != null ) {
				if(axiomFalse.testProperty(VertexProperty.TYPE, "else-if")) {
					elseStatements = new Statement[]{processIfStatement(axiomFalse)};
				}
				else {
					elseStatements = getStatementBlock(axiomFalse).getStatements();
				}

			}
			Expression condition = getLogicalExpression(axiom);
			IfStatement ifStatement = new IfStatement(condition,thenStatements,elseStatements);
			statement = new Statement(getCommentArray(axiom),ifStatement);
		}

	return statement;
	}

	/**
	 * Produces one comment per HAS_COMMENT target, typed from its TYPE property with line comment
	 * as the default. It then adds the non-empty text attribute of a "source-text" description as
	 * a line comment, and finally the debug trace. A null vertex gives an empty array rather than
	 * null.
	 */
	private Comment[] getCommentArray(Vertex axiom) {
		ArrayList<Comment> list = new ArrayList<Comment>();

		if( axiom != null ) {
			for( Edge rel : axiom.getEdges(OntProperty.HAS_COMMENT)) {
				Vertex targetVertex = rel.getTargetVertex();
				CodeEmitter.CommentType type = CodeEmitter.CommentType.LINE_COMMENT;
				if( targetVertex.testProperty(VertexProperty.TYPE, "block-comment")) {
					type = CodeEmitter.CommentType.BLOCK_COMMENT;
				}
				else if( targetVertex.testProperty(VertexProperty.TYPE, "multiline-comment")) {
					type = CodeEmitter.CommentType.MULILINE_COMMENT;
				}
				list.add(new Comment(type,targetVertex.getDescription()));
			}
			ASTElement comment = axiom.getXMLDescription("source-text");
			if( comment != null) {
				String commentText = comment.getAttribute("text");
				if( commentText.length() != 0 ) {
					list.add(new Comment(CodeEmitter.CommentType.LINE_COMMENT,commentText));
				}
			}
			if( _DEBUG ) {
				list.add(new Comment(CodeEmitter.CommentType.LINE_COMMENT,axiom.getName()+ " :: " + axiom.getTrace()));
			}
		}
		
		return list.toArray(new Comment[0]);
	}

	/**
	 * Any COMPUTATIONALDIRECTIVE becomes an expression statement built by getExpression, carrying
	 * the directive's own comments.
	 */
	private boolean isDirective(Vertex targetVertex, ArrayList<Statement> list) {
		Statement statement = null;
		if( targetVertex.getType() == OntClass.COMPUTATIONALDIRECTIVE ) {
			
			if( _antiRecursion.setProcessed(targetVertex) ) {
				statement = new Statement(getCommentArray(targetVertex),getExpression(targetVertex));
				list.add(statement);
			}
		}
		return statement != null;
	}

	/**
	 * For VARIABLE vertices, appends a local declaration built by getVariableDeclaration; a vertex
	 * already recorded is only logged.
	 */
	private boolean isVariable(Vertex axiom, ArrayList<Statement> list) {
		Statement statement = null;
			
		if( axiom.getType() == OntClass.VARIABLE ) {

			if( _antiRecursion.setProcessed(axiom) ) {
				list.add(new Statement(getCommentArray(axiom),getVariableDeclaration(axiom)));
			}
			else {
				CoreLogger.info("isVariable/Unable to find variable definition : " + axiom);
			}
		}
		return statement != null;
	}

	/**
	 * The name is the field-name filter applied to VARIABLE_NAME. Each "left-bracket" element
	 * under the first "identifier" child of the "logic-model" description contributes one index
	 * expression, so two such elements give a two-element indexes array; with none, indexes stays
	 * null.
	 */
	private VariableDeclaration getVariableDeclaration(Vertex axiom) {

		Expression result =
				new Identifier(
						_customCodeNaming.filterFieldName(null,axiom.getProperty(VertexProperty.VARIABLE_NAME)));
		Expression[] indexes = null;
		ASTElement elem = axiom.getXMLDescription("logic-model");
		if( elem != null ) {
			elem = elem.getFirstChild(new String[] {"identifier"});
			if( elem != null ) {
				List<ASTElement> braces = elem.getDescendantsOrSelf(new String[] {"left-bracket"});
				if( braces.size() != 0 ) {
					indexes = new Expression[braces.size()];
					for( int p=0; p<braces.size(); p++) {
						indexes[p] = getExpression(braces.get(p).getFirstChild(new String[0]),axiom);
					}
				}
			}
		}

		Type type = null;
		// A type is set only when a DATA_TYPE_DEFINED_BY edge exists; otherwise the declaration
		// has a null type. Template parameters are attached only when the list is non-empty, and a
		// null or empty list gives the plain type.
		if( axiom.getFirstEdge(OntProperty.DATA_TYPE_DEFINED_BY) != null ) {
			ClassName[] parameters = getTemplateParameters(axiom);
			if( parameters == null) {
				type = getTypeDef(axiom);
			}
			else if( parameters.length != 0 ){
				type = getTypeDef(axiom,parameters);
			}
			else {
				type = getTypeDef(axiom);
			}
		}

		VariableInitializer variableInitializer = null;
		ArrayList<VariableDeclarator> variableDeclaratorList = new ArrayList<VariableDeclarator>();



		// The initializer comes from a VALUE_CALCULATED_BY directive if there is one; otherwise
		// the declarator has none.
		Vertex axiomDirective =
				axiom.getFirstVertex(OntProperty.VALUE_CALCULATED_BY,OntClass.COMPUTATIONALDIRECTIVE);
		if( axiomDirective != null ) {
			variableInitializer = new VariableInitializer(getExpression(axiomDirective));
		}
		
		VariableDeclarator variableDeclarator =
				new VariableDeclarator(result,indexes,variableInitializer);
		variableDeclaratorList.add(variableDeclarator);

		return new VariableDeclaration(
				getModifiers(axiom),
				type,
				variableDeclaratorList.toArray(new VariableDeclarator[0])
				);
	}

	/**
	 * Returns null when the vertex has no "logic-model" description; otherwise the parameters are
	 * resolved against the vertex's containing classifier.
	 */
	private ClassName[] getTemplateParameters(Vertex axiomVar) {
		ClassName[] classes = null;

		ASTElement elem = axiomVar.getXMLDescription("logic-model");
		if( elem != null) {
			classes = getTemplateParameters(elem,findContainingClassifier(axiomVar));
		}
		return classes;
	}

	/**
	 * Needs a VALUE_CALCULATED_BY directive for the thrown value; without one the vertex is still
	 * recorded, but nothing is added and false is returned. Comments are taken from the value
	 * directive, not from the throw vertex.
	 */
	private boolean isThrow(Vertex targetVertex, ArrayList<Statement> list) {
		Statement statement = null;

		if( targetVertex.getType() == OntClass.THROWDIRECTIVE ) {
			if( _antiRecursion.setProcessed(targetVertex) ) {
				Edge relValue = targetVertex.getFirstEdge(OntProperty.VALUE_CALCULATED_BY, OntClass.COMPUTATIONALDIRECTIVE);
				if(relValue != null) {
					Vertex expressionVertex = relValue.getTargetVertex();
					statement = new Statement(getCommentArray(expressionVertex),new ThrowStatement(getExpression(expressionVertex)));
					list.add(statement);
				}
			}
		}

		return statement != null;
	}

	/**
	 * Builds a for statement from a LOOP vertex: the initializer from its DEFINES_VARIABLE target,
	 * the test from getLogicalExpression, the update from its USES target and the body from its
	 * NEXT_IN_SEQUENCE_IF_TRUE target. A missing initializer or update is null, and a missing body
	 * target gives an empty block because getStatementBlock stops on null.
	 */
	private boolean isFor(Vertex targetVertex, ArrayList<Statement> list) {
		Statement statement = null;

		if( targetVertex.getType() == OntClass.LOOP ) {
			if( _antiRecursion.setProcessed(targetVertex) ) {

			Vertex initializer = targetVertex.getFirstVertex(OntProperty.DEFINES_VARIABLE);
			VariableDeclaration variable_declaration = initializer == null ? null : getVariableDeclaration(initializer);

			Expression test_expression = getLogicalExpression(targetVertex);

			Expression inc_expression = null;
			Vertex increment = targetVertex.getFirstVertex(OntProperty.USES);
			if( increment != null) {
				inc_expression = getExpression(increment);
			}

			Vertex axiom = targetVertex.getFirstVertex(OntProperty.NEXT_IN_SEQUENCE_IF_TRUE);
			Statement statements = new Statement(null, getStatementBlock(axiom));

			statement = new Statement(getCommentArray(targetVertex),
					new ForStatement(variable_declaration,test_expression,inc_expression,statements));
			list.add(statement);
			}
			}
		return statement != null;
	}

	/**
	 * Same shape as isThrow: the returned value and the comments both come from the
	 * VALUE_CALCULATED_BY directive, and a return vertex without one adds nothing.
	 */
	private boolean isReturn(Vertex targetVertex, ArrayList<Statement> list) {
		Statement statement = null;
		
		if( targetVertex.getType() == OntClass.RETURN ) {
			
			if( _antiRecursion.setProcessed(targetVertex) ) {
				Edge relValue = targetVertex.getFirstEdge(OntProperty.VALUE_CALCULATED_BY, OntClass.COMPUTATIONALDIRECTIVE);
				if(relValue != null) {
					Vertex expressionVertex = relValue.getTargetVertex();
					statement = new Statement(getCommentArray(expressionVertex),new ReturnStatement(getExpression(expressionVertex)));
					list.add(statement);
				}
			}
		}
		return statement != null;
	}

	/**
	 * Follows the NEXT_PARAMETER chain of PARAMETER vertices from the method vertex, producing one
	 * Parameter per link in chain order. The stack holds the vertices seen so far, so a chain that
	 * links back to an earlier parameter stops there instead of looping. Template parameters are
	 * resolved against the containing classifier set in getCompilationUnit; the array dimension
	 * goes into the type, and the Parameter's own dimension is fixed at 0.
	 */
	private ParameterList getMethodParameters(Vertex methodVertex) {
		ArrayList<Parameter> list = new ArrayList<Parameter>();
		Stack<Vertex> stack = new Stack<Vertex>();
		Vertex axiomParameter = methodVertex.getFirstVertex(OntProperty.NEXT_PARAMETER,OntClass.PARAMETER);
		// The stack stops the walk on a circular parameter chain
		while( axiomParameter != null && !stack.contains(axiomParameter) ) {
				stack.push(axiomParameter);

				ClassName[] classes = getTemplateParameters(axiomParameter.getXMLDescription("logic-model"), getContainingClassifier());
				String name = axiomParameter.getProperty(VertexProperty.VARIABLE_NAME);
				name = _customCodeNaming.filterFieldName(null, name);
				Type typeDef = getTypeDef(axiomParameter,classes);
				Parameter varDecl =
						new Parameter(typeDef,
								0,
								new Identifier(name)
								);
				list.add(varDecl);
				axiomParameter = axiomParameter.getFirstVertex(OntProperty.NEXT_PARAMETER,OntClass.PARAMETER);
		}
		return new ParameterList(list.toArray(new Parameter[0]));
	}

	private Type getTypeDef(Vertex axiomVar) {
		return getTypeDef(axiomVar,null);
	}

	/**
	 * Returns null when getVariableType finds no type vertex. The DIMENSION property becomes the
	 * array dimension through IntegerUtilities.getValue. The name is filtered unless the type's
	 * MODIFIER contains "resolved-classifier", then shortened by getReducedTypeName; non-null
	 * parameters make it a parameterized class name.
	 */
	private Type getTypeDef(Vertex axiomVar,ClassName[] parameters) {
		Type type = null;
		Vertex axiomType = getVariableType(axiomVar);

		if(axiomType != null) {
			int dimension = IntegerUtilities.getValue(axiomVar.getProperty(VertexProperty.DIMENSION));

			// Prefix used to shorten types nested in the root class, for example "Shape." when the
			// filtered root name is "Shape".
			String rootName = _customCodeNaming.filterClassName(null, _rootClassifier.getBaseName(),null,null).concat(".");

			String name = axiomType.getBaseName();
			if( ! axiomType.getProperty(VertexProperty.MODIFIER).contains("resolved-classifier")) {
				name = _customCodeNaming.filterClassName(null, name, null, null);

			}
			String typeName = getReducedTypeName(name,axiomType,rootName);
			if( parameters != null) {
				type =
						new Type(new TypeSpecifier(
								new ClassName(
										new Identifier(typeName),
										parameters
										)
								,dimension)
								);
			}
			else {
				type =
						new Type(new TypeSpecifier(
								new ClassName(
										new Identifier(typeName)
										)
								,dimension)
								);
			}
		}
		return type;
	}

	/**
	 * Trace: "string" becomes "java.lang.String" and then "String", since any "java.lang." prefix
	 * is dropped. Other dotted names are cut after the last dot when isDefinedImport holds for the
	 * containing classifier; otherwise they lose the root prefix, so "Shape.Corner" with rootName
	 * "Shape." becomes "Corner". Names without a dot are returned unchanged, as are all other
	 * dotted names when no containing classifier is set.
	 */
	private String getReducedTypeName(String name, Vertex axiomType, String rootName) {
		String typeName = name;
		
		Vertex classifierVertex = getContainingClassifier();
		if( typeName.equals("string")) {
			typeName = "java.lang.String";
		}
		if( typeName.contains(".")) {
			if( typeName.startsWith("java.lang.")) {
				typeName = typeName.substring("java.lang.".length());
			}
			else {
				if( classifierVertex != null) {
					if( isDefinedImport(classifierVertex,axiomType)) {
						typeName = StringUtilities.substringAfterLast(typeName, ".");
					}
					else if( typeName.startsWith(rootName)) {
						typeName = typeName.substring(rootName.length());
					}
				}
			}
		}
		return typeName;
	}

	private String getVariableName(Vertex axiom) {
		String name = axiom.getProperty(VertexProperty.VARIABLE_NAME);
		return _customCodeNaming.filterFieldName(null, name);
	}

	/**
	 * Emits one constructor per CALLS_ON_CONSTRUCTION target, named after the classifier, with
	 * parameters from the target's NEXT_PARAMETER chain and a body walked from the target itself.
	 */
	private void addConstructorDecl(ArrayList<FieldDeclaration> list, Vertex axiom) {
		for( Edge rel : axiom.getEdges(OntProperty.CALLS_ON_CONSTRUCTION)) {

			Vertex axiomConstructor = rel.getTargetVertex();

			ParameterList parameterList = getMethodParameters(axiomConstructor);
			StatementBlock statementBlock = getStatementBlock(axiomConstructor);
			ConstructorDeclaration constructorDecl =
					new ConstructorDeclaration( getModifiers(axiomConstructor),
							new Identifier(getConstructorName(axiom)),
							parameterList,
							statementBlock);
			FieldDeclaration fieldDeclaration = new FieldDeclaration(null,constructorDecl);
			list.add(fieldDeclaration);
		}
	}

	/**
	 * Reads the same DEFINES_VARIABLE edges as addFieldDecls but keeps only ENUMERATION vertices,
	 * and skips an enumeration that has no "logic-model" description. Interfaces come from
	 * "interface" elements and constants from "item" elements, each through the element's text
	 * attribute. The enum keeps its raw base name without the naming filter and has no methods.
	 */
	private void addEnumDecls(ArrayList<FieldDeclaration> list, Vertex axiomClassifier) {
		for( Edge rel : axiomClassifier.getEdges(OntProperty.DEFINES_VARIABLE)) {

			Vertex variableVertex = rel.getTargetVertex();

			if( variableVertex.getType() == OntClass.ENUMERATION ) {				

				String name = rel.getTargetVertex().getBaseName();
				Identifier identifier = new Identifier(name);
				Modifier[] modifiers = getModifiers(variableVertex);

				ASTElement model = variableVertex.getXMLDescription("logic-model");

				if( model != null ) {
					ArrayList<InterfaceName> interfaceList = new ArrayList<InterfaceName>();
					for( ASTElement elem : model.getDescendantsOrSelf(new String[] {"interface"})) {
						interfaceList.add(new InterfaceName(new Identifier(elem.getAttribute("text"))));
					}

					ArrayList<Identifier> nameList = new ArrayList<Identifier>();
					for( ASTElement elem : model.getDescendantsOrSelf(new String[] {"item"})) {
						nameList.add(new Identifier(elem.getAttribute("text")));
					}

					MethodDeclaration[] methodList = null;

					EnumerationDeclaration enumDecl =
							new EnumerationDeclaration(modifiers,
									identifier,
									interfaceList.toArray(new InterfaceName[0]),
									nameList.toArray(new Identifier[0]),
									methodList
									);
					FieldDeclaration fieldDeclaration = new FieldDeclaration(enumDecl);
					list.add(fieldDeclaration);
				}
			}
		}
	}

	/**
	 * Keeps only FIELD vertices. Each becomes a single-declarator field with dimension 0 on the
	 * declarator, the field's comments, and an initializer when a VALUE_CALCULATED_BY directive
	 * exists.
	 */
	private void addFieldDecls(ArrayList<FieldDeclaration> list, Vertex axiomClassifier) {
		for( Edge rel : axiomClassifier.getEdges(OntProperty.DEFINES_VARIABLE)) {

			Vertex variableVertex = rel.getTargetVertex();

			if( variableVertex.getType() == OntClass.FIELD ) {

				String name = getVariableName(rel.getTargetVertex());
				Type typeDef = getTypeDef(variableVertex);
				Modifier[] modifiers = getModifiers(variableVertex);

				VariableInitializer variableInitializer = null;

				Vertex axiomComputationDirective =
						variableVertex.getFirstVertex(OntProperty.VALUE_CALCULATED_BY,OntClass.COMPUTATIONALDIRECTIVE);
				if( axiomComputationDirective != null ) {
					variableInitializer = new VariableInitializer(getExpression(axiomComputationDirective));
				}
				VariableDeclarator varDecl = new VariableDeclarator(new Identifier(name),0,variableInitializer);
				FieldDeclaration fieldDeclaration = new FieldDeclaration(getCommentArray(variableVertex),
						new VariableDeclaration(modifiers,
								typeDef,
								new VariableDeclarator[] { varDecl }));
				list.add(fieldDeclaration);
			}
		}
	}

	/**
	 * Each nested classifier is built by the same getClassDeclaration, so nesting can go to any
	 * depth; nested classes get no comments of their own here.
	 */
	private void addInnerClasses(ArrayList<FieldDeclaration> list, Vertex axiomClassifier) {
		for( Edge rel : axiomClassifier.getEdges(OntProperty.DEFINES_CLASSIFIER,OntClass.CLASSIFIER)) {
			list.add(new FieldDeclaration(getClassDeclaration(rel.getTargetVertex())));
		}
	}
	
	/**
	 * Interface names use the raw base name, unlike extends and import names, which pass through
	 * the naming filter.
	 */
	private InterfaceName[] getInterfaces(Vertex axiomClassifier) {
		ArrayList<InterfaceName> list = new ArrayList<InterfaceName>();

		for( Edge rel : axiomClassifier.getEdges(OntProperty.IMPLEMENTS)) {
			list.add(new InterfaceName(new Identifier(rel.getTargetVertex().getBaseName())));
		}

		return list.toArray(new InterfaceName[0]);
	}

	/**
	 * Java allows one superclass, so only the last EXTENDS edge counts; the result is null when
	 * there is none.
	 */
	private ClassName getExtendClassNames(Vertex axiomClassifier) {

		ClassName result = null;

		for( Edge rel : axiomClassifier.getEdges(OntProperty.EXTENDS)) {
			result = new ClassName(new Identifier(this._customCodeNaming.filterClassName(null,rel.getTargetVertex().getBaseName(),null,null)));
		}
		
		return result;
	}

	/**
	 * Emits one import per IMPORTS edge of the root classifier, using the filtered class name.
	 */
	private ImportStatement[] getImportStatements() {

		ArrayList<ImportStatement> list = new ArrayList<ImportStatement>();
		for( Edge rel : _rootClassifier.getEdges(OntProperty.IMPORTS)) {
			list.add(new ImportStatement(new ClassName(new Identifier(
					_customCodeNaming.filterClassName(null, rel.getTargetVertex().getBaseName(),null,null)))));
		}
		_tu.printElapsedTime("getImportStatements");
		return list.toArray(new ImportStatement[0]);
	}

	/**
	 * Returns null when no package name is known or it is empty. The name goes through the
	 * field-name filter, not the class-name filter, and the filtered value is written back to
	 * _packageName.
	 */
	private PackageStatement getPackageStatement() {
		PackageStatement packageStatement = null;
	
		if( _packageName != null && _packageName.length() != 0) {
			_packageName = _customCodeNaming.filterFieldName(null, _packageName);
			PackageName packageName = new PackageName(new Identifier(_packageName));
			packageStatement = new PackageStatement(packageName);
		}
		_tu.printElapsedTime("getPackageStatement");
		return packageStatement;
	}
	
	
	/**
	 * True only when a MODIFIER property exists and contains "predefined" as a substring; a
	 * missing property gives false.
	 */
	public boolean isPredefined(Vertex axiom) {
		boolean result = false;
		String modifiers = axiom.getProperty(VertexProperty.MODIFIER);
		if( modifiers != null) {
			result = modifiers.contains("predefined");
		}
		return result;
	}
	
}
