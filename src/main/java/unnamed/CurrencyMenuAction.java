/*
 * Action that opens the shared popup menu with two buttons, Gold and Xu; their option actions hold
 * this object and so reach the trade screen through owner.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

final class CurrencyMenuAction implements Action
{
    final TradeScreen owner;

    CurrencyMenuAction(TradeScreen tradeScreen)
    {
        owner = tradeScreen;
    }

    public final void perform()
    {
        Vector vector = new Vector();
        vector.addElement(new Button("Gold", new GoldOptionAction(this)));
        vector.addElement(new Button("Xu", new XuOptionAction(this)));
        GameCanvas.popupMenu.show(vector, 1);
    }
}
