import java.io.InputStream;

import javax.microedition.lcdui.Font;

import org.microemu.DisplayComponent;
import org.microemu.EmulatorContext;
import org.microemu.device.DeviceDisplay;
import org.microemu.device.DeviceFactory;
import org.microemu.device.FontManager;
import org.microemu.device.InputMethod;
import org.microemu.device.j2se.J2SEDevice;
import org.microemu.device.j2se.J2SEDeviceDisplay;
import org.microemu.device.j2se.J2SEFontManager;

/*
 *	LocalTextExample.java
 *		Example that plays the phone's part: sets up a headless MicroEmulator
 *		device, loads the texts of a locale and wraps the help text.
 *		Arguments: locale (such as ja-JP) and screen width.
 */

public class LocalTextExample {

	/**
	 * Set up a headless MicroEmulator device with the given font manager.
	 *
	 * @param fonts Font manager that measures strings.
	 */
	static void initDevice(final FontManager fonts) {
		// The context answers the device headlessly: resources from the class path, the given font
		// manager and no platform requests.
		J2SEDevice device = new J2SEDevice();
		device.init(new EmulatorContext() {
			/** Display of the device. */
			private final DeviceDisplay display = new J2SEDeviceDisplay(this);

			/** No display component when headless. */
			public DisplayComponent getDisplayComponent() {
				return (null);
			}

			/** No input method: J2SEInputMethod starts a timer thread. */
			public InputMethod getDeviceInputMethod() {
				return (null);
			}

			/** Display of the device. */
			public DeviceDisplay getDeviceDisplay() {
				return (display);
			}

			/** Font manager of the device. */
			public FontManager getDeviceFontManager() {
				return (fonts);
			}

			/** Resources come from the class path. */
			public InputStream getResourceAsStream(String name) {
				return (LocalTextExample.class.getResourceAsStream(name));
			}

			/** No platform requests. */
			public boolean platformRequest(String url) {
				return (false);
			}
		});
		// The device is registered only after init, so later Font and font manager calls find it
		// complete.
		DeviceFactory.setDevice(device);
	}

	/**
	 * Print the texts of a locale and the help text wrapped to a width.
	 *
	 * @param args Locale and screen width.
	 */
	public static void main(String[] args) {
		// args[0] is the locale and args[1] a pixel width; too few arguments throw
		// ArrayIndexOutOfBoundsException and a non-numeric width NumberFormatException.
		initDevice(new J2SEFontManager());

		// Load texts of the phone's locale
		LocalText text = new LocalText(args[0]);
		System.out.println("Menu: " + String.join(" | ", text.menuOptions));
		System.out.println("Yes/No: " + String.join(" | ", text.yesNoOptions));
		System.out.println("Enabled/Disabled: " + String.join(" | ", text.enabledOptions));
		// Entry 5 of the message texts, which in English says the score could not be sent.
		System.out.println("Message: " + String.join(" / ", text.messageTexts[5]));

		// Wrap help text to the screen width
		text.wrapText(Font.getDefaultFont(), Integer.parseInt(args[1]));
		System.out.println(text.helpLabel + ":");
		// Only the first help text is printed; the bars show leading spaces such as those left by
		// indent tags.
		for (int i=0;i<text.helpTexts[0].length;i++) {
			System.out.println("|" + text.helpTexts[0][i] + "|");
		}
	}
}
