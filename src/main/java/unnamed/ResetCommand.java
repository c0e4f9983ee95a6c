/*
 * Closes the settings screen, then zeroes scrollOffset and clears visible after close has
 * returned.
 */
package unnamed;

final class ResetCommand implements Action {
  private final SettingsScreen screen;

  ResetCommand(SettingsScreen settingsScreen) {
    this.screen = settingsScreen;
  }

  @Override
  public final void perform() {
    this.screen.close();
    this.screen.scrollOffset = 0;
    this.screen.visible = false;
  }
}
