/*
 * Calls GameImages' loadImages, for any thread or task that accepts a Runnable.
 */
package unnamed;

final class UpdateRunnable implements Runnable {
    UpdateRunnable(LoginScreen loginScreen) {
    }

    public final void run() {
        GameImages.getInstance().loadImages();
    }
}
