// Compile-only stand-in for a type that the unused files under src/main/java/app, d0 and net name; nothing runs it.
package net.lorralin

import java.io.IOException
import okhttp3.internal.concurrent.TaskQueue
import okhttp3.internal.http2.Http2Stream
import okhttp3.internal.http2.Http2Writer
import okhttp3.internal.http2.Settings

abstract class Http2Connection {
    abstract val writer: Http2Writer
    abstract var peerSettings: Settings
    abstract val streams: Map<Int, Http2Stream>
    abstract val connectionName: String
    abstract val taskQueue: TaskQueue
    abstract val listener: Listener
    abstract fun failConnection(e: IOException)
    interface Listener {
        fun onSettings(connection: Http2Connection, settings: Settings)
    }
}
