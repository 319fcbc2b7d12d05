/*
 * Type-checks the parsed OCL model held in the Context, one package at a time. For each package it
 * checks imports and accesses, makes sure every class hierarchy can be walked, then checks all
 * class members before any class constraints. Expressions are typed by recursive descent:
 * resolveExpression dispatches on the node kind and returns the Template for its type or null, and
 * callers compare such templates with isConformant. Type errors go to store, so one pass can
 * collect many messages; OCLException is thrown only for node kinds the dispatchers do not handle.
 */
package org.eclipse.ohf.h3et.core.ocl.engines;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.eclipse.ohf.h3et.core.ocl.model.Association;
import org.eclipse.ohf.h3et.core.ocl.model.Attribute;
import org.eclipse.ohf.h3et.core.ocl.model.Call;
import org.eclipse.ohf.h3et.core.ocl.model.Chain;
import org.eclipse.ohf.h3et.core.ocl.model.Class_;
import org.eclipse.ohf.h3et.core.ocl.model.Collection;
import org.eclipse.ohf.h3et.core.ocl.model.Condition;
import org.eclipse.ohf.h3et.core.ocl.model.Conformable;
import org.eclipse.ohf.h3et.core.ocl.model.Context;
import org.eclipse.ohf.h3et.core.ocl.model.Direction;
import org.eclipse.ohf.h3et.core.ocl.model.Expression;
import org.eclipse.ohf.h3et.core.ocl.model.Function;
import org.eclipse.ohf.h3et.core.ocl.model.Generic;
import org.eclipse.ohf.h3et.core.ocl.model.If_;
import org.eclipse.ohf.h3et.core.ocl.model.Include;
import org.eclipse.ohf.h3et.core.ocl.model.Invocation;
import org.eclipse.ohf.h3et.core.ocl.model.Iterator;
import org.eclipse.ohf.h3et.core.ocl.model.Literal;
import org.eclipse.ohf.h3et.core.ocl.model.LiteralToken;
import org.eclipse.ohf.h3et.core.ocl.model.Nest;
import org.eclipse.ohf.h3et.core.ocl.model.Operation;
import org.eclipse.ohf.h3et.core.ocl.model.Operator;
import org.eclipse.ohf.h3et.core.ocl.model.Package_;
import org.eclipse.ohf.h3et.core.ocl.model.Parameter;
import org.eclipse.ohf.h3et.core.ocl.model.Scoped;
import org.eclipse.ohf.h3et.core.ocl.model.Template;
import org.eclipse.ohf.h3et.core.ocl.model.TokenType;
import org.eclipse.ohf.h3et.core.ocl.model.Tuple;
import org.eclipse.ohf.h3et.core.ocl.model.TupleType;
import org.eclipse.ohf.h3et.core.ocl.model.Type;
import org.eclipse.ohf.h3et.core.ocl.model.Typed;
import org.eclipse.ohf.h3et.core.ocl.model.Unary;
import org.eclipse.ohf.h3et.core.ocl.model.Variable;
import org.eclipse.ohf.h3et.core.ocl.utilities.OCLException;
import org.eclipse.ohf.h3et.core.ocl.utilities.OclIndexedList;
import org.eclipse.ohf.h3et.core.ocl.utilities.OclList;
import org.eclipse.ohf.h3et.core.ocl.utilities.OclListImpl;

/**
 * Runs as an Engine over the Context given to the constructor and declares no fields of its own;
 * compile is its single public entry point.
 */
public class OclCompiler extends Engine {

	public OclCompiler(Context aContext) {
		super(aContext);
	}

	/**
	 * Walks every package of the context; CloneNotSupportedException can surface from the cloning
	 * of iterator variables in resolveIterate.
	 */
	public void compile() throws OCLException, CloneNotSupportedException {		
		processSource();
	}	

	/**
	 * Delegates to the template registry of the context, with instance as the more specific side.
	 * A null argument returns false when assertions are off and fails the assertion when they are
	 * on.
	 */
	private boolean isConformant(Template instance, Template ancestor) {
		assert instance != null;
		assert ancestor != null;
		
		if ((instance != null) && (ancestor != null)) {		
			if (context.getTemplates().conforms(instance, ancestor)) {
				return true;
			}
		}
		
		return false;
	}

