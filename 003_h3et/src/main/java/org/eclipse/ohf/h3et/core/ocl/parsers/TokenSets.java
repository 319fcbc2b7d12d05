/*
 * Groups lexer token types into named classes for parsing. Each enum constant stands for one
 * class: isInSet sends the token to the matching static predicate, and toName gives that class a
 * label. The predicates are pure identity comparisons against TokenType constants with no shared
 * state. Several of them build on others: literal includes collection, name includes iterator,
 * reserve includes collection and iterator, and call includes literal and iterator. Callers can
 * therefore test membership either through a TokenSets value or by calling a predicate directly.
 */
package org.eclipse.ohf.h3et.core.ocl.parsers;

import org.eclipse.ohf.h3et.core.ocl.model.TokenType;

/**
 * Each constant maps one to one onto a static predicate of almost the same name. isOperationsMore,
 * isContext and isStaticContext have no constant and can only be called statically.
 */
public enum TokenSets {
  otsIgnore,
  otsIterator,
  otsInclude,
  otsVisibility,
  otsCollection,
  otsLiteral,
  otsOrder,
  otsName,
  otsProperty,
  otsOperator,
  otsAdornment,
  otsSeparator,
  otsExpressionSeparator,
  otsKind,
  otsUnary,
  otsSign,
  otsFactor,
  otsComparison,
  otsLogic,
  otsReserve,
  otsPath,
  otsCall,
  otsOperationContext,
  otsQuery,
  otsOpen,
  otsClose;

  /**
   * Dispatches on the receiver, so otsSign.isInSet(otMinus) runs isSign and yields true. The
   * trailing false is not reached while every constant has a case, but a new constant added
   * without a case would quietly reject every token instead of failing.
   */
  public boolean isInSet(TokenType token) {
    switch (this) {
    case otsIgnore: return isIgnore(token);
    case otsIterator: return isIterator(token);
    case otsInclude: return isInclude(token);
    case otsVisibility: return isVisibility(token);
    case otsCollection: return isCollection(token);
    case otsLiteral: return isLiteral(token);
    case otsOrder: return isOrder(token);
    case otsName: return isName(token);
    case otsProperty: return isProperty(token);
    case otsOperator: return isOperator(token);
    case otsAdornment: return isAdornment(token);
    case otsSeparator: return isSeparator(token);
    case otsExpressionSeparator: return isExpressionSeparator(token);
    case otsKind: return isKind(token);
    case otsUnary: return isUnary(token);
    case otsSign: return isSign(token);
    case otsFactor: return isFactor(token);
    case otsComparison: return isComparison(token);
    case otsLogic: return isLogic(token);
    case otsReserve: return isReserve(token);
    case otsPath: return isPath(token);
    case otsCall: return isCall(token);

    case otsOperationContext: return isOperationContext(token);
    case otsQuery: return isQuery(token);
    case otsOpen: return isOpen(token);
    case otsClose:  return isClose(token);
    }
    return false;
  }

  /**
   * The label is the constant name without its "ots" prefix; for example, otsExpressionSeparator
   * gives "ExpressionSeparator". A constant added without a case would return null.
   */
  public String toName() {
    switch (this) {
    case otsIgnore: return "Ignore";
    case otsIterator: return "Iterator";
    case otsInclude: return "Include";
    case otsVisibility: return "Visibility";
    case otsCollection: return "Collection";
    case otsLiteral: return "Literal";
    case otsOrder: return "Order";
    case otsName: return "Name";
    case otsProperty: return "Property";
    case otsOperator: return "Operator";
    case otsAdornment: return "Adornment";
    case otsSeparator: return "Separator";
    case otsExpressionSeparator: return "ExpressionSeparator";
    case otsKind: return "Kind";
    case otsUnary: return "Unary";
    case otsSign: return "Sign";
    case otsFactor: return "Factor";
    case otsComparison: return "Comparison";
    case otsLogic: return "Logic";
    case otsReserve: return "Reserve";
    case otsPath: return "Path";
    case otsCall: return "Call";

    case otsOperationContext: return "OperationContext";
    case otsQuery: return "Query";
    case otsOpen: return "Open";
    case otsClose: return "Close";
    }
    // Not reached: every constant has a case above.
    return null;
  }

  /**
   * This is the only predicate that accepts null, so a missing token is skipped like whitespace or
   * a comment. Every other predicate compares with == against constants, so null matches none of
   * them and they return false.
   */
  public static boolean isIgnore(TokenType token) {
    if (token == null || token == TokenType.otWhitespace || token == TokenType.otComment)
      return true;
    else
      return false;
  }

  /**
   * These nine keywords are the collection iteration operations; isName, isCall and isReserve all
   * include this set.
   */
  public static boolean isIterator(TokenType token) {
    if (token == TokenType.otIterate || token == TokenType.otForAll || token == TokenType.otExists || 
        token == TokenType.otOne || token == TokenType.otAny || token == TokenType.otCollect || 
        token == TokenType.otSelect || token == TokenType.otReject || token == TokenType.otIsUnique)
      return true;
    else
      return false;
  }

