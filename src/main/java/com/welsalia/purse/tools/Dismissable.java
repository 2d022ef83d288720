/*
 * Action that closes something; PopupHelper runs it when a popup's hide animation ends.
 */
package com.welsalia.purse.tools;

interface Dismissable {
    void dismiss();
}
