/** Canvas drawing is real only in native graphics mode. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
package app.widget;

import org.robolectric.annotation.GraphicsMode;