	/**
	 * Checks each class of a package with an empty visited list, stopping at the first class whose
	 * hierarchy fails. The list is cleared between classes because two classes may share an
	 * ancestor without any cycle.
	 */
	private boolean isWalkable(OclIndexedList<Class_, String> classes) {
		List<String> strings = new ArrayList<String>();
		boolean result = true;		
		for (int i = 0; i < classes.size() && result; ++i) {
			result = isWalkable(classes.get(i), strings);
			strings.clear();
		}		
		return result;
	}
	
	/**
	 * Depth-first walk up the generalisations of one class, using classes as a stack of names on
	 * the current path; meeting a name already on the stack reports a repeated or circular
	 * declaration. Ancestors are looked up from the parent scope of the class, and an unknown or
	 * final ancestor stops the walk with false.
	 */
	private boolean isWalkable(Class_ clss, List<String> classes) {
		boolean result = !classes.contains(clss.getName());

 		if (!result) {
			store(String.format("[%s] repeated or circular class declaration", clss.asText()));
		}
		else {		
			classes.add(clss.getName());
			// iStack is the stack height just after this class was pushed, so whatever the
			// recursive walk into one ancestor pushes can be popped before the next
			// generalisation. For C extends A, B with A extends Z, the stack is [C, A, Z] after
			// A's walk, is trimmed back to [C], and B is then walked from [C].
			int iStack = classes.size();			

			int i = 0;
			// Stops at the first generalisation that fails, so later ones are not checked.
			while (result && i < clss.getGeneralisations().size()) {
				Type generalisation = clss.getGeneralisations().get(i);
				
				Class_ ancestor = (Class_)clss.getParent().lookup(generalisation);
				result = (ancestor != null);
				
				if (result == false) {
					store(String.format("[%s] could !find ancestor \"%s\".", clss.getPath(), generalisation.getPath()));
				}
				else {
					result = !(ancestor.getStereotypes().contains("final"));
					
					if (result == false) {
						store(String.format("[%s] could !generalise final ancestor \"%s\".", clss.getPath(), ancestor.getPath()));
					}
					else {
						// Generic arities must match exactly. Each actual argument written in the
						// generalisation is forced in the subclass scope and must conform to the
						// matching formal generic of the ancestor, forced in the ancestor scope. A
						// non-conformant argument is reported but does not stop the walk.
						if (ancestor.getGenerics().size() == generalisation.getGenerics().size()) {			
							for (int iGenerics = 0; iGenerics < ancestor.getGenerics().size(); ++iGenerics) {
								// Todo: amend this to work with Any, and move the Any extension concept from the Translator to here
								Template source = context.getTemplates().force(ancestor, ancestor.getGenerics().get(iGenerics));
								Template target = context.getTemplates().force(clss, generalisation.getGenerics().get(iGenerics));
								
								if (!(isConformant(target, source))) {
									store(String.format("[%s] generic parameter[%d] is !conformant.", clss.getPath(), iGenerics));
								}
							}		

								// Tail generalisation 
								result = isWalkable(ancestor, classes);		
								
								// Pop it off the stack as it might repeat.
								while (classes.size() > iStack) {
									classes.remove(classes.size() - 1);
								}							
						}
						else {
							store(String.format("[%s] incorrect number of generic parameters to \"%s\".", clss.getPath(), ancestor.getPath()));
						}
					}
				}	
				
				++i;
			}				
		}
		
		return result;
	}
		
	/**
	 * Overload resolution: returns the first function, in list order, whose parameters accept the
	 * argument types. When none match, i ends one past the last index, isValid fails and null is
	 * returned.
	 */
	private org.eclipse.ohf.h3et.core.ocl.model.Function isSignature(OclList<Function> functions, OclList<Template> expressions) {
		int i = 0;
		while (i < functions.size() && !(isSignature(functions.get(i).getParameters(), expressions))) {
			++i;
		}

		return functions.isValid(i) ? functions.get(i) : null;		
	}

	/**
	 * A signature matches when the counts are equal and each argument template conforms to the
	 * template of its parameter, checked left to right and stopping at the first miss. Two
	 * parameters against one argument fail on the count before any type is forced.
	 */
	private boolean isSignature(OclIndexedList<Parameter, String> parameters, OclList<Template> expressions) {
		boolean result = parameters.size() == expressions.size();

		int i = 0;
		while (result && i < parameters.size()) {	
			Parameter parameter = parameters.get(i);			
			Template target = context.getTemplates().force(parameter, parameter);
			Template source = expressions.get(i);
			
			// The argument is the instance and the parameter the ancestor, so an argument may be
			// more specific than the parameter type.
			result = isConformant(source, target);
			
			++i;
		}
			
		return result;
	}	

