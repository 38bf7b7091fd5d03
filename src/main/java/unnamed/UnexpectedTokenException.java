package unnamed;

import java.util.Arrays;

import com.github.zafarkhaja.semver.ParseException;
import unnamed.Tokens.Token;

/**
 * This ParseException occurs when the parser expects one or a combination of
 * types of tokens but received another type.
 */
public class UnexpectedTokenException extends ParseException {

	/** The token that triggered the exception. */
	private final Token token;
	/** The token types that the parser was expecting. */
	private final Token.TokenType[] expectedTypes;

	/**
	 * Standard constructor, permitting the recovery of the last token processed
	 * before occurrence of the exception and the expected types that could continue
	 * to parse successfully.
	 * 
	 * @param lexer A lexer which has the last token processed and the types that
	 *              the parser would accept
	 */
	UnexpectedTokenException(Lexer lexer) {
		// Both values are read from the lexer at construction, so they reflect its state when the
		// exception is created.
		token = lexer.getToken();
		expectedTypes = lexer.getExpectedTypes();
	}

	/**
	 * Constructor allowing the token and expected token types to be defined.
	 * 
	 * @param token         The token the parser was attempting to process
	 * @param expectedTypes The token types the parser would have accepted
	 */
	UnexpectedTokenException(Token token, Token.TokenType... expectedTypes) {
		this.token = token;
		// The varargs array is stored, not copied, and getExpectedTypes returns that same array to
		// callers.
		this.expectedTypes = expectedTypes;
	}

	/**
	 * Returns the token that was being processed when the exception occurred.
	 * 
	 * @return The unexpected token
	 */
	Token getToken() {
		return token;
	}

	/**
	 * Returns and array of expected token types.
	 * 
	 * @return The expected token types
	 */
	Token.TokenType[] getExpectedTypes() {
		return expectedTypes;
	}

	@Override
	public String toString() {
		String s = String.format("Unexpected token '%s'", token);
		// An empty expected-types array, as from calling the varargs constructor with only a
		// token, leaves the message as just the unexpected token.
		if (expectedTypes.length > 0) {
			// Arrays.toString wraps the types in brackets, so two types read like "expecting '[A,
			// B]'" inside the quotes.
			s += String.format(", expecting '%s'", Arrays.toString(expectedTypes));
		}
		return s;
	}
}
