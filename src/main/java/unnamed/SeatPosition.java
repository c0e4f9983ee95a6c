package unnamed;

/** Where a seat of the dice table is drawn. */
final class SeatPosition extends ScreenPosition {
    SeatPosition(int x, int y) {
        super(x, y);
    }
}
