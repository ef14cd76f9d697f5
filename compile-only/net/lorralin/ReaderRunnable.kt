package net.lorralin

class ReaderRunnable(val connection: Http2Connection)
