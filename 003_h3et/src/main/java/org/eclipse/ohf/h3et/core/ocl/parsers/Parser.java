/*
 * Parses a textual model language from a Reader into the object model under a given Context. The
 * language has packages, classes, interfaces, enumerations, associations and OCL-style
 * constraints. consumeSource creates the Lexer held in the lexer field, and consumePackage then
 * dispatches on the next token to the class, interface, enumeration, association, context and
 * include rules. Each rule peeks with getNextToken and advances with consumeToken, and expressions
 * descend through logic, comparison, sign, factor and invocation levels. Contexts and associations
 * look up classes already registered in the package, so those classes must appear earlier in the
 * source.
 */
package org.eclipse.ohf.h3et.core.ocl.parsers;

import java.io.IOException;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.eclipse.ohf.h3et.core.ocl.model.Association;
import org.eclipse.ohf.h3et.core.ocl.model.Attribute;
import org.eclipse.ohf.h3et.core.ocl.model.Call;
import org.eclipse.ohf.h3et.core.ocl.model.Chain;
import org.eclipse.ohf.h3et.core.ocl.model.Class_;
import org.eclipse.ohf.h3et.core.ocl.model.Collection;
import org.eclipse.ohf.h3et.core.ocl.model.Condition;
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
import org.eclipse.ohf.h3et.core.ocl.model.Multiplicity;
import org.eclipse.ohf.h3et.core.ocl.model.Named;
import org.eclipse.ohf.h3et.core.ocl.model.Nest;
import org.eclipse.ohf.h3et.core.ocl.model.Operation;
import org.eclipse.ohf.h3et.core.ocl.model.Operator;
import org.eclipse.ohf.h3et.core.ocl.model.Package_;
import org.eclipse.ohf.h3et.core.ocl.model.Parameter;
import org.eclipse.ohf.h3et.core.ocl.model.Path;
import org.eclipse.ohf.h3et.core.ocl.model.Property;
import org.eclipse.ohf.h3et.core.ocl.model.Scoped;
import org.eclipse.ohf.h3et.core.ocl.model.TokenType;
import org.eclipse.ohf.h3et.core.ocl.model.Tuple;
import org.eclipse.ohf.h3et.core.ocl.model.Type;
import org.eclipse.ohf.h3et.core.ocl.model.Unary;
import org.eclipse.ohf.h3et.core.ocl.model.Variable;
import org.eclipse.ohf.h3et.core.ocl.utilities.OCLException;
import org.eclipse.ohf.h3et.core.ocl.utilities.OclIndexedList;
import org.eclipse.ohf.h3et.core.ocl.utilities.OclIndexedListImpl;
import org.eclipse.ohf.h3et.core.ocl.utilities.OclList;

/**
 * Every consume method reads and advances the one shared lexer, so the methods only work in the
 * middle of a consumeSource call.
 */
public class Parser {
  
  /**
   * Assigned only in consumeSource; any other method called before it would dereference a null
   * lexer.
   */
  private Lexer lexer;
  /**
   * Optional listener told about each imports or accesses clause as it is parsed; while it is
   * null, no notification is made.
   */
  private IncludeNotifications onInclude;
  private static final String TYPE_OCL = "";
  /**
   * Default type path for variables, generic parameters, tuple parts and functions declared
   * without a type.
   */
  private static final String TYPE_OCLANY = "OclAny";
  private static final String TYPE_BOOLEAN = "Boolean";
  private static final String TYPE_STRING = "String";
  /**
   * Set and OrderedSet are the wrappers completeType places around a type that carried a
   * multiplicity.
   */
  private static final String TYPE_SET = "Set";
  private static final String TYPE_COLLECTION = "Collection";
  private static final String TYPE_ORDEREDSET = "OrderedSet";
  
  /**
   * Turns a failed check into the lexer's parse exception, so grammar checks report errors the
   * same way as token mismatches.
   */
  private void condition(boolean conditionMet, String message) throws OCLException {
    if(!conditionMet) {
      throw lexer.parseException(message);
    }
  }
  
  /**
   * Only text that StringUtils.isNumeric accepts, plain digits with no sign, reaches
   * Integer.parseInt, so "-1" is rejected with the context name in the message. A digit string
   * beyond the int range still makes Integer.parseInt throw NumberFormatException, not
   * OCLException.
   */
  private int parseInteger(String context, String value) throws OCLException {
    if(StringUtils.isNumeric(value)) {
      return Integer.parseInt(value);
    } else {
      throw lexer.parseException(new StringBuilder()
        .append("value \"").append(value).append("\" should be numeric processing ")
        .append(context).toString());
    }
  }

  /**
   * Rewrites a type that had a multiplicity into a collection of itself. Foo[0..*] becomes Set
   * with generic Foo, and the same type marked with the otOrdered token becomes OrderedSet.
   * Clearing the valid flag first makes a second call on the same type do nothing. Types without a
   * multiplicity are left untouched.
   */
  private void completeType(Type type) throws OCLException {
    if (type.getMultiplicity().isValid()) {
      type.getMultiplicity().setValid(false);
      // The element must copy the current path before type.clear() wipes it, otherwise the generic
      // would be empty.
      Type element = new Type();
      element.setPath(type);
      type.clear();
      type.getGenerics().add(element);
      if (type.getMultiplicity().isOrdered()) {
        type.setPath(TYPE_ORDEREDSET);
      } else {
        type.setPath(TYPE_SET);
      }
    }
  }

  
  /**
   * Accepts any token in the name set, not only identifiers, and returns the text of the token
   * just consumed.
   */
  private String consumeName() throws OCLException, IOException {
    lexer.consumeToken(TokenSets.otsName);
    return lexer.getValue();
  }
  
  private void consumeName(Named named) throws OCLException, IOException {
    named.setName(consumeName());
  }
  
  /**
   * Stricter than consumeName: only an otIdentifier token is accepted. Generic parameters and
   * enumeration values are read this way.
   */
  private void consumeIdentifier(Named identifier) throws OCLException, IOException {
    lexer.consumeToken(TokenType.otIdentifier);
    identifier.setName(lexer.getValue());
  }
  
  /**
   * Reads one or more segments joined by otDoubleColon tokens, adding each to the path; a::b::C
   * yields three segments.
   */
  private void consumePath(Path path) throws OCLException, IOException {
    Boolean more = null;
    do {
      lexer.consumeToken(TokenSets.otsPath);
      path.add(lexer.getValue());
      more = lexer.getNextToken() == TokenType.otDoubleColon;
      if(more) {
        lexer.consumeToken(TokenType.otDoubleColon);
      }
    } while(more);
  }
  
