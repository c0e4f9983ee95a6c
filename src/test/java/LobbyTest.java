import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import main.GameCanvas;
import main.MainMidlet;
import org.junit.BeforeClass;
import org.junit.Test;
import unnamed.ChatPanel;
import unnamed.FarmScreen;
import unnamed.InventoryScreen;
import unnamed.ItemListScreen;
import unnamed.LoginScreen;
import unnamed.MainMenuScreen;
import unnamed.MessageList;
import unnamed.TradeScreen;

/**
 * The lobby after login: its menu entries, the account's password, the suggestion and leaving.
 */
public class LobbyTest extends ClientHarness {
    @BeforeClass
    public static void logInOnce() {
        server.addAccount("lan", "secret", "0");
        logIn("lan", "secret");
        waitFor("the lobby", new Condition() {
            public boolean holds() {
                return screen() instanceof MainMenuScreen;
            }
        });
    }

    /** Back to the lobby, then its Menu soft key and the entry at the given row. */
    private static void lobbyMenu(int row) {
        GameCanvas.closePopups();
        MainMenuScreen.getInstance().onShow();
        leftSoftKey();
        for (int i = 0; i < row; i++) {
            down();
        }
        fire();
    }

    /** The screen of that type on show, with or without a message on it. */
    private static void waitUntilShown(final Class type) {
        waitFor(type.getName(), new Condition() {
            public boolean holds() {
                return type.isInstance(screen());
            }
        });
    }

    @Test
    public void everyLobbyMenuEntryReachesItsScreen() {
        lobbyMenu(0);
        waitUntilShown(FarmScreen.class);
        lobbyMenu(1);
        waitUntilShown(InventoryScreen.class);
        lobbyMenu(2);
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
        lobbyMenu(8);
        assertTrue(GameCanvas.activeDialog == GameCanvas.messageBox);
    }

    @Test
    public void thuongUyenGoesBackToTheFirstGardenAfterTheNewOne() {
        server.account("lan").gardens = 2;
        lobbyMenu(9); // Vườn mới
        waitFor("the new garden", new Condition() {
            public boolean holds() {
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
        type("secret");
        down();
        type("newpass");
        down();
        type("newpass");
        rightSoftKey();
        fire();
        waitFor("the new password", new Condition() {
            public boolean holds() {
                return "newpass".equals(server.account("lan").password);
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
        waitUntilShown(MainMenuScreen.class);
    }

    @Test
    public void leavingTheLobbyGoesBackToLogin() {
        GameCanvas.closePopups();
        MainMenuScreen.getInstance().onShow();
        rightSoftKey();
        fire();
        waitUntilShown(LoginScreen.class);
        assertEquals(null, GameCanvas.activeDialog);
        logIn("lan", server.account("lan").password);
        waitUntilShown(MainMenuScreen.class);
    }
}
