/*
 * Holds a key byte read from GameImages when the class loads, plus three fixed offsets.
 */
package unnamed;

public final class GameConstants {
    public static byte key = GameImages.getReadCpId();
    public static int offsetA = -87;
    public static int offsetB = -88;
    public static int offsetC = -89;
}