	private void processSource() throws OCLException, CloneNotSupportedException {
		for (Package_ package_ : context.getPackages()) {
			processPackage(package_);
		}
	}
	
	/**
	 * Each import or access must name something the package's lookup resolves to a Package_; type
	 * only labels the message.
	 */
	private void processIncludes(Package_ package_, OclList<Include> includes, String type) {
		for (Include include : includes) {
			Scoped scoped = package_.lookup(include.getName());

			if (scoped == null || !(scoped instanceof Package_)) {
				store(String.format("[%s %s %s] package was not locatable.", 
						package_.getName(), 
						type, 
						include.getName()));
			}
		}		
	}
	
	/**
	 * Member and constraint checks run only when every hierarchy in the package is walkable, so
	 * they never run against a cycle or an unresolved ancestor.
	 */
	private void processPackage(Package_ package_) throws OCLException, CloneNotSupportedException {
		processIncludes(package_, package_.getImports(), "imports");
		processIncludes(package_, package_.getAccesses(), "accesses");
			
		if (isWalkable(package_.getClasses())) {
			processClasses(package_.getClasses());
		}
	} 
	
	/**
	 * Two passes: the members of all classes are checked before any constraint, so constraints in
	 * one class are resolved only after every class of the package has had its operations,
	 * attributes and associations checked.
	 */
	private void processClasses(OclIndexedList<Class_, String> classes) throws OCLException, CloneNotSupportedException {
		for (Class_ clss : classes) {
			processClassMembers(clss);
		}
		
		for (Class_ clss : classes) {
			processClassConstraints(clss);
		}
	}

	private void processClassMembers(Class_ clss) throws OCLException, CloneNotSupportedException {
		processGenerics(clss.getGenerics());
		processOperations(clss.getOperations());
		processAttributes(clss.getAttributes());
		processAssociations(clss.getAssociations());		
	}
	
	/**
	 * Invariants and rules must be Boolean; queries need only resolve.
	 */
	private void processClassConstraints(Class_ clss) throws OCLException, CloneNotSupportedException {
		processInvariants(clss.getInvs());
		processQueries(clss.getQueries());
		processRules(clss.getRules());
	}

	private void processGenerics(OclIndexedList<Generic, String> generics) {
		for (Generic generic : generics) {
			processGeneric(generic);
		}
	}
	
	/**
	 * A generic is accepted only when its type, looked up from the generic's own scope, names a
	 * Class_.
	 */
	private void processGeneric(Generic generic) {
		Scoped scoped = generic.lookup(generic.getType());
		if (scoped == null || !(scoped instanceof Class_)) {
			store(String.format("[%s] generic has an unresolved return type.", generic.asText()));
		}
	}		
	
	private void processAttributes(OclIndexedList<Attribute, String> attributes) throws OCLException, CloneNotSupportedException {
		for (Attribute attr : attributes) {
			processAttribute(attr);
		}
	}
	
	/**
	 * Checks a typed element in three steps: its declared type must resolve to a template; that
	 * template must conform to the plain type rebuilt from its model; and any initial expression
	 * must resolve to a template conforming to the declared one. Attributes, associations,
	 * functions (whose type serves as the return type in resolveOperation), tuple parts and
	 * iterator variables all go through here.
	 */
	private void processVariable(Variable variable) throws OCLException, CloneNotSupportedException {
		Template target = context.getTemplates().force(variable, variable.getType());
		if (target != null) {
			// The rebuilt Type has the model's path and the types declared for the model's own
			// generics, so comparing target with it checks the generic arguments of the declared
			// type against those generic types.
			Type type = new Type();		
			
			type.setPath(target.getModel().getPath());
			for (int i = 0; i < target.getModel().getGenerics().size(); ++i) {
				type.getGenerics().add(target.getModel().getGenerics().get(i).getType());
			}
			
			Template source = context.getTemplates().force(variable, type);
			
			if (!(isConformant(target, source))) {
				store(String.format("[%s : %s] %s) does not conform to the generic parameters of the type \"%s\".", 
						variable.getPath(), 
						variable.getType().asText(), 
						StringUtils.lowerCase(variable.getName()),
						context.asText())); 
			}
			else if (variable.getExpression() != null) {			
				// resolveExpression yields a Template or null, so the cast cannot fail; a null
				// result makes isConformant return false and the mismatch is reported.
				Template found = (Template)resolveExpression(variable, variable.getExpression());
				if (!(isConformant(found, target))) {
					store(String.format("[%s : %s] expression of %s) {es !return the expected type.", 
							variable.getPath(), 
							variable.getType().asText(), 
							StringUtils.lowerCase(variable.getName())));
				}
			}	
		}
		else {
			store(String.format("[%s : %s] %s has an unresolved type.", 
					variable.getPath(), 
					variable.getType().asText(), 
					StringUtils.lowerCase(variable.getName())));
		}
	}
	