  /**
   * Reads the part inside square brackets. A lone number n gives left = right = n and must be
   * above zero, so [3] gives 3..3 and [0] is rejected. n..* stores right as 0 and skips the order
   * check, so [5..*] is accepted. n..m requires n <= m, so [2..1] fails and [1..1] passes.
   */
  private void consumeMultiplicity(Multiplicity multiplicity) throws OCLException, IOException {
    lexer.consumeToken(TokenType.otLiteralInteger);
    multiplicity.setLeft(parseInteger("Multiplicity.left", lexer.getValue()));
    if(lexer.getNextToken() != TokenType.otRange) {
      this.condition(multiplicity.getLeft() > 0, "Multiplicity must be greater than 0.");
      multiplicity.setRight(multiplicity.getLeft());
    } else {
      lexer.consumeToken(TokenType.otRange);
      if(lexer.getNextToken() == TokenType.otMultiply) {
        lexer.consumeToken(TokenType.otMultiply);
        multiplicity.setRight(0);
      } else {
        lexer.consumeToken(TokenType.otLiteralInteger);
        multiplicity.setRight(parseInteger("Multiplicity.right", lexer.getValue()));
        this.condition(multiplicity.getLeft() <= multiplicity.getRight(), "Multiplicity range must be coherrent (Left <= Right).");
      }
    }
    // Ordered is true only when the optional order token is otOrdered; any other order token, or
    // none, leaves it false.
    if(TokenSets.otsOrder.isInSet(lexer.getNextToken())) {
      multiplicity.setOrdered(lexer.consumeToken(TokenSets.otsOrder) == TokenType.otOrdered);
    } else {
      multiplicity.setOrdered(false);
    }
  }
  
  /**
   * Reads a comma-separated list of at least one type; it serves generic arguments and class
   * generalisations.
   */
  private void consumeTypes(OclList<Type> types) throws OCLException, IOException {
    Boolean more = null;
    do {
      Type type = new Type();
      consumeType(type);
      types.add(type);
      more = lexer.getNextToken() == TokenType.otComma;
      if(more) {
        lexer.consumeToken(TokenType.otComma);
      }
    } while(more);
  }
  
  /**
   * Reads a path, optional generic arguments and an optional multiplicity. Open and close tokens
   * are checked as sets, so either round or angle brackets can delimit the generics. Generic
   * arguments are full types and may nest.
   */
  private void consumeType(Type type) throws OCLException, IOException {
    consumePath(type);
    if(lexer.getNextToken() == TokenType.otOpenRound || lexer.getNextToken() == TokenType.otOpenAngle) {
      lexer.consumeToken(TokenSets.otsOpen);
      consumeTypes(type.getGenerics());
      lexer.consumeToken(TokenSets.otsClose);
    }
    // The flag is written whether or not a bracket follows, so it always reflects this parse;
    // completeType later relies on it.
    type.getMultiplicity().setValid(lexer.getNextToken() == TokenType.otOpenSquare);
    if(type.getMultiplicity().isValid()) {
      lexer.consumeToken(TokenType.otOpenSquare);
      consumeMultiplicity(type.getMultiplicity());
      lexer.consumeToken(TokenType.otCloseSquare);
    }
  }
  
  /**
   * The collection kind is taken from the keyword token's name. The braces may be empty, giving no
   * expressions.
   */
  private Collection consumeExpressionCollection() throws OCLException, IOException {
    Collection result = new Collection();
    result.setStyle(lexer.consumeToken(TokenSets.otsCollection).toName());
    lexer.consumeToken(TokenType.otOpenBrace);
    if(lexer.getNextToken() != TokenType.otCloseBrace) {
      consumeExpressions(result.getExpressions());
    }
    lexer.consumeToken(TokenType.otCloseBrace);
    return result;
  }
  
  /**
   * The tuple parts are variables. consumeVariable already defaults an untyped part without an
   * initialiser to OclAny; this loop also covers untyped parts that do have an initialiser.
   */
  private Tuple consumeExpressionTuple() throws OCLException, IOException {
    Tuple result = new Tuple();
    lexer.consumeToken(TokenType.otTuple);
    lexer.consumeToken(TokenType.otOpenBrace);
    if(lexer.getNextToken() != TokenType.otCloseBrace) {
      consumeVariables(result.getVariables());
      for(Variable variable : result.getVariables()) {
        if (variable.getType().isEmpty()) {
          variable.getType().setPath(TYPE_OCLANY);
        }
      }
    }
    lexer.consumeToken(TokenType.otCloseBrace);
    return result;
  }
  
  /**
   * Collections and tuples are detected by peeking, because they have their own bracketed
   * structure. Otherwise a single literal token is consumed. Integer, real, boolean and string
   * tokens keep their raw text and token type, and a void token becomes a Void node.
   */
  private Literal consumeLiteral() throws OCLException, IOException {
    if(TokenSets.isCollection(lexer.getNextToken())) return this.consumeExpressionCollection();
    if(lexer.getNextToken() == TokenType.otTuple) return this.consumeExpressionTuple();
    TokenType token = lexer.consumeToken(TokenSets.otsLiteral);
    if(token == TokenType.otLiteralInteger || token == TokenType.otLiteralReal || 
       token == TokenType.otTrue || token == TokenType.otFalse || token == TokenType.otLiteralString) {
      return new LiteralToken(lexer.getValue(), token);
    } else if(token == TokenType.otVoid) {
      return new org.eclipse.ohf.h3et.core.ocl.model.Void();
    } else {
      // Reached for a token in the literal set that none of the branches above handles.
      throw lexer.unexpected(lexer.getCurrent(), TokenSets.otsLiteral);
    }
  }

  /**
   * Reads the iterator keyword, otOpenRound, an optional element variable with an optional
   * accumulator after otSemicolon, then otPipe, the body and otCloseRound. The iterator kind then
   * presets the accumulator. forAll starts as Boolean true and exists as Boolean false. The
   * collection-building kinds start as an empty Collection of OclAny, and iterate keeps what was
   * written. An iterator token outside these kinds throws.
   */
  private Iterator consumeExpressionIterate() throws OCLException, IOException {
    Iterator result = new Iterator();
    result.setType(lexer.consumeToken(TokenSets.otsIterator));
    lexer.consumeToken(TokenType.otOpenRound);
    Variable element = new Variable();
    if(lexer.getNextToken() != TokenType.otPipe) {
      consumeVariable(element);
      if(lexer.getNextToken() == TokenType.otSemicolon) {
        lexer.consumeToken(TokenType.otSemicolon);
        consumeVariable(result.getAccumulator());
      }
    }
    // Added even when no variable was named, so getElements holds exactly one entry for every
    // iterator.
    result.getElements().add(element);
    lexer.consumeToken(TokenType.otPipe);
    result.setExpression(consumeExpression());
    lexer.consumeToken(TokenType.otCloseRound);
    // These presets overwrite any accumulator type path and initial expression written in the
    // source for every kind except iterate.
    if (result.getType() == TokenType.otForAll) {
      result.getAccumulator().getType().setPath(TYPE_BOOLEAN);
      result.getAccumulator().setExpression(new LiteralToken("true",TokenType.otTrue));
    } else if (result.getType() == TokenType.otExists) {
      result.getAccumulator().getType().setPath(TYPE_BOOLEAN);
      result.getAccumulator().setExpression(new LiteralToken("false",TokenType.otFalse));
    } else if (result.getType() == TokenType.otOne ||
        result.getType() == TokenType.otAny  ||
        result.getType() == TokenType.otSelect  ||
        result.getType() == TokenType.otReject  ||
        result.getType() == TokenType.otCollect  ||
        result.getType() == TokenType.otIsUnique ) {
      result.getAccumulator().getType().setPath(TYPE_COLLECTION);
      result.getAccumulator().getType().getGenerics().add(new Type(TYPE_OCLANY));
      result.getAccumulator().setExpression(new Collection("Collection"));
    } else if (result.getType() == TokenType.otIterate) {
      // nothing
    } else 
      throw lexer.parseException("Unhandled iterator type.");
    return result;
  }
  
