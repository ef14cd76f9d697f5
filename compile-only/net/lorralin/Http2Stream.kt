package net.lorralin

class Http2Stream {
    fun addBytesToWriteWindow(delta: Long) {}
}