	private void processAttribute(Attribute attribute) throws OCLException, CloneNotSupportedException {
		processVariable(attribute);
	}	

	private void processAssociation(Association association) throws OCLException, CloneNotSupportedException {
		processVariable(association);
	}
	
	private void processAssociations(OclIndexedList<Association, String> associations) throws OCLException, CloneNotSupportedException {
		for (Association assoc : associations) {
			processAssociation(assoc);
		}
	}	
	
	private void processOperations(OclIndexedList<Operation, String> operations) throws OCLException, CloneNotSupportedException {
		for (Operation operation : operations) {
			processOperation(operation);
		}
	}	

	private void processOperation(Operation operation) throws OCLException, CloneNotSupportedException {
		for (Function function : operation.getFunctions()) {
			processFunction(function);
		}
	}

	/**
	 * Each parameter type must resolve in the function's scope, and a default expression is
	 * allowed only on an In parameter and must conform to that parameter's type. The function
	 * itself is then checked as a variable, which covers its return type and any expression it
	 * carries.
	 */
	private void processFunction(Function function) throws OCLException, CloneNotSupportedException {
		for (Parameter parameter : function.getParameters()) {
			Template result = context.getTemplates().force(function, parameter);
			if (result == null || !(result instanceof Template)) {
				store(String.format("[%s] parameter \"%s\" has an unresolvable type.", function.asText(), parameter.asText()));
			}

			if (parameter.getExpression() != null) {
				if (parameter.getDirection() != Direction.In) {
					store(String.format("[%s] parameter \"%s\" can\"t have default expressions", function.asText(), parameter.asText()));
				}
				else {
					// The default is resolved in the scope of the function, so it sees whatever
					// the function's lookup can reach.
					Template default_ = (Template)resolveExpression(function, parameter.getExpression());
					if (default_ == null || !(default_ instanceof Template)) {
						store(String.format("[%s] parameter \"%s\" has an unresolvable default expression type.", function.asText(), parameter.asText()));
					}
					else if (!(isConformant(default_, result))) {
						store(String.format("[%s] parameter \"%s\" default expression instanceof !conformant.", function.asText(), parameter.asText()));
					}
				}
			}
		}

		processVariable(function);
	}	
	
	private void processInvariants(OclList<Condition> conditions) throws OCLException, CloneNotSupportedException {
		for (Condition condition : conditions) {
			processInvariant(condition);
		}
	}

	/**
	 * An invariant must resolve, and its type must conform to Boolean; the message shows the type
	 * that was found.
	 */
	private void processInvariant(Condition condition) throws OCLException, CloneNotSupportedException {
		Scoped result = resolveCondition(condition);
		if (result == null) {
			store(String.format("[%s] return of invariant has an unresolvable type.", condition.asText()));
		}
		else if (!isConformant((Template)result, resolveBoolean())) {
			store(String.format("[%s] return of invariant must be of type Boolean && instanceof %s.", 
					condition.asText(),
					((Template)result).asText()));
		}	
	}	

	private void processQueries(OclList<Condition> conditions) throws OCLException, CloneNotSupportedException {
		for (Condition condition : conditions) {
			processQuery(condition);
		}
	}

	/**
	 * Queries may return any type, so only a failure to resolve is reported.
	 */
	private void processQuery(Condition condition) throws OCLException, CloneNotSupportedException {
		Scoped result = resolveCondition(condition);
		if (result == null) {
			store(String.format("[%s] return of query has an unresolvable type.", condition.asText()));
		}	
	}

	private void processRules(OclList<Condition> conditions) throws OCLException, CloneNotSupportedException {
		for (Condition condition : conditions) {
			processRule(condition);
		}
	}	

	/**
	 * Rules follow the same Boolean requirement as invariants, with a shorter message.
	 */
	private void processRule(Condition condition) throws OCLException, CloneNotSupportedException {
		Scoped result = resolveCondition(condition);
		if (result == null) {
			store(String.format("[%s] return of rule has an unresolvable type.", condition.asText()));
		}
		else if (!isConformant((Template)result, resolveBoolean())) {
			store(String.format("[%s] return of rule must be of type Boolean.", condition.asText()));
		}
	}
	