  /**
   * Reads a name with an optional argument list. A bare name and a name with empty parentheses
   * both leave the parameters empty.
   */
  private void consumeExpressionChain(Chain chain) throws OCLException, IOException {
    chain.setName(consumeName());
    if(lexer.getNextToken() == TokenType.otOpenRound) {
      lexer.consumeToken(TokenType.otOpenRound);
      if(lexer.getNextToken() != TokenType.otCloseRound) {
        consumeExpressions(chain.getParameters());
      }
      lexer.consumeToken(TokenType.otCloseRound);
    }
  }

  /**
   * Reads invocations joined by separators. The separator before each step is consumed at the top
   * of the loop and recorded as points when it is otPoints. When no separator precedes the first
   * step, its points flag stays false. Each step is a parenthesised nested expression, a chain, a
   * literal or an iterator. The loop continues only while the next token is an expression
   * separator.
   */
  private void consumeExpressionCall(Call call) throws OCLException, IOException {
    Boolean more = null;
    do {
      boolean points = false;
      if(TokenSets.isSeparator(lexer.getNextToken())) {
        points = lexer.consumeToken(TokenSets.otsSeparator) == TokenType.otPoints;
      }
      Invocation invocation = null;
      if(lexer.getNextToken() == TokenType.otOpenRound) {
        lexer.consumeToken(TokenType.otOpenRound);
        invocation = new Nest();
        ((Nest)invocation).setExpression(consumeExpression());
        lexer.consumeToken(TokenType.otCloseRound);
      } else if(lexer.getNextToken() == TokenType.otIdentifier) {
        invocation = new Chain();
        consumeExpressionChain((Chain)invocation);
      } else if(TokenSets.isLiteral(lexer.getNextToken())) {
        invocation = this.consumeLiteral();
      } else if (TokenSets.isIterator(lexer.getNextToken())) {
        invocation = this.consumeExpressionIterate();
      } else throw lexer.unexpected(lexer.getNextToken());
      // A step followed by otAt then otPre is marked as referring to the previous value. otAt
      // without otPre fails at the second consumeToken.
      invocation.setPrevious(lexer.getNextToken() == TokenType.otAt);
      if(invocation.isPrevious()) {
        lexer.consumeToken(TokenType.otAt);
        lexer.consumeToken(TokenType.otPre);
      }
      invocation.setPoints(points);
      call.getInvokes().add(invocation);
      more = TokenSets.isExpressionSeparator(lexer.getNextToken());
    } while(more);
  }

  /**
   * All three branches are mandatory, so an if without otElse fails when the else is required.
   * Each branch is a full consumeExpression, which allows nested ifs.
   */
  private void consumeExpressionIf(If_ if_) throws OCLException, IOException {
    lexer.consumeToken(TokenType.otIf);
    if_.setExpression(consumeExpression());
    lexer.consumeToken(TokenType.otThen);
    if_.setSuccess(consumeExpression());
    lexer.consumeToken(TokenType.otElse);
    if_.setFailure(consumeExpression());
    // The expression is closed by endif.
    lexer.consumeToken(TokenType.otEndIf);    
  }

  /**
   * The lowest expression level: a unary operator, a call chain or an if. Any other token, such as
   * a comparison operator at the start, is reported as unexpected.
   */
  private Expression consumeExpressionInvoke() throws OCLException, IOException {
    Expression result = null;
    if(TokenSets.isUnary(lexer.getNextToken())) {
      result = consumeExpressionUnary();
    } else if(TokenSets.isCall(lexer.getNextToken())) {
      result = new Call();
      consumeExpressionCall((Call)result);
    } else if (lexer.getNextToken() == TokenType.otIf) {
      result = new If_();
      consumeExpressionIf((If_) result);
    } else {
      throw lexer.unexpected(lexer.getNextToken());
    }
    return result;
  }
  
  /**
   * The operand is read with consumeExpressionInvoke, not a full expression, so a unary operator
   * covers only the next invocation: minus a times b parses as (-a) * b. Unary operators can
   * stack, since the operand may itself be unary.
   */
  private Unary consumeExpressionUnary() throws OCLException, IOException {
    Unary result = new Unary();
    result.setOperator(lexer.consumeToken(TokenSets.otsUnary).toString());
    result.setExpression(consumeExpressionInvoke());
    return result;    
  }

  /**
   * Multiplication and division bind tighter than the sign operators, and operators of one level
   * nest to the left: a - b - c becomes (a - b) - c, and a + b * c becomes a + (b * c).
   */
  private Expression consumeExpressionFactor() throws OCLException, IOException {
    // Each pass wraps the tree built so far as the left operand, and the right side is a single
    // invocation, so a unary sign in the right operand stays attached to it.
    Expression invocation = consumeExpressionInvoke();
    while(TokenSets.isFactor(lexer.getNextToken())) {
      Operator result = new Operator();
      result.setOperator(lexer.consumeToken(TokenSets.otsFactor).toString());
      result.setLeft(invocation);
      result.setRight(consumeExpressionInvoke());
      invocation = result;
    }
    return invocation;
  }
  
  private Expression consumeExpressionTerm() throws OCLException, IOException {
    // Each operand is a complete factor, so a * b - c gives (a * b) - c, and a - b * c keeps b * c
    // together on the right.
    Expression factor = consumeExpressionFactor();
    while(TokenSets.isSign(lexer.getNextToken())) {
      Operator result = new Operator();
      result.setOperator(lexer.consumeToken(TokenSets.otsSign).toString());
      result.setLeft(factor);
      result.setRight(consumeExpressionFactor());
      factor = result;
    }
    return factor;
  }
  
