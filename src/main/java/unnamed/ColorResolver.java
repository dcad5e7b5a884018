package unnamed;

/**
 * ColorHelper under the name StickerOperationActivity uses for getColor.
 */
public class ColorResolver extends ColorHelper {
}
