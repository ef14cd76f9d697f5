// Compile-only stand-in for a type that the unused files under src/main/java/app, d0 and net name; nothing runs it.
package concurrent

abstract class Task(val name: String, val cancelable: Boolean = true) {
    abstract fun runOnce(): Long
}
