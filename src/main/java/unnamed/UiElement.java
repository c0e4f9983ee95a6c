/*
 * Base for drawable elements that carry a label, empty by default, and an int key. Subclasses
 * supply three drawing methods, and drawHighlight draws nothing unless overridden.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class UiElement
{

    public String label;
    public int key;

    public UiElement()
    {
        label = "";
    }

    public void drawHighlight(Graphics g, int x, int y, int w, int h,
            boolean isFocused)
    {
    }

    public abstract void drawAt(Graphics g, int x, int y);

    public abstract void drawIn(Graphics g, int x, int y, int w, int h);

    public abstract void drawLabel(Graphics g, int x, int y);

    /**
     * Two elements are equal when they have the same runtime class and key, ignoring label. The
     * constant hashCode of 7 stays consistent with this, though every element then shares one hash
     * bucket.
     */
    public boolean equals(Object obj)
    {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        UiElement other = (UiElement) obj;
        if (key != other.key) {
            return false;
        }
        return true;
    }

    public int hashCode()
    {
        return 7;
    }
}
