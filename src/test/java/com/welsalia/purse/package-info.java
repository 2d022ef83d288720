/**
 * The app's tests under Robolectric. All of them draw natively (Host.picture saves what a screen
 * shows), so every test class runs in the one sandbox that loads the app's native library.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
package com.welsalia.purse;

import org.robolectric.annotation.GraphicsMode;
