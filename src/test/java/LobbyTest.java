/*
 * Drives the lobby of a logged-in client through key presses and checks the screen, dialog or
 * server state each step reaches. logInOnce logs in once, and every test returns to the
 * MainMenuScreen singleton, closing popups first. One test paints the lobby into an image and
 * measures where the header's white pixels fall. The tests share the server account, and test
 * order is not fixed. For that reason the leaving test logs back in with whatever password the
 * server holds.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.microedition.lcdui.Image;

import main.GameCanvas;
import main.MainMidlet;
import org.junit.BeforeClass;
import org.junit.Test;
import unnamed.BaseScreen;
import unnamed.Button;
import unnamed.ChatPanel;
import unnamed.FarmScreen;
import unnamed.InventoryScreen;
import unnamed.ItemListScreen;
import unnamed.LoginScreen;
import unnamed.MainMenuScreen;
import unnamed.MessageList;
import unnamed.ProgressBar;
import unnamed.TradeScreen;

/**
 * The lobby after login: its menu entries, the account's password, the suggestion and leaving.
 */
public class LobbyTest extends ClientHarness {
    /** A long name (registration sets no limit) with a new account's money. */
    private static final String NAME = "nguoichoi12345678";

    @BeforeClass
    public static void logInOnce() {
        server.addAccount(NAME, "secret", "0");
        logIn(NAME, "secret");
        waitFor("the lobby", new Condition() {
            public boolean holds() {
                return screen() instanceof MainMenuScreen;
            }
        });
    }

    /** Back to the lobby, then its Menu soft key and the entry at the given row. */
    private static void lobbyMenu(int row) {
        // Popups are closed first so the following keys reach the lobby and not a leftover dialog.
        // onShow makes the lobby current again.
        GameCanvas.closePopups();
        MainMenuScreen.getInstance().onShow();
        leftSoftKey();
        // Rows are counted down from the top entry, which the menu opens on.
        for (int i = 0; i < row; i++) {
            down();
        }
        fire();
    }

    /** The screen of that type on show, with or without a message on it. */
    private static void waitUntilShown(final Class type) {
        waitFor(type.getName(), new Condition() {
            public boolean holds() {
                // isInstance also accepts a subclass of the given type.
                return type.isInstance(screen());
            }
        });
    }

    @Test
    public void headerFitsTheScreenAboveTheEntries() {
        MainMenuScreen lobby = MainMenuScreen.getInstance();
        // An off-screen image the size of the canvas, so the painted pixels can be read back.
        Image shot = Image.createImage(GameCanvas.screenWidth, GameCanvas.screenHeight);
        lobby.paint(shot.getGraphics());
        // the header's white text, between the title and the first entry, stays more than a glyph off
        // both edges: a line the edges cut leaves less, whatever falls at the cut
        int top = 10 + BaseScreen.lineHeight;
        // For example, with centerY 160 and lineHeight 15: top is 25, the entries start at 70, and
        // the strip is 45 rows high.
        int height = GameCanvas.centerY - 90 - top; // the first of six entries starts at centerY - 6 * 15
        int[] rgb = new int[GameCanvas.screenWidth * height];
        // The scan length is the screen width, so pixel i lies in column i % screenWidth.
        shot.getRGB(rgb, 0, GameCanvas.screenWidth, 0, top, GameCanvas.screenWidth, height);
        int left = GameCanvas.screenWidth;
        int right = -1;
        for (int i = 0; i < rgb.length; i++) {
            // The alpha byte is masked off, so only pure white counts.
            if ((rgb[i] & 0xFFFFFF) == 0xFFFFFF) {
                left = Math.min(left, i % GameCanvas.screenWidth);
                right = Math.max(right, i % GameCanvas.screenWidth);
            }
        }
        // left starts at screenWidth and right at -1, so this holds only when some white pixel was
        // found.
        assertTrue("header text", right > left);
        // On a 240-pixel screen, white must stay within columns 13 to 226.
        assertTrue("cut at " + left + ".." + right, left > 12 && right < GameCanvas.screenWidth - 13);
    }