  /**
   * Comparisons recurse on the right instead of looping, so a chain nests to the right: a < b < c
   * becomes a < (b < c). Each operand is a full term, so a + 1 = b gives (a + 1) = b.
   */
  private Expression consumeExpressionLogic() throws OCLException, IOException {
    Expression term = consumeExpressionTerm();
    if(TokenSets.isComparison(lexer.getNextToken())) {
      Operator result = new Operator();
      result.setOperator(lexer.consumeToken(TokenSets.otsComparison).toString());
      result.setLeft(term);
      result.setRight(consumeExpressionLogic());
      return result;
    }
    return term;
  }
  
  /**
   * Logic operators sit above comparisons and nest to the right with no precedence among
   * themselves. a = b and c or d becomes (a = b) and (c or d).
   */
  private Expression consumeExpression() throws OCLException, IOException {
    Expression logic = consumeExpressionLogic();
    if(TokenSets.isLogic(lexer.getNextToken())) {
      lexer.consumeToken(TokenSets.otsLogic);
      Operator result = new Operator();
      // getCurrent is the token just consumed, which is the logic operator.
      result.setOperator(lexer.getCurrent().toString());
      result.setLeft(logic);
      result.setRight(consumeExpression());
      return result;
    }
    return logic;
  }
  
  /**
   * Reads at least one expression; a trailing comma makes the following consumeExpression fail on
   * the closing token.
   */
  private void consumeExpressions(OclList<Expression> expressions) throws OCLException, IOException {
    Boolean more = null;
    do {
      expressions.add(consumeExpression());
      more = lexer.getNextToken() == TokenType.otComma;
      if (more) lexer.consumeToken(TokenType.otComma);
    } while (more);
  }
  
  /**
   * Reads a name, an optional type after otColon, and an optional initial expression after
   * otEqual. OclAny is filled in only when there is neither a type nor an initialiser. A variable
   * with an initialiser but no type keeps an empty type.
   */
  private void consumeVariable(Variable variable) throws OCLException, IOException {
    consumeName(variable);
    if(lexer.getNextToken() == TokenType.otColon) {
      lexer.consumeToken(TokenType.otColon);
      consumeType(variable.getType());
    }
    if(lexer.getNextToken() == TokenType.otEqual) {
      lexer.consumeToken(TokenType.otEqual);
      variable.setExpression(consumeExpression());
    } else {
      if (variable.getType().isEmpty())
        variable.getType().setPath(TYPE_OCLANY);
    }
  }
  
  /**
   * Reads a comma-separated list of at least one variable. Unlike parameters and generics,
   * repeated names are not checked here.
   */
  private void consumeVariables(OclList<Variable> variables) throws OCLException, IOException {
    Boolean more = null;
    do {
      Variable variable = new Variable();
      consumeVariable(variable);
      variables.add(variable);
      more = lexer.getNextToken() == TokenType.otComma;
      if(more) {
        lexer.consumeToken(TokenType.otComma);
      }
    } while(more);
  }
  
  /**
   * An optional direction keyword precedes the variable declaration. Without one, setDirection is
   * not called and the parameter keeps the direction it was constructed with.
   */
  private void consumeParameter(Parameter parameter) throws OCLException, IOException {
    if(TokenSets.isKind(lexer.getNextToken())) {
      TokenType token = lexer.consumeToken(TokenSets.otsKind);
      if(token == TokenType.otIn) {
        parameter.setDirection(Direction.In);
      } else if (token == TokenType.otOut) {
        parameter.setDirection(Direction.Out);
      } else if (token == TokenType.otInOut) {
        parameter.setDirection(Direction.InOut);        
      } else throw lexer.unexpected(lexer.getCurrent());
    }
    consumeVariable(parameter);
  }
  
  /**
   * Parameters are keyed by name, so a repeated name throws before insertion. Items may be split
   * by any token in the separator set, not only commas. The owner becomes the scope of each new
   * Parameter.
   */
  private void consumeParameters(OclIndexedList<Parameter,String> parameters, Scoped owner) throws OCLException, IOException {
    Boolean more = null;
    do {
      Parameter parameter = new Parameter(owner);
      consumeParameter(parameter);
      if (parameters.existsByKey(parameter.getName())) {
        throw lexer.parseException(String.format("Parameter \"%s\" already declared.", parameter.getName()));
      }
      parameters.add(parameter, parameter.getName());
      more = TokenSets.isSeparator(lexer.getNextToken());
      if(more) {
        lexer.consumeToken(TokenSets.otsSeparator);
      }
    } while(more);
  }

  /**
   * Reads an identifier with an optional bound type after otColon; without a bound, the type
   * defaults to OclAny.
   */
  private void consumeGeneric(Generic generic) throws OCLException, IOException {
    consumeIdentifier(generic);
    if(lexer.getNextToken() == TokenType.otColon) {
      lexer.consumeToken(TokenType.otColon);
      consumeType(generic.getType());
    } else {
      generic.getType().setPath(TYPE_OCLANY);      
    }
  }
  
  /**
   * Generic names must be unique within the class, checked against its indexed generic list. Items
   * are split by any separator token, as for parameters.
   */
  private void consumeGenerics(Class_ clss) throws OCLException, IOException {
    Boolean more = null;
    do {
      Generic generic = new Generic(clss);
      consumeGeneric(generic);
      if (clss.getGenerics().existsByKey(generic.getName())) {
        throw lexer.parseException(String.format("Generic \"%s\" already declared.", generic.getName()));
      }
      clss.getGenerics().add(generic, generic.getName());
      more = TokenSets.isSeparator(lexer.getNextToken());
      if(more) {
        lexer.consumeToken(TokenSets.otsSeparator);
      }
    } while(more);
  }
  
  /**
   * Reads key or key = value pairs separated by commas; the values are names, not string literals.
   * A bare key stores an empty value. Because the pairs go into a Map, a repeated key keeps the
   * last value.
   */
  private void consumePropertyStrings(Map<String, String> propertyStrings) throws OCLException, IOException {
    Boolean more = null;
    do {
      String key = consumeName();
      String value;
      if(lexer.getNextToken() == TokenType.otEqual) {
        lexer.consumeToken(TokenType.otEqual);
        value = consumeName();
      } else {
        value = "";
      }
      propertyStrings.put(key, value);
      more = lexer.getNextToken() == TokenType.otComma;
      if(more) {
        lexer.consumeToken(TokenType.otComma);
      }
    } while(more);    
  }
  
  /**
   * consumeToken demands a visibility token, so callers peek with isVisibility before calling.
   */
  private TokenType consumeVisibility() throws OCLException, IOException {
    return lexer.consumeToken(TokenSets.otsVisibility);
  }
  
