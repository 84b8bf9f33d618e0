/*
 * Callback told to move a list item from the first adapter position to the second.
 */
package app.keyboard.ui.sticker.helper;

public interface ItemMoveListener {
    boolean onItemMove(int i, int i2);
}
