import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Font;

import org.junit.Test;
import org.microemu.device.j2se.J2SEFontManager;

/*
 *	LocalTextTest.java
 *		Loading the shipped local.txt and wrapping the help text.
 */

public class LocalTextTest {

	/**
	 * Check that no label, text or option of a locale is missing.
	 *
	 * @param text Loaded texts.
	 */
	private static void assertComplete(LocalText text) throws Exception {
		// getFields sees only public fields, so new public ones are checked too.
		for (Field field : LocalText.class.getFields()) {
			Object value = field.get(text);
			assertNotNull(field.getName(), value);
			// A String[][] is an Object[][], so each line array is checked, not the strings in it.
			if (value instanceof Object[][]) {
				for (Object[] lines : (Object[][])value) {
					assertNotNull(field.getName(), lines);
				}
			}
		}
	}

	/** English and Japanese texts from the shipped file. */
	@Test
	public void loadTexts() throws Exception {
		LocalText en = new LocalText("en");
		assertEquals("Back", en.backLabel);
		assertArrayEquals(new String[] {"Help", "About", "Key config", "Back", "Quit game"}, en.menuOptions);
		assertArrayEquals(new String[] {"The score could not be sent.", "Please try again later."}, en.messageTexts[5]);
		assertComplete(en);

		LocalText ja = new LocalText("ja-JP");
		assertEquals("\u623b\u308b", ja.backLabel);
		assertFalse(ja.wordWrap);
		assertComplete(ja);

		// No locale: the untagged texts
		LocalText none = new LocalText(null);
		assertEquals("Back", none.backLabel);
		assertComplete(none);
	}

	/** Word wrap, character wrap, centre and indent tags, with 10 pixels a character. */
	@Test(timeout = 10000)
	public void wrapText() {
		// At 10 pixels a character a width of 108 holds 10 characters; tags are not counted, so
		// "AB CD EF" (80) fits and " GH" more (110) does not.
		LocalTextExample.initDevice(new J2SEFontManager() {
			public int stringWidth(Font font, String str) {
				return (10 * str.length());
			}
		});
		LocalText en = new LocalText("en");
		en.helpTexts[0] = new String[] {"%C%AB CD EF GH", "one two three four", "%I%aaa bbb ccc", "%I%abcdefghijkl", "%I%abcdefghijkl mn"};
		en.wrapText(Font.getDefaultFont(), 108);
		// A word wider than the line stays whole, and %I% becomes one leading space on every
		// wrapped line.
		assertArrayEquals(new String[] {"%C%AB CD EF", "%C%GH", "one two", "three four", " aaa bbb", " ccc", " abcdefghijkl", " abcdefghijkl", " mn"}, en.helpTexts[0]);

		LocalText ja = new LocalText("ja");
		ja.helpTexts[0] = new String[] {"%C%\u3042\u3044\u3046 \u3048\u304a\u304b\u304d\u304f\u3051\u3053\u3055", "%I%\u305f\u3061\u3064\u3066\u3068\u306a\u306b\u306c\u306d\u306e\u306f\u3072"};
		ja.wrapText(Font.getDefaultFont(), 108);
		assertArrayEquals(new String[] {"%C%\u3042\u3044\u3046 \u3048\u304a\u304b\u304d\u304f\u3051", "%C%\u3053\u3055", " \u305f\u3061\u3064\u3066\u3068\u306a\u306b\u306c\u306d", " \u306e\u306f\u3072"}, ja.helpTexts[0]);
	}
}