  /**
   * Both prefixes are optional. Without a visibility token the property keeps the visibility it
   * already had. consumeAttributes and consumeOperations rely on this to carry the previous
   * member's visibility forward.
   */
  private void consumeProperty(Property property) throws OCLException, IOException {
    if(TokenSets.isVisibility(lexer.getNextToken())) property.setVisibility(consumeVisibility());
    if(lexer.getNextToken() == TokenType.otClass) {
      lexer.consumeToken(TokenType.otClass);
      property.setClassed(true);
    }
  }
  
  /**
   * An attribute is the optional prefixes, a variable declaration and optional property strings in
   * braces.
   */
  private void consumeAttribute(Attribute attribute) throws OCLException, IOException {
    consumeProperty(attribute);
    consumeVariable(attribute);
    if(lexer.getNextToken() == TokenType.otOpenBrace) {
      lexer.consumeToken(TokenType.otOpenBrace);
      consumePropertyStrings(attribute.getPropertyStrings());
      lexer.consumeToken(TokenType.otCloseBrace);
    }
  }
  
  /**
   * Visibility starts as public and passes from each attribute to the next, so it works like a
   * section marker: after a private attribute, later attributes without a visibility token are
   * private too. completeType runs before registration, so Foo[0..*] is stored as Set of Foo. A
   * repeated attribute name throws.
   */
  private void consumeAttributes(Class_ clss) throws OCLException, IOException {
    lexer.consumeToken(TokenType.otAttributes);
    TokenType visibility = TokenType.otPublic;
    while(TokenSets.isProperty(lexer.getNextToken())) {
      Attribute attribute = new Attribute(clss);
      attribute.setVisibility(visibility);
      consumeAttribute(attribute);
      completeType(attribute.getType());
      visibility = attribute.getVisibility();
      if (clss.getAttributes().existsByKey(attribute.getName())) {
        throw lexer.parseException(String.format("Attribute \"%s\" already declared.", attribute.getName()));
      }
      clss.getAttributes().add(attribute, attribute.getName());
    }
  }

  /**
   * The name can be an operator token in square brackets, a string literal, a bare operator token
   * or a plain name, which lets operators be declared as functions. Parentheses are optional, so
   * both forms without parameters leave the list empty. A missing result type defaults to OclAny.
   */
  private void consumeFunction(Function function) throws OCLException, IOException {
    if (lexer.getNextToken() == TokenType.otOpenSquare) {
      lexer.consumeToken(TokenType.otOpenSquare);
      function.setName(lexer.consumeToken(TokenSets.otsOperator).toName());
      lexer.consumeToken(TokenType.otCloseSquare);
    } else if (lexer.getNextToken() == TokenType.otLiteralString) {
      lexer.consumeToken(TokenType.otLiteralString);
      function.setName(lexer.getValue());
    } else if(TokenSets.isOperator(lexer.getNextToken())) {
      function.setName(lexer.consumeToken(TokenSets.otsOperator).toName()); 
    } else {
      consumeName(function);
    }
    if(lexer.getNextToken() == TokenType.otOpenRound) {
      lexer.consumeToken(TokenType.otOpenRound);
      if(lexer.getNextToken() != TokenType.otCloseRound) {
        consumeParameters(function.getParameters(), function);
      }
      lexer.consumeToken(TokenType.otCloseRound);
    }
    if(lexer.getNextToken() == TokenType.otColon) {
      lexer.consumeToken(TokenType.otColon);
      consumeType(function.getType());
    } else {
      function.getType().setPath(TYPE_OCLANY);
    }
  }
  
  /**
   * An operation is the optional prefixes, a function signature and optional property strings in
   * braces.
   */
  private void consumeOperation(Function function) throws OCLException, IOException {
    consumeProperty(function);
    consumeFunction(function);
    if(lexer.getNextToken() == TokenType.otOpenBrace) {
      lexer.consumeToken(TokenType.otOpenBrace);
      consumePropertyStrings(function.getPropertyStrings());
      lexer.consumeToken(TokenType.otCloseBrace);
    }
  }
  
  /**
   * Functions with the same name are grouped under one Operation, created on first use, so
   * overloads share one key in the class's operation list. Visibility carries forward as for
   * attributes. Parameter and result types go through completeType only after the whole signature
   * is read.
   */
  private void consumeOperations(Class_ clss) throws OCLException, IOException {
    lexer.consumeToken(TokenType.otOperations);
    TokenType visibility = TokenType.otPublic;
    while(TokenSets.isOperationsMore(lexer.getNextToken())) {
      Function function = new Function();
      function.setVisibility(visibility);
      consumeOperation(function);
      Operation operation = clss.getOperations().getByKey(function.getName());
      if (operation == null) {
        operation = new Operation();
        operation.setName(function.getName());
        clss.getOperations().add(operation, operation.getName());
      }
      operation.setParent(clss);
      function.setParent(clss);
      for (Parameter param: function.getParameters())
        completeType(param.getType());
      completeType(function.getType());
      visibility = function.getVisibility();
      operation.getFunctions().add(function);
    }
  }
  
  /**
   * Reads the accesses keyword, a name and an optional filename after otIn. The include is listed
   * before the listener is called with false.
   */
  private void consumeAccess(OclList<Include> includes) throws OCLException, IOException {
    Include include = new Include();
    lexer.consumeToken(TokenType.otAccesses);
    include.setName(consumeName());
    if(lexer.getNextToken() == TokenType.otIn) {
      lexer.consumeToken(TokenType.otIn);
      include.setFilename(consumeName());
    }
    includes.add(include);
    if (onInclude != null)
      onInclude.include(false, include);
  }
  
  /**
   * Identical in form to consumeAccess, but the listener is called with true, which is the only
   * way it can tell imports from accesses.
   */
  private void consumeImport(OclList<Include> includes) throws OCLException, IOException {
    Include include = new Include();
    lexer.consumeToken(TokenType.otImports);
    include.setName(consumeName());
    if(lexer.getNextToken() == TokenType.otIn) {
      lexer.consumeToken(TokenType.otIn);
      include.setFilename(consumeName());
    }
    includes.add(include);
    if (onInclude != null)
      onInclude.include(true, include);
  }

  /**
   * The name before otColon is optional. A let block, when present, attaches its functions to the
   * condition before the condition's expression is read.
   */
  private void consumeCondition(Condition condition) throws OCLException, IOException {
    if(TokenSets.isName(lexer.getNextToken())) {
      consumeName(condition);
    }
    lexer.consumeToken(TokenType.otColon);
    if(lexer.getNextToken() == TokenType.otLet) {
      consumeLet(condition);
    }
    condition.setExpression(consumeExpression()); 
  }
  
  /**
   * Reads one or more function definitions separated by commas, each needing otEqual and an
   * expression, with otIn closing the block. Each function is scoped to the condition.
   */
  private void consumeLet(Condition condition) throws OCLException, IOException {
    lexer.consumeToken(TokenType.otLet);
    Boolean more = null;
    do {
      Function function = new Function(condition);
      consumeFunction(function);
      lexer.consumeToken(TokenType.otEqual);
      function.setExpression(consumeExpression());
      condition.getFunctions().add(function);
      more = lexer.getNextToken() == TokenType.otComma;
      if(more) {
        lexer.consumeToken(TokenType.otComma);
      }
    } while(more);
    lexer.consumeToken(TokenType.otIn);
  }
  
