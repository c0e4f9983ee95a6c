/*
 * Runs the action of the collect-coins command held by the loan action's screen.
 */
package unnamed;

final class ShowSubmenuCommand implements Action {
    private final LoanMoneyAction owner;

    ShowSubmenuCommand(LoanMoneyAction loanMoneyAction) {
        this.owner = loanMoneyAction;
    }

    @Override
    public final void perform() {
        this.owner.screen.collectCoinsCommand.action.perform();
    }
}
