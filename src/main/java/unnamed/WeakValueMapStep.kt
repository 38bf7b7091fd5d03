/*
 * Operation step that yields null while the weak map is empty and otherwise ReadyCheck.next();
 * execute requires its input to be an ActionStep.
 */
package unnamed

class WeakValueMapStep(private val step: ActionStep, private val map: WeakValueMap) : ActionStep.Operation(step) {

    fun check(step: ActionStep): Any? = if (map.isEmpty()) null else ReadyCheck.next()


    override fun execute(data: Any?): Any? = check(data as ActionStep)


}
