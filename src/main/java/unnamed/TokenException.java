/*
 * Unchecked exception the tokenizer throws for a name with a bad first character.
 */
package unnamed;

final class TokenException extends RuntimeException {

}