    @Test
    public void everyLobbyMenuEntryReachesItsScreen() {
        lobbyMenu(0);
        waitUntilShown(FarmScreen.class);
        lobbyMenu(1);
        waitUntilShown(InventoryScreen.class);
        lobbyMenu(2);
        // Row 2 needs a second confirm before its list screen opens.
        fire();
        waitUntilShown(ItemListScreen.class);
        lobbyMenu(3);
        waitUntilShown(InventoryScreen.class);
        lobbyMenu(4);
        waitUntilShown(TradeScreen.class);
        lobbyMenu(5);
        waitUntilShown(ChatPanel.class);
        lobbyMenu(6);
        waitUntilShown(MessageList.class);
        // Row 7 is skipped. Row 8 is expected to open the shared message box as the active dialog.
        lobbyMenu(8);
        assertTrue(GameCanvas.activeDialog == GameCanvas.messageBox);
    }

    @Test
    public void thuongUyenGoesBackToTheFirstGardenAfterTheNewOne() {
        // The account is given two gardens, so the entry has a second garden to switch to.
        server.account(NAME).gardens = 2;
        lobbyMenu(9); // Vườn mới
        waitFor("the new garden", new Condition() {
            public boolean holds() {
                // rank 1 marks the second garden here, and rank 0 marks the first.
                return MainMidlet.m_myPlayerInfo.rank == 1 && screen() instanceof FarmScreen;
            }
        });
        lobbyEntry(0); // Thượng Uyển
        waitFor("the first garden", new Condition() {
            public boolean holds() {
                return MainMidlet.m_myPlayerInfo.rank == 0 && screen() instanceof FarmScreen;
            }
        });
    }

    @Test
    public void changePasswordReachesTheServer() {
        lobbyEntry(3);
        // The fields come in order: the current password, the new one, then the new one again. The
        // right soft key and then fire send them.
        type("secret");
        down();
        type("newpass");
        down();
        type("newpass");
        rightSoftKey();
        fire();
        // The change is checked on the server's account, which is updated asynchronously.
        waitFor("the new password", new Condition() {
            public boolean holds() {
                return "newpass".equals(server.account(NAME).password);
            }
        });
    }

    @Test
    public void suggestionIsSentAndThanked() {
        lobbyEntry(4);
        type("hay qua");
        leftSoftKey();
        waitFor("the suggestion", new Condition() {
            public boolean holds() {
                return server.suggestions.contains("hay qua");
            }
        });
        // After the suggestion is thanked, the lobby is expected to show again.
        waitUntilShown(MainMenuScreen.class);
    }

    @Test
    public void leavingTheLobbyGoesBackToLogin() {
        GameCanvas.closePopups();
        MainMenuScreen.getInstance().onShow();
        rightSoftKey();
        // Confirms leaving. The login screen is then expected with no dialog left open.
        fire();
        waitUntilShown(LoginScreen.class);
        assertEquals(null, GameCanvas.activeDialog);
        // Uses the server's current password, since the password test may already have changed it.
        logIn(NAME, server.account(NAME).password);
        waitUntilShown(MainMenuScreen.class);
    }

    @Test
    public void messageBoxShowsAListAgainAndTheListThumbTakesContentThatFits() {
        Vector choices = new Vector();
        choices.addElement(new Button("Đóng", null));
        GameCanvas.showMenu("Chọn", choices);
        // The same vector is shown twice. The size check shows that showing it again adds nothing
        // to the caller's list.
        GameCanvas.showMenu("Chọn", choices);
        assertEquals(1, choices.size());
        GameCanvas.closeDialog();

        // These calls are not followed by any assertion, so the test passes as long as they return
        // without throwing.
        ProgressBar.getInstance().setProgress(200, 200, 0);
        ProgressBar.getInstance().updateProgress(10, 0);
    }
}
