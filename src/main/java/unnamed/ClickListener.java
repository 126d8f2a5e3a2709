/*
 * Callback contract taking no arguments and returning nothing.
 */
package unnamed;

public interface ClickListener {
    void handleClick();
}