	/**
	 * Builds a Declaration scope named after the condition's parent, checks each helper function
	 * attached to the condition and adds it to that scope so the body can call it, then resolves
	 * the body inside that scope.
	 */
	private Scoped resolveCondition(Condition condition) throws OCLException, CloneNotSupportedException {
		Declaration declaration = new Declaration(condition);
		
		declaration.setName(condition.getParent().getName());
		for (Function function : condition.getFunctions()) {
			processFunction(function);
			declaration.getScopes().add(function);
		}

		return resolveExpression(declaration, condition.getExpression());		
	}	
	
	/**
	 * Every sub-expression passes through here, so the normalisation at the end applies throughout
	 * the recursion. A Class_ result becomes its template and any other result that is not a
	 * Template becomes null, so callers see only a Template or null.
	 */
	private Scoped resolveExpression(Scoped scoped, Expression expression) throws OCLException, CloneNotSupportedException {
		Scoped result = null;

		if (expression instanceof Operator) {
			result = resolveOperator(scoped, (Operator)expression);
		}
		else if (expression instanceof Unary) {
			result = resolveUnary(scoped, (Unary)expression);
		}
		else if (expression instanceof Call) {
			result = resolveCall(scoped, (Call)expression);
		}
		else if (expression instanceof If_) {
			result = resolveIf(scoped, (If_)expression);
		}
		else if (expression instanceof Literal) {
			result = resolveLiteral(scoped, (Literal)expression);
		}
		else {
			// Unknown node kinds abort the whole compile, unlike type errors, which are only
			// stored.
			throw new OCLException("Unexpected expression");
		}
		

		// Classes are wrapped in templates; anything else that is not a template is dropped.
		if (result instanceof Class_) {
			result = context.getTemplates().force((Class_)result);
		}
		else if (!(result instanceof Template)) {
			result = null;
		}
		
		return result;
	}
		
	/**
	 * Types an iterator applied to self, where self must be a template with at least one
	 * parameter; its first parameter is the element type. Iterator variables and the accumulator
	 * are cloned, re-parented to a new Declaration and checked, so the body can refer to them by
	 * name. Returns null when self has no parameters or the body fails.
	 */
	private Scoped resolveIterate(Scoped scoped, Scoped self, Iterator iterate) throws OCLException, CloneNotSupportedException {
		Scoped result = null;
		Declaration declaration = new Declaration(scoped);
		
		declaration.setName(scoped.getName());
		if ((self instanceof Template && ((Template)self).getParameters().size() > 0)) {
			Template element = ((Template)self).getParameters().get(0);

			for (int i = 0; i < iterate.getElements().size(); ++i) {
				Variable variable = iterate.getElements().get(i).clone();
				variable.setParent(declaration);
				// Only an untyped variable or one typed OclAny gets the element template applied
				// to its type and is added to the scope; an explicitly typed element variable is
				// not added.
				if (variable.getType().isEmpty() || variable.getType().getName().equals("OclAny")) {
					// Todo: amend this to work with Any, and move the Any extension concept from the Translator to here
					element.apply(variable.getType());
					processVariable(variable);
					declaration.getScopes().add(variable);
				}

				variable = iterate.getAccumulator().clone();
				variable.setParent(declaration);
				processVariable(variable);
				declaration.getScopes().add(variable);

				Template body = (Template)resolveExpression(declaration, iterate.getExpression());
				
				if (body == null) {
					store(String.format("[%s] iterator body was unresolvable", iterate.asText()));
				}
				else {
					Template expected;
					
					// select, reject, forAll, exists, any and one require a Boolean body; for the
					// other kinds the body is compared with itself, which passes for any resolved
					// type.
					if (iterate.getType() == TokenType.otSelect ||
							iterate.getType() == TokenType.otReject ||
							iterate.getType() == TokenType.otForAll ||
							iterate.getType() == TokenType.otExists ||
							iterate.getType() == TokenType.otAny ||
							iterate.getType() == TokenType.otOne) {

						expected = resolveBoolean();
					}
					else {
						expected = body;
					}
						
					if (!(isConformant(body, expected))) {
						store(String.format("[%s] iterator body was !conformant to expected type \"%s\"", iterate.asText(), expected.asText()));
					}		
					else {					
						// select and reject keep self's collection model with the element type;
						// any yields one element; isUnique yields Boolean; collect keeps self's
						// model with the body type as element, so collecting String bodies over a
						// Set of Integer gives a Set of String; every other kind yields the body
						// type.
						if (iterate.getType() == TokenType.otSelect || iterate.getType() == TokenType.otReject) {
							result = context.getTemplates().force(((Template)self).getModel(), element);
						}
						else if (iterate.getType() == TokenType.otAny) {
							result = element;
						}
						else if (iterate.getType() == TokenType.otIsUnique) {
							result = resolveBoolean();
						}
						else if (iterate.getType() == TokenType.otCollect) {
							result = context.getTemplates().force(((Template)self).getModel(), body);
						}
						else {
							result = body;
						}
					}
				}
			}
		}

		return result;
	}
	
