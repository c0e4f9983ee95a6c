package unnamed;

/** The player details panel under the name the farm screen gives it for the visited player. */
abstract class FriendProfile extends ChatPanel {
}
