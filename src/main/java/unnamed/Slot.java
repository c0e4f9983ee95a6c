package unnamed;

import javax.microedition.lcdui.Image;

/**
 * One image pack kept on the phone: its index, version and the encoded image bytes.
 */
public final class Slot {
    public short index;
    public short version;
    public byte[] data;
    public Image image;

    /**
     * Bytes that are not an image leave the image null.
     */
    public final void decodeImage() {
        try {
            // Any failure, null data included, leaves the image null and throws nothing.
            this.image = Image.createImage(this.data, 0, this.data.length);
        } catch (Exception e) {
            this.image = null;
        }
    }
}
