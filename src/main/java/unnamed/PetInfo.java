package unnamed;

import java.util.Vector;

/**
 * A pet's record, looked up by its place in the list: the id it goes with and the ids it refers to.
 */
final class PetInfo {
    private static Vector infos = new Vector();
    public int playerId;
    public int[] ids;

    static PetInfo getPetInfo(int index) {
        return (PetInfo) infos.elementAt(index);
    }
}
