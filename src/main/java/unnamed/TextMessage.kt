/*
 * Builds a Message from a non-null String passed to Message's constructor.
 */
package unnamed

class TextMessage(text : String) : Message(text)
