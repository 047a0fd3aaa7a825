/*
 * Declares an empty class with no members or annotations.
 */
package de.zaltatia.wbcustomizer.mixin;

public class LevelRendererMixin {
}
