package services;

import android.content.Context;

public abstract class ServiceHub {
    public static ServiceHub getInstance() { return null; }
    public abstract Context getContext();
    public abstract <T> T get(Class<T> type);
}
