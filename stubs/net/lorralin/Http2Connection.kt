// Compile-only stand-in for a type that the unused files under src/main/java/app, d0 and net name; nothing runs it.
package net.lorralin

import java.io.IOException

abstract class Http2Connection {
    abstract val writer: Writer
    abstract var peerSettings: Settings
    abstract val streams: Map<Int, Http2Stream>
    abstract val connectionName: String
    abstract val taskQueue: TaskQueue
    abstract val listener: Listener
    abstract fun failConnection(e: IOException)
    interface Writer {
        @Throws(IOException::class)
        fun applyAndAckSettings(settings: Settings)
    }
    interface TaskQueue {
        fun execute(name: String, delayNanos: Long, block: () -> Unit)
    }
    interface Listener {
        fun onSettings(connection: Http2Connection, settings: Settings)
    }
}
