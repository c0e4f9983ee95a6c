package unnamed;

/**
 * The gold wheel's terms as the server sends them: one rate per bet button and the fee in Xu.
 */
final class GoldExchange {
    private static GoldExchange instance;
    /**
     * Eight slots, one per bet button of the wheel.
     */
    public byte[] rates = new byte[8];
    public short fee;
    public String feeText = "";

    static GoldExchange getInstance() {
        if (instance == null) {
            instance = new GoldExchange();
        }
        return instance;
    }
}
