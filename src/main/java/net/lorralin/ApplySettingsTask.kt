package net.lorralin

import java.io.IOException
import okhttp3.internal.concurrent.Task
import okhttp3.internal.http2.Http2Stream
import okhttp3.internal.http2.Settings

/**
 * A task that applies settings received from the peer to the reader's connection.
 */
internal class ApplySettingsTask(
        name: String,
        /** The [ReaderRunnable] whose connection receives the settings. */
        val reader: ReaderRunnable,
        /** The new settings that are to be applied. */
        private val settings: Settings
) : Task(name, true) {
    /**
     * Whether or not the previously received settings are to be cleared upon application of
     * the new [settings].
     */
    private val clearPrevious = false

    override fun runOnce(): Long {
        var streamsToNotify: Array<Http2Stream>? = null
        var actualSettings = this@ApplySettingsTask.settings
        var delta = 0L

        // The writer is locked outside the connection, and its lock is held through the ack below,
        // so settings are installed and acknowledged under one writer hold.
        synchronized(reader.connection.writer) {
            synchronized(reader.connection) {
                val previous = reader.connection.peerSettings
                // Merge the new settings over the previous ones into a fresh object.
                if (!clearPrevious) {
                    actualSettings = Settings()
                    actualSettings.merge(previous)
                    actualSettings.merge(this@ApplySettingsTask.settings)
                }

                // This may be negative. For example, a previous window of 65535 and a new one of
                // 131072 give a delta of 65537 for every open stream.
                delta = actualSettings.initialWindowSize.toLong() -
                        previous.initialWindowSize.toLong()

                if (delta != 0L && reader.connection.streams.isNotEmpty()) {
                    // Streams are copied to an array so their windows can be adjusted after both
                    // connection locks are released.
                    streamsToNotify = reader.connection.streams.values.toTypedArray()
                }

                reader.connection.peerSettings = actualSettings

                // Notify the listener of the new settings on the connection's task queue.
                val onSettingsName = "${reader.connection.connectionName} onSettings"
                reader.connection.taskQueue.execute(onSettingsName, 0) {
                    reader.connection.listener.onSettings(reader.connection, actualSettings)
                }
            }
            try {
                reader.connection.writer.applyAndAckSettings(actualSettings)
            } catch (e: IOException) {
                // A failed ack fails the whole connection instead of throwing out of the task.
                reader.connection.failConnection(e)
            }
        }

        streamsToNotify?.forEach { stream ->
            synchronized(stream) {
                // Each stream is locked on its own, outside the connection locks.
                stream.addBytesToWriteWindow(delta)
            }
        }

        return -1L
    }
}
