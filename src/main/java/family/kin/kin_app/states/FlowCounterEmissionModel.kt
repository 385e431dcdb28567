/*
 * Wraps a value with a counter; withNewEmission returns a copy counting one more.
 */
package family.kin.kin_app.states

class FlowCounterEmissionModel<T>(
  val counter: Int,
  val data: T
) {
  fun withNewEmission(resource: T): FlowCounterEmissionModel<T> {
    return FlowCounterEmissionModel(counter + 1, resource)
  }
}