	/**
	 * Resolves each argument in the caller's scope rather than on self, picks the overload of
	 * operation that accepts the argument types, and returns that function's type forced against
	 * self. An unresolvable argument or a missing overload is reported.
	 */
	private Scoped resolveOperation(Scoped scoped, Scoped self, Operation operation, OclList<Expression> expressions) throws OCLException, CloneNotSupportedException {
		Scoped result;
		OclList<Template> parameters = new OclListImpl<Template>();
		
		int iCount;
		// A null list comes from resolveUnary and means a call with no arguments.
		if (expressions != null) {
			iCount = expressions.size();
		}
		else {
			iCount = 0;
		}

		for (int i = 0; i < iCount; ++i) {
			result = resolveExpression(scoped, expressions.get(i));
			
			if (result != null) {
				parameters.add((Template)result);
			}
		}

		// Unresolved arguments are skipped rather than added, so a short list reveals them. For a
		// + b with b unresolved, iCount is 1 and parameters stays empty.
		if (parameters.size() != iCount) {
			store(String.format("[%s] parameters were not completely resolvable in expressions.", operation.asText()));
			result = null;
		}
		else {
			org.eclipse.ohf.h3et.core.ocl.model.Function function = isSignature(operation.getFunctions(), parameters); 
			if (function != null) {
				result = context.getTemplates().force(self, function.getType());
			}
			else {
				store(String.format("[%s] operation with these parameters was not found.", operation.asText()));
				result = null;
			}
		}
		
		assert result != null;
		return result;
	}

	/**
	 * Looks the name up on self, the type reached so far, not on the caller's scope. An operation
	 * is resolved with the chain's arguments; anything else must be used without arguments: a
	 * variable yields its declared type forced against self, while a class, template or package is
	 * returned as is. Returns null when the name is not found.
	 */
	private Scoped resolveChain(Scoped scoped, Scoped self, Chain chain) throws OCLException, CloneNotSupportedException {
		Scoped result = null;
		
		Scoped current = self.lookup(chain.getName());
		if (current != null) {
			if (current instanceof Operation) {
				result = resolveOperation(scoped, self, (Operation)current, chain.getParameters());
			}
			else {
				if (chain.getParameters().size() != 0) {
					store(String.format("[%s] call \"%s\" doesn't take any parameters.", 
							chain.asText(),
							current.getPath()));
				}
				else {
					if (current instanceof Variable) {
						result = context.getTemplates().force(self, ((Variable)current).getType());
					}
					else if (current instanceof Class_ || current instanceof Template || current instanceof Package_) {
						result = current;
					}
					else {
						throw new OCLException("Unexpected type");
					}
				}										
			}
		}

		return result;		
	}
	
	/**
	 * Walks a navigation left to right, feeding each step's result in as self for the next, so in
	 * a.b.c the name b is looked up on a's type and c on b's type. The walk starts with self set
	 * to the enclosing scope, stops at the first null and reports that step; a literal is accepted
	 * only as the first step.
	 */
	private Scoped resolveCall(Scoped scoped, Call call) throws OCLException, CloneNotSupportedException {		
		Scoped result = scoped;
		Scoped self = result;		
		
		for (int i = 0; result != null && i < call.getInvokes().size(); ++i) {
			Invocation invoke =  call.getInvokes().get(i);
			
			if (invoke instanceof Literal) {
				if (i == 0) {
					result = resolveLiteral(scoped, (Literal)invoke);
				}
				else {
					result = null;
				}
			}
			else if (invoke instanceof Chain) {
				result = resolveChain(scoped, self, (Chain)invoke);
			}
			else if (invoke instanceof Iterator) {
				result = resolveIterate(scoped, self, (Iterator)invoke);
			}
			else if (invoke instanceof Nest) {
				result = resolveNest(scoped, self, (Nest)invoke);
			}
			else {
				throw new OCLException("Unexpected type");
			}

			if (result == null) {
				store(String.format("[%s] \"%s\" !resolvable in expression \"%s\"", self.getPath(), invoke.asText(), call.asText()));
			}
			
			// After a null result the loop condition ends the walk, so no further step is tried.
			self = result;
		}

		return result;
	}
	
