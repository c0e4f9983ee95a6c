package unnamed;

/**
 * The pets list: the chosen record and its place in the list.
 */
final class PetView {
    private PetInfo selected;
    private int index;

    static PetInfo getSelected(PetView view) {
        return view.selected;
    }

    static int getIndex(PetView view) {
        return view.index;
    }
}
