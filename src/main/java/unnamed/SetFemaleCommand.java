package unnamed;

/**
 * Sets row 3 of the friend search form to the female value.
 */
final class SetFemaleCommand implements Action {
    private final GenderSelectAction owner;

    SetFemaleCommand(GenderSelectAction genderSelectAction) {
        this.owner = genderSelectAction;
    }

    @Override
    public final void perform() {
        FriendSearchScreen.getRows(GenderSelectAction.getOwner(this.owner))[3].setText("Nữ");
    }
}