	/**
	 * The condition must be Boolean, and the whole expression takes the more general branch type:
	 * the then type when the else type conforms to it, otherwise the else type when the then type
	 * conforms to it. If Integer conforms to Real, then Integer with else Real gives Real;
	 * unrelated branch types give null.
	 */
	private Scoped resolveIf(Scoped scoped, If_ if_) throws OCLException, CloneNotSupportedException {
		Scoped result = null;
		Scoped condition = resolveExpression(scoped, if_.getExpression());
		
		if (condition == null) {
			store(String.format("[%s] condition of if-then-else has an unresolvable type.", if_.asText()));
		}
		else {
			if (!(isConformant((Template)condition, resolveBoolean()))) {
				store(String.format("[%s] condition of if-then-else must be of type Boolean.", if_.asText()));
			}
			else {
				Scoped success = resolveExpression(scoped, if_.getSuccess());
				Scoped failure = resolveExpression(scoped, if_.getFailure());
				
				if (isConformant((Template)failure, (Template)success)) {
					result = success;
				}
				else if (isConformant((Template)success, (Template)failure)) {
					result = failure;
				}
				else {
					store(String.format("[%s] multi-typed if/then expressions are !supported.", if_.asText()));
				}
			}
		}
		
		return result;
	}
	
	/**
	 * A binary operator is looked up as an operation on the type of the left operand, with the
	 * right operand as its single argument, so a + b resolves like calling + on a's type with b.
	 */
	private Scoped resolveOperator(Scoped scoped, Operator operator) throws OCLException, CloneNotSupportedException {
		Scoped result = null;
		Scoped expression = resolveExpression(scoped, operator.getLeft());
		
		if (expression == null) {
			store(String.format("[%s] operator in expression \"%s\" has an unresolvable type.", operator.getLeft().asText(), operator.asText()));
		}
		else {
			// Question: should lookup be insignificant, or provide a flag to state the rule, or should we keep it the same? 
			Operation operation = (Operation)expression.lookup(operator.getOperator());
			if (operation != null && operation instanceof Operation) {
				OclList<Expression> expressions = new OclListImpl<Expression>();
				expressions.add(operator.getRight());
				
				result = resolveOperation(scoped, expression, operation, expressions);
			}
			else {
				store(String.format("[%s] operator \"%s\" was not supported.", operator.asText(), operator.getOperator()));
			}
		}
		
		return result;
	}
	
	/**
	 * A unary operator is an operation on the operand's type called with no arguments, hence the
	 * null argument list.
	 */
	private Scoped resolveUnary(Scoped scoped, Unary unary) throws OCLException, CloneNotSupportedException {
		Scoped result = null;
		Scoped expression = resolveExpression(scoped, unary.getExpression());
		
		if (expression == null) {
			store(String.format("[%s] unary expression has an unresolvable type.", unary.asText()));
		}
		else {			
			// Question: should lookup be insignificant, or provide a flag to state the rule, or should we keep it the same?
			Operation operation = (Operation)expression.lookup(unary.getOperator());
			if (operation != null && operation instanceof Operation) {
				result = resolveOperation(scoped, expression, operation, null);
			}
			else {
				store(String.format("[%s] unary \"%s\" instanceof !supported.", unary.asText(), unary.getOperator()));
			}
		}

		return result;
	}		

	/**
	 * A parenthesised sub-expression is resolved in the caller's scope; self is not used, so a
	 * nest inside a call chain does not see the type reached so far.
	 */
	private Scoped resolveNest(Scoped scoped, Scoped self, Nest nest) throws OCLException, CloneNotSupportedException {
		return resolveExpression(scoped, nest.getExpression());
	}
	
