/*
 * Stand-in for com.loopeer ItemTouchHelperExtension: Extension, a row holder that opens by
 * swiping; getActionWidth is how far it opens (the width of the actions it uncovers).
 */
package com.loopeer.itemtouchhelperextension;

public interface Extension {

    float getActionWidth();
}