  /**
   * After the def keyword and otColon, reads zero or more let definitions. Each joins the
   * operation of the same name, as in consumeOperations, but no visibility carry-over, property
   * strings or completeType are applied.
   */
  private void consumeDefine(Class_ clss) throws OCLException, IOException {
    lexer.consumeToken(TokenType.otDef);
    lexer.consumeToken(TokenType.otColon);
    while (lexer.getNextToken() == TokenType.otLet) {
      Function function = new Function(clss);
      lexer.consumeToken(TokenType.otLet);
      consumeFunction(function);
      lexer.consumeToken(TokenType.otEqual);
      function.setExpression(consumeExpression());
      Operation operation = clss.getOperations().getByKey(function.getName());
      if (operation == null) {
        operation = new Operation();
        operation.setName(function.getName());
        clss.getOperations().add(operation, operation.getName());
      }
      operation.setParent(clss);
      operation.getFunctions().add(function);
    }
  }
  
  /**
   * A context header is a path, an optional parameter list and an optional type after otColon,
   * followed by any number of clauses. Each clause is routed by its own token, so one header can
   * carry several clauses. The conditions variable is only passed along and reassigned; each
   * handler picks its own target list.
   */
  private void consumeContext(Package_ package_) throws OCLException, IOException {
    OclList<Condition> conditions = null;
    lexer.consumeToken(TokenType.otContext);
    
    Path path = new Path();
    consumePath(path); // well, it might be a path, or it might be a name
    
    OclIndexedList<Parameter, String> parameters = null;
    Type contextType = new Type();
    // The list always exists, empty when there are no parentheses, so consumeOperationContext can
    // match a function without parameters. The parameters are scoped to the package because the
    // function is not known yet.
    parameters = new OclIndexedListImpl<Parameter, String>();
    if(lexer.getNextToken() == TokenType.otOpenRound) { // ok, it looks like a function def
      lexer.consumeToken(TokenType.otOpenRound);
      if(lexer.getNextToken() != TokenType.otCloseRound) {
        consumeParameters(parameters, package_);
      }
      lexer.consumeToken(TokenType.otCloseRound);
    }
    
    if(lexer.getNextToken() == TokenType.otColon) {
      lexer.consumeToken(TokenType.otColon);
      consumeType(contextType);
    }
    while(TokenSets.isContext(lexer.getNextToken())) {
      // two sorts of context - class, and operation
      if (TokenSets.isOperationContext(lexer.getNextToken()))
        conditions = consumeOperationContext(package_, conditions, path, parameters);
      else
        conditions = consumeClassContext(package_, conditions, path, contextType);
    }
  }

  /**
   * The class is found by the explicit type when given, otherwise by the path. context Foo inv
   * looks up Foo, while context x : Foo inv looks up Foo and keeps x as the condition's context. A
   * def clause adds operations; inv, rule and query add a condition to the matching list.
   */
  private OclList<Condition> consumeClassContext(Package_ package_, OclList<Condition> conditions, Path path, Type contextType)
      throws OCLException, IOException {
    Type type = new Type();
    if (contextType.isEmpty())
      type.setPath(path);
    else
      type.setPath(contextType);
    Class_ class_ = (Class_) package_.lookup(type);
    if (class_ == null)
      throw lexer.parseException(String.format("Contexts for %s must be defined after the class.", type.toString()));

    if (lexer.getNextToken() == TokenType.otDef) {
      consumeDefine(class_);
    } else {
      Condition condition = new Condition(class_);
      if (!path.isEmpty() && !contextType.isEmpty())
        condition.setContext(path);
      else
        condition.setContext(null);
      TokenType tokenType = lexer.consumeToken(TokenSets.otsQuery);
      if(tokenType == TokenType.otInv) {
        conditions = class_.getInvs();
      } else if (tokenType == TokenType.otRule) {
        conditions = class_.getRules();
      } else if(tokenType == TokenType.otQuery) {
        conditions = class_.getQueries();
      } else throw lexer.unexpected(lexer.getCurrent());
      consumeCondition(condition);
      conditions.add(condition);
    }
    return conditions;
  }

  /**
   * The path's last segment is the function name and the rest names the class, so Foo::bar with
   * its parameters looks in Foo for bar with a matching parameter list. body sets the function's
   * expression after otColon. pre and post add a condition with the full path as its context; for
   * these, consumeCondition reads the colon.
   */
  private OclList<Condition> consumeOperationContext(Package_ package_, OclList<Condition> conditions, Path path,
      OclIndexedList<Parameter, String> parameters) throws OCLException, IOException {
    Class_ class_ = (Class_) package_.lookup(path.getPathNoName());
    if (class_ == null)
      throw lexer.parseException(String.format("Contexts for %s must be defined after the class.", path.toString()));

    Function function = class_.getFunction(path.getName(), parameters);
    if (function == null)
      throw lexer.parseException(String.format("Contexts for %s refers to a function that is not defined.", path.toString()));
    // Checked only when assertions are enabled in the JVM.
    assert(function.getParent() == class_);
    
    TokenType tokenType = lexer.consumeToken(TokenSets.otsOperationContext);
    if (tokenType == TokenType.otBody) {
      lexer.consumeToken(TokenType.otColon);
      function.setExpression(consumeExpression()); 
    } else {    
      Condition condition = new Condition(class_);
      condition.setContext(path);
      if(tokenType == TokenType.otPre) {
        conditions = function.getPreConditions();
      } else if(tokenType == TokenType.otPost) {
        conditions = function.getPostConditions();
      } else throw lexer.unexpected(lexer.getCurrent());
      consumeCondition(condition);
      conditions.add(condition);
    }
    return conditions;
  }
  
