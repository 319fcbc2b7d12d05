package org.eclipse.ohf.h3et.core.ocl.model;

/**
 * A string, integer, real or Boolean literal; the token type says which.
 */
public class LiteralToken extends Literal {

  private final String value;
  private final TokenType tokenType;

  public LiteralToken(String value, TokenType tokenType) {
    this.value = value;
    this.tokenType = tokenType;
  }

  public TokenType getTokenType() {
    return tokenType;
  }

  public String asText() {
    return tokenType == TokenType.otLiteralString ? "'" + value.replace("\\", "\\\\").replace("'", "\\'") + "'" : value;
  }
}
