/*
 * Splits CSS-like text, held as one character array per line, into one Token per nextToken call. A
 * line and index cursor moves through the arrays with peek and next, crossing line boundaries. Two
 * flags track whether the cursor is inside braces and just after a colon, and together they make
 * the next call read a raw value.
 */
package unnamed;

import java.text.MessageFormat;
import java.util.List;
import java.util.function.Predicate;
import java.util.logging.Logger;

import org.jetbrains.annotations.NotNull;

import com.github.weisj.jsvg.parser.css.impl.Token;
import com.github.weisj.jsvg.parser.css.impl.TokenType;

public final class Tokenizer {

  private static final Logger LOG = Logger.getLogger(Tokenizer.class.getName());
  @NotNull
  private final List<char[]> lines;
  /**
   * On the last line, index may run past its length, because next never leaves that line.
   */
  private int line = 0;
  private int index = 0;
  private boolean inCurly;
  private boolean afterColon;

  public Tokenizer(@NotNull final List<char[]> lines) {

    this.lines = lines;
  }

  @NotNull
  public Token nextToken() {

    skipWhitespace();
    // In "{fill: red;}" the call after COLON skips the space and returns RAW_DATA "red", stopping
    // before ';'.
    if (this.inCurly && this.afterColon) {

      this.afterColon = false;
      return new Token(TokenType.RAW_DATA, readWhile(character -> character != ';' && character != '}'));
    }
    if (atEnd()) {

      return new Token(TokenType.EOF);
    }
    switch (peek()) {
      case '#':
        next();
        return new Token(TokenType.ID_NAME, readName());
      case ',':
        next();
        return new Token(TokenType.COMMA);
      case '.':
        next();
        return new Token(TokenType.CLASS_NAME, readName());
      case ':':
        this.afterColon = true;
        next();
        return new Token(TokenType.COLON);
      case ';':
        next();
        return new Token(TokenType.SEMICOLON);
      case '{':
        this.inCurly = true;
        // Clearing this flag keeps a colon in a selector before the brace from turning the first
        // property name into raw data.
        this.afterColon = false;
        next();
        return new Token(TokenType.CURLY_OPEN);
      case '}':
        this.inCurly = false;
        this.afterColon = false;
        next();
        return new Token(TokenType.CURLY_CLOSE);
      default:
        // Any other character must start a name, so a digit or symbol here makes readName throw.
        return new Token(TokenType.IDENTIFIER, readName());
    }
  }

  private boolean atEnd() {

    return this.line >= this.lines.size() ||
        this.line == this.lines.size() - 1 && this.index >= this.lines.get(this.line).length;
  }

  private void skipWhitespace() {

    // At the end peek returns 0, which is not whitespace, so this loop stops there.
    while (Character.isWhitespace(peek())) {
      next();
    }
  }

  private boolean isNameStart(final char c) {

    if ('A' <= c && c <= 'Z') {

      return true;
    }
    if ('a' <= c && c <= 'z') {

      return true;
    }
    if (c == '-') {

      return true;
    }
    return c == '_';
  }

  private boolean isNamePart(final char c) {

    if (isNameStart(c)) {

      return true;
    }
    return '0' <= c && c <= '9';
  }

  @NotNull
  private String readName() {

    // Every name-start character is also a name part, so this rejects exactly the characters that
    // cannot start a name.
    if (!isNameStart(peek()) || !isNamePart(peek())) {

      LOG.warning(() -> MessageFormat.format("Identifier starting with unexpected char ''{0}''", peek()));
      // The code consumes digits after the bad character, or the one bad character if there are
      // none, so the cursor has moved on when the exception is thrown.
      if (readWhile(this::isNamePart).isEmpty()) {

        next();
      }
      throw new TokenException();
    }
    return readWhile(this::isNamePart);
  }

  @NotNull
  private String readWhile(@NotNull final Predicate<Character> predicate) {

    if (atEnd()) {

      return "";
    }
    final int startLine = this.line;
    final int startIndex = this.index;
    while (!atEnd() && predicate.test(peek())) {

      next();
    }
    final int endLine = atEnd() ? this.lines.size() - 1 : this.line;
    final int endIndex = atEnd() ? this.lines.get(endLine).length - 1 : this.index;
    final StringBuilder builder = new StringBuilder();
    // Only the first line copies from startIndex, and each later line copies from 0.
    for (int line = startLine, from = startIndex; line <= endLine; line++) {

      final char[] array = this.lines.get(line);
      final int to = line == endLine ? endIndex : array.length - 1;
      builder.append(String.valueOf(array, from, to - from));
      from = 0;
    }
    return builder.toString();
  }

  private char peek() {

    if (atEnd()) {

      return 0;
    }
    return this.lines.get(this.line)[this.index];
  }

  private void next() {

    this.index++;
    // The cursor moves to a new line only if one exists.
    if (this.index >= this.lines.get(this.line).length) {

      if (this.line + 1 < this.lines.size()) {

        this.index = 0;
        this.line++;
      }
    }
  }
}
