// Compile-only stand-in for a type that the unused files under src/main/java/app, d0 and net name; nothing runs it.
package services;

import android.content.Context;

public abstract class ServiceHub {
    public static ServiceHub getInstance() { return null; }
    public abstract Context getContext();
    public abstract <T> T get(Class<T> type);
}