  public static boolean isInclude(TokenType token) {
    if (token == TokenType.otAccesses || token == TokenType.otImports )
      return true;
    else
      return false;
  }

  public static boolean isVisibility(TokenType token) {
    if (token == TokenType.otPublic || token == TokenType.otPrivate ||
          token == TokenType.otProtected || token == TokenType.otPublished ||   token == TokenType.otLiteralString)
      return true;
    else
      return false;
  }

  public static boolean isCollection(TokenType token) {
    if (token == TokenType.otCollection || token == TokenType.otSet ||
        token == TokenType.otBag || token == TokenType.otOrderedSet || token == TokenType.otSequence )
      return true;
    else
      return false;
  }

  /**
   * Collection kinds and otTuple count as literals here, so otBag passes isLiteral and, through
   * it, isCall.
   */
  public static boolean isLiteral(TokenType token) {
    if (token == TokenType.otLiteralString || token == TokenType.otLiteralInteger ||
        token == TokenType.otLiteralReal || token == TokenType.otTrue || token == TokenType.otFalse ||
        token == TokenType.otVoid || isCollection(token)  || token == TokenType.otTuple)
      return true;
    else
      return false;
  }

  public static boolean isOrder(TokenType token) {
    if (token == TokenType.otOrdered || token == TokenType.otUnordered )
      return true;
    else
      return false;
  }

  /**
   * Any iterator keyword is also accepted as a name, so otSelect passes alongside plain
   * identifiers and string literals.
   */
  public static boolean isName(TokenType token) {
    if (token == TokenType.otLiteralString || token == TokenType.otIdentifier || isIterator(token) )
      return true;
    else
      return false;
  }

  /**
   * Combines isVisibility with the class keyword and plain identifiers.
   */
  public static boolean isProperty(TokenType token) {
    if (isVisibility(token) || token == TokenType.otClass || token == TokenType.otIdentifier)
      return true;
    else
      return false;
  }

  /**
   * This is a superset of isUnary, isFactor, isComparison and isLogic. It also contains
   * otTildeEqual, which none of those narrower sets include, so a token can be an operator without
   * belonging to any finer group.
   */
  public static boolean isOperator(TokenType token) {
    if (token == TokenType.otPlus || token == TokenType.otMinus || token == TokenType.otDivide ||
        token == TokenType.otMultiply || token == TokenType.otXor || token == TokenType.otAnd ||
        token == TokenType.otOr || token == TokenType.otNot || token == TokenType.otLesser ||
        token == TokenType.otGreater || token == TokenType.otLesserEqual || token == TokenType.otGreaterEqual ||
        token == TokenType.otInequal || token == TokenType.otEqual || token == TokenType.otDoubleEqual ||
        token == TokenType.otTildeEqual || token == TokenType.otImplies || token == TokenType.otDiv ||
        token == TokenType.otMod)
    return true;
    else
    return false;
  }


  public static boolean isAdornment(TokenType token) {
    if (token == TokenType.otAggregation || token == TokenType.otComposition || token == TokenType.otAssociation )
      return true;
    else
      return false;
  }

  /**
   * Equals isExpressionSeparator plus comma and pipe.
   */
  public static boolean isSeparator(TokenType token) {
    if (token == TokenType.otComma || token == TokenType.otPipe ||   token == TokenType.otPeriod || token == TokenType.otPoints ||
        token == TokenType.otDoubleColon)
      return true;
    else
      return false;
  }

  /**
   * Only the three path-style separators belong here; comma and pipe are left to isSeparator.
   */
  public static boolean isExpressionSeparator(TokenType token) {
    if (token == TokenType.otPeriod || token == TokenType.otPoints || token == TokenType.otDoubleColon)
      return true;
    else
      return false;
  }

  public static boolean isKind(TokenType token) {
    if (token == TokenType.otIn || token == TokenType.otOut || token == TokenType.otInOut )
      return true;
    else
      return false;
  }

  /**
   * isSign plus otNot; otNot is the only unary token that is not a sign.
   */
  public static boolean isUnary(TokenType token) {
    if (token == TokenType.otPlus || token == TokenType.otMinus || token == TokenType.otNot )
      return true;
    else
      return false;
  }

  public static boolean isSign(TokenType token) {
    if (token == TokenType.otPlus || token == TokenType.otMinus)
      return true;
    else
      return false;
  }

  /**
   * Covers both symbolic and keyword multiplicative operators, giving four tokens.
   */
  public static boolean isFactor(TokenType token) {
    if (token == TokenType.otMultiply || token == TokenType.otDivide || token == TokenType.otDiv || token == TokenType.otMod)
      return true;
    else
      return false;
  }

  /**
   * Seven comparison tokens; otTildeEqual is excluded even though isOperator accepts it.
   */
  public static boolean isComparison(TokenType token) {
    if (token == TokenType.otEqual || token == TokenType.otDoubleEqual || token == TokenType.otLesser || token == TokenType.otGreater ||
        token == TokenType.otInequal || token == TokenType.otGreaterEqual || token == TokenType.otLesserEqual)
      return true;
    else
      return false;
  }

