/*
 * Interface with one method that reports an int size.
 */
package app.stage;

public interface Sizable {
    int size();
}
