package net.lorralin

class Settings {
    var initialWindowSize = 0
    fun merge(other: Settings) {}
}