  /**
   * Reads otEnum, otEqual, the name and a round-bracketed list of values. Each value becomes a
   * public, class-level attribute typed by the enumeration, and repeated values throw. The class
   * then gets an OclAny generalisation, a toString operation returning String, six Boolean
   * comparison operations, and the enumeration and final stereotypes. consumeHeader is not called,
   * so no generalisations, generics, stereotypes or property strings can be written for an
   * enumeration.
   */
  private void consumeEnumeration(Class_ class_) throws OCLException, IOException {
    lexer.consumeToken(TokenType.otEnum);
    lexer.consumeToken(TokenType.otEqual);
    consumeName(class_);
    //ok, we add all the values of the enum as attributes to the class
    lexer.consumeToken(TokenType.otOpenRound);
    boolean more;
    do {
      Attribute attribute = new Attribute(class_);
      consumeIdentifier(attribute);
      attribute.setParent(class_);
      attribute.setClassed(true);
      attribute.setVisibility(TokenType.otPublic);
      attribute.getType().setPath(class_.getName());
      if (class_.getAttributes().existsByKey(attribute.getName())) {
        throw lexer.parseException(
            String.format("Name \"%s\" already declared in \"%s\".", attribute.getName(), class_.getName()));
      }
      class_.getAttributes().add(attribute, attribute.getName());
      more = lexer.getNextToken() == TokenType.otComma;
      if(more) {
        lexer.consumeToken(TokenType.otComma);
      }
    } while(more);
    lexer.consumeToken(TokenType.otCloseRound);
    
    // there must be an operation "toString" to convert each item to a string.
    class_.getGeneralisations().add(new Type("OclAny"));
    Operation op = new Operation(class_);
    op.setName("toString");
    Function func = new Function(class_);
    func.setName(op.getName());
    func.getType().setPath(TYPE_STRING);
    func.setVisibility(TokenType.otPublic);
    op.getFunctions().add(func);
    class_.getOperations().add(op, op.getName());

    declareComparison(class_, "==");
    declareComparison(class_, "!=");
    declareComparison(class_, "<");
    declareComparison(class_, ">");
    declareComparison(class_, "<=");
    declareComparison(class_, ">=");
    
    class_.getStereotypes().add("enumeration");
    class_.getStereotypes().add("final");
  }

  /**
   * Each comparison is one Operation holding one Boolean function. Its single parameter, o, has
   * the enumeration's own type, so for an enumeration Color, < takes o of type Color and returns
   * Boolean.
   */
  private void declareComparison(Class_ class_, String name) throws OCLException, IOException {
    Operation op = new Operation(class_);
    Function func = new Function(class_);
    func.getType().setPath(TYPE_BOOLEAN);
    func.setVisibility(TokenType.otPublic);
    func.getParameters().add(new Parameter(func, "o", class_.getName()), "o");
    op.getFunctions().add(func);
    op.setName(name);
    class_.getOperations().add(op, op.getName());
  }

  /**
   * Consumes a qualifier: a path, any number of colon-type pairs and an optional bracketed
   * multiplicity, all held in locals.
   */
  private void consumeAssociationQualifier() throws OCLException, IOException {
    Path path = new Path();
    consumePath(path); // well, it might be a path, or it might be a name
    while (lexer.getNextToken() == TokenType.otColon) {
      lexer.consumeToken(TokenType.otColon);
      Type type = new Type();
      consumeType(type);
    }
    if(lexer.getNextToken() == TokenType.otOpenSquare) {
      lexer.consumeToken(TokenType.otOpenSquare);
      Multiplicity multiplicity = new Multiplicity();
      consumeMultiplicity(multiplicity);
      lexer.consumeToken(TokenType.otCloseSquare);
    }
  }
  
  /**
   * Reads one association end. With no colon, the type's path doubles as the lower-cased name, so
   * Patient gives patient. With a colon, the first item was the name and the real type follows,
   * read into the type after it is cleared. Visibility defaults to public, and an adornment token
   * is consumed without being recorded.
   */
  private void consumeAssociation(Association association) throws OCLException, IOException {
    if(TokenSets.isAdornment(lexer.getNextToken())) {
      lexer.consumeToken(TokenSets.otsAdornment);
    }
    if(TokenSets.isVisibility(lexer.getNextToken())) {
      association.setVisibility(consumeVisibility());
    } else { 
      association.setVisibility(TokenType.otPublic);
    }
    consumeType(association.getType());
    association.setName(association.getType().getPath());
    if(lexer.getNextToken() != TokenType.otColon) {
      association.setName(StringUtils.lowerCase(association.getName())); // names of associations are by default lower cased   
    } else {
      lexer.consumeToken(TokenType.otColon);
      association.getType().clear();
      consumeType(association.getType());
    }
    if(lexer.getNextToken() == TokenType.otOpenRound) {
      lexer.consumeToken(TokenType.otOpenRound);
      consumeAssociationQualifier();
      lexer.consumeToken(TokenType.otCloseRound);
    }
    if(lexer.getNextToken() == TokenType.otOpenBrace) {
      lexer.consumeToken(TokenType.otOpenBrace);
      consumePropertyStrings(association.getPropertyStrings());
      lexer.consumeToken(TokenType.otCloseBrace);
    }
  }
    
  /**
   * Reads two ends and an optional association class, then otEndAssociation. Each end class
   * receives the opposite end: the left end's class gets the right end under the right end's name,
   * and the reverse. With an association class, both end classes also gain an association to it.
   * Both end classes must already be registered in the package.
   */
  private void consumeAssociation(Package_ package_) throws OCLException, IOException {
    // ok, an association is a double set of properties onto separate classes,
    // this time, there's actually a verb.
    lexer.consumeToken(TokenType.otAssociation);
    // The optional name after otEqual is read and discarded.
    if(lexer.getNextToken() == TokenType.otEqual) {
      lexer.consumeToken(TokenType.otEqual);
      consumeName();
    }
    Class_ assocClass = null;

    Association left = new Association(); // from "start of the link to the end"
    consumeAssociation(left);
    
    Association right = new Association(); // from "end of the link back to the start"
    consumeAssociation(right);
    
    // finally, we have an optional class that carries the association (ie is half way attached to both sides
    // this is used for association left-right, and association classes
    if(lexer.getNextToken() == TokenType.otClass) {
      // The association class is registered in the package before the end classes are looked up,
      // with the usual duplicate-name check.
      assocClass = new Class_(package_);
      consumeClass(assocClass);
      if (package_.getClasses().existsByKey(assocClass.getName())) {
        throw lexer.parseException(String.format("Class \"%s\" already declared.", assocClass.getName()));
      }
      package_.getClasses().add(assocClass, assocClass.getName());
    }
    
    // now time to add the association the classes
    Class_ class_ = (Class_) package_.lookup(left.getType());
    if (class_ == null) {
      throw lexer.parseException(String.format("Class \"%s\" not yet declared for association.", left.getType().getPath()));
    }
    // we're going to declare the access to the left to the right. 
    if (class_.getAssociations().existsByKey(right.getName())) {
      throw lexer.parseException(String.format("Association \"%s\" already declared.", right.getName()));
    }
    right.setParent(class_); // this is the access granted by the right
    class_.getAssociations().add(right, right.getName());
    
    if (assocClass != null) { // The association class relates to both ends of the association - and is capable of having associations of its own 
      class_.getAssociations().add(new Association(class_, StringUtils.lowerCase(assocClass.getName()), assocClass.getName()), assocClass.getName());
    }
    
    class_ = (Class_) package_.lookup(right.getType());
    if (class_ == null) {
      throw lexer.parseException(String.format("Class \"%s\" not yet declared for association.", right.getType().getPath()));
    }
    // we're going to declare the access to the right to the left. 
    if (class_.getAssociations().existsByKey(left.getName())) {
      throw lexer.parseException(String.format("Association \"%s\" already declared.", left.getName()));
    }
    left.setParent(class_);
    class_.getAssociations().add(left, left.getName());
    if (assocClass != null && !class_.getAssociations().existsByKey(StringUtils.lowerCase(assocClass.getName()))) {
      class_.getAssociations().add(new Association(class_, StringUtils.lowerCase(assocClass.getName()), assocClass.getName()), assocClass.getName());
    }
    // completeType runs only after both lookups, because it replaces a multiplied type's path with
    // Set or OrderedSet, after which the type would no longer name the end class.
    completeType(left.getType());
    completeType(right.getType());
    lexer.consumeToken(TokenType.otEndAssociation);

  }
  
