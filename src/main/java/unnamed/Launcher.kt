/*
 * Declares a launcher that runs a suspend block with Q as its receiver against a SelectInstance.
 */
package unnamed

interface Launcher<in P, out Q> {

   @Marker
   fun <R> launch(selector: SelectInstance<R>, param: P, block: suspend Q.() -> R)
}
