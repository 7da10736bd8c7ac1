/*
 * A FileProvider subclass that adds nothing of its own and inherits all of FileProvider's
 * behaviour.
 */
package com.chinalwb.are.provider;

import androidx.core.content.FileProvider;

public class GDProvider extends FileProvider {
}