  /**
   * The header parts come in a fixed order: generalisations in round brackets, generics in square
   * brackets, then repeated stereotype groups and repeated property-string blocks. A stereotype
   * repeated anywhere in the header throws. A class with no generalisation inherits from OclAny,
   * except OclAny itself, so the root does not extend itself.
   */
  private void consumeHeader(Class_ class_) throws OCLException, IOException {
    // extends (still)
    if(lexer.getNextToken() == TokenType.otOpenRound) {
      lexer.consumeToken(TokenType.otOpenRound);
      consumeTypes(class_.getGeneralisations());
      lexer.consumeToken(TokenType.otCloseRound);
    }
    // generic
    if(lexer.getNextToken() == TokenType.otOpenSquare) {
      lexer.consumeToken(TokenType.otOpenSquare);
      consumeGenerics(class_);
      lexer.consumeToken(TokenType.otCloseSquare);
    }
    // stereotype - a set of symbolic marks
    while(lexer.getNextToken() == TokenType.otOpenDoubleAngle) {
      lexer.consumeToken(TokenType.otOpenDoubleAngle);
      boolean more;
      do {
        // consume a name - this is not a string, but a name.
        String value = consumeName();
        if (class_.getStereotypes().contains(value)) {
          throw lexer.parseException(String.format("Stereotype \"%s\" already declared.", value));
        }
        class_.getStereotypes().add(value);
        more = lexer.getNextToken() == TokenType.otComma;
        if(more) {
          lexer.consumeToken(TokenType.otComma);
        }
      } while(more);
      lexer.consumeToken(TokenType.otCloseDoubleAngle);
    }
    // property strings
    while(lexer.getNextToken() == TokenType.otOpenBrace) {
      lexer.consumeToken(TokenType.otOpenBrace);
      consumePropertyStrings(class_.getPropertyStrings());
      lexer.consumeToken(TokenType.otCloseBrace);
    }
    if (class_.getGeneralisations().size() == 0 && !class_.getName().equals("OclAny")) {
      class_.getGeneralisations().add(new Type("OclAny"));
    }
  }
  /**
   * Reads otInterface, otEqual, the name and a header. Unlike a class, an interface has no
   * attributes section, only optional operations, closed by otEndInterface.
   */
  private void consumeInterface(Class_ class_) throws OCLException, IOException {
    lexer.consumeToken(TokenType.otInterface);
    lexer.consumeToken(TokenType.otEqual);
    consumeName(class_);
    consumeHeader(class_);
    if(lexer.getNextToken() == TokenType.otOperations) {
      consumeOperations(class_);
    }
    lexer.consumeToken(TokenType.otEndInterface);
  }
  
  /**
   * Attributes and operations are both optional, but attributes must come first; the class is
   * closed by otEndClass.
   */
  private void consumeClass(Class_ class_) throws OCLException, IOException {
    lexer.consumeToken(TokenType.otClass);
    lexer.consumeToken(TokenType.otEqual);
    consumeName(class_);
    consumeHeader(class_);
    if(lexer.getNextToken() == TokenType.otAttributes) {
      consumeAttributes(class_);
    }
    if(lexer.getNextToken() == TokenType.otOperations) {
      consumeOperations(class_);
    }
    lexer.consumeToken(TokenType.otEndClass);
  }
  
  /**
   * Reads the package keyword, an optional otEqual and the name; the package is registered in the
   * context at once, before its contents. Imports, accesses, contexts and associations are handled
   * directly, and any other item must be a class, an interface or an enumeration.
   */
  private void consumePackage(Context context) throws OCLException, IOException {
    Package_ package_ = new Package_(context);
    lexer.consumeToken(TokenType.otPackage);
    if(lexer.getNextToken() == TokenType.otEqual) {
      lexer.consumeToken(TokenType.otEqual);
    }
    consumeName(package_);
    context.getPackages().add(package_, package_.getName());
    // If the input ends before otEndPackage, the loop stops and the final consumeToken reports the
    // missing end.
    while(lexer.more() && lexer.getNextToken() != TokenType.otEndPackage) {
      TokenType tokenType = lexer.getNextToken();
      if (tokenType == TokenType.otImports) {
        consumeImport(package_.getImports());
        continue;
      }
      if (tokenType == TokenType.otAccesses) {
        consumeAccess(package_.getAccesses());
        continue;
      }
      if(tokenType == TokenType.otContext) {
        consumeContext(package_);
        continue;
      }
      
      if (tokenType == TokenType.otAssociation) {
        consumeAssociation(package_);
        continue;
      }
      
      // The Class_ is created before its kind is known. An unexpected token throws before anything
      // is registered.
      Class_ class_ = new Class_(package_);
      tokenType = lexer.getNextToken();
      if(tokenType == TokenType.otClass) {
        consumeClass(class_);
      } else if (tokenType == TokenType.otInterface) {
        consumeInterface(class_);
      } else if (tokenType == TokenType.otEnum) {
        consumeEnumeration(class_);
      } else throw lexer.unexpected(lexer.getNextToken());
      // A class joins the package only after it is fully read, so contexts and associations
      // further down can find it.
      if (package_.getClasses().existsByKey(class_.getName())) {
        throw lexer.parseException(String.format("Class \"%s\" already declared.", class_.getName()));
      }
      package_.getClasses().add(class_, class_.getName());
    }
    lexer.consumeToken(TokenType.otEndPackage);
  }
  
  /**
   * Entry point. Each call creates a fresh Lexer, so one Parser can read several sources in turn,
   * each adding packages to the given Context. Packages are read until the input ends or the next
   * token is in the ignore set.
   */
  public void consumeSource(Context context, Reader reader) throws OCLException, UnsupportedEncodingException, IOException {
    lexer = new Lexer();
    lexer.setInput(reader);
    while(lexer.more() && !TokenSets.isIgnore(lexer.getNextToken())) {
      this.consumePackage(context);
    }
  }

}