  /**
   * Holds the keyword binary logic operators; otNot is in isUnary instead.
   */
  public static boolean isLogic(TokenType token) {
    if (token == TokenType.otAnd || token == TokenType.otOr || token == TokenType.otXor || token == TokenType.otImplies)
      return true;
    else
      return false;
  }

  /**
   * Reserved words overlap heavily with other sets. Every token of isKind, isLogic, isOrder,
   * isAdornment, isInclude, isCollection and isIterator is reserved, as are the four visibility
   * keywords and mod and div. A check here can therefore reject tokens that other sets would
   * accept, while otIdentifier never passes.
   */
  public static boolean isReserve(TokenType token) {
    if (token == TokenType.otPackage || token == TokenType.otEndPackage || token == TokenType.otClass || token == TokenType.otEndClass ||
        token == TokenType.otIf || token == TokenType.otThen || token == TokenType.otElse || token == TokenType.otEndIf || 
        token == TokenType.otInterface || token == TokenType.otEnum || token == TokenType.otContext ||  token == TokenType.otPre ||
        token == TokenType.otPost || token == TokenType.otInv || token == TokenType.otRule || token == TokenType.otQuery  ||
        token == TokenType.otDef  || token == TokenType.otLet || token == TokenType.otTrue || token == TokenType.otFalse ||
        token == TokenType.otIn   || token == TokenType.otOut || token == TokenType.otInOut || token == TokenType.otAssociation ||
        token == TokenType.otImports   || token == TokenType.otAccesses || token == TokenType.otMod || token == TokenType.otDiv ||
        token == TokenType.otOperations  || token == TokenType.otAttributes ||
        token == TokenType.otAnd  || token == TokenType.otOr || token == TokenType.otNot || token == TokenType.otXor || 
        token == TokenType.otImplies || token == TokenType.otOrdered ||  token == TokenType.otUnordered ||token == TokenType.otPublic ||
        token == TokenType.otPrivate || token == TokenType.otProtected || token == TokenType.otPublished || token == TokenType.otAggregation ||
        token == TokenType.otComposition || token == TokenType.otEndAssociation || token == TokenType.otEndInterface ||  
        token == TokenType.otVoid || token == TokenType.otBody ||
        isCollection(token) || isIterator(token) || token == TokenType.otTuple )
      return true;
    else
      return false;
  }

  /**
   * Accepts identifiers, collection kinds and otTuple, which is isLiteral without its scalar
   * literals, plus identifiers.
   */
  public static boolean isPath(TokenType token) {
    if (token == TokenType.otIdentifier || isCollection(token)  || token == TokenType.otTuple)
      return true;
    else
      return false;
  }

  /**
   * otOpenRound is accepted, so a parenthesised expression qualifies. Through isLiteral,
   * collection kinds and otTuple also qualify.
   */
  public static boolean isCall(TokenType token) {
    if (token == TokenType.otIdentifier || isLiteral(token) || isIterator(token) || token == TokenType.otOpenRound)
      return true;
    else
      return false;
  }

  /**
   * Extends isProperty with all operators and otOpenSquare.
   */
  public static boolean isOperationsMore(TokenType token) {
    if (isProperty(token)|| isOperator(token) || token == TokenType.otLiteralString || token == TokenType.otOpenSquare)
      return true;
    else
      return false;
  }

  /**
   * Union of the operation contexts (pre, post, body) and the static contexts (inv, rule, query,
   * def), seven tokens in total.
   */
  public static boolean isContext(TokenType token) {
    if (isOperationContext(token) || isStaticContext(token))
      return true;
    else
      return false;
  }

  /**
   * otQuery appears here and in isQuery as well as in isReserve, so one token can answer true to
   * several context checks.
   */
  public static boolean isStaticContext(TokenType token) {
    if (token == TokenType.otInv || token == TokenType.otRule || token == TokenType.otQuery || token == TokenType.otDef)
      return true;
    else
      return false;
  }

  public static boolean isOperationContext(TokenType token) {
    if (token == TokenType.otPre || token == TokenType.otPost || token == TokenType.otBody)
      return true;
    else
      return false;
  }

  /**
   * Equals isStaticContext without otDef.
   */
  public static boolean isQuery(TokenType token) {
    if (token == TokenType.otInv || token == TokenType.otRule || token == TokenType.otQuery)
      return true;
    else
      return false;
  }

  /**
   * Only angle and round openers count; otOpenSquare is not an opener here.
   */
  public static boolean isOpen(TokenType token) {
    if (token == TokenType.otOpenAngle || token == TokenType.otOpenRound)
      return true;
    else
      return false;
  }

  /**
   * Mirrors isOpen: only angle and round closers count, so square brackets fall outside this set.
   */
  public static boolean isClose(TokenType token) {
    if (token == TokenType.otCloseAngle || token == TokenType.otCloseRound)
      return true;
    else
      return false;
  }


}
