/*
 * Timer task that calls update on every farm plot on each run and does nothing while the plot
 * array is null.
 */
package unnamed;

import java.util.TimerTask;

final class RefreshTask extends TimerTask {
    private final FarmScreen owner;

    RefreshTask(FarmScreen farmScreen) {
        this.owner = farmScreen;
    }

    @Override
    public final void run() {
        if (this.owner.plots == null) return;
        int index = 0;
        while (index < this.owner.plots.length) {
            // Each element must be non-null, because update is called without a check.
            this.owner.plots[index].update();
            ++index;
        }
    }
}
