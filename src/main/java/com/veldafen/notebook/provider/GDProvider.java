/*
 * Reuses FileProvider unchanged, adding no members of its own.
 */
package com.veldafen.notebook.provider;

import androidx.core.content.FileProvider;

public class GDProvider extends FileProvider {
}
