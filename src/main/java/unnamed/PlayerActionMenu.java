package unnamed;

/** A menu of actions on the player picked in a list. */
interface PlayerActionMenu {
}
