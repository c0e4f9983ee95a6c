/*
 * A callback with two entry points: accept takes a ByteStreamHolder, and invoke takes no
 * arguments.
 */
package unnamed;

public interface ResultListener {
    void accept(ByteStreamHolder s);

    void invoke();
}
