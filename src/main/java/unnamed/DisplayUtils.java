package unnamed;

/**
 * AppUtils under the name StickerView uses for dpToPx.
 */
public class DisplayUtils extends AppUtils {
}
