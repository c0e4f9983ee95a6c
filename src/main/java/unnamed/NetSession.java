package unnamed;

/** The player details panel under the name the farm screen gives it for the player's own. */
abstract class NetSession extends ChatPanel {
}
