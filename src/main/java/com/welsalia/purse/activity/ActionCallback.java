package com.welsalia.purse.activity;

/**
 * The callback of a confirm dialog (showDialogBysure) that goes on with an action.
 */
interface ActionCallback extends BooleanCallback {
}
