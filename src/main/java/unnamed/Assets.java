package unnamed;

/** The game's images under the name the farm screen uses for them. */
abstract class Assets extends GameImages {
}
