/*
 * Reads all of the input into memory and then scans it lazily, one token at a time. It keeps a
 * single lookahead token, so the Parser can peek with getNextToken and then consume; the peek
 * skips whitespace and comments. After a consume, the token becomes current, and its type and text
 * stay readable. Every token carries its line and column, so errors point into the text. setInput
 * resets the position and all lookahead state.
 */
package org.eclipse.ohf.h3et.core.ocl.parsers;

import java.io.IOException;
import java.io.Reader;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.ohf.h3et.core.ocl.model.TokenType;
import org.eclipse.ohf.h3et.core.ocl.utilities.OCLException;

/**
 * Splits OCL text into tokens for the Parser. Keywords and symbols are spelled as their
 * TokenType's toName; "<>" also reads as otInequal. '<' and '>' always read as comparisons, so
 * types take their arguments in round brackets. Strings are in single quotes, where a backslash
 * takes the next character as it is. Comments run from "--" to the end of the line, or from
 * slash-star to the next star-slash.
 */
public class Lexer {

  private static final Map<String, TokenType> KEYWORDS = new HashMap<String, TokenType>();
  private static final Map<String, TokenType> SYMBOLS = new HashMap<String, TokenType>();
  /**
   * Token types with no fixed spelling: they are never looked up by text, and describe prints
   * their names without quotes.
   */
  private static final EnumSet<TokenType> UNSPELLED = EnumSet.of(TokenType.otIdentifier, TokenType.otLiteralString,
      TokenType.otLiteralInteger, TokenType.otLiteralReal, TokenType.otWhitespace, TokenType.otComment);

  static {
    for (TokenType type : TokenType.values()) {
      // Leaving out the angle types keeps the '<' and '>' spellings mapped only to the comparison
      // types.
      if (!UNSPELLED.contains(type) && type != TokenType.otOpenAngle && type != TokenType.otCloseAngle) {
        (Character.isLetter(type.toName().charAt(0)) ? KEYWORDS : SYMBOLS).put(type.toName(), type);
      }
    }
    // Added by hand because it is a second spelling of inequality, beyond its toName.
    SYMBOLS.put("<>", TokenType.otInequal);
  }

  private static class Token {
    TokenType type;
    String value;
    int line;
    int column;
  }

  /**
   * Empty by default, so scan returns null and reports end of input until setInput is called.
   */
  private String input = "";
  private int position;
  private int line = 1;
  private int column = 1;
  /**
   * When peeked is true, next holds the lookahead token; a null next then means end of input.
   */
  private boolean peeked;
  private Token next;
  private Token current;

  public void setInput(Reader reader) throws IOException {
    StringBuilder text = new StringBuilder();
    char[] buffer = new char[4096];
    // Reads until read returns -1.
    for (int count = reader.read(buffer); count >= 0; count = reader.read(buffer)) {
      text.append(buffer, 0, count);
    }
    input = text.toString();
    position = 0;
    line = 1;
    column = 1;
    peeked = false;
    next = null;
    current = null;
  }

  /**
   * Whether a token other than whitespace and comments is left.
   */
  public boolean more() throws OCLException {
    return getNextToken() != null;
  }

  /**
   * The type of the next token, past whitespace and comments, without consuming it; null at the
   * end of the input.
   */
  public TokenType getNextToken() throws OCLException {
    if (!peeked) {
      do {
        next = scan();
      } while (next != null && TokenSets.isIgnore(next.type));
      peeked = true;
    }
    return next == null ? null : next.type;
  }

  /**
   * The type of the token consumed last.
   */
  public TokenType getCurrent() {
    return current == null ? null : current.type;
  }

  /**
   * The text of the token consumed last; a string without its quotes.
   */
  public String getValue() {
    return current == null ? null : current.value;
  }

  public TokenType consumeToken(TokenType type) throws OCLException {
    // Because getNextToken returns null at the end, running out of input is reported as "end of
    // input".
    if (getNextToken() != type) {
      throw parseException(String.format("Expected %s but found %s", describe(type), describe(getNextToken())));
    }
    return take();
  }

  public TokenType consumeToken(TokenSets set) throws OCLException {
    if (!set.isInSet(getNextToken())) {
      throw unexpected(getNextToken(), set);
    }
    return take();
  }

  /**
   * Relies on the caller having checked the peeked token, so next is not null here.
   */
  private TokenType take() {
    current = next;
    next = null;
    peeked = false;
    return current.type;
  }

  /**
   * An exception whose message tells the line and column of the next token, or of the last one
   * consumed when none is looked at.
   */
  public OCLException parseException(String message) {
    // After a peek, the scan position is already past next, so the token's own position is used.
    // The lexer's position is used only before any token exists.
    Token at = peeked ? next : current;
    return error(message, at == null ? line : at.line, at == null ? column : at.column);
  }