	/**
	 * Dispatches on the literal kind; each branch yields a template or throws.
	 */
	private Scoped resolveLiteral(Scoped scoped, Literal literal) throws OCLException, CloneNotSupportedException {
		Scoped result = null;
						
		if (literal instanceof LiteralToken) {
			result = resolveLiteralToken((LiteralToken)literal);
		}
		else if (literal instanceof Collection) {
			result = resolveCollection(scoped, (Collection)literal);			
		}
		else if (literal instanceof Tuple) {
			result = resolveTuple(scoped, (Tuple)literal);
		}
		else if (literal instanceof org.eclipse.ohf.h3et.core.ocl.model.Void) {
			result = resolveVoid();
		}	
		else {
			throw new OCLException("Unexpected type");
		}
		
		assert result != null;
		return result;
	}
	
	/**
	 * Token literals map to the built-in String, Integer, Real and Boolean classes of the context;
	 * any other token type throws.
	 */
	private Scoped resolveLiteralToken(LiteralToken literal) throws OCLException, CloneNotSupportedException {
		if (literal.getTokenType() == TokenType.otLiteralString) {
			return resolveString();
		}
		else if (literal.getTokenType() == TokenType.otLiteralInteger) {
			return resolveInteger();
		}
		else if (literal.getTokenType() == TokenType.otLiteralReal) {
			return resolveReal();
		}
		else if (literal.getTokenType() == TokenType.otTrue || literal.getTokenType() == TokenType.otFalse) {
			return resolveBoolean();
		}
		else {
			throw new OCLException("Unexpected type");
		}			
	}
	
	/**
	 * The collection class comes from the style via the context. The first resolved element fixes
	 * the element type, and it must conform to each later element's type; unresolved elements are
	 * reported and skipped. An empty literal, or one whose elements all fail, is typed as that
	 * collection of OclVoid.
	 */
	private Conformable resolveCollection(Scoped scoped, Collection collection) throws OCLException, CloneNotSupportedException {
			Class_ model = context.getOclCollection(collection.getStyle());
			Template element = null;		
				
			if (model == null) {
				store(String.format("[%s] collection style \"%s\" was unresolvable.", collection.asText(), collection.getStyle()));
			}
			else {
				for (int i = 0; i < collection.getExpressions().size(); ++i) {
					Expression expression = collection.getExpressions().get(i);
					Template other = (Template)resolveExpression(scoped, expression);
						
					if (other == null) {
						store(String.format("[%s] collection element \"%s\" was unresolvable.", collection.asText(), expression.asText()));
					}
					else {
						if (element == null) {
							element = other;
						}
						else {
							if (!(isConformant(element, other))) {
								store(String.format("[%s] collection element \"%s\") {es !conform to \"%s\".", collection.asText(), expression.asText(), element.asText()));
							}
						}
					}
				}
			}
				
			if (element != null) {					
				return context.getTemplates().force(model, element);
			}
			else {				
				return context.getTemplates().force(model, resolveVoid());
			}
	}
	
	/**
	 * Each tuple literal gets a new class named after the literal text, generalising OclAny, with
	 * one attribute per part. Each part is re-parented into the current scope and checked like a
	 * variable, so its type and value resolve there, before being copied into an attribute; the
	 * literal's type is the template of that class.
	 */
	private Conformable resolveTuple(Scoped scoped, Tuple tuple) throws OCLException, CloneNotSupportedException {
		Class_ clss = new TupleType(scoped);
		
		clss.setName(tuple.asText());
		clss.getGeneralisations().add(new Type(context.getOclAny().getPath()));
		// final is the stereotype that isWalkable refuses to generalise.
		clss.getStereotypes().add("final");
		clss.getStereotypes().add("tuple");

		for (int i = 0; i < tuple.getVariables().size(); ++i) {
			Variable variable = tuple.getVariables().get(i);
			variable.setParent(scoped);
			processVariable(variable);			
			
			Attribute attribute = new Attribute(clss);
			attribute.setName(variable.getName());
			attribute.getType().setPath(variable.getType());
			attribute.setExpression(variable.getExpression());
			
			clss.getAttributes().add(attribute, attribute.getName());
		}

		return context.getTemplates().force(clss);	 
	}	
	
	/**
	 * Built-in types are taken from the context and forced into templates on each call.
	 */
	private Template resolveVoid() {
		return context.getTemplates().force(context.getOclVoid());
	}
	
	private Template resolveString() {
		return context.getTemplates().force(context.getOclString());
	}
	
	private Template resolveInteger() {
		return context.getTemplates().force(context.getOclInteger());
	}
	
	private Template resolveReal() {
		return context.getTemplates().force(context.getOclReal());
	}
	
	private Template resolveBoolean() {
		return context.getTemplates().force(context.getOclBoolean());
	}	
}
