/*
 * Each constant keeps its spelling, given at construction, in name. Some spellings repeat: ">" is
 * both otCloseAngle and otGreater, and "<" both otOpenAngle and otLesser, so a spelling alone
 * doesn't tell which token it is.
 */
package org.eclipse.ohf.h3et.core.ocl.model;

/**
 * The tokens of the OCL text. toName gives the spelling the Lexer reads; the tokens that stand
 * for a class of text (names, literals, whitespace, comments) give a word for it instead.
 * toString gives the same as toName, as the Parser names operators after their tokens.
 */
public enum TokenType {
  otAccesses("accesses"),
  otAggregation("aggregation"),
  otAnd("and"),
  otAny("any"),
  otAssociation("association"),
  otAt("@"),
  otAttributes("attributes"),
  otBag("Bag"),
  otBody("body"),
  otClass("class"),
  otCloseAngle(">"),
  otCloseBrace("}"),
  otCloseDoubleAngle(">>"),
  otCloseRound(")"),
  otCloseSquare("]"),
  otCollect("collect"),
  otCollection("Collection"),
  otColon(":"),
  otComma(","),
  otComment("comment"),
  otComposition("composition"),
  otContext("context"),
  otDef("def"),
  otDiv("div"),
  otDivide("/"),
  otDoubleColon("::"),
  otDoubleEqual("=="),
  otElse("else"),
  otEndAssociation("endassociation"),
  otEndClass("endclass"),
  otEndIf("endif"),
  otEndInterface("endinterface"),
  otEndPackage("endpackage"),
  otEnum("enum"),
  otEqual("="),
  otExists("exists"),
  otFalse("false"),
  otForAll("forAll"),
  otGreater(">"),
  otGreaterEqual(">="),
  otIdentifier("identifier"),
  otIf("if"),
  otImplies("implies"),
  otImports("imports"),
  otIn("in"),
  otInOut("inout"),
  otInequal("!="),
  otInterface("interface"),
  otInv("inv"),
  otIsUnique("isUnique"),
  /**
   * Iterator.asText writes an accumulator only for this token, and uses toName of its type as the
   * iterator's name, e.g. select.
   */
  otIterate("iterate"),
  otLesser("<"),
  otLesserEqual("<="),
  otLet("let"),
  /**
   * These give a word rather than the literal's text, which LiteralToken keeps itself; it quotes
   * and escapes its value only for otLiteralString.
   */
  otLiteralInteger("integer"),
  otLiteralReal("real"),
  otLiteralString("string"),
  otMinus("-"),
  otMod("mod"),
  otMultiply("*"),
  otNot("not"),
  otOne("one"),
  otOpenAngle("<"),
  otOpenBrace("{"),
  otOpenDoubleAngle("<<"),
  otOpenRound("("),
  otOpenSquare("["),
  otOperations("operations"),
  otOr("or"),
  otOrdered("ordered"),
  otOrderedSet("OrderedSet"),
  otOut("out"),
  otPackage("package"),
  otPeriod("."),
  otPipe("|"),
  otPlus("+"),
  otPoints("->"),
  otPost("post"),
  otPre("pre"),
  otPrivate("private"),
  otProtected("protected"),
  /**
   * Property starts with this visibility and leaves it out of its text.
   */
  otPublic("public"),
  otPublished("published"),
  otQuery("query"),
  otRange(".."),
  otReject("reject"),
  otRule("rule"),
  otSelect("select"),
  otSemicolon(";"),
  otSequence("Sequence"),
  otSet("Set"),
  otThen("then"),
  otTildeEqual("~="),
  otTrue("true"),
  otTuple("Tuple"),
  otUnordered("unordered"),
  /**
   * The null literal, though the constant reads Void.
   */
  otVoid("null"),
  otWhitespace("whitespace"),
  otXor("xor");

  private final String name;

  private TokenType(String name) {
    this.name = name;
  }

  public String toName() {
    return name;
  }

  /**
   * Same as toName, so a token can be joined straight into text.
   */
  public String toString() {
    return name;
  }
}
