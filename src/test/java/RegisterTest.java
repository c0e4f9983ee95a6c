import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import main.GameCanvas;
import org.junit.Test;
import unnamed.LoginScreen;
import unnamed.RegisterScreen;

/**
 * Registering from the login screen: the terms must be agreed to, the gender chosen goes to the
 * stand-in with the account.
 */
public class RegisterTest extends ClientHarness {
    @Test
    public void registersWithGenderOnceTheTermsAreAgreed() {
        // Login menu: Đăng ký shows the repeat field; its button opens the form.
        rightSoftKey();
        // The second entry of the login menu is Đăng ký.
        down();
        fire();
        LoginScreen login = LoginScreen.getInstance();
        login.accountField.setText("hoa");
        login.passwordField.setText("secret1");
        login.retypeField.setText("secret1");
        // Fire here presses the form's button, which opens the register form.
        fire();
        waitFor("the register form", new Condition() {
            public boolean holds() {
                return screen() instanceof RegisterScreen;
            }
        });
        // Submitting before agreeing to the terms only shows the terms message, so no account
        // exists yet.
        fire();
        waitForDialog(); // the terms message
        assertNull(server.account("hoa"));
        GameCanvas.closeDialog();

        // Gender row: its soft key offers Nam and Nữ.
        down();
        down();
        down();
        leftSoftKey();
        // The second choice is Nữ, as the last assertions check.
        down();
        fire();
        // Terms row: Đồng ý.
        down();
        leftSoftKey();
        fire();
        // The first fire takes Đồng ý and the second submits the form.
        fire();
        waitFor("the new account", new Condition() {
            public boolean holds() {
                return server.account("hoa") != null;
            }
        });
        assertEquals("Nữ", server.account("hoa").gender);
        assertEquals("secret1", server.account("hoa").password);
    }
}
