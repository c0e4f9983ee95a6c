/*
 * Action that calls stop on the ServiceHost it was built with.
 */
package unnamed;

final class StopServiceCommand implements Action {
    private final ServiceHost owner;

    StopServiceCommand(ServiceHost serviceHost) {
        this.owner = serviceHost;
    }

    @Override
    public final void perform() {
        this.owner.stop();
    }
}
