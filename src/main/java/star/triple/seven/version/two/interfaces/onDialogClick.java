/*
 * A single no-argument callback; because it has one abstract method, a lambda can implement it.
 */
package star.triple.seven.version.two.interfaces;

public interface onDialogClick {
    void onClick();
}
