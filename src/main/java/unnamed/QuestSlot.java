package unnamed;

/** A stored item of kind 6 as the farm's inventory message builds it. */
final class QuestSlot extends Coin {
}