  public OCLException unexpected(TokenType token) {
    return parseException("Unexpected " + describe(token));
  }

  public OCLException unexpected(TokenType token, TokenSets expected) {
    // A set without a toName falls back to its enum name.
    String name = expected.toName() == null ? expected.name() : expected.toName();
    return parseException(String.format("Unexpected %s, expected %s", describe(token), name));
  }

  private static String describe(TokenType token) {
    if (token == null) {
      return "end of input";
    }
    // An identifier shows as its bare type name, while a keyword such as "if" is quoted.
    return UNSPELLED.contains(token) ? token.toName() : "\"" + token.toName() + "\"";
  }

  private static OCLException error(String message, int line, int column) {
    return new OCLException(String.format("%s at line %d, column %d", message, line, column));
  }

  private char at(int index) {
    // Returns '\0' past the end, so lookahead such as at(position + 1) never goes out of bounds.
    return index < input.length() ? input.charAt(index) : '\0';
  }

  private void advance() {
    if (input.charAt(position++) == '\n') {
      ++line;
      column = 1;
    } else {
      ++column;
    }
  }

  private Token scan() throws OCLException {
    if (position >= input.length()) {
      return null;
    }
    Token token = new Token();
    // The start position is captured before any advance, so errors and the token point at its
    // first character.
    token.line = line;
    token.column = column;
    int start = position;
    char c = at(position);
    if (Character.isWhitespace(c)) {
      while (Character.isWhitespace(at(position))) {
        advance();
      }
      token.type = TokenType.otWhitespace;
    } else if (input.startsWith("--", position)) {
      while (position < input.length() && at(position) != '\n') {
        advance();
      }
      token.type = TokenType.otComment;
    } else if (input.startsWith("/*", position)) {
      int end = input.indexOf("*/", position + 2);
      if (end < 0) {
        throw error("Unterminated comment", token.line, token.column);
      }
      while (position < end + 2) {
        advance();
      }
      token.type = TokenType.otComment;
    } else if (Character.isLetter(c) || c == '_') {
      while (Character.isLetterOrDigit(at(position)) || at(position) == '_') {
        advance();
      }
      // Only an exact, case-sensitive match on the whole word is a keyword; anything else is an
      // identifier.
      token.type = KEYWORDS.get(input.substring(start, position));
      if (token.type == null) {
        token.type = TokenType.otIdentifier;
      }
    } else if (Character.isDigit(c)) {
      token.type = TokenType.otLiteralInteger;
      digits();
      // A digit must follow the '.', so "1..5" reads as the integer 1 followed by a symbol.
      if (at(position) == '.' && Character.isDigit(at(position + 1))) {
        token.type = TokenType.otLiteralReal;
        advance();
        digits();
      }
      // For "2e-3", sign is 1, the digit check looks at '3', and the loop advances over 'e' and
      // '-'. A bare "2e" leaves the 'e' for the next token.
      int sign = at(position + 1) == '+' || at(position + 1) == '-' ? 1 : 0;
      if ((at(position) == 'e' || at(position) == 'E') && Character.isDigit(at(position + 1 + sign))) {
        token.type = TokenType.otLiteralReal;
        for (int i = 0; i <= sign; ++i) {
          advance();
        }
        digits();
      }
    } else if (c == '\'') {
      token.type = TokenType.otLiteralString;
      token.value = string(token);
    } else {
      // Two-character symbols such as "<=" are tried before one-character ones. Math.min handles a
      // symbol at the very end of the input.
      String symbol = input.substring(position, Math.min(position + 2, input.length()));
      token.type = SYMBOLS.get(symbol);
      if (token.type == null) {
        symbol = symbol.substring(0, 1);
        token.type = SYMBOLS.get(symbol);
      }
      if (token.type == null) {
        throw error(String.format("Unexpected character '%s'", symbol), token.line, token.column);
      }
      for (int i = 0; i < symbol.length(); ++i) {
        advance();
      }
    }
    // Strings already hold their unquoted value; every other token keeps its raw text.
    if (token.value == null) {
      token.value = input.substring(start, position);
    }
    return token;
  }

  private void digits() {
    while (Character.isDigit(at(position))) {
      advance();
    }
  }

  private String string(Token token) throws OCLException {
    StringBuilder value = new StringBuilder();
    advance();
    // At the end of the input, at returns '\0', so the loop reaches the unterminated-string check.
    while (at(position) != '\'') {
      if (position >= input.length()) {
        throw error("Unterminated string", token.line, token.column);
      }
      // The backslash is skipped and the next character is taken as it is. A backslash that is the
      // last character is kept, and the string is then unterminated.
      if (at(position) == '\\' && position + 1 < input.length()) {
        advance();
      }
      value.append(at(position));
      advance();
    }
    // Steps over the closing quote.
    advance();
    return value.toString();
  }
}
