package listeners;

public interface Listener {
    void onError(Exception exc);
}
