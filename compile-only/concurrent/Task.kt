package concurrent

abstract class Task(val name: String, val cancelable: Boolean = true) {
    abstract fun runOnce(): Long
}
