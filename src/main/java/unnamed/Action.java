package unnamed;

/**
 * What a button, a menu entry or a dialog does when chosen.
 */
public interface Action {
    /**
     * A Button may hold no Action; BaseScreen checks for null before calling this.
     */
    void perform();
}
