package unnamed

import com.beust.klaxon.Status
import com.beust.klaxon.token.Token

/**
 * Combines two states by mutating and returning the left one; the right argument is never read.
 */
private object MergeLambda : (Parser, Token) -> Parser {
    override fun invoke(left: Parser, right: Token): Parser {
        return merge(left, right)
    }

    fun merge(left: Parser, right: Token): Parser {
        left.foundValue()
        // A nested state is closed and takes the enclosing status; the outermost is marked finished.
        val status = if (left.hasValues()) {
            // The status then the value are popped before reading the status, so the status read
            // reflects both closes.
            left.popStatus()
            left.popValue()
            left.peekStatus()
        } else {
            Status.IN_FINISHED_VALUE
        }
        left.status = status
        return left
    }
}
